/*
 * Settings screen for push notifications, password change and logout. onCreate binds the views and
 * calls loadPushSettings, which fetches the member's push switches from the server. On code 1 it
 * hands the list to showSuccess, which sets the analysis, message and result toggles; the medicine
 * toggle is read from and written to the local isOpen preference instead. Toggling a switch
 * reaches onCheckedChanged, which calls changeJPushState for the three server-backed switches
 * unless isFirstLoad is true. changeJPushState flips the switch back if the server refuses. The
 * static flags are shared by every instance and are reset in initData.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.bean.JPushBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.fenribex.healthyplatform.view.MDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivity extends BaseActivity {
    // 标志是否首次加载推送状态，false时能响应切换事件
    private static boolean isFirstLoad;
    // 标志是否执行分析推送
    private static boolean isAnalysisPush = false;
    // 标志是否执行用药提醒
    private static boolean isMedicinePush = false;
    // 标志是否执行消息提醒
    private static boolean isMessagePush = false;
    // 标志是否执行结论信息推送
    private static boolean isResultPush = false;
    // 自定义标题栏
    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;
    @BindView(R.id.rl_check_toolbar)
    RelativeLayout check_toolbar_rl;
    //    设置
    @BindView(R.id.tbtn_analysis)
    ToggleButton analysis_tbtn;
    @BindView(R.id.tbtn_medicine)
    ToggleButton medicine_tbtn;
    @BindView(R.id.tbtn_msg)
    ToggleButton msg_tbtn;
    @BindView(R.id.tbtn_result)
    ToggleButton result_tbtn;
    //    不需要控件
    private String mobile;
    private List<JPushBean> jPushList = new ArrayList<>();
    // 布尔值的字符串形式，字符串和布尔值之间很难搞清
    private final String TRUE = "true";
    private final String FALSE = "false";
    /**
     * Read from preferences in initData and 0 until then; it is sent with every push request.
     */
    private int memberId;
    @BindView(R.id.rl_analysis)
    RelativeLayout rlAnalysis;

    /**
     * 生命周期：页面创建时第一步，获取推送状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and bindings are set up before super.onCreate, so the bound fields are already
        // non-null whenever the base class code runs.
        setContentView(R.layout.activity_settings);
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        loadPushSettings();
    }

    // 获取推送状态
    private void loadPushSettings() {
        // When offline, only a toast is shown and the toggles keep their layout state; nothing
        // retries later.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
        } else {
            HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
            // Asynchronous: the callbacks run later, so the toggles change only when the response
            // arrives.
            Call<ReturnBean<List<JPushBean>>> call = httpApi.getJpushSwitch(memberId);
            call.enqueue(new Callback<ReturnBean<List<JPushBean>>>() {
                @Override
                public void onResponse(Call<ReturnBean<List<JPushBean>>> call, Response<ReturnBean<List<JPushBean>>> response) {
                    ReturnBean<List<JPushBean>> returnBean = response.body();
                    // A null body, as on an HTTP error status, counts as failure; only code "1"
                    // counts as success.
                    if (returnBean != null && "1".equals(returnBean.getCode())) { // code为1表示获取成功
                        // Kept in the field so showSuccess can read it.
                        jPushList = returnBean.getObject();
                        showSuccess();
                    } else {
                        ToastUtils.toastShort(SettingsActivity.this, R.string.prompt_network_disconnect);
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<List<JPushBean>>> call, Throwable t) {
                    // A transport failure shows the same toast as a refused request.
                    ToastUtils.toastShort(SettingsActivity.this, R.string.prompt_network_disconnect);
                }
            });
        }
    }

    // 初始化数据
    @Override
    protected void initData() {
        memberId = sp.getInt("memberId");  // 分析需要
        mobile = getIntent().getStringExtra("mobile");  // 电话
        // 初始化
        isFirstLoad = false;
        // The flags are static, so without this reset a previous settings screen's values would
        // carry over.
        isAnalysisPush = false;
        isMedicinePush = false;
        isMessagePush = false;
        isResultPush = false;
    }

    // 初始化布局

    @Override
    protected void initView() {
//        标题栏文字
        title_toolbar_tv.setText(R.string.me_homePage_settings);
//        设置隐藏
        check_toolbar_rl.setVisibility(View.GONE);
    }


    //   点击事件
    @OnClick({R.id.rl_settings_password, R.id.rl_settings_exit, R.id.rl_back_toolbar})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_settings_password:

                // Passes on the mobile number from this screen's own intent, which is null if the
                // caller sent none.
                Intent intent = new Intent(this, ChangePwActivity.class);
                intent.putExtra("mobile", mobile);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);    // 设置启动和退出Activity时的动画效果
                break;
            case R.id.rl_settings_exit:
                // 创建退出登录对话框
                final MDialog exitDialog = new MDialog(this, 9);
                // The dialog acts only through this listener: confirm finishes the main screen,
                // clears the token, opens login and closes this screen, while cancel just
                // dismisses.
                exitDialog.setmDialogCommonListener(new MDialog.MDialogCommonListener() {
                    @Override
                    public void confirm() {
                        MainActivity.instance.finish();    // 先销毁主界面
                        sp.setString("accessToken", "");    // 下次启动不再自动登录
                        Intent intent = new Intent(SettingsActivity.this, LoginActivity.class);
                        SettingsActivity.this.startActivity(intent);
                        SettingsActivity.this.finish();
                        // 设置启动和退出Activity时的动画效果
                        SettingsActivity.this.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                        exitDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                        exitDialog.dismiss();
                    }
                });
                break;
            // 自制标题栏返回按钮
            case R.id.rl_back_toolbar:
                onBackPressed();//系统返回键
                break;
        }
    }

    // 响应开关的切换事件
    @OnCheckedChanged({R.id.tbtn_analysis, R.id.tbtn_medicine, R.id.tbtn_msg, R.id.tbtn_result})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reached both by user taps and by programmatic setChecked calls, including those from
        // showSuccess and from the rollback in changeJPushState.
        switch (buttonView.getId()) {
            case R.id.tbtn_analysis:
                if (isChecked) {   // 开关即将打开
                    // The button is already in this state, and setting the same state does not
                    // fire the listener again, so this call does not recurse.
                    analysis_tbtn.setChecked(true);  // 开关打开了
                    if (!isFirstLoad) {   // 手动打开才生效
                        // Server type "3" is the analysis switch; showSuccess and the rollback
                        // match the same code.
                        changeJPushState("3", TRUE);
                    }
                } else {
                    analysis_tbtn.setChecked(false);  // 开关关闭了
                    if (!isFirstLoad) {   // 手动关闭才生效
                        changeJPushState("3", FALSE);
                    }
                }
                break;
            case R.id.tbtn_medicine:
                if (isChecked) {
                    medicine_tbtn.setChecked(true);
                    if (!isFirstLoad) {
                        // The medicine switch is local only: it writes the isOpen preference that
                        // showSuccess reads back and never calls the server.
                        sp.setString("isOpen", "enable");
                    }
                } else {
                    medicine_tbtn.setChecked(false);
                    if (!isFirstLoad) {
                        sp.setString("isOpen", "disable");
                    }
                }
                break;
            case R.id.tbtn_msg:
                if (isChecked) {
                    msg_tbtn.setChecked(true);
                    if (!isFirstLoad) {
                        // "REPORT" is the message switch's server type and "RESULT" is the result
                        // switch's.
                        changeJPushState("REPORT", TRUE);
                    }
                } else {
                    msg_tbtn.setChecked(false);
                    if (!isFirstLoad) {
                        changeJPushState("REPORT", FALSE);
                    }
                }
                break;
            case R.id.tbtn_result:
                if (isChecked) {
                    result_tbtn.setChecked(true);
                    if (!isFirstLoad) {
                        changeJPushState("RESULT", TRUE);
                    }
                } else {
                    result_tbtn.setChecked(false);
                    if (!isFirstLoad) {
                        changeJPushState("RESULT", FALSE);
                    }
                }
                break;
        }
    }

    // 改变推送状态：通知服务端  分析需要membreId
    private void changeJPushState(final String state, final String isPush) {
        // With no connection only a toast is shown, and the switch stays in its new position
        // because nothing rolls it back.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
        } else {
            HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
            // Sends the member id, the type code and the string "true" or "false"; the reply
            // carries a String result.
            Call<ReturnBean<String>> call = httpApi.setJpushSwitch(memberId, state, isPush);
            call.enqueue(new Callback<ReturnBean<String>>() {
                @Override
                public void onResponse(Call<ReturnBean<String>> call, Response<ReturnBean<String>> response) {
                    // The success branch does nothing; a rejection or null body shows a toast and
                    // puts the switch back.
                    ReturnBean<String> returnBean = response.body();
                    if (returnBean == null || !"1".equals(returnBean.getCode())) {
                        ToastUtils.toastShort(SettingsActivity.this, R.string.prompt_network_disconnect);
                        // The type maps back to its switch, and any type other than "3" or
                        // "REPORT" falls to result_tbtn; for example, state "REPORT" with isPush
                        // "true" sets msg_tbtn back to unchecked.
                        ToggleButton button = "3".equals(state) ? analysis_tbtn
                                : "REPORT".equals(state) ? msg_tbtn : result_tbtn;
                        // Raising isFirstLoad around the reset makes onCheckedChanged skip its
                        // request, so undoing a change does not send the opposite change to the
                        // server.
                        isFirstLoad = true;
                        button.setChecked(!TRUE.equals(isPush));
                        isFirstLoad = false;
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<String>> call, Throwable t) {
                    // A transport failure does not roll the switch back, unlike a refused reply.
                    ToastUtils.toastShort(SettingsActivity.this, R.string.prompt_network_disconnect);
                }
            });
        }
    }

    private void showSuccess() {
        // 通知状态获取成功
        for (JPushBean data : jPushList) {
            if ("3".equals(data.getPostMsgType())) {
                if ("true".equals(data.getValidation())) {
                    analysis_tbtn.setChecked(true);
                    isAnalysisPush = true;
                } else {
                    analysis_tbtn.setChecked(false);
                }
            } else if ("REPORT".equals(data.getPostMsgType())) {
                if ("true".equals(data.getValidation())) {
                    msg_tbtn.setChecked(true);
                    isMessagePush = true;
                } else {
                    msg_tbtn.setChecked(false);
                }
            } else if ("RESULT".equals(data.getPostMsgType())) {
                if ("true".equals(data.getValidation())) {
                    result_tbtn.setChecked(true);
                    isResultPush = true;
                } else {
                    result_tbtn.setChecked(false);
                }
            }
        }
        if (isAnalysisPush) {
            analysis_tbtn.setChecked(true);
        }
        // The medicine switch comes from the local preference, not from the server list; any value
        // other than "enable" turns it off.
        String isOpen = (String) sp.getString("isOpen");
        if (isOpen.equals("enable")) {
            medicine_tbtn.setChecked(true);
        } else {
            medicine_tbtn.setChecked(false);
        }
        if (isMessagePush) {
            msg_tbtn.setChecked(true);
        }
        if (isResultPush) {
            result_tbtn.setChecked(true);
        }
        // Analysis and result end in their flag state; because the flags only go true, entries
        // ("3","true") then ("3","false") leave the analysis switch on even though the loop last
        // turned it off.
        analysis_tbtn.setChecked(isAnalysisPush);
        result_tbtn.setChecked(isResultPush);
    }
}
