/*
 * Runs the AI chat screen: it places the chat list and the input box as child fragments, passes
 * typed messages from the input to the chat, and shows the robot avatar, which can play an intro
 * animation that fades into a looping video. The top spacer is resized to expand or collapse the
 * toolbar, and a grid of avatars can replace the chat children while a new avatar is chosen. The
 * child fragments and the video helper are created in initView and used by most other methods, so
 * initView must run first. Pausing and resuming are driven both by onHiddenChanged and by the
 * lifecycle, and checks on isHidden keep each event from being handled twice.
 */
package com.fenvivel.aichat.ui.chat

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.fenvivel.aichat.LiveDataBusEvent
import com.fenvivel.aichat.R
import com.fenvivel.aichat.activity.MainActivity
import com.fenvivel.aichat.adaper.AvatarAdapter
import com.fenvivel.aichat.bean.AvatarData
import com.fenvivel.aichat.databinding.FragmentChatAiBinding
import com.fenvivel.aichat.helper.AvatarHelper
import com.fenvivel.aichat.helper.SpeakVoiceManager
import com.fenvivel.aichat.helper.UserInfoHelper
import com.fenvivel.aichat.helper.VideoAvatarHelper
import com.fenvivel.aichat.ui.chat.vm.ChatAiViewModel
import com.fenvivel.aichat.ui.customAvatar.CustomAvatarActivity
import com.fenvivel.aichat.ui.my.OpenVipActivity
import com.fenvivel.aichat.widget.TipDialog
import com.fenvivel.base.livedata.LiveDataBus
import com.fenvivel.base.util.GlideUtil
import com.fenvivel.base.util.dp2px
import com.fenvivel.base.util.setSafeClickListener
import com.fenvivel.base.util.setTouchClickListener
import com.fenvivel.base.util.startActivity
import com.fenvivel.base.util.toastShort
import com.fenvivel.base.view.FragmentHelper
import com.fenvivel.base.viewbinding.ViewBindingFragment

class ChatAiFragment : ViewBindingFragment<FragmentChatAiBinding>() {

    /**
     * Created in initVideo and released and set to null in onDestroyView, so every call goes
     * through ?. and does nothing once the view is gone.
     */
    private var videoAvatarHelper: VideoAvatarHelper? = null
    /**
     * Both child fragments are assigned in initView; showRvCustomAvatar and editInputVisibility
     * dereference them with !!, so they must not run before initView.
     */
    private var chatFragment: ChatFragment? = null
    private var editInputFragment: EditInputFragment? = null

    /**
     * NewInstanceFactory builds ChatAiViewModel through its no-argument constructor.
     */
    val viewModel by viewModels<ChatAiViewModel> { ViewModelProvider.NewInstanceFactory() }


    /**
     * Child fragments are created before initEditInputFragment wires their callbacks; the first
     * spacer resize is posted to flTop so it runs after the view is attached.
     */
    override fun initView() {
        chatFragment = FragmentHelper(childFragmentManager, R.id.fl_chat, "chatFragment") {
            ChatFragment()
        }.showFragment()
        editInputFragment =
            FragmentHelper(childFragmentManager, R.id.fl_chat_edit_input, "editInputFragment") {
                EditInputFragment()
            }.showFragment()



        // Makes the video container clip its children to its outline.
        binding.flChatRobotAvatarVideo.clipToOutline = true
        initAvtar()
        initVideo()
        initEditInputFragment()
        binding.flTop.post {
            changeTopHeight(true)
        }

        initClick()
        initRvCustomAvatar()
    }




