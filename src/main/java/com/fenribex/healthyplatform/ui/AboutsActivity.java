/*
 * Shows the About screen: a toolbar title, the app name plus its version, and a row of tappable
 * items. Clicks on six views all go to OnClick, which switches on the view id. The back row closes
 * the screen and the rate row opens the store page for this package. The tutorial, help, rules and
 * logo items each open their own activity with a slide-in-from-right animation.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.utils.AppMsgUtils;
import com.fenribex.healthyplatform.utils.MarketUtils;

public class AboutsActivity extends BaseActivity {

    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;
    @BindView(R.id.rl_check_toolbar)
    RelativeLayout check_toolbar_rl;
    @BindView(R.id.tv_version)
    TextView version_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views are bound before super.onCreate, so the bound fields are
        // already filled if the base class's onCreate uses them.
        setContentView(R.layout.activity_abouts);
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        title_toolbar_tv.setText(R.string.abouts);
        // This screen has nothing to confirm, so the toolbar's check button is removed from the
        // layout.
        check_toolbar_rl.setVisibility(View.GONE);
        // The name and version are joined with no separator, e.g. an app name "AppName" and
        // version "1.2" give "AppName1.2".
        version_tv.setText(getString(R.string.app_name)+AppMsgUtils.getAppVersionName(this));
    }

    @OnClick({R.id.rl_back_toolbar, R.id.rl_mark, R.id.rl_teaching, R.id.rl_help, R.id.tv_rules, R.id.iv_logo})
    public void OnClick(View view) {
        // Every id listed in the OnClick annotation has a case here; any other id does nothing.
        switch (view.getId()) {
            case R.id.rl_back_toolbar:
                onBackPressed();
                break;
            case R.id.rl_mark://好评
                // Opens the store detail page for this app's own package so the user can rate it;
                // the null third argument is passed to MarketUtils as is.
                MarketUtils.launchAppDetail(this, getPackageName(), null);
                break;
            case R.id.rl_teaching://教程
                Intent teachintent = new Intent(this,TechnologyActivity.class);
                startActivity(teachintent);
                // Called right after startActivity, so the new screen slides in from the right
                // while this one slides out to the left.
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
            case R.id.rl_help://帮助
                Intent helpintent = new Intent(this,HelpActivity.class);
                startActivity(helpintent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
            case R.id.tv_rules:
                Intent rulesIntent=new Intent();
                rulesIntent.setClass(AboutsActivity.this,RulesActivity.class);
                startActivity(rulesIntent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
            case R.id.iv_logo:
                Intent webIntent=new Intent();
                webIntent.setClass(AboutsActivity.this,FenriBexOfficialWebsiteActivity.class);
                startActivity(webIntent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
        }
    }
}
