/*
 * Drives the monthly health report screens in Robolectric against a stub server that is started
 * fresh for each test. Each test seeds readings into server.readings for the signed-in holder,
 * builds HealthyReportActivity and polls until its list has an adapter. One test scrolls to the
 * end to load a second page. Another fires the swipe-refresh listener through reflection and
 * checks that a tap starts the details screen exactly once. The third follows the tap's intent
 * into HealthyReportDetailsActivity and reads its five pager pages through helpers that find a
 * fragment by class and pull texts, chart data and ring weights from its view.
 */
package com.fenribex.healthyplatform.reports;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dlazaro66.wheelindicatorview.WheelIndicatorItem;
import com.dlazaro66.wheelindicatorview.WheelIndicatorView;
import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.Session;
import com.fenribex.healthyplatform.bean.HealthyReportBean;
import com.fenribex.healthyplatform.ui.BloodOxygenHealthyReportFragment;
import com.fenribex.healthyplatform.ui.BloodPressureHealthyReportFragment;
import com.fenribex.healthyplatform.ui.ConclusionHealtyReportFragment;
import com.fenribex.healthyplatform.ui.HealthyReportActivity;
import com.fenribex.healthyplatform.ui.HealthyReportDetailsActivity;
import com.fenribex.healthyplatform.ui.HeartRateHealthyReportFragment;
import com.fenribex.healthyplatform.ui.LungFunctionHealthyReportFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;
import stubserver.AccountApi;
import stubserver.ReadingsApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The monthly health reports: the paged list, and one report's five pages computed from the stored readings. */
@RunWith(RobolectricTestRunner.class)
public class HealthyReportTest {

    private StubServer server;
    /**
     * Set by each test's signIn before any add call, because add reads account.holderId and would
     * throw NullPointerException on the null field.
     */
    private AccountApi.Account account;

    @Before
    public void setUp() throws Exception {
        // A new server per test, stopped in tearDown, so readings seeded by one test are never
        // seen by another.
        server = Session.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Stores one reading for the signed-in holder. Callers pass 0 for fields the reading type does
     * not use, e.g. a heart-rate reading is added with hight, low and pef all 0.
     */
    private void add(int type, String date, int hight, int low, int heartRate, int pef) {
        ReadingsApi.Reading reading = new ReadingsApi.Reading();
        reading.holderId = account.holderId;
        reading.type = type;
        reading.detectedDate = date;
        reading.hight = hight;
        reading.low = low;
        reading.heartRate = heartRate;
        reading.pef = pef;
        server.readings.add(reading);
    }

    private static List<?> rows(RecyclerView list) {
        // Reads the adapter's backing list rather than the laid-out children, so the count
        // includes rows not yet bound. Callers wait for a non-null adapter first; otherwise the
        // cast would throw NullPointerException.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    @Test
    public void listShowsTenMonthsNewestFirstThenTheNextPage() throws Exception {
        account = Session.signIn(server, "13800000601");
        // Twelve months with one reading each give twelve reports. %02d pads the month, so month 1
        // becomes "2016-01-05 08:00:00".
        for (int month = 1; month <= 12; month++) {
            add(ReadingsApi.BLOOD_PRESSURE, String.format("2016-%02d-05 08:00:00", month), 120, 80, 70, 0);
        }
        HealthyReportActivity activity = Robolectric.buildActivity(HealthyReportActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_healthyReportList);
        // The adapter is set only after the server answers, so the test polls instead of asserting
        // at once.
        Session.waitFor(() -> list.getAdapter() != null);
        // The first page holds ten of the twelve reports, newest first, so December is at index 0
        // and January and February are still unloaded.
        assertEquals(10, rows(list).size());
        assertEquals("2016年12月健康报告", ((HealthyReportBean) rows(list).get(0)).getName());
        assertEquals("2016年12月健康报告", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_month_healtyRecord)).getText().toString());

        // Idling the main looper after the jump lets the list lay out its last row. The one-pixel
        // scroll, stopped at once, then runs the scroll callbacks at the bottom of the list, which
        // the test expects to load the remaining two months.
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollBy(0, 1);
        list.stopScroll();
        Session.waitFor(() -> rows(list).size() == 12);
        // Index 11 being January shows that the second page continues the newest-first order after
        // the first ten.
        assertEquals("2016年1月健康报告", ((HealthyReportBean) rows(list).get(11)).getName());
    }

