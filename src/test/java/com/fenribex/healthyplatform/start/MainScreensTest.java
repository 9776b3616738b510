/*
 * Robolectric tests that sign a member in on a stub server, launch the main screen and drive it by
 * clicking its views. Each click is checked by the activity it starts and the extras it carries.
 * Web pages are fetched from the stub server over HTTP, with the headers the web view would send.
 * setUp starts a server before every test and tearDown stops it. Each test calls signInAndLaunch
 * first, because it fills the account field that later assertions compare against.
 */
package com.fenribex.healthyplatform.start;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.Session;
import com.fenribex.healthyplatform.base.HealthyApplication;
import com.fenribex.healthyplatform.ui.AboutsActivity;
import com.fenribex.healthyplatform.ui.AddDatasActivity;
import com.fenribex.healthyplatform.ui.BindDeviceActivity;
import com.fenribex.healthyplatform.ui.ChangePwActivity;
import com.fenribex.healthyplatform.ui.GuideActivity;
import com.fenribex.healthyplatform.ui.HealthyFileActivity;
import com.fenribex.healthyplatform.ui.HealthyReportActivity;
import com.fenribex.healthyplatform.ui.HealthyTestActivity;
import com.fenribex.healthyplatform.ui.IndexFragment;
import com.fenribex.healthyplatform.ui.LoginActivity;
import com.fenribex.healthyplatform.ui.MainActivity;
import com.fenribex.healthyplatform.ui.MeFragment;
import com.fenribex.healthyplatform.ui.MyDoctorsActivity;
import com.fenribex.healthyplatform.ui.MyMessageActivity;
import com.fenribex.healthyplatform.ui.MyRelativeActivity;
import com.fenribex.healthyplatform.ui.PersonalMsgActivity;
import com.fenribex.healthyplatform.ui.ServiceFragment;
import com.fenribex.healthyplatform.ui.SettingsActivity;
import com.fenribex.healthyplatform.ui.TreatmentActivity;
import com.fenribex.healthyplatform.ui.WeatherAlarmActivity;
import com.fenribex.healthyplatform.ui.WebViewActivity;
import com.fenribex.healthyplatform.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import stubserver.AccountApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen of a signed-in member: quick-action menu, home weather, Service and Me tabs, settings and log out. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    /**
     * Replaced before every test by setUp and stopped by tearDown.
     */
    private StubServer server;
    /**
     * Set by signInAndLaunch; tests read its id and nickName to check what the server returns for
     * this member.
     */
    private AccountApi.Account account;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test gets the server returned here.
        server = Session.startServer();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so a failed test still stops its server.
        server.stop();
    }

    /**
     * Signs in on the server, sets the isReLogin preference, and only then launches, so the launch
     * sees the flag. Each test passes its own mobile number.
     */
    private MainActivity signInAndLaunch(String mobile) throws InterruptedException {
        account = Session.signIn(server, mobile);
        PreferencesUtils.getPreferences(HealthyApplication.appContext).setBool("isReLogin", true);
        return LaunchTest.launchMain();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs posted work, such as showing a dialog or starting an
        // activity, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(android.app.Activity activity, Class<?> type) {
        // Takes the next started activity from the shadow's queue, so two calls in a row check two
        // successive starts. If nothing was started, intent is null and the next line throws,
        // which fails the test.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the web view that the intent starts and fetches its page from the server with the headers the web view sends. */
    private static String load(Intent intent) throws Exception {
        // Builds and sets up the activity from the same intent, so its extras reach the web view
        // exactly as the click sent them.
        WebView web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get().findViewById(R.id.wv_content);
        // Opens a real HTTP connection to the URL the web view last loaded, which points at the
        // stub server.
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        // Headers are null when the web view added none; the request then goes out without extra
        // headers.
        if (headers != null) {
            headers.forEach(page::setRequestProperty);
        }
        // Any status other than 200 fails here, before the body is read.
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            // Reads the whole body as UTF-8 so that the Chinese text in the assertions can be
            // matched.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void quickActionMenuOpensTheLungFunctionForm() throws Exception {
        MainActivity main = signInAndLaunch("13800000301");
        View menu = main.findViewById(R.id.iv_menu_main);
        click(menu);
        // While the quick-action dialog is open the menu icon is invisible; after a choice it
        // becomes visible again.
        assertEquals(View.INVISIBLE, menu.getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btn_menu_addrecord));
        // "录入PEF" is lung function, indexType 3
        assertEquals(3, next(main, AddDatasActivity.class).getIntExtra("indexType", 0));
        // Picking an entry also closes the dialog.
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, menu.getVisibility());
    }

    @Test
    public void homeWeatherForTheDeviceLocation() throws Exception {
        // Grants the location permission before launch, so the home screen can read the fix set
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location shanghai = new Location(LocationManager.NETWORK_PROVIDER);
        shanghai.setLatitude(31.22);
        shanghai.setLongitude(121.48);
        // Both providers are enabled with the same last known fix, so whichever provider the app
        // asks gives the Shanghai coordinates.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(locations).setProviderEnabled(provider, true);
            shadowOf(locations).setLastKnownLocation(provider, shanghai);
        }
        MainActivity main = signInAndLaunch("13800000302");
        View header = fragment(main, IndexFragment.class).getView();
        TextView city = (TextView) header.findViewById(R.id.tv_weatherMsg_weatherEntry);
        // The weather text arrives asynchronously. Waiting on the city prefix first and then
        // comparing the whole text separates a timeout from a format mismatch.
        Session.waitFor(() -> city.getText().toString().startsWith("上海市"));
        assertEquals("上海市   18℃", city.getText().toString());
        assertEquals("优", ((TextView) header.findViewById(R.id.tv_state_weatherentry)).getText().toString());

        click(header.findViewById(R.id.rl_weatherEntry));
        // The intent from next() builds the weather screen, so the screen is tested with the
        // extras the click passed.
        WeatherAlarmActivity weather = Robolectric.buildActivity(WeatherAlarmActivity.class, next(main, WeatherAlarmActivity.class)).setup().get();
        LinearLayout forecast = (LinearLayout) weather.findViewById(R.id.ll_forecast_weather);
        // Waits for all three forecast rows; the second row, at index 1, holds the temperature
        // range checked below.
        Session.waitFor(() -> forecast.getChildCount() == 3);
        assertEquals("上海市", ((TextView) weather.findViewById(R.id.tv_city_weather)).getText().toString());
        assertEquals("13~19℃", ((TextView) forecast.getChildAt(1).findViewById(R.id.tv_temperature_forecast)).getText().toString());
    }

    @Test
    public void serviceTabEntries() throws Exception {
        MainActivity main = signInAndLaunch("13800000303");
        View service = fragment(main, ServiceFragment.class).getView();
        // ids and screens are parallel arrays: clicking ids[i] must start screens[i], and the
        // order of both must stay matched.
        int[] ids = {R.id.ll_test_service, R.id.ll_treetment_service, R.id.ll_doctors_service, R.id.ll_healthyReport_service, R.id.ll_weather_service};
        Class<?>[] screens = {HealthyTestActivity.class, TreatmentActivity.class, MyDoctorsActivity.class, HealthyReportActivity.class, WeatherAlarmActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(service.findViewById(ids[i]));
            next(main, screens[i]);
        }
        click(service.findViewById(R.id.ll_knowledge_service));
        Intent knowledge = next(main, WebViewActivity.class);
        // The knowledge page URL is built from the server's base URL, so load() fetches it from
        // the same stub server.
        assertEquals(server.baseUrl() + "auth2api/postsarticle/openPostsArticle.jhtml", knowledge.getStringExtra("webUrl"));
        assertTrue(load(knowledge).contains("<li>哮喘患者如何正确使用吸入装置</li>"));
        click(service.findViewById(R.id.ll_conclusion_service));
        Intent consultation = next(main, WebViewActivity.class);
        assertEquals(server.baseUrl() + "auth2api/chunyu/login.json?memberId=" + account.id, consultation.getStringExtra("webUrl"));
        assertTrue(consultation.getBooleanExtra("isAddHeader", false));
        // with the member's token, as the web view sends it, the page names the member; without a token it is refused
        assertTrue(load(consultation).contains(account.nickName));
        assertEquals(401, ((HttpURLConnection) new URL(consultation.getStringExtra("webUrl")).openConnection()).getResponseCode());
    }

    @Test
    public void meTabSettingsAndLogOut() throws Exception {
        MainActivity main = signInAndLaunch("13800000304");
        View me = fragment(main, MeFragment.class).getView();
        TextView name = (TextView) me.findViewById(R.id.tv_name);
        // Waits until the profile has loaded the member's nickname before clicking the tab
        // entries.
        Session.waitFor(() -> account.nickName.equals(name.getText().toString()));
        int[] ids = {R.id.civ_userimage, R.id.ll_healthyfile, R.id.ll_intellgenttest, R.id.ll_myrelations, R.id.ll_mymessages, R.id.ll_abouts};
        Class<?>[] screens = {PersonalMsgActivity.class, HealthyFileActivity.class, BindDeviceActivity.class, MyRelativeActivity.class, MyMessageActivity.class, AboutsActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(me.findViewById(ids[i]));
            next(main, screens[i]);
        }
        click(me.findViewById(R.id.ll_settings));
        Intent toSettings = next(main, SettingsActivity.class);
        // The settings screen receives the mobile number the member signed in with.
        assertEquals("13800000304", toSettings.getStringExtra("mobile"));

        // turning the message push off sends the message type only
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, toSettings).setup().get();
        ToggleButton msg = (ToggleButton) settings.findViewById(R.id.tbtn_msg);
        // The message switch starts checked once its state has come from the server; clicking
        // before that would race the load.
        Session.waitFor(msg::isChecked);
        click(msg);
        Session.waitFor(() -> !server.start.pushOn(account, "REPORT"));
        // The other push type stays on, so the click changed only one switch.
        assertTrue(server.start.pushOn(account, "3"));

        // loading the switches again leaves the message push off; the analysis switch sends its own type
        settings = Robolectric.buildActivity(SettingsActivity.class, toSettings).setup().get();
        ToggleButton analysis = (ToggleButton) settings.findViewById(R.id.tbtn_analysis);
        Session.waitFor(analysis::isChecked);
        // Lets pending loads finish after the analysis switch is ready, so the message switch
        // below shows its final reloaded state.
        Session.settle();
        assertFalse(((ToggleButton) settings.findViewById(R.id.tbtn_msg)).isChecked());
        assertFalse(server.start.pushOn(account, "REPORT"));
        click(analysis);
        Session.waitFor(() -> !server.start.pushOn(account, "3"));
        assertTrue(server.start.pushOn(account, "RESULT"));

        click(settings.findViewById(R.id.tbtn_medicine));
        // The medicine switch is stored as the preference isOpen with the value enable; this test
        // checks no server call for it.
        assertEquals("enable", PreferencesUtils.getPreferences(settings).getString("isOpen"));
        click(settings.findViewById(R.id.rl_settings_password));
        // The change-password screen also receives the signed-in mobile number.
        assertEquals("13800000304", next(settings, ChangePwActivity.class).getStringExtra("mobile"));

        // log out: back to login, and the next launch shows the guide instead of logging in
        click(settings.findViewById(R.id.rl_settings_exit));
        // Logging out asks for confirmation; the ensure button in the latest dialog confirms it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ensure));
        next(settings, LoginActivity.class);
        assertTrue(settings.isFinishing());
        // Both the settings screen and the main screen finish, so neither is left behind the login
        // screen.
        assertTrue(main.isFinishing());
        // A fresh launch after log out goes to the guide screen, which shows the signed-in state
        // was cleared.
        assertEquals(GuideActivity.class.getName(), LaunchTest.launch().getComponent().getClassName());
    }
}
