/*
 * Checks a remote hot-update configuration and, when a newer patch exists for the installed APK
 * version, downloads it and installs it through PatchTinker. checkUpdate runs once per process
 * and, outside the test channel, allows one network check per minute using the "Update"
 * preferences. It then passes the fetched UpdateBean to checkNeedUpdate, which decides whether to
 * call shouldUpdate and start downloadApkAndUpdate. A finished download leads to updateApk, which
 * installs on a worker thread and then either restarts the process or reports completion. Within
 * one check, results go through a guard that delivers only the first message.
 */
package com.fenvivel.aichat

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.util.Log
import com.fenvivel.base.ActivityManager
import com.fenvivel.base.api.ChatApiHelper
import com.fenvivel.base.bean.UpdateBean
import com.fenvivel.base.download.DownloadUtil
import com.jakewharton.processphoenix.ProcessPhoenix
import com.fenvivel.base.util.SPUtil
import com.fenvivel.download.ExceptionCode416
import com.fenvivel.download.SimpleDownLoadListener
import com.fenvivel.download.SimpleDownLoadTask
import com.fenvivel.patchtinker.PatchTinker
import java.io.IOException

object Update {
    private var url = "https://app.example/api/AppSetUp?flag=ComSmxxTalkiapp"
    private var testUrl = "https://app.example/api/AppSetUp?flag=ComSmxxTalkiappTest"
    const val TAG = "Update"
    /**
     * Stays true for the rest of the process once the first check starts, even if that check was
     * skipped or failed.
     */
    private var isCheck = false
    /**
     * Start time of the current check, used to log how long patching took.
     */
    private var updateTime: Long = 0
    private val handler = Handler(Looper.getMainLooper())

    /**
     *
     * @param isLauncher 是启动页面打开的吗？
     * @param shouldUpdate 是否需要更新，需要更新时才调用此函数
     * @param callBack 检查完成的回调
     */
    fun checkUpdate(
        context: Context,
        isLauncher: Boolean,
        shouldUpdate: () -> Unit,
        callBack: (String) -> Unit
    ) {
        Log.d(
            TAG,
            "checkUpdate: PatchApkVersion=" + PatchVersion.getPatchApkVersion(context) + "   PatchVersionCode=" + PatchVersion.getPatchVersionCode()
        )
        Log.d(
            TAG,
            "checkUpdate: sourceDir=" + context.applicationInfo.sourceDir
        )
        Log.d(
            TAG,
            "checkUpdate: packageCodePath=" + context.packageCodePath
        )

        // Repeat calls report through callBack directly and synchronously, bypassing the one-shot
        // guard and the main-thread post.
        if (isCheck) {
            // 前面已运行过更新了
            callBack("已运行过checkUpdate方法")
            return
        }
        isCheck = true
        updateTime = System.currentTimeMillis()
        var isCall = false
        // The first message is posted to the main thread, and any later ones from the same check
        // are dropped.
        val mycall = fun(msg: String, b: Boolean) {
            if (!isCall) {
                isCall = true
                handler.post { callBack(msg) }
            }
        }
        // The test channel always uses the test URL and skips the one-minute throttle.
        var myUrl = url
        if ("test" == ChannelUtil.getChanel(context)) {
            myUrl = testUrl
        } else {
            val lastCheckTime =
                SPUtil.getInstance("Update").get(context, "lastCheckTime", 0L) as Long
            val currentTimeMillis = System.currentTimeMillis()
            // Skips when the last check is under 60,000 ms old. With last=1,000,000 and
            // now=1,030,000, 970,000 < 1,000,000, so it skips; at now=1,070,000 it proceeds. A
            // stored time in the future fails the first test, so it is overwritten.
            if (currentTimeMillis > lastCheckTime && currentTimeMillis - 1 * 60 * 1000 < lastCheckTime) {
                mycall("1分钟内检查过更新，本次跳过更新", false)
                return
            } else {
                // The timestamp is saved before the request, so a failed fetch still blocks
                // another check for a minute.
                SPUtil.getInstance("Update").put(context, "lastCheckTime", currentTimeMillis)
            }
        }
        if (TextUtils.isEmpty(myUrl)) {
            mycall("没有设置热更配置地址", false)
            return
        }
        ChatApiHelper.getUpdateConfig(myUrl) { bean ->
            if (bean == null) {
                mycall("获取热更配置失败：$myUrl", false)
            } else {
                checkNeedUpdate(bean, context, isLauncher, shouldUpdate, mycall)
            }
        }
    }

    internal fun checkNeedUpdate(
        bean: UpdateBean,
        context: Context,
        isLauncher: Boolean,
        shouldUpdate: () -> Unit,
        callBack: (String, Boolean) -> Unit
    ) {
        // Patches are keyed by the installed APK version. An update needs a matching entry, a
        // patch version higher than the applied one, and a non-empty path; any other case ends
        // with the no-update message.
        if (bean.patch.containsKey(PatchVersion.getPatchApkVersion(context))) {
            val patchUpdateInfo = bean.patch[PatchVersion.getPatchApkVersion(context)]
            if (patchUpdateInfo != null && patchUpdateInfo.patchVersion > PatchVersion.getPatchVersionCode()) {
                if (!TextUtils.isEmpty(patchUpdateInfo.patchPath)) {
                    // Checks from the launcher screen honour launchAppNotUpdate and stop before
                    // shouldUpdate is called.
                    if (isLauncher && patchUpdateInfo.launchAppNotUpdate) {
                        callBack("设置了启动页不更新", false)
                        return
                    }
                    shouldUpdate()
                    // Passed isRestart false, so a successful install from here reports completion
                    // instead of restarting.
                    downloadApkAndUpdate(context, patchUpdateInfo.patchPath, false, patchUpdateInfo.isUpdateRes, callBack)
                    return
                }
            }
        }
        callBack("不需要更新", false)
    }

