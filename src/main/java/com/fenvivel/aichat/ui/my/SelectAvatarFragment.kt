/*
 * Shows the system avatars that have open-screen data in a cover flow, lets the user browse them
 * and picks one before opening MainActivity. The lazily built sysAvatar list feeds the cover flow
 * adapter and every detail view. Arrow clicks, top-view changes and two startup posts each call
 * showSelect() after a delay. That call reads the position tag of the front child and hands it to
 * showSelect(p), which stores it in select and rebuilds the dots, name, description and tag chips.
 * Both bottom buttons apply sysAvatar[select], start MainActivity and finish the host activity.
 */
package com.fenvivel.aichat.ui.my

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout.LayoutParams
import android.widget.TextView
import com.fenvivel.aichat.R
import com.fenvivel.aichat.activity.MainActivity
import com.fenvivel.aichat.bean.AvatarData
import com.fenvivel.aichat.databinding.FragmentSelectAvatarBinding
import com.fenvivel.aichat.helper.AvatarHelper
import com.fenvivel.base.util.createView
import com.fenvivel.base.util.dp2px
import com.fenvivel.base.util.setSafeClickListener
import com.fenvivel.base.util.toColor
import com.fenvivel.base.util.GlideUtil
import com.fenvivel.base.util.SPUtil
import com.fenvivel.base.view.ICoverFlowAdapter
import com.fenvivel.base.viewbinding.ViewBindingFragment

class SelectAvatarFragment : ViewBindingFragment<FragmentSelectAvatarBinding>() {

    val TAG = "SelectAvatarFragment"
    /**
     * Index into sysAvatar of the avatar on display. It stays 0 until showSelect(p) first runs, so
     * a button pressed before then applies the first avatar.
     */
    private var select = 0

    // Only avatars that have open-screen data can be shown in the cover flow
    val sysAvatar: List<AvatarData> by lazy {
        AvatarHelper.getSysAvatar().filter { it.openScreen != null }
    }

    override fun initView() {
        binding.coverFlow.adapter = object : ICoverFlowAdapter {
            // Positions double as ids because sysAvatar does not change after its lazy
            // initialisation.
            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

            override fun getCount(): Int {
                return sysAvatar.size
            }

            override fun getItem(position: Int): Any {
                return sysAvatar[position]
            }

            // The position is stored in the view tag so showSelect() can map the front child back
            // to a sysAvatar index. The !! on openScreen relies on the filter in sysAvatar.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val itemView: View = if (convertView == null) {
                    parent.createView(R.layout.item_img)
                } else {
                    convertView
                }
                val iv_icon = itemView.findViewById<ImageView>(R.id.iv_icon)
                GlideUtil.getInstance().loadCircleImage(iv_icon,sysAvatar[position].openScreen!!.iconUri)
                itemView.tag = position
                return itemView
            }

