package com.fenribex.healthyplatform.device;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.Session;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.ui.AddDetectActivity;
import com.fenribex.healthyplatform.ui.DeviceMsgActivity;
import com.fenribex.healthyplatform.utils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.AccountApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bound device's details and unbinding it (J15, J16); choosing the measurement tabs (J9). */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

    private StubServer server;
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onUnbind(MessageEvent.UnBindDevice event) {
        events.add(event);
    }

    @Subscribe
    public void onTypes(MessageEvent.DeviceTypeEvent event) {
        events.add(event.deviceType);
    }

    @Before
    public void setUp() throws Exception {
        server = Session.startServer();
        EventBusUtils.register(this);
    }

    @After
    public void tearDown() {
        EventBusUtils.unregister(this);
        server.stop();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheBoundDeviceAndUnbindsIt() throws Exception {
        AccountApi.Account account = Session.signIn(server, "13800030001");
        account.imei = "B000000000002";
        server.device.devices.get("B000000000002").holderId = account.holderId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceMsgActivity.class).putExtra("imei", "B000000000002");
        DeviceMsgActivity activity = Robolectric.buildActivity(DeviceMsgActivity.class, intent).setup().get();
        Session.waitFor(() -> activity.findViewById(R.id.ll_content_imeiMsg).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.findViewById(R.id.rl_loading).getVisibility());
        assertEquals("B1 蓝牙峰流速仪", text(activity, R.id.tv_model));
        assertEquals("2017-03-01", text(activity, R.id.tv_date));
        assertEquals("B000000000002", text(activity, R.id.tv_bindid));
        assertEquals("89860000000000000002", text(activity, R.id.tv_simid));
        assertEquals("20170401至20190331", text(activity, R.id.tv_deadline));
        assertEquals("正常", text(activity, R.id.tv_usagestate));
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_qrcode)).getDrawable());

        click(activity.findViewById(R.id.rl_unbind));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.deviceMsg_unbind_device_prompt), ((TextView) confirm.findViewById(R.id.tv_tips)).getText().toString());
        click(confirm.findViewById(R.id.btn_ensure));
        Session.waitFor(activity::isFinishing);

        assertEquals("", account.imei);
        assertEquals(0, server.device.devices.get("B000000000002").holderId);
        assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(events.get(0) instanceof MessageEvent.UnBindDevice);
    }

    @Test
    public void chosenTabsAreKeptAndTheLastOneCannotBeSwitchedOff() throws Exception {
        Session.signIn(server, "13800030002");
        ActivityController<AddDetectActivity> controller = Robolectric.buildActivity(AddDetectActivity.class).setup();
        AddDetectActivity activity = controller.get();
        CheckBox spirometer = (CheckBox) activity.findViewById(R.id.cb_spirometer_fenribex_detect);
        CheckBox oximeter = (CheckBox) activity.findViewById(R.id.cb_oximeter_detect);
        assertTrue(spirometer.isChecked());
        assertEquals(activity.getString(R.string.detect_enable), spirometer.getText().toString());
        assertFalse(oximeter.isChecked());

        click(oximeter);
        click(spirometer);
        assertFalse(spirometer.isChecked());
        assertEquals(activity.getString(R.string.detect_disable), spirometer.getText().toString());
        click(oximeter);
        assertTrue(oximeter.isChecked());
        assertEquals(activity.getString(R.string.detect_none_prompt), ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList(2), events.get(0));

        AddDetectActivity again = Robolectric.buildActivity(AddDetectActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.cb_oximeter_detect)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cb_spirometer_fenribex_detect)).isChecked());
    }
}
