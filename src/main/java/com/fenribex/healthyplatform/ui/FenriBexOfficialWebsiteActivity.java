/*
 * Opens the website URL from string resources in the inherited web view screen, setting the URL on
 * the launch intent before the parent's onCreate and retitling the toolbar.
 */
package com.fenribex.healthyplatform.ui;

import android.os.Bundle;

import com.fenribex.healthyplatform.R;

/**
 * 官方网站（关于我们点击 logo 打开），地址是 R.string.me_website_url；页面同 WebViewActivity
 */
public class FenriBexOfficialWebsiteActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(EXTRA_WEB_URL, getString(R.string.me_website_url));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        title_toolbar_tv.setText(R.string.me_logo);
    }
}
