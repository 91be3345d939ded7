/*
 * Builds the profile tab. initView attaches click handlers that open the privacy and terms pages,
 * the contact screen and the VIP screen, plus a dialog that redeems a code. It also observes
 * sticky user info from LiveDataBus to fill the header, so the last posted value renders as soon
 * as the observer is added.
 */
package com.fenvivel.aichat.ui.my

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.coroutineScope
import com.fenvivel.aichat.LiveDataBusEvent
import com.fenvivel.aichat.activity.PrivacyActivity
import com.fenvivel.aichat.databinding.FragmentMyBinding
import com.fenvivel.aichat.helper.UserInfoHelper
import com.fenvivel.aichat.widget.EditDialog
import com.fenvivel.base.api.ChatApiHelper
import com.fenvivel.base.bean.UserData
import com.fenvivel.base.livedata.LiveDataBus
import com.fenvivel.base.util.GlideUtil
import com.fenvivel.base.util.activityToast
import com.fenvivel.base.util.startActivity
import com.fenvivel.base.viewbinding.ViewBindingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyFragment : ViewBindingFragment<FragmentMyBinding>() {
    private var userData: UserData? = null
    override fun initView() {
        binding.llYszc.setOnClickListener {
            PrivacyActivity.startActivity(requireContext(), PrivacyActivity.yszc)
        }
        binding.llSytk.setOnClickListener {
            PrivacyActivity.startActivity(requireContext(), PrivacyActivity.yhxy)
        }
        binding.llLxkf.setOnClickListener {
            startActivity(LXKFActivity::class.java)
        }
        binding.llDhm.setOnClickListener {
            // Sends the entered code with the stored token. The callback refreshes user info and
            // toasts the returned message, or an empty string when it is null.
            EditDialog(requireContext(), "使用兑换码", confirmTxt = "兑换", call = { cdk ->
                ChatApiHelper.convertCdk(UserInfoHelper.getToken(), cdk) {
                    // 当获取到异步响应时，这里再切换到UI线程进行显示
                    UserInfoHelper.requestUserInfo()
                    // This runs in the lifecycle scope, so the toast is dropped if the fragment is
                    // destroyed before the response arrives.
                    lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        activityToast(it ?: "")
                    }
                }
            }).show()

        }
        binding.ivOpenVip.setOnClickListener {
            startActivity(OpenVipActivity::class.java)
        }
        LiveDataBus.get().with(LiveDataBusEvent.userInfo, LiveDataBusEvent.userInfo_class)
            .addObserverForSticky(this) {
                // Null values are skipped, so the header keeps what it last showed.
                if (it == null) return@addObserverForSticky
                userData = it
                GlideUtil.getInstance().loadCircleImage(binding.ivIcon, it.getUserAvatar())
                binding.tvUsername.text = it.getUserName()
                // A null expiry leaves the grade plus a trailing space; for example, grade "VIP"
                // with no expiry shows "VIP ".
                binding.tvVipTime.text = "${it.getUserGrade()} ${it.getExpTime() ?: ""}"

            }

    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMyBinding? {
        // The view is inflated without the container, so its root gets no layout params from the
        // parent.
        return FragmentMyBinding.inflate(inflater)
    }
}
