// Stand-in for the AppLog analytics SDK's settings (analytics service, not rebuilt here).
package com.bytedance.applog;

/**
 * The setters only store values, which toString prints for AppLog.init's log line; unlike the
 * analytics SDK's settings, they change no behaviour.
 */
public class InitConfig {
    final String appId;
    final String channel;
    int uriConfig;
    boolean imeiEnable;
    boolean autoTrackEnabled;
    boolean logEnable;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) { this.uriConfig = uriConfig; }
    public void setImeiEnable(boolean enable) { imeiEnable = enable; }
    public void setAutoTrackEnabled(boolean enable) { autoTrackEnabled = enable; }
    public void setLogEnable(boolean enable) { logEnable = enable; }

    @Override
    public String toString() {
        return "appId=" + appId + " channel=" + channel + " uriConfig=" + uriConfig + " imeiEnable=" + imeiEnable
                + " autoTrackEnabled=" + autoTrackEnabled + " logEnable=" + logEnable;
    }
}
