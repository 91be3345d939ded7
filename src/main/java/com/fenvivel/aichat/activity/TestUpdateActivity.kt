/*
 * Test screen that shows the APK version and the patch version read from PatchVersion, and has a
 * button that restarts the app process through ProcessPhoenix.
 */
package com.fenvivel.aichat.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fenvivel.aichat.PatchVersion
import com.fenvivel.aichat.R
import com.jakewharton.processphoenix.ProcessPhoenix

class TestUpdateActivity : AppCompatActivity() {
    val TAG = "TestUpdateActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_update)

        // Produces text such as "apk=<apk version> patch=<patch code>", which is logged and shown.
        val version="apk="+ PatchVersion.getPatchApkVersion(this)+
                " patch="+PatchVersion.getPatchVersionCode()
        Log.d(TAG, "onCreate: "+findViewById<View?>(R.id.btn_aa))
        Log.d(TAG, "onCreate: "+version)
        findViewById<TextView>(R.id.tv_version_test_update).text=version

        findViewById<View>(R.id.btn_test_restart).setOnClickListener {
            // triggerRebirth ends this process and relaunches the app's launch activity in a new
            // one.
            ProcessPhoenix.triggerRebirth(this)
        }
    }
}
