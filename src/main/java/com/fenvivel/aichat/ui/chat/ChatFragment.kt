/*
 * Shows a chat conversation in a RecyclerView whose adapter shares the local chatMsgDataList, and
 * sends messages through ChatViewModel. A send goes through checkTalk, which asks the view model
 * whether talking is allowed; realsendMsg then appends the message and a wait item, builds the
 * context with createMsgBeans and calls viewModel.send. When talkDataLiveData fires while the wait
 * item is last, a ChatMsgView becomes the adapter's bottom view, and its callbacks later append
 * the AI reply or drop the view. While chatMsgView is non-null, canSend is false and new sends are
 * blocked. Adapter listeners also drive copy, share, voice and multi-select, and the selection bar
 * replaces the parent's input bar.
 */
package com.fenvivel.aichat.ui.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvivel.aichat.adaper.ChatMsgAdapter
import com.fenvivel.aichat.databinding.FragmentChatBinding
import com.fenvivel.aichat.helper.AvatarHelper
import com.fenvivel.aichat.helper.ChatMsgMapHelper
import com.fenvivel.aichat.helper.ForbiddenWordHelper
import com.fenvivel.aichat.ui.chat.vm.ChatViewModel
import com.fenvivel.aichat.widget.TipDialog
import com.fenvivel.base.bean.ChatAction
import com.fenvivel.base.bean.ChatMsgData
import com.fenvivel.base.bean.ChatType
import com.fenvivel.base.bean.SendMsgBean
import com.fenvivel.base.bean.createAiChat
import com.fenvivel.base.bean.createExpandChat
import com.fenvivel.base.bean.createSelfIntroductionChat
import com.fenvivel.base.bean.createTipChat
import com.fenvivel.base.bean.createUserChat
import com.fenvivel.base.bean.createUserInvalidChat
import com.fenvivel.base.bean.createWaitChat
import com.fenvivel.base.bean.createDefaultQuestionChat
import com.fenvivel.base.util.AndroidUtil
import com.fenvivel.base.util.ClipboardUtils
import com.fenvivel.base.util.dp2px
import com.fenvivel.base.util.setSafeClickListener
import com.fenvivel.base.util.startActivity
import com.fenvivel.base.util.toastShort
import com.fenvivel.base.util.tryCatch
import com.fenvivel.base.viewbinding.ViewBindingFragment
import com.fenvivel.aichat.activity.MainActivity
import com.fenvivel.aichat.ui.my.OpenVipActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.TreeMap

class ChatFragment : ViewBindingFragment<FragmentChatBinding>() {
    val TAG = "ChatFragment"
    /**
     * NewInstanceFactory builds ChatViewModel through its no-argument constructor, scoped to this
     * fragment.
     */
    private val viewModel by viewModels<ChatViewModel> { ViewModelProvider.NewInstanceFactory() }
    /**
     * The adapter holds this same list, so every add or remove here must be followed by
     * notifyDataSetChanged for the screen to match.
     */
    private val chatMsgDataList = arrayListOf<ChatMsgData>()
    private var _chatMsgAdapter: ChatMsgAdapter? = null
    /**
     * Only valid after initRv has set _chatMsgAdapter; any earlier access throws on the !!.
     */
    private val chatMsgAdapter
        get() = _chatMsgAdapter!!

    /**
     * initRv must run before initEvent, because the observers use chatMsgAdapter.
     */
    override fun initView() {
        viewModel.initData(requireContext())
        initRv()
        initSelectMsg()
        initEvent()
    }


