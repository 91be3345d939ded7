/*
 * Builds the shareable chat card: the avatar cut to a circle, the avatar name, the messages in a
 * list, and a QR code. initView fills each of these views and then posts the one-shot callback to
 * the list's message queue, so it runs after the current setup has finished.
 */
package com.fenvivel.aichat.ui.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.fenvivel.aichat.adaper.ChatMsgAdapter
import com.fenvivel.aichat.bean.AvatarData
import com.fenvivel.aichat.databinding.FragmentChatMsgShareBinding
import com.fenvivel.base.bean.ChatMsgData
import com.fenvivel.base.util.dp2px
import com.fenvivel.base.viewbinding.ViewBindingFragment

class ChatMsgShareFragment (var data: List<ChatMsgData>, private val avatarData: AvatarData):
    ViewBindingFragment<FragmentChatMsgShareBinding>()   {

    /**
     * Guards _callBack so that callBack fires at most once, even if the lambda is posted more than
     * once.
     */
    private var isCall = false
    private var callBack: ((View?)->Unit)? = null

    // Invokes callBack only the first time
    private val _callBack = {
        if (!isCall) {
            isCall = true
            callBack?.invoke(view)
        }
    }

    override fun initView() {
        Glide.with(requireContext()).load(avatarData.iconUrl)
            .transition(DrawableTransitionOptions().crossFade())
            .transform(CircleCrop())
            .into(binding.ivAvatar)
        binding.tvName.text = avatarData.name
        binding.rvChat.layoutManager = LinearLayoutManager(requireContext())
        // The adapter gets its own mutable copy, so any change it makes leaves the list passed
        // into the fragment untouched.
        val adapter = ChatMsgAdapter(data.toMutableList(), requireContext())
        binding.rvChat.adapter = adapter
        adapter.showMode = true
        generateQRcode()
        binding.rvChat.post {
            _callBack()
        }
    }

    private fun generateQRcode() {
        val mutiFormatWriter = MultiFormatWriter()
        try {
            // The QR matrix is 66 dp on each side, converted to pixels for this device's density
            // before encoding.
            val bitMatrix = mutiFormatWriter.encode("https://download.example/talki/talki_unknow.apk", BarcodeFormat.QR_CODE, 66.dp2px(requireContext()), 66.dp2px(requireContext()))
            val encoder = BarcodeEncoder()
            val bitmap = encoder.createBitmap(bitMatrix)
            binding.ivCode.setImageBitmap(bitmap)

        } catch (e: WriterException) {
            // If encoding fails, the stack trace is printed and the code image is left without a
            // bitmap.
            e.printStackTrace()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentChatMsgShareBinding {
        return FragmentChatMsgShareBinding.inflate(layoutInflater)
    }
}
