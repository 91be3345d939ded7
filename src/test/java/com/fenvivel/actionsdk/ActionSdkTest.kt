package com.fenvivel.actionsdk

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.fenvivel.actionsdk.impl.GDTEventAction
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ActionSdkTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun onlyTheGdtTypeReportsToGdtAndAPurchaseIsSentInCents() {
        val sdk = ActionSdk.getInstance()
        sdk.init(app, "KS", "KS_1")
        val empty = sdk.eventAction
        assertTrue(empty is EmptyEventAction)
        sdk.init(app, "YYB", "YYB")
        assertSame(empty, sdk.eventAction)
        sdk.init(app, "GDT", "GDT_7")
        assertTrue(sdk.eventAction is GDTEventAction)
        sdk.eventAction.payComplete("vip", "member", "month", 1, "ORD1", 19.99, true)
        assertTrue(ShadowLog.getLogsForTag("GDTAction").any { it.msg.contains("ORD1 1999 CNY success=true") })
        assertTrue(ShadowLog.getLogsForTag("GDTAction").any { it.msg.contains("channel=CHANNEL_TENCENT/GDT_7") })
    }
}
