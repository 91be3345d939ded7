/*
 * Shows a parent-supplied ChatDetailList as a three-column grid and opens the creation screen for
 * a tapped item. The adapter wraps the shared data list, so setChatDetailList refills that list in
 * place and then notifies the adapter. A tap checks the network, fetches that item's chat details
 * through the view model, and launches WorkCreateActivity only if the fetch succeeds with a
 * non-null list.
 */
package com.fenvivel.aichat.ui.works

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvivel.aichat.adaper.WorkListAdapter
import com.fenvivel.aichat.databinding.FragmentWorkListBinding
import com.fenvivel.aichat.ui.works.vm.WorkViewModel
import com.fenvivel.base.bean.ChatDetail
import com.fenvivel.base.bean.ChatDetailList
import com.fenvivel.base.bean.ChatDetailListItem
import com.fenvivel.base.util.AndroidUtil
import com.fenvivel.base.util.dp2px
import com.fenvivel.base.util.toastShort
import com.fenvivel.base.view.SimpleItemDecoration
import com.fenvivel.base.viewbinding.ViewBindingFragment

/**
 * 我的作品列表Fragment
 */
class WorkListFragment : ViewBindingFragment<FragmentWorkListBinding>() {
  /**
   * The adapter keeps this exact instance, so contents are replaced in place and the list is never
   * reassigned.
   */
  private val data = ArrayList<ChatDetailListItem>()
  private val viewModel: WorkViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }
  private var adapter: WorkListAdapter? = null
  override fun initView() {
    adapter = WorkListAdapter(data, requireContext()).apply {
      //item点击事件
      itemClickListener = {
        if (AndroidUtil.checkNetWorkEnable(requireContext())) {
          // 跳转到创作详情,自动调用接口获取详情数据
          viewModel.chatDetail(it.id) { success, chatList ->
            if (success && chatList != null) {
              // A failed fetch or a null list is dropped without any message.
              WorkCreateActivity.startActivity(
                requireContext(), ArrayList<ChatDetail>().apply {
                  addAll(chatList)
                }, it
              )
            }
          }

        } else {
          toastShort("当前无网络,请检查网络")
        }

      }
    }
    binding.rvWorkList.apply {
      layoutManager = GridLayoutManager(requireContext(), 3)
      addItemDecoration(
        SimpleItemDecoration(
          left = 6.dp2px(requireContext()),
          top = 10.dp2px(requireContext()),
          bottom = 6.dp2px(requireContext()),
          right = 10.dp2px(requireContext()),
        )
      )
      adapter = this@WorkListFragment.adapter
    }

    // The safe cast gives null when the parent is not a WorkFragment, so the click then does
    // nothing.
    binding.blurview.setOnClickListener {
      //隐藏作品列表
      (parentFragment as? WorkFragment)?.hideWorkList()
    }
  }

  /**
   * This reads binding, so call it only while the view exists; before initView the adapter is null
   * and no refresh happens.
   */
  fun setChatDetailList(item: ChatDetailList) {
    data.clear()
    binding.tvTitle.text = item.className
    data.addAll(item.list)
    adapter?.notifyDataSetChanged()
  }

  override fun getViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): FragmentWorkListBinding {
    // Inflates without the container, so no parent layout params apply.
    return FragmentWorkListBinding.inflate(inflater)
  }
}
