package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

/**
 * Stand-in for the short-drama SDK's ad listener. The placeholder widgets never call it.
 */
public abstract class IDJXAdListener {
    public void onDJXAdRequest(Map<String, Object> map) {
    }
}
