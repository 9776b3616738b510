/*
 * Shared base for fragments. It sets up the preference helper and calls initData during onCreate,
 * leaving initView and unbinding to subclasses.
 */
package com.fenribex.healthyplatform.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.fenribex.healthyplatform.utils.PreferencesUtils;

import butterknife.Unbinder;

/**
 * Description:Fragment 基类
 * onCreate 中执行 initData()；子类在 onCreateView 中绑定控件后自己调用 initView()，
 * 并在 onDestroy 中自己释放 unbinder。
 */

public class BaseFragment extends Fragment {

    protected PreferencesUtils sp;

    protected Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is already attached by onCreate, so getActivity returns the host used as
        // the preferences context.
        sp = PreferencesUtils.getPreferences(getActivity());
        initData();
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
}
