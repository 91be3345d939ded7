package com.brivetec.talkiapp.wxapi

import android.app.Activity
import org.robolectric.RuntimeEnvironment
import com.fenvivel.wxlogin.wxapi.WxApiHelper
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

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    class Target : Activity()

    private fun answer(errCode: Int, state: String?): WXEntryActivity {
        val activity = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        activity.onResp(SendAuth.Resp().apply {
            this.errCode = errCode
            this.state = state
            code = "wx-code"
        })
        return activity
    }

    @Test
    fun aMatchingStateKeepsTheCodeAndOpensTheTarget() {
        WxApiHelper.getInstance().register(RuntimeEnvironment.getApplication())
        WxApiHelper.getInstance().sendOauthRequest(Target::class.java)
        val activity = answer(BaseResp.ErrCode.ERR_OK, WxApiHelper.getInstance().randomState)
        assertEquals("wx-code", WxApiHelper.getInstance().code)
        assertEquals(Target::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aForeignStateIsRefusedAndCloses() {
        val activity = answer(BaseResp.ErrCode.ERR_OK, "forged")
        assertEquals("state_error", ShadowToast.getTextOfLatestToast())
        assertNull(WxApiHelper.getInstance().code)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun otherErrorsShowTheirCodeAndClose() {
        val activity = answer(BaseResp.ErrCode.ERR_SENT_FAILED, null)
        assertEquals("errCode=" + BaseResp.ErrCode.ERR_SENT_FAILED, ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
