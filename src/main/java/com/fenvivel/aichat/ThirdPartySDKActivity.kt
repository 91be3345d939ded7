/*
 * Shows a fixed disclosure of the personal data the push and analytics SDK collects, with its
 * privacy-policy URL made tappable so it opens in an external browser through startUrlForBrowser;
 * the back view closes the screen.
 */
package com.fenvivel.aichat

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.fenvivel.base.util.StringUtil

class ThirdPartySDKActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_third_party_sdkactivity)

        findViewById<View>(R.id.back).setOnClickListener { finish() }

        var tv_text = findViewById<TextView>(R.id.tv_text)

        StringUtil.setCustomKeyWordClickSpan(tv_text,
            "(1)极光SDK\n" +
                    "平台名称：极光\n" +
                    "使用SDK名称：极光SDK\n" +
                    "服务类型：统计数据与分析\n" +
                    "收集个人信息类型：设备信息\n" +
                    "设备序列号、设备标识符：IMEI、IDFA、Android ID、GID、 MAC、OAID、VAID、AAID、IMSI、MEID、UAID、SN、ICCID、SIM信息。 \n" +
                    "获取已安装APP信息\n" +
                    "应用列表信息：应用崩溃信息、通知开关状态、APP应用列表及活跃状态、APP应用页面信息、APP功能事件相关信息。\n" +
                    "网络信息：IP地址、WiFi信息、基站信息、DNS地址、DHCP地址、SSID、BSSID。\n" +
                    "极光隐私协议：https://www.jiguang.cn/license/privacy",
            StringUtil.KeyWordClick(
                "https://www.jiguang.cn/license/privacy", true, 0xFF53D4D4.toInt(),
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        startUrlForBrowser(
                            this@ThirdPartySDKActivity,
                            "https://www.jiguang.cn/license/privacy"
                        )
                    }

                })
        )
    }

    /**
     * Opens the URL in any app that accepts a browsable VIEW intent. NEW_TASK lets a non-Activity
     * context start it, and if no app matches, startActivity throws ActivityNotFoundException.
     */
    fun startUrlForBrowser(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    }
}