    @Test
    public void aTapOpensTheReportOnceEvenAfterARefresh() throws Exception {
        account = Session.signIn(server, "13800000602");
        // A single March reading yields exactly one report, so position 0 is that report both
        // before and after the refresh.
        add(ReadingsApi.HEART_RATE, "2017-03-02 09:00:00", 0, 0, 80, 0);
        HealthyReportActivity activity = Robolectric.buildActivity(HealthyReportActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_healthyReportList);
        Session.waitFor(() -> list.getAdapter() != null);
        // Kept so the wait below can tell when the refresh has installed a different adapter
        // instance.
        RecyclerView.Adapter<?> first = list.getAdapter();
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading it by
        // reflection lets the test call onRefresh without simulating a swipe, but this depends on
        // the support library keeping that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.srl_healthyReportList))).onRefresh();
        Session.waitFor(() -> list.getAdapter() != first);
        // Idling after the new adapter arrives lets its rows lay out, so the view holder at
        // position 0 is not null when clicked.
        shadowOf(Looper.getMainLooper()).idle();

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so the assertNull below proves the
        // single click started nothing more.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HealthyReportDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2017年3月健康报告", ((HealthyReportBean) started.getSerializableExtra("healthyReport")).getName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aReportShowsTheMonthsCountsChartsRingsAndAnalysis() throws Exception {
        account = Session.signIn(server, "13800000603");
        // Six June blood pressure readings fall on five distinct days, because June 1 has two. One
        // July reading creates a newer report, which pushes June to list position 1.
        add(ReadingsApi.BLOOD_PRESSURE, "2017-06-01 08:00:00", 110, 70, 60, 0);
        add(ReadingsApi.BLOOD_PRESSURE, "2017-06-01 20:00:00", 150, 95, 80, 0);
        add(ReadingsApi.BLOOD_PRESSURE, "2017-06-02 08:00:00", 85, 55, 70, 0);
        add(ReadingsApi.BLOOD_PRESSURE, "2017-06-03 08:00:00", 165, 100, 70, 0);
        add(ReadingsApi.BLOOD_PRESSURE, "2017-06-04 08:00:00", 185, 115, 70, 0);
        add(ReadingsApi.BLOOD_PRESSURE, "2017-06-05 08:00:00", 118, 76, 70, 0);
        add(ReadingsApi.BLOOD_PRESSURE, "2017-07-01 08:00:00", 118, 76, 70, 0);
        // Blood oxygen readings carry their values in the hight and low fields.
        add(ReadingsApi.BLOOD_OXYGEN, "2017-06-01 08:00:00", 98, 75, 0, 0);
        add(ReadingsApi.BLOOD_OXYGEN, "2017-06-02 08:00:00", 90, 80, 0, 0);
        add(ReadingsApi.HEART_RATE, "2017-06-01 08:00:00", 0, 0, 55, 0);
        add(ReadingsApi.HEART_RATE, "2017-06-01 09:00:00", 0, 0, 72, 0);
        add(ReadingsApi.HEART_RATE, "2017-06-02 08:00:00", 0, 0, 110, 0);
        // PEF values 400 and 360 on June 1 and 250 on June 2: three tests on two days.
        add(ReadingsApi.LUNG_FUNCTION, "2017-06-01 08:00:00", 0, 0, 0, 400);
        add(ReadingsApi.LUNG_FUNCTION, "2017-06-01 20:00:00", 0, 0, 0, 360);
        add(ReadingsApi.LUNG_FUNCTION, "2017-06-02 08:00:00", 0, 0, 0, 250);

        HealthyReportActivity list = Robolectric.buildActivity(HealthyReportActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_healthyReportList);
        Session.waitFor(() -> rows.getAdapter() != null);
        // Position 1 is June, because July is newest and sits at 0.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Built from the captured intent, so the details screen receives the report bean from the
        // "healthyReport" extra.
        HealthyReportDetailsActivity details = Robolectric.buildActivity(HealthyReportDetailsActivity.class, intent).setup().get();
        VerticalViewPager pager = (VerticalViewPager) details.findViewById(R.id.vvp_healthreport);
        Fragment conclusion = page(details, pager, 0, ConclusionHealtyReportFragment.class);
        assertEquals("2017年6月", text(conclusion, R.id.tv_date_conclusion_healthyReport));
        // Only June readings are counted: six blood pressure readings, with the July one excluded.
        assertEquals("本月血压共测量6次", text(conclusion, R.id.tv_bloodPressure_sum_conclusion_healthyReport));
        assertEquals("本月肺功能共测量3次", text(conclusion, R.id.tv_lungFunction_sum_conclusion_healthyReport));

        Fragment bloodPressure = page(details, pager, 1, BloodPressureHealthyReportFragment.class);
        // Chart and ring load asynchronously. An empty ring formats as "[]", length 2, so a length
        // above 2 means at least one slice has arrived.
        Session.waitFor(() -> chart(bloodPressure).getData() != null && weights(bloodPressure).length() > 2);
        LineData pressure = chart(bloodPressure).getData();
        assertEquals(3, pressure.getDataSetCount());
        assertEquals(5, pressure.getXVals().size());
        // Five x values, one per day. The first point of the first data set is 130, the mean of
        // June 1's systolic values (110 + 150) / 2.
        assertEquals(130f, pressure.getDataSetByIndex(0).getYVals().get(0).getVal(), 0f);
        // the ring's slices in their order: low, normal, grade 1, 2 and 3 hypertension
        assertEquals("[1.0, 2.0, 1.0, 1.0, 1.0]", weights(bloodPressure));
        // blood oxygen and heart rate: LOW, NM, HIGHT
        Fragment bloodOxygen = page(details, pager, 2, BloodOxygenHealthyReportFragment.class);
        Session.waitFor(() -> weights(bloodOxygen).length() > 2);
        // The weights sum to 2, the two June oxygen readings, with none in the last slice.
        assertEquals("[1.0, 1.0, 0.0]", weights(bloodOxygen));
        Fragment heartRate = page(details, pager, 3, HeartRateHealthyReportFragment.class);
        Session.waitFor(() -> chart(heartRate).getData() != null && weights(heartRate).length() > 2);
        // Three heart-rate readings give one per slice, and the chart has two x values because
        // they fall on two days.
        assertEquals("[1.0, 1.0, 1.0]", weights(heartRate));
        assertEquals(2, chart(heartRate).getData().getXVals().size());

        Fragment lungFunction = page(details, pager, 4, LungFunctionHealthyReportFragment.class);
        Session.waitFor(() -> chart(lungFunction).getData() != null
                && !text(lungFunction, R.id.tv_prompt_lungFunction_details_healthyReport).equals(details.getString(R.string.service_healthyReport_lungFunction_none)));
        LineData pef = chart(lungFunction).getData();
        // June 1's point is 400, the day's higher value, not the mean of 400 and 360, which would
        // be 380.
        assertEquals(400f, pef.getDataSetByIndex(0).getYVals().get(0).getVal(), 0f);
        assertEquals(250f, pef.getDataSetByIndex(0).getYVals().get(1).getVal(), 0f);
        String analysis = text(lungFunction, R.id.tv_prompt_lungFunction_details_healthyReport);
        // Average PEF: (400 + 360 + 250) / 3 = 336.67, shown as 337. Tests on two distinct days
        // give "（2天）".
        assertTrue(analysis, analysis.startsWith("本月共测试PEF 3次（2天），平均PEF 337 L/min，最高 400 L/min，最低 250 L/min"));
        assertTrue(analysis, analysis.contains("绿区（≥80%）1天，黄区（60%~80%）0天，红区（<60%）1天。哮喘控制不佳"));
    }

    /** Turns the pager to the page and gives its fragment. */
    private static Fragment page(HealthyReportDetailsActivity details, VerticalViewPager pager, int index, Class<?> type) throws Exception {
        // Switches pages without animation. The 100 ms idle lets the pager attach the page's
        // fragment before the search.
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The pager can keep neighbouring pages attached, so the page is found by fragment class
        // rather than by position.
        for (Fragment fragment : details.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static String text(Fragment page, int id) {
        // getView is null before the fragment has made its view, so callers use only fragments
        // returned by page.
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private static LineChart chart(Fragment page) {
        return (LineChart) page.getView().findViewById(R.id.lChart_details_healthyReport);
    }

    private static String weights(Fragment page) {
        // Formatted with List.toString, e.g. "[1.0, 2.0, 1.0, 1.0, 1.0]", so tests compare slice
        // weights and their order as one string.
        List<Float> weights = new ArrayList<>();
        for (WheelIndicatorItem item : ((WheelIndicatorView) page.getView().findViewById(R.id.indicator_analysis_details_healthyReport))
                .getWheelIndicatorItems()) {
            weights.add(item.getWeight());
        }
        return weights.toString();
    }
}
