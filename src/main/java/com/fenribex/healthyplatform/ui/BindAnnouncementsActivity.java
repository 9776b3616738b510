/*
 * Shows how to finish binding the device whose IMEI arrives in the launching intent, with
 * underlined links to complete the user's profile or get binding help. Back and the start button
 * both just go back. The profile link opens PersonalMsgActivity. The help link first finishes
 * InputImeiActivity through AppManager and then opens BindHelpActivity; both links use a slide-in
 * animation.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Intent;
import android.graphics.Paint;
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

public class BindAnnouncementsActivity extends BaseActivity {
    @BindView(R.id.rl_check_toolbar)
    RelativeLayout check_toolbar_rl;

    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;

    @BindView(R.id.tv_binddevice_hint_announcements)
    TextView announcements_tv;

    @BindView(R.id.tv_binddevice_completeMsg)
    TextView completeMsg_binddevice_tv;

    @BindView(R.id.tv_binddevice_bindfailed)
    TextView bindfailed_binddevice_tv;

    private String imei;
    private int holderId;
    private int followerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_announcements);
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // Read from the extra named imei; if it is absent the value is null, and string
        // concatenation shows the word null in the announcement.
        imei = getIntent().getStringExtra("imei");
        holderId = sp.getInt("holderId");
        followerId = sp.getInt("followerId");
    }

    @Override
    protected void initView() {
        title_toolbar_tv.setText(R.string.inputImei);
        check_toolbar_rl.setVisibility(View.GONE);
        announcements_tv.setText("请按照以下提示完成设备" + imei + "的绑定流程");

        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
        // switched back on in the next line.
        completeMsg_binddevice_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        completeMsg_binddevice_tv.getPaint().setAntiAlias(true);

        bindfailed_binddevice_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        bindfailed_binddevice_tv.getPaint().setAntiAlias(true);
    }

    @OnClick({R.id.rl_back_toolbar, R.id.btn_binddevice_start, R.id.tv_binddevice_completeMsg,
            R.id.tv_binddevice_bindfailed})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.rl_back_toolbar:
            // Start shares back's branch: the steps are only read here, and pressing it returns to
            // the previous screen.
            case R.id.btn_binddevice_start:
                onBackPressed();
                break;
            case R.id.tv_binddevice_completeMsg:
                // 完善我的信息
                Intent editMsg = new Intent(this, PersonalMsgActivity.class);
                startActivity(editMsg);
                // Must follow startActivity to replace the default transition for the activity
                // just started.
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
            case R.id.tv_binddevice_bindfailed:
                // 绑定帮助
                AppManager.getAppManager().finishActivity(InputImeiActivity.class);
                Intent helpbind = new Intent(this, BindHelpActivity.class);
                startActivity(helpbind);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
        }

    }

}
