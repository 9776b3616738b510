/*
 * Sign-in screen with two paths. In the phone path, login validates the fields, sends the
 * credentials with client fields and the app version, and on code "1" stores the member id, token,
 * avatar, gender and phone in preferences before opening MainActivity. In the WeChat path,
 * loginByWX only sends an authorization request through the WeChat SDK, and the answer goes to
 * WXEntryActivity, not back here. Registering replaces this screen, while forgot-password opens on
 * top of it.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.bean.LoginBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.AppMsgUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.StringUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.fenribex.healthyplatform.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录界面：手机号和密码登录，或微信登录；可进入注册和忘记密码
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText phone_login_et;
    private EditText pw_login_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        phone_login_et = (EditText) findViewById(R.id.et_phone_login);
        pw_login_et = (EditText) findViewById(R.id.et_pw_login);
        // Fields are found before super.onCreate so they exist whenever they are read.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register_login).setOnClickListener(this);
        findViewById(R.id.tv_forgetPw_login).setOnClickListener(this);
        findViewById(R.id.btn_wechat_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register_login:
                // 注册页的返回键会重新打开登录页，所以这里关闭自己
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
            case R.id.tv_forgetPw_login:
                // 找回密码成功后通过 onBackPressed 回到这里
                startActivity(new Intent(this, ForgetPwActivity.class));
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
            case R.id.btn_wechat_login:
                loginByWX();
                break;
        }
    }

    /**
     * 手机号密码登录
     */
    private void login() {
        // Final because the callback stores it as the username after a successful login.
        final String userphone = phone_login_et.getText().toString().trim();
        // The password is trimmed too, so leading and trailing spaces are dropped before sending.
        String password = pw_login_et.getText().toString().trim();
        // Checks run in order (phone empty, phone format, password empty, network), and the first
        // failure stops the login with its own toast.
        if (StringUtils.isEmpty(userphone)) {
            ToastUtils.toastShort(this, R.string.login_input_prompt_phone);
            return;
        }
        if (!StringUtils.isMobileNo(userphone)) {
            ToastUtils.toastShort(this, R.string.register_verify_not_phone);
            return;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtils.toastShort(this, R.string.register_pw_none);
            return;
        }
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("client_id", "pwd_android");
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        // Together with the client id, these form fields mark the request as a password grant to
        // the login endpoint.
        params.put("grant_type", "password");
        params.put("version", AppMsgUtils.getAppVersionName(this));
        // Uses the separate login Retrofit service rather than the general one used by the other
        // screens.
        HttpApi httpApi = RetrofitService.createLoginRetrofitService(HttpApi.class);
        Call<ReturnBean<LoginBean>> call = httpApi.login(userphone, password, params);
        call.enqueue(new Callback<ReturnBean<LoginBean>>() {
            @Override
            public void onResponse(Call<ReturnBean<LoginBean>> call, Response<ReturnBean<LoginBean>> response) {
                ReturnBean<LoginBean> returnBean = response.body();
                if (returnBean == null) {
                    ToastUtils.toastShort(LoginActivity.this, R.string.prompt_network_disconnect);
                    return;
                }
                if ("1".equals(returnBean.getCode())) {
                    LoginBean bean = returnBean.getObject();
                    // 保存用户信息，手机号是极光推送的别名
                    sp.setInt("memberId", bean.getId());
                    sp.setString("accessToken", bean.getAccess_token());
                    sp.setString("avator", bean.getAvatar());
                    sp.setString("gender", bean.getGender());
                    sp.setString("username", userphone);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // Finishing means Back from the main screen does not return to login.
                    finish();
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                } else {
                    // A failure shows the server's message and keeps the typed fields for a retry.
                    ToastUtils.toastShort(LoginActivity.this, returnBean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReturnBean<LoginBean>> call, Throwable t) {
                ToastUtils.toastShort(LoginActivity.this, R.string.prompt_network_disconnect);
            }
        });
    }

    /**
     * 微信登录：请微信授权，微信的回答由 WXEntryActivity 接收
     */
    private void loginByWX() {
        // The third argument turns on signature checking; the app must be registered with the same
        // APP_ID before any request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, WXEntryActivity.APP_ID, true);
        api.registerApp(WXEntryActivity.APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks for user-info authorization, and the state value comes
        // back with WeChat's response.
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }
}
