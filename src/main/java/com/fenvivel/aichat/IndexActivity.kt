/*
 * Splash screen that holds startup until the user consents to the privacy terms. If consent is
 * already stored, it starts the SDKs and opens WebActivity after a delay. Otherwise it shows a
 * dialog that cannot be dismissed without a choice: agreeing runs the same steps and saves
 * consent, while refusing closes the screen. Starting the SDKs also retries a one-time
 * download-event report on each start until the server confirms it, and success is remembered in
 * the same "Privacy" preference store.
 */
package com.fenvivel.aichat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jpush.android.api.JPushInterface

import com.fenvivel.aichat.widget.CustomDialog
import com.fenvivel.aichat.activity.WebUrlActivity
import com.fenvivel.base.util.OAIDHelper
import com.fenvivel.base.util.SPUtil
import com.fenvivel.base.util.StringUtil
import com.fenvivel.base.api.ChatApiHelper

import me.jessyan.autosize.internal.CancelAdapt

class IndexActivity : Activity(), CancelAdapt {
    val TAG = "IndexActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_index)
        // Defaults to false, so a fresh install or cleared storage always shows the dialog; the
        // agree button is the only place that writes it as true.
        val acceptPrivacy = SPUtil.getInstance("Privacy").get(this, "Privacy", false) as Boolean
        //判断渠道
        var channel = ChannelUtil.getChanel(this)
        Log.i(TAG, "onCreate: 渠道:" + channel)
        if (acceptPrivacy) {
            initSDK()
            // Consent was given on an earlier launch: the SDKs start and the next screen opens
            // after 2000 ms. The agree button instead opens it at once.
            // A splash left or turned meanwhile opens nothing.
            window.decorView.postDelayed({ if (!isDestroyed) launcher() }, 2000)
        } else {
            val privacy = getString(com.fenvivel.base.R.string.privacy)
            showPrivacyDialog(privacy)
        }
    }

    /**
     * Runs only after consent, either on a later launch or from the agree button, and uses the
     * application context, which outlives this splash once it finishes.
     */
    private fun initSDK() {
        var app = application

        val downloadEvent =
            SPUtil.getInstance("Privacy").get(app, "downloadevent", false) as Boolean

        Log.d(TAG, "initSDK: downloadEvent=" + downloadEvent)

        //下载事件上报成功前，每次启动都尝试上报
        if (!downloadEvent) {
            var idHelper = OAIDHelper()
            idHelper.Init(app) { oaid, androidId ->
                Log.d(TAG, "initSDK: oaid=" + oaid + " androidId=" + androidId)
                ChatApiHelper.downloadEvent(oaid, androidId, ChannelUtil.getChanel(app)) {
                    Log.d(TAG, "initSDK: downloadEvent networkReturn=" + it)
                    if (it) {
                        SPUtil.getInstance("Privacy").put(app, "downloadevent", true)
                    }
                }
            }
        }

        //初始化一键登录
        val starttime = System.currentTimeMillis()
        // The start time is taken so the init callback can log how many milliseconds one-click
        // login setup took.
        JVerificationInterface.init(app) { code, s ->
            Log.d(
                "MyApp",
                "[init] code = " + code + " result = " + s + " consists = " + (System.currentTimeMillis() - starttime)
            )
        }

        //初始化极光推送
        JPushInterface.init(app)
    }

    /**
     * Finishing the splash means Back from the next screen does not return here.
     */
    private fun launcher() {
        startActivity(Intent(this@IndexActivity, WebActivity::class.java))
        finish()
    }

    /**
     * The privacy text gets three clickable keywords in the same highlight colour: two open
     * agreement pages in WebUrlActivity and one opens ThirdPartySDKActivity.
     */
    private fun showPrivacyDialog(privacy: String) {
        var myview = View.inflate(this, R.layout.layout_privacy_policy, null)
        var tv = myview.findViewById<TextView>(R.id.tv_message)
        StringUtil.setCustomKeyWordClickSpan(tv,
            privacy,
            StringUtil.KeyWordClick("《用户协议》", true, 0xFF53D4D4.toInt(), object : View.OnClickListener{
                override fun onClick(v: View?) {
                    WebUrlActivity.start(
                        this@IndexActivity,
                        "https://app.example/yhxy?appJump=1",
                        true
                    )
                }
            }),
            StringUtil.KeyWordClick("《隐私政策》", true, 0xFF53D4D4.toInt(), object : View.OnClickListener {
                override fun onClick(v: View?) {
                    WebUrlActivity.start(
                        this@IndexActivity,
                        "https://app.example/yszc?appJump=1",
                        true
                    )
                }
            }),
            StringUtil.KeyWordClick("《第三方SDK收集信息规则》", true, 0xFF53D4D4.toInt(),
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        startActivity(
                            Intent(
                                this@IndexActivity,
                                ThirdPartySDKActivity::class.java
                            )
                        )
                    }
                })
        )
        val customDialog =
            CustomDialog.Builder(this)
                .setTitle("欢迎使用Talki")
                .setContentView(myview)
                .setPositiveButton(
                    "同意"
                ) { dialog, which ->
                    run {
                        // SDKs start before consent is saved, and launcher finishes this activity,
                        // so the dialog is dismissed first.
                        dialog.dismiss()
                        initSDK()
                        SPUtil.getInstance("Privacy").put(this, "Privacy", true)
                        launcher()
                    }
                }
                .setNegativeButton(
                    "拒绝"
                ) { dialog, which ->
                    run {
                        // Nothing is saved, so the dialog appears again on the next launch.
                        dialog.dismiss()
                        finish()
                    }
                }
                .create()
        // Back presses and outside taps cannot close it, which forces an explicit agree or refuse.
        customDialog.setCancelable(false);
        customDialog.show()
    }
}
