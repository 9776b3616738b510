/*
 * Base for activities that host fragments. It prepares the preference helper, registers with
 * AppManager, and then runs initDatabaseUtils and initData. Unlike BaseActivity, it never calls
 * initView itself and holds no view binding.
 */
package com.fenribex.healthyplatform.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fenribex.healthyplatform.utils.AppManager;
import com.fenribex.healthyplatform.utils.PreferencesUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;

/**
 * Description:包含 Fragment 的 Activity 基类
 * onCreate 中依次执行 initDatabaseUtils() 和 initData()；initView() 由子类自己调用。
 */

public class BaseFragmentActivity extends AppCompatActivity {

    protected PreferencesUtils sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sp = PreferencesUtils.getPreferences(this);
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // Database helpers are set up before initData, so a subclass can use them while loading
        // data.
        initDatabaseUtils();
        initData();
    }

    /**
     * 初始化数据库工具
     */
    protected void initDatabaseUtils() {
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 初始化控件
     */
    protected void initView() {
    }

    public void showToast(String msg) {
        ToastUtils.toastShort(this, msg);
    }

    @Override
    protected void onDestroy() {
        // Only deregistration happens here. Any view binding a subclass made has to be released by
        // that subclass.
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }
}
