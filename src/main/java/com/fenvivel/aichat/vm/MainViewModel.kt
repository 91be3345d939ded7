/*
 * Polls the server for the paid status of each newly seen order and, once payment is confirmed,
 * reports purchase events through ActionSdk. uploadOrder registers the order id in orderIDMap and
 * starts one IO coroutine per id. That coroutine repeatedly suspends on checkOrder, which turns
 * ChatApiHelper's callback into a suspend result.
 */
package com.fenvivel.aichat.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenvivel.actionsdk.ActionSdk
import com.fenvivel.aichat.helper.UserInfoHelper
import com.fenvivel.base.api.ChatApiHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume

class MainViewModel : ViewModel() {
    val TAG = "MainViewModel"
    // Written on the main thread and by the polling coroutines on the IO dispatcher.
    private val orderIDMap = ConcurrentHashMap<String, String>()

    fun uploadOrder(orderId: String, vipType: String, value: Double) {
        // Empty ids and ids already in the map are ignored, so each id gets at most one polling
        // coroutine; only key presence is read, never the stored value.
        if (!orderIDMap.containsKey(orderId) && orderId.isNotEmpty()) {
            orderIDMap[orderId] = "1"
            viewModelScope.launch(Dispatchers.IO) {
                // 每10秒检查一次，最多检查30次（5分钟）
                for (i in 0..29) {
                    // These isActive checks let viewModelScope cancellation end the loop before
                    // waiting, before requesting, and before reporting.
                    if (!isActive) {
                        return@launch
                    }
                    delay(10000)
                    if (!isActive) {
                        return@launch
                    }
                    val success = checkOrder(orderId)
                    if (!isActive) {
                        return@launch
                    }
                    if (success) {
                        // 上报支付成功事件
                        ActionSdk.getInstance().eventAction.payComplete("会员", vipType, "0", 1, "", value, true)
                        ActionSdk.getInstance().eventAction.payComplete2()
                        // The id stays in the map on this path, so a paid order is not polled
                        // again by this ViewModel.
                        return@launch // 成功后立即停止
                    }
                }
                orderIDMap.remove(orderId) // 检查次数用完后，从Map中移除
            }
        }
    }

    /**
     * Suspends until the status callback delivers its Boolean; if the coroutine is cancelled
     * first, suspendCancellableCoroutine ignores the later resume.
     */
    private suspend fun checkOrder(orderId: String): Boolean {
        return suspendCancellableCoroutine { continuation ->
            ChatApiHelper.checkOrderStatus(UserInfoHelper.getToken(), orderId) { success ->
                continuation.resume(success)
            }
        }
    }
}
