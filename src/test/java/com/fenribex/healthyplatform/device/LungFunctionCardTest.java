/*
 * Drives MainActivity under Robolectric against a fresh StubServer to check the lung-function page
 * of the home tab. Each test signs a member in, seeds lung-function readings straight into
 * server.readings through reading, then opens the main screen with host(), which waits for the
 * loading overlay to go and selects the third tab. Assertions read the page's views by id through
 * text and colour, so those helpers work only after the host field is set. The static host methods
 * are also used by MeterTest to open the same page before a meter is bound. tearDown destroys any
 * host before it stops the server.
 */
package com.fenribex.healthyplatform.device;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.dlazaro66.wheelindicatorview.WheelIndicatorView;
import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.Session;
import com.fenribex.healthyplatform.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.AccountApi;
import stubserver.ReadingsApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lung-function card (J1): the holder's latest PEF against the higher of the best stored one and the member's PEF, its wheel and
 * zone advice, FEV1 and FVC lines, or the empty panel; shown as the home tab's lung-function page.
 */
@RunWith(RobolectricTestRunner.class)
public class LungFunctionCardTest {

    private StubServer server;
    /**
     * Set by tests that open the page through host(); the test that leaves early keeps its own
     * controller and leaves this null.
     */
    private ActivityController<MainActivity> host;

    @Before
    public void setUp() throws Exception {
        server = Session.startServer();
    }

    @After
    public void tearDown() {
        // Null when a test never assigned host, so only a controller this class owns is paused,
        // stopped and destroyed here.
        if (host != null) {
            host.pause().stop().destroy();
        }
        server.stop();
    }

