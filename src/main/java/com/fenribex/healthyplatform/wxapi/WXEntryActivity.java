/*
 * Receives the WeChat SDK callback and runs a chain of three asynchronous Retrofit calls. It
 * trades the auth code for a token, uses the token to fetch the WeChat profile, then logs in to
 * the app's server with that profile. Each step starts only from the previous step's success
 * callback. Every failure path ends in fail, which shows a toast and closes the screen.
 */
package com.fenribex.healthyplatform.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.bean.LoginBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.bean.WXAccessTokenBean;
import com.fenribex.healthyplatform.bean.WeChatMemberMsgBean;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.ui.LoginActivity;
import com.fenribex.healthyplatform.ui.MainActivity;
import com.fenribex.healthyplatform.ui.WXMobileActivity;
import com.fenribex.healthyplatform.utils.AppManager;
import com.fenribex.healthyplatform.utils.AppMsgUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.StringUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 微信登录的回调：用授权码换取 access token，取微信用户信息，再登录本应用；
 * 没有绑定手机号时进入 WXMobileActivity（由它关闭本界面），否则进入主界面
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Public, and used here both to create the SDK API object and as a parameter of the token
     * request.
     */
    public static final String APP_ID = "YOUR_WX_APP_ID";
    private static final String APP_SECRET = "YOUR_WX_APP_SECRET";

    /**
     * Created in onCreate before anything else uses it. onNewIntent relies on it being set.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wxentry);
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // handleIntent returns false when the intent carries nothing the SDK can parse. The screen
        // then has nothing to do and closes.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery when an intent reaches an
        // instance that already exists.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests that WeChat sends to the app are not handled, so the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only authorisation responses continue. Any other response type closes the screen without
        // a message.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            finish();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getAccessToken(((SendAuth.Resp) resp).code);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL || resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            fail(R.string.wx_auth_cancel);
        } else {
            fail(R.string.wx_auth_fail);
        }
    }

    /**
     * 用授权码换取 access token 和 openid
     */
    private void getAccessToken(String code) {
        // Checked before any request, so an offline device fails at once with the network message.
        if (!NetworkUtils.isNetworkConnected(this)) {
            fail(R.string.prompt_network_disconnect);
            return;
        }
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        // authorization_code is the OAuth grant type that trades a one-time code for a token. The
        // endpoint URL is read from a string resource.
        Call<WXAccessTokenBean> call = httpApi.getWXaccessToken(getString(R.string.wx_access_token_url), APP_ID, APP_SECRET, code, "authorization_code");
        call.enqueue(new Callback<WXAccessTokenBean>() {
            @Override
            public void onResponse(Call<WXAccessTokenBean> call, Response<WXAccessTokenBean> response) {
                WXAccessTokenBean token = response.body();
                // Retrofit returns a null body for a non-2xx reply. So an HTTP error and a reply
                // without a token both end as an auth failure.
                if (token == null || StringUtils.isEmpty(token.getAccess_token())) {
                    fail(R.string.wx_auth_fail);
                } else {
                    getMemberMsg(token);
                }
            }

            @Override
            public void onFailure(Call<WXAccessTokenBean> call, Throwable t) {
                fail(R.string.prompt_network_disconnect);
            }
        });
    }

    /**
     * 取微信用户信息
     */
    private void getMemberMsg(final WXAccessTokenBean token) {
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        // Uses the access token and openid from the previous step. zh_CN asks for the profile
        // fields in Chinese.
        Call<WeChatMemberMsgBean> call = httpApi.getWXmemberMsg(getString(R.string.wx_userinfo_url), token.getAccess_token(), token.getOpenid(), "zh_CN");
        call.enqueue(new Callback<WeChatMemberMsgBean>() {
            @Override
            public void onResponse(Call<WeChatMemberMsgBean> call, Response<WeChatMemberMsgBean> response) {
                WeChatMemberMsgBean member = response.body();
                // openid is the only profile field required. loginByWX turns the optional string
                // fields into empty strings when they are missing.
                if (member == null || StringUtils.isEmpty(member.getOpenid())) {
                    fail(R.string.wx_auth_fail);
                } else {
                    loginByWX(member);
                }
            }

            @Override
            public void onFailure(Call<WeChatMemberMsgBean> call, Throwable t) {
                fail(R.string.prompt_network_disconnect);
            }
        });
    }

    /**
     * 用微信用户登录本应用
     */
    private void loginByWX(WeChatMemberMsgBean member) {
        Map<String, String> params = new HashMap<>();
        params.put("openid", member.getOpenid());
        // This valueOf is the private helper, not String.valueOf, so a missing unionid is sent as
        // an empty string rather than the text null.
        params.put("unionid", valueOf(member.getUnionid()));
        params.put("nickname", valueOf(member.getNickname()));
        params.put("headimgurl", valueOf(member.getHeadimgurl()));
        params.put("sex", String.valueOf(member.getSex()));
        params.put("client_id", "pwd_android");
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        params.put("grant_type", "password");
        params.put("version", AppMsgUtils.getAppVersionName(this));
        // Uses a different Retrofit factory from the two WeChat calls, because this request goes
        // to the app's own login endpoint.
        HttpApi httpApi = RetrofitService.createLoginRetrofitService(HttpApi.class);
        Call<ReturnBean<LoginBean>> call = httpApi.getLoginByWX(params);
        call.enqueue(new Callback<ReturnBean<LoginBean>>() {
            @Override
            public void onResponse(Call<ReturnBean<LoginBean>> call, Response<ReturnBean<LoginBean>> response) {
                ReturnBean<LoginBean> returnBean = response.body();
                if (returnBean == null) {
                    fail(R.string.wx_auth_fail);
                    return;
                }
                // Any code other than "1" is a refusal from the server. Its message is shown and
                // the screen closes with nothing stored.
                if (!"1".equals(returnBean.getCode())) {
                    ToastUtils.toastShort(WXEntryActivity.this, returnBean.getMessage());
                    finish();
                    return;
                }
                // Relies on a code of "1" always carrying the login object.
                LoginBean bean = returnBean.getObject();
                // memberId and accessToken are stored before the branch, so both the
                // mobile-binding path and the main path have them.
                sp.setInt("memberId", bean.getId());
                sp.setString("accessToken", bean.getAccess_token());
                // 登录页不再需要：之后是绑定手机号或主界面
                AppManager.getAppManager().finishActivity(LoginActivity.class);
                if (StringUtils.isEmpty(bean.getMobile())) {
                    // 还没有绑定手机号：绑定成功后 WXMobileActivity 关闭本界面
                    startActivity(new Intent(WXEntryActivity.this, WXMobileActivity.class));
                } else {
                    // The profile keys are stored only on the path where a mobile number exists.
                    sp.setString("avator", bean.getAvatar());
                    sp.setString("gender", bean.getGender());
                    sp.setString("username", bean.getMobile());
                    startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                    finish();
                }
                // Runs after whichever startActivity was taken, so both paths slide in from the
                // right.
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            }

            @Override
            public void onFailure(Call<ReturnBean<LoginBean>> call, Throwable t) {
                fail(R.string.prompt_network_disconnect);
            }
        });
    }

    /**
     * 微信没有给出的字段以空串提交
     */
    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    /**
     * The common end of every failure: the message comes from a string resource, and the screen
     * closes so no half-finished login stays on screen.
     */
    private void fail(int resId) {
        ToastUtils.toastShort(this, resId);
        finish();
    }
}
