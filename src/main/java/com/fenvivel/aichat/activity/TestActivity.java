/*
 * Debug screen that ties several tools together: it initializes the SDK, shows the OAID and
 * Android ID once the OAID arrives, and shows, copies or replaces the token held by
 * UserInfoHelper. The update button downloads a file from a typed URL and loads it as a patch APK
 * through PatchUtil on a worker thread. It then deletes the file, and on success finishes the
 * activity and kills the process three seconds later. The last button opens TestUpdateActivity.
 * Views are only touched on the UI thread, through runOnUiThread or View.post.
 */
package com.fenvivel.aichat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IOaidObserver;
import com.fenvivel.aichat.R;
import com.fenvivel.aichat.SDKInit;
import com.fenvivel.aichat.helper.UserInfoHelper;
import com.fenvivel.base.download.DownloadUtil;
import com.fenvivel.base.util.AndroidUtil;
import com.fenvivel.base.util.ClipboardUtils;
import com.fenvivel.base.util.FileUtils;
import com.fenvivel.download.SimpleDownLoadListener;
import com.fenvivel.download.SimpleDownLoadTask;
import com.fenvivel.patchtinker.PatchUtil;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class TestActivity extends Activity {
    
    public static final String TAG = "TestActivity";
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // The completion callback does nothing; returning null satisfies the Function0<Unit>
        // signature when it is implemented from Java.
        SDKInit.INSTANCE.initSDK(getApplication(), this, false, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });
        AppLog.setOaidObserver(new IOaidObserver() {
            @Override
            public void onOaidLoaded(IOaidObserver.Oaid oaid) {
                String id = oaid.id;//得到oaid值
                String androidId = AndroidUtil.INSTANCE.getAndroidId(TestActivity.this);//获取android id
                // The text view is updated through runOnUiThread, which runs the block at once if
                // already on the UI thread and posts it otherwise.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((TextView) findViewById(R.id.tv_device)).setText("oaid=" + id + " \n androidid=" + androidId);
                    }
                });
            }
        });
        // Initialized here, before getToken is read for display just below.
        UserInfoHelper.INSTANCE.init(getApplication());
        TextView tv = findViewById(R.id.tv_token);
        // Shown once at creation; setting a new token with btn_login does not refresh this text,
        // but a click copies whatever token the helper holds at that moment.
        tv.setText(UserInfoHelper.INSTANCE.getToken());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyText(UserInfoHelper.INSTANCE.getToken(), TestActivity.this);
                Toast.makeText(TestActivity.this, "复制token", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field text goes to setToken as typed, with no trimming, so an empty field
                // passes an empty string.
                String token = ((EditText) findViewById(R.id.edit)).getText().toString();
                UserInfoHelper.INSTANCE.setToken(token);
            }
        });
        findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time; any text, including an empty one, is handed straight to the
                // downloader.
                String url = ((EditText) findViewById(R.id.edit_url)).getText().toString();
                DownloadUtil.getInstance().get(getApplication())
                        .download(url, new SimpleDownLoadListener() {
                            @Override
                            public void onSuccess(SimpleDownLoadTask task) {
                                final String patchApkPath = task.getFile().getAbsolutePath();
                                Toast.makeText(TestActivity.this, "开始加载补丁", Toast.LENGTH_LONG).show();
                                // Loading the patch runs on a new thread to keep the UI thread
                                // free; toasts from here go back through v.post, since
                                // Toast.makeText on a thread without a Looper throws.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            PatchUtil.getInstance().loadPatchApk(TestActivity.this, patchApkPath);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            // A patch that failed to load is not reported as loaded,
                                            // and the app keeps running.
                                            FileUtils.delete(new File(patchApkPath));
                                            // v is the clicked update view; posting to it shows
                                            // the exception's text in a toast on the UI thread.
                                            v.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(TestActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                                                }
                                            });
                                            return;
                                        }
                                        // The downloaded file is removed on both paths, once
                                        // loadPatchApk has returned or thrown.
                                        FileUtils.delete(new File(patchApkPath));
                                        v.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(TestActivity.this, "加载完成，请重启打开App", Toast.LENGTH_LONG).show();
                                            }
                                        });
                                        // The 3000 ms delay gives the completion toast time to
                                        // show before the activity finishes and the process is
                                        // killed.
                                        v.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                TestActivity.this.finish();
                                                exitApp();
                                            }
                                        }, 3000);
                                    }
                                }).start();
                            }
                            
                            @Override
                            public void onError(SimpleDownLoadTask task, Exception e) {
                            }
                        });
            }
        });
        findViewById(R.id.tv_go_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TestActivity.this, TestUpdateActivity.class));
            }
        });
    }
    
    /**
     * Ends the app by killing its own process, so the next launch starts a fresh process; the call
     * is skipped if myPid reports 0.
     */
    public static void exitApp() {
        int myPid = android.os.Process.myPid();
        if (myPid != 0) {
            android.os.Process.killProcess(myPid);
        }
    }
}
