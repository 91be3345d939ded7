/*
 * Shows a contact list screen. initView wires the back button and immersion bar, then calls addKf
 * once per entry. Each call inflates a row, fills in its name and number, and appends it to
 * binding.llList.
 */
package com.fenvivel.aichat.ui.my

import android.os.Bundle
import android.view.LayoutInflater
import com.gyf.immersionbar.ImmersionBar
import com.fenvivel.aichat.R
import com.fenvivel.aichat.databinding.ActivityLxkfactivityBinding
import com.fenvivel.aichat.databinding.ItemLxkfBinding
import com.fenvivel.base.util.ClipboardUtils
import com.fenvivel.base.util.toastShort
import com.fenvivel.base.viewbinding.ViewBindingActivity

class LXKFActivity : ViewBindingActivity<ActivityLxkfactivityBinding>(){
    override fun initView(savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { finish() }
        ImmersionBar.with(this).keyboardEnable(true).init()
        addKf("客服-阿狸","10000001")
        addKf("客服-小猫","10000002")
    }

    private fun addKf(kfName:String,qq:String){
        // 创建客服项布局
        val inflater = LayoutInflater.from(this)
        // attachToRoot is false, so the row takes llList's layout params without being added yet;
        // addView at the end adds it exactly once.
        val itemView = inflater.inflate(R.layout.item_lxkf, binding.llList, false)
        // This local binding shadows the activity's binding, so the last line reaches the list
        // through this.binding.
        val binding = ItemLxkfBinding.bind(itemView)
        binding.tvCopy.setOnClickListener {
            // Each row copies the number captured for its own call.
            ClipboardUtils.copyText(qq, this)
            this.toastShort("已复制")
        }
        binding.tvQq.text=qq
        binding.tvKfName.text=kfName
        this.binding.llList.addView(itemView)
    }

    override fun initViewBinding(): ActivityLxkfactivityBinding =
       ActivityLxkfactivityBinding.inflate(layoutInflater)
}
