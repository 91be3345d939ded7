/*
 * Drives a one-tap phone-number login through JVerificationInterface for one host Activity, and is
 * tied to that Activity's lifecycle as an observer. onCreate records the shorter screen side in
 * winWidth, and the two dialog layouts later size their window from it. loginAuth checks the
 * phone-state permission and whether the SDK can run, shows a blocking loading dialog, installs
 * the portrait and landscape page layouts built by setUIConfig, and then starts login. The result
 * listener moves to the UI thread, dismisses the dialog and routes the result code to CallBack.
 * Custom buttons on the full-screen pages hand control to LoginCallBack and can close the SDK's
 * page through finishLoginAc.
 */
package com.fenvivel.jiguanglogin;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.fenvivel.base.ActivityManager;

/**
 * Holds a strong reference to the host Activity from construction until onDestroy, which is the
 * only place it is released, so the instance has to be added as an observer on that Activity's
 * lifecycle.
 */
public class JiGuangLoginLife implements DefaultLifecycleObserver {
    public static final String TAG = "JiGuangLoginLife";
    /**
     * The single loading dialog this object owns; showLoadingDialog replaces it after hiding the
     * previous one, and every login result hides it.
     */
    private AlertDialog alertDialog;
    /**
     * Shorter side of the default display in pixels, so it holds the portrait width even when the
     * Activity starts in landscape; for example, a 2340x1080 reading gives 1080. It stays 0 until
     * onCreate runs, and then px2dip also gives 0.
     */
    private int winWidth;
    /**
     * Set to null in onDestroy; loginAuth and the login result listener both return early when it
     * is null.
     */
    private Activity activity;
    /**
     * Passed to requestPermissions when the phone-state permission is missing, so the host's
     * permission-result handler sees 1000.
     */
    int requestCode = 1000;

    public JiGuangLoginLife(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        // Taking the smaller of x and y makes winWidth the same in both orientations: 1080x2340
        // and 2340x1080 both give 1080.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        if (point.x > point.y) {
            winWidth = point.y;
        } else {
            winWidth = point.x;
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        // Without this, the observer would keep a reference to the destroyed Activity, and a late
        // login result would call runOnUiThread on it.
        activity = null;
    }

