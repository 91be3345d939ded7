/*
 * Hosts the avatar-picking screen as a plugin activity. startActivity launches it through
 * OtherActivity1 rather than directly, and onCreate applies the theme, sets the layout, turns on
 * keyboard-aware immersive bars, and then shows a SelectAvatarFragment in the fl_fg container.
 */
package com.fenvivel.aichat.plugin

import android.content.Context
import android.os.Bundle

import com.gyf.immersionbar.ImmersionBar
import com.fenvivel.aichat.R
import com.fenvivel.aichat.activity.OtherActivity1
import com.fenvivel.aichat.ui.my.SelectAvatarFragment
import com.fenvivel.base.R as baseR
import com.fenvivel.base.activityProxy.PluginFragmentActivity
import com.fenvivel.base.view.FragmentHelper

class SelectAvatarPluginActivity : PluginFragmentActivity() {

    companion object {
        fun startActivity(context: Context) {
            OtherActivity1.start(context, SelectAvatarPluginActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before setContentView so that the inflated layout uses its
        // attributes.
        setTheme(baseR.style.Theme_Aichat)
        setContentView(R.layout.activity_plugin_select_avatar)
        ImmersionBar.with(activity)
            .keyboardEnable(true)
            .init()

        // The create lambda supplies the fragment that showFragment places in R.id.fl_fg under
        // this tag.
        FragmentHelper(
            manager = supportFragmentManager,
            rId = R.id.fl_fg,
            tag = "SelectAvatarFragment",
            create = {
                SelectAvatarFragment()
            }).showFragment()
    }
}
