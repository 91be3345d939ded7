/*
 * Publicly assignable GDT user action set id and app secret key values.
 */
package com.fenvivel.actionsdk;

public class Constants {
    public static  String GDT_user_action_set_id = "YOUR_GDT_USER_ACTION_SET_ID";
    public static  String GDT_AppSecretKey = "YOUR_GDT_APP_SECRET_KEY";



}