    /**
     * isDialog picks the dialog-style or the full-screen layouts. callBack gets the token or an
     * error string. wxCallBack and msgCallBack are called from the full-screen page's other-login
     * entries, and msgCallBack is also called when the SDK can't run. When the permission is
     * missing, this method only asks for it and returns, so the caller has to call loginAuth again
     * after it is granted.
     */
    public void loginAuth(boolean isDialog, CallBack callBack, LoginCallBack wxCallBack, LoginCallBack msgCallBack) {
        if (activity == null) return;
        if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(activity, "当前缺少权限", Toast.LENGTH_SHORT).show();
            activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, requestCode);
            return;
        }
        // When one-tap verification isn't available, control goes straight to msgCallBack without
        // any dialog, so msgCallBack must not be null on this path, although the page buttons
        // accept null.
        if (!JVerificationInterface.checkVerifyEnable(activity)) {
            msgCallBack.shouldLogin();
            return;
        }
        JVerificationInterface.clearPreLoginCache();
        // The steps run in this order: the loading dialog goes up, then the layout config is
        // installed, and only then does loginAuth open the page, so the page uses this call's
        // isDialog choice and the listener has a dialog to dismiss.
        showLoadingDialog();
        setUIConfig(isDialog, wxCallBack, msgCallBack);
        // Login results arrive through VerifyListener. Page events arrive through
        // AuthPageEventListener, which here only writes them to the log.
        JVerificationInterface.loginAuth(activity, true,
                new VerifyListener() {
                    @Override
                    public void onResult(final int code, final String content, final String operator) {
                        Log.d(TAG, "[" + code + "]message=" + content
                                + ", operator=" + operator);
                        // The result may arrive off the main thread. Both the dialog and the
                        // callbacks are handled on the UI thread. A result that comes after the
                        // host is destroyed has no one to go to.
                        Activity activity = JiGuangLoginLife.this.activity;
                        if (activity == null) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Dismissed before the switch, so the dialog closes for every
                                // code, including 6002, which calls no callback.
                                dismissLoadingDialog();
                                // Code 6000 passes content to onSuccess as the token, 6002 ends
                                // silently, and any other code goes to reportLoginError.
                                switch (code) {
                                    case 6000:
                                        callBack.onSuccess(content);
                                        Log.e(TAG, "onResult: loginSuccess");
                                        break;
                                    case 6002:
                                        break;
                                    default:
                                        Log.e(TAG, "onResult: loginError");
                                        reportLoginError(code, content, callBack);
                                        break;
                                }
                            }
                        });
                    }
                }, new AuthPageEventListener() {
                    @Override
                    public void onEvent(int cmd, String msg) {
                        Log.d(TAG, "[onEvent]. [" + cmd + "]message=" + msg);
                    }
                });
    }

    private void reportLoginError(int code, String content, CallBack callBack) {
        // Formats the code and text into one string; for example, code 6001 with content "fail"
        // becomes "code=6001 msg=fail".
        callBack.fair("code=" + code + " msg=" + content);
    }

    /**
     * Both orientations are built on every call and handed to the SDK together. Only the
     * full-screen layouts take the login callbacks, because the dialog layouts have no other-login
     * entries.
     */
    private void setUIConfig(boolean isDialog, LoginCallBack wxCallBack, LoginCallBack msgCallBack) {
        JVerifyUIConfig portraitConfig;
        JVerifyUIConfig landscapeConfig;
        if (isDialog) {
            portraitConfig = getDialogPortraitConfig();
            landscapeConfig = getDialogLandscapeConfig();
        } else {
            portraitConfig = getFullScreenPortraitConfig(wxCallBack, msgCallBack);
            landscapeConfig = getFullScreenLandscapeConfig(wxCallBack, msgCallBack);
        }
        JVerificationInterface.setCustomUIWithConfig(portraitConfig, landscapeConfig);
    }

    //竖屏授权页
    private JVerifyUIConfig getFullScreenPortraitConfig(LoginCallBack wxCallBack, LoginCallBack msgCallBack) {
        // Elements are stacked top to bottom by fixed offsets: logo at 90, number at 265, slogan
        // at 298, login button at 339, privacy line at 398, and the other-login row at a 460 dp
        // margin. Moving one element may mean shifting the ones below it.
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();
        builder.setNavReturnImgPath("icon_back");
        builder.setNavText("");
        builder.setNavTransparent(true);

        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(com.fenvivel.base.R.drawable.icon_login);
        // A 58x35 dp image placed 46 dp from the left and 20 dp from the top; its click callback
        // does nothing.
        ViewGroup.MarginLayoutParams rl = new ViewGroup.MarginLayoutParams(dp2Pix(activity, 58), dp2Pix(activity, 35));
        rl.topMargin = dp2Pix(activity, 20);
        rl.leftMargin = dp2Pix(activity, 46);
        imageView.setLayoutParams(rl);
        builder.addCustomView(imageView, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
            }
        });
        //背景图
        builder.setAuthBGImgPath("bg_main");
        //logo
        builder.setLogoOffsetY(90);
        builder.setLogoWidth(140);
        builder.setLogoHeight(140);
        builder.setLogoImgPath("ic_logo");

        //校正号码字段
        builder.setNumFieldOffsetY(265);
        builder.setNumberColor(0xFF3CFFE8);
        builder.setSloganOffsetY(298);
        builder.setSloganTextColor(0xFF3CFFE8);

        //登录按钮背景
        builder.setLogBtnImgPath("btn_login");
        builder.setLogBtnTextColor(Color.WHITE);
        builder.setLogBtnText("一键登录");
        builder.setLogBtnOffsetY(339);
        builder.setLogBtnWidth(255);
        builder.setLogBtnHeight(45);

        builder.setAppPrivacyColor(0xFFBBBCC5, 0xFF3CFFE8);

        //隐私条款label
        builder.setPrivacyTopOffsetY(398);
        builder.setPrivacyText("请阅读并同意", " ");
        builder.setPrivacyCheckboxSize(15);
        builder.setPrivacyWithBookTitleMark(true);
        // In the full-screen layouts the privacy box starts unchecked, while both dialog layouts
        // start it checked and hide the box.
        builder.setPrivacyState(false);
        builder.setCheckedImgPath("check_selector");
        builder.setUncheckedImgPath("check_selector");
        builder.setPrivacyTextCenterGravity(true);
        builder.setPrivacyTextSize(15);

        // Inflated without a parent, so its layout params are set by hand below; the 460 dp top
        // margin puts the row under the privacy line at 398.
        View otherLoginView = LayoutInflater.from(activity).inflate(R.layout.layout_other_login, null, false);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.topMargin = dp2Pix(activity, 460);
        otherLoginView.setLayoutParams(params);
        // The ll_wx entry calls wxCallBack and then closes the SDK page through finishLoginAc. The
        // ll_msg entry below only calls msgCallBack and leaves the page open.
        otherLoginView.findViewById(R.id.ll_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wxCallBack != null) {
                    wxCallBack.shouldLogin();
                }
                finishLoginAc();
            }
        });
        otherLoginView.findViewById(R.id.ll_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgCallBack != null) {
                    msgCallBack.shouldLogin();
                }
            }
        });
        builder.addCustomView(otherLoginView, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
            }
        });
        return builder.build();
    }

    public Activity findLoginActivity() {
        // Searches the Activities tracked by ActivityManager for the SDK's login page, trying one
        // class name and then the other; returns null when neither is open.
        Activity activity = ActivityManager.getInstance().findActivityForClass("com.cmic.gen.sdk.view.GenLoginAuthActivity");
        if (activity != null) {
            return activity;
        }
        return ActivityManager.getInstance().findActivityForClass("cn.jiguang.verifysdk.CtLoginActivity");
    }

    public void finishLoginAc() {
        // Does nothing when no login page is found or the page has no view with that id.
        Activity activity = findLoginActivity();
        if (activity != null) {
            // clicks the login page's view with id 1001 to close it
            View view = activity.findViewById(1001);
            if (view != null) {
                view.performClick();
            }
        }
    }

    //横屏授权页
    private JVerifyUIConfig getFullScreenLandscapeConfig(LoginCallBack wxCallBack, LoginCallBack msgCallBack) {
        // Matches the portrait full-screen layout in every offset, color, text and callback; only
        // the background (bg_app_2) and the logo image (icon_user_icon) differ, so a layout change
        // usually has to be made in both methods.
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();
        builder.setNavReturnImgPath("icon_back");
        builder.setNavText("");
        builder.setNavTransparent(true);
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(com.fenvivel.base.R.drawable.icon_login);
        ViewGroup.MarginLayoutParams rl = new ViewGroup.MarginLayoutParams(dp2Pix(activity, 58), dp2Pix(activity, 35));
        rl.topMargin = dp2Pix(activity, 20);
        rl.leftMargin = dp2Pix(activity, 46);
        imageView.setLayoutParams(rl);
        builder.addCustomView(imageView, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
            }
        });
        builder.setAuthBGImgPath("bg_app_2");//背景图
        //logo
        builder.setLogoOffsetY(90);
        builder.setLogoWidth(140);
        builder.setLogoHeight(140);
        builder.setLogoImgPath("icon_user_icon");
        //校正号码字段
        builder.setNumFieldOffsetY(265);
        builder.setNumberColor(0xFF3CFFE8);
        builder.setSloganOffsetY(298);
        builder.setSloganTextColor(0xFF3CFFE8);
        //登录按钮背景
        builder.setLogBtnImgPath("btn_login");
        builder.setLogBtnTextColor(Color.WHITE);
        builder.setLogBtnText("一键登录");
        builder.setLogBtnOffsetY(339);
        builder.setLogBtnWidth(255);
        builder.setLogBtnHeight(45);
        builder.setAppPrivacyColor(0xFFBBBCC5, 0xFF3CFFE8);
        //隐私条款label
        builder.setPrivacyTopOffsetY(398);
        builder.setPrivacyText("请阅读并同意", " ");
        builder.setPrivacyCheckboxSize(15);
        builder.setPrivacyWithBookTitleMark(true);
        builder.setPrivacyState(false);
        builder.setCheckedImgPath("check_selector");
        builder.setUncheckedImgPath("check_selector");
        builder.setPrivacyTextCenterGravity(true);
        builder.setPrivacyTextSize(15);
        View otherLoginView = LayoutInflater.from(activity).inflate(R.layout.layout_other_login, null, false);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.topMargin = dp2Pix(activity, 460);
        otherLoginView.setLayoutParams(params);
        otherLoginView.findViewById(R.id.ll_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wxCallBack != null) {
                    wxCallBack.shouldLogin();
                }
                finishLoginAc();
            }
        });
        otherLoginView.findViewById(R.id.ll_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgCallBack != null) {
                    msgCallBack.shouldLogin();
                }
            }
        });
        builder.addCustomView(otherLoginView, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
            }
        });
        return builder.build();
    }

    //弹窗竖屏授权页
    private JVerifyUIConfig getDialogPortraitConfig() {
        // Converts winWidth from pixels to dp for setDialogTheme. For example, 1080 px at density
        // 3.0 gives 360, and 360 - 60 leaves 300 for the first argument, next to the fixed 300 in
        // the second.
        int w = px2dip(activity, winWidth);
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder()
                .setDialogTheme(w - 60, 300, 0, 0, false);

        builder.setLogoHidden(true);
        builder.setNumFieldOffsetY(104).setNumberColor(Color.BLACK);
        builder.setSloganOffsetY(135);
        builder.setSloganTextColor(0xFFD0D0D9);

        builder.setLogBtnOffsetY(161);
        builder.setPrivacyOffsetY(15);

        builder.setCheckedImgPath("jverification_demo_cb_chosen");
        builder.setUncheckedImgPath("jverification_demo_cb_unchosen");
        builder.setNumberColor(0xFF222328);
        builder.setLogBtnImgPath("jverification_demo_selector_btn_main");
        // Privacy starts accepted and the checkbox is hidden further down, so in the dialog the
        // consent is shown only as the text "登录即同意" with the linked terms.
        builder.setPrivacyState(true);
        builder.setLogBtnText("一键登录");
        builder.setLogBtnHeight(44);
        builder.setLogBtnWidth(250);
        builder.setAppPrivacyColor(0xFFBBBCC5, 0xFF8998FF);
        builder.setPrivacyText("登录即同意", "并授权talki获取本机号码");
        builder.setPrivacyWithBookTitleMark(true);
        builder.setPrivacyCheckboxHidden(true);
        builder.setPrivacyTextCenterGravity(true);
        builder.setPrivacyTextSize(10);

        // Title row: the logo image and a bold 19 sp "一键登录" label, 50 dp from the top and centered
        // across. It is set to left-to-right so the image stays before the text in right-to-left
        // locales.
        LinearLayout linearLayout = new LinearLayout(activity);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl.setMargins(0, dp2Pix(activity, 50), 0, 0);
        rl.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        rl.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        rl.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        linearLayout.setLayoutParams(rl);

        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(R.drawable.jverification_demo_logo_login_land);
        TextView textView = new TextView(activity);
        textView.setText("一键登录");
        textView.setTextSize(19);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llParam.setMargins(0, 0, dp2Pix(activity, 6), 0);
        LinearLayout.LayoutParams tvParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvParam.setMargins(0, 0, dp2Pix(activity, 4), 0);
        linearLayout.addView(imageView, llParam);
        linearLayout.addView(textView, tvParam);

        builder.addCustomView(linearLayout, false, null);
        // Close image in the top-right corner, 10 dp in from the top and the right; unlike the
        // title row, it is added with true as the second argument.
        ImageView imageView1 = new ImageView(activity);
        RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl1.setMargins(0, dp2Pix(activity, 10), dp2Pix(activity, 10), 0);
        rl1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        rl1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        imageView1.setLayoutParams(rl1);


        imageView1.setImageResource(R.drawable.jverification_demo_btn_close);
        builder.addCustomView(imageView1, true, null);

        return builder.build();
    }

    //弹窗横屏授权页
    private JVerifyUIConfig getDialogLandscapeConfig() {
        // The fixed 480 goes first, and the shorter screen side gives the second argument: 1080 px
        // at density 3.0 gives 360, and 360 - 100 gives 260.
        int w = px2dip(activity, winWidth);
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder()
                .setDialogTheme(480, w - 100, 0, 0, false);

        builder.setLogoHidden(true);
        builder.setNumFieldOffsetY(104).setNumberColor(Color.BLACK);
        // Only the landscape dialog sets a number size, 22; the portrait dialog leaves it unset.
        builder.setNumberSize(22);
        builder.setSloganOffsetY(135);
        builder.setSloganTextColor(0xFFD0D0D9);

        builder.setLogBtnOffsetY(161);
        builder.setPrivacyOffsetY(15);

        builder.setCheckedImgPath("jverification_demo_cb_chosen");
        builder.setUncheckedImgPath("jverification_demo_cb_unchosen");
        builder.setNumberColor(0xFF222328);
        builder.setLogBtnImgPath("jverification_demo_selector_btn_main");
        builder.setPrivacyState(true);
        builder.setLogBtnText("一键登录");
        builder.setLogBtnHeight(44);
        builder.setLogBtnWidth(250);
        builder.setAppPrivacyColor(0xFFBBBCC5, 0xFF8998FF);
        builder.setPrivacyText("登录即同意", "并授权talki获取本机号码");
        builder.setPrivacyWithBookTitleMark(true);
        builder.setPrivacyCheckboxHidden(true);
        builder.setPrivacyTextCenterGravity(true);
        builder.setPrivacyTextSize(10);

        LinearLayout linearLayout = new LinearLayout(activity);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // No CENTER_HORIZONTAL rule here, so the title row sits 20 dp from the left and 15 dp from
        // the top instead of being centered.
        rl.setMargins(dp2Pix(activity, 20), dp2Pix(activity, 15), 0, 0);
        rl.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        rl.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        linearLayout.setLayoutParams(rl);

        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(R.drawable.jverification_demo_logo_login_land);
        TextView textView = new TextView(activity);
        textView.setText("一键登录");
        textView.setTextSize(19);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llParam.setMargins(0, 0, dp2Pix(activity, 6), 0);
        LinearLayout.LayoutParams tvParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvParam.setMargins(0, 0, dp2Pix(activity, 4), 0);
        linearLayout.addView(imageView, llParam);
        linearLayout.addView(textView, tvParam);

        builder.addCustomView(linearLayout, false, null);
        ImageView imageView1 = new ImageView(activity);
        RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl1.setMargins(0, dp2Pix(activity, 10), dp2Pix(activity, 10), 0);
        rl1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        rl1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        imageView1.setLayoutParams(rl1);
        imageView1.setImageResource(R.drawable.jverification_demo_btn_close);
        builder.addCustomView(imageView1, true, null);

        return builder.build();
    }

    /**
     * dp转pix
     */
    private int dp2Pix(Context context, float dp) {
        float density;
        try {
            // If the display metrics can't be read, the dp value is returned as pixels. Otherwise
            // it rounds half up: 58 dp at density 2.75 gives 159.5 + 0.5 = 160.
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dp;
        }
        return (int) (dp * density + 0.5f);
    }

    /**
     * 将px值转换为dip或dp值，保证尺寸大小不变
     */
    private int px2dip(Context context, int pxValue) {
        // Rounds half up in the same way, but without a fallback, so an exception reading the
        // metrics reaches the caller; 1080 px at density 2.75 gives 392.7 + 0.5, which becomes
        // 393.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public void showLoadingDialog() {
        // Hides any dialog still showing first, so repeated calls never leave two on screen; the
        // old reference is then overwritten.
        dismissLoadingDialog();
        alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setCancelable(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Swallows the back and search keys. Together with
                // setCancelable(false), the user can't close the dialog; only dismissLoadingDialog
                // does.
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });
        // The content layout and window settings are applied after show(). The window gets a
        // transparent background and full-screen size, so only the loading layout is drawn and it
        // covers the whole screen.
        alertDialog.show();
        alertDialog.setContentView(R.layout.jverification_demo_loading_alert);
        alertDialog.setCanceledOnTouchOutside(false);

        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    public void dismissLoadingDialog() {
        // Does nothing when no dialog was ever created or it is already hidden, so the result
        // listener can call it on every result.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public void getToken() {
        JVerificationInterface.getToken(activity, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {

            }
        });
    }

    /**
     * Tells the caller to switch to another login path; it carries no data.
     */
    public interface LoginCallBack {
        void shouldLogin();
    }

    /**
     * Result of loginAuth: onSuccess gets the content of a 6000 result, and fair gets "code=…
     * msg=…" for every other code except 6002.
     */
    public interface CallBack {
        void onSuccess(String token);

        void fair(String msg);
    }
}
