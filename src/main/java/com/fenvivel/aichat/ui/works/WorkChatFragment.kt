/*
 * Runs a chat list in which each request goes to WorkChatViewModel and the answer is shown live in
 * a ChatMsgView placed as the adapter's bottom view. generate() sets the type id, the header
 * messages and the start index, then realSendMsg adds a Wait row and calls generatorChatDetail.
 * When talkDataLiveData emits, the Wait row is replaced by the ChatMsgView; its completeCall
 * stores the answer as an AI row, and its stopCall only removes the view. While chatMsgView is
 * non-null, canSend is false, so a new send waits for the current answer to finish. Selection mode
 * gathers rows in a TreeMap keyed by adapter position, which copy and share then use.
 */
package com.fenvivel.aichat.ui.works

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvivel.aichat.R
import com.fenvivel.aichat.adaper.ChatMsgAdapter
import com.fenvivel.aichat.databinding.FragmentWorkChatBinding
import com.fenvivel.aichat.helper.AvatarHelper
import com.fenvivel.aichat.helper.ForbiddenWordHelper
import com.fenvivel.aichat.ui.chat.ChatMsgShareActivity
import com.fenvivel.aichat.ui.chat.ChatMsgView
import com.fenvivel.aichat.ui.chat.EditInputFragment
import com.fenvivel.aichat.ui.my.OpenVipActivity
import com.fenvivel.aichat.ui.works.vm.WorkChatViewModel
import com.fenvivel.aichat.widget.TipDialog
import com.fenvivel.base.bean.ChatAction
import com.fenvivel.base.bean.ChatMsgData
import com.fenvivel.base.bean.ChatType
import com.fenvivel.base.bean.SendMsgBean
import com.fenvivel.base.bean.createAiChat
import com.fenvivel.base.bean.createExpandChat
import com.fenvivel.base.bean.createTipChat
import com.fenvivel.base.bean.createUserChat
import com.fenvivel.base.bean.createUserInvalidChat
import com.fenvivel.base.bean.createWaitChat
import com.fenvivel.base.util.AndroidUtil
import com.fenvivel.base.util.ClipboardUtils
import com.fenvivel.base.util.dp2px
import com.fenvivel.base.util.setSafeClickListener
import com.fenvivel.base.util.startActivity
import com.fenvivel.base.util.toastShort
import com.fenvivel.base.util.tryCatch
import com.fenvivel.base.view.FragmentHelper
import com.fenvivel.base.viewbinding.ViewBindingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkChatFragment : ViewBindingFragment<FragmentWorkChatBinding>() {

    /**
     * Set in initRv and read through chatMsgAdapter, whose getter throws if it is read before
     * initRv runs.
     */
    private var _chatMsgAdapter: ChatMsgAdapter? = null
    /**
     * Non-null while an answer is shown in the bottom view, which blocks canSend; stopCall,
     * completeCall and onHide reset it to null.
     */
    private var chatMsgView: ChatMsgView? = null
    /**
     * Index in chatMsgDataList where the current generation began. If the list holds 5 rows when
     * generate() runs, it becomes 5, and createMsgBeans sends only rows 5 onward.
     */
    private var currentMsgStartIndex = 0
    private var editInputFragment: EditInputFragment? = null

    private val viewModel by viewModels<WorkChatViewModel> { ViewModelProvider.NewInstanceFactory() }

    /**
     * Sent ahead of every conversation slice; generate() replaces its contents.
     */
    private val headerBody = java.util.ArrayList<SendMsgBean>()
    private var typeId = ""
    /**
     * The adapter is given this same list, so it shows whatever is changed here once
     * notifyDataSetChanged runs.
     */
    private var chatMsgDataList = java.util.ArrayList<ChatMsgData>()
    /**
     * Sorted by position, so copy and share follow list order rather than the order of taps.
     */
    private val selectChatMsgList = java.util.TreeMap<Int, ChatMsgData>()

	/**
	 * Order matters: the input fragment must exist before its listeners are set, and initRv
	 * creates the adapter that the later steps use.
	 */
	override fun initView() {
		editInputFragment = FragmentHelper(
			childFragmentManager,
			R.id.fl_work_input,
			"editInputFragment"
		) {
			EditInputFragment()
		}.showFragment()
		initRv()
		initSelectMsg()
		initEvent()
		initEditInputFragment()
	}

	private fun initEvent() {
		// Null emissions are ignored. If the last row is Wait, it is dropped in favour of a
		// ChatMsgView that shows the streamed answer.
		viewModel.talkDataLiveData.observe(this){
			if (_binding == null){
				return@observe
			}
			if (it != null){
				if (chatMsgDataList.isNotEmpty()){
					val lastMsg = chatMsgDataList.last()

					if (lastMsg.type == ChatType.Wait){

						// Later emissions reuse the existing bottom view instead of building a
						// second one.
						if (chatMsgAdapter.bottomView == null) {
							chatMsgView = ChatMsgView(
								requireContext(),
								it,
								needScrollBy = {
									if (_binding != null) {
										// Posted so the scroll runs after the new content has been
										// laid out.
										binding.rvChat.post {
											binding.rvChat.scrollBy(0, it)
										}
									}
								},
								stopCall = {
									lifecycle.coroutineScope.launch(Dispatchers.Main) {
										if (_binding == null){
											return@launch
										}
										chatMsgView = null
										chatMsgAdapter.bottomView = null
										chatMsgAdapter.notifyDataSetChanged()
										binding.rvChat.apply {
											scrollBy(0, 40.dp2px(requireContext()))
										}
									}
								},
								completeCall = {
									lifecycle.coroutineScope.launch(Dispatchers.Main) {

										if (_binding == null){
											return@launch
										}
										// Turns the finished text into an AI row before the bottom
										// view is removed, so the answer stays in the list and
										// goes into later createMsgBeans requests.
										val data = createAiChat(it)
										this@WorkChatFragment.chatMsgDataList.add(data)
										viewModel.safeSpeak(data.msg)
										sendTip("您可继续通过输入框发送消息让我调整答案，或者要求我进行更详尽的解答。")
										chatMsgView = null
										chatMsgAdapter.bottomView = null
										chatMsgAdapter.notifyDataSetChanged()
										binding.rvChat.apply {
											scrollBy(0, 40.dp2px(requireContext()))
										}
									}
								}
							)
							chatMsgAdapter.bottomView = chatMsgView!!.getCreateView()
						}
						// Runs even when a bottom view already existed, so no Wait row stays
						// behind the live answer.
						this@WorkChatFragment.chatMsgDataList.remove(lastMsg)
					}

				}

				chatMsgAdapter.notifyDataSetChanged()
			}
		}
	}

	fun stopTalk() {
		viewModel.stopTalk()
	}

	private fun initEditInputFragment() {
		editInputFragment?.let {
			it.msgListener = { message, callBack ->
				sendMsg(message, callBack)
			}
			it.errorListener = { e ->
				toastShort(e)
			}
			// The input fragment asks this to decide whether sending is allowed.
			it.sendEnable = { canSend() }
		}
	}

	/**
	 * Keeps at most one trailing tip by replacing a tip in the last row. Does nothing on an empty
	 * list.
	 */
	private fun sendTip(string: String) {
		if (_binding == null) return
		if (chatMsgDataList.size > 0) {
			if (chatMsgDataList.last().type == ChatType.Tip) {
				chatMsgDataList.removeLast()
			}
			chatMsgDataList.add(createTipChat(string))
			chatMsgAdapter.notifyDataSetChanged()
			binding.rvChat.scrollToPosition(chatMsgDataList.size)
		}
	}

	private fun sendMsg(string: String) {
		sendMsg(createUserChat(string))
	}

	/**
	 * Forbidden text is shown as an invalid user row with a tip and is never sent to the
	 * generator. callBack runs only after checkTalk passes.
	 */
	private fun sendMsg(string: String, callBack: () -> Unit) {
		checkTalk {
			if (ForbiddenWordHelper.forbidden(string)) {
				sendUserInvalid(string)
				sendTip("抱歉，您的问题超出了我的知识范围。")
			} else {
				sendMsg(string)
			}
			callBack()
		}
	}

	fun sendUserInvalid(text: String) {
		chatMsgDataList.add(createUserInvalidChat(text))
		chatMsgAdapter.notifyDataSetChanged()
		binding.rvChat.scrollToPosition(chatMsgDataList.size)
	}

	private fun expandDiscussion() {
		checkTalk {
			sendMsg(createExpandChat())
		}
	}

	/**
	 * canSend is checked before the asynchronous checkGenorator and again in its callback, because
	 * an answer may have started in the meantime. A false result leads to noFreeTalk.
	 */
	fun checkTalk(canTalkCallBack: () -> Unit) {
		if (canSend()) {
			viewModel.checkGenorator {
				if (it) {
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
	 * Looks for the last plain user row (action None). With start 5 and that row at 7, the text is
	 * sent again as a new row; at 5 or below, or when no such row exists (last throws and tryCatch
	 * handles it), the current slice is generated again.
	 */
	private fun thinkAgain() {// 重新创作
		if (chatMsgDataList.isNotEmpty()) {
			tryCatch({
				val lastUserMsg = chatMsgDataList.last {
					it.type == ChatType.User && it.action == ChatAction.None
				}
				if (chatMsgDataList.indexOf(lastUserMsg) > currentMsgStartIndex) {
					val newMsg = createUserChat(lastUserMsg.msg)
					checkTalk {
						sendMsg(newMsg)
					}
				} else {
					checkTalk {
						realSendMsg()
					}
				}
			}) { _: Exception ->
				checkTalk {
					realSendMsg()
				}
			}
		}
	}

	/**
	 * Shows the membership dialog only when the network is up; without a network it shows a
	 * network toast instead.
	 */
	private fun noFreeTalk() {
		requireContext().let {
			if (AndroidUtil.checkNetWorkEnable(it)) {
				val tipDialog = TipDialog(
					it,
					"温馨提示",
					"您的免费次数已用完，请开通会员后继续享受该功能！",
					"立即前往开通会员！"
				) {
					startActivity(OpenVipActivity::class.java)
				}
				tipDialog.show()
				toastShort("免费次数已用完")
			} else {
				toastShort("网络不可用,请检查网络")
			}
		}
	}

	private fun isTalkingTip() {
		toastShort("正在聊天中...")
	}

	/**
	 * Checks canSend again inside the coroutine before it adds the row and sends.
	 */
	private fun sendMsg(msg: ChatMsgData) {
		lifecycle.coroutineScope.launch {
			if (canSend()) {
				chatMsgDataList.add(msg)
				realSendMsg()
			}
		}
	}

	/**
	 * Adds the Wait row before taking the message snapshot; createMsgBeans keeps only AI and User
	 * rows, so the Wait row is not sent. On success the result goes to chatMsgView.onComplete, and
	 * on failure a tip is added and onStop runs.
	 */
	private fun realSendMsg() {
		val newMsg = createWaitChat()  // 加载中的动画
		chatMsgDataList.add(newMsg)
		chatMsgAdapter.notifyDataSetChanged()
		binding.rvChat.scrollToPosition(chatMsgDataList.size)
		val list = createMsgBeans()
		viewModel.generatorChatDetail(typeId, list, {
			toastShort(it)
		}) { success, result ->
			if (_binding == null) return@generatorChatDetail
			// Removes Wait only if it is still last, since talkDataLiveData may already have
			// removed it.
			if (success && result != null) {
				if (chatMsgDataList.size > 0) {
					val lastMsg = chatMsgDataList.last()  // 删除加载中动画
					if (lastMsg.type == ChatType.Wait) {
						chatMsgDataList.remove(lastMsg)
					}
				}
				chatMsgView?.onComplete(result)
			} else {
				if (chatMsgDataList.isNotEmpty()) {
					val lastMsg = chatMsgDataList.last()  // 删除加载中动画
					if (lastMsg.type == ChatType.Wait) {
						chatMsgDataList.remove(lastMsg)
					}
				}
				sendTip("抱歉，您的问题超出了我的知识范围。")
				chatMsgView?.onStop()
			}
			chatMsgAdapter.notifyDataSetChanged()
		}
	}

	/**
	 * Builds the request from the header plus the AI and User rows from the start index onward;
	 * rows of other types such as Tip and Wait are left out. A negative start is treated as 0.
	 */
	private fun createMsgBeans(): java.util.ArrayList<SendMsgBean> {
		var start = currentMsgStartIndex
		if (start < 0) {
			start = 0
		}
		val list = java.util.ArrayList<SendMsgBean>()
		list.addAll(headerBody)
		for (i in start until chatMsgDataList.size) {
			val item = chatMsgDataList[i]
			if (item.type == ChatType.AI) {
				list.add(SendMsgBean.createAi(item.msg))
			}
			if (item.type == ChatType.User) {
				list.add(SendMsgBean.createUser(item.msg))
			}
		}
		return list
	}

	/**
	 * Setting the start to the current size keeps earlier conversations in the list out of this
	 * request.
	 */
	fun generate(id: String, header: List<SendMsgBean>) {
		this.typeId = id
		currentMsgStartIndex = chatMsgDataList.size
		headerBody.clear()
		headerBody.addAll(header)
		realSendMsg()
	}

	/**
	 * Stops the view model and detaches the live view, which makes canSend true again.
	 */
	fun onHide() {
		viewModel.onStop()
		chatMsgAdapter.bottomView = null
		chatMsgView = null
	}

	private fun canSend(): Boolean {
		return viewModel.canSendMsg() && chatMsgView == null
	}

	private val chatMsgAdapter: ChatMsgAdapter
		get() = _chatMsgAdapter!!

	/**
	 * Clears each row's isSelect flag before emptying the map, so the adapter does not keep
	 * showing them as selected.
	 */
	private fun clearSelectChatMsgList() {
		selectChatMsgList.forEach { (_, value) ->
			value.isSelect = false
		}
		selectChatMsgList.clear()
	}

	private fun initRv() {
		binding.rvChat.layoutManager = LinearLayoutManager(requireContext())
		_chatMsgAdapter = ChatMsgAdapter(chatMsgDataList, requireContext())
		binding.rvChat.adapter = chatMsgAdapter
		val recycledViewPool = RecyclerView.RecycledViewPool()
		// A pool size of 0 for view type 66 means views of that type are never reused.
		recycledViewPool.setMaxRecycledViews(66, 0)
		binding.rvChat.setRecycledViewPool(recycledViewPool)
		chatMsgAdapter.copyListener = { chatMsgBean, index ->
			ClipboardUtils.copyText(chatMsgBean.msg, requireContext())
			toastShort("复制成功")
		}

		chatMsgAdapter.startSelectListener = { chatMsgBean, index ->
			// 开启选择模式 底部显示 选择复制 生成分享图
			clearSelectChatMsgList()
			chatMsgAdapter.isSelect = true
			setBottomSate(1)
		}

		chatMsgAdapter.selectListener = { chatMsgBean, index, select ->
			chatMsgBean.isSelect = select
			if (select) {
				// Keyed by index, so selecting the same row again replaces its entry.
				selectChatMsgList[index] = chatMsgBean
			} else {
				selectChatMsgList.remove(index)
			}
		}

		chatMsgAdapter.shareListener = { chatMsgData, index ->
			ChatMsgShareActivity.startActivity(
				requireActivity(),
				arrayListOf(chatMsgData),
				AvatarHelper.getAvatar()
			)
		}

		chatMsgAdapter.voiceListener = { chatMsgData, index ->
			viewModel.speak(chatMsgData.msg)
		}

		chatMsgAdapter.expandDiscussionListener = { _, _ ->
			expandDiscussion()
		}

		chatMsgAdapter.thinkAgainListener = { _, _ ->
			thinkAgain()
		}
		binding.rvChat.post {
			binding.rvChat.scrollToPosition(chatMsgDataList.size)
		}
	}


	private fun initSelectMsg() {
		binding.tvSelectMsgCancel.setOnClickListener {
			chatMsgAdapter.isSelect = false
			setBottomSate(0)
		}

		binding.tvSelectMsgCopy.setOnClickListener {
			val stringBuilder = StringBuilder()
			// Joins the selected rows in position order, adding a newline after each one.
			selectChatMsgList.forEach { (_, value) ->
				stringBuilder.append(value.msg).append("\n")
			}
			ClipboardUtils.copyText(stringBuilder.toString(), context)
			toastShort("复制完成")
		}

		binding.tvSelectMsgShare.setSafeClickListener {
			val arrayList = arrayListOf<ChatMsgData>()
			arrayList.addAll(selectChatMsgList.values)
			ChatMsgShareActivity.startActivity(
				requireActivity(),
				arrayList,
				AvatarHelper.getAvatar()
			)
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		viewModel.onDestroy()
	}

	private fun editInputVisibility(isShow: Boolean) {
		editInputFragment?.editInputVisibility(isShow)
	}

	/**
	 * Hides both bars first; 0 shows the input, 1 shows the selection bar, and any other value
	 * leaves both hidden.
	 */
	private fun setBottomSate(state: Int) {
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

	override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentWorkChatBinding.inflate(layoutInflater)

}
