/*
 * Robolectric tests, each run against a fresh stub server, for three kinds of screen. The message
 * screen shows the latest own post and an update offer once a newer version is published. The
 * system-message list shows self-test results newest first, or an empty hint. The relatives
 * screens invite by mobile, list the holder and relatives, and un-follow them one at a time. Data
 * is seeded through the Retrofit HttpApi or the server's own objects before the screens open.
 * laidOut forces a RecyclerView layout so its rows can be counted and read.
 */
package com.fenribex.healthyplatform.me;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.Session;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.ui.InviteFocusActivity;
import com.fenribex.healthyplatform.ui.MyForumActivity;
import com.fenribex.healthyplatform.ui.MyMessageActivity;
import com.fenribex.healthyplatform.ui.MyRelativeActivity;
import com.fenribex.healthyplatform.ui.SystemMsgActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubserver.AccountApi;
import stubserver.StubServer;

import static com.fenribex.healthyplatform.me.MePagesTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My messages (latest own post, update offer), the self-test results, and the holder's relatives: listed, invited, un-followed. */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndRelativesTest {

    /**
     * Started before each test and stopped after it, so posts, results and relatives never leak
     * between tests.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Session.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void myMessagesShowLatestPostAndOfferNewerVersion() throws Exception {
        AccountApi.Account account = Session.signIn(server, "13800001111");
        HttpApi api = RetrofitService.createRetrofitService(HttpApi.class);
        // Two posts are published before the screen opens; it must show the later one.
        api.publishForumWithoutPic(account.id, "第一帖").execute();
        api.publishForumWithoutPic(account.id, "最近的一帖").execute();
        MyMessageActivity screen = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        TextView content = (TextView) screen.findViewById(R.id.tv_content);
        Session.waitFor(() -> content.getText().length() > 0);
        // Runs the remaining queued work before the check, so the text is read after every reply
        // has been applied.
        Session.settle();
        assertEquals("最近的一帖", content.getText().toString());
        // The post has only just been published, so its time shows as the relative just-now label.
        assertEquals("刚刚", ((TextView) screen.findViewById(R.id.tv_reporttime)).getText().toString());
        // No newer version has been published yet, so the offer stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_updatemsg).getVisibility());

        // Publishes version 1.1 on the server; only a newly built screen is checked for the offer.
        server.me.publish(2, "1.1");
        MyMessageActivity again = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        View update = again.findViewById(R.id.layout_updatemsg);
        Session.waitFor(() -> update.getVisibility() == View.VISIBLE);
        // The offer text is the version placed between two string resources; the dialog must
        // repeat the same text.
        String offer = again.getString(R.string.community_myMessage_update_first) + "1.1" + again.getString(R.string.community_myMessage_update_last);
        assertEquals(offer, ((TextView) again.findViewById(R.id.tv_versionMsg_myMessage)).getText().toString());
        click(update);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(offer, ((TextView) dialog.findViewById(R.id.tv_tips)).getText().toString());
        // Confirming the dialog opens the store page for this package.
        click(dialog.findViewById(R.id.btn_ensure));
        Intent market = shadowOf(again).getNextStartedActivity();
        assertEquals("market://details?id=" + again.getPackageName(), market.getDataString());

        click(again.findViewById(R.id.layout_mypost));
        assertEquals(MyForumActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        click(again.findViewById(R.id.layout_systemmsg));
        assertEquals(SystemMsgActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void systemMessagesListSelfTestResultsNewestFirst() throws Exception {
        AccountApi.Account account = Session.signIn(server, "13800001112");
        SystemMsgActivity empty = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        Session.waitFor(() -> empty.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        // With no results, the list lays out a single child, and the empty hint shows the
        // empty-message text.
        assertEquals(1, laidOut((RecyclerView) empty.findViewById(R.id.rv_systemmsg)));
        assertEquals(empty.getString(R.string.empty_msg), ((TextView) empty.findViewById(R.id.tv_hint_emptyview)).getText().toString());

        HttpApi api = RetrofitService.createRetrofitService(HttpApi.class);
        // Two ACT submissions, all answers at option 5 and then at option 4. The scores 25 and 20
        // show up in reverse order, so the later one comes first.
        act(api, account, 5);
        act(api, account, 4);
        SystemMsgActivity screen = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_systemmsg);
        Session.waitFor(() -> laidOut(list) == 2);
        View newest = list.getChildAt(0);
        assertEquals("ACT" + screen.getString(R.string.test), text(newest, R.id.tv_mymessage_systemsg_result));
        assertEquals("20", text(newest, R.id.tv_mymessage_systemsg_testscore));
        assertEquals("哮喘良好控制", text(newest, R.id.tv_mymessage_systemsg_description));
        // The time label is the date part, the first ten characters, of the server's first stored
        // result.
        assertEquals(server.reports.testResults(account.holderId).get(0).getRecordDate().substring(0, 10), text(newest, R.id.tv_mymessage_systemsg_time));
        assertEquals("25", text(list.getChildAt(1), R.id.tv_mymessage_systemsg_testscore));
    }

    @Test
    public void relativesAreListedInvitedAndUnfollowed() throws Exception {
        // The relatives are created without signing in; the owner signs in last, so the session
        // belongs to the owner.
        AccountApi.Account son = server.accounts.create("13800001114", "123456", "儿子");
        AccountApi.Account daughter = server.accounts.create("13800001115", "123456", "女儿");
        AccountApi.Account owner = Session.signIn(server, "13800001113");
        // The owner's relation is set on the stub account; row 0 must show it as the bound label
        // plus its relation word.
        owner.relation = "2";

        InviteFocusActivity invite = Robolectric.buildActivity(InviteFocusActivity.class).setup().get();
        EditText mobile = (EditText) invite.findViewById(R.id.et_mobile_invitefocus);
        View send = invite.findViewById(R.id.btn_send_invitefocus);
        // With no mobile, the toast asks for one; a seven-digit number gives the format error; an
        // unregistered number reaches the server and shows its reply.
        click(send);
        assertEquals(invite.getString(R.string.me_invite_mobile_none), ShadowToast.getTextOfLatestToast());
        mobile.setText("1380000");
        click(send);
        assertEquals(invite.getString(R.string.me_invite_mobile_error), ShadowToast.getTextOfLatestToast());
        mobile.setText("13800001199");
        click(send);
        Session.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        for (AccountApi.Account relative : new AccountApi.Account[]{son, daughter}) {
            // A new screen for each relative, since a successful invite finishes the screen.
            invite = Robolectric.buildActivity(InviteFocusActivity.class).setup().get();
            ((EditText) invite.findViewById(R.id.et_mobile_invitefocus)).setText(relative.mobile);
            click(invite.findViewById(R.id.btn_send_invitefocus));
            Session.waitFor(invite::isFinishing);
            assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());
        }

        MyRelativeActivity screen = Robolectric.buildActivity(MyRelativeActivity.class).setup().get();
        click(screen.findViewById(R.id.rl_invitefocus));
        assertEquals(InviteFocusActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_myFocus);
        // Three rows: the owner first, then the two invited relatives.
        Session.waitFor(() -> laidOut(list) == 3);
        View admin = list.getChildAt(0);
        assertEquals(owner.nickName, text(admin, R.id.tv_name));
        assertEquals(screen.getString(R.string.myFocus_bound) + "父亲", text(admin, R.id.tv_relation));
        // The owner's row shows the manager label and has no un-follow button; relatives' rows
        // hide the label.
        assertEquals(View.VISIBLE, admin.findViewById(R.id.tv_manager).getVisibility());
        assertEquals(View.GONE, admin.findViewById(R.id.btn_cancelfocus).getVisibility());
        assertEquals("儿子", text(list.getChildAt(1), R.id.tv_name));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_manager).getVisibility());

        // each un-follow reloads the list; the next tap still sends one request
        for (int left = 2; left >= 1; left--) {
            // Clears the toast count, so the check below counts only this un-follow's toasts.
            ShadowToast.reset();
            // Always row 1, the first relative, because each un-follow reloads the list with one
            // row fewer.
            click(list.getChildAt(1).findViewById(R.id.btn_cancelfocus));
            final int rows = left;
            Session.waitFor(() -> laidOut(list) == rows);
            Session.settle();
            // Exactly one toast means the tap sent a single request.
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        }
        // After both un-follows the server keeps no followers for the holder.
        assertTrue(server.me.followersOf(owner.holderId).isEmpty());
    }

    /**
     * Answers all five ACT questions, act1 to act5, with the same option, sent as indexed
     * patientQuestionLst form fields; the server must reply with code 1.
     */
    private void act(HttpApi api, AccountApi.Account account, int option) throws Exception {
        Map<String, String> questions = new HashMap<>();
        Map<String, String> answers = new HashMap<>();
        for (int i = 0; i < 5; i++) {
            questions.put("patientQuestionLst[" + i + "].questionId", "act" + (i + 1));
            answers.put("patientQuestionLst[" + i + "].selectedAnswerOptionsId", "act" + (i + 1) + "-" + option);
        }
        assertEquals("1", api.getHealthyTestResult(account.holderId, questions, answers, "act").execute().body().getCode());
    }

    private static int laidOut(RecyclerView list) {
        // A RecyclerView adds child views only during layout, so it is measured and laid out at a
        // fixed 480 by 800 before counting. The count is the rows that fit, which covers the short
        // lists used here.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildCount();
    }

    /**
     * Reads the text of one TextView inside a list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
