/*
 * Empty Activity subclass with no overrides, fields or extra behaviour.
 */
package com.fenvivel.aichat.activity;

import android.app.Activity;

public class OtherActivity3 extends Activity {
}
