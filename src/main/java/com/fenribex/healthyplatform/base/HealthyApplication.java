/*
 * Keeps static references to the running Application and its application Context, so code without
 * a Context of its own can reach them.
 */
package com.fenribex.healthyplatform.base;

import android.app.Application;
import android.content.Context;

/**
 * Description:应用入口，保存全局的 Application 与 Context
 */

public class HealthyApplication extends Application {

    public static HealthyApplication instance;

    /**
     * Null until onCreate runs.
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
    }
}
