/*
 * Shows the result of one image request for the prompt passed in the launching intent. initView
 * runs requestImg at once, which sets a loading state, calls ChatApiHelper.createImg and moves
 * back to the main thread to show either the returned URL and image or a retry state. The again
 * and url fields are the state shared between that callback and the click handlers.
 */
package com.fenvivel.aichat.ui.img

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.gyf.immersionbar.ImmersionBar
import com.fenvivel.aichat.R
import com.fenvivel.aichat.activity.OtherActivity1
import com.fenvivel.aichat.databinding.ActivityImgageResultBinding
import com.fenvivel.aichat.helper.UserInfoHelper
import com.fenvivel.base.api.ChatApiHelper
import com.fenvivel.base.util.GlideUtil
import com.fenvivel.base.util.dp2px
import com.fenvivel.base.util.setSafeClickListener
import com.fenvivel.base.util.startUrlForBrowser
import com.fenvivel.base.util.toastShort
import com.fenvivel.base.viewbinding.ViewBindingPluginActivity
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageResultActivity : ViewBindingPluginActivity<ActivityImgageResultBinding>() {

    /**
     * Read lazily from the "prompt" extra; a missing extra becomes an empty string, which is still
     * sent to createImg.
     */
    private val prompt: String by lazy { activity.intent.getStringExtra("prompt") ?: "" }

    /**
     * Set only after a failed request, so a tvFh tap retries instead of closing; each new request
     * clears it.
     */
    var again = false
    /**
     * Holds the URL from the last successful request for tvGoto; a failed request does not clear
     * it.
     */
    var url = ""

    override fun initViewBinding(layoutInflater: LayoutInflater): ActivityImgageResultBinding {
        return ActivityImgageResultBinding.inflate(layoutInflater)
    }


    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(activity).keyboardEnable(true).init()

        requestImg()

        binding.ivBack.setSafeClickListener { finish() }
        binding.tvFh.setSafeClickListener {
            if (again) {
                requestImg()
            } else {
                finish()
            }
        }
        binding.tvGoto.setSafeClickListener {
            activity.startUrlForBrowser(url)
        }
    }

    private fun requestImg() {
        // tvFh is disabled and the link area hidden until the callback arrives, so the button
        // cannot start a second request while one is pending.
        again = false
        binding.tvFh.text = "正在生成中..."
        binding.tvFh.isEnabled = false
        binding.clLink.visibility = View.GONE
        GlideUtil.getInstance().loadImage(
            binding.ivShow,
            resources.getDrawable(R.drawable.icon_zzsctx)
        )
        ChatApiHelper.createImg(UserInfoHelper.getToken(), prompt) {
            // View updates are posted to the main dispatcher in the activity's lifecycle scope,
            // which cancels them if the activity is destroyed.
            activity.lifecycle.coroutineScope.launch(Dispatchers.Main) {
                binding.tvFh.isEnabled = true
                // A non-null result is treated as the image URL: it is stored, shown as text and
                // loaded center-cropped with 10 dp rounded corners.
                if (it != null) {
                    binding.tvFh.text = "返回"
                    binding.tvFh.isEnabled = true
                    binding.clLink.visibility = View.VISIBLE
                    url = it
                    Glide.with(activity).load(it)
                        .transform(CenterCrop(), RoundedCorners(10.dp2px(activity)))
                        .thumbnail(0.1f).placeholder(R.drawable.icon_zzsctx)
                        .into(binding.ivShow)
                    binding.tvLinkMsg.text = it
                } else {
                    again = true
                    activity.toastShort("生成失败请重试")
                    binding.tvFh.text = "再试一次"
                    binding.tvFh.isEnabled = true
                    binding.clLink.visibility = View.GONE
                }

            }

        }
    }

    companion object {
        /**
         * Stores the prompt under "prompt", the key the prompt field reads.
         */
        fun startActivity(context: Context, prompt: String) {
            OtherActivity1.start(
                context,
                ImageResultActivity::class.java,
                Intent().apply {
                    putExtra("prompt", prompt)
                }
            )
        }

    }


}
