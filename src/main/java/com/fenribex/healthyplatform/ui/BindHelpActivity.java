/*
 * Help screen reached while binding a device, with a toolbar titled by bindHelp and its check area
 * hidden. Back closes it. Rebind also asks AppManager to finish BindAnnouncementsActivity before
 * going back. Call opens the phone dialer with a fixed number.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.utils.AppManager;

/**
 * Description：绑定帮助界面
 */

public class BindHelpActivity extends BaseActivity {

    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;
    @BindView(R.id.rl_check_toolbar)
    RelativeLayout check_toolbar_rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setting the layout and binding before super.onCreate leaves the fields filled when the
        // superclass runs.
        setContentView(R.layout.activity_helpbinddevice);
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        title_toolbar_tv.setText(R.string.bindHelp);
        check_toolbar_rl.setVisibility(View.GONE);
    }

    @OnClick({R.id.rl_back_toolbar, R.id.btn_helpbinddevice_rebind, R.id.btn_helpbinddevice_call})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_toolbar:
                onBackPressed();
                break;
            case R.id.btn_helpbinddevice_rebind:
                // BindAnnouncementsActivity is asked to finish before this screen goes back, so
                // both are closed by the one tap.
                AppManager.getAppManager().finishActivity(BindAnnouncementsActivity.class);
                onBackPressed();
                break;
            case R.id.btn_helpbinddevice_call:
                Intent intent = new Intent();
                // ACTION_DIAL opens the dialer with the number; it needs no call permission.
                intent.setAction(Intent.ACTION_DIAL); //设置动作
                intent.setData(Uri.parse("tel:" + "4000000000")); //设置电话号码
                startActivity(intent);
                break;
        }
    }
}
