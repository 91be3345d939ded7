/*
 * Splash entry point that shows the logo, sets up the avatar and forbidden-word helpers, and then
 * uses stored privacy consent to decide how the SDK is started. With consent already stored, the
 * SDK init callback waits 2000 ms and calls launcher(). Without it, a consent dialog is shown, and
 * agreeing starts the SDK, stores the consent and calls launcher(). launcher() waits another 1000
 * ms and then opens either avatar selection or the main screen. So after consent the path from the
 * SDK callback to the next screen takes 3000 ms, and right after agreeing it takes 1000 ms.
 */
package com.fenvivel.aichat.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.fenvivel.aichat.ChannelUtil
import com.fenvivel.aichat.R
import com.fenvivel.aichat.SDKInit
import com.fenvivel.aichat.helper.AvatarHelper
import com.fenvivel.aichat.helper.ForbiddenWordHelper
import com.fenvivel.aichat.plugin.SelectAvatarPluginActivity
import com.fenvivel.aichat.widget.CustomDialog
import com.fenvivel.base.util.GlideUtil
import com.fenvivel.base.util.SPUtil
import com.fenvivel.base.util.StringUtil
import com.fenvivel.base.util.toColor
import me.jessyan.autosize.internal.CancelAdapt

class IndexActivity : Activity(), CancelAdapt {
    val TAG = "IndexActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_index)
        val iv_logo = findViewById<ImageView>(R.id.iv_logo)
        GlideUtil.getInstance().loadImage(iv_logo, getDrawable(com.fenvivel.base.R.drawable.gif_icon_logo))

        AvatarHelper.init(application)
        ForbiddenWordHelper.init()


        // 初始化SDK
        initPrivacy()


        // Glide's disk cache can only be cleared off the main thread, so this runs in its own
        // thread and is not waited on.
        Thread{
            Glide.get(application).clearDiskCache()
        }.start()

    }

    private fun initPrivacy() {
        // The stored default of false means a first launch always takes the dialog branch.
        val isPrivacyAgree = SPUtil.getInstance("Privacy").get(this, "Privacy", false) as Boolean
        val chanel = ChannelUtil.getChanel(this)
        Log.i(TAG, "onCreate: 渠道:$chanel")
        if (isPrivacyAgree) {
            SDKInit.initSDK(application, this, false) {
                window.decorView.postDelayed({
                    // A splash left or turned meanwhile opens nothing.
                    if (isDestroyed) return@postDelayed
                    launcher()
                }, 2000)
            }
        } else {
            val privacyMsg = getString(com.fenvivel.base.R.string.privacy)
            showPrivacyDialog(privacyMsg)
        }

    }

    /**
     * Internal, not private, so code outside this class in the module can trigger the jump.
     */
    internal fun launcher() {

        window.decorView.postDelayed({
            // The guard stops the delayed jump from starting a screen after this activity is gone.
            if (isDestroyed) return@postDelayed
            val isJump =
                SPUtil.getInstance("SelectAvatarFragment")
                    .get(application, "isJump", false) as Boolean
            // The "isJump" flag is unset (false) until something stores true, so avatar selection
            // is opened first.
            if (!isJump) {
                SelectAvatarPluginActivity.startActivity(this)
            } else {
                startActivity(Intent(this@IndexActivity, MainActivity::class.java))
            }
            // The splash finishes in both branches, so Back does not return to it.
            finish()
        }, 1000)

    }


    private fun showPrivacyDialog(msg: String) {
        val layoutView = View.inflate(this, R.layout.layout_privacy_policy, null)
        val textView = layoutView.findViewById<TextView>(R.id.tv_message)
        val activity = this
        // Each KeyWordClick makes that bracketed phrase in the privacy text a tappable span in the
        // same colour. Each span opens the matching agreement page.
        StringUtil.setCustomKeyWordClickSpan(
            textView,
            msg,
            StringUtil.KeyWordClick("《用户协议》", true, 0xff53d4d4.toColor()) {
                PrivacyActivity.startActivity(activity, PrivacyActivity.yhxy)
            },
            StringUtil.KeyWordClick("《隐私政策》", true, 0xff53d4d4.toColor()) {
                PrivacyActivity.startActivity(activity, PrivacyActivity.yszc)
            },
            StringUtil.KeyWordClick("《第三方SDK收集信息规则》", true, 0xff53d4d4.toColor()) {
                startActivity(Intent(activity, ThirdPartySDKActivity::class.java))
            },
        )


        val dialog = CustomDialog.Builder(this)
            .setTitle("欢迎使用Talki")
            .setContentView(layoutView)
            .setPositiveButton("同意") { dialog, which ->
                dialog.dismiss()
                SDKInit.initSDK(application, activity, true) {
                    // Consent is written only inside the SDK init callback, so it is not stored if
                    // that callback never runs.
                    SPUtil.getInstance("Privacy").put(this, "Privacy", true)
                    launcher()
                }
            }
            .setNegativeButton("拒绝") { dialog, which ->
                dialog.dismiss()
                // Refusing closes the splash without starting the SDK or storing anything.
                finish()
            }
            .create()
        // A non-cancelable dialog forces the user to choose one of the two buttons.
        dialog.setCancelable(false)
        dialog.show()
    }
}
