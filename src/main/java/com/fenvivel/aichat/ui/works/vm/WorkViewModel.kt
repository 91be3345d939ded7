/*
 * Loads the chat list into LiveData and fetches one chat's details through a callback, and both
 * paths drop null entries from the server result.
 */
package com.fenvivel.aichat.ui.works.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenvivel.base.api.ChatApiHelper
import com.fenvivel.base.bean.ChatDetail
import com.fenvivel.base.bean.ChatDetailList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkViewModel : ViewModel() {


    var chatDetailListLiveData = MutableLiveData<List<ChatDetailList>>()


    fun getChatList() {
        ChatApiHelper.chatList { success, list ->
            if (success && list != null) {
                // A failed or null result leaves the LiveData unchanged, so observers keep the
                // previous list.
                chatDetailListLiveData.postValue(list.filterNotNull())
            }
        }
    }


    fun chatDetail(id: String, cb: (success: Boolean, list: List<ChatDetail>) -> Unit) {
        // id must parse as an integer, otherwise toInt throws. A null result reaches cb on the
        // main thread as an empty list.
        ChatApiHelper.chatDetail(id.toInt()) { success, list ->
            viewModelScope.launch(Dispatchers.Main) {
                cb(success, list.orEmpty().filterNotNull())
            }
        }
    }


}
