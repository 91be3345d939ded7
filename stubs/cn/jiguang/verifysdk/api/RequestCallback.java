// Stand-in for the JVerification SDK's result callback (sign-in service, not rebuilt here).
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T msg);
}
