/*
 * Changes the user's password. The check button runs changePw, which requires both the current and
 * the new password, then a network connection. It sends the mobile number with both passwords in
 * an async Retrofit call. Success closes the screen; any other outcome shows a toast. The mobile
 * number comes only from the intent's "mobile" extra, read in initData.
 */
package com.fenribex.healthyplatform.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
 * @describe 修改密码界面
 */

public class ChangePwActivity extends BaseActivity {
    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv; //标题
    @BindView(R.id.et_fromerpw)
    EditText formerPw_et;  //原密码
    @BindView(R.id.et_newpw)
    EditText newPw_et;   //新密码

    private String mobile; //手机号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_changepw);
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        title_toolbar_tv.setText(R.string.settings_modify_password);
    }

    @Override
    protected void initData() {
    // Null if the extra is missing; it is passed unchanged as the first argument of changePw.
    mobile = getIntent().getStringExtra("mobile");
    }

    @OnClick({R.id.rl_back_toolbar, R.id.rl_check_toolbar})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_toolbar:
                onBackPressed();
                break;
            case R.id.rl_check_toolbar: //修改密码
                changePw();
                break;
        }
    }

    /**
     * 修改密码
     */
    private void changePw() {
        // Checks run in order: current password, new password, then network, so each tap reports
        // only the first problem. Unlike the nickname screen, there is no length limit.
        final String password = formerPw_et.getText().toString().trim();
        if (StringUtils.isEmpty(password)) {
            // Validation toasts use the base context, while the network and response toasts use
            // the activity.
            ToastUtils.toastShort(getBaseContext(),R.string.settings_input_formerPw_prompt);
        } else  //输入新密码
        {
            final String newpass = newPw_et.getText().toString().trim();
            if (StringUtils.isEmpty(newpass)) {
                ToastUtils.toastShort(getBaseContext(),R.string.settings_input_newPw_prompt);
            } else
            {
                if (!NetworkUtils.isNetworkConnected(this)) {
                    ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
                } else {
                    HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
                    // Both passwords are sent trimmed, so leading or trailing spaces typed into
                    // either field are dropped.
                    Call<ReturnBean<String>> call = httpApi.changePw(mobile, password,newpass);
                    call.enqueue(new Callback<ReturnBean<String>>() {
                        @Override
                        public void onResponse(Call<ReturnBean<String>> call, Response<ReturnBean<String>> response) {
                            // A missing body is treated as a network failure. Code "1" alone
                            // counts as success and leaves the screen; otherwise the server
                            // message is shown and the fields keep their input.
                            ReturnBean<String> returnBean = response.body();
                            if (returnBean == null) {
                                ToastUtils.toastShort(ChangePwActivity.this, R.string.prompt_network_disconnect);
                                return;
                            }
                            if ("1".equals(returnBean.getCode())) {
                                ToastUtils.toastShort(ChangePwActivity.this, returnBean.getMessage());
                                onBackPressed(); //返回上一页
                            } else {
                                ToastUtils.toastShort(ChangePwActivity.this, returnBean.getMessage());
                            }
                        }
                        @Override
                        public void onFailure(Call<ReturnBean<String>> call, Throwable t) {
                            ToastUtils.toastShort(ChangePwActivity.this, R.string.prompt_network_disconnect);
                        }
                    });
                }
            }
        }
    }
}
