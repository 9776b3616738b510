/*
 * Tests the landscape detail screen, which has one fragment page each for blood pressure, blood
 * oxygen, heart rate and lung function. Each test seeds readings into the stub server for a
 * freshly signed-in account, then reads back what the chart views draw. open must run before add
 * or lung, because those stamp readings with the account's holderId, and start must run after
 * seeding, because the activity loads data when it is set up. Helpers find a page fragment, pull Y
 * values, X labels and colors out of a chart's data sets, and tap rows of a page's private popup
 * windows through reflection. Session.waitFor and settle bridge the asynchronous loading between
 * clicks and assertions.
 */
package com.fenribex.healthyplatform.landscape;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.Session;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.ui.BloodOxygenDetailsLandScapeFragment;
import com.fenribex.healthyplatform.ui.BloodPressureDetailsLandScapeFragment;
import com.fenribex.healthyplatform.ui.DetailsLandScapeActivity;
import com.fenribex.healthyplatform.ui.HeartRateDetailsLandScapeFragment;
import com.fenribex.healthyplatform.ui.IndexListActivity;
import com.fenribex.healthyplatform.ui.LungFunctionDetailsLandScapeFragment;
import com.fenribex.healthyplatform.utils.DateUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.DataSet;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.AccountApi;
import stubserver.ReadingsApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The landscape detail charts (DetailsLandScapeActivity) of the four measurements against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class DetailsLandScapeTest {

    private StubServer server;
    private AccountApi.Account account;
    private final List<String> bloodPressureDates = new ArrayList<>();
    private DetailsLandScapeActivity activity;
    /**
     * Filled by onEvent while this test instance is registered on the default EventBus.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = Session.startServer();
        // ButterKnife ignores clicks until a posted reset runs; a test that ended before it ran leaves it off
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void tearDown() {
        // server is null only if startServer failed in setUp, and then there is nothing to stop or
        // unregister.
        if (server == null) {
            return;
        }
        // Only the leaving test registers; unregistering here keeps this instance from receiving
        // events posted by later tests.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        server.stop();
    }

    @Subscribe
    public void onEvent(MessageEvent.SubmitData event) {
        events.add(event);
    }

    /** "yyyy-MM-dd HH:mm:ss" of the day daysAfter days after start, at hour:minute. */
    private static String at(Date start, int daysAfter, int hour, int minute) {
        // Only hour and minute are set, so seconds and milliseconds stay as in start; a negative
        // daysAfter goes back, e.g. -7 from last week's Monday gives the Monday before.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        calendar.add(Calendar.DAY_OF_MONTH, daysAfter);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return DateUtils.DateToString(calendar.getTime());
    }

    private ReadingsApi.Reading add(int type, String date, int hight, int low) {
        ReadingsApi.Reading reading = new ReadingsApi.Reading();
        // Uses account, so open must have run first, or this line throws.
        reading.holderId = account.holderId;
        reading.type = type;
        reading.detectedDate = date;
        reading.hight = hight;
        reading.low = low;
        // heartRate is copied from low, so heart-rate readings pass their rate as low with hight
        // 0, and blood-oxygen readings carry their pulse in low.
        reading.heartRate = low;
        if (type == ReadingsApi.BLOOD_PRESSURE) {
            bloodPressureDates.add(date);
        }
        return server.readings.add(reading);
    }

    private void lung(String date, int pef, String fev1, String fvc) {
        // Stored with hight and low 0; an empty fev1 stands for a reading without that value,
        // which the FEV1 chart in lungFunctionPefAndFev1 is expected to skip.
        ReadingsApi.Reading reading = add(ReadingsApi.LUNG_FUNCTION, date, 0, 0);
        reading.pef = pef;
        reading.fev1 = fev1;
        reading.fvc = fvc;
    }

    /** Seconds after this week's Monday 00:00, so always in the current week and not after now. */
    private static String thisWeek(int seconds) {
        // Example: thisWeek(1) is this Monday at 00:00:01; the 1000L keeps the millisecond product
        // in long arithmetic.
        return DateUtils.DateToString(new Date(DateUtils.getWeekStartDate(0).getTime() + seconds * 1000L));
    }

    private void open(String mobile) {
        account = Session.signIn(server, mobile);
    }

    private void start() {
        // A plain Intent with no extras, so the activity opens on its default page, which the
        // blood-pressure tests rely on.
        ActivityController<DetailsLandScapeActivity> controller = Robolectric.buildActivity(DetailsLandScapeActivity.class, new Intent());
        activity = controller.setup().get();
    }

    @SuppressWarnings("unchecked")
    private <F extends Fragment> F page(Class<F> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (F) fragment;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static <V extends View> V view(Fragment page, int id) {
        return page.getView().findViewById(id);
    }

    private static DataSet<?> set(Chart<?> chart, int set) {
        // Casts are needed because chart data is fetched through wildcard types; set 0 is the
        // first series, e.g. systolic on the blood-pressure line.
        return (DataSet<?>) ((ChartData<?>) chart.getData()).getDataSetByIndex(set);
    }

    private static List<Integer> colors(Chart<?> chart) {
        return set(chart, 0).getColors();
    }

    private static float[] values(Chart<?> chart, int set) {
        // Y values are read in entry order, which is the order the page added them, not sorted by
        // the test.
        List<? extends Entry> entries = set(chart, set).getYVals();
        float[] values = new float[entries.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = entries.get(i).getVal();
        }
        return values;
    }

    private static List<String> labels(Chart<?> chart) {
        return ((ChartData<?>) chart.getData()).getXVals();
    }

    /** The period caption, month and day of its first and last day, e.g. "03/06-03/12". */
    private static String caption(Date start, Date end) {
        // Month and day are zero-padded by MM/dd, and a fixed locale keeps the digits independent
        // of the default locale.
        SimpleDateFormat monthDay = new SimpleDateFormat("MM/dd", Locale.CHINA);
        return monthDay.format(start) + "-" + monthDay.format(end);
    }

    /** Taps row of the page's popup (held in the field named popup) and waits for the chart. */
    private static void pick(Fragment page, String popup, int row) throws Exception {
        // getDeclaredField sees only fields declared on the fragment's own class, so the popup
        // field must be declared there.
        Field field = page.getClass().getDeclaredField(popup);
        field.setAccessible(true);
        PopupWindow window = (PopupWindow) field.get(page);
        assertTrue(popup + " shown", window.isShowing());
        RecyclerView list = window.getContentView().findViewById(R.id.rv_popupWindow);
        // Lets the list lay out its rows first, since findViewHolderForAdapterPosition returns
        // null for a row that has not been laid out.
        Session.settle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // A tapped row must close its popup; the second settle then lets the reload it started go
        // ahead.
        assertFalse(popup + " dismissed", window.isShowing());
        Session.settle();
    }

    @Test
    public void bloodPressureTendencyStepsToPreviousWeekAndBack() throws Exception {
        open("13800050001");
        // getWeekStartDate(1) is taken as the previous week's Monday, matching getWeekLastDate(1)
        // in the caption below.
        Date monday = DateUtils.getWeekStartDate(1);
        add(ReadingsApi.BLOOD_PRESSURE, at(monday, 0, 8, 0), 120, 80);
        add(ReadingsApi.BLOOD_PRESSURE, at(monday, 2, 9, 0), 132, 70);
        // Seven days before that Monday is two weeks back, outside every period this test shows,
        // so 170/100 must never be drawn.
        add(ReadingsApi.BLOOD_PRESSURE, at(monday, -7, 9, 0), 170, 100);
        // One second after this Monday, so the current week holds only 118/76 when the screen
        // opens.
        add(ReadingsApi.BLOOD_PRESSURE, thisWeek(1), 118, 76);
        start();
        BloodPressureDetailsLandScapeFragment page = page(BloodPressureDetailsLandScapeFragment.class);
        Chart<?> line = view(page, R.id.lChart_bloodPressure_details);
        TextView caption = view(page, R.id.tv_time_bloodPressure_deatils_landscape);
        TextView prompt = view(page, R.id.tv_prompt_bloodPressure_details);
        Session.waitFor(() -> line.getData() != null);
        assertTrue(Arrays.equals(new float[]{118}, values(line, 0)));
        assertEquals("收缩压:118mmHg\t舒张压:76mmHg\t理想血压", prompt.getText().toString());
        // The opening caption ends today rather than on the week's last day; after stepping back
        // and forward it ends on getWeekLastDate(0).
        assertEquals(caption(DateUtils.getWeekStartDate(0), new Date()), caption.getText().toString());

        view(page, R.id.ibtn_previous_time_bloodPressure_details).performClick();
        Session.waitFor(() -> values(line, 0).length == 2);
        // Set 0 holds systolic values (hight) and set 1 diastolic (low), both in time order, with
        // month/day X labels.
        assertTrue(Arrays.equals(new float[]{120, 132}, values(line, 0)));
        assertTrue(Arrays.equals(new float[]{80, 70}, values(line, 1)));
        assertEquals(Arrays.asList(DateUtils.toMD(at(monday, 0, 8, 0)), DateUtils.toMD(at(monday, 2, 9, 0))), labels(line));
        assertEquals(caption(monday, DateUtils.getWeekLastDate(1)), caption.getText().toString());
        // The prompt describes the period's latest reading, 132/70 on Wednesday, not the first
        // one.
        assertEquals("收缩压:132mmHg\t舒张压:70mmHg\t正常高值", prompt.getText().toString());

        view(page, R.id.ibtn_next_time_bloodPressure_details).performClick();
        Session.waitFor(() -> values(line, 0).length == 1);
        assertEquals(caption(DateUtils.getWeekStartDate(0), DateUtils.getWeekLastDate(0)), caption.getText().toString());
    }

    @Test
    public void bloodPressureChartTypesFromThePopup() throws Exception {
        open("13800050002");
        Date monday = DateUtils.getWeekStartDate(1);
        add(ReadingsApi.BLOOD_PRESSURE, at(monday, 0, 8, 0), 120, 80);
        add(ReadingsApi.BLOOD_PRESSURE, at(monday, 0, 10, 0), 128, 82);
        add(ReadingsApi.BLOOD_PRESSURE, at(monday, 0, 20, 0), 185, 95);
        add(ReadingsApi.BLOOD_PRESSURE, at(monday, 2, 9, 0), 132, 70);
        start();
        BloodPressureDetailsLandScapeFragment page = page(BloodPressureDetailsLandScapeFragment.class);
        Chart<?> line = view(page, R.id.lChart_bloodPressure_details);
        Chart<?> bar = view(page, R.id.bChart_bloodPressure_details);
        Chart<?> scatter = view(page, R.id.sChart_bloodPressure_details);
        TextView type = view(page, R.id.btn_type_bloodPressure_details);
        TextView prompt = view(page, R.id.tv_prompt_bloodPressure_details);
        Session.waitFor(() -> line.getData() != null);
        view(page, R.id.ibtn_previous_time_bloodPressure_details).performClick();
        // Stepping back shows the four readings seeded for last week.
        Session.waitFor(() -> values(line, 0).length == 4);

        type.performClick();
        pick(page, "chartType_popubWindow", 1);
        Session.waitFor(() -> bar.getData() != null);
        assertEquals("测量频次", type.getText().toString());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, line.getVisibility());
        // Bars count readings per day and day/night: Monday 8:00 and 10:00 give 2, Monday 20:00
        // gives 1 in the night color, and Wednesday 9:00 gives 1.
        assertTrue(Arrays.equals(new float[]{2, 1, 1}, values(bar, 0)));
        int day = activity.getResources().getColor(R.color.yellow_barChart);
        int night = activity.getResources().getColor(R.color.black_frequency_landscape);
        assertEquals(Arrays.asList(day, night, day),
                colors(bar).subList(0, 3));
        assertEquals("您总共进行了4次血压测量", prompt.getText().toString());

        type.performClick();
        pick(page, "chartType_popubWindow", 2);
        Session.waitFor(() -> scatter.getData() != null);
        assertEquals(View.VISIBLE, scatter.getVisibility());
        // Scatter points are ordered by diastolic value, which is also the X label: 70→132,
        // 80→120, 82→128, 95→185.
        assertTrue(Arrays.equals(new float[]{132, 120, 128, 185}, values(scatter, 0)));
        assertEquals(Arrays.asList("70", "80", "82", "95"), labels(scatter));
        assertEquals(Arrays.asList(day, activity.getResources().getColor(R.color.main), activity.getResources().getColor(R.color.main),
                activity.getResources().getColor(R.color.red_barChart)),
                colors(scatter));

        type.performClick();
        pick(page, "chartType_popubWindow", 0);
        Session.waitFor(() -> line.getVisibility() == View.VISIBLE);
        assertEquals("趋势图", type.getText().toString());
        // Back on the trend chart the same week is shown again, in time order.
        assertTrue(Arrays.equals(new float[]{120, 128, 185, 132}, values(line, 0)));

        // the frequency bars follow the period: an empty week shows none
        type.performClick();
        pick(page, "chartType_popubWindow", 1);
        Session.waitFor(() -> bar.getData() != null);
        // One more step back lands two weeks ago, where this account has nothing, so the bar data
        // is cleared and the count reads 0.
        view(page, R.id.ibtn_previous_time_bloodPressure_details).performClick();
        Session.waitFor(() -> bar.getData() == null);
        assertEquals("您总共进行了0次血压测量", prompt.getText().toString());
    }

    @Test
    public void monthViewStepsAcrossMonths() throws Exception {
        open("13800050003");
        Date lastMonth = DateUtils.getMonthStartDate(1);
        add(ReadingsApi.BLOOD_PRESSURE, at(lastMonth, 0, 0, 0), 121, 81);
        // The last day of last month is inside that month, so it is drawn there next to its first
        // day.
        add(ReadingsApi.BLOOD_PRESSURE, DateUtils.DateToString(DateUtils.getMonthLastDate(1)), 122, 82);
        // 23:59 on the day before last month starts falls in the month before, so 123 appears in
        // neither month shown.
        add(ReadingsApi.BLOOD_PRESSURE, at(lastMonth, -1, 23, 59), 123, 83);
        add(ReadingsApi.BLOOD_PRESSURE, DateUtils.DateToString(DateUtils.getMonthStartDate(0)), 124, 84);
        start();
        BloodPressureDetailsLandScapeFragment page = page(BloodPressureDetailsLandScapeFragment.class);
        Chart<?> line = view(page, R.id.lChart_bloodPressure_details);
        TextView caption = view(page, R.id.tv_time_bloodPressure_deatils_landscape);
        TextView frequency = view(page, R.id.btn_frequency_bloodPressure_details);
        Session.waitFor(() -> line.getData() != null);

        frequency.performClick();
        // Row 1 of the period popup switches to months; the caption changes asynchronously, which
        // is why the next line waits on it.
        pick(page, "frequency_popubWindow", 1);
        assertEquals("月", frequency.getText().toString());
        Session.waitFor(() -> caption.getText().toString().equals(caption(DateUtils.getMonthStartDate(0), DateUtils.getMonthLastDate(0))));
        assertTrue(Arrays.equals(new float[]{124}, values(line, 0)));

        view(page, R.id.ibtn_previous_time_bloodPressure_details).performClick();
        Session.waitFor(() -> values(line, 0).length == 2);
        assertTrue(Arrays.equals(new float[]{121, 122}, values(line, 0)));
        assertEquals(caption(lastMonth, DateUtils.getMonthLastDate(1)), caption.getText().toString());
    }

    @Test
    public void monthWithMoreThanTenReadingsDrawsThemAll() throws Exception {
        open("13800050007");
        Date lastMonth = DateUtils.getMonthStartDate(1);
        float[] expected = new float[12];
        for (int i = 0; i < 12; i++) {
            expected[i] = 120 + i;
            // One reading a day for twelve days, so more than ten points fall in one month.
            add(ReadingsApi.BLOOD_PRESSURE, at(lastMonth, i, 8, 0), 120 + i, 80);
        }
        start();
        BloodPressureDetailsLandScapeFragment page = page(BloodPressureDetailsLandScapeFragment.class);
        Chart<?> line = view(page, R.id.lChart_bloodPressure_details);
        Session.waitFor(() -> line.getData() != null);
        view(page, R.id.btn_frequency_bloodPressure_details).performClick();
        pick(page, "frequency_popubWindow", 1);
        view(page, R.id.ibtn_previous_time_bloodPressure_details).performClick();
        Session.waitFor(() -> values(line, 0).length == 12);
        assertTrue(Arrays.equals(expected, values(line, 0)));
        // The prompt reflects the last of the twelve readings: 120 + 11 = 131.
        assertTrue(((TextView) view(page, R.id.tv_prompt_bloodPressure_details)).getText().toString().startsWith("收缩压:131mmHg"));
    }

    @Test
    public void bloodOxygenChartTypes() throws Exception {
        open("13800050004");
        Date monday = DateUtils.getWeekStartDate(1);
        // For blood oxygen, hight is the saturation and low the pulse, as the prompt 95% with 65
        // shows for the latest reading.
        add(ReadingsApi.BLOOD_OXYGEN, at(monday, 0, 8, 0), 97, 72);
        add(ReadingsApi.BLOOD_OXYGEN, at(monday, 0, 20, 0), 91, 80);
        add(ReadingsApi.BLOOD_OXYGEN, at(monday, 2, 9, 0), 95, 65);
        start();
        int main = activity.getResources().getColor(R.color.main);
        int yellow = activity.getResources().getColor(R.color.yellow_barChart);
        int dark = activity.getResources().getColor(R.color.black_frequency_landscape);
        activity.findViewById(R.id.rbtn_bloodOxygen_details).performClick();
        BloodOxygenDetailsLandScapeFragment page = page(BloodOxygenDetailsLandScapeFragment.class);
        Chart<?> line = view(page, R.id.lChart_bloodOxygen_details);
        Chart<?> bar = view(page, R.id.bChart_bloodOxygen_details);
        Chart<?> scatter = view(page, R.id.sChart_bloodOxygen_details);
        TextView type = view(page, R.id.btn_type_bloodOxygen_details);
        TextView prompt = view(page, R.id.tv_prompt_bloodOxygen_details);
        Session.waitFor(() -> line.getData() != null);
        view(page, R.id.ibtn_previous_time_bloodOxygen_details).performClick();
        Session.waitFor(() -> values(line, 0).length == 3);
        assertTrue(Arrays.equals(new float[]{97, 91, 95}, values(line, 0)));
        // Point colors follow each reading: 91 gets the yellow color, while 97 and 95 get the main
        // color.
        assertEquals(Arrays.asList(main, yellow, main), colors(line));
        assertEquals("血氧:95%\t心率:65次/分\t正常", prompt.getText().toString());

        type.performClick();
        pick(page, "chartType_popubWindow", 1);
        Session.waitFor(() -> bar.getData() != null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Each reading gets its own bar because they split into Monday day, Monday night and
        // Wednesday, colored yellow, dark, yellow.
        assertTrue(Arrays.equals(new float[]{1, 1, 1}, values(bar, 0)));
        assertEquals(Arrays.asList(DateUtils.toMD(at(monday, 0, 8, 0)), DateUtils.toMD(at(monday, 0, 20, 0)), DateUtils.toMD(at(monday, 2, 9, 0))), labels(bar));
        assertEquals(Arrays.asList(yellow, dark, yellow), colors(bar));
        assertEquals("您总共进行了3次血氧测量", prompt.getText().toString());

        type.performClick();
        pick(page, "chartType_popubWindow", 2);
        Session.waitFor(() -> scatter.getData() != null);
        assertEquals(View.VISIBLE, scatter.getVisibility());
        // Scatter points are ordered by pulse, which is also the X label: 65→95, 72→97, 80→91.
        assertTrue(Arrays.equals(new float[]{95, 97, 91}, values(scatter, 0)));
        assertEquals(Arrays.asList("65", "72", "80"), labels(scatter));
        assertEquals(Arrays.asList(main, main, yellow), colors(scatter));
        assertEquals(activity.getString(R.string.landScape_bloodOxygen_change_hint), prompt.getText().toString());
    }

    @Test
    public void heartRateChartTypes() throws Exception {
        open("13800050008");
        Date monday = DateUtils.getWeekStartDate(1);
        // hight is 0 and the rate goes in low, which add copies into heartRate.
        add(ReadingsApi.HEART_RATE, at(monday, 2, 5, 0), 0, 72);
        add(ReadingsApi.HEART_RATE, at(monday, 2, 7, 30), 0, 120);
        add(ReadingsApi.HEART_RATE, at(monday, 2, 9, 0), 0, 55);
        start();
        int main = activity.getResources().getColor(R.color.main);
        int yellow = activity.getResources().getColor(R.color.yellow_barChart);
        int dark = activity.getResources().getColor(R.color.black_frequency_landscape);
        activity.findViewById(R.id.rbtn_heartRate_details).performClick();
        // Settling after the tab click lets the heart-rate page get added before page() looks for
        // it.
        Session.settle();
        HeartRateDetailsLandScapeFragment page = page(HeartRateDetailsLandScapeFragment.class);
        Chart<?> line = view(page, R.id.lChart_heartRate_details);
        Chart<?> bar = view(page, R.id.bChart_heartRate_details);
        Chart<?> scatter = view(page, R.id.sChart_heartRate_details);
        TextView type = view(page, R.id.btn_type_heartRate_details);
        TextView prompt = view(page, R.id.tv_prompt_heartRate_details);
        Session.waitFor(() -> line.getData() != null);
        view(page, R.id.ibtn_previous_time_heartRate_details).performClick();
        Session.waitFor(() -> values(line, 0).length == 3);
        assertTrue(Arrays.equals(new float[]{72, 120, 55}, values(line, 0)));
        assertEquals(Arrays.asList(main, yellow, yellow), colors(line));
        assertEquals("心率:55次/分\t\t偏低", prompt.getText().toString());

        type.performClick();
        pick(page, "chartType_popubWindow", 1);
        Session.waitFor(() -> bar.getData() != null);
        // 5:00 counts as a night bar of 1, while 7:30 and 9:00 share one day bar of 2, labeled by
        // their date.
        assertTrue(Arrays.equals(new float[]{1, 2}, values(bar, 0)));
        assertEquals(Arrays.asList(DateUtils.toMD(at(monday, 2, 5, 0)), DateUtils.toMD(at(monday, 2, 7, 30))), labels(bar));
        assertEquals(Arrays.asList(dark, yellow), colors(bar));
        assertEquals("您总共进行了3次心率测量", prompt.getText().toString());

        type.performClick();
        pick(page, "chartType_popubWindow", 2);
        Session.waitFor(() -> scatter.getData() != null);
        assertTrue(Arrays.equals(new float[]{72, 120, 55}, values(scatter, 0)));
        // Scatter X labels are the readings' times of day, in time order.
        assertEquals(Arrays.asList("05:00", "07:30", "09:00"), labels(scatter));
        assertEquals(Arrays.asList(main, yellow, yellow), colors(scatter));
        assertEquals(activity.getString(R.string.landScape_heartRate_change_hint), prompt.getText().toString());
    }

    @Test
    public void lungFunctionPefAndFev1() throws Exception {
        open("13800050005");
        lung(thisWeek(1), 400, "2.5", "3.1");
        lung(thisWeek(2), 380, "", "");
        lung(thisWeek(3), 420, "2.7", "3.3");
        start();
        activity.findViewById(R.id.rbtn_lungFunction_details).performClick();
        Session.settle();
        LungFunctionDetailsLandScapeFragment page = page(LungFunctionDetailsLandScapeFragment.class);
        Chart<?> line = view(page, R.id.lChart_lungFunction_details);
        TextView prompt = view(page, R.id.tv_prompt_lungFunction_details);
        Session.waitFor(() -> line.getData() != null);
        assertTrue(Arrays.equals(new float[]{400, 380, 420}, values(line, 0)));
        assertEquals(3, labels(line).size());
        // The prompt shows the predicted PEF taken from the signed-in account.
        assertEquals("PEF预计值：" + account.pef, prompt.getText().toString());

        view(page, R.id.btn_type_lungFunction_details).performClick();
        pick(page, "chartType_popubWindow", 1);
        Session.waitFor(() -> values(line, 0).length == 2);
        // The FEV1 series skips the reading with an empty fev1, leaving the first and third
        // readings with their own labels.
        assertTrue(Arrays.equals(new float[]{2.5f, 2.7f}, values(line, 0)));
        assertEquals(Arrays.asList(DateUtils.toMD(thisWeek(1)), DateUtils.toMD(thisWeek(3))), labels(line));
        assertTrue(prompt.getText().toString().startsWith("FEV1预计值："));

        // an empty week shows no points
        view(page, R.id.ibtn_previous_time_lungFunction_details).performClick();
        // The previous week has no readings, so the line keeps its data but has zero entries.
        Session.waitFor(() -> values(line, 0).length == 0);
    }

    @Test
    public void leavingToTheRecordListOrPortrait() throws Exception {
        open("13800050006");
        EventBus.getDefault().register(this);
        start();
        activity.findViewById(R.id.rbtn_lungFunction_details).performClick();
        Session.settle();
        view(page(LungFunctionDetailsLandScapeFragment.class), R.id.ibtn_indexList_lungFunction_details).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(IndexListActivity.class.getName(), list.getComponent().getClassName());
        // The list page is started with indexType 3 for lung function, and the landscape screen
        // finishes.
        assertEquals(3, list.getIntExtra("indexType", 0));
        assertTrue(activity.isFinishing());

        start();
        activity.findViewById(R.id.rbtn_lungFunction_details).performClick();
        Session.settle();
        view(page(LungFunctionDetailsLandScapeFragment.class), R.id.ibtn_portrait_lungFunction_details).performClick();
        // The portrait button posts exactly one SubmitData with deviceType 3 and finishes without
        // starting another activity.
        assertEquals(1, events.size());
        assertEquals(3, ((MessageEvent.SubmitData) events.get(0)).deviceType);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
