/*
 * Shows a preview of chosen chat messages with an avatar and shares the preview as an image.
 * startActivity puts the message list and the avatar into the intent under fixed keys. initView
 * reads them back with the getter that suits the API level, builds a ChatMsgShareFragment from
 * them, and wires the cancel and share buttons. To share, the fragment's ll_share view is drawn to
 * a downscaled bitmap and written to share.png in the cache directory. A content URI for that file
 * then goes to the system share sheet, which can be limited to one target package.
 */
package com.fenvivel.aichat.ui.chat

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager

import com.fenvivel.aichat.R
import com.fenvivel.aichat.TalkiFileProvider
import com.fenvivel.aichat.bean.AvatarData
import com.fenvivel.aichat.databinding.ActivityChatMsgShareBinding
import com.fenvivel.base.R as baseR
import com.fenvivel.base.bean.ChatMsgData
import com.fenvivel.base.share.Share2
import com.fenvivel.base.util.BitmapUtil
import com.fenvivel.base.viewbinding.ViewBindingActivity

import java.io.File
import java.io.IOException

class ChatMsgShareActivity :
    ViewBindingActivity<ActivityChatMsgShareBinding>() {

    val TAG = "ChatMsgShareActivity"
    /**
     * Filled in initView from the intent extra, and the fragment is then given this same list.
     */
    var data = arrayListOf<ChatMsgData>()
    private var avatarData: AvatarData? = null
    private var chatMsgShareFragment: ChatMsgShareFragment? = null

    companion object {
        fun startActivity(
            context: Context,
            data: List<ChatMsgData>,
            avatarData: AvatarData
        ) {
            val intent = Intent(context, ChatMsgShareActivity::class.java)
            // Converted to an array because the messages travel as a Parcelable array, and the
            // "data" key must match the one read in initView.
            intent.putExtra("data", data.toTypedArray())
            intent.putExtra("avatarData", avatarData)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        theme.applyStyle(baseR.style.shared_theme, true);
        // The screen is built again from its intent, so no saved fragment is restored:
        // ChatMsgShareFragment takes its messages in its constructor.
        super.onCreate(null)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Makes the window match the parent in both directions, whatever size the applied theme
        // would give it.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        // From API 33 the typed getters are used. Older releases fall back to the untyped getters,
        // which are deprecated from that level on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            avatarData = intent.getParcelableExtra("avatarData", AvatarData::class.java)
            val data: Array<ChatMsgData>? = intent.getParcelableArrayExtra("data", ChatMsgData::class.java)
            data?.forEach {
                this.data.add(it)
            }
        } else {
            avatarData = intent.getParcelableExtra("avatarData") as? AvatarData
            // The unparceled array is a Parcelable[], so each element is cast on its own
            val data: Array<Parcelable>? = intent.getParcelableArrayExtra("data")
            data?.forEach {
                this.data.add(it as ChatMsgData)
            }
        }
        if (avatarData == null) {
            finish()
        }
        // The fragment is created and added only when an avatar was read, so chatMsgShareFragment
        // stays null otherwise.
        avatarData?.let {
            chatMsgShareFragment = ChatMsgShareFragment(data, it)
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fl_fg, chatMsgShareFragment!!)
            }.commit()
        }


        binding.tvCancel.setOnClickListener {
            finish()
        }
        binding.llQq.setOnClickListener {
            // Each share button passes the fragment together with the package name of the app that
            // should receive the image.
            shareChat(chatMsgShareFragment!!, "com.tencent.mobileqq")
        }
        binding.llWx.setOnClickListener {
            shareChat(chatMsgShareFragment!!, "com.tencent.mm")
        }
    }

    @Throws(IOException::class)
    private fun shareChat(chatMsgShareFragment: ChatMsgShareFragment) {
        BitmapUtil.saveBitmap(
            BitmapUtil.getDownscaledBitmapForView(
                chatMsgShareFragment.requireView().findViewById(R.id.ll_share)
            ),
            File(cacheDir.absolutePath + "/share.png")
        )
        Share2.Builder(this)
            .setContentType("image/*")
            .setShareFileUri(
                TalkiFileProvider.getUriForFile(
                    this,
                    cacheDir.absolutePath + "/share.png"
                )
            )
            .build()
            .shareBySystem()
    }

    /**
     * Each share writes to the same cache path, so the newest image replaces the last one. The
     * package name narrows the share to that app.
     */
    private fun shareChat(chatMsgShareFragment: ChatMsgShareFragment, packageName: String) {
        BitmapUtil.saveBitmap(
            BitmapUtil.getDownscaledBitmapForView(
                chatMsgShareFragment.requireView().findViewById(R.id.ll_share)
            ),
            File(cacheDir.absolutePath + "/share.png")
        )
        // The URI comes from the app's FileProvider subclass, which lets the receiving app read a
        // file kept in private cache storage.
        Share2.Builder(this)
            .setContentType("image/*")
            .setPackageName(packageName)
            .setShareFileUri(
                TalkiFileProvider.getUriForFile(
                    this,
                    cacheDir.absolutePath + "/share.png"
                )
            )
            .build()
            .shareBySystem()
    }

    override fun initViewBinding(): ActivityChatMsgShareBinding {
        return ActivityChatMsgShareBinding.inflate(layoutInflater)
    }
}
