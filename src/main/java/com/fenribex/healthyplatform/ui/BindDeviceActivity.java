/*
 * Screen for binding a device by identifier. It shows a banner of three guidance pictures, and
 * from it the user can go back, scan a QR code, or open manual code entry. A scan returns through
 * onActivityResult, and bindDevice sends the decoded string to the server with member, holder and
 * follower ids read from sp. On a success code the identifier is kept in imei and in sp, the
 * announcements screen opens and this screen closes, and onDestroy then posts three events
 * carrying that identifier. A rejected or failed request only shows a short toast.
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
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.AppManager;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.StringUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.fenribex.healthyplatform.view.BannerView;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description：绑定设备界面
 */

public class BindDeviceActivity extends BaseActivity {
    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;
    @BindView(R.id.rl_check_toolbar)
    RelativeLayout check_toolbar_rl;
    @BindView(R.id.bannerView_binddevie)
    BannerView bannerView;
    /**
     * Request code for the scan screen; onActivityResult ignores results tagged with any other
     * code.
     */
    public static final int REQUEST_CODE = 111;
    private List<Integer> drawablesIds = new ArrayList<>();
    /**
     * Set only after the server accepts a bind, so a non-empty value in onDestroy means this visit
     * bound a device.
     */
    private String imei;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and bindings come before super.onCreate, so the fields are already non-null when
        // the superclass runs.
        setContentView(R.layout.activity_binddevice);
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initData() {

    }
    @Override
    protected void initView() {
        title_toolbar_tv.setText(R.string.me_homePage_intelligent);
        check_toolbar_rl.setVisibility(View.GONE);
        // The banner receives the three guidance pictures in the order they are added here.
        drawablesIds.add(R.mipmap.pic_binddevice_guidance1);
        drawablesIds.add(R.mipmap.pic_binddevice_guidance2);
        drawablesIds.add(R.mipmap.pic_binddevice_guidance3);
        bannerView.setData(drawablesIds);
    }

    /**
     * One handler serves all three ids; the binder routes each of them here through a debounced
     * listener.
     */
    @OnClick({R.id.rl_back_toolbar, R.id.btn_binddevice_scan, R.id.tv_binddevice_inputcode})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_toolbar:
                finish();
                // The exit animation keeps the previous screen still while this one slides out to
                // the right.
                overridePendingTransition(R.anim.stay, R.anim.slide_out_to_right);
                break;
            case R.id.btn_binddevice_scan:
                Intent scan = new Intent(this, CaptureActivity.class);
                // Started for a result so the decoded text comes back to onActivityResult under
                // REQUEST_CODE.
                startActivityForResult(scan, REQUEST_CODE);
                break;
            case R.id.tv_binddevice_inputcode:
                Intent intent = new Intent();
                // Manual entry is started without a result, so a bind done there never passes
                // through this screen's onActivityResult.
                intent.setClass(this, InputImeiActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            if (null != data) {
                // A result with no extras is dropped without a message, just like one with no data
                // at all.
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type: 1 = decoded, 2 = decoding failed
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    bindDevice(result);
                } else if (bundle.getInt("result_type") == 2) {
                    ToastUtils.toastShort(this, "解析二维码失败");
                }
            }
        }
    }

    /**
     * Returns at once with a toast when there is no network; otherwise the request runs
     * asynchronously and its outcome is handled in the callback.
     */
    private void bindDevice(String imei) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
            return;
        }
        // These three ids and the scanned imei are the arguments of the bind request.
        int memberId=sp.getInt("memberId");
        int holderId=sp.getInt("holderId");
        int followerId=sp.getInt("followerId");
        String access_token=sp.getString("access_token");
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        Call<ReturnBean<String>> call=httpApi.bindDevice(memberId,holderId,followerId,imei);
        call.enqueue(new Callback<ReturnBean<String>>() {
            @Override
            public void onResponse(Call<ReturnBean<String>> call, Response<ReturnBean<String>> response) {
                // Success means a body whose code equals the string "1"; calling equals on the
                // literal keeps a null code from throwing.
                if(response.body() != null && ("1").equals(response.body().getCode())){
                    // The field is set before this screen closes so that onDestroy sees a
                    // non-empty imei and posts its events.
                    BindDeviceActivity.this.imei = imei;
                    sp.setString("imei", imei);
                    AppManager.getAppManager().finishActivity(BindDeviceActivity.class);
                    ToastUtils.toastShort(BindDeviceActivity.this, response.body().getMessage());
                    Intent announce=new Intent(BindDeviceActivity.this,BindAnnouncementsActivity.class);
                    // The announcements screen receives the same identifier under the "imei"
                    // extra.
                    announce.putExtra("imei", imei);
                    startActivity(announce);
                    onBackPressed();
                }else if(response.body() != null){
                    ToastUtils.toastShort(BindDeviceActivity.this, response.body().getMessage());
                }else{
                    ToastUtils.toastShort(BindDeviceActivity.this, R.string.prompt_network_disconnect);
                }
            }
            @Override
            public void onFailure(Call<ReturnBean<String>> call, Throwable t) {
                // Transport failures and replies without a body show the same short toast.
                ToastUtils.toastShort(BindDeviceActivity.this, R.string.prompt_network_disconnect);
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Example: after a successful bind of "123", closing posts MainFragmentSelected(0),
        // SubmitData(3) and BindDevice("123"); a visit that never bound posts nothing.
        if(!StringUtils.isEmpty(imei)){
            EventBusUtils.post(new MessageEvent.MainFragmentSelected(0));
            EventBusUtils.post(new MessageEvent.SubmitData(3));
            EventBusUtils.post(new MessageEvent.BindDevice(imei));
        }
        super.onDestroy();
    }
}
