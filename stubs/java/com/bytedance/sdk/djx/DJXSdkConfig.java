package com.bytedance.sdk.djx;

/**
 * Stand-in for the short-drama SDK's configuration. The stand-in has no debug output, so the flag
 * is not kept.
 */
public class DJXSdkConfig {
    public void setDebug(boolean debug) {
    }

    public static class Builder {
        public DJXSdkConfig build() {
            return new DJXSdkConfig();
        }
    }
}
