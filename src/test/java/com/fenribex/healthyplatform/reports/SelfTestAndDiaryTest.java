/*
 * Drives the self-test and asthma diary screens in Robolectric against a stub server that is
 * started fresh for each test. The two self-test tests use the answer helper, which opens the test
 * menu, follows its started intent into the question screen, answers one question at a time and
 * submits. The tests then read the score, level and advice from the latest dialog and check the
 * category of the result stored on the server. The diary test first submits with nothing picked
 * and expects the unanswered toast. It then answers all five items, adds a remark, submits, reads
 * the record back through the app's Retrofit client for today's date, and reopens the screen to
 * see the saved picks and remark again.
 */
package com.fenribex.healthyplatform.reports;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.Session;
import com.fenribex.healthyplatform.bean.RecordAnswersBean;
import com.fenribex.healthyplatform.bean.RecordBean;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.ui.AsthmaRecordActivity;
import com.fenribex.healthyplatform.ui.HealthyTestActivity;
import com.fenribex.healthyplatform.ui.QusetionsHealthyTestActivity;
import com.fenribex.healthyplatform.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.AccountApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing and answering a self-test and its score and level; filling in and submitting today's diary. */
@RunWith(RobolectricTestRunner.class)
public class SelfTestAndDiaryTest {

    private StubServer server;
    /**
     * Set by signIn in each test; its holderId is used to query stored results.
     */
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
    public void actAnsweredInFullScoresTwentyFiveAndIsStored() throws Exception {
        account = Session.signIn(server, "13800000621");
        // Picks are option positions, not scores. Five questions at position 4 total 25, i.e. 5
        // points each.
        QusetionsHealthyTestActivity test = answer(R.id.rl_act_healthytest, new int[]{4, 4, 4, 4, 4});
        assertEquals(test.getString(R.string.service_healthyTest_act), ((TextView) test.findViewById(R.id.tv_title_toolbar)).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("25", ((TextView) dialog.findViewById(R.id.tv_count_score_healthyTest)).getText().toString());
        assertEquals("哮喘完全控制", ((TextView) dialog.findViewById(R.id.tv_tips_score_healthyTest)).getText().toString());
        assertEquals(test.getString(R.string.service_healthyTest_act_good), ((TextView) dialog.findViewById(R.id.tv_tip_content_score_healthyTest)).getText().toString());
        // Exactly one stored result after one submission, with category "act" matching the chosen
        // menu row.
        assertEquals(1, server.reports.testResults(account.holderId).size());
        assertEquals("act", server.reports.testResults(account.holderId).get(0).getCategory());
    }

    /** C-ACT: the chosen options' scores add up (child items 0-3, parent items 5-0); 20 is the lowest controlled score. */
    @Test
    public void cactScoreAndLevel() throws Exception {
        account = Session.signIn(server, "13800000622");
        // options 4,4,4,4 + 3,3,4 give 3+3+3+3 + 3+3+2 = 20
        QusetionsHealthyTestActivity test = answer(R.id.rl_cact_healthytest, new int[]{3, 3, 3, 3, 2, 2, 3});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("20", ((TextView) dialog.findViewById(R.id.tv_count_score_healthyTest)).getText().toString());
        assertEquals("哮喘良好控制", ((TextView) dialog.findViewById(R.id.tv_tips_score_healthyTest)).getText().toString());
        assertEquals(test.getString(R.string.service_healthyTest_cact_normal), ((TextView) dialog.findViewById(R.id.tv_tip_content_score_healthyTest)).getText().toString());
        // The category follows the menu row opened, so the C-ACT row stores "cact".
        assertEquals("cact", server.reports.testResults(account.holderId).get(0).getCategory());
    }

    /** Opens the self-test from its menu row, picks the option at each position in turn and submits; the score dialog is then the latest. */
    private static QusetionsHealthyTestActivity answer(int row, int[] picks) throws Exception {
        HealthyTestActivity menu = Robolectric.buildActivity(HealthyTestActivity.class).setup().get();
        menu.findViewById(row).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        QusetionsHealthyTestActivity test = Robolectric.buildActivity(QusetionsHealthyTestActivity.class, intent).setup().get();
        ViewGroup content = (ViewGroup) test.findViewById(R.id.ll_content_questions_healthTest);
        // Questions are shown one at a time: the content holds a single question view, which is
        // replaced after each pick.
        Session.waitFor(() -> content.getChildCount() == 1);
        for (int question = 1; question <= picks.length; question++) {
            TextView title = (TextView) content.findViewById(R.id.tv_question);
            // Question numbers start at 1 with the "、" separator, which confirms that the view has
            // moved on to the expected question.
            assertTrue(title.getText().toString().startsWith(question + "、"));
            // The submit button stays hidden until the last question is answered.
            assertEquals(View.GONE, test.findViewById(R.id.rl_check_toolbar).getVisibility());
            RadioGroup options = (RadioGroup) content.findViewById(R.id.rg_rd);
            // picks is 0-based while question counts from 1, so picks[question - 1] is this
            // question's option position.
            options.getChildAt(picks[question - 1]).performClick();
            // 300 ms of idle time lets the delayed switch to the next question run before the next
            // loop.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertEquals(View.VISIBLE, test.findViewById(R.id.rl_check_toolbar).getVisibility());
        test.findViewById(R.id.rl_check_toolbar).performClick();
        // Waits until the latest dialog has the score view, since a dialog without it is not the
        // result.
        Session.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_count_score_healthyTest) != null);
        return test;
    }

