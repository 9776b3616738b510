/*
 * Sends log lines to Android's Log, with the fixed app tag when no tag is given.
 */
package com.fenribex.healthyplatform.utils;

import android.util.Log;

/**
 * Description:日志工具类
 */

public class LogUtils {

    private static final String TAG = "HealthyPlatform";

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into "null" before it reaches Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
