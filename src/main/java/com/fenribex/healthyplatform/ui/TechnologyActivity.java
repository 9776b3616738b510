/*
 * Sets up a toolbar with a title and a back button over the activity_technology layout; this class
 * loads no data.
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
 * 技术支持
 */
public class TechnologyActivity extends BaseActivity {

    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;
    @BindView(R.id.rl_check_toolbar)
    RelativeLayout check_toolbar_rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_technology);
        // Binding comes before super.onCreate, so the bound fields exist when the base class's
        // onCreate runs; the Unbinder goes into the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        title_toolbar_tv.setText(R.string.technology);
        // Hides the toolbar check area; no click handler on this screen is bound to it.
        check_toolbar_rl.setVisibility(View.GONE);
    }

    @OnClick({R.id.rl_back_toolbar})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_toolbar:
                onBackPressed();
                break;
        }
    }
}
