/*
 * Opens the main screen, selects a tab on the home page and checks one summary card against
 * readings seeded straight into the stub server. monthSecond dates each reading inside the current
 * month, and a reading dated in 2000 must be left out. After the card shows, a new reading is
 * seeded and a SubmitData event is posted, and the card must show it. The controller field keeps
 * the activity so tearDown can take it through pause, stop and destroy. seed and monthSecond are
 * package-visible and also used by IndexListTest.
 */
package com.fenribex.healthyplatform.readings;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.Session;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.ui.BloodPressureIndexFragment;
import com.fenribex.healthyplatform.ui.IndexFragment;
import com.fenribex.healthyplatform.ui.IndexListActivity;
import com.fenribex.healthyplatform.ui.MainActivity;
import com.fenribex.healthyplatform.utils.DateUtils;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import stubserver.AccountApi;
import stubserver.ReadingsApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The summary cards (J5-J7, J18) on the main screen's home tab: the newest reading of this month,
 * its advice and the last seven in the bar chart, refreshed on SubmitData.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexCardsTest {

    private StubServer server;
    private AccountApi.Account account;
    /**
     * Stays null until show runs, so tearDown skips it when a test fails before that point.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = Session.startServer();
    }

    @After
    public void tearDown() {
        // destroyed, so its pages' broadcast receivers do not outlive the test
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** The n-th second of this month, so every seeded reading lies in the month range the cards ask for. */
    static String monthSecond(int n) throws Exception {
        // The same pattern parses the month start, so getCurrentMonthStart must return text in
        // this form. For n = 8, 8000 ms are added, and 1000L keeps the product in long arithmetic.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return format.format(new java.util.Date(format.parse(DateUtils.getCurrentMonthStart()).getTime() + n * 1000L));
    }

    /**
     * Sets only the shared fields and returns the reading exactly as server.readings.add returns
     * it.
     */
    static ReadingsApi.Reading seed(StubServer server, int holderId, int type, String date, int hight, int low, int rate) {
        ReadingsApi.Reading reading = new ReadingsApi.Reading();
        reading.holderId = holderId;
        reading.type = type;
        reading.detectedDate = date;
        reading.hight = hight;
        reading.low = low;
        reading.heartRate = rate;
        return server.readings.add(reading);
    }

    /** The main screen as the launcher opens it for the signed-in member, with the home tab's page chosen. */
    private MainActivity show(int tab) throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity main = controller.get();
        // Selecting a tab waits until the loading overlay has gone.
        Session.waitFor(() -> main.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        ((TabLayout) main.findViewById(R.id.tabl_title_indexfragment)).getTabAt(tab).select();
        // Runs the queued main-looper work so the selected page is attached and starts loading.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The card's page among the home tab's pages. */
    private static Fragment card(MainActivity main, Class<? extends Fragment> type) {
        // Looks in the child fragments of each IndexFragment and returns the first instance of the
        // requested class. If none is attached it fails, naming that class.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof IndexFragment) {
                for (Fragment shown : page.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(shown)) {
                        return shown;
                    }
                }
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static String text(MainActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private static List<BarEntry> bars(MainActivity host, int id) {
        // Entries of the first data set, in bar order.
        return ((BarDataSet) ((BarChart) host.findViewById(id)).getData().getDataSetByIndex(0)).getYVals();
    }

    @Test
    public void bloodPressureCardShowsNewestAndLastSevenAndRefreshes() throws Exception {
        account = Session.signIn(server, "13800000411");
        // The 2000 reading is older and lies outside this month. The newest reading is the one at
        // i = 8.
        seed(server, account.holderId, ReadingsApi.BLOOD_PRESSURE, "2000-01-01 08:00:00", 200, 120, 70);
        // With i from 1 to 8 the values are systolic 111..118, diastolic 71..78 and heart rate
        // 61..68.
        for (int i = 1; i <= 8; i++) {
            seed(server, account.holderId, ReadingsApi.BLOOD_PRESSURE, monthSecond(i), 110 + i, 70 + i, 60 + i);
        }
        MainActivity host = show(0);
        // The card loads asynchronously, so the test waits for the newest systolic value, 118.
        Session.waitFor(() -> text(host, R.id.tv_systolicPressure_bloodPressure_index).equals("118"));
        assertEquals("78", text(host, R.id.tv_diastolicPressure_bloodPressure_index));
        assertEquals("68", text(host, R.id.tv_heartRate_bloodPressure_index));
        assertEquals(monthSecond(8), text(host, R.id.tv_date_bloodPressure_index));
        assertEquals("血压理想，请继续保持健康的生活方式", text(host, R.id.tv_bloodPressure_suggestion));
        List<BarEntry> bars = bars(host, R.id.bChart_bloodPressure_index);
        // Eight readings are in the month but only the last seven are drawn, so i = 1 drops out,
        // bar 0 is i = 2 and bar 6 is i = 8.
        assertEquals(7, bars.size());
        // Each bar stacks diastolic under the gap to systolic. For i = 2 that is 72 and 112 − 72 =
        // 40, and for i = 8 it is 78 and 118 − 78 = 40.
        assertEquals("[72.0, 40.0]", Arrays.toString(bars.get(0).getVals()));
        assertEquals("[78.0, 40.0]", Arrays.toString(bars.get(6).getVals()));

        seed(server, account.holderId, ReadingsApi.BLOOD_PRESSURE, monthSecond(9), 185, 100, 90);
        // Posts SubmitData(1), the event a blood pressure save posts, so the card reloads.
        EventBusUtils.post(new MessageEvent.SubmitData(1));
        Session.waitFor(() -> text(host, R.id.tv_systolicPressure_bloodPressure_index).equals("185"));
        assertEquals("重度高血压，请尽快就医", text(host, R.id.tv_bloodPressure_suggestion));
        // The new reading 185/100 becomes bar 6 as 100 and 185 − 100 = 85.
        assertEquals("[100.0, 85.0]", Arrays.toString(bars(host, R.id.bChart_bloodPressure_index).get(6).getVals()));

        // a swipe up opens the record list of blood pressure (J9)
        View root = card(host, BloodPressureIndexFragment.class).getView();
        // A 400-pixel upward drag from y 700 to y 300 over 40 ms, sent to the card's root view.
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 700, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 500, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 300, 0));
        // Robolectric records the started intent without launching it.
        Intent list = shadowOf(host).getNextStartedActivity();
        assertEquals(IndexListActivity.class.getName(), list.getComponent().getClassName());
        // A default of 0 tells a missing extra apart from the expected 1.
        assertEquals(1, list.getIntExtra("indexType", 0));
    }

    @Test
    public void bloodOxygenCardPutsFewReadingsOldestFirst() throws Exception {
        account = Session.signIn(server, "13800000412");
        // The second reading is the newer one, so the card shows saturation 90 and heart rate 88,
        // which is read from low.
        seed(server, account.holderId, ReadingsApi.BLOOD_OXYGEN, monthSecond(1), 97, 70, 0);
        seed(server, account.holderId, ReadingsApi.BLOOD_OXYGEN, monthSecond(2), 90, 88, 0);
        MainActivity host = show(1);
        Session.waitFor(() -> text(host, R.id.tv_bloodOxygen_bloodOxygen_index).equals("90"));
        assertEquals("88", text(host, R.id.tv_heartRate_bloodOxygen_index));
        assertEquals("血氧饱和度偏低，请注意休息，如有胸闷气短请及时就医", text(host, R.id.tv_bloodOxygen_suggestion));
        // With only two readings the bars run oldest first from index 0, and bar 2 is 0.
        List<BarEntry> bars = bars(host, R.id.bChart_bloodOxygen_index);
        assertEquals(97f, bars.get(0).getVals()[0], 0);
        assertEquals(90f, bars.get(1).getVals()[0], 0);
        assertEquals(0f, bars.get(2).getVals()[0], 0);
    }

    @Test
    public void heartRateCardShowsTheNewestSevenWithRealColoursAfterRefresh() throws Exception {
        account = Session.signIn(server, "13800000413");
        // Nine readings of 61..69. The newest seven, 63..69, fill the chart.
        for (int i = 1; i <= 9; i++) {
            seed(server, account.holderId, ReadingsApi.HEART_RATE, monthSecond(i), 0, 0, 60 + i);
        }
        MainActivity host = show(3);
        Session.waitFor(() -> text(host, R.id.tv_heartRate_heartRate_index).equals("69"));
        assertEquals("心率正常，请继续保持", text(host, R.id.tv_heartRate_suggestion));
        assertEquals(63f, bars(host, R.id.bChart_heartRate_index).get(0).getVal(), 0);
        assertEquals(69f, bars(host, R.id.bChart_heartRate_index).get(6).getVal(), 0);

        // The 120 at second 10 becomes the newest, pushing 63 out and putting 120 into bar 6.
        seed(server, account.holderId, ReadingsApi.HEART_RATE, monthSecond(10), 0, 0, 120);
        EventBusUtils.post(new MessageEvent.SubmitData(4));
        Session.waitFor(() -> text(host, R.id.tv_heartRate_heartRate_index).equals("120"));
        assertEquals("心率偏快，请注意休息，避免剧烈运动", text(host, R.id.tv_heartRate_suggestion));
        BarDataSet set = (BarDataSet) ((BarChart) host.findViewById(R.id.bChart_heartRate_index)).getData().getDataSetByIndex(0);
        assertEquals(120f, set.getYVals().get(6).getVal(), 0);
        // Each bar takes its colour from its own value. The normal first bar is main, and the fast
        // 120 is yellow.
        assertEquals(host.getResources().getColor(R.color.main), (int) set.getColors().get(0));
        assertEquals(host.getResources().getColor(R.color.yellow_barChart), (int) set.getColors().get(6));
    }
}
