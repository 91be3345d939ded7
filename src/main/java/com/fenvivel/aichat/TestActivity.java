/*
 * A test screen with two login buttons. One sends an OAuth request through the shared WxApiHelper.
 * The other starts JiGuangLoginLife.loginAuth and shows its failure message in a toast. onCreate
 * registers the activity with WxApiHelper. Each new intent then reads whatever code the helper
 * holds and logs it when it is not null.
 */
package com.fenvivel.aichat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvivel.jiguanglogin.JiGuangLoginLife;
import com.fenvivel.wxlogin.wxapi.WxApiHelper;

//测试
public class TestActivity extends Activity {

    public static final String TAG = "TestActivity";
    /**
     * Holds the code last read in onNewIntent. It is null until then and is overwritten on every
     * new intent, even with null.
     */
    String wxCode;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The code comes from the singleton helper, not from the intent passed in.
        this.wxCode = WxApiHelper.getInstance().getCode();
        if (wxCode!=null){
            Log.d(TAG, "onNewIntent: "+wxCode);

        }

    }

    JiGuangLoginLife jiGuangLoginLife;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        jiGuangLoginLife = new JiGuangLoginLife(this);
        // The lifecycle callback is driven by hand here with a null bundle, because the object is
        // not registered as a lifecycle observer.
        jiGuangLoginLife.onCreate(null);
        WxApiHelper.getInstance().register(this);

        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = findViewById(R.id.edit);
                EditText editText2 = findViewById(R.id.edit2);
                // Passes this activity's class to the helper along with the OAuth request.
                WxApiHelper.getInstance().sendOauthRequest(TestActivity.class);
            }
        });

        findViewById(R.id.btn_jiguang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the failure callback does anything here. The token from onSuccess and both
                // shouldLogin callbacks are ignored.
                jiGuangLoginLife.loginAuth(false, new JiGuangLoginLife.CallBack() {
                    @Override
                    public void onSuccess(String token) {
                    }

                    @Override
                    public void fair(String msg) {
                        Toast.makeText(TestActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }, new JiGuangLoginLife.LoginCallBack() {
                    @Override
                    public void shouldLogin() {
                    }
                }, new JiGuangLoginLife.LoginCallBack() {
                    @Override
                    public void shouldLogin() {

                    }
                });
            }
        });

        findViewById(R.id.tv_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