    /**
     * 重复进app这个函数可能会调用多次，不要做统计功能
     */
    private fun downloadApkAndUpdate(
        context: Context,
        url: String,
        isRestart: Boolean,
        isUpdateRes: Boolean,
        callBack: (String, Boolean) -> Unit
    ) {
        if (TextUtils.isEmpty(url)) {
            callBack("补丁包地址为空", false)
            return
        }
        // When the returned task's isDownloaded is false, the caller is told the APK is already in
        // a download task.
        if (!DownloadUtil.getInstance()[context].download(url, object : SimpleDownLoadListener() {
                override fun onProgress(
                    downloadTask: SimpleDownLoadTask,
                    progress: Long,
                    total: Long
                ) {
                    super.onProgress(downloadTask, progress, total)
                    // The total > 0 guard avoids dividing by zero; progress * 100 / total gives
                    // whole percent, e.g. 512 of 2048 → 25.
                    if (total > 0) Log.d(
                        TAG,
                        "url=" + url + "  onProgress: " + progress * 100 / total
                    )
                }

                override fun onError(downloadTask: SimpleDownLoadTask, e: Exception) {
                    Log.d(TAG, "onError: $e")
                    // An HTTP 416 (range not satisfiable) can mean the file is already complete,
                    // so a local length equal to the remote size is treated as success.
                    if (e is ExceptionCode416) {
                        val file = downloadTask.file
                        //返回416的错误，有可能下载已经完成
                        if (file.length() == downloadTask.remoteFile.fileSize) {
                            updateApk(downloadTask, context, isUpdateRes, isRestart, callBack)
                        } else {
                            callBack(e.toString(), false)
                        }
                    } else {
                        callBack(e.toString(), false)
                    }
                }

                override fun onSuccess(downloadTask: SimpleDownLoadTask) {
                    updateApk(downloadTask, context, isUpdateRes, isRestart, callBack)
                }
            }).isDownloaded
        ) {
            callBack("apk已在下载任务里", false)
        }
    }

    internal fun updateApk(
        downloadTask: SimpleDownLoadTask,
        context: Context,
        isUpdateRes: Boolean,
        isRestart: Boolean,
        callBack: (String, Boolean) -> Unit
    ) {
        // Installation runs off the main thread; the success and IOException results are posted
        // back through handler.
        Thread {
            val apk = downloadTask.file
            try {
                if (apk.exists()) {
                    PatchTinker.getInstance()
                        .installPatch(context, apk.absolutePath, isUpdateRes)
                } else {
                    callBack("下载的补丁文件为空", false)
                    Log.d(TAG, "下载的补丁文件为空")
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // A patch that failed to install is not reported as done, nor restarted into.
                apk.delete()
                handler.post { callBack(e.toString(), false) }
                return@Thread
            }
            // The downloaded file is removed after installPatch returns, so the next check
            // downloads it again.
            apk.delete()
            Log.d(TAG, "updateApk: 耗时" + (System.currentTimeMillis() - updateTime) + "ms")
            if (isRestart) {
                handler.post {
                    restartApp(context)
                }
            } else {
                handler.post {
                    callBack("补丁包更新完成", false)
                }
            }
        }.start()
    }

    /**
     * 重启app函数
     */
    private fun restartApp(context: Context) {
        Log.d(TAG, "restartApp: 重启app")
        // The rebirth is deferred to a later main-loop turn, after the post that called
        // restartApp.
        handler.post { restartAppForProcessPhoenix(context) }
    }

    private fun restartAppForProcessPhoenix(mContext: Context) {
        // triggerRebirth launches a fresh process for the app; finishing all activities then
        // closes the current UI.
        ProcessPhoenix.triggerRebirth(mContext)
        ActivityManager.getInstance().finishAllActivity()
    }

    /**
     * 另一种重启app的方式，设置一个定时任务启动app，然后把当前app杀死
     */
    private fun restartAppForAlarmManager(mContext: Context) {
        val mStartActivity = mContext.packageManager
            .getLaunchIntentForPackage(mContext.packageName)
        val mPendingIntentId = 0
        val mPendingIntent: PendingIntent
        // Android 12 and later require an explicit mutability flag, so that branch uses
        // FLAG_MUTABLE; older versions use one-shot immutable.
        mPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                mContext, mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getActivity(
                mContext, mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        val mgr = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The RTC alarm fires one second later, giving exitApp time to kill this process first.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, mPendingIntent)
        ActivityManager.getInstance().finishAllActivity()
        exitApp()
    }

    private fun exitApp() {
        val currentPid = Process.myPid()
        // Process.killProcess is skipped when myPid returns 0.
        if (currentPid != 0) {
            Process.killProcess(currentPid)
        }
    }
}
