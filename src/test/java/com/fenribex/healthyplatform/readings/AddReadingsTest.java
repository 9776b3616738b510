/*
 * Drives the add-reading screen under Robolectric against a stub server that is started for each
 * test. It fills the blood pressure, blood oxygen, lung function and heart rate forms and checks
 * what the server stored. The test instance registers on the event bus in setUp, so each
 * SubmitData event posted by a save is collected into submitted until tearDown unregisters it.
 * Each test signs in first, then opens the screen with an indexType extra, types into fields, taps
 * confirm and waits for the activity to finish before reading records back from the server.
 * Rejected input must show a toast and store nothing. The offline case swaps the JVM-wide
 * ProxySelector and restores it in a finally block.
 */
package com.fenribex.healthyplatform.readings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.Session;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.ui.AddDatasActivity;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.wx.wheelview.widget.WheelView;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import stubserver.AccountApi;
import stubserver.ReadingsApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recording a reading from AddDatasActivity's four forms against the stub server (J12-J17). */
@RunWith(RobolectricTestRunner.class)
public class AddReadingsTest {

    /**
     * Created fresh in setUp and stopped in tearDown, so no test sees another's readings.
     */
    private StubServer server;
    /**
     * Device types of the SubmitData events received, in arrival order. JUnit builds a new
     * instance for each test, so the list starts empty every time.
     */
    private final List<Integer> submitted = new ArrayList<>();

    /**
     * Only called while this instance is registered, between setUp and tearDown.
     */
    @Subscribe
    public void onSubmit(MessageEvent.SubmitData event) {
        submitted.add(event.deviceType);
    }

    @Before
    public void setUp() throws Exception {
        server = Session.startServer();
        EventBusUtils.register(this);
    }

    @After
    public void tearDown() {
        // Unregisters before the server stops, so this finished instance collects nothing posted
        // later.
        EventBusUtils.unregister(this);
        server.stop();
    }

