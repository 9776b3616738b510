/*
 * Runs the peak-flow meter flow against StubServer with BLEService and a Meter object acting as
 * the device. setUp switches on Robolectric's Bluetooth LE feature and adapter so the service can
 * scan. Meter plays the device side through advertise, accept, sendFirstMatch, measure and send,
 * while its fields such as profile, grades, received, version, firmware and updateFailed record
 * what the app answered. The helpers must run in the order bindAndMatch, startService, connect,
 * match: the page starts the service, the service scans and fetches the holder's profile, and only
 * then can a meter be accepted and matched. Members bound in an earlier session are prepared by
 * boundBefore and reopened through LaunchTest.launch instead.
 */
package com.fenribex.healthyplatform.device;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dlazaro66.wheelindicatorview.WheelIndicatorView;
import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.Session;
import com.fenribex.healthyplatform.base.HealthyApplication;
import com.fenribex.healthyplatform.bluetooth.BLEService;
import com.fenribex.healthyplatform.start.LaunchTest;
import com.fenribex.healthyplatform.ui.InputImeiActivity;
import com.fenribex.healthyplatform.ui.MainActivity;
import com.fenribex.healthyplatform.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import meter.Meter;
import stubserver.AccountApi;
import stubserver.DeviceApi;
import stubserver.ReadingsApi;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Bluetooth peak-flow meter (J10-J14): bound by its typed IMEI while the lung-function card is
 * shown, found and connected, matched with the holder's profile, a measurement uploaded, graded
 * and shown, and a newer firmware sent package by package. The meter is the stand-in in
 * stubs/server/meter, linked through Robolectric's Bluetooth shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class MeterTest {

    private StubServer server;
    private ActivityController<MainActivity> host;
    /**
     * Built from the intent the page started, either in startService or directly by a test;
     * destroyed in tearDown only if one was built.
     */
    private ServiceController<BLEService> service;

    @Before
    public void setUp() throws Exception {
        server = Session.startServer();
        // Without the LE feature and an enabled adapter, no scan callback would be registered and
        // startService's wait could never end.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        if (host != null) {
            host.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
        server.stop();
    }

    private static void waitLong(BooleanSupplier condition) throws InterruptedException {
        // A 20-second limit, used for the firmware transfer, which runs many packages in a row.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            // Idling the main looper on each pass lets UI work posted by the service run while the
            // loop waits.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private String state() {
        // Text of the Bluetooth state button, which the helpers use to follow connecting,
        // matching, transfer and update.
        return ((TextView) host.get().findViewById(R.id.btn_ble_state_none_lungFunction)).getText().toString();
    }

    /** Card shown, meter bound by its typed IMEI, then found, connected and matched. */
    private Meter bindAndMatch(AccountApi.Account account, Meter meter) throws Exception {
        host = LungFunctionCardTest.host();
        // The IMEI screen is built directly with no extras, as if opened from the card's bind
        // entry.
        ActivityController<InputImeiActivity> input = Robolectric.buildActivity(InputImeiActivity.class).setup();
        ((EditText) input.get().findViewById(R.id.et_content_inputImei)).setText(meter.imei);
        // The toolbar check submits the typed IMEI; the screen finishes only once the binding has
        // gone through.
        input.get().findViewById(R.id.rl_check_toolbar).performClick();
        Session.waitFor(input.get()::isFinishing);
        input.pause().stop().destroy();

        // Binding makes the page start BLEService, so the service can only be taken up after the
        // IMEI screen has finished.
        startService();
        Session.settle();
        // the user looks at another home page and comes back, so the lung-function page's view is made again
        TabLayout tabs = (TabLayout) host.get().findViewById(R.id.tabl_title_indexfragment);
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The rebuilt page hides the bind entry, which shows it now knows a meter is bound.
        assertEquals(View.GONE, host.get().findViewById(R.id.btn_detectEntry_none_lungFunction).getVisibility());

        // A second meter with another IMEI and address advertises first; matching must still pick
        // only the bound IMEI.
        Meter stranger = new Meter("B000000000009", "00:11:22:33:44:99", "B1.05");
        stranger.advertise();
        match(meter);
        // The stranger was never asked to connect, so the scan filters by IMEI and does not take
        // the first device it sees.
        assertFalse(stranger.asked());
        return meter;
    }

    /** The Bluetooth service the lung-function page started, run until it scans and the page has the profile. */
    private void startService() throws Exception {
        // Takes the intent the page used to start the service and checks it names BLEService
        // before running it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BLEService.class.getName(), started.getComponent().getClassName());
        // startCommand with flags 0 and start id 1, as the system delivers a first start.
        service = Robolectric.buildService(BLEService.class, started).create().startCommand(0, 1);
        // Scanning has begun and the holder's profile has been fetched exactly once, so a meter
        // can now be matched.
        Session.waitFor(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty()
                && server.device.profilesSent == 1);
    }

    /** The scanning page finds the meter and connects it. */
    private void connect(Meter meter) throws Exception {
        meter.advertise();
        // The app asks the meter to connect once it has seen the advertisement; accept completes
        // the connection.
        Session.waitFor(meter::asked);
        meter.accept();
        Session.waitFor(() -> "已匹配".equals(state()));
        // No scan callback remains once a meter is connected, so scanning has stopped.
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
    }

    /** The scanning page finds the meter, connects and matches it. */
    private void match(Meter meter) throws Exception {
        connect(meter);
        // The first-match packet is answered with the holder's profile, which Meter records in
        // profile.
        meter.sendFirstMatch();
        Session.waitFor(() -> meter.profile != null);
        assertEquals("已连接", state());
    }

    @Test
    public void measurementOnTheMeterIsGradedUploadedAndShown() throws Exception {
        AccountApi.Account account = Session.signIn(server, "13800040001");
        Meter meter = bindAndMatch(account, new Meter("B000000000001", "00:11:22:33:44:01", "B1.06"));

        String[] profile = meter.profile;
        // The profile answer has 21 fields: the tag at index 0 and the meter's IMEI at index 2.
        assertEquals(21, profile.length);
        assertEquals("#db_sk_b1_ip", profile[0]);
        assertEquals("B000000000001", profile[2]);
        // Index 7 follows the member's PEF; the restart test sets it to 460 and reads 460 at this
        // index.
        assertEquals("500", profile[7]);
        assertEquals("male", profile[13]);
        assertEquals("170", profile[15]);
        // Index 17 is 0 for this meter on B1.06, while the B1.05 meter in the firmware test gets 1
        // and is then updated.
        assertEquals("0", profile[17]);

        meter.measure("2017-06-01 08:30:00", 350, "2.00", "3.80");
        // The page shows the new PEF only after the upload, so this wait also covers the server
        // call.
        Session.waitFor(() -> "350".equals(((TextView) host.get().findViewById(R.id.tv_pefValue_lungFunction)).getText().toString()));

        // The grades the app sent back to the meter for this measurement.
        assertArrayEquals(new String[]{"1", "2", "2"}, meter.grades);
        List<ReadingsApi.Reading> stored = server.readings.list(account.holderId, ReadingsApi.LUNG_FUNCTION, null, null, false);
        assertEquals(1, stored.size());
        assertEquals("2017-06-01 08:30:00", stored.get(0).detectedDate);
        // The stored reading carries the meter's IMEI as deviceNo and the date from the meter's
        // packet.
        assertEquals("B000000000001", stored.get(0).deviceNo);
        assertEquals("2.00", stored.get(0).fev1);
        assertEquals("上传成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // a report packet short of fields is neither uploaded with the last values nor answered
        int answers = meter.received.size();
        // A report packet with only nine values after the tag.
        meter.send("#db_sk_report_info_b1", "1", meter.imei, meter.version, "1", "24", "1", "1", "2017-06-02 08:30:00", "male");
        Session.settle();
        assertEquals(1, server.readings.list(account.holderId, ReadingsApi.LUNG_FUNCTION, null, null, false).size());
        assertEquals(answers, meter.received.size());
        // The state button reports a failed transfer instead of keeping the last success.
        assertEquals("传输失败", state());
    }

    /** A member whose meter was bound in an earlier session: the server and the keys the app stored know its IMEI. */
    private AccountApi.Account boundBefore(String mobile) {
        AccountApi.Account account = Session.signIn(server, mobile);
        // The account's PEF and IMEI on the server, and the device's holder link, stand for a
        // binding made in an earlier session.
        account.pef = "460";
        account.imei = "B000000000001";
        server.device.devices.get(account.imei).holderId = account.holderId;
        PreferencesUtils sp = PreferencesUtils.getPreferences(HealthyApplication.appContext);
        // The stored IMEI and isReLogin make the launcher go straight to the main screen with the
        // meter already known, so no IMEI is typed.
        sp.setString("imei", account.imei);
        sp.setBool("isReLogin", true);
        return account;
    }

    @Test
    public void boundMeterConnectsAfterARestartAndGradesAsTheCard() throws Exception {
        AccountApi.Account account = boundBefore("13800040003");
        // Opened through the launcher so the route a restarted app takes is checked, not a direct
        // start.
        host = LungFunctionCardTest.host(LaunchTest.launch());
        startService();
        Meter meter = new Meter(account.imei, "00:11:22:33:44:01", "B1.06");
        match(meter);
        // The profile carries the account's PEF of 460 set in boundBefore.
        assertEquals("460", meter.profile[7]);

        TextView pef = host.get().findViewById(R.id.tv_pefValue_lungFunction);
        WheelIndicatorView wheel = host.get().findViewById(R.id.indicator_lungFunction);
        // 330 of 460 is 71.7 percent and the wheel shows 71, so the fill is cut down to a whole
        // percent rather than rounded; the app sends grade 1 and colours the value yellow.
        meter.measure("2017-06-01 08:30:00", 330, "2.00", "3.80");
        Session.waitFor(() -> "330".equals(pef.getText().toString()));
        assertEquals("1", meter.grades[0]);
        assertEquals(host.get().getResources().getColor(R.color.yellow_tipsline), pef.getCurrentTextColor());
        assertEquals(71, wheel.getFilledPercent());

        // 420 of 460 is 91.3 percent, so the wheel shows 91, the grade is 0 and the value takes
        // the main colour.
        meter.measure("2017-06-02 08:30:00", 420, "2.10", "3.90");
        Session.waitFor(() -> "420".equals(pef.getText().toString()));
        assertEquals("0", meter.grades[0]);
        assertEquals(host.get().getResources().getColor(R.color.main), pef.getCurrentTextColor());
        assertEquals(91, wheel.getFilledPercent());
        // Both measurements were uploaded for the holder.
        assertEquals(2, server.readings.list(account.holderId, ReadingsApi.LUNG_FUNCTION, null, null, false).size());
    }

    @Test
    public void aFirstMatchBeforeTheProfileHasComeIsLeftUnanswered() throws Exception {
        AccountApi.Account account = boundBefore("13800040004");
        // The holder-info route now answers with a failure, so the service never gets a profile to
        // send.
        server.route("auth2api/bluetooth/bluetooth_holder_info.json", req -> StubServer.fail("健康个体不存在"));
        host = LungFunctionCardTest.host(LaunchTest.launch());
        // The service is started without startService, whose wait needs a profile to have been
        // sent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        service = Robolectric.buildService(BLEService.class, started).create().startCommand(0, 1);
        Session.waitFor(() -> ShadowToast.showedToast("健康个体不存在"));

        Meter meter = new Meter(account.imei, "00:11:22:33:44:01", "B1.06");
        // The meter is still found and connected; only the match step depends on the profile.
        connect(meter);
        meter.sendFirstMatch();
        Session.settle();
        // With no profile, the first-match packet gets no answer and the app reports that the
        // server could not be reached.
        assertNull(meter.profile);
        assertEquals("连接服务器失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerFirmwareIsSentPackageByPackage() throws Exception {
        AccountApi.Account account = Session.signIn(server, "13800040002");
        Meter meter = bindAndMatch(account, new Meter("B000000000003", "00:11:22:33:44:03", "B1.05"));

        assertEquals("1", meter.profile[17]);
        // Ends when the meter reports the new version or an update failure, whichever comes first,
        // within 20 seconds.
        waitLong(() -> "B1.06".equals(meter.version) || meter.updateFailed);
        assertFalse(meter.updateFailed);
        // The server's release for the B1 line, turned into the uppercase hex string the meter
        // collects.
        DeviceApi.Firmware release = server.device.firmware.get("B1");
        StringBuilder hex = new StringBuilder();
        for (byte b : server.device.image(release)) {
            // Masking keeps each byte in 0 to 255 before formatting, so a byte of -1 becomes 255
            // and is written as FF, always two digits.
            hex.append(String.format("%02X", b & 0xFF));
        }
        // The meter must have received the whole image in order, with no package missing or
        // repeated.
        assertEquals(hex.toString(), meter.firmware.toString());
        // The state button ends on update success once the transfer is done.
        waitLong(() -> "更新成功".equals(state()));
    }
}
