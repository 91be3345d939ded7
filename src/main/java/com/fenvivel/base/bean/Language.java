/*
 * Language names held as constants, each string equal to its field name.
 */
package com.fenvivel.base.bean;

public class Language {
    public static final String Chinese = "Chinese";
    public static final String English = "English";
}