    /**
     * The tests use indexType 1 for blood pressure, 2 for blood oxygen, 3 for lung function and 4
     * for heart rate. 1 shows pager page 0 and 3 shows page 2. setup() takes the activity through
     * create, start and resume, so its views are laid out on return.
     */
    private AddDatasActivity open(int indexType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDatasActivity.class).putExtra("indexType", indexType);
        return Robolectric.buildActivity(AddDatasActivity.class, intent).setup().get();
    }

    /**
     * Casts to TextView so the same helper serves EditText fields.
     */
    private static void type(AddDatasActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A tap; ButterKnife's debounce lets the next tap through once the main looper has run. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Compares item labels with equals, so "9" and "09" differ. It picks the first match. If no
     * label matches it throws an AssertionError naming the item, instead of leaving the wheel
     * where it was.
     */
    private static void pick(Dialog dialog, int wheelId, String item) {
        WheelView wheel = (WheelView) dialog.findViewById(wheelId);
        for (int i = 0; i < wheel.getWheelCount(); i++) {
            if (item.equals(wheel.getItemAtPosition(i))) {
                wheel.pickItem(i);
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    @Test
    public void bloodPressureWithPickedDateAndTimeIsStored() throws Exception {
        AccountApi.Account account = Session.signIn(server, "13800000401");
        AddDatasActivity activity = open(1);
        // indexType 1 lands on the first page of the pager.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.vp_content_addData)).getCurrentItem());
        TextView date = (TextView) activity.findViewById(R.id.tv_date_bloodPressure_addDatas);
        // The date field opens already filled with a ten-character date.
        assertEquals(10, date.getText().length());

        click(date);
        // getLatestDialog returns the dialog the tap just showed.
        Dialog dateDialog = ShadowDialog.getLatestDialog();
        // The month and day wheels use unpadded labels, while the hour and minute wheels below use
        // two digits.
        pick(dateDialog, R.id.wheel_month_wheelView_dialog, "3");
        pick(dateDialog, R.id.wheel_day_wheelView_dialog, "5");
        click(dateDialog.findViewById(R.id.tv_ad_confirm));
        click(activity.findViewById(R.id.tv_time_bloodPressure_addDatas));
        Dialog timeDialog = ShadowDialog.getLatestDialog();
        // The time wheel opens on the current hour with two digits, so 9 o'clock reads "09".
        assertEquals(String.format("%02d", Calendar.getInstance().get(Calendar.HOUR_OF_DAY)),
                ((WheelView) timeDialog.findViewById(R.id.wheel_hour_wheelView_dialog)).getSelectionItem());
        pick(timeDialog, R.id.wheel_hour_wheelView_dialog, "09");
        pick(timeDialog, R.id.wheel_minute_wheelView_dialog, "05");
        click(timeDialog.findViewById(R.id.tv_ad_confirm));

        type(activity, R.id.et_systolicPressure_bloodPressure_addDatas, "150");
        type(activity, R.id.et_diastolicPressure_bloodPressure_addDatas, "95");
        type(activity, R.id.et_heartRate_bloodPressure_addDatas, "72");
        click(activity.findViewById(R.id.btn_confirm_bloodPressure_addDatas));
        // The activity finishing is how this test knows the save round trip has completed.
        Session.waitFor(activity::isFinishing);

        List<ReadingsApi.Reading> stored = server.readings.list(account.holderId, ReadingsApi.BLOOD_PRESSURE, null, null, true);
        assertEquals(1, stored.size());
        // The year must be the current one because only month and day were picked. Seconds are
        // matched by \d\d because the picker sets only hours and minutes. The stored value is the
        // assertion message.
        assertTrue(stored.get(0).detectedDate, stored.get(0).detectedDate.matches(
                Calendar.getInstance().get(Calendar.YEAR) + "-03-05 09:05:\\d\\d"));
        // For blood pressure, hight holds systolic and low holds diastolic.
        assertEquals(150, stored.get(0).hight);
        assertEquals(95, stored.get(0).low);
        assertEquals(72, stored.get(0).heartRate);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The event's device type is 1, the same as the indexType the form was opened with.
        assertEquals(1, (int) submitted.get(0));
    }

    @Test
    public void oxygenLungAndHeartRateFormsStoreTheirReadings() throws Exception {
        AccountApi.Account account = Session.signIn(server, "13800000402");
        // The three forms are opened one after another, and each save finishes before the next
        // opens, so the events arrive in a fixed order.
        AddDatasActivity oxygen = open(2);
        type(oxygen, R.id.et_bloodOxygen_bloodOxygen_addDatas, "96");
        type(oxygen, R.id.et_heartRate_bloodOxygen_addDatas, "80");
        click(oxygen.findViewById(R.id.btn_confirm_bloodOxygen_addDatas));
        Session.waitFor(oxygen::isFinishing);

        AddDatasActivity lung = open(3);
        assertEquals(2, ((ViewPager) lung.findViewById(R.id.vp_content_addData)).getCurrentItem());
        type(lung, R.id.et_pefValue_lungFunction_addDatas, "420");
        type(lung, R.id.et_fev1Value_lungFunction_addDatas, "3.1");
        click(lung.findViewById(R.id.btn_confirm_lungFunction_addDatas));
        Session.waitFor(lung::isFinishing);

        AddDatasActivity heart = open(4);
        type(heart, R.id.et_heartRate_heartRate_addDatas, "110");
        click(heart.findViewById(R.id.btn_confirm_heartRate_addDatas));
        Session.waitFor(heart::isFinishing);

        ReadingsApi.Reading o = server.readings.list(account.holderId, ReadingsApi.BLOOD_OXYGEN, null, null, true).get(0);
        // The blood oxygen form reuses the same fields: saturation 96 goes to hight and heart rate
        // 80 goes to low.
        assertEquals(96, o.hight);
        assertEquals(80, o.low);
        ReadingsApi.Reading l = server.readings.list(account.holderId, ReadingsApi.LUNG_FUNCTION, null, null, true).get(0);
        assertEquals(420, l.pef);
        // FEV1 and FVC are stored as strings, and the FVC field that was left untyped comes back
        // as an empty string.
        assertEquals("3.1", l.fev1);
        assertEquals("", l.fvc);
        assertEquals(110, server.readings.list(account.holderId, ReadingsApi.HEART_RATE, null, null, true).get(0).heartRate);
        // One event per save, carrying 2, 3 and 4 to match the indexTypes opened.
        assertEquals("[2, 3, 4]", submitted.toString());
    }

    @Test
    public void formsRefuseBadInputAndReportNoNetwork() throws Exception {
        AccountApi.Account account = Session.signIn(server, "13800000403");
        AddDatasActivity activity = open(1);
        // Fields are checked in order, and the first failure is toasted while the activity stays
        // open: first an empty systolic, then the non-numeric "12a", then a valid systolic with an
        // empty diastolic.
        click(activity.findViewById(R.id.btn_confirm_bloodPressure_addDatas));
        assertEquals(activity.getString(R.string.addData_bloodPressure_systolicPressure_none), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_systolicPressure_bloodPressure_addDatas, "12a");
        click(activity.findViewById(R.id.btn_confirm_bloodPressure_addDatas));
        assertEquals(activity.getString(R.string.input_error_prompt_number), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_systolicPressure_bloodPressure_addDatas, "120");
        click(activity.findViewById(R.id.btn_confirm_bloodPressure_addDatas));
        assertEquals(activity.getString(R.string.addData_bloodPressure_diastolicPressure_none), ShadowToast.getTextOfLatestToast());

        AddDatasActivity oxygen = open(2);
        // A saturation of 101 gets the range message.
        type(oxygen, R.id.et_bloodOxygen_bloodOxygen_addDatas, "101");
        click(oxygen.findViewById(R.id.btn_confirm_bloodOxygen_addDatas));
        assertEquals(oxygen.getString(R.string.addData_bloodOxygen_bloodOxygen_range), ShadowToast.getTextOfLatestToast());

        AddDatasActivity lung = open(3);
        // A PEF of 9 is refused as illegal.
        type(lung, R.id.et_pefValue_lungFunction_addDatas, "9");
        click(lung.findViewById(R.id.btn_confirm_lungFunction_addDatas));
        assertEquals(lung.getString(R.string.addData_lungFunction_PEF_illegal), ShadowToast.getTextOfLatestToast());

        // None of the rejected forms reached the server.
        assertTrue(server.readings.list(account.holderId, ReadingsApi.BLOOD_PRESSURE, null, null, true).isEmpty());
        // no network: every connection goes to a proxy that is not there
        ProxySelector system = ProxySelector.getDefault();
        // The default selector is JVM-wide, and the app's requests pick up this replacement.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            // The failure is left to reach the app's request as an error; nothing is retried here.
            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            AddDatasActivity heart = open(4);
            type(heart, R.id.et_heartRate_heartRate_addDatas, "70");
            click(heart.findViewById(R.id.btn_confirm_heartRate_addDatas));
            // Waits for the disconnect toast, because a failed save never finishes the activity.
            Session.waitFor(() -> heart.getString(R.string.prompt_network_disconnect).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(heart.isFinishing());
        } finally {
            // Restored in finally, so a failing assertion cannot leave later tests offline.
            ProxySelector.setDefault(system);
        }
        assertTrue(server.readings.list(account.holderId, ReadingsApi.HEART_RATE, null, null, true).isEmpty());
        // Neither the rejected forms nor the failed save posted a SubmitData event.
        assertTrue(submitted.isEmpty());
    }
}
