package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou content SDK's configuration. Only the start callback is used by the
 * stand-in; the other settings are accepted and dropped.
 */
public class SdkConfig {
    final KsInitCallback startCallback;

    private SdkConfig(KsInitCallback startCallback) {
        this.startCallback = startCallback;
    }

    public static class Builder {
        private KsInitCallback startCallback;

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder setStartCallback(KsInitCallback startCallback) {
            this.startCallback = startCallback;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(startCallback);
        }
    }
}
