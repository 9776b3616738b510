/*
 * Screen where a user links a phone number to a WeChat login. The user enters a phone number and
 * requests an SMS code, which starts a 120-second countdown on the code button. The user then
 * submits the phone, the code and the memberId read from sp. On success the returned login data
 * replaces the stored user data, the WeChat entry activity is closed and MainActivity opens. Every
 * failed check or request shows a toast and changes nothing.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.bean.LoginBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.AppManager;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.StringUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.fenribex.healthyplatform.wxapi.WXEntryActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 绑定微信手机号的界面
 */
public class WXMobileActivity extends BaseActivity {
    /**
     * These fields are set by the view binder and nulled on unbind, so they are valid only between
     * onCreate and unbind.
     */
    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;
    @BindView(R.id.rl_check_toolbar)
    RelativeLayout check_toolbar_rl;
    @BindView(R.id.et_vertify_WXmobile)
    EditText vertify_WXmobile_et;
    @BindView(R.id.et_phone_wxmobile)
    EditText phone_wxmobile_et;
    @BindView(R.id.btn_verify_wxmobile)
    Button verify_wxmobile_btn;
    /**
     * Read from sp in initData and sent with the bind request; on success it is overwritten by the
     * id the server returns.
     */
    private int memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views bound before super.onCreate, so any setup the base class
        // runs already sees the bound fields.
        setContentView(R.layout.activity_wxmobile);
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        memberId = sp.getInt("memberId");
    }

    @Override
    protected void initView() {
        title_toolbar_tv.setText(R.string.wxmobile_mobile_set);
        // rl_check_toolbar stays wired to OnClick but has no case in the switch, so its clicks do
        // nothing.
        check_toolbar_rl.setVisibility(View.GONE);
    }

    @OnClick({R.id.rl_check_toolbar, R.id.rl_back_toolbar, R.id.btn_verify_wxmobile, R.id.btn_wechatmobile_confirmbind})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_toolbar:
                // 返回键的处理
                onBackPressed();
                break;
            case R.id.btn_verify_wxmobile:
                // 获取验证码
                getPhoneVertify();
                break;
            case R.id.btn_wechatmobile_confirmbind:
                // 提交微信绑定手机
                submitWXmobile();
                break;
        }
    }

    /**
     * 提交微信绑定的手机号
     */
    private void submitWXmobile() {
        String mobile = phone_wxmobile_et.getText().toString().trim();
        String smscode = vertify_WXmobile_et.getText().toString().trim();
        // The checks run in this order: empty phone, phone format, empty code, then network. The
        // first one that fails toasts and returns before any request is made.
        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.toastShort(this, R.string.login_input_prompt_phone);
            return;
        }
        if (!StringUtils.isMobileNo(mobile)) {
            ToastUtils.toastShort(this, R.string.register_verify_not_phone);
            return;
        }
        if (StringUtils.isEmpty(smscode)) {
            ToastUtils.toastShort(this, R.string.register_verify);
            return;
        }
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
            return;
        }
        /**
         * 发送请求
         */
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        Call<ReturnBean<LoginBean>> call = httpApi.submitWXmobile(memberId, mobile, smscode);
        call.enqueue(new Callback<ReturnBean<LoginBean>>() {
            @Override
            public void onResponse(Call<ReturnBean<LoginBean>> call, Response<ReturnBean<LoginBean>> response) {
                // body() is null when the response carries no parsed body, and that case is
                // reported with the same message as a network failure.
                ReturnBean<LoginBean> returnBean = response.body();
                if (returnBean == null) {
                    ToastUtils.toastShort(WXMobileActivity.this, R.string.prompt_network_disconnect);
                    return;
                }
                // Success is the string "1". Calling equals on the literal also covers a null
                // code, which goes to the else branch.
                if ("1".equals(returnBean.getCode())) {
                    LoginBean bean = returnBean.getObject();
                    // 保存用户信息
                    sp.setInt("memberId", bean.getId());
                    sp.setString("avator", bean.getAvatar());
                    sp.setString("gender", bean.getGender());
                    sp.setString("accessToken", bean.getAccess_token());
                    sp.setString("avator", bean.getAvatar());
                    sp.setString("username",bean.getMobile());
                    // 跳转到主界面
                    AppManager.getAppManager().finishActivity(WXEntryActivity.class);
                    Intent mainIntent = new Intent(WXMobileActivity.this, MainActivity.class);
                    startActivity(mainIntent);
                    WXMobileActivity.this.finish();
                    WXMobileActivity.this.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                } else {
                    ToastUtils.toastShort(WXMobileActivity.this, returnBean.getMessage());
                }
            }@Override
            public void onFailure(Call<ReturnBean<LoginBean>> call, Throwable t) {
                ToastUtils.toastShort(WXMobileActivity.this, R.string.prompt_network_disconnect);
            }
        });
    }

    /**
     * 获取绑定微信手机号的验证码
     */
    private void getPhoneVertify() {
        // 获取用户手机号
        String phone = phone_wxmobile_et.getText().toString().trim();
        // Unlike submit, this uses String.isEmpty directly; the phone is already trimmed and
        // non-null from getText().toString().
        if(phone.isEmpty()){
            ToastUtils.toastShort(this,R.string.login_input_prompt_phone);
            return;
        }
        // Here the phone only has to pass isNumber; the isMobileNo check runs on submit.
        if (!StringUtils.isNumber(phone)) {
            ToastUtils.toastShort(this, R.string.register_verify_not_phone);
            return;
        }
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
            return;
        }
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        Call<ReturnBean<String>> call = httpApi.getSMS(phone, 2);
        call.enqueue(new Callback<ReturnBean<String>>() {
            @Override
            public void onResponse(Call<ReturnBean<String>> call, retrofit2.Response<ReturnBean<String>> response) {
                ReturnBean<String> returnBean = response.body();
                if (returnBean == null) {
                    ToastUtils.toastShort(WXMobileActivity.this, R.string.prompt_network_disconnect);
                    return;
                }
                String code = returnBean.getCode();
                if ("1".equals(code)) {
                    // The countdown starts only after the server accepts the request, and the
                    // button stays disabled until onFinish re-enables it.
                    timer.start();
                    verify_wxmobile_btn.setEnabled(false);
                    ToastUtils.toastShort(WXMobileActivity.this, returnBean.getMessage());
                } else {
                    ToastUtils.toastShort(WXMobileActivity.this, returnBean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReturnBean<String>> call, Throwable t) {
                ToastUtils.toastShort(WXMobileActivity.this, R.string.prompt_network_disconnect);
            }
        });
    }

    // 验证码倒计时
    private CountDownTimer timer = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45500 ms left shows "45秒".
            verify_wxmobile_btn.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // When time runs out the button is enabled again and shows its original label, so a
            // new code can be requested.
            verify_wxmobile_btn.setEnabled(true);
            verify_wxmobile_btn.setText(R.string.register_verify_get);
        }
    };
}
