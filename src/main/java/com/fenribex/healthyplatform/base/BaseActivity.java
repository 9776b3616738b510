/*
 * Shared base for activities. It fetches the preference helper, registers the activity with
 * AppManager on create and removes it on destroy, and runs the initData and initView hooks in that
 * order.
 */
package com.fenribex.healthyplatform.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fenribex.healthyplatform.utils.AppManager;
import com.fenribex.healthyplatform.utils.PreferencesUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;

import butterknife.Unbinder;

/**
 * Description:Activity 基类
 * 子类一般先 setContentView 和 ButterKnife.bind，再调用 super.onCreate，
 * 这里依次执行 initData() 和 initView()。
 */

public class BaseActivity extends AppCompatActivity {

    protected PreferencesUtils sp;

    /**
     * Left null here. A subclass that binds views stores the binding here so that onDestroy can
     * release it.
     */
    protected Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // sp is set first, so both hooks can already read preferences.
        sp = PreferencesUtils.getPreferences(this);
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // Data is prepared before views, so initView can use whatever initData loaded.
        initData();
        initView();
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

    public Context getContext() {
        return this;
    }

    public void showToast(String msg) {
        ToastUtils.toastShort(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Activities that never bound views skip the unbind, and clearing the field drops the
        // reference to the bound views.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        AppManager.getAppManager().removeActivity(this);
    }
}
