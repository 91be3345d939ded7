/*
 * Shows chat detail categories as a tab strip above a list of their items, with a child
 * WorkListFragment in the overlay container that can be faded in or out. When the fragment is
 * visible and no categories are held yet, onResume and onHiddenChanged ask the view model to load
 * them. The LiveData observer replaces the shared data list and rebuilds the strip through
 * refershData, whose selection callbacks feed the chosen category's items to the adapter. Tapping
 * an item checks the network, fetches its details and opens WorkCreateActivity.
 */
package com.fenvivel.aichat.ui.works

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvivel.aichat.R
import com.fenvivel.aichat.adaper.ChatDetailListAdapter2
import com.fenvivel.aichat.databinding.FragmentWorkBinding
import com.fenvivel.aichat.databinding.ItemWorkListFreagmentBinding
import com.fenvivel.aichat.ui.my.OpenVipActivity
import com.fenvivel.aichat.ui.works.vm.WorkViewModel
import com.fenvivel.base.bean.ChatDetail
import com.fenvivel.base.bean.ChatDetailList
import com.fenvivel.base.bean.ChatDetailListItem
import com.fenvivel.base.util.AndroidUtil
import com.fenvivel.base.util.createView
import com.fenvivel.base.util.dp2px
import com.fenvivel.base.util.startActivity
import com.fenvivel.base.util.toColor
import com.fenvivel.base.util.toastShort
import com.fenvivel.base.view.FragmentHelper
import com.fenvivel.base.view.IndicatorView
import com.fenvivel.base.view.SimpleItemDecoration
import com.fenvivel.base.viewbinding.ViewBindingFragment

