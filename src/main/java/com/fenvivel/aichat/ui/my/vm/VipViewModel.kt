/*
 * Wraps account-binding, order, payment and old-user API calls with the current user token. Each
 * callback is relaunched on the main dispatcher in viewModelScope, so it is dropped if the
 * ViewModel is cleared first. chatOrder stores the order number that aliPay then reads, so a
 * payment needs a successful order first. Old-user status goes out through LiveData and order
 * details through the event bus.
 */
package com.fenvivel.aichat.ui.my.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenvivel.aichat.LiveDataBusEvent
import com.fenvivel.aichat.bean.OrderNoBean
import com.fenvivel.aichat.helper.UserInfoHelper
import com.fenvivel.base.api.ChatApiHelper
import com.fenvivel.base.bean.LoginBean
import com.fenvivel.base.livedata.LiveDataBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VipViewModel : ViewModel() {
    private var isBindPhone = false
    fun checkPhone(shouldLogin: (isBind: Boolean) -> Unit) {
        ChatApiHelper.checkPhone(UserInfoHelper.getToken()) { isBind ->
            if (isBind) {
                isBindPhone = true
                // Both branches deliver on the main dispatcher, so callers may update UI directly.
                viewModelScope.launch(context = Dispatchers.Main) { shouldLogin.invoke(true) }
            } else {
                viewModelScope.launch(context = Dispatchers.Main) {
                    shouldLogin.invoke(false)
                }
            }
        }
    }

    fun bindPhone(jgToken: String, cb: (success: Boolean, data: LoginBean?) -> Unit) {
        ChatApiHelper.bindPhone(UserInfoHelper.getToken(), jgToken) { success, data ->
            viewModelScope.launch(context = Dispatchers.Main) {
                cb.invoke(success, data)
            }
        }
    }

    fun bindWX(code: String, cb: (success: Boolean, data: LoginBean?) -> Unit) {
        ChatApiHelper.bindWx(UserInfoHelper.getToken(), code) { success, data ->
            viewModelScope.launch(context = Dispatchers.Main) {
                cb.invoke(success, data)
            }
        }
    }

    /**
     * Set only by a successful chatOrder and never cleared, so a later failed order keeps the
     * previous number.
     */
    var orderNo: String? = null


    fun chatOrder(num: Int, cb: (success: Boolean, chatOrderNo: String) -> Unit) {
        ChatApiHelper.chatOrder(num, UserInfoHelper.getToken()) { success, chatOrderNo ->

            viewModelScope.launch(context = Dispatchers.Main) {
                if (success) {
                    orderNo = chatOrderNo
                }
                // A null order number reaches the caller as an empty string, including on failure.
                cb.invoke(success, chatOrderNo ?: "")
            }
        }
    }

    fun aliPay(cb: (success: Boolean, chatOrderNo: String) -> Unit) {
        // Calling this before any successful chatOrder leaves orderNo null, and !! then throws
        // NullPointerException.
        ChatApiHelper.aliPay(orderNo!!, UserInfoHelper.getToken()) { success, chatOrderNo ->
            viewModelScope.launch(context = Dispatchers.Main) {
                cb.invoke(success, chatOrderNo ?: "")
            }
        }
    }


    fun uploadOrder(orderId: String, vipType: String, value: Double) {
        // Observers of the "payOrder" channel receive the order as an OrderNoBean.
        LiveDataBus.get().with("payOrder", LiveDataBusEvent.payOrder_class)
            .postData(OrderNoBean(orderId, vipType, value))
    }

    val oldUserLiveData = MutableLiveData<Boolean>()
    fun chatOldUser() {
        ChatApiHelper.chatOldUser(UserInfoHelper.getToken()) { success, data ->
            if (success) {
                oldUserLiveData.postValue(data)
            } else {
                // A failed request is reported as an old user (true).
                oldUserLiveData.postValue(true)
            }
        }
    }


}
