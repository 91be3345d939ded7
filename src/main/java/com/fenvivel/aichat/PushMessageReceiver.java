/*
 * Extends JPushMessageReceiver without overriding anything, so every callback keeps its inherited
 * behaviour.
 */
package com.fenvivel.aichat;

import cn.jpush.android.service.JPushMessageReceiver;

public class PushMessageReceiver extends JPushMessageReceiver {
}
