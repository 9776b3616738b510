/*
 * Help screen that sets its toolbar title, hides the toolbar's check area and closes when the back
 * area is tapped.
 */
package com.fenribex.healthyplatform.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;

/**
 * 帮助界面
 */
public class HelpActivity extends BaseActivity {
    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;
    @BindView(R.id.rl_check_toolbar)
    RelativeLayout check_toolbar_rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before the base class's onCreate runs, so the
        // fields are already in place if that code uses them.
        setContentView(R.layout.activity_help);
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        title_toolbar_tv.setText(R.string.help);
        check_toolbar_rl.setVisibility(View.GONE);
    }

    @OnClick({R.id.rl_back_toolbar})
    public void OnClick(View view) {
        // Tapping the back area closes the screen the same way the system back key does.
        switch (view.getId()) {
            case R.id.rl_back_toolbar:
                onBackPressed();
                break;
            default:
                break;
        }
    }

}
