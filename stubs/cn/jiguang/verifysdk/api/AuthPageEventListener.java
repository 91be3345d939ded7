// Stand-in for the JVerification SDK's login page event listener (sign-in service, not rebuilt here).
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {
    void onEvent(int cmd, String msg);
}
