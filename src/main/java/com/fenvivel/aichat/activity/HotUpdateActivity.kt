/*
 * Runs an update check as soon as the screen opens and moves on to the index screen once the check
 * reports back. The check's first callback shows a progress dialog after a one-second delay. The
 * completion callback runs on the UI thread, hides that dialog and starts the index screen.
 */
package com.fenvivel.aichat.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import com.fenvivel.aichat.Update
import me.jessyan.autosize.internal.CancelAdapt

class HotUpdateActivity : Activity(), CancelAdapt {

    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first lambda is the update-start callback and the trailing one is the completion
        // callback. Only the completion callback leads out of this screen.
        Update.checkUpdate(application, true, {
            window.decorView.postDelayed({
                showProgressDialog(this@HotUpdateActivity, "正在更新...")
            }, 1000)
        }
        ) { msg ->
            runOnUiThread {
                hideProgressDialog()
                startActivity(Intent(this@HotUpdateActivity, IndexActivity::class.java))
                // Zero animation resources make the switch to the index screen show no transition.
                overridePendingTransition(0, 0)
                finish()
            }

        }
    }

    private fun showProgressDialog(context: Context, message: String) {
        progressDialog = ProgressDialog(context).apply {
            setMessage(message)
            setCancelable(false) // 设置是否可以通过点击 Back 键取消
            show()
        }
    }


    private fun hideProgressDialog() {
        // The null and isShowing checks let this run even if the delayed dialog was never shown.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Destroying this activity ends the whole process through its own pid.
        exitApp()
    }

    private fun exitApp() {
        val pid = Process.myPid()
        if (pid != 0) {
            Process.killProcess(pid)
        }
    }
}
