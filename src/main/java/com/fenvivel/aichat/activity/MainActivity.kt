/*
 * MainActivity hosts a five-tab bottom navigation bar and shows one fragment per tab in fl_main.
 * Each tab switch hides every attached fragment, resets the screen background to bg_main, and then
 * shows or creates the target fragment through FragmentHelper under a fixed tag. It also registers
 * a network receiver in initView and unregisters it in onDestroy, forwards payOrder bus events to
 * MainViewModel.uploadOrder, and reposts speech from SpeakVoiceManager onto LiveDataBus. The back
 * key must be pressed twice within three seconds to leave.
 */
package com.fenvivel.aichat.activity

import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.fenvivel.aichat.LiveDataBusEvent
import com.fenvivel.aichat.R
import com.fenvivel.aichat.databinding.ActivityMainBinding
import com.fenvivel.aichat.helper.SpeakVoiceManager
import com.fenvivel.aichat.helper.UserInfoHelper
import com.fenvivel.aichat.ui.chat.ChatAiFragment
import com.fenvivel.aichat.ui.customAvatar.CustomAvatarFragment
import com.fenvivel.aichat.ui.img.ImageGenerateFragment
import com.fenvivel.aichat.ui.my.MyFragment
import com.fenvivel.aichat.ui.works.WorkFragment
import com.fenvivel.aichat.vm.MainViewModel
import com.fenvivel.base.livedata.LiveDataBus
import com.fenvivel.base.receiver.NetworkChangeReceiver
import com.fenvivel.base.util.SizeUtils
import com.fenvivel.base.util.toColor
import com.fenvivel.base.util.toastLong
import com.fenvivel.base.view.FragmentHelper
import com.fenvivel.base.viewbinding.ViewBindingActivity
import com.fenvivel.bottomtab.NavigationBuilder
import com.fenvivel.bottomtab.NavigationViewTab
import com.zlw.main.recorderlib.RecordManager

class MainActivity : ViewBindingActivity<ActivityMainBinding>() {
    /**
     * Time in milliseconds of the back press that last showed the exit toast. It starts at 0, so
     * the first press always gives a difference far above 3000.
     */
    private var lastTime: Long = 0;
    /**
     * NewInstanceFactory builds MainViewModel through its no-argument constructor.
     */
    private val viewModel by viewModels<MainViewModel> { ViewModelProvider.NewInstanceFactory() }
    /**
     * Registered in initView and unregistered in onDestroy, so the two calls must stay paired.
     */
    private var networkChangeReceiver = NetworkChangeReceiver();

