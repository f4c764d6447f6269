package com.dalbera.components.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of live activities (registered by VnUtils.init) so the app can close them all.
 */
public class ActivityTManager {

    private static final ActivityTManager INSTANCE = new ActivityTManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private final Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mActivities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            mActivities.remove(activity);
        }
    };

    private ActivityTManager() {
    }

    public static ActivityTManager get() {
        return INSTANCE;
    }

    public Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return mCallbacks;
    }

    /**
     * Finishes every tracked activity, which closes the app's UI. The process itself is left to
     * the system. Every caller passes false for isBackground, and nothing here reads it.
     */
    public void AppExit(Context context, boolean isBackground) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }
}
