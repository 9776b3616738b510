package com.fenribex.healthyplatform.drugs;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.Session;
import com.fenribex.healthyplatform.bean.DrugAlertBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.service.MyAlarmService;
import com.fenribex.healthyplatform.ui.DrugPlanActivity;
import com.fenribex.healthyplatform.ui.TreatmentActivity;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.wx.wheelview.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import stubserver.AccountApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drug plans (list, add, edit) and the reminders, from TreatmentActivity against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class DrugPlanTest {

    private StubServer server;
    private AccountApi.Account account;

    @Before
    public void setUp() throws Exception {
        server = Session.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addPlanShowsItInTheList() throws Exception {
        account = Session.signIn(server, "13800000901");
        TreatmentActivity treatment = Robolectric.buildActivity(TreatmentActivity.class).setup().get();
        // The service is started only after TreatmentActivity's load, so this waits for the screen
        // to be ready before adding.
        Session.waitFor(() -> shadowOf(treatment).peekNextStartedService() != null);

        // a local time of 09:05, which the time picker must give as "09:05" (HH:mm) when confirmed unmoved
        TimeZone zone = TimeZone.getDefault();
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Offset in minutes that makes the local clock read 09:05 now, within [-720, 719]. The
        // +36h keeps the sum positive, because Java's % keeps the sign of the dividend. For
        // example, at 14:00 UTC: 545 - 840 + 2160 = 1865, 1865 % 1440 = 425, and 425 - 720 = -295.
        // So UTC minus 4:55 gives 09:05.
        int offset = (9 * 60 + 5 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE) + 36 * 60) % (24 * 60) - 12 * 60;
        // SimpleTimeZone takes a raw offset in milliseconds, hence minutes × 60000. The pickers
        // then open on 09:05 local.
        TimeZone.setDefault(new SimpleTimeZone(offset * 60000, "at0905"));
        try {
            addPlan(treatment, "孟鲁司特钠片", 1, 2, 21, 30);
        } finally {
            // Restored in finally so a failed add cannot leave the shifted zone for the later
            // tests.
            TimeZone.setDefault(zone);
        }

        List<DrugAlertBean> plans = plans();
        assertEquals(1, plans.size());
        assertEquals("7", plans.get(0).getDrugID());
        assertEquals("5mg/片（咀嚼片）", plans.get(0).getStandardName());
        assertEquals("2", plans.get(0).getFrequency());
        // substring(11) drops the date and its space ("2024-05-01 " is 11 chars), leaving the time
        // of day only.
        assertEquals("21:30:00", plans.get(0).getNoteTime().substring(11));
        RecyclerView list = treatment.findViewById(R.id.rv_treatment);
        // Both counts are checked: the adapter may hold the row before the RecyclerView has laid
        // out a child to read.
        Session.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("孟鲁司特钠片", text(list.getChildAt(0), R.id.btn_drugname_treatment_service));
        assertEquals("2次", text(list.getChildAt(0), R.id.tv_frequency_treatment_service));
    }

    @Test
    public void theDrugIsChosenFirstAndATapOnItsBoxChoosesIt() throws Exception {
        account = Session.signIn(server, "13800000906");
        DrugPlanActivity plan = openNewPlan(Robolectric.buildActivity(TreatmentActivity.class).setup().get());

        // a frequency confirmed before any drug asks for the drug
        pick(plan, R.id.rl_service_drugplan_frequency, R.id.wheel_single_wheelView_dialog, 2);
        // The frequency picker is gated on a chosen drug.
        assertEquals("请先选择药品", ShadowToast.getTextOfLatestToast());

        // a finger on the box itself: the row takes the tap
        click(plan.findViewById(R.id.rl_service_drugplan_drugname));
        Dialog drugs = ShadowDialog.getLatestDialog();
        View row = drugRow(drugs, "孟鲁司特钠片");
        View box = row.findViewById(R.id.rb_drugbtn);
        // Centre of the box, in its parent's coordinates. The events go to the row, so this holds
        // as long as the box sits directly in the row.
        float x = box.getLeft() + box.getWidth() / 2f, y = box.getTop() + box.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up 50 ms apart at the same point make a tap rather than a long press.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The view posts its click on ACTION_UP, so the looper must run before the choice is
        // confirmed.
        shadowOf(Looper.getMainLooper()).idle();
        click(drugs.findViewById(R.id.tv_ad_confirm));
        assertEquals("孟鲁司特钠片", text(plan, R.id.btn_drugname_drugplan_service));
    }

    @Test
    public void aNewPlanOfTheSameDrugKeepsTheFirst() throws Exception {
        // plan 1 is of drug 1: a new plan of drug 1 must not be taken for an edit of plan 1
        account = Session.signIn(server, "13800000902");
        TreatmentActivity treatment = Robolectric.buildActivity(TreatmentActivity.class).setup().get();
        // The second plan differs from the first only in frequency and time, so a save taken for
        // an edit would leave one plan.
        addPlan(treatment, "沙丁胺醇气雾剂", 0, 1, 8, 0);
        addPlan(treatment, "沙丁胺醇气雾剂", 0, 2, 20, 0);
        assertEquals(2, plans().size());
    }

    @Test
    public void editPlanReplacesIt() throws Exception {
        account = Session.signIn(server, "13800000903");
        seed("3", "布地奈德气雾剂", "200μg/揿", "2", "2024-05-01 08:00:00");
        TreatmentActivity treatment = Robolectric.buildActivity(TreatmentActivity.class).setup().get();
        RecyclerView list = treatment.findViewById(R.id.rv_treatment);
        Session.waitFor(() -> list.getChildCount() == 1);
        // a reload (as after a save) must not stack the row's click listener
        EventBusUtils.post(new MessageEvent.upDateTreatment());
        // Lets the reload finish, so the rows now carry the listener set twice if it stacked.
        Session.settle();
        list.getChildAt(0).performClick();
        Intent edit = shadowOf(treatment).getNextStartedActivity();
        // A second started activity would mean one tap fired two listeners.
        assertNull(shadowOf(treatment).getNextStartedActivity());

        DrugPlanActivity plan = Robolectric.buildActivity(DrugPlanActivity.class, edit).setup().get();
        // The form is filled from the seeded note time once the plan is loaded; reading it earlier
        // sees the empty form.
        Session.waitFor(() -> "08:00".equals(text(plan, R.id.btn_alarmtime_drugplan_service)));
        assertEquals("200μg/揿", text(plan, R.id.btn_standard_drugplan_service));
        pick(plan, R.id.rl_service_drugplan_frequency, R.id.wheel_single_wheelView_dialog, 3);
        click(plan.findViewById(R.id.rl_check_toolbar));
        Session.waitFor(plan::isFinishing);

        List<DrugAlertBean> plans = plans();
        assertEquals(1, plans.size());
        assertEquals("3", plans.get(0).getFrequency());
        assertEquals("200μg/揿", plans.get(0).getStandardName());
        // Only the frequency was changed; the edit must keep the stored time.
        assertEquals("08:00:00", plans.get(0).getNoteTime().substring(11));
    }

    @Test
    public void atThePlanTimeTheReminderShowsTheDrugName() throws Exception {
        account = Session.signIn(server, "13800000904");
        seed("1", "沙丁胺醇气雾剂", "100μg/揿，200揿/支", "1", "2024-05-01 07:30:00");
        TreatmentActivity treatment = Robolectric.buildActivity(TreatmentActivity.class).setup().get();
        // Reminders are switched on, which makes TreatmentActivity start the alarm service.
        click(treatment.findViewById(R.id.tb_treatment_service));
        ShadowAlarmManager.ScheduledAlarm alarm = scheduleFrom(treatment);

        // Read in the default zone: the alarm must fire at the seeded 07:30 local time.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

        // Firing delivers the alarm's intent; settle lets the service post the notification.
        alarms().fireAlarm(alarm);
        Session.settle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("沙丁胺醇气雾剂"));
        assertEquals("drug_alarm", shown.get(0).getChannelId());
        // The notification must go to a channel the app has created, or it would not show on API
        // 26+.
        assertNotNull(manager.getNotificationChannel("drug_alarm"));
    }

    @Test
    public void switchingRemindersOffSilencesThem() throws Exception {
        account = Session.signIn(server, "13800000905");
        seed("7", "孟鲁司特钠片", "10mg/片", "1", "2024-05-01 22:00:00");
        TreatmentActivity treatment = Robolectric.buildActivity(TreatmentActivity.class).setup().get();
        View toggle = treatment.findViewById(R.id.tb_treatment_service);
        // The reminders go on, the alarm is scheduled, and the reminders go off again, in that
        // order. The alarm is then present while the switch is off.
        click(toggle);
        scheduleFrom(treatment);
        click(toggle);

        // a repeating alarm comes back for the next day after it fires
        alarms().fireAlarm(alarms().getScheduledAlarms().get(0));
        Session.settle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The alarm still fires, but with the switch off no notification may be shown.
        assertEquals(0, shadowOf(manager).size());

        click(toggle);
        alarms().fireAlarm(alarms().getScheduledAlarms().get(0));
        Session.settle();
        // Switched back on, the next firing of the same alarm must notify.
        assertEquals(1, shadowOf(manager).size());
    }

    /** Runs the service TreatmentActivity started after its load (twice: a plan keeps one alarm); gives the one alarm. */
    private ShadowAlarmManager.ScheduledAlarm scheduleFrom(TreatmentActivity treatment) throws Exception {
        Session.waitFor(() -> shadowOf(treatment).peekNextStartedService() != null);
        Intent start = shadowOf(treatment).getNextStartedService();
        // Each start is a fresh service instance. The second start (startId 2) must replace the
        // alarm rather than add one, as the assert below checks.
        Robolectric.buildService(MyAlarmService.class, start).create().startCommand(0, 1);
        Robolectric.buildService(MyAlarmService.class, start).create().startCommand(0, 2);
        assertEquals(1, alarms().getScheduledAlarms().size());
        return alarms().getScheduledAlarms().get(0);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /** Adds a plan through DrugPlanActivity as opened from TreatmentActivity's add button. */
    private void addPlan(TreatmentActivity treatment, String drug, int standard, int frequency, int hour, int minute) throws Exception {
        DrugPlanActivity plan = openNewPlan(treatment);

        click(plan.findViewById(R.id.rl_service_drugplan_drugname));
        Dialog drugs = ShadowDialog.getLatestDialog();
        drugRow(drugs, drug).performClick();
        click(drugs.findViewById(R.id.tv_ad_confirm));
        assertEquals(drug, text(plan, R.id.btn_drugname_drugplan_service));

        pick(plan, R.id.rl_service_drugplan_standard, R.id.wheel_single_wheelView_dialog, standard);
        pick(plan, R.id.rl_service_drugplan_frequency, R.id.wheel_single_wheelView_dialog, frequency);
        click(plan.findViewById(R.id.rl_service_drugplan_alarmtime));
        // First confirm the time picker unmoved. The text must equal the wheels' initial
        // selection, which is how the 09:05 zone set by the caller is checked.
        Dialog shown = ShadowDialog.getLatestDialog();
        String wheels = ((WheelView) shown.findViewById(R.id.wheel_hour_wheelView_dialog)).getSelectionItem() + ":"
                + ((WheelView) shown.findViewById(R.id.wheel_minute_wheelView_dialog)).getSelectionItem();
        click(shown.findViewById(R.id.tv_ad_confirm));
        assertEquals(wheels, text(plan, R.id.btn_alarmtime_drugplan_service));
        // Then reopen and pick the wanted hour and minute as wheel indexes.
        click(plan.findViewById(R.id.rl_service_drugplan_alarmtime));
        Dialog time = ShadowDialog.getLatestDialog();
        ((WheelView) time.findViewById(R.id.wheel_hour_wheelView_dialog)).pickItem(hour);
        ((WheelView) time.findViewById(R.id.wheel_minute_wheelView_dialog)).pickItem(minute);
        click(time.findViewById(R.id.tv_ad_confirm));

        click(plan.findViewById(R.id.rl_check_toolbar));
        // The activity finishes only after the save call has returned.
        Session.waitFor(plan::isFinishing);
    }

    /** DrugPlanActivity as opened from TreatmentActivity's add button, with the drug list loaded. */
    private static DrugPlanActivity openNewPlan(TreatmentActivity treatment) throws Exception {
        // In TreatmentActivity the toolbar's check area is the add button.
        click(treatment.findViewById(R.id.rl_check_toolbar));
        DrugPlanActivity plan = Robolectric.buildActivity(DrugPlanActivity.class, shadowOf(treatment).getNextStartedActivity()).setup().get();
        // rl_loading is hidden once the drug list has loaded, so the drug picker has rows.
        Session.waitFor(() -> plan.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        return plan;
    }

    /** The row of the named drug in the drug picker. */
    private static View drugRow(Dialog drugs, String drug) {
        ViewGroup rows = drugs.findViewById(R.id.ll_service_drugplan_druglist);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_drugname);
            // Rows without a name view are skipped; the name must match exactly.
            if (name != null && drug.equals(name.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        // A missing drug fails the test at once rather than clicking a wrong row.
        throw new AssertionError("no row for " + drug);
    }

    /** Opens the picker of a form row, picks the item and confirms. */
    private static void pick(DrugPlanActivity plan, int row, int wheel, int item) {
        click(plan.findViewById(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(wheel)).pickItem(item);
        click(dialog.findViewById(R.id.tv_ad_confirm));
    }

    /** A plan stored as the app's own submit call stores it. */
    private void seed(String drugId, String name, String standard, String frequency, String noteTime) throws Exception {
        Map<String, String> use = new HashMap<>();
        // Form fields of a single list entry, index 0, as the submit call sends them.
        use.put("drugUseList[0].drugID", drugId);
        use.put("drugUseList[0].drugName", name);
        use.put("drugUseList[0].isEmergencyDrug", "0");
        use.put("drugUseList[0].standardName", standard);
        use.put("drugUseList[0].frequency", frequency);
        HttpApi api = RetrofitService.createRetrofitService(HttpApi.class);
        // The code "1" is success. The plan is stored for the signed-in holder with the given note
        // time.
        assertEquals("1", api.submitDrugPlay(account.holderId, noteTime, "enable", use).execute().body().getCode());
    }

    private List<DrugAlertBean> plans() {
        List<DrugAlertBean> plans = new ArrayList<>();
        // The stub server keeps plans in groups; the tests count plans regardless of grouping.
        for (List<DrugAlertBean> group : server.drugs.plansOf(account.holderId)) {
            plans.addAll(group);
        }
        return plans;
    }

    /** A tap; then the main looper runs, which lets ButterKnife take the next tap. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
