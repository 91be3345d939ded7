/*
 * Provides the screen for creating a new user-defined avatar or editing one passed in through the
 * "avatarData" intent extra. initView reads that extra first, then wires the click handlers, then
 * fills the form from the existing data. selectIconName is shared by the icon dialog, data2View
 * and saveData. Saving copies the form back into an AvatarData and hands it to
 * AvatarHelper.addUserAvatar. Choosing a voice, choosing an icon and saving each require
 * checkYongJiuVip to pass, and deleting also removes the chat message file stored for that
 * avatar's key.
 */
package com.fenvivel.aichat.ui.customAvatar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.fenvivel.aichat.bean.AvatarData
import com.fenvivel.aichat.databinding.ActivityCustomAvatarBinding
import com.fenvivel.aichat.helper.AvatarHelper
import com.fenvivel.aichat.helper.AvatarSrcHelper
import com.fenvivel.aichat.helper.ChatMsgMapHelper
import com.fenvivel.aichat.helper.UserInfoHelper
import com.fenvivel.aichat.ui.my.OpenVipActivity
import com.fenvivel.aichat.widget.ChooseIconDialog
import com.fenvivel.aichat.widget.ChooseVoiceDialog
import com.fenvivel.aichat.widget.TipDialog
import com.fenvivel.base.util.setSafeClickListener
import com.fenvivel.base.util.startActivity
import com.fenvivel.base.util.toastShort
import com.fenvivel.base.util.GlideUtil
import com.fenvivel.base.viewbinding.ViewBindingActivity

class CustomAvatarActivity : ViewBindingActivity<ActivityCustomAvatarBinding>() {

    private var avatarData: AvatarData? = null
    val TAG = "CustomAvatarActivity"
    var selectIconName = ""
    var voiceNameList = AvatarSrcHelper.getVoiceNameList()

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .init()
        // initData must run before the null check and data2View, because both read avatarData.
        // With no extra the screen is in add mode, so there is nothing to delete.
        initData()
        if (avatarData == null) {
            binding.ivDelete.visibility = View.INVISIBLE
        }
        binding.ivBack.setSafeClickListener { finish() }
        binding.ivDelete.setSafeClickListener {
            avatarData?.apply {
                // The chat message file for this keyName is removed only after the avatar delete
                // succeeds. On a false result the screen stays open and shows a failure toast.
                if (AvatarHelper.deleteUserAvatar(this.keyName)) {
                    this@CustomAvatarActivity.toastShort("删除成功")
                    val chatMsgHelper = ChatMsgMapHelper.getChatMsgHelper(this.keyName)
                    chatMsgHelper.deleteSpFile(this@CustomAvatarActivity)
                    finish()
                } else {
                    this@CustomAvatarActivity.toastShort("删除失败,人像正在使用")
                }
            }
        }

