/*
 * Runs FirstGuideActivity and the screens it leads to under Robolectric against a fresh
 * StubServer, with the route set by what Session.signIn and PreferencesUtils stored beforehand.
 * launch is the shared entry point: it advances the main looper past the splash delay and returns
 * the single intent started, which callers build into the next activity themselves. launchMain
 * adds the check that MainActivity was chosen and the wait for its loading overlay to go.
 * MeterTest reuses launch to reopen the app for a member whose meter was bound earlier.
 */
package com.fenribex.healthyplatform.start;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.Session;
import com.fenribex.healthyplatform.base.HealthyApplication;
import com.fenribex.healthyplatform.ui.FirstGuideActivity;
import com.fenribex.healthyplatform.ui.GuideActivity;
import com.fenribex.healthyplatform.ui.LoginActivity;
import com.fenribex.healthyplatform.ui.MainActivity;
import com.fenribex.healthyplatform.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.AccountApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher: the guide on a first launch, the main screen with a stored token, the main screen's tabs and Back. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Session.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the launcher until its delayed runnable started the next screen, which must be the only one. */
    public static Intent launch() {
        FirstGuideActivity splash = Robolectric.buildActivity(FirstGuideActivity.class).setup().get();
        // Advancing the looper by 2000 ms runs the splash's delayed runnable, which starts the
        // next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // A second read returns null, so exactly one screen was started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        return next;
    }

    /** The main screen as the launcher opens it for a signed-in member, with its holder loaded. */
    static MainActivity launchMain() throws InterruptedException {
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The overlay goes once the holder has loaded, so callers get a main screen with its data
        // in place.
        Session.waitFor(() -> main.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        return main;
    }

    @Test
    public void firstLaunchShowsTheGuideThenLogin() {
        Intent next = launch();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        View start = guide.findViewById(R.id.btn_start_guide);
        // The start button is hidden until the last of the guide's pages, at index 2.
        assertEquals(View.GONE, start.getVisibility());
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Starting login also finishes the guide, so Back cannot return to it.
        assertTrue(guide.isFinishing());

        // the next launch without a token shows the guide again
        assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void storedTokenOpensTheMainScreenWithItsTabs() throws Exception {
        AccountApi.Account account = Session.signIn(server, "13800000101");
        PreferencesUtils.getPreferences(HealthyApplication.appContext).setBool("isReLogin", true);
        // holderId is cleared to 0 so the value read below must come from the main screen's own
        // load.
        PreferencesUtils.getPreferences(HealthyApplication.appContext).setInt("holderId", 0);
        MainActivity main = launchMain();
        assertEquals(account.holderId, PreferencesUtils.getPreferences(main).getInt("holderId"));
        assertEquals(account.followerId, PreferencesUtils.getPreferences(main).getInt("followerId"));

        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_content_main);
        // Four pages; the me button selects index 3 and the service button index 1.
        assertEquals(4, pager.getAdapter().getCount());
        main.findViewById(R.id.rbtn_me_main).performClick();
        assertEquals(3, pager.getCurrentItem());
        main.findViewById(R.id.rbtn_service_main).performClick();
        assertEquals(1, pager.getCurrentItem());
        // swiping to the community page checks its button, past the menu's place in the bar
        pager.setCurrentItem(2);
        // The community button is checked when the pager is swiped to index 2.
        assertTrue(((RadioButton) main.findViewById(R.id.rbtn_bbs_main)).isChecked());
    }

    @Test
    public void aLoadThatFoundNoNetworkIsAskedAgainByATap() throws Exception {
        Session.signIn(server, "13800000104");
        PreferencesUtils.getPreferences(HealthyApplication.appContext).setBool("isReLogin", true);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network info is saved first so it can be restored for the retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
        // With no active network, the load fails at once with a toast and no request reaches the
        // server.
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        View loading = main.findViewById(R.id.rl_loading);
        // The overlay stays shown and serves as the retry button.
        assertEquals(View.VISIBLE, loading.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // A tap on the overlay runs the load again, now with the network back.
        loading.performClick();
        Session.waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(4, ((ViewPager) main.findViewById(R.id.vp_content_main)).getAdapter().getCount());
    }

    @Test
    public void rejectedTokenGoesBackToLogin() throws Exception {
        Session.signIn(server, "13800000102");
        PreferencesUtils.getPreferences(HealthyApplication.appContext).setBool("isReLogin", true);
        // The stored token is replaced with one the server rejects.
        PreferencesUtils.getPreferences(HealthyApplication.appContext).setString("accessToken", "expired");
        Intent next = launch();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // On the rejected token, the main screen finishes, opens login and tells the member to
        // sign in again.
        Session.waitFor(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doubleBackLeavesTheApp() throws Exception {
        Session.signIn(server, "13800000103");
        PreferencesUtils.getPreferences(HealthyApplication.appContext).setBool("isReLogin", true);
        MainActivity main = launchMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first Back only shows the exit toast and leaves the screen open.
        assertEquals(main.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        // A second Back right after the first finishes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