    @Test
    public void todaysDiaryIsAnsweredSubmittedAndShownAgain() throws Exception {
        account = Session.signIn(server, "13800000623");
        AsthmaRecordActivity diary = Robolectric.buildActivity(AsthmaRecordActivity.class).setup().get();
        ViewGroup items = (ViewGroup) diary.findViewById(R.id.ll_items_asthmarecord);
        // The five diary items load asynchronously.
        Session.waitFor(() -> items.getChildCount() == 5);
        diary.findViewById(R.id.rl_check_toolbar).performClick();
        // A submission with nothing picked only shows the unanswered toast.
        assertEquals(diary.getString(R.string.asthmaRecord_unanswered), ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < items.getChildCount(); i++) {
            RadioGroup options = (RadioGroup) items.getChildAt(i).findViewById(R.id.rg_options_asthmarecord);
            // The first item takes option 1 and the others option 0, so the first item's stored
            // answer and its reopened state can be told apart from the rest.
            options.getChildAt(i == 0 ? 1 : 0).performClick();
        }
        ((TextView) diary.findViewById(R.id.et_remark_asthmarecord)).setText("夜里咳嗽");
        diary.findViewById(R.id.rl_check_toolbar).performClick();
        // The activity finishes only after a successful submission, so waiting for isFinishing
        // also waits for the server reply.
        Session.waitFor(diary::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Synchronous execute through the app's own client reads today's record the way the app
        // fetches it.
        RecordBean stored = RetrofitService.createRetrofitService(HttpApi.class)
                .getDiaryRecord(account.holderId, DateUtils.getCurrentDateYMD()).execute().body().getObject();
        assertEquals("夜里咳嗽", stored.getRemark());
        assertEquals("day1-2", ((RecordAnswersBean) stored.getPatientLogItems().get(0).getPatientLogItemAnswers().get(0)).getAnswerOptionsId());

        // A fresh activity must load the stored diary, showing the first item's option 1 checked
        // and the remark restored.
        AsthmaRecordActivity again = Robolectric.buildActivity(AsthmaRecordActivity.class).setup().get();
        ViewGroup shown = (ViewGroup) again.findViewById(R.id.ll_items_asthmarecord);
        Session.waitFor(() -> shown.getChildCount() == 5);
        RadioGroup first = (RadioGroup) shown.getChildAt(0).findViewById(R.id.rg_options_asthmarecord);
        assertTrue(((RadioButton) first.getChildAt(1)).isChecked());
        assertEquals("夜里咳嗽", ((TextView) again.findViewById(R.id.et_remark_asthmarecord)).getText().toString());
    }
}
