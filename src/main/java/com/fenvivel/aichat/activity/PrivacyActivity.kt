/*
 * Shows one of two bundled text documents, picked by an "id" extra, on a view-binding screen.
 * startActivity puts the id into the intent. initView reads the id, loads the matching asset
 * through readTxtFromAssets and sets the title. It then passes the text to
 * StringUtil.setCustomKeyWordClickSpan with two URL keywords, whose handlers open the browser
 * through startUrlForBrowser.
 */
package com.fenvivel.aichat.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.fenvivel.aichat.databinding.ActivityPrivacyBinding
import com.fenvivel.base.util.StringUtil
import com.fenvivel.base.util.toColor
import com.fenvivel.base.viewbinding.ViewBindingActivity
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class PrivacyActivity : ViewBindingActivity<ActivityPrivacyBinding>() {
    companion object {
        /**
         * Pass yszc or yhxy as id; any other value matches no branch, so both the title and the
         * content stay empty.
         */
        fun startActivity(context: Context, id: Int) {
            val intent = Intent(context, PrivacyActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }

        /**
         * These ids are vars, so the when in initView compares against their current values;
         * reassigning them changes which id selects which document.
         */
        var yszc = 0
        var yhxy = 1

    }

    private var title = ""
    var content = ""
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .init()

        binding.back.setOnClickListener { finish() }
        // A missing extra defaults to 0, which equals yszc while it holds 0, so the privacy
        // document is shown.
        val id = intent.getIntExtra("id", 0)
        when (id) {
            yszc -> {
                title = "隐私政策"
                // readTxtFromAssets returns a non-null String in every path, so this let always
                // runs; a failed read leaves an empty or partial text.
                readTxtFromAssets(this, "ysxy.txt")?.let { content = it }

            }
            yhxy -> {
                title = "用户协议"
                readTxtFromAssets(this, "yhxy.txt")?.let { content = it }
            }
        }
        binding.tvTitle.text = title

        // Each KeyWordClick pairs a keyword with a colour and a click handler; here each keyword
        // is the same URL its handler opens.
        StringUtil.setCustomKeyWordClickSpan(
            binding.tvList,
            content, StringUtil.KeyWordClick(
                "https://www.jiguang.cn/license/privacy",
                true,
                0xff53d4d4.toColor()
            ) { startUrlForBrowser(this, "https://www.jiguang.cn/license/privacy") },
            StringUtil.KeyWordClick(
                "https://www.oceanengine.com/extra/legal",
                true,
                0xff53d4d4.toColor()
            ) { startUrlForBrowser(this, "https://www.oceanengine.com/extra/legal") },
        )

    }

    fun startUrlForBrowser(context: Context, url: String) {
        val intent =
            Intent(Intent.ACTION_VIEW).apply {
                // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context;
                // startActivity throws ActivityNotFoundException if nothing handles the URL.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addCategory(Intent.CATEGORY_BROWSABLE)
                data = Uri.parse(url)
            }
        context.startActivity(intent)
    }


    /**
     * Appends "\n" after every line read, so a non-empty file always yields text ending in a
     * newline. On an IOException the trace is printed and whatever was read so far is returned. A
     * null fileName throws from the !! and is not caught.
     */
    private fun readTxtFromAssets(context: Context, fileName: String?): String? {
        val str = StringBuilder()
        try {
            val assetManager = context.assets
            val inputStream = assetManager.open(fileName!!)
            // With no charset given, InputStreamReader uses the platform default, which is UTF-8
            // on Android.
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                str.append(line).append("\n")
            }
            bufferedReader.close()
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return str.toString()
    }

    override fun initViewBinding(): ActivityPrivacyBinding {
        return ActivityPrivacyBinding.inflate(layoutInflater)
    }

}
