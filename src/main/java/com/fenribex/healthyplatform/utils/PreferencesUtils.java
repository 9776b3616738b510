/*
 * Thin wrapper over one named SharedPreferences file with boolean, int and string accessors. Each
 * getPreferences call builds a new wrapper, but every wrapper opens the same file, and each setter
 * writes with apply.
 */
package com.fenribex.healthyplatform.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description:SharedPreferences 工具类，所有数据存放在同一个文件中
 * 未保存过的键：getBool 返回 false，getInt 返回 0，getString 返回 ""。
 */

public class PreferencesUtils {

    private static final String PREFERENCES_NAME = "healthy_preferences";

    private SharedPreferences preferences;

    private PreferencesUtils(Context context) {
        // The application context is preferred when there is one, so the wrapper does not keep an
        // Activity; otherwise the given context is used.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        preferences = appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static PreferencesUtils getPreferences(Context context) {
        return new PreferencesUtils(context);
    }

    public boolean getBool(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBool(String key, boolean value) {
        // apply() saves to disk in the background; the new value is visible to reads right away.
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
