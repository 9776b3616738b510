package com.fenribex.healthyplatform.forum;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.Session;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.ui.CommunityFragment;
import com.fenribex.healthyplatform.ui.ForumDetailsActivity;
import com.fenribex.healthyplatform.ui.MainActivity;
import com.fenribex.healthyplatform.ui.MyForumActivity;
import com.fenribex.healthyplatform.ui.PublishForumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.AccountApi;
import stubserver.ForumApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forum's jobs from their screens: my posts, a post with its replies and pictures, reply, delete and report. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    private StubServer server;
    private AccountApi.Account me;
    private AccountApi.Account other;
    private HttpApi api;

    @Before
    public void setUp() throws Exception {
        server = Session.startServer();
        // The other member is only created, not signed in. The app acts as "me" throughout.
        other = server.accounts.create("13800008102", "123456", "邻居");
        me = Session.signIn(server, "13800008101");
        api = RetrofitService.createRetrofitService(HttpApi.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A post as a member publishes it (with pictures of the given widths), through HttpApi. */
    private ForumApi.Post publish(AccountApi.Account author, String content, int... pictureWidths) throws Exception {
        // unique file names: the image cache outlives each test's server
        if (pictureWidths.length == 0) {
            assertEquals("1", api.publishForumWithoutPic(author.id, content).execute().body().getCode());
        } else {
            Map<String, RequestBody> parts = new HashMap<>();
            for (int i = 0; i < pictureWidths.length; i++) {
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                // A blank JPEG with the given width and a height of 20. The tests tell pictures
                // apart by these sizes.
                ImageIO.write(new BufferedImage(pictureWidths[i], 20, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
                // The part key carries the file name into the Content-Disposition header. The
                // index in forumImages[i] matches the count sent below.
                parts.put("forumImages[" + i + "].file\";filename=\"p" + System.nanoTime() + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), jpeg.toByteArray()));
            }
            assertEquals("1", api.publishForum2(author.id, content, pictureWidths.length, parts).execute().body().getCode());
        }
        // The server keeps the newest post at index 0, which the list tests also rely on.
        return server.forum.posts.get(0);
    }

    private ForumDetailsActivity openDetails(ForumApi.Post post) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumDetailsActivity.class);
        intent.putExtra("consultationId", Integer.valueOf(post.id));
        intent.putExtra("creatMemberId", Integer.valueOf(post.authorId));
        ForumDetailsActivity activity = Robolectric.buildActivity(ForumDetailsActivity.class, intent).setup().get();
        // rl_content becomes visible only once the post has loaded.
        Session.waitFor(() -> activity.findViewById(R.id.rl_content).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView replies(ForumDetailsActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.rv_comments_forumdetails);
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browseTheCommunityPagedWithPictures() throws Exception {
        // Ten posts plus one more make 11, so a page of 10 leaves one row for the second page.
        for (int i = 1; i <= 10; i++) {
            publish(other, "社区里的第" + i + "个帖子，内容多于十个字");
        }
        publish(me, "最新的帖子带一张图片", 60);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Session.waitFor(() -> main.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        Fragment community = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            community = fragment instanceof CommunityFragment ? fragment : community;
        }
        View page = community.getView();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_fourmList);
        Session.waitFor(() -> page.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        // Only the first page of 10 is loaded at first.
        assertEquals(10, countRows(list));

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("最新的帖子带一张图片", ((TextView) first.findViewById(R.id.tv_comments)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_image).getVisibility());
        // With one picture, the second slot keeps its space but hides (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, first.findViewById(R.id.iv_image2).getVisibility());
        first.findViewById(R.id.iv_image1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView big = (ImageView) dialog.findViewById(R.id.iv_pic);
        Session.waitFor(() -> big.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) big.getDrawable()).getBitmap().getHeight() == 20);
        big.performClick();
        // A tap on the enlarged picture closes its dialog.
        assertFalse(dialog.isShowing());

        // The first scroll turns load-more on; the second, to the footer at 10, asks for page two.
        list.smoothScrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        list.smoothScrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Session.waitFor(() -> countRows(list) == 11);
        // Back to the top so position 0 has a view holder to tap.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ForumDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(server.forum.posts.get(0).id, details.getIntExtra("consultationId", -1));
        // One tap must start exactly one activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        page.findViewById(R.id.rl_publishForum_community).performClick();
        assertEquals(PublishForumActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myPostsArePagedAndOpenTheirDetails() throws Exception {
        // Another member's post must not appear among my posts.
        publish(other, "别人的帖子，不在我的帖子里");
        for (int i = 1; i <= 11; i++) {
            publish(me, "我的第" + i + "个帖子，内容多于十个字");
        }
        MyForumActivity activity = Robolectric.buildActivity(MyForumActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_fourmList);
        Session.waitFor(() -> activity.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        assertEquals(10, countRows(list));

        // the first scroll turns load-more on; scrolling on to the footer asks for the next page
        list.smoothScrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        list.smoothScrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Session.waitFor(() -> countRows(list) == 11);
        // Settling and counting again shows the second page was added once, not twice.
        Session.settle();
        assertEquals(11, countRows(list));
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(server.forum.posts.get(0).id, details.getIntExtra("consultationId", -1));
        // The author id is passed on for the details screen to use.
        assertEquals(me.id, details.getIntExtra("creatMemberId", -1));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    private static int countRows(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    @Test
    public void readAPostWithItsRepliesAndSeeAPictureEnlarged() throws Exception {
        ForumApi.Post post = publish(other, "化验单上这几项偏高要紧吗？", 40, 50);
        assertEquals("1", api.submitComments(post.id, "多喝水，注意复查", "MEMBER", other.id).execute().body().getCode());

        ForumDetailsActivity activity = openDetails(post);
        assertEquals("化验单上这几项偏高要紧吗？", text(activity, R.id.tv_comments));
        assertEquals("邻居", text(activity, R.id.tv_name));
        // Opening the post counts one view.
        assertEquals("1", text(activity, R.id.btn_pageview));
        assertEquals("1", text(activity, R.id.btn_comments));
        assertEquals(1, replies(activity).getAdapter().getItemCount());
        // With only two pictures, the "more pictures" area stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_imagemore).getVisibility());

        // The second picture is the one 50 wide.
        activity.findViewById(R.id.iv_image2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView big = (ImageView) dialog.findViewById(R.id.iv_pic);
        Session.waitFor(() -> big.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) big.getDrawable()).getBitmap().getWidth() == 50);
        big.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void replyThenDeleteMyReply() throws Exception {
        ForumApi.Post post = publish(other, "哮喘患者可以跑步吗？想听听大家的经验");
        ForumDetailsActivity activity = openDetails(post);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_nocomments).getVisibility());

        ((EditText) activity.findViewById(R.id.et_replycontent)).setText("可以，先热身，随身带药");
        activity.findViewById(R.id.btn_reply).performClick();
        Session.waitFor(() -> replies(activity).getAdapter().getItemCount() == 1);
        assertEquals("1", text(activity, R.id.btn_comments));
        // The input is cleared after a successful reply.
        assertEquals("", text(activity, R.id.et_replycontent));
        assertEquals(1, post.replies.size());
        // Lets the screen's reload after the reply finish before the tap.
        Session.settle();

        // one tap on my reply opens one question, even after the screen has loaded twice
        replies(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.community_forumDetails_dialog_delete_reply), ((TextView) ask.findViewById(R.id.tv_tips)).getText().toString());
        // Only one dialog may be showing, so the tap fired a single listener.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        click(ask, R.id.btn_ensure);
        Session.waitFor(() -> activity.findViewById(R.id.tv_nocomments).getVisibility() == View.VISIBLE);
        assertTrue(post.replies.isEmpty());
    }

    @Test
    public void deleteMyOwnPost() throws Exception {
        ForumApi.Post post = publish(me, "血压早晚差别很大正常吗？");
        ForumDetailsActivity activity = openDetails(post);

        activity.findViewById(R.id.rl_check_toolbar).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // On one's own post the report entry is hidden and delete is offered.
        assertEquals(View.GONE, menu.findViewById(R.id.rl_modifymsg).getVisibility());
        menu.findViewById(R.id.rl_delete).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btn_ensure);
        Session.waitFor(activity::isFinishing);
        assertTrue(server.forum.posts.isEmpty());
    }

    @Test
    public void reportAnothersPostAndReply() throws Exception {
        ForumApi.Post post = publish(other, "推荐一个降压药，效果很好，加我详聊");
        api.submitComments(post.id, "加我加我，便宜出售", "MEMBER", other.id).execute();
        ForumDetailsActivity activity = openDetails(post);

        activity.findViewById(R.id.rl_check_toolbar).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // On another's post delete is hidden and report is offered.
        assertEquals(View.GONE, menu.findViewById(R.id.rl_delete).getVisibility());
        menu.findViewById(R.id.rl_modifymsg).performClick();
        // Picks a report reason in the dialog; the server records it as type 2 against the post.
        click(ShadowDialog.getLatestDialog(), R.id.tv_ad);
        Session.waitFor(() -> server.forum.reports.size() == 1);
        assertEquals(post.id, server.forum.reports.get(0).postId);
        assertEquals(2, server.forum.reports.get(0).type);
        assertEquals(me.id, server.forum.reports.get(0).reporterId);

        // Tapping another's reply asks first, then offers reasons. A reply report carries the
        // reply id, with postId 0.
        replies(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btn_ensure);
        click(ShadowDialog.getLatestDialog(), R.id.tv_sex);
        Session.waitFor(() -> server.forum.reports.size() == 2);
        assertEquals(post.replies.get(0).id, server.forum.reports.get(1).replyId);
        assertEquals(0, server.forum.reports.get(1).postId);
        assertEquals(3, server.forum.reports.get(1).type);
        Session.settle();
        // The toast appears only after the report call has returned.
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyTheAuthorMayDeleteAndTheCountsFollowTheReplies() throws Exception {
        ForumApi.Post post = publish(other, "这是别人的帖子，我不能删除");
        api.submitComments(post.id, "第一条回复", "MEMBER", other.id).execute();
        api.submitComments(post.id, "第二条回复", "MEMBER", me.id).execute();

        // Members may not delete another member's post.
        assertNotEquals("1", api.deleteForum(me.id, post.id).execute().body().getCode());
        // naming the author does not help: the server goes by the signed-in member
        assertNotEquals("1", api.deleteForum(other.id, post.id).execute().body().getCode());
        // Replies are stored newest first, so index 1 is the other member's reply and index 0 is
        // mine.
        assertNotEquals("1", api.deleteForumReply(me.id, post.replies.get(1).id).execute().body().getCode());
        assertEquals(1, server.forum.posts.size());

        // The list's reply count follows each added and deleted reply.
        assertEquals("2", api.getCommunityList(1, 10).execute().body().getObject().get(0).getReplyCount());
        assertEquals("1", api.deleteForumReply(me.id, post.replies.get(0).id).execute().body().getCode());
        assertEquals("1", api.getCommunityList(1, 10).execute().body().getObject().get(0).getReplyCount());
        // isReply stays "0" while only member replies exist, and turns "1" once a DOCTOR replies.
        assertEquals("0", api.getCommunityList(1, 10).execute().body().getObject().get(0).getIsReply());
        api.submitComments(post.id, "建议到医院复查", "DOCTOR", 1).execute();
        assertEquals("1", api.getCommunityList(1, 10).execute().body().getObject().get(0).getIsReply());
    }
}