    private fun initEvent() {
        // Each emission rebuilds the list from scratch. Both fixed items are inserted at index 0,
        // the introduction last, so with both set and stored [u, a] the result is [intro,
        // question, u, a].
        viewModel.chatMsgListLiveData.observe(this) { list ->
            chatMsgDataList.clear()
            list?.let {
                chatMsgDataList.addAll(it)
            }
            if (AvatarHelper.getAvatar().defaultQuestion.isNotEmpty()) {
                chatMsgDataList.add(0, createDefaultQuestionChat(AvatarHelper.getAvatar().defaultQuestion))
            }
            if (AvatarHelper.getAvatar().jieshao.isNotEmpty()) {
                // the self introduction always stays on top
                chatMsgDataList.add(0, createSelfIntroductionChat(AvatarHelper.getAvatar().jieshao))
            }
            chatMsgAdapter.notifyDataSetChanged()
            // The scroll is posted so it runs after the adapter change is laid out; _binding is
            // read nullably because the view may be gone by then.
            _binding?.rvChat?.post {
                _binding?.rvChat?.scrollToPosition(chatMsgDataList.size)
            }
        }


        // Streaming updates only take effect while the wait item is last; otherwise the list is
        // just redrawn.
        viewModel.talkDataLiveData.observe(this) { list ->
            if (null != list) {
                if (chatMsgDataList.isNotEmpty()) {
                    val chatMsgData = chatMsgDataList.last()
                    if (chatMsgData.type == ChatType.Wait) {
                        // replace the waiting item with the streaming reply view
                        if (null == chatMsgAdapter.bottomView) {
                            // The first callback scrolls by the given dy, the second drops the
                            // streaming view without a reply, and the third receives the final
                            // answer, stores it as an AI message, saves it and speaks it.
                            chatMsgView = ChatMsgView(requireContext(), list, { dy ->
                                binding.rvChat.post {
                                    binding.rvChat.scrollBy(0, dy)
                                }
                            }, {
                                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                                    chatMsgView = null
                                    chatMsgAdapter.bottomView = null
                                    chatMsgAdapter.notifyDataSetChanged()
                                    binding.rvChat.scrollBy(0, 40.dp2px(requireContext()))
                                }
                            }, { answer ->
                                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                                    val aiMsg = createAiChat(answer)
                                    chatMsgDataList.add(aiMsg)
                                    ChatMsgMapHelper.getChatMsgHelper().add(requireContext(), aiMsg)
                                    viewModel.safeSpeak(aiMsg.msg)
                                    chatMsgView = null
                                    chatMsgAdapter.bottomView = null
                                    chatMsgAdapter.notifyDataSetChanged()
                                    binding.rvChat.scrollBy(0, 40.dp2px(requireContext()))
                                }
                            })
                            chatMsgAdapter.bottomView = chatMsgView!!.getCreateView()
                        }
                        // Once the wait item is removed, later talk data no longer finds Wait
                        // last, so no second ChatMsgView is created for the same reply.
                        chatMsgDataList.remove(chatMsgData)
                    }


                }
                chatMsgAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Appends and scrolls at once; unlike a successful send, nothing is saved through
     * ChatMsgMapHelper.
     */
    fun sendUserInvalid(text: String) {
        chatMsgDataList.add(createUserInvalidChat(text))
        chatMsgAdapter.notifyDataSetChanged()
        binding.rvChat.scrollToPosition(chatMsgDataList.size)
    }

    fun sendTip(text: String) {
        chatMsgDataList.add(createTipChat(text))
        chatMsgAdapter.notifyDataSetChanged()
        binding.rvChat.scrollToPosition(chatMsgDataList.size)
    }

    internal fun createSendMsg(text: String) {
        val chatData = createUserChat(text)

        realsendMsg(chatData)
    }

    var chatMsgView: ChatMsgView? = null
    /**
     * callBack runs only when checkTalk lets the message through, for both the forbidden and the
     * normal path; when sending is blocked it is never called.
     */
    fun sendMsg(text: String, callBack: () -> Unit) {
        checkTalk {
            if (ForbiddenWordHelper.forbidden(text)) {
                // forbidden words are shown as invalid and never sent
                sendUserInvalid(text)
                sendTip("\u62b1\u6b49\uff0c\u60a8\u7684\u95ee\u9898\u8d85\u51fa\u4e86\u6211\u7684\u77e5\u8bc6\u8303\u56f4\u3002")
            } else {
                createSendMsg(text)
            }
            callBack()
        }
    }

    /**
     * The expand item is not of type User, so realsendMsg leaves its type unchanged.
     */
    private fun expandDiscussion() {
        checkTalk {
            realsendMsg(createExpandChat())
        }
    }

    /**
     * A cheap local check runs first, then the view model's asynchronous check. A false answer
     * leads to noFreeTalk, and a busy state at either step leads to the talking toast.
     */
    private fun checkTalk(canTalkCallBack: () -> Unit) {
        if (canSend()) {
            viewModel.checkTalk {
                if (it) {
                    // state may have changed while checking
                    if (canSend()) {
                        canTalkCallBack()
                    } else {
                        isTalkingTip()

                    }
                } else {
                    noFreeTalk()

                }
            }

        } else {
            isTalkingTip()

        }
    }

    /**
     * last with a predicate throws NoSuchElementException when no plain user message exists, which
     * is why it sits inside tryCatch. A fresh user message is built, so the old item stays where
     * it is.
     */
    private fun thinkAgain() {
        if (chatMsgDataList.isNotEmpty()) {
            tryCatch {
                // resend the latest plain user message
                val chatMsgData = chatMsgDataList.last {
                    it.type == ChatType.User && it.action == ChatAction.None
                }
                val newMsg = createUserChat(chatMsgData.msg)
                checkTalk {
                    realsendMsg(newMsg)
                }
            }
        }
    }


    /**
     * Without a network only a toast is shown. Otherwise checkGenorator picks the dialog: true
     * offers a jump inside MainActivity, false offers OpenVipActivity and also shows a toast.
     */
    private fun noFreeTalk() {
        if (AndroidUtil.checkNetWorkEnable(requireContext())) {
            viewModel.checkGenorator {
                if (it) {
                    TipDialog(
                        requireContext(),
                        "\u6e29\u99a8\u63d0\u793a",
                        "\u60a8\u7684\u514d\u8d39\u5bf9\u8bdd\u804a\u5929\u6b21\u6570\u5df2\u7528\u5b8c\uff0c\u53ef\u524d\u5f80\u4f53\u9a8c\u521b\u610f\u5de5\u5177\uff01",
                        "\u7acb\u5373\u524d\u5f80\uff01"
                    ) {
                        // The position switch only happens when the host activity is MainActivity.
                        if (activity is MainActivity) {
                            (activity as MainActivity).setSelectPosition(3)
                        }
                    }.show()
                } else {
                    TipDialog(
                        requireContext(),
                        "\u6e29\u99a8\u63d0\u793a",
                        "\u60a8\u7684\u514d\u8d39\u6b21\u6570\u5df2\u7528\u5b8c\uff0c\u8bf7\u5f00\u901a\u4f1a\u5458\u540e\u7ee7\u7eed\u4eab\u53d7\u8be5\u529f\u80fd\uff01",
                        "\u7acb\u5373\u524d\u5f80\u5f00\u901a\u4f1a\u5458\uff01"
                    ) {
                        startActivity(OpenVipActivity::class.java)
                    }.show()
                    toastShort("\u514d\u8d39\u6b21\u6570\u5df2\u7528\u5b8c")
                }
            }
        } else {
            toastShort("\u7f51\u7edc\u4e0d\u53ef\u7528,\u8bf7\u68c0\u67e5\u7f51\u7edc")
        }

    }

    private fun isTalkingTip() {
        toastShort("\u6b63\u5728\u804a\u5929\u4e2d...")
    }

    /**
     * canSend is checked again inside the coroutine, because state can change between checkTalk
     * and this launch.
     */
    internal fun realsendMsg(chatData: ChatMsgData) {
        lifecycle.coroutineScope.launch {
            if (canSend()) {
                chatMsgDataList.add(chatData)
                val waitData = createWaitChat()
                chatMsgDataList.add(waitData)
                chatMsgAdapter.notifyDataSetChanged()
                binding.rvChat.scrollToPosition(chatMsgDataList.size)
                // The context is built before the type change below; if it were built after, the
                // new message would be UserInvalid and createMsgBeans would skip it.
                val msgBeans = createMsgBeans()
                // stays invalid until the reply succeeds
                if (chatData.type == ChatType.User) {
                    chatData.type = ChatType.UserInvalid
                }
                // The first callback only shows error text; the second reports the result.
                viewModel.send(msgBeans, { msg ->
                    toastShort(msg)
                }) { isOk, msg ->
                    if (isOk && msg != null && chatMsgDataList.isNotEmpty()) {
                        // Only on success does the message return to User and get saved. On
                        // failure it stays UserInvalid and unsaved, so later contexts and
                        // thinkAgain skip it.
                        if (chatData.type == ChatType.UserInvalid) {
                            chatData.type = ChatType.User
                        }
                        ChatMsgMapHelper.getChatMsgHelper().add(requireContext(), chatData)
                        // The wait item is removed only if it is still last. chatMsgView may be
                        // null if no talk data arrived, in which case onComplete is skipped.
                        val waitMsg = chatMsgDataList.last()
                        if (waitMsg.type == ChatType.Wait) {
                            chatMsgDataList.remove(waitMsg)
                        }
                        chatMsgView?.onComplete(msg)
                    } else {
                        if (chatMsgDataList.isNotEmpty()) {
                            val waitMsg = chatMsgDataList.last()
                            if (waitMsg.type == ChatType.Wait) {
                                chatMsgDataList.remove(waitMsg)
                            }
                        }
                        chatMsgView?.onStop()
                        sendTip("\u62b1\u6b49\uff0c\u60a8\u7684\u95ee\u9898\u8d85\u51fa\u4e86\u6211\u7684\u77e5\u8bc6\u8303\u56f4")
                    }
                    chatMsgAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The window counts every list item, including intro, tip and wait items, which are then
     * skipped. With 14 items, offset is 4 and indices 4 to 13 are read; with 6 items, offset
     * becomes 0.
     */
    private fun createMsgBeans(): ArrayList<SendMsgBean> {
        // only the last 10 messages are sent as context
        var offset = chatMsgDataList.size - 10
        if (offset < 0) {
            offset = 0
        }
        val ret: ArrayList<SendMsgBean> = arrayListOf()
        // the avatar template goes first
        ret.add(SendMsgBean.createUser(AvatarHelper.getAvatar().template))
        for (index in offset until chatMsgDataList.size) {
            val chatMsgData = chatMsgDataList[index]
            if (chatMsgData.type == ChatType.AI) {
                ret.add(SendMsgBean.createAi(chatMsgData.msg))
            }
            if (chatMsgData.type == ChatType.User) {
                ret.add(SendMsgBean.createUser(chatMsgData.msg))

            }
        }
        return ret
    }

    /**
     * Stops an active talk first, then clears the saved messages and asks the view model to
     * refresh the chat.
     */
    fun clearChatMsg() {
        if (viewModel.isTalking) {
            viewModel.stopTalk()
        }
        ChatMsgMapHelper.getChatMsgHelper().clear(requireContext())
        viewModel.refreshChat(requireContext())

    }


    /**
     * Both the view model must allow sending and no streamed reply may be on screen.
     */
    fun canSend(): Boolean {
        return viewModel.canSendMsg() && chatMsgView == null

    }
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChatBinding {
        return FragmentChatBinding.inflate(inflater)
    }

    // selected messages, keyed by position
    private val selectChatMsgList = TreeMap<Int, ChatMsgData>()
    /**
     * Flags are reset before the map is emptied, so no item keeps a stale selected state.
     */
    private fun clearSelectChatMsgList() {
        selectChatMsgList.forEach {
            it.value.isSelect = false
        }
        selectChatMsgList.clear()
    }

    private fun showToolbar(show: Boolean) {
        if (null != parentFragment && parentFragment is ChatAiFragment) {
            (parentFragment as ChatAiFragment).showToolbar(show)
        }
    }

    private fun initRv() {
        binding.rvChat.layoutManager = LinearLayoutManager(requireContext())
        _chatMsgAdapter = ChatMsgAdapter(chatMsgDataList, requireContext())
        binding.rvChat.adapter = chatMsgAdapter
        val recycledViewPool = RecyclerView.RecycledViewPool()
        // A max of 0 means holders of view type 66 are never kept in this pool.
        recycledViewPool.setMaxRecycledViews(66, 0)
        binding.rvChat.setRecycledViewPool(recycledViewPool)
        chatMsgAdapter.copyListener = { chatMsgBean, _ ->
            ClipboardUtils.copyText(chatMsgBean.msg, requireContext())
            toastShort("\u590d\u5236\u6210\u529f")

        }
        // Entering select mode drops any earlier selection and swaps the input bar for the
        // selection bar.
        chatMsgAdapter.startSelectListener = { chatMsgBean, position ->
            clearSelectChatMsgList()
            chatMsgAdapter.isSelect = true
            setBottomSate(1)
        }
        // Keys are adapter positions, so the TreeMap hands back the selection in list order for
        // copy and share.
        chatMsgAdapter.selectListener = { chatMsgBean, position, isSelect ->
            chatMsgBean.isSelect = isSelect
            if (isSelect) {
                selectChatMsgList[position] = chatMsgBean
            } else {
                selectChatMsgList.remove(position)
            }
        }
        chatMsgAdapter.shareListener = { chatMsgBean, position ->
            ChatMsgShareActivity.startActivity(
                requireActivity(), arrayListOf(chatMsgBean), AvatarHelper.getAvatar()
            )
        }
        chatMsgAdapter.voiceListener = { chatMsg, position ->
            viewModel.speak(chatMsg.msg)
        }
        chatMsgAdapter.expandDiscussionListener = { chatMsg, position ->
            expandDiscussion()
        }
        chatMsgAdapter.thinkAgainListener = { chatMsg, position ->
            thinkAgain()
        }
        // A tapped default question goes through sendMsg with an empty callback, so it passes the
        // same checks as typed text.
        chatMsgAdapter.defaultQuestionListener = { chatMsg, position ->
            sendMsg(chatMsg.msg) {

            }
        }
        binding.rvChat.post {
            binding.rvChat.scrollToPosition(chatMsgDataList.size)
        }
    }

    /**
     * Detaching the streaming view makes canSend true again before the refresh reloads the chat.
     */
    fun notifyAvtarChange() {
        viewModel.stopTalk()
        viewModel.stopSpeak()
        chatMsgAdapter.bottomView = null
        chatMsgView = null
        viewModel.refreshChat(requireContext())
    }

    fun stopSpeak() {
        viewModel.stopSpeak()
    }


    private fun initSelectMsg() {
        // The selection map is kept here; it is only cleared when select mode starts again.
        binding.tvSelectMsgCancel.setOnClickListener {
            chatMsgAdapter.isSelect = false
            setBottomSate(0)
        }
        // Messages are joined in ascending position, each followed by a newline; with nothing
        // selected an empty string is copied.
        binding.tvSelectMsgCopy.setOnClickListener {
            val sb = StringBuilder()
            selectChatMsgList.forEach {
                sb.append(it.value.msg).append("\n")
            }

            ClipboardUtils.copyText(sb.toString(), context)
            toastShort("\u590d\u5236\u5b8c\u6210")
        }
        binding.tvSelectMsgShare.setSafeClickListener {
            val chatMsgList = selectChatMsgList.map { it.value }
            ChatMsgShareActivity.startActivity(
                requireActivity(), chatMsgList, AvatarHelper.getAvatar()
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is told at the same point the view goes away.
        viewModel.onDestroy()
    }


    private fun editInputVisibility(show: Boolean) {
        if (null != parentFragment && parentFragment is ChatAiFragment) {
            (parentFragment as ChatAiFragment).editInputVisibility(show)
        }
    }

    // 0: input bar, 1: selection bar
    private fun setBottomSate(state: Int) {
        // Both bars are hidden first, so any state other than 0 or 1 leaves both hidden.
        editInputVisibility(false)
        binding.llSelectMsg.visibility = View.GONE
        when (state) {
            0 -> {
                editInputVisibility(true)
            }

            1 -> {
                binding.llSelectMsg.visibility = View.VISIBLE
            }

        }
    }
}
