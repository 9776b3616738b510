/*
 * Shows the static agreement page, whose text lives entirely in its layout; the code only sets the
 * toolbar title, hides the check button and makes back close the page.
 */
package com.fenribex.healthyplatform.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;

/**
 * 服务协议及免责声明（注册页和关于我们打开），内容在布局 activity_rules 中
 */
public class RulesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rules);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title_toolbar)).setText(R.string.me_rules_title);
        // Only the back control is used on this page, so the toolbar's check button is hidden.
        findViewById(R.id.rl_check_toolbar).setVisibility(View.GONE);
        findViewById(R.id.rl_back_toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
