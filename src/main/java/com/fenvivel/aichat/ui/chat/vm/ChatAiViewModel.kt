/*
 * Declares a ViewModel subclass that adds no state or methods of its own.
 */
package com.fenvivel.aichat.ui.chat.vm

import androidx.lifecycle.ViewModel

class ChatAiViewModel : ViewModel() {

}
