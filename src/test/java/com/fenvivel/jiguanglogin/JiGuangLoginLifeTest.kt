/*
 * Checks JiGuangLoginLife, a lifecycle observer that runs a one-tap phone login for an activity.
 * start builds a ComponentActivity that has been set up, optionally grants READ_PHONE_STATE, sets
 * the emulated SIM state and registers the observer. loginAuth can report a token through
 * onSuccess or a failure through fair, or it can call its last lambda to offer the SMS way. Each
 * outcome is logged as a string in events, and the tests compare that list.
 */
package com.fenvivel.jiguanglogin

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.activity.ComponentActivity
import com.fenvivel.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class JiGuangLoginLifeTest {
    /**
     * Entries are "token:<value>", "fair:<message>" or "sms", one for each callback.
     */
    private val events = mutableListOf<String>()
    private val callBack = object : JiGuangLoginLife.CallBack {
        override fun onSuccess(token: String) {
            events.add("token:$token")
        }

        override fun fair(msg: String) {
            events.add("fair:$msg")
        }
    }

    private fun start(grant: Boolean, sim: Int): Pair<Activity, JiGuangLoginLife> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Without this grant, loginAuth is expected to ask for the permission and stop there.
        if (grant) shadowOf(activity).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimState(sim)
        val life = JiGuangLoginLife(activity)
        activity.lifecycle.addObserver(life)
        return activity to life
    }

    @Test
    fun oneTapLoginHandsTheTokenOn() {
        val (_, life) = start(true, TelephonyManager.SIM_STATE_READY)
        // The token arrives later, so waitFor runs the main looper until an event shows up.
        // Exactly one token event is expected.
        life.loginAuth(true, callBack, null) { events.add("sms") }
        waitFor("token") { events.isNotEmpty() }
        assertTrue(events.single().startsWith("token:"))
    }

    @Test
    fun aResultAfterTheHostIsGoneGoesNowhere() {
        val (activity, life) = start(true, TelephonyManager.SIM_STATE_READY)
        life.loginAuth(true, callBack, null) { events.add("sms") }
        // Destroying the host before the looper runs means any result is expected to be dropped.
        life.onDestroy(activity as ComponentActivity)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(events.isEmpty())
    }

    @Test
    fun withoutASimTheSmsWayIsOffered() {
        val (_, life) = start(true, TelephonyManager.SIM_STATE_ABSENT)
        // With no SIM, the SMS lambda is expected to run at once, without any looper run.
        life.loginAuth(false, callBack, null) { events.add("sms") }
        assertEquals(listOf("sms"), events)
    }

    @Test
    fun withoutThePhonePermissionItAsksForItAndGoesNoFurther() {
        val (activity, life) = start(false, TelephonyManager.SIM_STATE_READY)
        life.loginAuth(true, callBack, null) { events.add("sms") }
        // A toast with this text and a request for READ_PHONE_STATE alone are expected, with no
        // callback.
        assertEquals("当前缺少权限", ShadowToast.getTextOfLatestToast())
        assertEquals(Manifest.permission.READ_PHONE_STATE,
            shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        assertTrue(events.isEmpty())
    }
}
