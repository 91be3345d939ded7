/*
 * Builds the VIP purchase page and runs its order flow. onCreate fills one price row per button
 * frame from the vip_options array and selects the first option. If the account has no bound
 * phone, it starts phone binding. pay() orders the option held in chooseType, then lets the user
 * choose WeChat mini-program or Alipay through PayWayDialog; once either payment is launched,
 * uploadOrder reports the order with that option's duration and price. Phone binding tries
 * JiGuangLoginLife's one-click flow first and falls back to LoginUseMsgDialog, and a permission
 * result with request code 1000 resumes one or the other.
 */
package com.fenvivel.aichat.ui.my

import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.fenvivel.aichat.R
import com.fenvivel.aichat.databinding.ItemVipTextBinding
import com.fenvivel.aichat.helper.UserInfoHelper
import com.fenvivel.aichat.ui.my.vm.VipViewModel
import com.fenvivel.aichat.widget.LoginUseMsgDialog
import com.fenvivel.aichat.widget.PayWayDialog
import com.fenvivel.aichat.widget.WebViewPayConfig
import com.fenvivel.base.util.setSafeClickListener
import com.fenvivel.base.util.toastLong
import com.fenvivel.jiguanglogin.JiGuangLoginLife
import com.fenvivel.wxlogin.wxapi.WxApiHelper

/**
 * VIP purchase page. Each entry of the vip_options array reads "price|per-day text|original price
 * text|duration"; its index is the chooseType of the order, and fl_btn_N shows entry N.
 */
class OpenVipActivity : AppCompatActivity() {
    private val viewModel by viewModels<VipViewModel> { ViewModelProvider.NewInstanceFactory() }
    /**
     * Four frames are read as options[0..3], so the array needs at least four entries, or onCreate
     * throws IndexOutOfBoundsException.
     */
    private val buttons = intArrayOf(R.id.fl_btn_0, R.id.fl_btn_1, R.id.fl_btn_2, R.id.fl_btn_3)
    private lateinit var options: List<List<String>>
    private lateinit var jiGuangLoginLife: JiGuangLoginLife
    private lateinit var webPay: WebView
    /**
     * Set only by select(); it indexes both buttons and options.
     */
    private var chooseType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_vip)
        jiGuangLoginLife = JiGuangLoginLife(this)
        lifecycle.addObserver(jiGuangLoginLife)
        webPay = findViewById(R.id.web_Pay)
        WebViewPayConfig.init(webPay, this)
        findViewById<View>(R.id.back).setSafeClickListener { finish() }

        // Each entry needs at least four '|' fields, since option[0] to option[3] are read here
        // and in uploadOrder; for example, "a|b|c|d" splits into four.
        options = resources.getStringArray(com.brivetec.talkiapp.R.array.vip_options).map { it.split('|') }
        buttons.forEachIndexed { index, id ->
            val button = findViewById<FrameLayout>(id)
            // attachToParent true adds the row to the frame itself, so no addView is needed.
            val row = ItemVipTextBinding.inflate(layoutInflater, button, true)
            val option = options[index]
            row.tvVipMoney.text = "¥" + option[0]
            row.tvVipMoneyDay.text = option[1]
            row.tvVipMoneyNo.text = option[2]
            // The or keeps the existing paint flags and only adds strikethrough to the
            // original-price text.
            row.tvVipMoneyNo.paintFlags = row.tvVipMoneyNo.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            row.tvVipTime.text = option[3]
            button.setOnClickListener { select(index) }
        }
        // Selecting index 0 up front makes the highlighted button match the default chooseType
        // before any click.
        select(0)
        findViewById<View>(R.id.tv_pay).setSafeClickListener { pay() }

        viewModel.checkPhone { isBind ->
            if (!isBind) {
                bindPhone()
            }
        }
    }

    /** The selected option's button shows its selected state (bg_vip_select). */
    private fun select(index: Int) {
        chooseType = index
        // Only the chosen frame is selected; select(2) sets isSelected true on fl_btn_2 and false
        // on the other three.
        buttons.forEachIndexed { i, id -> findViewById<View>(id).isSelected = i == index }
    }

    /** One-click binding; the SMS dialog takes over when one-click is unavailable or fails. */
    private fun bindPhone() {
        jiGuangLoginLife.loginAuth(true, object : JiGuangLoginLife.CallBack {
            override fun onSuccess(token: String) {
                viewModel.bindPhone(token) { success, data ->
                    val authorization = data?.authorization
                    // The token is refreshed only when the call succeeds and returns an
                    // authorization; either missing shows the failure toast.
                    if (success && authorization != null) {
                        UserInfoHelper.refreshToken(authorization)
                    } else {
                        toastLong("绑定失败")
                    }
                }
            }

            override fun fair(msg: String?) = showMsgDialog()
        }, null) { showMsgDialog() }
    }

    private fun showMsgDialog() {
        // A lateinit local lets the callback refer to the dialog it is passed to; the callback can
        // only fire after show(), when dialog is assigned.
        lateinit var dialog: LoginUseMsgDialog
        dialog = LoginUseMsgDialog(this, UserInfoHelper.getToken(), object : JiGuangLoginLife.CallBack {
            // Called on the request thread with the token of the account now bound to the phone.
            override fun onSuccess(token: String) {
                // The refresh and dismiss are moved to the main thread because the callback
                // arrives on the request thread.
                runOnUiThread {
                    UserInfoHelper.refreshToken(token)
                    dialog.dismiss()
                }
            }

            // The dialog shows the failure itself and stays open for another try.
            override fun fair(msg: String?) {}
        })
        dialog.show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // JiGuangLoginLife asks for the phone-state permission under 1000 and stops there.
        if (requestCode == 1000) {
            // An empty grantResults, as from a cancelled request, counts as denied and opens the
            // SMS dialog.
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                bindPhone()
            } else {
                showMsgDialog()
            }
        }
    }

    private fun pay() {
        // chooseType is captured now, so a selection change while the order is pending doesn't
        // change the type passed to uploadOrder.
        val type = chooseType
        viewModel.chatOrder(type) { success, orderNo ->
            if (!success) {
                toastLong("下单失败")
                return@chatOrder
            }
            lateinit var dialog: PayWayDialog
            dialog = PayWayDialog(this, {
                dialog.dismiss()
                // The API helper is registered with the application context before the
                // mini-program is launched.
                WxApiHelper.getInstance().register(applicationContext)
                WxApiHelper.getInstance().wxLaunchMiniProgram(
                    MINI_PROGRAM_ID, "index/pay/index?param1=$orderNo", OpenVipActivity::class.java
                )
                // The order is reported right after the launch, without waiting for a payment
                // result.
                uploadOrder(orderNo, type)
            }, {
                dialog.dismiss()
                viewModel.aliPay { ok, url ->
                    if (ok) {
                        // The returned URL is loaded in webPay, which WebViewPayConfig set up in
                        // onCreate.
                        webPay.loadUrl(url)
                        uploadOrder(orderNo, type)
                    } else {
                        toastLong("支付失败")
                    }
                }
            })
            dialog.show()
        }
    }

    /** Hands the order to MainActivity, which polls its status. */
    private fun uploadOrder(orderNo: String, type: Int) {
        val option = options[type]
        // option[0] is parsed as a number, so "19.9" becomes 19.9, and a non-numeric price throws
        // NumberFormatException.
        viewModel.uploadOrder(orderNo, option[3], option[0].toDouble())
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity is still alive.
        webPay.destroy()
        super.onDestroy()
    }

    companion object {
        /** Original id of the pay mini-program, the same one the web user centre launches. */
        private const val MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ORIGINAL_ID"
    }
}
