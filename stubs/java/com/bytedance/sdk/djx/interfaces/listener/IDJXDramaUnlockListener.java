package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.Map;

/**
 * Stand-in for the short-drama SDK's episode-unlock listener, with its callback and status
 * types. The placeholder widgets never call it.
 */
public interface IDJXDramaUnlockListener {
    void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, ?> commonParams);

    void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus status, Map<String, ?> commonParams);

    void showCustomAd(DJXDrama drama, CustomAdCallback callback);

    interface UnlockCallback {
    }

    interface CustomAdCallback {
    }

    class UnlockErrorStatus {
    }
}
