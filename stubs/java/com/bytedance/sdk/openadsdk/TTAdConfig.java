package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's configuration. No ads are served by the stand-in, so the
 * settings are only kept.
 */
public class TTAdConfig {
    private String appId;
    private String appName;
    private int titleBarTheme;
    private boolean allowShowNotify;
    private boolean supportMultiProcess;
    private boolean debug;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setTitleBarTheme(int titleBarTheme) {
        this.titleBarTheme = titleBarTheme;
    }

    public void setAllowShowNotify(boolean allowShowNotify) {
        this.allowShowNotify = allowShowNotify;
    }

    public void setSupportMultiProcess(boolean supportMultiProcess) {
        this.supportMultiProcess = supportMultiProcess;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public static class Builder {
        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
