package com.velvoza.xposed_main.bean;

/**
 * Pairs any object with a type string; neither is checked for null.
 */
public class FiedMsg {
    public Object object;
    public String type;
    public FiedMsg(Object obj,String s){
        this.object = obj;
        this.type = s;
    }
}
