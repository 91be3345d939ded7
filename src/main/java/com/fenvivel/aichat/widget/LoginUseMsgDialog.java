/*
 * Shows a full-screen dialog for signing in by SMS code with the Authorization token passed in.
 * Tapping the code button checks for an 11-character phone, remembers it, asks ChatApiHelper to
 * send a code, and on success counts down for 59 seconds before the button works again. Tapping
 * login requires the privacy box to be ticked and the phone to match the one the code went to. It
 * then calls codeBindPhone and reports the new authorization or a failure to callBack. The
 * agreement keywords in the tips text open their pages in WebUrlActivity.
 */
package com.fenvivel.aichat.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvivel.aichat.activity.WebUrlActivity;
import com.fenvivel.base.api.ChatApiHelper;
import com.fenvivel.base.bean.LoginBean;
import com.fenvivel.base.util.StringUtil;
import com.fenvivel.jiguanglogin.JiGuangLoginLife;
import com.brivetec.talkiapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class LoginUseMsgDialog extends Dialog {
    public LoginUseMsgDialog(Context context,String Authorization, JiGuangLoginLife.CallBack callBack) {
        super(context);
        // Authorization is sent with both the code request and the login request; callBack
        // receives the outcome of login only.
        this.Authorization = Authorization;
        this.callBack = callBack;
    }
    final String Authorization;
    final JiGuangLoginLife.CallBack callBack;

    EditText edit_phone;
    EditText edit_code;
    TextView tv_getCode;
    TextView tv_login;
    CheckBox check_privacy_tips;
    TextView tv_privacy_tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android rejects it once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_msg_verify);
        // Zero padding, MATCH_PARENT size and a transparent background let the layout fill the
        // window in place of the default dialog frame.
        getWindow().getDecorView().setPadding(0,0,0,0);
        //去掉原始dialog的样式
        WindowManager.LayoutParams lp= getWindow().getAttributes();
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));



        findViewById(com.fenvivel.aichat.R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        edit_phone = findViewById(R.id.edit_phone);
        edit_code = findViewById(R.id.edit_code);
        tv_getCode = findViewById(R.id.tv_getCode);
        tv_login = findViewById(R.id.tv_login);
        check_privacy_tips = findViewById(R.id.check_privacy_tips);
        tv_privacy_tips = findViewById(R.id.tv_privacy_tips);
        //设置关键字点击
        StringUtil.KeyWordClick keyword1 = new StringUtil.KeyWordClick("《用户协议》", false , 0xFF53D4D4,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebUrlActivity.start(getContext(),"https://app.example/yhxy?appJump=1",true);

            }
        });
        StringUtil.KeyWordClick keyword2 = new StringUtil.KeyWordClick("《隐私政策》", false , 0xFF53D4D4,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebUrlActivity.start(getContext(),"https://app.example/yszc?appJump=1",true);

            }
        });
        StringUtil.setCustomKeyWordClickSpan(tv_privacy_tips, "请阅读并同意《用户协议》及《隐私政策》", keyword1 ,keyword2);

        //发送验证码
        tv_getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = edit_phone.getText().toString();
                // Only the length is checked, so a 10-character entry is rejected with a toast
                // while any 11 characters pass.
                if(phone.length()!=11){
                    Toast.makeText(getContext(),"请输入正确的手机号",Toast.LENGTH_LONG).show();
                    return;
                }
                LoginUseMsgDialog.this.phone = phone;
                // The button stays disabled until sending fails or the countdown ends, so one tap
                // sends one request.
                tv_getCode.setEnabled(false);
                sendCode(phone);
            }
        });
        //登录
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(check_privacy_tips.isChecked()==false){
                    Toast.makeText(getContext(),"未勾选同意隐私政策",Toast.LENGTH_LONG).show();
                    return;
                }
                String phone = edit_phone.getText().toString();
                String code = edit_code.getText().toString();
                // phone is null until a code has been requested, so tapping login first always
                // shows the mismatch toast; editing the number after sending also lands here.
                if(!phone.equals(LoginUseMsgDialog.this.phone)){
                    Toast.makeText(getContext(),"填写的手机号与发送验证码的手机号不符，请重新发送验证码",Toast.LENGTH_LONG).show();
                    return;
                }
                // Re-enabled only on failure; after success nothing here turns it back on.
                tv_login.setEnabled(false);
                login(LoginUseMsgDialog.this.phone,code);
            }
        });


    }

    /**
     * The number the last code request was sent to, compared against the field when login is
     * tapped.
     */
    String phone;


    private void login(String phone,String code){
        ChatApiHelper.INSTANCE.codeBindPhone(Authorization, phone, code, new Function2<Boolean, LoginBean, Unit>() {
            @Override
            public Unit invoke(Boolean success, LoginBean loginBean) {
                // Failure, or a response without authorization, reports fair with a message, then
                // shows a toast and re-enables login through post, since the answer may arrive off
                // the UI thread.
                if(success==false||loginBean.getAuthorization()==null){
                    callBack.fair("登录失败");
                    tv_login.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(),"登录失败",Toast.LENGTH_LONG).show();
                            tv_login.setEnabled(true);
                        }
                    });
                    return null;
                }
                callBack.onSuccess(loginBean.getAuthorization());
                return null;
            }
        });
    }

    private void sendCode(String phone){
        ChatApiHelper.INSTANCE.sendCode(Authorization, phone, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean success) {
                if (success) {
                    countdownStart();
                } else {
                    tv_getCode.post(new Runnable() {
                        @Override
                        public void run() {
                            tv_getCode.setEnabled(true);
                            Toast.makeText(getContext(),"发送验证码失败",Toast.LENGTH_LONG).show();
                        }
                    });
                }
                return null;
            }
        });

    }

    /**
     * A plain thread posts 59 labels one second apart (59s down to 1s), then restores the text and
     * re-enables the button, about 59 seconds in all. An interrupted sleep is ignored and the loop
     * goes on.
     */
    private void countdownStart(){
        new Thread(new Runnable() {
            @Override
            public void run() {

                for(int time =59;time>0;time--){
                    int finalTime = time;
                    tv_getCode.post(new Runnable() {
                        @Override
                        public void run() {
                            tv_getCode.setText(finalTime +"s");
                        }
                    });
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }

                }
                tv_getCode.post(new Runnable() {
                    @Override
                    public void run() {
                        tv_getCode.setText("发送验证码");
                        tv_getCode.setEnabled(true);
                    }
                });

            }
        }).start();
    }



}
