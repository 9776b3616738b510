/*
 * Runs the sign-up screen, which collects a phone number, a picture code, an SMS code, a password
 * and a nickname, checks them locally, and sends them to the server. The SMS button first
 * validates the phone and compares the typed picture code with VertifyCodeUtils' current code.
 * Only then does it request an SMS, starting a two-minute countdown on success. The register
 * button runs checkInput, which also stores the trimmed values in fields that registMember then
 * sends. On success registMember saves the returned account data and opens MainActivity. Focus
 * changes swap hints and underline colours, and a checkbox toggles password visibility.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;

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
import com.fenribex.healthyplatform.utils.VertifyCodeUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册界面
 *
 */

public class RegisterActivity extends BaseActivity {
    /**
     * ARGB colours for the input underlines: GREEN while a field has focus, GREY otherwise.
     */
    private static final int GREEN = 0xFF2DBE60;
    private static final int GREY = 0xFFE5E5E5;

    /**
     * These four fields are filled only by checkInput. registMember and its response callback read
     * them, so checkInput must run before a request is built.
     */
    private String userphone;
    private String password;
    private String verify;
    private String nickName;
    /**
     * Assigned in initView and used by the register click branch, so initView must have run before
     * that button is tapped.
     */
    private InputMethodManager imm;
    //  初始化标题栏
    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;
    @BindView(R.id.rl_check_toolbar)
    RelativeLayout check_toolbar_rl;
    @BindView(R.id.et_phone)
    EditText phone_register_et;
    @BindView(R.id.et_pw)
    EditText pw_register_et;
    @BindView(R.id.et_vertify)
    EditText vertifySMS_register_et;
    @BindView(R.id.et_nickName_register)
    EditText nickName_register_et;
    @BindView(R.id.btn_verify)
    Button verifySMS_register_btn;
    @BindView(R.id.iv_showCode)
    ImageView vertifyCode_register_iv;
    @BindView(R.id.et_verfityCode)
    EditText bitmapVertify_register_et;
    @BindView(R.id.cb_register_agreement)
    CheckBox agreement_register_cb;
    @BindView(R.id.tv_rules)
    TextView rules_register_tv;
    @BindView(R.id.view_register_line_phone)
    View phoneLine;
    @BindView(R.id.view_register_line_picvertify)
    View picVertifyLine;
    @BindView(R.id.view_register_line_phonevertify)
    View phoneVertifyLine;
    @BindView(R.id.view_register_line_password)
    View passwordLine;
    @BindView(R.id.view_register_line_nickname)
    View nicknameLine;

