/*
 * Suppresses repeated triggers of one key within 500 ms of the last accepted trigger, timed with
 * the monotonic elapsedRealtime clock.
 */
package cn.taltario.cytimes.base;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * 防抖：同一个 key 在间隔内再次触发时 check 返回 true，调用方据此忽略；第一次返回 false
 */
public class AntiShake {

    private static final long INTERVAL = 500;

    private final Map<Object, Long> lastTimes = new HashMap<>();

    public boolean check(Object key) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastTimes.get(key);
        if (last != null && now - last < INTERVAL) {
            return true;
        }
        // Only accepted calls store a time: calls at 0, 300 and 600 ms give false, true, false,
        // since 600 − 0 ≥ 500.
        lastTimes.put(key, now);
        return false;
    }
}
