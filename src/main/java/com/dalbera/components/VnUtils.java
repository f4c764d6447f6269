package com.dalbera.components;

import android.app.Application;
import android.content.Context;

import com.dalbera.components.util.ActivityTManager;
import com.kongzue.dialogx.DialogX;

/**
 * Initialises the library once, from Application.onCreate, and holds the application Context
 * that the HTTP client, ToastTool and the other helpers without a Context argument use.
 */
public class VnUtils {

    private static Context context;

    /**
     * The four switches and three levels are taken as the app passes them; nothing in the library
     * reads them.
     */
    public static void init(Application application, boolean flag1, boolean flag2, boolean flag3,
                            boolean flag4, int level1, int level2, int level3) {
        context = application.getApplicationContext();
        // DialogX must be initialised once before its first dialog.
        DialogX.init(context);
        // ActivityTManager tracks every activity so AppExit can finish them.
        application.registerActivityLifecycleCallbacks(ActivityTManager.get().getLifecycleCallbacks());
    }

    public static Context getContext() {
        return context;
    }
}
