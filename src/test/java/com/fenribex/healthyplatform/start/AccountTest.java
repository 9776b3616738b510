/*
 * Walks the account screens in Robolectric against a stub server that is started fresh for each
 * test. Most tests start from LoginActivity and move between screens by turning the last started
 * intent into a built activity. They type into fields, click buttons, then check toasts, the
 * started activity, the server's account records and the values saved through PreferencesUtils.
 * SMS codes are read from the server's smsCodes map once the request reaches it, and picture codes
 * come from VertifyCodeUtils' shared instance. WeChat login is simulated by building the SDK's
 * response intent with MMessageActV2 and launching WXEntryActivity with it.
 */
package com.fenribex.healthyplatform.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.Session;
import com.fenribex.healthyplatform.ui.ForgetPwActivity;
import com.fenribex.healthyplatform.ui.LoginActivity;
import com.fenribex.healthyplatform.ui.MainActivity;
import com.fenribex.healthyplatform.ui.RegisterActivity;
import com.fenribex.healthyplatform.ui.WXMobileActivity;
import com.fenribex.healthyplatform.utils.PreferencesUtils;
import com.fenribex.healthyplatform.utils.VertifyCodeUtils;
import com.fenribex.healthyplatform.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, log in, reset a forgotten password and log in with WeChat, from the login screen against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Started in setUp and stopped in tearDown, so accounts and SMS codes never carry over between
     * tests.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Session.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets text directly with no key events; a view that is not a TextView throws
     * ClassCastException.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view, then lets ButterKnife take the next click. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work posted on the main thread, so a later click on the same screen is
        // not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen that the activity started last. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Removes the recorded intent, so a later follow or assertStarted sees only newer starts.
        // A NullPointerException here means nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void assertStarted(Activity from, Class<?> type) throws InterruptedException {
        // Peeks without removing, because the start can come after an asynchronous server reply;
        // the assertion then removes the intent.
        Session.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** Asks for an SMS code on the screen and waits until the server sent it. */
    private String smsCode(Activity activity, int button, String mobile) throws InterruptedException {
        activity.findViewById(button).performClick();
        // The SMS request is asynchronous, so the test waits for the server to record the code
        // before reading it.
        Session.waitFor(() -> server.accounts.smsCodes.containsKey(mobile));
        return server.accounts.smsCodes.get(mobile);
    }

    @Test
    public void registerFromTheLoginScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register_login);
        RegisterActivity register = follow(login, RegisterActivity.class);

        type(register, R.id.et_phone, "13800000201");
        // Appending "x" makes the picture code wrong, so the verify button only shows an error
        // toast.
        type(register, R.id.et_verfityCode, VertifyCodeUtils.getInstance().getCode() + "x");
        click(register, R.id.btn_verify);
        assertEquals(register.getString(R.string.register_bitmapVerify_error), ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_verfityCode, VertifyCodeUtils.getInstance().getCode());
        // With the right picture code, the same button has the server send the SMS code, which is
        // typed straight in.
        type(register, R.id.et_vertify, smsCode(register, R.id.btn_verify, "13800000201"));
        // Five characters is refused as shorter than six; "123456" passes the length check.
        type(register, R.id.et_pw, "12345");
        type(register, R.id.et_nickName_register, "小明");
        click(register, R.id.btn_register);
        assertEquals(register.getString(R.string.register_pw_length_less_six), ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_pw, "123456");
        click(register, R.id.btn_register);
        // With a valid password, the unchecked agreement box is the remaining refusal.
        assertEquals(register.getString(R.string.register_warnAgreement), ShadowToast.getTextOfLatestToast());
        ((CheckBox) register.findViewById(R.id.cb_register_agreement)).setChecked(true);
        click(register, R.id.btn_register);

        // On success the server holds the account and the preferences hold its id, token and
        // mobile as username.
        assertStarted(register, MainActivity.class);
        AccountApi.Account account = server.accounts.byMobile("13800000201");
        assertEquals("小明", account.nickName);
        PreferencesUtils sp = PreferencesUtils.getPreferences(register);
        assertEquals(account.id, sp.getInt("memberId"));
        assertEquals(account.token, sp.getString("accessToken"));
        assertEquals("13800000201", sp.getString("username"));
    }

    @Test
    public void logInAndAWrongPasswordIsRefused() throws Exception {
        // Created directly on the server, so this test skips registration.
        AccountApi.Account account = server.accounts.create("13800000202", "secret1", "小红");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A ten-digit number is refused locally, before any request, with the not-a-phone toast.
        type(login, R.id.et_phone_login, "1380000020");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.register_verify_not_phone), ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_phone_login, "13800000202");
        type(login, R.id.et_pw_login, "secret2");
        click(login, R.id.btn_login);
        Session.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong password gets the server's error toast and starts no screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.et_pw_login, "secret1");
        click(login, R.id.btn_login);
        assertStarted(login, MainActivity.class);
        // A successful login also finishes the login screen.
        assertTrue(login.isFinishing());
        PreferencesUtils sp = PreferencesUtils.getPreferences(login);
        assertEquals(account.token, sp.getString("accessToken"));
        assertEquals(account.id, sp.getInt("memberId"));
        assertEquals("13800000202", sp.getString("username"));
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        AccountApi.Account account = server.accounts.create("13800000203", "old111", "小刚");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forgetPw_login);
        ForgetPwActivity forget = follow(login, ForgetPwActivity.class);
        // The login screen stays open under the reset screen, so it can start a second reset
        // attempt below.
        assertTrue(!login.isFinishing());

        type(forget, R.id.et_phone, "13800000203");
        // the picture code is compared without regard to case here
        type(forget, R.id.et_verfityCode, VertifyCodeUtils.getInstance().getCode().toUpperCase());
        String code = smsCode(forget, R.id.btn_verify, "13800000203");
        type(forget, R.id.et_vertify, code);
        type(forget, R.id.et_pw, "new222");
        click(forget, R.id.btn_confirm_forgetPw);
        // The reset screen finishes only on success, so this waits for the server reply.
        Session.waitFor(forget::isFinishing);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        // The account object held by the test shows the server's change, so the new password is
        // visible here.
        assertEquals("new222", account.password);

        // the used code is refused when sent again
        click(login, R.id.tv_forgetPw_login);
        ForgetPwActivity again = follow(login, ForgetPwActivity.class);
        type(again, R.id.et_phone, "13800000203");
        type(again, R.id.et_verfityCode, VertifyCodeUtils.getInstance().getCode());
        type(again, R.id.et_vertify, code);
        type(again, R.id.et_pw, "new333");
        click(again, R.id.btn_confirm_forgetPw);
        // The reused code is refused, and the password stays at its first reset value.
        Session.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("new222", account.password);
    }

    /** WeChat's answer to the login request, handed to WXEntryActivity as the WeChat app hands it. */
    private static Intent weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode and code vary per test; state is fixed at "login".
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "login";
        Bundle bundle = new Bundle();
        // Writes the response's fields into the bundle that is sent with the launch.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The launch targets this app's WXEntryActivity, with the app id in the content string.
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + WXEntryActivity.APP_ID;
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Robolectric records the launch made through the application context instead of running
        // it, so the test gets the intent back to build WXEntryActivity itself.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void weChatLoginBindsAPhoneThenLogsInStraightAway() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_wechat_login);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                weChatAnswers(BaseResp.ErrCode.ERR_OK, server.start.authorize("wx-openid-1", "微信小李", 2))).setup().get();
        // An openid with no bound phone is sent to WXMobileActivity, and the server has created
        // its account with an empty mobile.
        assertStarted(entry, WXMobileActivity.class);
        AccountApi.Account account = server.start.byOpenid("wx-openid-1");
        assertEquals("微信小李", account.nickName);
        assertEquals("", account.mobile);

        WXMobileActivity leave = Robolectric.buildActivity(WXMobileActivity.class).setup().get();
        // Going back finishes the bind screen without binding anything.
        click(leave, R.id.rl_back_toolbar);
        assertTrue(leave.isFinishing());
        WXMobileActivity bind = Robolectric.buildActivity(WXMobileActivity.class).setup().get();
        type(bind, R.id.et_phone_wxmobile, "13800000204");
        type(bind, R.id.et_vertify_WXmobile, smsCode(bind, R.id.btn_verify_wxmobile, "13800000204"));
        // The bind needs only the phone and its SMS code. Success starts the main screen and also
        // finishes the WeChat entry and login screens.
        click(bind, R.id.btn_wechatmobile_confirmbind);
        assertStarted(bind, MainActivity.class);
        assertTrue(entry.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals("13800000204", account.mobile);
        assertEquals("13800000204", PreferencesUtils.getPreferences(bind).getString("username"));

        // with the phone bound, the next WeChat login goes straight to the main screen
        WXEntryActivity again = Robolectric.buildActivity(WXEntryActivity.class,
                weChatAnswers(BaseResp.ErrCode.ERR_OK, server.start.authorize("wx-openid-1", "微信小李", 2))).setup().get();
        // Once the openid has a bound phone, a second authorization goes straight to the main
        // screen and saves the account's token.
        assertStarted(again, MainActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(account.token, PreferencesUtils.getPreferences(again).getString("accessToken"));

        // a cancelled request or a used code ends the try
        WXEntryActivity cancelled = Robolectric.buildActivity(WXEntryActivity.class,
                weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null)).setup().get();
        // A cancelled response finishes the entry screen with the cancel toast and starts nothing.
        assertTrue(cancelled.isFinishing());
        assertEquals(cancelled.getString(R.string.wx_auth_cancel), ShadowToast.getTextOfLatestToast());
    }
}
