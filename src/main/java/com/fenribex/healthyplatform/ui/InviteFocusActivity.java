/*
 * Invites another phone number to follow the holder whose id is saved in preferences. inviteFocus
 * checks the input in order: not empty, valid mobile format, network available. Only the first
 * failing check is reported and no request is made. The server's message is then shown, and the
 * screen closes only on code "1".
 */
package com.fenribex.healthyplatform.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.StringUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 邀请亲友关注（我的亲友打开）：输入亲友的手机号，邀请其关注当前佩戴者
 */
public class InviteFocusActivity extends BaseActivity implements View.OnClickListener {

    private EditText mobile_et;

    /**
     * Holder id read from preferences; it is the one the invitation refers to.
     */
    private int holderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invitefocus);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        holderId = sp.getInt("holderId");
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title_toolbar)).setText(R.string.me_invitefocus);
        // The toolbar's confirm button is hidden; the send button is the only way to submit.
        findViewById(R.id.rl_check_toolbar).setVisibility(View.GONE);
        findViewById(R.id.rl_back_toolbar).setOnClickListener(this);
        findViewById(R.id.btn_send_invitefocus).setOnClickListener(this);
        mobile_et = (EditText) findViewById(R.id.et_mobile_invitefocus);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_toolbar:
                onBackPressed();
                break;
            case R.id.btn_send_invitefocus:
                inviteFocus();
                break;
        }
    }

    /**
     * 邀请关注
     */
    private void inviteFocus() {
        // Trimmed so that surrounding spaces do not fail the format check.
        String mobile = mobile_et.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.toastShort(this, R.string.me_invite_mobile_none);
        } else if (!StringUtils.isMobileNo(mobile)) {
            ToastUtils.toastShort(this, R.string.me_invite_mobile_error);
        } else if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
        } else {
            HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
            Call<ReturnBean<String>> call = httpApi.inviteFocus(holderId, mobile);
            call.enqueue(new Callback<ReturnBean<String>>() {
                @Override
                public void onResponse(Call<ReturnBean<String>> call, Response<ReturnBean<String>> response) {
                    ReturnBean<String> returnBean = response.body();
                    // A null body is reported with the generic network toast.
                    if (returnBean == null) {
                        ToastUtils.toastShort(InviteFocusActivity.this, R.string.prompt_network_disconnect);
                        return;
                    }
                    // The message is shown whether or not the call succeeded. On failure the
                    // screen stays open so the number can be corrected.
                    ToastUtils.toastShort(InviteFocusActivity.this, returnBean.getMessage());
                    if ("1".equals(returnBean.getCode())) {
                        onBackPressed();
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<String>> call, Throwable t) {
                    // Transport failure, such as no connection or a timeout.
                    ToastUtils.toastShort(InviteFocusActivity.this, R.string.prompt_network_disconnect);
                }
            });
        }
    }
}
