/*
 * Robolectric tests for the account screens, each run against a fresh stub server. They cover
 * changing the password through ChangePwActivity and then logging in through the login service,
 * and the About screen's version label, store link and the four pages it opens. They also cover
 * WebViewActivity with and without the member's Authorization header, its loading views and its
 * file chooser. Session supplies the server, signed-in accounts and polling. click taps a view and
 * drains the main looper so queued work runs between taps.
 */
package com.fenribex.healthyplatform.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.Session;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.ui.AboutsActivity;
import com.fenribex.healthyplatform.ui.ChangePwActivity;
import com.fenribex.healthyplatform.ui.FenriBexOfficialWebsiteActivity;
import com.fenribex.healthyplatform.ui.HelpActivity;
import com.fenribex.healthyplatform.ui.RulesActivity;
import com.fenribex.healthyplatform.ui.TechnologyActivity;
import com.fenribex.healthyplatform.ui.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubserver.AccountApi;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the password; the About page and the pages it opens; the web page with and without the member's header. */
@RunWith(RobolectricTestRunner.class)
public class MePagesTest {

    /**
     * Started before each test and stopped after it, so accounts and passwords never carry over
     * between tests.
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

    @Test
    public void changedPasswordLogsIn() throws Exception {
        // Signs the account in so the screen acts for it; its mobile and token feed later steps.
        AccountApi.Account account = Session.signIn(server, "13800001101");
        Intent intent = new Intent().putExtra("mobile", account.mobile);
        ChangePwActivity screen = Robolectric.buildActivity(ChangePwActivity.class, intent).setup().get();
        View save = screen.findViewById(R.id.rl_check_toolbar);
        // With both fields empty, the first check that fails is the missing old password, so the
        // toast names that field.
        click(save);
        assertEquals(screen.getString(R.string.settings_input_formerPw_prompt), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_fromerpw)).setText("111111");
        click(save);
        assertEquals(screen.getString(R.string.settings_input_newPw_prompt), ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_newpw)).setText(" 654321 ");
        click(save);
        // 111111 is not the account's password, so the request reaches the server and its error
        // text comes back as a toast; the reply is asynchronous, so the test polls for it.
        Session.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.et_fromerpw)).setText("123456");
        click(save);
        // Only a successful change finishes the screen.
        Session.waitFor(screen::isFinishing);

        // Login uses the separate login Retrofit service with password-grant client fields.
        HttpApi login = RetrofitService.createLoginRetrofitService(HttpApi.class);
        Map<String, String> client = new HashMap<>();
        client.put("client_id", "pwd_android");
        client.put("grant_type", "password");
        assertEquals("1", login.login(account.mobile, "654321", client).execute().body().getCode());
        // After the change the old password must be refused.
        assertNotEquals("1", login.login(account.mobile, "123456", client).execute().body().getCode());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aboutShowsVersionRatesAndOpensItsPages() throws Exception {
        AboutsActivity about = Robolectric.buildActivity(AboutsActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(about);
        // The label is the app name followed directly by the version name 1.0, with no separator.
        assertEquals(about.getString(R.string.app_name) + "1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        click(about.findViewById(R.id.rl_mark));
        // getNextStartedActivity removes the intent it returns, so each later call sees only the
        // intent from the next tap.
        Intent market = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=" + about.getPackageName()), market.getData());

        // The three arrays run in parallel: row i must open screens[i], whose toolbar shows
        // titles[i].
        int[] rows = {R.id.rl_teaching, R.id.rl_help, R.id.tv_rules, R.id.iv_logo};
        Class<?>[] screens = {TechnologyActivity.class, HelpActivity.class, RulesActivity.class, FenriBexOfficialWebsiteActivity.class};
        int[] titles = {R.string.technology, R.string.help, R.string.me_rules_title, R.string.me_logo};
        Activity page = null;
        for (int i = 0; i < rows.length; i++) {
            click(about.findViewById(rows[i]));
            Intent next = shadow.getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The page is built from the captured intent so that it receives the extras About put
            // there.
            page = Robolectric.buildActivity((Class<Activity>) screens[i], next).setup().get();
            assertEquals(page.getString(titles[i]), ((TextView) page.findViewById(R.id.tv_title_toolbar)).getText().toString());
            click(page.findViewById(R.id.rl_back_toolbar));
            assertTrue(page.isFinishing());
        }
        // After the loop, page is the website screen, whose web view must have loaded the URL from
        // resources.
        WebView site = (WebView) page.findViewById(R.id.wv_content);
        assertEquals(about.getString(R.string.me_website_url), shadowOf(site).getLastLoadedUrl());
    }

    @Test
    public void webPageIsLoadedWithTheMembersHeaderWhenAsked() throws Exception {
        AccountApi.Account account = Session.signIn(server, "13800001102");
        // The URL points at the stub server and carries the member id.
        String url = server.baseUrl() + "auth2api/chunyu/login.json?memberId=" + account.id;
        Intent intent = new Intent().putExtra(WebViewActivity.EXTRA_WEB_URL, url).putExtra("isAddHeader", true);
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = (WebView) screen.findViewById(R.id.wv_content);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // With isAddHeader set, the token is sent as a Bearer Authorization header on loadUrl, and
        // the title becomes the consultation string.
        assertEquals("Bearer " + account.token, shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
        assertEquals(screen.getString(R.string.service_consulation), ((TextView) screen.findViewById(R.id.tv_title_toolbar)).getText().toString());

        Intent plain = new Intent().putExtra(WebViewActivity.EXTRA_WEB_URL, url);
        WebViewActivity knowledge = Robolectric.buildActivity(WebViewActivity.class, plain).setup().get();
        WebView plainWeb = (WebView) knowledge.findViewById(R.id.wv_content);
        assertEquals(url, shadowOf(plainWeb).getLastLoadedUrl());
        // Without the flag, no extra headers are passed at all and the title becomes the knowledge
        // string.
        assertNull(shadowOf(plainWeb).getLastAdditionalHttpHeaders());
        assertEquals(knowledge.getString(R.string.service_knowledge), ((TextView) knowledge.findViewById(R.id.tv_title_toolbar)).getText().toString());
    }

    /** The progress bar shows while a page loads; a chosen file reaches the page, a cancelled choice answers null. */
    @Test
    public void pageLoadingAndFileChooser() {
        // The page is never fetched; the test calls the WebViewClient callbacks itself.
        Intent intent = new Intent().putExtra(WebViewActivity.EXTRA_WEB_URL, "http://127.0.0.1:8082/hmp/page");
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = (WebView) screen.findViewById(R.id.wv_content);
        View progress = screen.findViewById(R.id.pb_loadingPercent);
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://127.0.0.1:8082/hmp/page", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://127.0.0.1:8082/hmp/page");
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_loading).getVisibility());

        // One slot per chooser call; the lambdas write into the array because locals captured by
        // lambdas must be effectively final.
        final Uri[][] chosen = new Uri[2][];
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        chrome.onShowFileChooser(web, value -> chosen[0] = value, new Params());
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/1");
        // receiveResult feeds onActivityResult; the picked Uri must reach the page wrapped in a
        // one-element array.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, chosen[0]);

        // The slot starts non-null, so the null check below proves the callback ran with null and
        // was not simply skipped.
        chosen[1] = new Uri[0];
        ValueCallback<Uri[]> second = value -> chosen[1] = value;
        chrome.onShowFileChooser(web, second, new Params());
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(chosen[1]);
    }

    /** A tap, then the main looper runs on, so the next tap passes ButterKnife's debouncing. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Minimal FileChooserParams for calling onShowFileChooser directly: one image, no capture, and
     * an ACTION_GET_CONTENT intent for image types.
     */
    private static class Params extends WebChromeClient.FileChooserParams {
        @Override
        public int getMode() {
            return MODE_OPEN;
        }

        @Override
        public String[] getAcceptTypes() {
            return new String[]{"image/*"};
        }

        @Override
        public boolean isCaptureEnabled() {
            return false;
        }

        @Override
        public CharSequence getTitle() {
            return null;
        }

        @Override
        public String getFilenameHint() {
            return null;
        }

        @Override
        public Intent createIntent() {
            return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
    }
}
