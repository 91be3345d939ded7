/*
 * Empty Activity subclass; it keeps every default of android.app.Activity.
 */
package com.fenvivel.aichat.activity;

import android.app.Activity;

public class OtherActivity2 extends Activity {
}
