/*
 * Edits one nickname, either the logged-in member's or the holder's, chosen by the intent's "type"
 * extra. initData reads the ids from sp and the type and current value from the intent, and
 * initView sets the title and prefills the field. The check button runs modifyMsg, which
 * dispatches to one of two methods. Each method validates the input and sends an async Retrofit
 * call; on code "1" it posts a refresh event and goes back. onDestroy posts the refresh event for
 * the same type again.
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
import com.fenribex.healthyplatform.bean.MemberMessage;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.StringUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @describe 修改用户信息界面(成员的昵称或保单持有人的昵称)
 */

public class ChangeInfoActivity extends BaseActivity{
    @BindView(R.id.et_change)
    EditText             modify_changeInfo_et; //输入
    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;//标题

    private int memberId; //登录用户ID
    private int holderId;  //保单持有人ID
    private int followerId; //追随者ID 可能是登录用户的ID也可能是登录用户的亲友的ID

    private int modifyType; //修改类型
    /**
     * Current value from the "formerValue" extra, prefilled so the user edits it rather than
     * retyping it.
     */
    private String formerValue;
    /**
     * Compared with the "type" extra. Any other value, including the -1 default, leaves the title
     * unset and makes the check button do nothing.
     */
    private final int MODIFY_MEMBER_NAME = 1; //修改登录用户的昵称
    private final int MODIFY_HOLDER_NAME = 2; //修改保单持有人的昵称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and bindings are set before super.onCreate, so they are in place by the time the
        // base class's onCreate runs.
        setContentView(R.layout.activity_changeinfo);
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }
    @OnClick({R.id.rl_back_toolbar,R.id.rl_check_toolbar})
    public void OnClick(View view)
    {
        switch (view.getId())
        {
            case R.id.rl_back_toolbar: //返回
                onBackPressed();
                break;
            case R.id.rl_check_toolbar:  //修改信息
                    modifyMsg();
                break;
        }
    }

    @Override
    protected void initData() {
        // Read once at start-up. The holder request sends holderId and followerId, while the
        // nickname request sends only memberId.
        memberId = sp.getInt("memberId");
        holderId = sp.getInt("holderId");
        followerId = sp.getInt("followerId");
        // -1 when the extra is missing, which matches neither modify type.
        modifyType = getIntent().getIntExtra("type", -1);
        formerValue = getIntent().getStringExtra("formerValue");
    }

    @Override
    protected void initView() {
        // Both branches prefill the same field and differ only in the title. With no default case,
        // an unknown type leaves the title and field as laid out.
        switch (modifyType)
        {
            case MODIFY_MEMBER_NAME:  //登录用户自身的昵称
                title_toolbar_tv.setText(R.string.modifyMsg_nickName);
                modify_changeInfo_et.setText(formerValue);
                break;
            case MODIFY_HOLDER_NAME: //保单持有人的昵称
                title_toolbar_tv.setText(R.string.modifyMsg_holderName);
                modify_changeInfo_et.setText(formerValue);
                break;
        }
    }
    /**
     * 修改对应的信息
     */
    private void modifyMsg()
    {
        switch (modifyType)
        {
            case MODIFY_MEMBER_NAME:   //修改登录用户自身的昵称

                modifyMemberNickName();
                break;
            case MODIFY_HOLDER_NAME: //修改保单持有人的昵称
                modifyHolderName();
                break;
        }
    }

    /**
     * 修改保单持有人的昵称
     */
    private void modifyHolderName() {

        // The connection is checked before the input, so an offline user sees the network prompt
        // even when the field is empty.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
        } else
        {
            // Trimmed before both checks. "  Ann Lee  " becomes "Ann Lee", which is 7 characters
            // and passes, while a ten-letter name fails the length test.
            final String holderName = modify_changeInfo_et.getText().toString().trim();
            if (StringUtils.isEmpty(holderName)) {
                ToastUtils.toastShort(this, R.string.modifyMsg_nickName_none); //昵称不能为空
            } else if (holderName.length() > 8) //昵称超过8位
            {
                ToastUtils.toastShort(this, R.string.modifyMsg_length_long);
            } else
            {
                HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
                Call<ReturnBean> call = null;
                    // Only the holder name changes here; the five trailing arguments are sent as
                    // null.
                    call = httpApi.modifyHolderMsg(holderId,followerId,holderName,null,null,null,null,null);
                call.enqueue(new Callback<ReturnBean>() {
                    @Override
                    public void onResponse(Call<ReturnBean> call, Response<ReturnBean> response) {
                        // A null body, as Retrofit gives for a non-2xx status, is reported with
                        // the same network prompt as a transport failure.
                        ReturnBean<String> returnBean = response.body();
                        if (returnBean == null) {
                            ToastUtils.toastShort(ChangeInfoActivity.this, R.string.prompt_network_disconnect);
                            return;
                        }
                        // "1" is the only success code. Any other code shows the server's message
                        // and keeps the screen open for another try.
                        if ("1".equals(returnBean.getCode())) {
                            ToastUtils.toastShort(ChangeInfoActivity.this, returnBean.getMessage());
                            EventBusUtils.post(new MessageEvent.UpdateHolderMsg(true));
                                onBackPressed(); //返回上一页
                        } else {
                            ToastUtils.toastShort(ChangeInfoActivity.this, returnBean.getMessage());
                        }
                    }
                    @Override
                    public void onFailure(Call<ReturnBean> call, Throwable t) {
                        ToastUtils.toastShort(ChangeInfoActivity.this, R.string.prompt_network_disconnect);
                    }
                });
            }
        }
    }
    /**
     * 修改登录用户自己的昵称
     */
    private void modifyMemberNickName() {

        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
        } else {
        // Same trimming and 1-to-8-character rule as the holder name.
        final String nickName = modify_changeInfo_et.getText().toString().trim();
        if (StringUtils.isEmpty(nickName)) {
            ToastUtils.toastShort(this, R.string.modifyMsg_nickName_none); //昵称不能为空
        } else if (nickName.length() > 8) //昵称超过8位
        {
            ToastUtils.toastShort(this, R.string.modifyMsg_length_long);
        } else
        {
            HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
            Call<ReturnBean<MemberMessage>> call = httpApi.modifyMemberNameMsg(memberId,nickName);
            call.enqueue(new Callback<ReturnBean<MemberMessage>>() {
                @Override
                public void onResponse(Call<ReturnBean<MemberMessage>> call, Response<ReturnBean<MemberMessage>> response) {
                    ReturnBean<MemberMessage> returnBean = response.body();
                    if (returnBean == null) {
                        ToastUtils.toastShort(ChangeInfoActivity.this, R.string.prompt_network_disconnect);
                        return;
                    }
                    if ("1".equals(returnBean.getCode())) {
                        ToastUtils.toastShort(ChangeInfoActivity.this, returnBean.getMessage());
                        // The stored nickname comes from the local trimmed input, not from the
                        // MemberMessage in the response.
                        sp.setString("nickName", nickName); //更新用户昵称
                        EventBusUtils.post(new MessageEvent.UpdateMemberMsg());  //通知更新用户信息
                        onBackPressed(); //返回上一页
                    } else {
                        ToastUtils.toastShort(ChangeInfoActivity.this, returnBean.getMessage());
                    }
                }
                @Override
                public void onFailure(Call<ReturnBean<MemberMessage>> call, Throwable t) {
                    ToastUtils.toastShort(ChangeInfoActivity.this, R.string.prompt_network_disconnect);
                }
            });
        }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, including a plain back press with no change. After a successful
        // edit, this is a second post of the same event type.
        switch (modifyType)
        {
            case MODIFY_MEMBER_NAME:
                EventBusUtils.post(new MessageEvent.UpdateMemberMsg()); // 发送更新登陆用户自身的基本信息
                break;
            case MODIFY_HOLDER_NAME:
                EventBusUtils.post(new MessageEvent.UpdateHolderMsg(true)); //发送更新保单持有人信息
                break;
        }
    }
}