            // A recycled view gets a new position here, so its tag is updated along with the image
            // to keep the two in step.
            override fun getData(view: View?, position: Int) {
                view?.tag = position
                val iv_icon = view?.findViewById<ImageView>(R.id.iv_icon)
                GlideUtil.getInstance().loadCircleImage(iv_icon,sysAvatar[position].openScreen!!.iconUri)
            }
        }

        // The 300 ms post lets the flow finish moving before its front child is read. Reading at
        // once could return the avatar that was in front before the move.
        binding.ivLeft.setSafeClickListener(delay = 500) {
            binding.coverFlow.gotoPrevious()
            binding.coverFlow.postDelayed({
                showSelect()
            },300)
        }
        binding.ivRight.setSafeClickListener(delay = 500) {
            binding.coverFlow.gotoForward()
            binding.coverFlow.postDelayed({
                showSelect()
            },300)
        }
        binding.coverFlow.setOnTopViewChangeListener {
            binding.coverFlow.postDelayed({
                showSelect()
            },300)
        }
        // The flow is moved once and then read twice, at 100 ms and 300 ms. If the first read
        // finds fewer than three children, it does nothing and the second read fills the screen.
        binding.coverFlow.gotoPrevious()
        binding.coverFlow.postDelayed({
            showSelect()
        },100)
        binding.coverFlow.postDelayed({
            showSelect()
        },300)

        binding.tvNext.setOnClickListener {
            val avatar = sysAvatar[select]
            AvatarHelper.setAvatar(avatar.keyName)
            startActivity(Intent(requireContext(), MainActivity::class.java))
            activity?.finish()
        }

        // Does the same as tvNext, but first stores isJump = true in the preferences named by TAG.
        binding.tvJump.setOnClickListener {
            SPUtil.getInstance(TAG).put(requireContext(), "isJump", true)
            val avatar = sysAvatar[select]
            AvatarHelper.setAvatar(avatar.keyName)
            startActivity(Intent(requireContext(), MainActivity::class.java))
            activity?.finish()
        }
    }

    // The front item of the cover flow is its third child
    private fun showSelect() {
        // If the child count is anything other than 3, or the tag is not a Number, the screen is
        // left as it was.
        if (binding.coverFlow.childCount == 3) {
            val childAt = binding.coverFlow.getChildAt(2)
            val tag = childAt.tag
            if (tag is Number) {
                showSelect(tag.toInt())
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showSelect(p: Int) {
        select = p
        val data = sysAvatar
        val size = data.size
        binding.llSelectIndex.removeAllViews()
        for (i in 0 until size) {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadius = 100F
            if (i == p) {
                drawable.setColor(0xffffffff.toColor())
            } else {
                drawable.setColor(0x80ffffff.toColor())
            }
            val view = View(requireContext())
            view.background = drawable
            val layoutParams: LayoutParams = LayoutParams(13.dp2px(requireContext()), 13.dp2px(requireContext()))
            layoutParams.rightMargin = 5.dp2px(requireContext())
            layoutParams.leftMargin = 5.dp2px(requireContext())
            binding.llSelectIndex.addView(view, layoutParams)
        }
        val avatar = data[p]
        binding.tvName.text = avatar.name
        binding.tvContent.text = avatar.openScreen?.kpjs
        binding.llTag.removeAllViews()
        // If an avatar has no tags, the tag row is left empty.
        val tags = avatar.openScreen?.tag
        if (tags != null) {
            for (s in tags) {
                val drawable = GradientDrawable()
                drawable.shape = GradientDrawable.RECTANGLE
                drawable.cornerRadius = 100F

                // indexOf returns the first match, so a repeated tag takes the color of its first
                // position.
                val color = getTagColor(s,avatar.openScreen!!.tag!!.indexOf(s))
                drawable.setColor(color)

                val tv = TextView(requireContext())
                tv.text = s
                tv.setTextColor(0xffffffff.toColor())
                tv.background = drawable
                tv.gravity = Gravity.CENTER
                tv.textSize = 11F
                val layoutParams: LayoutParams = LayoutParams(43.dp2px(requireContext()), 23.dp2px(requireContext()))
                layoutParams.leftMargin = 4.dp2px(requireContext())
                layoutParams.rightMargin = 4.dp2px(requireContext())
                binding.llTag.addView(tv, layoutParams)
            }
        }
    }

    /**
     * Any tag found in the listed entry gets the translucent 0x50000000 color whatever its index.
     * The others are colored by position. For example, indexes 0, 1, 2 and 3 give 0xffF837FF,
     * 0xff37DDFF, 0xff33B144, then 0xffF837FF again.
     */
    private fun getTagColor(tag: String, i: Int): Int {
        if (arrayListOf("???").contains(tag)) {
            return 0x50000000.toColor()
        } else {
            when (i) {
                0 -> {
                    return 0xffF837FF.toColor()
                }
                1 -> {
                    return 0xff37DDFF.toColor()
                }
                2 -> {
                    return 0xff33B144.toColor()
                }

                else -> return 0xffF837FF.toColor()
            }
        }
    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSelectAvatarBinding {
        // The layout is inflated without the container as parent.
        return FragmentSelectAvatarBinding.inflate(inflater)
    }
}