    private fun initClick() {
        binding.ivQhAvtar.setOnClickListener {
            // The same toggle is bound to ivChatToolbarChangeAvtar below: a visible picker is
            // closed, a hidden one is opened.
            if (binding.llCustom.visibility == View.VISIBLE) {
                showRvCustomAvatar(false)
            } else {
                showRvCustomAvatar(true)
            }
        }
        with(binding.ivChatToolbarVoiceEnable) {
            setSafeClickListener {
                // isSelected marks the muted state; tapping while muted reopens voice in both
                // SpeakVoiceManager.chat and the video helper and swaps to the unplaying icon, and
                // the other branch does the reverse.
                if (isSelected) {
                    isSelected = false
                    SpeakVoiceManager.chat.openVoice()
                    videoAvatarHelper?.openVoice()
                    binding.ivChatToolbarVoiceEnable.setImageDrawable(
                        requireContext().getDrawable(
                            R.drawable.icon_voice_unplaying
                        )
                    )
                    binding.tvChatToolbarVoiceEnable.setText("静音")
                } else {
                    SpeakVoiceManager.chat.closeVoice()
                    videoAvatarHelper?.closeVoice()
                    isSelected = true
                    binding.ivChatToolbarVoiceEnable.setImageDrawable(
                        requireContext().getDrawable(
                            R.drawable.icon_voice_playing
                        )
                    )
                    binding.tvChatToolbarVoiceEnable.setText("播放")
                }
            }
        }
        binding.ivChatAi.setOnClickListener {
            CustomAvatarActivity.startActivity(requireContext())
        }
        binding.tvCustomName.setOnClickListener {
            CustomAvatarActivity.startActivity(requireContext())
        }
        binding.ivChatVip.setOnClickListener {
            startActivity(OpenVipActivity::class.java)
        }

        // Expands the toolbar to the 300 dp spacer and asks clToolbar for a fresh layout 600 ms
        // after the spacer changes.
        binding.llToolbarExpend.setTouchClickListener(false) {
            changeTopHeight(true)
            binding.clToolbar.postDelayed({
                binding.clToolbar.requestLayout()
            }, 600)

        }

        // Collapsing also closes the avatar picker, so the chat children are shown again before
        // the spacer shrinks to 110 dp.
        binding.ivChatToolbarRetract.setTouchClickListener(false) {
            changeTopHeight(false)
            showRvCustomAvatar(false)
            binding.clToolbar.postDelayed({
                binding.clToolbar.requestLayout()
            }, 600)
        }
        binding.ivChatToolbarChangeAvtar.setOnClickListener {
            if (binding.llCustom.visibility == View.VISIBLE) {
                showRvCustomAvatar(false)
            } else {
                showRvCustomAvatar(true)
            }
        }
        binding.ivChatClear.setSafeClickListener {
            chatFragment?.clearChatMsg()
        }
    }

    private fun initEditInputFragment() {
        // A typed message and its callback block go straight to ChatFragment.sendMsg.
        editInputFragment?.msgListener = { msg, block ->
            chatFragment?.sendMsg(msg, block)
        }
        editInputFragment?.errorListener = { msg ->
            toastShort(msg)
        }

        // Sending is reported as disabled while no chat fragment exists; otherwise
        // ChatFragment.canSend decides.
        editInputFragment?.sendEnable = {
            if (chatFragment == null)
                false
            else
                chatFragment!!.canSend()
        }
    }

    private fun initVideo() {
        videoAvatarHelper = VideoAvatarHelper(binding.videoViewAvatar)
        // Observes the speakVoice bus event with this fragment as owner: true tells the video to
        // wait for speech, false switches it to playDJ, and null is ignored.
        LiveDataBus.get().with(LiveDataBusEvent.speakVoice, LiveDataBusEvent.speakVoice_class)
            .addObserverForSticky(this) {
                it ?: return@addObserverForSticky
                if (it) {
                    videoAvatarHelper?.waitPlaySpeak()
                } else {
                    videoAvatarHelper?.playDJ()
                }
            }
        playStartVideo()

    }


    /**
     * Shared with avatarAdapter as the same list object, so it is refilled in place with clear and
     * addAll rather than replaced, and notifyDataSetChanged then shows the new contents.
     */
    private val avatarDataList = ArrayList<AvatarData>()

    /**
     * Fills the header with the current avatar's name and a circle-cropped icon loaded from
     * iconUrl.
     */
    private fun initAvtar() {
        with(AvatarHelper.getAvatar()) {
            binding.tvChatRobotName.text = name
            GlideUtil.getInstance()
                .loadCircleImage(binding.ivChatRobotAvatar, iconUrl)
        }
    }

