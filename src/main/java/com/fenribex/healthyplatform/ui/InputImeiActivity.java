/*
 * Lets the user type an imei and bind it to the member, holder and follower ids read from shared
 * preferences. Confirm trims the input, checks it and the network, then sends the bind request. On
 * a reply with code "1" it stores the imei, closes the bind device screen, opens the announcement
 * screen with the imei and then leaves. When the activity is destroyed after such a success, it
 * posts MainFragmentSelected(0), SubmitData(3), which IndexFragment answers by showing the lung
 * function page, and BindDevice with the imei.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InputImeiActivity extends BaseActivity {
    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;
    @BindView(R.id.rl_check_toolbar)
    RelativeLayout check_toolbar_rl;
    @BindView(R.id.et_content_inputImei)
    EditText imei_inputImei_et;
    private String imei;
    private int memberId;
    private int holderId;
    private int followerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and binding come before super.onCreate, so the fields are already set when the
        // base class's onCreate runs.
        setContentView(R.layout.activity_inputimei);
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // All three ids are read once here and sent unchanged with every bind request from this
        // screen.
        memberId = sp.getInt("memberId");
        holderId = sp.getInt("holderId");
        followerId = sp.getInt("followerId");
    }

    @Override
    protected void initView() {
        // Reads a bound field, so it can work only after ButterKnife.bind has run.
        title_toolbar_tv.setText(R.string.inputImei);
    }

    @OnClick({R.id.rl_back_toolbar, R.id.rl_check_toolbar})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_toolbar:
                onBackPressed();
                break;
            case R.id.rl_check_toolbar:
                bindDevice();
                break;
            default:
                break;
        }
    }

    private void bindDevice() {
        // This local is final so the callback can use it; it shadows the imei field, which the
        // success branch assigns explicitly.
        final String imei = imei_inputImei_et.getText().toString().trim();
        // Input of only spaces counts as empty, since "  " trims to "".
        if (StringUtils.isEmpty(imei)) {
            ToastUtils.toastShort(this, R.string.inputImei_none_prompt);
            return;
        }
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
            return;
        }
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        Call<ReturnBean<String>> call = httpApi.bindDevice(memberId, holderId, followerId, imei);
        call.enqueue(new Callback<ReturnBean<String>>() {
            @Override
            public void onResponse(Call<ReturnBean<String>> call, Response<ReturnBean<String>> response) {
                // Retrofit gives a null body for a non-success HTTP status, and that case gets the
                // network prompt.
                ReturnBean<String> returnBean = response.body();
                if (returnBean == null) {
                    ToastUtils.toastShort(InputImeiActivity.this, R.string.prompt_network_disconnect);
                    return;
                }
                if ("1".equals(returnBean.getCode())) {
                    InputImeiActivity.this.imei = imei;
                    sp.setString("imei", imei);
                    // Closes the earlier bind device screen through the app's activity stack,
                    // opens the announcement screen, and then onBackPressed closes this one, which
                    // leads to the event posts in onDestroy.
                    AppManager.getAppManager().finishActivity(BindDeviceActivity.class);
                    ToastUtils.toastShort(InputImeiActivity.this, returnBean.getMessage());
                    Intent announce = new Intent(InputImeiActivity.this, BindAnnouncementsActivity.class);
                    announce.putExtra("imei", imei);
                    startActivity(announce);
                    onBackPressed();
                } else {
                    // Any code other than "1" shows the server's message and leaves the field
                    // unset, so onDestroy posts nothing.
                    ToastUtils.toastShort(InputImeiActivity.this, returnBean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReturnBean<String>> call, Throwable t) {
                ToastUtils.toastShort(InputImeiActivity.this, R.string.prompt_network_disconnect);
            }
        });


    }

    @Override
    protected void onDestroy() {
        // The imei field is set only when the server confirmed the bind, so these events are
        // posted on destroy only after a successful bind.
        if (!StringUtils.isEmpty(imei)) {
            EventBusUtils.post(new MessageEvent.MainFragmentSelected(0));
            // Device type 3 selects the lung function page in IndexFragment.onSelectCurrentItem.
            EventBusUtils.post(new MessageEvent.SubmitData(3));
            EventBusUtils.post(new MessageEvent.BindDevice(imei));
        }
        super.onDestroy();
    }
}
