/*
 * Starts the main screen with the HTTP server property aimed at a loopback port, so no user data
 * arrives. It then points the property back at the test server and toggles the network through the
 * shadowed ConnectivityManager. The app must show its no-network toast, then log the user in once
 * the network returns.
 */
package com.fenvivel.aichat.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.fenvivel.aichat.helper.UserInfoHelper
import com.fenvivel.base.http.HttpUtil
import com.fenvivel.base.receiver.NetworkChangeReceiver
import com.fenvivel.testing.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** The main screen started while the server cannot be reached, then the network comes back. */
@RunWith(RobolectricTestRunner::class)
class MainActivityOfflineTest {
    private val app = RuntimeEnvironment.getApplication()


    /**
     * Sets the active network to a connected Wi-Fi one, or to none, then broadcasts
     * NetworkChangeReceiver's action so the app reacts as it would to a real change.
     */
    private fun network(up: Boolean) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(if (up) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
        app.sendBroadcast(Intent(NetworkChangeReceiver.action))
    }

    @Test
    fun goingOfflineWarnsAndComingBackLogsTheUserIn() {
        AppRunner().use { runner ->
            val server = runner.server.baseUrl()
            // The real base URL is saved first so it can be restored once the launch's requests
            // have gone to port 9 on the loopback address.
            System.setProperty(HttpUtil.SERVER_PROPERTY, "http://127.0.0.1:9")
            runner.launchReturning()
            assertNull(UserInfoHelper.getUserData())
            System.setProperty(HttpUtil.SERVER_PROPERTY, server)
            network(false)
            runner.settle()
            assertEquals("当前无网络,请检查网络", ShadowToast.getTextOfLatestToast())
            network(true)
            runner.settle()
            assertNotNull(UserInfoHelper.getUserData())
        }
    }

}