    /** The main screen as the launcher opens it for the signed-in member, its home tab on the lung-function page. */
    static ActivityController<MainActivity> host() throws InterruptedException {
        // Plain intent with no extras, as a launcher start with the member already signed in.
        return host(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The main screen started with the intent, its home tab on the lung-function page. */
    static ActivityController<MainActivity> host(Intent intent) throws InterruptedException {
        // setup() runs create, start, resume and makes the window visible, so the views below
        // exist before the wait begins.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // The overlay hides once the holder has loaded; choosing a tab before that would meet a
        // page with no holder.
        Session.waitFor(() -> controller.get().findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        ((TabLayout) controller.get().findViewById(R.id.tabl_title_indexfragment)).getTabAt(2).select();
        // Idling the main looper runs the work the tab change posted, so the lung-function page
        // exists when the controller is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private void reading(AccountApi.Account account, String date, int pef, String fev1, String fvc) {
        // The reading goes straight into the server's store, so the card fetches it as if it had
        // been uploaded earlier; fev1 and fvc are strings, and the second test passes blank ones.
        ReadingsApi.Reading reading = new ReadingsApi.Reading();
        reading.holderId = account.holderId;
        reading.type = ReadingsApi.LUNG_FUNCTION;
        reading.detectedDate = date;
        reading.pef = pef;
        reading.fev1 = fev1;
        reading.fvc = fvc;
        server.readings.add(reading);
    }

    private String text(int id) {
        // Reads from the host field, so it must be called only after host has been assigned.
        return ((TextView) host.get().findViewById(id)).getText().toString();
    }

    private int colour(int id) {
        return ((TextView) host.get().findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void showsLatestPefAgainstBestWithFev1AndFvc() throws Exception {
        AccountApi.Account account = Session.signIn(server, "13800010001");
        // Two readings: the later one, 420, is lower than the earlier 500, so the card must show
        // the latest reading rather than the largest.
        reading(account, "2017-05-01 08:00:00", 500, "3.10", "4.00");
        reading(account, "2017-05-02 08:00:00", 420, "2.90", "3.80");
        host = host();
        // The card loads on its own after the tab is shown; the wait ends once the latest PEF
        // appears.
        Session.waitFor(() -> "420".equals(text(R.id.tv_pefValue_lungFunction)));

        assertEquals(View.VISIBLE, host.get().findViewById(R.id.rl_content_lungFunction).getVisibility());
        assertEquals(View.GONE, host.get().findViewById(R.id.rl_content_none_lungFunction).getVisibility());
        // The main colour goes with the green-zone advice checked below.
        assertEquals(host.get().getResources().getColor(R.color.main), colour(R.id.tv_pefValue_lungFunction));
        // 420 of 500 is 84 percent, so here the wheel is filled against the stored best of 500.
        assertEquals(84, ((WheelIndicatorView) host.get().findViewById(R.id.indicator_lungFunction)).getFilledPercent());
        // Only the date part of the latest reading's detectedDate is shown, without the time.
        assertEquals("2017-05-02", text(R.id.tv_time_lungFunction));
        assertTrue(text(R.id.tv_suggestion_lungFunction).startsWith("PEF处于绿区"));
        assertEquals("3.80", text(R.id.tv_fvc_lungFunction));
        assertEquals("76%", text(R.id.tv_fvcPercent_lungFunction));
        // Reference FEV1 the server reports for the first listed reading; the shown percent must
        // be 2.90 measured against it.
        double preFev1 = server.readings.lungFunctionBean(server.readings.list(account.holderId,
                ReadingsApi.LUNG_FUNCTION, null, null, false).get(0)).getPreFEV1();
        assertEquals("2.90", text(R.id.tv_fev1_lungFunction));
        String fev1Percent = text(R.id.tv_fev1Percent_lungFunction);
        assertTrue(fev1Percent.endsWith("%"));
        // A delta of 1 allows for the app rounding the percent differently from Math.round.
        assertEquals(Math.round(2.90 / preFev1 * 100), Integer.parseInt(fev1Percent.replace("%", "")), 1);
    }

    @Test
    public void lowPefIsRedAndMissingFev1FvcShowDashes() throws Exception {
        AccountApi.Account account = Session.signIn(server, "13800010002");
        // Both readings leave FEV1 and FVC blank; the later PEF of 280 is the one the card must
        // show.
        reading(account, "2017-05-01 08:00:00", 500, "", "");
        reading(account, "2017-05-03 08:00:00", 280, "", "");
        host = host();
        Session.waitFor(() -> "280".equals(text(R.id.tv_pefValue_lungFunction)));

        assertEquals(host.get().getResources().getColor(R.color.red_tipsline), colour(R.id.tv_pefValue_lungFunction));
        assertTrue(text(R.id.tv_suggestion_lungFunction).startsWith("PEF处于红区"));
        // With FEV1 and FVC blank, the values and percents show a dash and the FVC line turns
        // grey.
        assertEquals("-", text(R.id.tv_fev1_lungFunction));
        assertEquals("-", text(R.id.tv_fvcPercent_lungFunction));
        assertEquals(host.get().getResources().getColor(R.color.grey), colour(R.id.tv_fvc_lungFunction));
    }

    @Test
    public void aCardThatArrivesAfterLeavingIsDropped() throws Exception {
        Session.signIn(server, "13800010004");
        // A local controller instead of host, because this test destroys the screen itself and
        // tearDown must not destroy it again.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        // The first load must be done so that selecting the tab below sends only the card's
        // request.
        Session.waitFor(() -> main.get().findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        // the server answers the card only after the user has left the main screen
        synchronized (server) {
            ((TabLayout) main.get().findViewById(R.id.tabl_title_indexfragment)).getTabAt(2).select();
            main.pause().stop().destroy();
        }
        // Settling lets the held answer reach the destroyed screen; the test makes no assertion
        // and passes as long as that late answer throws nothing.
        Session.settle();
    }

    @Test
    public void noReadingShowsTheEmptyPanelWithTheBindEntry() throws Exception {
        // No readings are seeded for this member, so the server returns an empty list for the
        // card.
        Session.signIn(server, "13800010003");
        host = host();
        Session.waitFor(() -> host.get().findViewById(R.id.rl_content_none_lungFunction).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, host.get().findViewById(R.id.rl_content_lungFunction).getVisibility());
        assertEquals(View.VISIBLE, host.get().findViewById(R.id.rl_content_none_lungFunction).getVisibility());
        // The empty panel offers the entry for binding a meter.
        assertEquals(View.VISIBLE, host.get().findViewById(R.id.btn_detectEntry_none_lungFunction).getVisibility());
    }
}
