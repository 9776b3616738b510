package com.fenribex.healthyplatform.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;

/**
 * 官方网站（关于我们点击 logo 打开），地址是 R.string.me_website_url
 */
public class FenriBexOfficialWebsiteActivity extends BaseActivity {

    private WebView content_wv;
    private View loading_rl;
    private ProgressBar loadingPercent_pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title_toolbar)).setText(R.string.me_logo);
        findViewById(R.id.rl_check_toolbar).setVisibility(View.GONE);
        findViewById(R.id.rl_back_toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loading_rl = findViewById(R.id.rl_loading);
        loadingPercent_pb = (ProgressBar) findViewById(R.id.pb_loadingPercent);
        content_wv = (WebView) findViewById(R.id.wv_content);
        content_wv.getSettings().setJavaScriptEnabled(true);
        content_wv.getSettings().setDomStorageEnabled(true);
        content_wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingPercent_pb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loading_rl.setVisibility(View.GONE);
                loadingPercent_pb.setVisibility(View.GONE);
            }
        });
        content_wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                loadingPercent_pb.setProgress(newProgress);
            }
        });
        content_wv.loadUrl(getString(R.string.me_website_url));
    }

    @Override
    public void onBackPressed() {
        if (content_wv.canGoBack()) {
            content_wv.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