    val TAG = "MainActivity";
    /**
     * showFragment(0) matches the setSelect(0) inside initNav, so the highlighted tab and the
     * visible fragment agree at startup.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initManager()
        initNav()
        showFragment(0)

        // Hides the bottom bar while the soft keyboard is up and restores it when the keyboard
        // closes.
        ImmersionBar.with(this).keyboardEnable(true).setOnKeyboardListener { isPopup, keyboardHeight ->
            if (isPopup) {
                binding.nvMain.visibility = View.GONE
            } else {
                binding.nvMain.visibility = View.VISIBLE
            }
        }.init()

        // A false value means the connection was lost and shows a toast. A true value asks
        // UserInfoHelper to check the user info again.
        networkChangeReceiver.setCallBackNetWork {
            if(!it){
                toastLong("当前无网络,请检查网络")
            }else{
                //网络恢复后重新检查用户信息
                UserInfoHelper.checkRequestUserinfo();
            }
        }
        // Listens only for NetworkChangeReceiver.action. The matching unregisterReceiver is in
        // onDestroy.
        registerReceiver(networkChangeReceiver, IntentFilter(NetworkChangeReceiver.action));

        // Null events are ignored. For any other event, the order id, VIP type and value are
        // passed unchanged to uploadOrder.
        LiveDataBus.get().with("payOrder", LiveDataBusEvent.payOrder_class).addAlwaysObserver(this) {
            Log.i(TAG,"uploadOrder")
            if (it != null) {
                viewModel.uploadOrder(
                        it.orderId,
                        it.vipType,
                        it.value
                )
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(networkChangeReceiver)
    }

    /**
     * Sets up the user-info helper and the recorder with the application context, not the
     * activity. Each value from the chat speak listener is reposted on the speakVoice bus channel.
     */
    private fun initManager() {
        UserInfoHelper.init(application)
        RecordManager.getInstance().init(application, true)
        SpeakVoiceManager.chat.speakListener = {
            LiveDataBus.get()
                    .with(LiveDataBusEvent.speakVoice, LiveDataBusEvent.speakVoice_class)
                    .postData(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Asks for user info each time the activity comes back to the foreground, not only on
        // creation.
        UserInfoHelper.requestUserInfo()
    }

    /**
     * showFragment calls this to reset the background to bg_main, and calls it again for the chat
     * tab's own drawable.
     */
    fun setBackGround(drawable: Drawable) {
        binding.clMainBg.background = drawable;
    }

    fun setBackGroundColor(color: Int) {
        binding.clMainBg.setBackgroundColor(color)
    }

    override fun initViewBinding() = ActivityMainBinding.inflate(layoutInflater)

    private fun initNav() {
        // Style for unselected tabs: 26dp icons, 24dp top and 20dp bottom spacing, a light
        // blue-violet label and 0.8 icon alpha.
        val builder = NavigationBuilder()
                .setSpaceTop(SizeUtils.dp2px(24f))
                .setSpaceBottom(SizeUtils.dp2px(20f))
                .setImageSize(SizeUtils.dp2px(26f), SizeUtils.dp2px(26f))
                .setTextColor(0xFFB8BBFF.toColor())
                .setTextSize(11)
                .setNavigationButtonSetting {
                    it.image.alpha = 0.8f
                }


        // The selected style copies the unselected one and overrides it. Icons grow to 33dp while
        // top spacing drops to 20dp, so a tab's vertical total goes from 24+26+20=70dp to
        // 20+33+20=73dp.
        val selectBuilder = builder.copy()
                .setTextColor(0xFFFFFFFF.toColor())
                .setSpaceTop(SizeUtils.dp2px(20f))
                .setSpaceBottom(SizeUtils.dp2px(20f))
                .setImageSize(SizeUtils.dp2px(33f), SizeUtils.dp2px(33f))
                .setNavigationButtonSetting {
                    it.image.alpha = 1f
                }


        // Each tab uses the same drawable and text for both states. The selected look comes only
        // from the two style builders.
        val navTab1 = NavigationViewTab
                .Builder(builder, selectBuilder)
                .setText("对话聊天")
                .setSelectText("对话聊天")
                .setDrawable(getDrawable(com.fenvivel.base.R.drawable.icon_dbbtn_chat))
                .setSelectDrawable(getDrawable(com.fenvivel.base.R.drawable.icon_dbbtn_chat))
                .build()

        val navTab2 = NavigationViewTab
                .Builder(builder, selectBuilder)
                .setText("自定义人像")
                .setSelectText("自定义人像")
                .setDrawable(getDrawable(com.fenvivel.base.R.drawable.icon_dbbtn_custom_icon))
                .setSelectDrawable(getDrawable(com.fenvivel.base.R.drawable.icon_dbbtn_custom_icon))
                .build()

        val navTab3 = NavigationViewTab
                .Builder(builder, selectBuilder)
                .setText("绘画")
                .setSelectText("绘画")
                .setDrawable(getDrawable(com.fenvivel.base.R.drawable.icon_dbbtn_img))
                .setSelectDrawable(getDrawable(com.fenvivel.base.R.drawable.icon_dbbtn_img))
                .build()

        val navTab4 = NavigationViewTab
                .Builder(builder, selectBuilder)
                .setText("创意工具")
                .setSelectText("创意工具")
                .setDrawable(getDrawable(com.fenvivel.base.R.drawable.icon_dbbtn_create))
                .setSelectDrawable(getDrawable(com.fenvivel.base.R.drawable.icon_dbbtn_create))
                .build()
        val navTab5 = NavigationViewTab
                .Builder(builder, selectBuilder)
                .setText("个人中心")
                .setSelectText("个人中心")
                .setDrawable(getDrawable(com.fenvivel.base.R.drawable.icon_dbbtn_my))
                .setSelectDrawable(getDrawable(com.fenvivel.base.R.drawable.icon_dbbtn_my))
                .build()

        // The order of the tabs in this list sets the positions sent to showFragment: 0 chat, 1
        // custom avatar, 2 drawing, 3 creative tools, 4 personal center. The when branches must
        // follow the same order.
        val navList = ArrayList<NavigationViewTab>()

        navList.add(navTab1);
        navList.add(navTab2);
        navList.add(navTab3);
        navList.add(navTab4);
        navList.add(navTab5);
        binding.nvMain.setTabList(navList)
        binding.nvMain.setSelect(0)
        // The selected position goes straight to showFragment.
        binding.nvMain.setOnSelectListener { view, position ->
            showFragment(position)
            false
        }
    }


    /**
     * Changes both the tab highlight and the visible fragment, so callers can switch tabs from
     * code.
     */
    fun setSelectPosition(position: Int) {
        binding.nvMain.setSelect(position)
        showFragment(position)
    }

    /**
     * A position outside 0..4 hides every fragment and leaves only the bg_main background.
     */
    private fun showFragment(position: Int) {
        val fragments = supportFragmentManager.fragments
        fragments.forEach {
            // Each hide is committed with commitNow, so every fragment is hidden before the target
            // is shown.
            supportFragmentManager.beginTransaction().hide(it).commitNow()
        }
        // Resets to bg_main first, so tabs 1–4 keep it and only the chat tab overrides it.
        getDrawable(com.fenvivel.base.R.drawable.bg_main)?.let {
            setBackGround(it)
        }
        when (position) {
            0 -> {
                // showFragment(true) returns the ChatAiFragment, which lets its bgDrawable replace
                // the bg_main set above.
                FragmentHelper(
                        supportFragmentManager,
                        R.id.fl_main,
                        "ChatAiFragment"
                ) {
                    ChatAiFragment()
                }.showFragment(true)
                        .let {
                            // With no chat background, the screen falls back to black rather than
                            // bg_main.
                            val bgDrawable = it.bgDrawable
                            if (bgDrawable != null) {
                                setBackGround(bgDrawable)
                            } else {
                                setBackGroundColor(0xFF000000.toColor())
                            }
                        }
            }
            1 -> {
                FragmentHelper(
                        supportFragmentManager,
                        R.id.fl_main,
                        "CustomAvatarFragment"
                ) {
                    CustomAvatarFragment()
                }.showFragment(true)
            }
            2 -> {
                FragmentHelper(
                        supportFragmentManager,
                        R.id.fl_main,
                        "ImageGenerateFragment"
                ) {
                    ImageGenerateFragment()
                }.showFragment(true)
            }
            3 -> {
                FragmentHelper(
                        supportFragmentManager,
                        R.id.fl_main,
                        "WorkFragment"
                ) {
                    WorkFragment()
                }.showFragment(true)

            }
            4 -> {
                FragmentHelper(
                        supportFragmentManager,
                        R.id.fl_main,
                        "MyFragment"
                ) {
                    MyFragment()
                }.showFragment(true)
            }
        }


    }

    override fun touchHideSoft(): Boolean {
        return true;
    }

    /**
     * Example: lastTime is 0 and a press comes at t=10000. The difference is above 3000, so the
     * toast shows, the event is consumed and lastTime becomes 10000. A second press at 12000
     * differs by 2000 and falls through to super, which runs the default back handling. A
     * difference of exactly 3000 also counts as a second press.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime > 3000) {
                // Only the press that shows the toast updates lastTime, so the three-second window
                // counts from the toast.
                lastTime = currentTime

                Toast.makeText(this, "再按一下返回键退出应用", Toast.LENGTH_LONG).show()
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }


}