        binding.spinnerVoice.setOnClickListener {
            if (!checkYongJiuVip()) {
                return@setOnClickListener
            }
            // The dialog writes the chosen display name into the text view. saveData later maps
            // that text back to a voice key.
            ChooseVoiceDialog(this) {
                binding.spinnerVoice.text = it
            }.show()
        }
        binding.ivChatRobotAvatar.setSafeClickListener {
            if (!checkYongJiuVip()) {
                return@setSafeClickListener
            }
            // The picked icon is only previewed here. It is persisted only when saveData runs.
            ChooseIconDialog(this) { iconName ->
                selectIconName = iconName
                setImg()
            }.show()
        }
        //setUi
        data2View()
        binding.tvGenerate.setSafeClickListener {
            saveData()
        }
    }

    private fun saveData() {
        if (!checkYongJiuVip()) {
            return
        }

        // The checks run in order (VIP, relation text, icon), and the first failure returns with a
        // toast.
        val u2ta = textView2String(binding.editU2Ta)
        if (u2ta.isEmpty()) {
            toastShort("请填写Ta是你的:")
            return
        }

        if (selectIconName.isEmpty()) {
            toastShort("请选择正面照片")
            return
        }

        if (avatarData == null) {
            //add
            avatarData = AvatarData(
                keyName = "user_" + System.currentTimeMillis(),
                iconUrlKey = selectIconName,
                name = u2ta,
                isUser = true,
                u2ta = u2ta,
                videoKey = selectIconName + "_user"
            )
        } else {
            //update
            avatarData!!.apply {
                // The edit path changes the object received from the intent in place and keeps its
                // keyName, so addUserAvatar receives the same key as before.
                name = u2ta
                this.u2ta = u2ta
                iconUrlKey = selectIconName
                this.videoKey = selectIconName + "_user"
                isUser = true
            }
        }

        val voiceName = textView2String(binding.spinnerVoice)
        var voiceKey = AvatarSrcHelper.voiceNameToKey(voiceName)
        // When the shown text has no matching key (an empty result), a fixed default key is stored
        // instead.
        if (voiceKey.isEmpty()) {
            voiceKey = "XiaoxiaoNeural"
        }
        avatarData!!.voiceName = voiceKey
        avatarData!!.ta2u = textView2String(binding.editTa2U)
        avatarData!!.career = textView2String(binding.editCareer)
        avatarData!!.sex = textView2String(binding.editTaSex)
        avatarData!!.character = textView2String(binding.editCharacter)
        avatarData!!.memory = textView2String(binding.editHuiyi)
        // Every field is filled before the object is handed over, and the screen then closes.
        AvatarHelper.addUserAvatar(avatarData!!)
        toastShort("已生成")
        finish()
    }

    private fun checkYongJiuVip(): Boolean {
        val yongJiuVip = UserInfoHelper.yongjiuVip()
        if (yongJiuVip) {
            return true
        }
        // Confirming the dialog opens OpenVipActivity. Either way the caller gets false and stops.
        TipDialog(
            this,
            "温馨提示",
            "生成AI人像功能为永久会员独享，请开通永久会员后享受该功能!",
            "立即前往开通！"
        ) {
            this@CustomAvatarActivity.startActivity(OpenVipActivity::class.java)
        }.show()
        return false
    }

    private fun data2View() {
        // In add mode the form keeps its layout defaults.
        if (this.avatarData == null) {
            return
        }
        setText(binding.editU2Ta, this.avatarData!!.u2ta)
        setText(binding.editTa2U, this.avatarData!!.ta2u)
        setText(binding.editCareer, this.avatarData!!.career)
        setText(binding.editTaSex, avatarData!!.sex)
        setText(binding.editCharacter, this.avatarData!!.character)
        setText(binding.editHuiyi, this.avatarData!!.memory)
        // This reverses the mapping used by saveData. An unknown key yields an empty name, so
        // placeholder text is shown instead.
        var voiceName = AvatarSrcHelper.voiceKeyToName(this.avatarData!!.voiceName)
        if (voiceName.isEmpty()) {
            voiceName = "添加音频"
        }
        setText(binding.spinnerVoice, voiceName)
        // Seeding selectIconName from the stored data lets a save without picking a new icon keep
        // the existing one and pass the icon check.
        selectIconName = this.avatarData!!.iconUrlKey
        setImg()
    }

    private fun setText(tv: TextView, text: String) {
        tv.text = text
    }

    private fun textView2String(tv: TextView): String {
        return tv.text.toString()
    }

    fun setImg() {
        val icon = AvatarSrcHelper.getIcon(selectIconName)
        GlideUtil.getInstance()
            .loadCircleImage(binding.ivChatRobotAvatar, icon)
        // Clearing the view's padding lets the loaded circular image fill the whole view.
        binding.ivChatRobotAvatar.setPadding(
            0,
            0,
            0,
            0
        )
    }

    override fun initViewBinding(): ActivityCustomAvatarBinding {
        return ActivityCustomAvatarBinding.inflate(layoutInflater)
    }

    private fun initData() {
        // API 33 and above use the typed getParcelableExtra overload, and older versions use the
        // untyped one. Either way a missing extra yields null, which means add mode.
        avatarData = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra<AvatarData>(
                "avatarData",
                AvatarData::class.java
            ) // TIRAMISU（API level 33）
        } else {
            intent.getParcelableExtra<AvatarData>("avatarData")
        }
    }


    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, CustomAvatarActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * The extra key must match the one read in initData.
         */
        fun startActivity(context: Context, avatarData: AvatarData) {
            val intent = Intent(context, CustomAvatarActivity::class.java)
            intent.putExtra("avatarData", avatarData)
            context.startActivity(intent)
        }
    }
}
