/*
 * Shows the details of one device by IMEI and lets the user unbind that device. After the layout
 * is inflated and bound, loadDeviceMsg fetches the device record asynchronously. On a code of "1",
 * showSuccess hides the loading panel and fills the text views plus a QR bitmap of the IMEI. The
 * IMEI comes from the launching intent and the holder, follower and member ids from stored
 * preferences, all read in initData. unBindDevice sends all four to the server. A successful
 * unbind clears the stored IMEI, posts an UnBindDevice event and leaves the screen.
 */
package com.fenribex.healthyplatform.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.bean.DeviceInfoBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.fenribex.healthyplatform.utils.ImageUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.fenribex.healthyplatform.view.MDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设备信息界面
 */

public class DeviceMsgActivity extends BaseActivity {

    /**
     * These fields are assigned by the generated view binder and set back to null when bindings
     * are cleared, so they are usable only between bind and unbind.
     */
    @BindView(R.id.tv_bindid)
    TextView tvBindId;
    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.tv_logo)
    TextView tv_logo;
    @BindView(R.id.tv_simid)
    TextView tv_simid;
    @BindView(R.id.tv_deadline)
    TextView tv_deadline;
    @BindView(R.id.tv_usagestate)
    TextView tv_usagestate;
    @BindView(R.id.btn_renew_devicemessage)
    Button btn_renew;
    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;
    @BindView(R.id.rl_check_toolbar)
    RelativeLayout check_toolbar_rl;
    @BindView(R.id.ll_content_imeiMsg)
    LinearLayout content_imeiMsg_ll;
    @BindView(R.id.rl_loading)
    RelativeLayout loading_rl;
    /**
     * Key for both requests and the content of the QR code; it is null if the intent carries no
     * "imei" extra.
     */
    private String imei;
    /**
     * Ids read from preferences and passed unchanged to the unbind request.
     */
    private int holderId;
    private int memberId;
    private int followerId;
    private DeviceInfoBean deviceInfo;
    String price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and binding come before super.onCreate, so the view fields are already set when
        // the base class's onCreate runs; the unbinder goes into the inherited field, and loading
        // starts last.
        setContentView(R.layout.activity_devicemsg);
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        loadDeviceMsg();
    }

    private void loadDeviceMsg() {
        // Without a connection it toasts and returns, leaving the loading panel on screen because
        // showSuccess is never reached.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
            return;
        }
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, which lets them update views directly.
        Call<ReturnBean<DeviceInfoBean>> call = httpApi.getDeviceMsg(imei);
        call.enqueue(new Callback<ReturnBean<DeviceInfoBean>>() {
            @Override
            public void onResponse(Call<ReturnBean<DeviceInfoBean>> call, Response<ReturnBean<DeviceInfoBean>> response) {
                ReturnBean<DeviceInfoBean> returnBean = response.body();
                // Success needs a parsed body whose code is the string "1". A null body, as
                // Retrofit gives for a non-2xx reply, or any other code gets the same network
                // toast as a failed call.
                if (returnBean != null && "1".equals(returnBean.getCode())) {
                    deviceInfo = returnBean.getObject();
                    showSuccess();
                } else {
                    ToastUtils.toastShort(DeviceMsgActivity.this, R.string.prompt_network_disconnect);

                }
            }

            @Override
            public void onFailure(Call<ReturnBean<DeviceInfoBean>> call, Throwable t) {
                ToastUtils.toastShort(DeviceMsgActivity.this, R.string.prompt_network_disconnect);
            }
        });
    }

    /**
     * The loading panel is swapped for the content even when deviceInfo is null, in which case the
     * views keep their layout defaults.
     */
    private void showSuccess() {
        loading_rl.setVisibility(View.GONE);
        content_imeiMsg_ll.setVisibility(View.VISIBLE);
        if (deviceInfo != null) {
            price=deviceInfo.getPrice();
            tv_model.setText(deviceInfo.getDeviceType());
            tv_date.setText(deviceInfo.getFactoryDate());
            tvBindId.setText(deviceInfo.getImei());
            // The QR code encodes the imei taken from the intent, not the record's IMEI, with
            // width and height arguments of 180.
            Bitmap QRcode = new ImageUtils().generateBitmap(imei, 180, 180);
            iv_qrcode.setImageBitmap(QRcode);
            tv_logo.setText("云康");
            tv_simid.setText(deviceInfo.getIcCID());
            // Dashes are stripped from both dates and the two are joined by the literal 至, so
            // YYYY-MM-DD and YYYY-MM-DD become YYYYMMDD至YYYYMMDD.
            tv_deadline.setText(deviceInfo.getLastEffectiveDate().replace("-", "") + "至" + deviceInfo.getLastEndDate().replace("-", ""));
            tv_usagestate.setText(deviceInfo.getSimState());
            // The renew button is hidden every time a record is shown.
            btn_renew.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // These values must be in place before either request is built, since both read them from
        // the fields.
        imei = getIntent().getStringExtra("imei");
        holderId = sp.getInt("holderId");
        followerId = sp.getInt("followerId");
        memberId = sp.getInt("memberId");
    }

    @Override
    protected void initView() {
        title_toolbar_tv.setText(R.string.deviceMsg);
        check_toolbar_rl.setVisibility(View.GONE);

    }

    @OnClick({R.id.rl_unbind, R.id.rl_back_toolbar})
    public void OnClick(View view) {
        // Both rows share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.rl_back_toolbar:
                onBackPressed();
                break;
            case R.id.rl_unbind:
                // The unbind row asks for confirmation through MDialog; only confirm triggers
                // unBindDevice, and both choices dismiss the dialog.
                final MDialog cancel = new MDialog(this,
                        9,
                        getString(R.string.deviceMsg_unbind_device_prompt));
                cancel.setmDialogCommonListener(new MDialog.MDialogCommonListener() {
                    @Override
                    public void confirm() {
                        // unBindDevice only enqueues the request, so the dialog closes without
                        // waiting for the result.
                        unBindDevice();
                        cancel.dismiss();
                    }

                    @Override
                    public void cancel() {
                        cancel.dismiss();
                    }
                });
                break;

        }
    }

    private void unBindDevice() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
            return;
        }
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        Call<ReturnBean<String>> call = httpApi.cleanBound(memberId,holderId,followerId,imei);
        call.enqueue(new Callback<ReturnBean<String>>() {
            @Override
            public void onResponse(Call<ReturnBean<String>> call, Response<ReturnBean<String>> response) {
                ReturnBean<String> returnBean = response.body();
                // A null body is treated as a network problem; otherwise the server's own message
                // is toasted in both outcomes.
                if (returnBean == null) {
                    ToastUtils.toastShort(DeviceMsgActivity.this, R.string.prompt_network_disconnect);
                    return;
                }
                if ("1".equals(returnBean.getCode())) {
                    ToastUtils.toastShort(DeviceMsgActivity.this, returnBean.getMessage());
                    // Clearing the stored imei and posting UnBindDevice tells any event-bus
                    // subscribers about the change before this screen closes.
                    sp.setString("imei", "");
                    EventBusUtils.post(new MessageEvent.UnBindDevice());
                    onBackPressed();
                } else {
                    ToastUtils.toastShort(DeviceMsgActivity.this, returnBean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReturnBean<String>> call, Throwable t) {
                ToastUtils.toastShort(DeviceMsgActivity.this, R.string.prompt_network_disconnect);
            }
        });
    }
}