    /**
     * Rebuilds the header and the grid from AvatarHelper, tells the chat list the avatar changed,
     * then closes the picker, which also restores the toolbar background.
     */
    private fun refreshAvtar() {
        initAvtar()
        avatarDataList.clear()
        avatarDataList.addAll(AvatarHelper.getListAvatar())
        chatFragment?.notifyAvtarChange()
        avatarAdapter?.notifyDataSetChanged()
        showRvCustomAvatar(false)
    }

    private fun playStartVideo() {
        // Only avatars with a video get the intro sequence; others show just the static icon while
        // the video is hidden and stopped.
        if (AvatarHelper.getAvatar().video != null) {
            showGif2Video()
        } else {

            binding.ivGif2video.alpha = 0f
            binding.ivChatRobotAvatar.alpha = 1f
            videoAvatarHelper?.hideAndStop()
        }
    }


    /**
     * Timeline: at 1000 ms the frame animation starts, at 3000 ms the video starts and the frames
     * are cleared, then on the next frame both overlays fade from alpha 1 to 0 over 1000 ms, and
     * at about 4000 ms both are set to 0.
     */
    private fun showGif2Video() {
        binding.ivChatToolbarChangeAvtar.isVisible = true
        binding.ivGif2video.alpha = 1f
        binding.ivChatRobotAvatar.alpha = 1f
        binding.ivGif2video.postDelayed({
            // Each step is skipped once the view is gone, as the steps can outlive it.
            _binding ?: return@postDelayed
            val drawable =
                requireContext().getDrawable(com.fenvivel.base.R.drawable.animation_gif2video) as AnimationDrawable
            binding.ivGif2video.setImageDrawable(drawable)
            drawable.start()
            binding.ivGif2video.postDelayed({
                _binding ?: return@postDelayed
                videoAvatarHelper?.playStart()
                binding.ivGif2video.setImageDrawable(null)
                drawable.stop()
                binding.ivGif2video.post {
                    _binding ?: return@post
                    val animatorSet = AnimatorSet()
                    val objectAnimator =
                        ObjectAnimator.ofFloat(binding.ivGif2video, "Alpha", 1f, 0F)
                    val objectChange =
                        ObjectAnimator.ofFloat(binding.ivChatRobotAvatar, "Alpha", 1f, 0F)
                    objectAnimator.duration = 1000
                    objectChange.duration = 1000
                    animatorSet.play(objectAnimator).with(objectChange)
                    animatorSet.start()
                    // Sets both alphas to 0 once the 1000 ms fade has had time to finish.
                    binding.ivGif2video.postDelayed({
                        _binding ?: return@postDelayed
                        binding.ivGif2video.alpha = 0f
                        binding.ivChatRobotAvatar.alpha = 0f
                    }, 1000)
                }
            }, 2000)
        }, 1000)
    }

    /**
     * Null until initRvCustomAvatar runs; refreshAvtar uses ?. so it only notifies a created
     * adapter.
     */
    private var avatarAdapter: AvatarAdapter? = null


    /**
     * 设置自定义形象
     */
    private fun showRvCustomAvatar(show: Boolean) {
        // The show branch hides both chat children in one transaction, clears the toolbar
        // background and hides flRvTop; the hide branch reverses each step.
        if (show) {
            binding.llCustom.isVisible = true
            childFragmentManager.beginTransaction()
                .hide(chatFragment!!)
                .hide(editInputFragment!!)
                .commit()
            binding.flToolbarBg.background = null
            binding.flRvTop.isVisible = false
        } else {
            binding.llCustom.isVisible = false
            binding.flRvTop.isVisible = true
            childFragmentManager.beginTransaction()
                .show(chatFragment!!)
                .show(editInputFragment!!)
                .commit()
            binding.flToolbarBg.background =
                requireContext().getDrawable(com.fenvivel.base.R.drawable.bg_chat_ai_toolbar)
        }

        // bgDrawable is non-null only while the picker is visible, so the host activity gets the
        // custom background after opening the picker and plain black after closing it.
        if (activity is MainActivity) {
            bgDrawable?.let {
                (activity as MainActivity).setBackGround(it)
            } ?: run {
                (activity as MainActivity).setBackGroundColor(Color.BLACK)
            }
        }
    }

