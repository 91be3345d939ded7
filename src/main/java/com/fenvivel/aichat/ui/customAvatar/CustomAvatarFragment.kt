/*
 * Shows the user's custom avatars in a grid under a header with the user's icon, name and VIP
 * info. The header follows the sticky userInfo event on LiveDataBus. The list reloads from
 * AvatarHelper in onResume and whenever the fragment is shown again, so changes saved or deleted
 * in CustomAvatarActivity appear on return. Item clicks open that activity in add or edit mode.
 */
package com.fenvivel.aichat.ui.customAvatar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.fenvivel.aichat.LiveDataBusEvent
import com.fenvivel.aichat.adaper.AvatarAdapter
import com.fenvivel.aichat.bean.AvatarData
import com.fenvivel.aichat.databinding.FragmentCustomAvatarBinding
import com.fenvivel.aichat.helper.AvatarHelper
import com.fenvivel.aichat.ui.my.OpenVipActivity
import com.fenvivel.base.livedata.LiveDataBus
import com.fenvivel.base.util.startActivity
import com.fenvivel.base.util.GlideUtil
import com.fenvivel.base.viewbinding.ViewBindingFragment

class CustomAvatarFragment : ViewBindingFragment<FragmentCustomAvatarBinding>() {
    private var avatarAdapter: AvatarAdapter? = null
    /**
     * This same list instance is given to the adapter, so initData refills it in place rather than
     * replacing it.
     */
    var data = ArrayList<AvatarData>()

    override fun initView() {
        // Because the observer is sticky, the last posted user info is delivered as soon as the
        // observer is registered. Null values leave the header unchanged.
        LiveDataBus.get().with(LiveDataBusEvent.userInfo, LiveDataBusEvent.userInfo_class).addObserverForSticky(this) { value ->
            value?.let {
                GlideUtil.getInstance().loadCircleImage(binding.ivIcon, it.userAvatar)
                binding.tvUsername.text = it.userName
                // A null expTime shows only the grade followed by a space.
                binding.tvVipTime.text = it.userGrade + " " + (it.expTime ?: "")
            }
        }

        binding.rvCustomAvatar.layoutManager = GridLayoutManager(requireContext(), 3)
        avatarAdapter = AvatarAdapter(data, requireContext())
        binding.rvCustomAvatar.adapter = avatarAdapter
        // A null item opens the activity in add mode. Any other item is passed along for editing.
        avatarAdapter?.onItemClickListener = {
            if (it == null) {
                //add
                CustomAvatarActivity.startActivity(requireContext())
            } else {
                //update
                CustomAvatarActivity.startActivity(requireContext(), it)
            }

        }
        binding.ivOpenVip.setOnClickListener {
            startActivity(OpenVipActivity::class.java)
        }
    }

    /**
     * onResume does not fire when a fragment is merely hidden and shown, so this path refreshes
     * the list in that case.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            initData()
        }
    }

    private fun initData() {
        // The list is fully rebuilt and then fully refreshed. Before initView sets the adapter,
        // the notify call is skipped.
        data.clear()

        data.addAll(AvatarHelper.getUserAvatar())
        avatarAdapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCustomAvatarBinding {
        return FragmentCustomAvatarBinding.inflate(layoutInflater)
    }
}
