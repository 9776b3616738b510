package com.fenribex.healthyplatform.device;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.Session;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.ui.AddDetectActivity;
import com.fenribex.healthyplatform.ui.DeviceMsgActivity;
import com.fenribex.healthyplatform.ui.MainActivity;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.fenribex.healthyplatform.utils.PreferencesUtils;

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
import java.util.List;

import stubserver.AccountApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bound device's details and unbinding it (J15, J16); choosing the measurement tabs the home tab shows (J9). */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

    private StubServer server;
    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test.
     */
    private final List<Object> events = new ArrayList<>();
    private ActivityController<MainActivity> main;

    @Subscribe
    public void onUnbind(MessageEvent.UnBindDevice event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = Session.startServer();
        // Undone first in tearDown. EventBus keeps registered subscribers, so a left-over instance
        // would go on collecting events from later tests.
        EventBusUtils.register(this);
    }

    @After
    public void tearDown() {
        EventBusUtils.unregister(this);
        // Only the tab test sets main; the device test never builds the main screen.
        if (main != null) {
            main.pause().stop().destroy();
        }
        server.stop();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        // Runs the work the click queued on the main looper, so its effects are visible to the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheBoundDeviceAndUnbindsIt() throws Exception {
        AccountApi.Account account = Session.signIn(server, "13800030001");
        account.imei = "B000000000002";
        // The stub server's device record has to name the same holder as the account, or the
        // screen would not treat the meter as bound.
        server.device.devices.get("B000000000002").holderId = account.holderId;
        // as the main screen stores the holder's device at start
        PreferencesUtils.getPreferences(RuntimeEnvironment.getApplication()).setString("imei", "B000000000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceMsgActivity.class).putExtra("imei", "B000000000002");
        DeviceMsgActivity activity = Robolectric.buildActivity(DeviceMsgActivity.class, intent).setup().get();
        // The details come back from the stub server asynchronously, so the test polls until the
        // content panel is shown.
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
        // Confirming starts the unbind request. The screen finishes only after the answer, which
        // is why the test waits for isFinishing.
        click(confirm.findViewById(R.id.btn_ensure));
        Session.waitFor(activity::isFinishing);

        // Unbinding clears the binding in all three places: the account's IMEI, the stored "imei"
        // key, and the device's holder on the server (back to 0).
        assertEquals("", account.imei);
        assertEquals("", PreferencesUtils.getPreferences(activity).getString("imei"));
        assertEquals(0, server.device.devices.get("B000000000002").holderId);
        assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
        // get(0) throws if nothing was posted, so this also proves that an event arrived.
        assertTrue(events.get(0) instanceof MessageEvent.UnBindDevice);
    }

    @Test
    public void chosenTabsAreKeptAndShownOnTheHomeTab() throws Exception {
        Session.signIn(server, "13800030002");
        main = LungFunctionCardTest.host();
        // The detect index entry opens the chooser; Robolectric only records the intent, so the
        // activity is built from it next.
        click(main.get().findViewById(R.id.tv_detect_index));
        Intent toDetect = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(AddDetectActivity.class.getName(), toDetect.getComponent().getClassName());
        ActivityController<AddDetectActivity> controller = Robolectric.buildActivity(AddDetectActivity.class, toDetect).setup();
        AddDetectActivity activity = controller.get();
        CheckBox spirometer = (CheckBox) activity.findViewById(R.id.cb_spirometer_fenribex_detect);
        CheckBox oximeter = (CheckBox) activity.findViewById(R.id.cb_oximeter_detect);
        // A new member starts with the spirometer tab on and the oximeter off.
        assertTrue(spirometer.isChecked());
        assertEquals(activity.getString(R.string.detect_enable), spirometer.getText().toString());
        assertFalse(oximeter.isChecked());

        // The oximeter is turned on before the spirometer is cleared, so one box stays checked
        // throughout. The third tap then tries to clear the last checked box and is refused with a
        // toast.
        click(oximeter);
        click(spirometer);
        assertFalse(spirometer.isChecked());
        assertEquals(activity.getString(R.string.detect_disable), spirometer.getText().toString());
        click(oximeter);
        assertTrue(oximeter.isChecked());
        assertEquals(activity.getString(R.string.detect_none_prompt), ShadowToast.getTextOfLatestToast());
        // The home tab is inspected only after the chooser has been paused, stopped and destroyed
        // and the queued work has run.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // the home tab now shows the blood-oxygen page alone
        TabLayout tabs = (TabLayout) main.get().findViewById(R.id.tabl_title_indexfragment);
        assertEquals(1, tabs.getTabCount());
        assertEquals(main.get().getString(R.string.index_bloodoxygen_title), tabs.getTabAt(0).getText().toString());
        assertTrue(main.get().findViewById(R.id.bChart_bloodOxygen_index).isShown());

        // Built without the intent, so the choices seen here can only come from stored state, not
        // from extras.
        ActivityController<AddDetectActivity> twice = Robolectric.buildActivity(AddDetectActivity.class).setup();
        AddDetectActivity again = twice.get();
        assertTrue(((CheckBox) again.findViewById(R.id.cb_oximeter_detect)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cb_spirometer_fenribex_detect)).isChecked());
        // oxygen and lung function shown: a new blood-oxygen reading selects the oxygen page
        click(again.findViewById(R.id.cb_spirometer_fenribex_detect));
        // The chooser is closed before the event is posted, so the home tab already holds both
        // pages when the reading arrives.
        twice.pause().stop().destroy();
        EventBusUtils.post(new MessageEvent.SubmitData(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tabs.getTabCount());
        assertEquals(0, ((ViewPager) main.get().findViewById(R.id.vp_content_indexfragment)).getCurrentItem());
    }
}
