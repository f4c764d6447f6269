package com.bytedance.sdk.djx.interfaces.listener;

/**
 * Stand-in for the short-drama SDK's feed listener. The placeholder feed never refreshes.
 */
public abstract class IDJXDrawListener {
    public void onDJXRefreshFinish() {
    }
}
