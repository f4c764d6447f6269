package com.bytedance.sdk.djx;

/**
 * Stand-in for the short-drama SDK's configuration. The stand-in has no debug output, so the flag
 * is only kept.
 */
public class DJXSdkConfig {
    private boolean debug;

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public static class Builder {
        public DJXSdkConfig build() {
            return new DJXSdkConfig();
        }
    }
}
