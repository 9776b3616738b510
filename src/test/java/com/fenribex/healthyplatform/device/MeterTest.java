package com.fenribex.healthyplatform.device;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.Session;
import com.fenribex.healthyplatform.bluetooth.BLEService;
import com.fenribex.healthyplatform.ui.InputImeiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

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
    private ActivityController<FragmentActivity> host;
    private ServiceController<BLEService> service;

    @Before
    public void setUp() throws Exception {
        server = Session.startServer();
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
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private String state() {
        return ((TextView) host.get().findViewById(R.id.btn_ble_state_none_lungFunction)).getText().toString();
    }

    /** Card shown, meter bound by its typed IMEI, then found, connected and matched. */
    private Meter bindAndMatch(AccountApi.Account account, Meter meter) throws Exception {
        host = LungFunctionCardTest.host(account);
        System.out.println("T1 " + System.currentTimeMillis());
        ActivityController<InputImeiActivity> input = Robolectric.buildActivity(InputImeiActivity.class).setup();
        System.out.println("T2 " + System.currentTimeMillis());
        ((EditText) input.get().findViewById(R.id.et_content_inputImei)).setText(meter.imei);
        System.out.println("T3 " + System.currentTimeMillis());
        input.get().findViewById(R.id.rl_check_toolbar).performClick();
        System.out.println("T4 " + System.currentTimeMillis());
        Session.waitFor(input.get()::isFinishing);
        System.out.println("T5 " + System.currentTimeMillis());
        input.pause().stop().destroy();
        System.out.println("T6 " + System.currentTimeMillis());

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        System.out.println("T7 " + System.currentTimeMillis());
        assertEquals(BLEService.class.getName(), started.getComponent().getClassName());
        System.out.println("T8 " + System.currentTimeMillis());
        service = Robolectric.buildService(BLEService.class, started).create().startCommand(0, 1);
        System.out.println("T9 " + System.currentTimeMillis());
        Session.waitFor(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty()
                && server.device.profilesSent == 1);
        Session.settle();
        System.out.println("T10 " + System.currentTimeMillis());

        Meter stranger = new Meter("B000000000009", "00:11:22:33:44:99", "B1.05");
        System.out.println("T11 " + System.currentTimeMillis());
        stranger.advertise();
        System.out.println("T12 " + System.currentTimeMillis());
        meter.advertise();
        System.out.println("T13 " + System.currentTimeMillis());
        Session.waitFor(meter::asked);
        System.out.println("T14 " + System.currentTimeMillis());
        assertFalse(stranger.asked());
        System.out.println("T15 " + System.currentTimeMillis());
        meter.accept();
        System.out.println("T16 " + System.currentTimeMillis());
        Session.waitFor(() -> "已匹配".equals(state()));
        System.out.println("T17 " + System.currentTimeMillis());
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
        System.out.println("T18 " + System.currentTimeMillis());

        meter.sendFirstMatch();
        System.out.println("T19 " + System.currentTimeMillis());
        Session.waitFor(() -> meter.profile != null);
        System.out.println("T20 " + System.currentTimeMillis());
        assertEquals("已连接", state());
        System.out.println("T21 " + System.currentTimeMillis());
        return meter;
    }

    @Test
    public void measurementOnTheMeterIsGradedUploadedAndShown() throws Exception {
        AccountApi.Account account = Session.signIn(server, "13800040001");
        System.out.println("T22 " + System.currentTimeMillis());
        Meter meter = bindAndMatch(account, new Meter("B000000000001", "00:11:22:33:44:01", "B1.06"));
        System.out.println("T23 " + System.currentTimeMillis());

        String[] profile = meter.profile;
        System.out.println("T24 " + System.currentTimeMillis());
        assertEquals(21, profile.length);
        System.out.println("T25 " + System.currentTimeMillis());
        assertEquals("#db_sk_b1_ip", profile[0]);
        System.out.println("T26 " + System.currentTimeMillis());
        assertEquals("B000000000001", profile[2]);
        System.out.println("T27 " + System.currentTimeMillis());
        assertEquals("500", profile[7]);
        System.out.println("T28 " + System.currentTimeMillis());
        assertEquals("male", profile[13]);
        System.out.println("T29 " + System.currentTimeMillis());
        assertEquals("170", profile[15]);
        System.out.println("T30 " + System.currentTimeMillis());
        assertEquals("0", profile[17]);
        System.out.println("T31 " + System.currentTimeMillis());

        meter.measure("2017-06-01 08:30:00", 350, "2.00", "3.80");
        System.out.println("T32 " + System.currentTimeMillis());
        Session.waitFor(() -> "350".equals(((TextView) host.get().findViewById(R.id.tv_pefValue_lungFunction)).getText().toString()));
        System.out.println("T33 " + System.currentTimeMillis());

        assertArrayEquals(new String[]{"1", "2", "2"}, meter.grades);
        System.out.println("T34 " + System.currentTimeMillis());
        List<ReadingsApi.Reading> stored = server.readings.list(account.holderId, ReadingsApi.LUNG_FUNCTION, null, null, false);
        System.out.println("T35 " + System.currentTimeMillis());
        assertEquals(1, stored.size());
        System.out.println("T36 " + System.currentTimeMillis());
        assertEquals("2017-06-01 08:30:00", stored.get(0).detectedDate);
        System.out.println("T37 " + System.currentTimeMillis());
        assertEquals("B000000000001", stored.get(0).deviceNo);
        System.out.println("T38 " + System.currentTimeMillis());
        assertEquals("2.00", stored.get(0).fev1);
        System.out.println("T39 " + System.currentTimeMillis());
        assertEquals("上传成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println("T40 " + System.currentTimeMillis());
    }

    @Test
    public void newerFirmwareIsSentPackageByPackage() throws Exception {
        AccountApi.Account account = Session.signIn(server, "13800040002");
        System.out.println("T41 " + System.currentTimeMillis());
        Meter meter = bindAndMatch(account, new Meter("B000000000003", "00:11:22:33:44:03", "B1.05"));
        System.out.println("T42 " + System.currentTimeMillis());

        assertEquals("1", meter.profile[17]);
        System.out.println("T43 " + System.currentTimeMillis());
        waitLong(() -> "B1.06".equals(meter.version) || meter.updateFailed);
        System.out.println("T44 " + System.currentTimeMillis());
        assertFalse(meter.updateFailed);
        System.out.println("T45 " + System.currentTimeMillis());
        DeviceApi.Firmware release = server.device.firmware.get("B1");
        System.out.println("T46 " + System.currentTimeMillis());
        StringBuilder hex = new StringBuilder();
        System.out.println("T47 " + System.currentTimeMillis());
        for (byte b : server.device.image(release)) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        assertEquals(hex.toString(), meter.firmware.toString());
        System.out.println("T48 " + System.currentTimeMillis());
        waitLong(() -> "更新成功".equals(state()));
        System.out.println("T49 " + System.currentTimeMillis());
    }
}
