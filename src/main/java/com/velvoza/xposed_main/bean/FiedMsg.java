/*
 * Pairs any object with a type string in two public fields.
 */
package com.velvoza.xposed_main.bean;

public class FiedMsg {
    public Object object;
    public String type;
    public FiedMsg(Object object,String type){
        this.object = object;
        this.type = type;
    }
}