    /**
     * Counts down 120000 ms in 1000 ms steps. Each tick shows whole seconds left by integer
     * division, for example 119500 ms shows "119秒".
     */
    private CountDownTimer timer = new CountDownTimer(2 * 60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            verifySMS_register_btn.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Re-enables the SMS button that getPhoneVertify disabled on success, and restores its
            // original label.
            verifySMS_register_btn.setEnabled(true);
            verifySMS_register_btn.setText(R.string.register_verify_get);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and bound before super.onCreate, so the bound fields are set
        // before any base-class setup runs.
        setContentView(R.layout.activity_register);
        // The Unbinder is kept in the inherited unbinder field so the bindings can be released
        // later.
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Adds nothing beyond the base implementation.
     */
    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Sets the toolbar title, hides the toolbar's check area, obtains the input method manager and
     * draws a first picture code.
     */
    @Override
    protected void initView() {
        title_toolbar_tv.setText(R.string.register_title);
        check_toolbar_rl.setVisibility(View.GONE);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With SOFT_INPUT_STATE_ALWAYS_HIDDEN, the keyboard is hidden whenever this window gains
        // focus, rather than opening on the first focused edit text.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //生成默认图片验证码
        vertifyCode_register_iv.setImageBitmap(VertifyCodeUtils.getInstance().createBitmap());
        //设置服务协议与免责声明的颜色
        rules_register_tv.setText(Html.fromHtml("<FONT COLOR='#666666'>已阅读并同意</FONT><FONT COLOR='#2DBE61'>《服务协议及免责声明》</FONT>"));
    }

    /**
     * One handler serves five ids and dispatches by view id; an id outside the cases is ignored.
     */
    @OnClick({R.id.rl_back_toolbar, R.id.iv_showCode, R.id.btn_verify, R.id.tv_rules, R.id.btn_register})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_toolbar:
                // Opens the login screen first, then leaves this one through onBackPressed.
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                onBackPressed();
                break;
            case R.id.btn_verify:
                getPhoneVertify();
                break;
            case R.id.btn_register:
                // HIDE_NOT_ALWAYS hides the keyboard only if it was not shown with a forced
                // request. The keyboard is hidden before validation starts.
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                registMember();

                break;
            case R.id.iv_showCode:
                // Replaces the picture with a newly created code. getPhoneVertify compares the
                // typed text with VertifyCodeUtils.getInstance().getCode().
                vertifyCode_register_iv.setImageBitmap(VertifyCodeUtils.getInstance().createBitmap());
                break;
            case R.id.tv_rules:
                Intent rules = new Intent(this, RulesActivity.class);
                startActivity(rules);
                break;
        }
    }

    /**
     * 检查输入是否合法
     */
    public boolean checkInput() {
        // Rules are checked in a fixed order and stop at the first failure, which shows exactly
        // one toast. The picture code is only checked for presence here; its match is checked in
        // getPhoneVertify.
        boolean check = false;
        // The fields are overwritten on every call, even when validation then fails.
        userphone = phone_register_et.getText().toString().trim();
        password = pw_register_et.getText().toString().trim();
        verify = vertifySMS_register_et.getText().toString().trim();
        nickName = nickName_register_et.getText().toString().trim();
        String vertifyCode = bitmapVertify_register_et.getText().toString().trim();

        if (StringUtils.isEmpty(userphone)) {    //手机号不能为空
            ToastUtils.toastShort(this, R.string.login_input_prompt_phone);
        }
        //手机号是否符合正则表达式
        else if (!StringUtils.isMobileNo(userphone)) {
            ToastUtils.toastShort(this, R.string.register_verify_not_phone);
        }
        //验证码不为空
        else if ("".equals(vertifyCode)) {
            ToastUtils.toastShort(this, R.string.register_bitmapVerify);
        }
        //短信验证码不能为空
        else if ("".equals(verify)) {
            ToastUtils.toastShort(this, R.string.register_verify);
        }
        //密码不能为空
        else if ("".equals(password))
            ToastUtils.toastShort(this, R.string.register_pw_none);
            //密码少于六位
        else if (password.length() < 6)
            ToastUtils.toastShort(this, R.string.register_pw_length_less_six);
            //用户昵称不能为空
        else if ("".equals(nickName))
            ToastUtils.toastShort(this, R.string.register_nickName_none);
            //是否同意《服务协议及免责声明》
        else if (!agreement_register_cb.isChecked()) {
            ToastUtils.toastShort(this, R.string.register_warnAgreement);
        } else
            check = true;
        // true only when every rule passed.
        return check;
    }

    /**
     * 注册
     */
    private void registMember() {
        // Does nothing beyond checkInput's toast when any input is invalid.
        if (!checkInput()) {
            return;
        }
        // With no connection, no request is built and only a toast is shown.
        if (NetworkUtils.isNetworkConnected(this)) {
            Map<String, String> params = new HashMap<>();
            // Fixed client id, client secret and grant type are sent with every registration,
            // along with the app's version name.
            params.put("client_id", "pwd_android");
            params.put("client_secret", "YOUR_CLIENT_SECRET");
            params.put("grant_type", "password");
            params.put("version", AppMsgUtils.getAppVersionName(this));

            // Registration goes through the login Retrofit service, while the SMS request uses
            // createRetrofitService.
            HttpApi httpApi = RetrofitService.createLoginRetrofitService(HttpApi.class);
            Call<ReturnBean<LoginBean>> call = httpApi.registerMember(userphone, password, verify, nickName, params);
            call.enqueue(new Callback<ReturnBean<LoginBean>>() {
                @Override
                public void onResponse(Call<ReturnBean<LoginBean>> call, Response<ReturnBean<LoginBean>> response) {
                    // An empty or error response body is reported as a network problem. The
                    // call succeeds only when the server's code is exactly "1".
                    ReturnBean<LoginBean> returnBean = response.body();
                    if (returnBean == null) {
                        ToastUtils.toastShort(RegisterActivity.this, R.string.prompt_network_disconnect);
                        return;
                    }
                    if (returnBean.getCode().equals("1")) {
                        LoginBean bean = returnBean.getObject();
                        // The member id, avatar, gender and access token from the response, plus
                        // the typed phone as username, are stored through the inherited sp helper
                        // before leaving.
                        sp.setInt("memberId", bean.getId());
                        sp.setString("avator", bean.getAvatar());
                        sp.setString("gender", bean.getGender());
                        sp.setString("accessToken", bean.getAccess_token());
                        sp.setString("avator", bean.getAvatar());
                        sp.setString("username", userphone);
                        //页面跳转
                        Intent mainIntent = new Intent(RegisterActivity.this, MainActivity.class);
                        startActivity(mainIntent);
                        finish();
                        // Called right after finish so the slide animations apply to this exit.
                        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

                    } else {
                        // On any code other than "1", the server's message is shown and the screen
                        // stays open.
                        showToast(returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<LoginBean>> call, Throwable t) {
                    // Transport failures show the same toast as an empty body.
                    ToastUtils.toastShort(RegisterActivity.this, R.string.prompt_network_disconnect);
                }
            });
        } else {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
        }
    }

    /**
     * 切换密码的明文与密文显示
     */
    @OnCheckedChanged(R.id.cb_pw_state_register)
    public void OnCheckedChanged(CompoundButton cb, boolean isCheck) {
        // The isCheck argument is not read; the switch flips whichever of the two input types the
        // password field currently has. For example, TEXT|PASSWORD becomes plain TEXT, so the
        // password shows in clear. An input type other than these two is left unchanged.
        switch (cb.getId()) {
            case R.id.cb_pw_state_register:
                if (pw_register_et.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD))
                    //以明文显示密码
                    pw_register_et.setInputType(InputType.TYPE_CLASS_TEXT);
                else if (pw_register_et.getInputType() == InputType.TYPE_CLASS_TEXT)
                    //设置密码不以明文显示
                    pw_register_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                break;
        }
    }

    /**
     * 点击获取验证码操作：给手机发送验证码
     */
    private void getPhoneVertify() {
        // Unlike checkInput, the phone is checked only with isNumber here, not with isMobileNo.
        String phone = phone_register_et.getText().toString().trim();
        //判断手机号的输入是否合法
        if (phone.isEmpty()) {
            ToastUtils.toastShort(this, R.string.login_input_prompt_phone);
        } else {
            if (!StringUtils.isNumber(phone)) {
                ToastUtils.toastShort(this, R.string.register_verify_not_phone);
            } else {
                //比较验证码是否正确
                String verfityCode = VertifyCodeUtils.getInstance().getCode();
                // Trimmed before comparison, so surrounding spaces in the typed code do not cause
                // a mismatch.
                String codeInputed = bitmapVertify_register_et.getText().toString().trim();
                if (StringUtils.isEmpty(codeInputed)) {
                    ToastUtils.toastShort(this, R.string.register_bitmapVerify);
                } else if (!verfityCode.equals(codeInputed)) {
                    ToastUtils.toastShort(this, R.string.register_bitmapVerify_error);
                }
                //验证码正确则发送验证码
                else {
                    if (NetworkUtils.isNetworkConnected(this)) {
                        Call<ReturnBean<String>> call = RetrofitService.createRetrofitService(HttpApi.class).getSMS(phone, 0);

                        call.enqueue(new Callback<ReturnBean<String>>() {
                            @Override
                            public void onResponse(Call<ReturnBean<String>> call, Response<ReturnBean<String>> response) {
                                ReturnBean<String> returnBean = response.body();
                                if (returnBean == null) {
                                    ToastUtils.toastShort(RegisterActivity.this, R.string.prompt_network_disconnect);
                                    return;
                                }
                                if ("1".equals(returnBean.getCode())) {
                                    // The button is disabled until the timer's onFinish re-enables
                                    // it, about two minutes later; each tick replaces its label
                                    // with the seconds left.
                                    timer.start();
                                    verifySMS_register_btn.setEnabled(false);
                                    ToastUtils.toastShort(RegisterActivity.this, returnBean.getMessage());
                                } else {
                                    // A non-"1" code shows the server message, and the button
                                    // stays enabled so the user can retry.
                                    ToastUtils.toastShort(RegisterActivity.this, returnBean.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Call<ReturnBean<String>> call, Throwable t) {
                                ToastUtils.toastShort(RegisterActivity.this, R.string.prompt_network_disconnect);
                            }
                        });
                    } else {
                        ToastUtils.toastShort(RegisterActivity.this, R.string.prompt_network_disconnect);
                    }
                }
            }
        }
    }

    /**
     * Each field clears its hint and turns its underline GREEN on focus, then restores its hint
     * and GREY on blur. Views are matched by id, so a field added to the annotation needs its own
     * case.
     */
    @OnFocusChange({R.id.et_phone, R.id.et_vertify, R.id.et_pw, R.id.et_verfityCode, R.id.et_nickName_register})
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.et_phone:
                if (hasFocus) {
                    phone_register_et.setHint("");
                    phoneLine.setBackgroundColor(GREEN);
                } else {
                    phone_register_et.setHint(R.string.login_input_prompt_phone);
                    phoneLine.setBackgroundColor(GREY);
                }
                break;
            // et_verfityCode is the picture-code field and pairs with picVertifyLine, while
            // et_vertify below is the SMS field and pairs with phoneVertifyLine.
            case R.id.et_verfityCode:
                if (hasFocus) {
                    bitmapVertify_register_et.setHint("");
                    picVertifyLine.setBackgroundColor(GREEN);
                } else {
                    bitmapVertify_register_et.setHint(R.string.register_bitmapVerify);
                    picVertifyLine.setBackgroundColor(GREY);
                }
                break;
            case R.id.et_vertify:
                if (hasFocus) {
                    vertifySMS_register_et.setHint("");
                    phoneVertifyLine.setBackgroundColor(GREEN);
                } else {
                    vertifySMS_register_et.setHint(R.string.register_verify);
                    phoneVertifyLine.setBackgroundColor(GREY);
                }
                break;
            case R.id.et_pw:
                if (hasFocus) {
                    pw_register_et.setHint("");
                    passwordLine.setBackgroundColor(GREEN);
                } else {
                    // The password field's hint is restored from the login screen's password
                    // prompt string.
                    pw_register_et.setHint(R.string.login_input_prompt_password);
                    passwordLine.setBackgroundColor(GREY);
                }
                break;
            case R.id.et_nickName_register:
                if (hasFocus) {
                    nickName_register_et.setHint("");
                    nicknameLine.setBackgroundColor(GREEN);
                } else {
                    nickName_register_et.setHint(R.string.register_inputName);
                    nicknameLine.setBackgroundColor(GREY);
                }
                break;
        }
    }
}
