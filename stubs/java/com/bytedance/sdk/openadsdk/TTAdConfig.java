package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's configuration. No ads are served by the stand-in, so the
 * settings are not kept.
 */
public class TTAdConfig {

    public void setAppId(String appId) {
    }

    public void setAppName(String appName) {
    }

    public void setTitleBarTheme(int titleBarTheme) {
    }

    public void setAllowShowNotify(boolean allowShowNotify) {
    }

    public void setSupportMultiProcess(boolean supportMultiProcess) {
    }

    public void setDebug(boolean debug) {
    }

    public static class Builder {
        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
