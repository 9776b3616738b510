/*
 * Shows a web page, given by the starting intent, inside a WebView with a toolbar title and a
 * loading overlay. initView configures the WebView and installs two clients: the WebViewClient
 * toggles the overlay and picks the title as URLs change, and the WebChromeClient drives the
 * progress bar and opens file pickers. initData reads the intent and loads the URL, adding request
 * headers when the isAddHeader extra is true. Picker results come back through onActivityResult,
 * matched by request code to whichever callback is pending. Back navigation walks the WebView
 * history before leaving the activity.
 */
package com.fenribex.healthyplatform.ui;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.utils.AppMsgUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {

    /**
     * content_wv 内容
     */
    @BindView(R.id.wv_content)
    WebView content_wv;
    /**
     * 加载内容
     */
    @BindView(R.id.rl_loading)
    RelativeLayout loading_rl;
    /**
     * 进度条
     */
    @BindView(R.id.pb_loadingPercent)
    ProgressBar loadingPercent_pb;
    /**
     * 标题
     */
    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;
    @BindView(R.id.rl_check_toolbar)
    RelativeLayout check_toolbar_rl;


    /**
     * The request codes keep the two picker paths apart in onActivityResult: 2 answers the
     * single-Uri mUploadMessage and 100 answers the Uri-array uploadMessage.
     */
    private static final int FILECHOOSER_RESULTCODE = 2;
    /**
     * Pending callback from onShowFileChooser; at most one is held, and it is set to null once
     * answered.
     */
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECT_FILE = 100;
    private ValueCallback<Uri> mUploadMessage;
    private String mFailingUrl;
    public static final String EXTRA_WEB_URL = "webUrl";

    /**
     * URL from the intent; shouldOverrideUrlLoading compares against it to tell the starting page
     * from pages opened from it.
     */
    private String mWebUrl;
    private boolean isAddHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate, so any setup reached from that call finds the
        // fields set.
        setContentView(R.layout.activity_webview);
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Defaults to false when the extra is absent, which picks the plain load and the knowledge
        // title.
        isAddHeader = getIntent().getBooleanExtra("isAddHeader", false);
        mWebUrl = getIntent().getStringExtra(EXTRA_WEB_URL);
        // With a null or empty URL nothing is loaded, and the title stays as the layout set it.
        if (!TextUtils.isEmpty(mWebUrl)) {
            if (isAddHeader) {
                check_toolbar_rl.setVisibility(View.GONE);
                title_toolbar_tv.setText(R.string.service_consulation);
                // These headers go with this loadUrl request: a Bearer value built from the string
                // read under accessToken, plus the app version name.
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("client_id","pwd_android");
                extraHeaders.put("Authorization","Bearer " + sp.getString("accessToken"));
                extraHeaders.put("version", AppMsgUtils.getAppVersionName(this));
                content_wv.loadUrl(mWebUrl,extraHeaders);
            } else {
                check_toolbar_rl.setVisibility(View.GONE);
                title_toolbar_tv.setText(R.string.service_knowledge);
                content_wv.loadUrl(mWebUrl);
            }
        }
    }

    @Override
    protected void initView() {
        content_wv.setScrollContainer(true);
        content_wv.setVerticalScrollBarEnabled(true);//滚动条
        content_wv.setHorizontalScrollBarEnabled(true);
        content_wv.setHorizontalScrollbarOverlay(true);
        content_wv.setVerticalScrollbarOverlay(true);//滚动条覆盖在内容之上
        WebSettings webSettings = content_wv.getSettings();
        webSettings.setSupportZoom(true);//与下个属性一起使用 设置显示缩放按钮
        webSettings.setBuiltInZoomControls(true);//支持缩放
        webSettings.setAppCacheEnabled(true);//是否启用缓存
        webSettings.setBlockNetworkImage(false);//是否显示网络图像
        webSettings.setDomStorageEnabled(true);//设置适用于 DOM storage API
        // Online, pages follow normal cache rules; offline, cached copies are used even if
        // expired, and the network is tried only when no copy exists.
        if (NetworkUtils.isNetworkConnected(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webSettings.setJavaScriptEnabled(true);//使WebView支持JavaScript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The buttons are hidden but zoom stays enabled, so pinch gestures still zoom.
        if (Integer.valueOf(android.os.Build.VERSION.SDK_INT) >= 11) {
            content_wv.getSettings().setDisplayZoomControls(false);//隐藏缩放按钮 (API >= 11)
        }

        content_wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself, so only the title changes
                // here. For example, with isAddHeader false, a link away from mWebUrl shows the
                // details title, and coming back to mWebUrl shows the knowledge title.
                if (!TextUtils.equals(url, mWebUrl)) {
                    if (isAddHeader) {
                        title_toolbar_tv.setText(R.string.service_consulation);
                    } else {
                        title_toolbar_tv.setText(R.string.service_details);
                    }
                } else {
                    title_toolbar_tv.setText(R.string.service_knowledge);
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hides both loading views so a failed page does not leave the overlay showing;
                // the URL is kept in mFailingUrl.
                mFailingUrl = failingUrl;
                loadingPercent_pb.setVisibility(View.GONE);
                loading_rl.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loading_rl.setVisibility(View.VISIBLE);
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
                // Example: a value of 40 sets the bar to 40 and shows the overlay again only if it
                // is INVISIBLE. An overlay left GONE by onPageFinished or onReceivedError stays
                // hidden until onPageStarted, and a value of 100 hides it.
                loadingPercent_pb.setProgress(newProgress);
                if (newProgress == 100) {
                    loading_rl.setVisibility(View.GONE);
                } else {
                    if (View.INVISIBLE == loading_rl.getVisibility()) {
                        loading_rl.setVisibility(View.VISIBLE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            @TargetApi(21)
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                boolean flag = true;
                // A callback that is still pending is answered with null first, so the earlier
                // request is closed before the new one is stored.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                Intent intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? fileChooserParams.createIntent() : null;
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    // When no app can handle the chooser intent, the callback is dropped and
                    // returning false tells the WebView it will not be invoked.
                    uploadMessage = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    flag = false;
                }
                return flag;
            }

            // Each openFileChooser overload stores its single-Uri callback, replacing any earlier
            // one, and opens an image-only picker under FILECHOOSER_RESULTCODE.
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }
        });
    }

    /**
     * 把选择的文件交给网页（取消时交 null，网页才能再次选择）
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without data, yields null. Only one Uri is read through
        // getData, so the array passed for REQUEST_SELECT_FILE has one element or is null.
        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
        if (requestCode == REQUEST_SELECT_FILE && uploadMessage != null) {
            uploadMessage.onReceiveValue(result == null ? null : new Uri[]{result});
            // Clearing each callback after use keeps it from being answered twice, and
            // onShowFileChooser relies on this when it checks for a pending one.
            uploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE && mUploadMessage != null) {
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    @OnClick({R.id.rl_back_toolbar})
    public void OnClick(View view) {
        // Only the back view is routed here by the binder; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.rl_back_toolbar:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With page history, back goes one page back and resets the title to the start page's
        // title for the current mode; with no history, the activity handles back as usual.
        if (content_wv.canGoBack()) {
            content_wv.goBack();
            if (isAddHeader) {
                title_toolbar_tv.setText(R.string.service_consulation);
            } else {
                title_toolbar_tv.setText(R.string.service_knowledge);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here by returning true, so when there is history onBackPressed
        // is not reached and the title is not reset. Without history the key takes the default
        // path.
        if (keyCode == KeyEvent.KEYCODE_BACK && content_wv.canGoBack()) {
            content_wv.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
