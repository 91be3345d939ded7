/*
 * Builds the image prompt screen: three tabs switch which label is selected and show the two
 * option rows only for the first tab, two drop-down edit fields start filled with model and VAE
 * names, and the generate button checks the prompt and membership before opening the result
 * screen. initView calls select(0) first, so the screen opens on tab 0 with ll0 and ll1 visible.
 */
package com.fenvivel.aichat.ui.img

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvivel.aichat.adaper.DropEditTextAdapter
import com.fenvivel.aichat.databinding.FragmentImageGenerateBinding
import com.fenvivel.aichat.helper.UserInfoHelper
import com.fenvivel.aichat.ui.my.OpenVipActivity
import com.fenvivel.aichat.widget.TipDialog
import com.fenvivel.base.util.dp2px
import com.fenvivel.base.util.setSafeClickListener
import com.fenvivel.base.util.startActivity
import com.fenvivel.base.util.toastShort
import com.fenvivel.base.viewbinding.ViewBindingFragment

class ImageGenerateFragment :
    ViewBindingFragment<FragmentImageGenerateBinding>() {
    val TAG: String = "ImageGenerateFragment"
    override fun initView() {
        select(0)
        binding.tv0.setOnClickListener { select(0) }
        binding.tv1.setOnClickListener { select(1) }
        binding.tv2.setOnClickListener { select(2) }

        binding.spinnerBigMX.drawableTouchOffsetX = 1000.dp2px(requireContext())
        // The starting text is the first adapter entry, so the field shows a listed choice before
        // the list is opened.
        binding.spinnerBigMX.setText("anything-v5-PrtRE")
        binding.spinnerBigMX.setAdapter(
            DropEditTextAdapter(
                arrayListOf(
                    "anything-v5-PrtRE",
                    "meinamix_meinaV10",
                    "counterfeitV30",
                    "chilloutmix_Ni",
                    "dreamshaper_631BakedVae",
                ),
                requireContext()
            )
        )
        binding.spinnerVae.drawableTouchOffsetX =
            1000.dp2px(requireContext())
        // The first VAE entry is also the text shown by default.
        binding.spinnerVae.setText("无")
        binding.spinnerVae.setAdapter(
            DropEditTextAdapter(
                arrayListOf("无", "animevae", "vae-ft-mse-840000"),
                requireContext()
            )
        )

        binding.tvGenerate.setSafeClickListener {
            var msg = binding.editTsc.text.toString()
            // An empty prompt stops here with a toast; text made only of spaces is not empty and
            // passes.
            if (msg.isEmpty()) {
                toastShort("请输入提示词")
                return@setSafeClickListener
            }
            // Only users for whom UserInfoHelper.yongjiuVip() returns true reach the result screen
            // with the prompt; everyone else gets a TipDialog whose confirm callback opens
            // OpenVipActivity.
            if (UserInfoHelper.yongjiuVip()) {
                ImageResultActivity.startActivity(requireContext(), msg)
            } else {
                TipDialog(
                    requireContext(),
                    "温馨提示",
                    "绘画功能为永久会员独享，请开通永久会员后享受该功能!",
                    "立即前往开通会员！",
                    call = {
                        startActivity(OpenVipActivity::class.java)
                    },).show()
            }

        }


    }

    /**
     * Clears all three tabs and then selects the one for p, so exactly one tab is selected for p
     * in 0..2 and none for any other value; ll0 and ll1 show only when p is 0, so select(2) hides
     * both.
     */
    private fun select(p: Int) {
        binding.tv0.isSelected =false
        binding.tv1.isSelected =false
        binding.tv2.isSelected =false
        when(p){
            0-> binding.tv0.isSelected =true
            1-> binding.tv1.isSelected =true
            2-> binding.tv2.isSelected =true
        }
        if (p==0){
            binding.ll0.visibility = View.VISIBLE
            binding.ll1.visibility = View.VISIBLE
        }else{
            binding.ll0.visibility = View.GONE
            binding.ll1.visibility = View.GONE
        }
    }

    /**
     * Inflates the layout with the single-argument inflate, so the view is not attached to
     * container here.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentImageGenerateBinding {
        return FragmentImageGenerateBinding.inflate(layoutInflater)
    }

}
