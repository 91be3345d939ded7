package com.fenvivel.base.viewbinding

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.fenvivel.base.activityProxy.PluginFragmentActivity

/**
 * Plugin run by LifeFragmentActivity whose content is the root of the binding from
 * [initViewBinding]. Built by reflection, so subclasses keep a no-argument constructor.
 */
abstract class ViewBindingPluginActivity<VB : ViewBinding> : PluginFragmentActivity() {

    lateinit var binding: VB

    abstract fun initViewBinding(layoutInflater: LayoutInflater): VB

    /** Runs in onCreate once the content view is set. */
    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = initViewBinding(activity.layoutInflater)
        setContentView(binding.root)
        initView(savedInstanceState)
    }
}
