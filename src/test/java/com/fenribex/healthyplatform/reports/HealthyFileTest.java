/*
 * Covers the health file screen and the personal details screen against the stub server, each test
 * signing in with its own number. The first test seeds a lung function reading directly and a drug
 * plan through the app's own Retrofit HttpApi. It then checks the file's figures and the screens
 * its sections open. Robolectric only records started intents, so the edit test builds
 * ChangeInfoActivity itself from the intent PersonalMsgActivity started. It reads the results back
 * from the Account object that signIn returned. The last test confirms a gender on a wheel dialog
 * and feeds a picked image back to upload it.
 */
package com.fenribex.healthyplatform.reports;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.Session;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.ui.ChangeInfoActivity;
import com.fenribex.healthyplatform.ui.HealthyFileActivity;
import com.fenribex.healthyplatform.ui.PersonalMsgActivity;
import com.fenribex.healthyplatform.ui.TreatmentActivity;
import com.fenribex.healthyplatform.utils.PreferencesUtils;
import com.wx.wheelview.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import stubserver.AccountApi;
import stubserver.ReadingsApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The health file, and viewing and editing the personal details (nickname, holder's name, gender, avatar). */
@RunWith(RobolectricTestRunner.class)
public class HealthyFileTest {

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

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void healthFileShowsProfileLatestLungTestAgainstPredictedAndDrugPlan() throws Exception {
        account = Session.signIn(server, "13800000611");
        // PEF is an int, while FEV1 and FVC are strings with two decimals.
        ReadingsApi.Reading test = new ReadingsApi.Reading();
        test.holderId = account.holderId;
        test.type = ReadingsApi.LUNG_FUNCTION;
        test.detectedDate = "2017-06-01 08:00:00";
        test.pef = 400;
        test.fev1 = "2.50";
        test.fvc = "3.20";
        server.readings.add(test);
        // Indexed form keys describe the first drug entry: drug ID 3 taken with frequency 2.
        Map<String, String> plan = new HashMap<>();
        plan.put("drugUseList[0].drugID", "3");
        plan.put("drugUseList[0].frequency", "2");
        // execute() is synchronous, so the plan is stored before the file screen opens.
        RetrofitService.createRetrofitService(HttpApi.class)
                .submitDrugPlay(account.holderId, "2017-06-01 08:00:00", "1", plan).execute();

        HealthyFileActivity file = Robolectric.buildActivity(HealthyFileActivity.class).setup().get();
        // The content block turns visible once loading is done.
        Session.waitFor(() -> file.findViewById(R.id.ll_content_healthyFile).getVisibility() == View.VISIBLE);
        assertEquals(account.holderName, text(file, R.id.tv_baseMsg_name));
        assertEquals("男", text(file, R.id.tv_baseMsg_gender));
        assertEquals("170", text(file, R.id.tv_baseMsg_height));
        assertEquals("400", text(file, R.id.tv_sign_pef));
        assertEquals("500", text(file, R.id.tv_sign_bestpef));
        // 400 against the shown best of 500 gives 400 / 500 × 100 = 80.0.
        assertEquals("80.0", text(file, R.id.tv_sign_pefpercent));
        // FVC against the predicted FVC (not FEV1 / FVC)
        float predictedFvc = Float.parseFloat(text(file, R.id.tv_sign_bestfvc));
        // FVC 3.20 L becomes 320 and is divided by the predicted FVC, so a predicted value of 4.0
        // would give 80. The tolerance is 0.01.
        assertEquals(320 / predictedFvc, Float.parseFloat(text(file, R.id.tv_sign_fvcpercent)), 0.01);
        LinearLayout drugs = (LinearLayout) file.findViewById(R.id.ll_healthyfile_drugrecords);
        // One drug plan entry gives one row.
        assertEquals(1, drugs.getChildCount());
        assertEquals("布地奈德气雾剂", ((TextView) drugs.getChildAt(0).findViewById(R.id.btn_drugname_drugrecord_healthyfile_me)).getText().toString());
        assertEquals("一天2次", ((TextView) drugs.getChildAt(0).findViewById(R.id.tv_frequency_drugrecord_healthyfile_me)).getText().toString());

        file.findViewById(R.id.ll_healthyfile_baseMsg).performClick();
        assertEquals(PersonalMsgActivity.class.getName(), shadowOf(file).getNextStartedActivity().getComponent().getClassName());
        Session.settle();
        file.findViewById(R.id.ll_healthyfile_drugrecords).performClick();
        assertEquals(TreatmentActivity.class.getName(), shadowOf(file).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nicknameAndHolderNameAreEditedThroughChangeInfo() throws Exception {
        account = Session.signIn(server, "13800000612");
        PersonalMsgActivity personal = Robolectric.buildActivity(PersonalMsgActivity.class).setup().get();
        // Waits for the holder name before reading all three fields.
        Session.waitFor(() -> text(personal, R.id.tv_name_personalmsg).length() > 0);
        assertEquals(account.nickName, text(personal, R.id.tv_nickname_personalmsg));
        assertEquals(account.mobile, text(personal, R.id.tv_mobile_personalmsg));
        assertEquals(account.holderName, text(personal, R.id.tv_name_personalmsg));

        personal.findViewById(R.id.rl_nickname_personalmsg).performClick();
        Intent nick = shadowOf(personal).getNextStartedActivity();
        // Type 1 edits the nickname.
        assertEquals(1, nick.getIntExtra("type", -1));
        ChangeInfoActivity change = Robolectric.buildActivity(ChangeInfoActivity.class, nick).setup().get();
        assertEquals(account.nickName, ((EditText) change.findViewById(R.id.et_change)).getText().toString());
        ((EditText) change.findViewById(R.id.et_change)).setText("九个字的昵称太长了");
        // A nine-character nickname is refused with the too-long toast.
        change.findViewById(R.id.rl_check_toolbar).performClick();
        assertEquals(change.getString(R.string.modifyMsg_length_long), ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.et_change)).setText(" 小明 ");
        Session.settle();
        // The surrounding spaces are trimmed before saving, and the two-character name is
        // accepted.
        change.findViewById(R.id.rl_check_toolbar).performClick();
        Session.waitFor(change::isFinishing);
        // The server updated the same Account object that signIn returned.
        assertEquals("小明", account.nickName);
        Session.waitFor(() -> text(personal, R.id.tv_nickname_personalmsg).equals("小明"));

        personal.findViewById(R.id.rl_name_personalmsg).performClick();
        Intent name = shadowOf(personal).getNextStartedActivity();
        // Type 2 edits the holder's name.
        assertEquals(2, name.getIntExtra("type", -1));
        change = Robolectric.buildActivity(ChangeInfoActivity.class, name).setup().get();
        ((EditText) change.findViewById(R.id.et_change)).setText("王小明");
        change.findViewById(R.id.rl_check_toolbar).performClick();
        Session.waitFor(change::isFinishing);
        assertEquals("王小明", account.holderName);
        Session.waitFor(() -> text(personal, R.id.tv_name_personalmsg).equals("王小明"));
    }

    @Test
    public void genderIsPickedAndTheAvatarUploaded() throws Exception {
        account = Session.signIn(server, "13800000613");
        PersonalMsgActivity personal = Robolectric.buildActivity(PersonalMsgActivity.class).setup().get();
        // The gender starts as the male label.
        Session.waitFor(() -> text(personal, R.id.tv_gender_personalmsg).equals("男"));

        personal.findViewById(R.id.rl_gender_personalmsg).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheel_single_wheelView_dialog)).pickItem(1);
        // Confirming wheel item 1 saves the female label and sets the account's gender to
        // "female".
        dialog.findViewById(R.id.tv_ad_confirm).performClick();
        Session.waitFor(() -> text(personal, R.id.tv_gender_personalmsg).equals("女"));
        assertEquals("female", account.gender);
        // Confirming also dismisses the dialog.
        assertTrue(!dialog.isShowing());

        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Registers bytes for the content URI so the app can open the picked image.
        shadowOf(personal.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        personal.findViewById(R.id.rl_avatar_personalmsg).performClick();
        Intent pick = shadowOf(personal).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Sends the URI back as the result of the pick intent, the way a gallery would.
        shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // The upload is done once the avatar points under the server's files/ path.
        Session.waitFor(() -> account.avatar.startsWith(server.baseUrl() + "files/"));
        // The new avatar URL is saved in preferences under the key "avator", spelled as it is.
        assertEquals(account.avatar, PreferencesUtils.getPreferences(personal).getString("avator"));
    }
}
