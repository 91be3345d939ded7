/*
 * Drives WXEntryActivity under Robolectric with forged WeChat answer intents and checks how it
 * treats the OAuth state and the error code. A matching state stores the code and opens the
 * requested screen, a foreign state is refused, and each error shows its own toast. Every case
 * ends with the activity finishing.
 */
package com.brivetec.talkiapp.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import com.fenvivel.wxlogin.wxapi.WxApiHelper
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The intent the WeChat app answers with: the response's bundle plus what the OpenSDK's handleIntent
 * checks, the token key and the SDK's own checksum (an MD5 over content, version and sender).
 */
internal fun wechatAnswer(resp: BaseResp): Intent {
    val content = "weixin://sendresp"
    val sender = "com.tencent.mm"
    // The three arguments must be the same values put in the extras below, or the bytes stored as
    // _mmessage_checksum will not match them.
    val checksum = Class.forName("com.tencent.mm.opensdk.channel.a.a")
        .getMethod("a", String::class.java, Int::class.javaPrimitiveType, String::class.java)
        .invoke(null, content, Build.SDK_INT, sender) as ByteArray
    // resp.toBundle writes the response's fields into a bundle, and those fields become the
    // intent's extras.
    return Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java)
        .putExtras(Bundle().also(resp::toBundle))
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", Build.SDK_INT)
        .putExtra("_mmessage_appPackage", sender).putExtra("_mmessage_checksum", checksum)
}

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    class Target : Activity()

    private fun answer(errCode: Int, state: String?): WXEntryActivity {
        /**
         * Registers first, so every test has a registered helper before the activity handles the
         * answer.
         */
        WxApiHelper.getInstance().register(RuntimeEnvironment.getApplication())
        return Robolectric.buildActivity(WXEntryActivity::class.java, wechatAnswer(SendAuth.Resp().apply {
            this.errCode = errCode
            this.state = state
            // Every answer carries the same code, so a test can tell whether it was kept.
            code = "wx-code"
        })).setup().get()
    }

    @Test
    fun aMatchingStateKeepsTheCodeAndOpensTheTarget() {
        WxApiHelper.getInstance().register(RuntimeEnvironment.getApplication())
        WxApiHelper.getInstance().sendOauthRequest(Target::class.java)
        // Answers with the state generated by sendOauthRequest, so the state matches.
        val activity = answer(BaseResp.ErrCode.ERR_OK, WxApiHelper.getInstance().randomState)
        assertEquals("wx-code", WxApiHelper.getInstance().code)
        // The next started activity is the class that was handed to sendOauthRequest.
        assertEquals(Target::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aForeignStateIsRefusedAndCloses() {
        val activity = answer(BaseResp.ErrCode.ERR_OK, "forged")
        assertEquals("state_error", ShadowToast.getTextOfLatestToast())
        // A refused state leaves no code on the helper.
        assertNull(WxApiHelper.getInstance().code)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun otherErrorsShowTheDefaultToastAndClose() {
        val activity = answer(BaseResp.ErrCode.ERR_SENT_FAILED, null)
        assertEquals("ERR_OK", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDeniedOrCancelledAnswerShowsItsToastAndCloses() {
        // Each pair maps an error code to its expected toast text, and each pair runs through a
        // fresh activity.
        for ((errCode, toast) in listOf(BaseResp.ErrCode.ERR_AUTH_DENIED to "ERR_AUTH_DENIED", BaseResp.ErrCode.ERR_USER_CANCEL to "ERR_USER_CANCEL")) {
            val activity = answer(errCode, null)
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
            assertTrue(activity.isFinishing)
        }
    }
}
