/*
 * Password-reset screen. The user enters a phone number, types the characters from a generated
 * picture code, requests an SMS code, then submits a new password. getPhoneVertify checks the
 * picture code locally against the singleton that drew it before it asks the server for an SMS. On
 * success it disables the request button and starts a two-minute countdown. On confirm, checkInput
 * validates the fields and stores userphone, verify and password, which forgetPw then sends. A
 * success response closes the screen. Focus changes recolour each field's underline and hide its
 * hint while the field is being edited.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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

public class ForgetPwActivity extends BaseActivity {

    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;
    @BindView(R.id.rl_check_toolbar)
    RelativeLayout check_toolbar_rl;

    @BindView(R.id.et_phone)
    EditText phone_register_et;
    @BindView(R.id.view_register_line_phone)
    View phoneLine;
    @BindView(R.id.et_pw)
    EditText pw_register_et;
    @BindView(R.id.view_register_line_password)
    View passwordLine;
    @BindView(R.id.iv_showCode)
    ImageView vertifyCode_register_iv;
    @BindView(R.id.view_register_line_picvertify)
    View picVertifyLine;
    @BindView(R.id.et_verfityCode)
    EditText bitmapVertify_register_et;
    @BindView(R.id.view_register_line_phonevertify)
    View phoneVertifyLine;
    @BindView(R.id.btn_verify)
    Button verifySMS_register_btn;
    @BindView(R.id.et_vertify)
    EditText vertifySMS_register_et;

    /**
     * Fetched in initView and used only to hide the keyboard when the confirm button is pressed.
     */
    private InputMethodManager imm;

    /**
     * These three are written by checkInput and read by forgetPw, so they hold valid values only
     * after checkInput has returned true.
     */
    private String userphone;
    private String verify;
    private String password;

    private final static int GREEN = 0xff2dbe60;
    private final static int GREY = 0xffe5e5e5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and bindings are set before super.onCreate, so the annotated fields are already
        // filled when the base class's onCreate runs.
        setContentView(R.layout.activity_forgetpw);
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        title_toolbar_tv.setText(R.string.forgetPw_title);
        check_toolbar_rl.setVisibility(View.GONE);

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Keeps the soft keyboard from opening by itself when the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Draws the first picture code. getPhoneVertify later compares the user's input against
        // getCode() from this same singleton.
        vertifyCode_register_iv.setImageBitmap(VertifyCodeUtils.getInstance().createBitmap());

    }


    /**
     * Only the four ids listed in the annotation are wired by the binder. Every click reaches this
     * one method and is dispatched by view id.
     */
    @OnClick({R.id.rl_back_toolbar, R.id.iv_showCode, R.id.btn_verify, R.id.btn_confirm_forgetPw})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rules:
                Intent rules = new Intent(this, RulesActivity.class);
                startActivity(rules);
                break;
            case R.id.rl_back_toolbar://返回
                onBackPressed();
                break;
            case R.id.iv_showCode://刷新验证码
                vertifyCode_register_iv.setImageBitmap(VertifyCodeUtils.getInstance().createBitmap());
                break;
            case R.id.btn_verify:
                getPhoneVertify();
                break;
            case R.id.btn_confirm_forgetPw:
                // The keyboard is hidden before the request is sent, so the result toast is not
                // covered by it.
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                forgetPw();
                break;
        }
    }


    /**
     * Nothing is sent unless checkInput passes and a network connection is reported. Each failure
     * path shows a toast and returns.
     */
    private void forgetPw() {
        if (checkInput()) {
            if (!NetworkUtils.isNetworkConnected(this)) {
                ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
            } else {
                // These form parameters go with every reset request. The app version is read at
                // call time.
                Map<String, String> params = new HashMap<>();
                params.put("client_id", "pwd_android");
                params.put("client_secret", "YOUR_CLIENT_SECRET");
                params.put("grant_type", "password");
                params.put("version", AppMsgUtils.getAppVersionName(this));
                HttpApi httpApi = RetrofitService.createLoginRetrofitService(HttpApi.class);
                // The call is built from the values checkInput just stored. The phone and the
                // password are each passed twice, as the HttpApi method signature takes them.
                Call<ReturnBean<String>> call = httpApi.forgetPw(userphone, userphone, password, password, verify, params);
                call.enqueue(new Callback<ReturnBean<String>>() {
                    @Override
                    public void onResponse(Call<ReturnBean<String>> call, Response<ReturnBean<String>> response) {
                        // Retrofit yields a null body when the response cannot be parsed into
                        // ReturnBean or is unsuccessful. That case is reported the same way as a
                        // lost connection.
                        ReturnBean<String> returnBean = response.body();
                        if (returnBean == null) {
                            ToastUtils.toastShort(ForgetPwActivity.this, R.string.prompt_network_disconnect);
                            return;
                        }
                        // The server signals success with code "1". Any other code shows the
                        // server's message and leaves the user on this screen to retry.
                        if ("1".equals(returnBean.getCode())) {
                            ToastUtils.toastShort(ForgetPwActivity.this, returnBean.getMessage());
                            // On success the screen closes through onBackPressed, after the
                            // message toast.
                            onBackPressed();
                        } else {
                            ToastUtils.toastShort(ForgetPwActivity.this, returnBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ReturnBean<String>> call, Throwable t) {
                        ToastUtils.toastShort(ForgetPwActivity.this, R.string.prompt_network_disconnect);
                    }
                });
            }
        }
    }

    /**
     * Checks the fields in a fixed order and shows a toast only for the first failure. For
     * example, an empty phone field is reported even if every other field is empty too. Here the
     * picture code only has to be non-empty. Its match is checked in getPhoneVertify. The side
     * effect of storing userphone, password and verify happens on every call, whether or not it
     * passes.
     */
    public boolean checkInput() {
        boolean isStandard = false;

        userphone = phone_register_et.getText().toString().trim();
        password = pw_register_et.getText().toString().trim();
        verify = vertifySMS_register_et.getText().toString().trim();
        String vertifyCode = bitmapVertify_register_et.getText().toString().trim();

        if (StringUtils.isEmpty(userphone)) {
            ToastUtils.toastShort(this, R.string.login_input_prompt_phone);
        } else if (!StringUtils.isMobileNo(userphone)) {
            ToastUtils.toastShort(this, R.string.register_verify_not_phone);
        } else if ("".equals(vertifyCode)) {
            ToastUtils.toastShort(this, R.string.register_bitmapVerify);
        } else if ("".equals(verify)) {
            ToastUtils.toastShort(this, R.string.register_verify);
        } else if ("".equals(password)) {
            ToastUtils.toastShort(this, R.string.register_pw_none);
        } else if (password.length() < 6) {
            ToastUtils.toastShort(this, R.string.register_pw_length_less_six);
        } else {
            isStandard = true;
        }

        return isStandard;
    }


    /**
     * The same pattern applies to each of the four fields. Gaining focus clears the hint and turns
     * the underline GREEN. Losing focus restores the hint string and turns it GREY.
     */
    @OnFocusChange({R.id.et_phone, R.id.et_verfityCode, R.id.et_vertify, R.id.et_pw})
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_phone:
                if (hasFocus) {
                    // The hint is cleared rather than left, so it does not show inside the empty
                    // field while the user types.
                    phone_register_et.setHint("");
                    phoneLine.setBackgroundColor(GREEN);
                } else {
                    phone_register_et.setHint(R.string.login_input_prompt_phone);
                    phoneLine.setBackgroundColor(GREY);
                }
                break;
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
                    pw_register_et.setHint(R.string.login_input_prompt_password);
                    passwordLine.setBackgroundColor(GREY);
                }
                break;
        }
    }


    /**
     * Counts down 120000 ms, ticking every 1000 ms. It starts only after a successful SMS request.
     * The button's text shows the remaining time, and the button stays disabled until onFinish.
     */
    private CountDownTimer timer = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the value. For example, 45300 ms left shows 45 followed by
            // the seconds suffix.
            verifySMS_register_btn.setText(millisUntilFinished / 1000 + "秒");

        }

        @Override
        public void onFinish() {
            // Re-enabling the button and restoring its label lets the user request a new SMS code
            // once the countdown ends.
            verifySMS_register_btn.setEnabled(true);
            verifySMS_register_btn.setText(R.string.register_verify_get);
        }
    };


    /**
     * The isCheck flag is ignored. The handler flips the field's current input type between the
     * password and normal text variations. If the type is anything else, nothing changes.
     */
    @OnCheckedChanged(R.id.cb_pw_state_register)
    public void OnCheckedChanged(CompoundButton cb, boolean isCheck) {
        switch (cb.getId()) {
            case R.id.cb_pw_state_register:
                if (pw_register_et.getInputType()== (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    pw_register_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
                }else if(pw_register_et.getInputType()==(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL)){
                    pw_register_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
        }
    }


    /**
     * Validates in order: phone present, phone numeric, picture code entered, picture code
     * matching, network up. The SMS is requested only when all of these pass. The phone is read
     * straight from the field here, not through checkInput.
     */
    private void getPhoneVertify() {
        String phone = phone_register_et.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtils.toastShort(this, R.string.login_input_prompt_phone);
        } else if (!StringUtils.isNumber(phone)) {
            ToastUtils.toastShort(this, R.string.register_verify_not_phone);
        } else {
            String verfityCode = VertifyCodeUtils.getInstance().getCode();
            String codeInputed = bitmapVertify_register_et.getText().toString().trim();
            if (StringUtils.isEmpty(codeInputed)) {
                ToastUtils.toastShort(this, R.string.register_bitmapVerify);
            } else if (!verfityCode.equalsIgnoreCase(codeInputed)) {
                ToastUtils.toastShort(this, R.string.register_bitmapVerify_error);
            } else if (!NetworkUtils.isNetworkConnected(this)) {
                ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
            } else {
                // This request uses createRetrofitService, while forgetPw uses
                // createLoginRetrofitService.
                HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
                Call<ReturnBean<String>> call = httpApi.getSMS(phone, 0);
                call.enqueue(new Callback<ReturnBean<String>>() {
                    @Override
                    public void onResponse(Call<ReturnBean<String>> call, Response<ReturnBean<String>> response) {
                        ReturnBean<String> returnBean = response.body();
                        if (returnBean == null) {
                            ToastUtils.toastShort(ForgetPwActivity.this, R.string.prompt_network_disconnect);
                            return;
                        }
                        if ("1".equals(returnBean.getCode())) {
                            // The timer starts and the button is disabled only after the server
                            // answers with code "1". A failed request leaves the button usable.
                            timer.start();
                            verifySMS_register_btn.setEnabled(false);
                            ToastUtils.toastShort(ForgetPwActivity.this, returnBean.getMessage());
                        } else {
                            ToastUtils.toastShort(ForgetPwActivity.this, returnBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ReturnBean<String>> call, Throwable t) {
                        ToastUtils.toastShort(ForgetPwActivity.this, R.string.prompt_network_disconnect);
                    }
                });
            }
        }
    }

}
