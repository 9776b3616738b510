/*
 * Keeps a process-wide, lazily created list of activities, filled by addActivity and emptied by
 * removeActivity, so activities of a given class can be finished from anywhere.
 */
package com.fenribex.healthyplatform.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:Activity 栈管理
 */

public class AppManager {

    private static AppManager instance;

    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the list itself has no
     * locking.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束指定类名的所有 Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy so that removing from the list inside the loop does not break
        // iteration. Only exact class matches are finished, not subclasses.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }
}
