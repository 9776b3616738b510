/*
 * Robolectric tests that drive the bind screens against a stub server running in this JVM. They
 * check three things: the server's account and device records, the toasts and the next activity
 * started, and the BindDevice events received through EventBus. Each test signs in a fresh account
 * under its own mobile number, builds the screen, then triggers a click or a camera result. It
 * then runs the main looper until the screen finishes or the expected toast appears.
 */
package com.fenribex.healthyplatform.device;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.Session;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.ui.BindAnnouncementsActivity;
import com.fenribex.healthyplatform.ui.BindDeviceActivity;
import com.fenribex.healthyplatform.ui.BindHelpActivity;
import com.fenribex.healthyplatform.ui.InputImeiActivity;
import com.fenribex.healthyplatform.ui.PersonalMsgActivity;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.AccountApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a meter by its scanned code (J5) and by its typed IMEI (J6), then the announcement (J7) and help (J8) pages. */
@RunWith(RobolectricTestRunner.class)
public class BindDeviceTest {

    /**
     * A fresh server is started for each test. Session.startServer also clears EventBus's default
     * instance, so setUp registers only after starting it.
     */
    private StubServer server;
    /**
     * The imei of every BindDevice event this test received, read only once the screen has been
     * destroyed.
     */
    private final List<String> bound = new ArrayList<>();

    @Subscribe
    public void onBind(MessageEvent.BindDevice event) {
        bound.add(event.imei);
    }

    @Before
    public void setUp() throws Exception {
        server = Session.startServer();
        EventBusUtils.register(this);
    }

    @After
    public void tearDown() {
        // Unregistering stops this test instance from collecting events posted during later tests.
        EventBusUtils.unregister(this);
        server.stop();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // idle runs whatever the click posted to the main looper, so the next assertion can see
        // the started activity or the toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scans, as the camera screen would answer: result_type 1 with the decoded text, or 2. */
    private static void scan(BindDeviceActivity activity, int type, String text) {
        click(activity, R.id.btn_binddevice_scan);
        // The scan button must start the capture screen for a result. The fake result is then
        // delivered against that same intent, which is how Robolectric matches it to the request.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("result_type", type).putExtra("result_string", text));
    }

    @Test
    public void scannedCodeBindsTheMeterAndAnnouncesIt() throws Exception {
        AccountApi.Account account = Session.signIn(server, "13800020001");
        ActivityController<BindDeviceActivity> controller = Robolectric.buildActivity(BindDeviceActivity.class).setup();
        BindDeviceActivity activity = controller.get();
        assertEquals(activity.getString(R.string.me_homePage_intelligent),
                ((TextView) activity.findViewById(R.id.tv_title_toolbar)).getText().toString());

        // Result type 1 with text is a successful decode. waitFor covers the server round trip and
        // the finish that follows success.
        scan(activity, 1, "B000000000003");
        Session.waitFor(activity::isFinishing);

        // account is the stub server's own record, so its fields show what the server actually
        // stored.
        assertEquals("B000000000003", account.imei);
        assertEquals(account.holderId, server.device.devices.get("B000000000003").holderId);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        Intent announce = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindAnnouncementsActivity.class.getName(), announce.getComponent().getClassName());
        assertEquals("B000000000003", announce.getStringExtra("imei"));
        // bound is read after the full pause, stop and destroy sequence, so any event posted
        // during teardown is counted too.
        controller.pause().stop().destroy();
        assertEquals("B000000000003", bound.get(0));
    }

    @Test
    public void unreadableOrTakenCodeBindsNothing() throws Exception {
        AccountApi.Account other = Session.signIn(server, "13800020002");
        // Assigns this meter to another account first, so the second scan hits a meter that is
        // already bound.
        server.device.devices.get("B000000000004").holderId = other.holderId;
        other.imei = "B000000000004";
        // Signing in a second account overwrites the stored keys, so the screen acts as this
        // account.
        AccountApi.Account account = Session.signIn(server, "13800020003");
        ActivityController<BindDeviceActivity> controller = Robolectric.buildActivity(BindDeviceActivity.class).setup();

        // Result type 2 is a failed decode. Its toast is checked straight away, with no waiting,
        // because no request is made.
        scan(controller.get(), 2, null);
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());

