package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou content SDK's init callback; KsAdSDK.init reports onSuccess.
 */
public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
