/*
 * Shows two SDK disclosure texts, each built as a TextView and appended to the ll_txt container.
 * onCreate must call setContentView before jiguangSdk and juliangSdk, because linearLayout is
 * looked up on first use. The call order sets the display order. Each builder passes its text and
 * a KeyWordClick, keyed on the policy URL at the end of the text, to
 * StringUtil.setCustomKeyWordClickSpan. The click handler opens that URL via startUrlForBrowser.
 */
package com.fenvivel.aichat.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fenvivel.aichat.R
import com.fenvivel.base.util.StringUtil
import com.fenvivel.base.util.toColor

class ThirdPartySDKActivity : AppCompatActivity() {

    /**
     * The lazy lookup runs once and is cached, so touching this before setContentView would cache
     * a missing view.
     */
    private val linearLayout by lazy { findViewById<LinearLayout>(R.id.ll_txt) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_third_party_sdkactivity)
        findViewById<View>(R.id.back).setOnClickListener { finish() }

        jiguangSdk()

        juliangSdk()
    }

    private  fun jiguangSdk() {
        // Added without explicit layout params, so the LinearLayout's default params apply.
        val textView = TextView(this)
        StringUtil.setCustomKeyWordClickSpan(
            textView,
            "(1)极光SDK\n" +
                    "平台名称：极光\n" +
                    "使用SDK名称：极光SDK\n" +
                    "服务类型：统计数据与分析\n" +
                    "收集个人信息类型：设备信息\n" +
                    "设备序列号、设备标识符：IMEI、IDFA、Android ID、GID、 MAC、OAID、VAID、AAID、IMSI、MEID、UAID、SN、ICCID、SIM信息。 \n" +
                    "网络信息：IP地址、WiFi信息、基站信息、DNS地址、DHCP地址、SSID、BSSID。\n" +
                    "极光隐私协议：https://www.jiguang.cn/license/privacy\n",
            StringUtil.KeyWordClick(
            "https://www.jiguang.cn/license/privacy",
            true,
                0xff53d4d4.toColor()
        ) { startUrlForBrowser(this, "https://www.jiguang.cn/license/privacy") },
            )
        linearLayout.addView(textView)
    }

    private  fun juliangSdk() {
        val textView = TextView(this)
        StringUtil.setCustomKeyWordClickSpan(
            textView,
            "(2)巨量SDK\n" +
                    "平台名称：巨量\n" +
                    "使用SDK名称：巨量SDK\n" +
                    "服务类型：统计数据与分析\n" +
                    "收集个人信息类型：设备信息\n" +
                    "设备序列号、设备标识符：IMEI、IDFA、Android ID、GID、 MAC、OAID、VAID、AAID、IMSI、MEID、UAID、SN、ICCID、SIM信息。 \n" +
                    "获取已安装APP信息\n" +
                    "应用列表信息：应用崩溃信息、通知开关状态、APP应用列表及活跃状态、APP应用页面信息、APP功能事件相关信息。\n" +
                    "网络信息：IP地址、WiFi信息、基站信息、DNS地址、DHCP地址、SSID、BSSID。\n" +
                    "巨量隐私协议：https://www.oceanengine.com/extra/legal\n",
            StringUtil.KeyWordClick(
                "https://www.oceanengine.com/extra/legal",
                true,
                0xff53d4d4.toColor()
            ) { startUrlForBrowser(this, "https://www.oceanengine.com/extra/legal") },
        )

        linearLayout.addView(textView)
    }

    /**
     * Same as PrivacyActivity.startUrlForBrowser; it throws ActivityNotFoundException when no app
     * can open the URL.
     */
    fun startUrlForBrowser(context: Context, url: String) {
        val intent =
            Intent(Intent.ACTION_VIEW).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addCategory(Intent.CATEGORY_BROWSABLE)
                data = Uri.parse(url)
            }
        context.startActivity(intent)
    }
}