        scan(controller.get(), 1, "B000000000004");
        Session.waitFor(() -> "该设备已被其他用户绑定".equals(ShadowToast.getTextOfLatestToast()));
        // The account still has an empty imei, which shows the refused bind changed nothing on the
        // server.
        assertEquals("", account.imei);
        controller.pause().stop().destroy();
        assertTrue(bound.isEmpty());
    }

    @Test
    public void typedImeiBindsTheMeterAndAnnouncesIt() throws Exception {
        AccountApi.Account account = Session.signIn(server, "13800020004");
        ActivityController<InputImeiActivity> controller = Robolectric.buildActivity(InputImeiActivity.class).setup();
        InputImeiActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_content_inputImei)).setText(" B000000000001 ");
        // The field holds the imei with spaces on both sides. The stored value has none, so the
        // test expects the screen to trim the input before sending it.
        click(activity, R.id.rl_check_toolbar);
        Session.waitFor(activity::isFinishing);

        assertEquals("B000000000001", account.imei);
        Intent announce = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindAnnouncementsActivity.class.getName(), announce.getComponent().getClassName());
        assertEquals("B000000000001", announce.getStringExtra("imei"));
        controller.pause().stop().destroy();
        assertEquals("B000000000001", bound.get(0));
    }

    @Test
    public void emptyOrUnknownImeiIsRefusedAndPostsNoBinding() throws Exception {
        Session.signIn(server, "13800020005");
        ActivityController<InputImeiActivity> controller = Robolectric.buildActivity(InputImeiActivity.class).setup();
        InputImeiActivity activity = controller.get();
        // The field is still empty here. The prompt is checked without waiting, so the empty check
        // must run before any request is made.
        click(activity, R.id.rl_check_toolbar);
        assertEquals(activity.getString(R.string.inputImei_none_prompt), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_content_inputImei)).setText("B999999999999");
        click(activity, R.id.rl_check_toolbar);
        // An unknown imei does reach the server and is refused there, which is why this step
        // waits.
        Session.waitFor(() -> "设备号不存在".equals(ShadowToast.getTextOfLatestToast()));
        controller.pause().stop().destroy();
        assertTrue(bound.isEmpty());
    }

    @Test
    public void announcementLeadsToProfileAndHelpWhichDialsTheHotline() throws Exception {
        Session.signIn(server, "13800020006");
        // The announcement screen reads the imei from this extra and puts it into its hint text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindAnnouncementsActivity.class).putExtra("imei", "B000000000001");
        BindAnnouncementsActivity announce = Robolectric.buildActivity(BindAnnouncementsActivity.class, intent).setup().get();
        assertEquals("请按照以下提示完成设备B000000000001的绑定流程",
                ((TextView) announce.findViewById(R.id.tv_binddevice_hint_announcements)).getText().toString());

        click(announce, R.id.tv_binddevice_completeMsg);
        assertEquals(PersonalMsgActivity.class.getName(), shadowOf(announce).getNextStartedActivity().getComponent().getClassName());
        click(announce, R.id.tv_binddevice_bindfailed);
        assertEquals(BindHelpActivity.class.getName(), shadowOf(announce).getNextStartedActivity().getComponent().getClassName());

        // The help screen is built on its own here. The final checks expect both it and the
        // announcement screen to be finishing after the rebind click.
        BindHelpActivity help = Robolectric.buildActivity(BindHelpActivity.class).setup().get();
        click(help, R.id.btn_helpbinddevice_call);
        Intent call = shadowOf(help).getNextStartedActivity();
        // ACTION_DIAL only fills in the dialler and needs no call permission; the user places the
        // call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals(Uri.parse("tel:4000000000"), call.getData());
        click(help, R.id.btn_helpbinddevice_rebind);
        assertTrue(announce.isFinishing());
        assertTrue(help.isFinishing());
    }
}