    /**
     * Called when a parent transaction hides or shows this fragment, which onPause and onResume do
     * not report.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            shouldPause()
        } else {
            shouldResume()
        }
    }

    private fun shouldResume() {
        // Returns early once the view is destroyed, since refreshAvtar and the helpers need the
        // binding.
        if (_binding == null)
            return
        videoAvatarHelper?.onResume()
        refreshAvtar()

    }

    private fun shouldPause() {
        if (_binding == null)
            return
        videoAvatarHelper?.onStop()
        chatFragment?.stopSpeak()

    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment is not resumed by the activity's onResume; its resume waits for
        // onHiddenChanged(false).
        if (!isHidden) {
            shouldResume()
        }
    }

    override fun onPause() {
        super.onPause()
        // When hidden, the pause already ran in onHiddenChanged, so it is not repeated here.
        if (!isHidden) {
            shouldPause()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        videoAvatarHelper?.onDestroy()
        videoAvatarHelper = null
    }

    private fun initRvCustomAvatar() {

        // Three columns per row.
        binding.rvCustomAvatar.layoutManager = GridLayoutManager(requireContext(), 3)
        avatarDataList.clear()
        avatarDataList.addAll(AvatarHelper.getListAvatar())

        avatarAdapter =
            AvatarAdapter(avatarDataList, requireContext())
        avatarAdapter!!.onItemClickListener = { data ->
            if (data == null) {
                CustomAvatarActivity.startActivity(requireContext())
            }
            data?.let {
                if (it.isYongjiuVip && !UserInfoHelper.yongjiuVip()) {
                    TipDialog(requireContext(),
                        "温馨提示",
                        "该人像为永久会员独享，请开通永久会员后享受该功能!",
                        "立即前往开通会员！",
                        {
                            startActivity(OpenVipActivity::class.java)
                        })
                        .show()
                } else {
                    // The header and intro only refresh when setAvatar returns true.
                    if (AvatarHelper.setAvatar(it.keyName)) {
                        refreshAvtar()
                        playStartVideo()
                    }

                }
            }

        }
        binding.rvCustomAvatar.adapter = avatarAdapter
    }

    val bgDrawable: Drawable?
        get() {
            // Needs both a live binding and a visible picker; in every other case it returns null,
            // which the caller turns into a black background.
            return if (_binding != null && binding.llCustom.visibility == View.VISIBLE)
                context?.getDrawable(com.fenvivel.base.R.drawable.bg_chat_ai_custom_bg)
            else null
        }


    /**
     * Clicks whichever toolbar control is visible so its handler runs, with its delayed relayout,
     * then sets the spacer height directly in case neither control was visible.
     */
    fun showToolbar(isShow: Boolean) {
        if (isShow) {
            if (binding.llToolbarExpend.isVisible)
                binding.llToolbarExpend.performClick()
            changeTopHeight(true)
        } else {
            if (binding.ivChatToolbarRetract.isVisible)
                binding.ivChatToolbarRetract.performClick()
            changeTopHeight(false)
        }
    }

    private fun changeTopHeight(isShowToolbar: Boolean) {
        if (isShowToolbar)
            // For example, 300 dp becomes 900 px on a screen with density 3.0, and 110 dp becomes
            // 330 px.
            setSpaceTopHeight(300.dp2px(requireContext()))
        else
            setSpaceTopHeight(110.dp2px(requireContext()))
    }

    fun editInputVisibility(visible: Boolean) {
        // Throws NullPointerException if called before initView has created the input fragment.
        editInputFragment!!.editInputVisibility(visible)
    }

    private fun setSpaceTopHeight(height: Int) {
        val layoutParams = binding.spaceTop.layoutParams
        // The params are assigned back so the spacer picks up the new height in its next layout.
        layoutParams.height = height
        binding.spaceTop.layoutParams = layoutParams
    }


    /**
     * The inflater and container arguments are not used; the fragment's own layoutInflater
     * inflates the binding.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentChatAiBinding.inflate(layoutInflater)


    override fun onDestroy() {
        super.onDestroy()

    }
}