class WorkFragment : ViewBindingFragment<FragmentWorkBinding>() {
    /**
     * NewInstanceFactory builds the view model reflectively, so WorkViewModel needs a no-argument
     * constructor.
     */
    private val viewModel: WorkViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }

    private lateinit var fragmentHelper: FragmentHelper<WorkListFragment>
    /**
     * Stays null until initRv runs, which is why every use goes through a safe call.
     */
    var adapter: ChatDetailListAdapter2? = null
    /**
     * Shared by the observer, which replaces its contents, and by the indicator callbacks, which
     * index it by position; its size also gates reloading.
     */
    var data = ArrayList<ChatDetailList>()

    /**
     * initRv must run before the observer can fire, so that refershData finds a non-null adapter
     * to fill.
     */
    override fun initView() {
        initRv()
        fragmentHelper = FragmentHelper(
            childFragmentManager,
            R.id.fl_work,
            "WorkListFragment"
        ) { WorkListFragment() }

        fragmentHelper.showFragment()

        viewModel.chatDetailListLiveData.observe(this) {
            // A null emission leaves the current categories and list untouched.
            if (it == null) return@observe
            data.clear()
            data.addAll(it)
            adapter?.notifyDataSetChanged()
            refershData()
        }
        binding.ivWorkVip.setOnClickListener {
            startActivity(OpenVipActivity::class.java)
        }
    }

    /**
     * Installs a fresh indicator adapter over the current data on each call. With three categories
     * the strip gets three 33dp rows, and the list shows the items of the selected one.
     */
    fun refershData() {
        binding.indicatorView.setAdapter(object : IndicatorView.IndicatorViewAdapter {
            override fun getSize(): Int = data.size
            override fun createView(position: Int, context: Context): View {
                return context.createView(R.layout.item_work_list_freagment).apply {
                    val dp33 = 33.dp2px(context)
                    layoutParams =
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp33)
                }
            }

            override fun setSelectView(position: Int, view: View) {
                val itemBinding = ItemWorkListFreagmentBinding.bind(view)
                // position indexes data directly, so it must stay below the size reported by
                // getSize.
                itemBinding.tvName.text = data[position].className
                itemBinding.tvName.setTextColor(0xffffffff.toColor())
                itemBinding.view0.visibility = View.VISIBLE
                itemBinding.llItem.background = context?.getDrawable(com.fenvivel.base.R.drawable.bg_2fff_r4)
            }

            override fun setNoSelectView(position: Int, view: View) {
                val itemBinding = ItemWorkListFreagmentBinding.bind(view)
                itemBinding.tvName.text = data[position].className
                itemBinding.tvName.setTextColor(0xAFFFFFFF.toColor())
                itemBinding.view0.visibility = View.INVISIBLE
                itemBinding.llItem.background = null
            }

            // Switching tabs only swaps the adapter's items; nothing is fetched again.
            override fun onSelect(position: Int) {
                adapter?.setChatDetailListItems(data[position].list)
            }
        })
        // Fills the list with the category at the indicator's current position, or empties it when
        // no category came.
        adapter?.setChatDetailListItems(data.getOrNull(binding.indicatorView.selectPosition)?.list ?: emptyList())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The empty check stops repeat loads once categories arrive, but an empty result triggers
        // another load on each later showing.
        if (!hidden && data.size == 0) {
            viewModel.getChatList()
        }
    }

    override fun onResume() {
        super.onResume()
        // The isHidden check skips loading while the fragment is resumed but hidden, and
        // onHiddenChanged covers that case when it is shown.
        if (!isHidden && data.size == 0) {
            viewModel.getChatList()
        }
    }


    private fun initRv() {
        binding.rvWork.layoutManager = LinearLayoutManager(requireContext())
        // Adds a 7dp inset on each of the four sides of every item.
        binding.rvWork.addItemDecoration(
            SimpleItemDecoration(
                7.dp2px(requireContext()),
                7.dp2px(requireContext()),
                7.dp2px(requireContext()),
                7.dp2px(requireContext())
            )
        )
        adapter = ChatDetailListAdapter2(context = requireContext())


        binding.rvWork.adapter = adapter

        // A tap either fetches details or, when offline, only shows a short toast.
        adapter?.itemClickListener = { chatDetailListItem ->
            val connected = AndroidUtil.checkNetWorkEnable(requireContext())
            if (connected) {
                // Navigation happens only on success with a non-null list, so a failed request
                // leaves the user on this screen with no message.
                viewModel.chatDetail(chatDetailListItem.id) { success, chatDetails ->
                    if (success && chatDetails != null) {
                        // Copies the details into an ArrayList for
                        // WorkCreateActivity.startActivity.
                        val chatDetailList: ArrayList<ChatDetail> = arrayListOf()
                        chatDetailList.addAll(chatDetails)
                        WorkCreateActivity.startActivity(
                            requireContext(),
                            chatDetailList,
                            chatDetailListItem
                        )
                    }

                }
            } else {
                toastShort("当前无网络,请检查网络")
            }

        }

    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWorkBinding {
        return FragmentWorkBinding.inflate(inflater)
    }

    fun hideWorkList() {
        // The intercept flag stays set for the whole 500 ms fade and is cleared only after the
        // container becomes invisible.
        binding.flWork.setIntercept(true)
        binding.flWork.visibility = View.VISIBLE
        binding.flWork.post {
            val animatorSet = AnimatorSet()
            val baseAlpha = ObjectAnimator.ofFloat(binding.flWork, "Alpha", 1f, 0f)
            baseAlpha.duration = 500
            animatorSet.play(baseAlpha)
            animatorSet.start()
            // The 500 ms delay matches the animator's duration, so the view is hidden once alpha
            // reaches 0.
            binding.flWork.postDelayed({
                binding.flWork.visibility = View.INVISIBLE
                binding.flWork.setIntercept(false)
            }, 500)

        }
    }

    private fun showWorkList() {
        binding.flWork.setIntercept(true)
        binding.flWork.visibility = View.VISIBLE
        // Alpha is zeroed before the posted animation starts, so the container never shows a frame
        // at full opacity before fading in.
        binding.flWork.alpha = 0f
        binding.flWork.post {
            val animatorSet = AnimatorSet()
            val baseAlpha = ObjectAnimator.ofFloat(binding.flWork, "Alpha", 0f, 1f)
            baseAlpha.duration = 500
            animatorSet.play(baseAlpha)
            animatorSet.start()
            binding.flWork.postDelayed({
                binding.flWork.visibility = View.VISIBLE
                binding.flWork.setIntercept(false)
            }, 500)

        }
    }
}
