// Stand-in for the JVerification SDK's login result listener (sign-in service, not rebuilt here).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
