/*
 * Drives PublishForumActivity under Robolectric against a stub server, which setUp starts and
 * signs one account into and tearDown stops. The text test checks that a too-short body is refused
 * with a toast and nothing is sent. It then checks that a body padded with spaces is stored
 * trimmed and credited to the signed-in account. The picture test puts seven JPEG files behind a
 * fake media-store provider and picks them in SelectPhotoActivity, which keeps only six. It then
 * removes one tile, publishes, and downloads the first uploaded image back from the server to
 * check its bytes.
 */
package com.fenribex.healthyplatform.forum;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.Session;
import com.fenribex.healthyplatform.photo.SelectPhotoActivity;
import com.fenribex.healthyplatform.ui.PublishForumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.AccountApi;
import stubserver.ForumApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a post from PublishForumActivity, without and with pictures picked from the device's images. */
@RunWith(RobolectricTestRunner.class)
public class PublishForumTest {

    /** The device's media store: lists the image files the test puts in. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static, so the provider instance that Robolectric builds and the test method that fills
         * the list share it; each query returns every path added so far, in insertion order.
         */
        static final List<String> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only the DATA column is offered, whatever projection, selection or sort order is
            // asked for, and each row carries one absolute file path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String file : files) {
                cursor.addRow(new Object[]{file});
            }
            return cursor;
        }

        /**
         * The remaining provider methods do nothing: no MIME type, no inserted row, and zero rows
         * changed.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private StubServer server;
    private AccountApi.Account me;

    @Before
    public void setUp() throws Exception {
        server = Session.startServer();
        // The account is kept so that the published post's authorId can be compared with its id.
        me = Session.signIn(server, "13800008001");
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so each server started in setUp is stopped.
        server.stop();
    }

    @Test
    public void publishTextPost() throws Exception {
        PublishForumActivity activity = Robolectric.buildActivity(PublishForumActivity.class).setup().get();
        EditText content = (EditText) activity.findViewById(R.id.et_content);

        // A body this short is refused on the publish click with the limit toast, and no post may
        // reach the server, because the later check expects exactly one post.
        content.setText("太短了");
        activity.findViewById(R.id.rl_check_toolbar).performClick();
        assertEquals(activity.getString(R.string.publicForum_limit_prompt), ShadowToast.getTextOfLatestToast());
        // Runs what the refused click posted to the main looper before the second attempt begins.
        shadowOf(Looper.getMainLooper()).idle();

        // Leading and trailing spaces are added on purpose: the stored content checked below has
        // them trimmed.
        content.setText("  最近早上起来总是咳嗽，需要做肺功能检查吗？  ");
        activity.findViewById(R.id.rl_check_toolbar).performClick();
        // Publishing is asynchronous; waitFor polls until the activity finishes, which here marks
        // a completed publish.
        Session.waitFor(activity::isFinishing);

        assertEquals(1, server.forum.posts.size());
        ForumApi.Post post = server.forum.posts.get(0);
        assertEquals("最近早上起来总是咳嗽，需要做肺功能检查吗？", post.content);
        assertEquals(me.id, post.authorId);
        assertTrue(post.images.isEmpty());
    }

    @Test
    public void publishWithPicturesPickedFromTheDevice() throws Exception {
        // Seven images are written, one more than the picker accepts, with widths 40 to 46 so that
        // each file differs.
        File dir = RuntimeEnvironment.getTempDirectory().create("camera").toFile();
        for (int i = 0; i < 7; i++) {
            File file = new File(dir, "IMG_" + i + ".jpg");
            // Written as real JPEGs with ImageIO so that the bytes served back after upload can be
            // checked at the end.
            ImageIO.write(new BufferedImage(40 + i, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
            MediaStoreProvider.files.add(file.getAbsolutePath());
        }
        // Registered under the authority "media", which MediaStore URIs use, so image queries made
        // by the picker reach query above.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        PublishForumActivity publish = Robolectric.buildActivity(PublishForumActivity.class).setup().get();
        publish.findViewById(R.id.ibtn_photo).performClick();
        // Robolectric records the started intent instead of launching it, so the test replays that
        // intent into a new SelectPhotoActivity below.
        Intent pick = shadowOf(publish).getNextStartedActivity();
        assertEquals(SelectPhotoActivity.class.getName(), pick.getComponent().getClassName());

        SelectPhotoActivity picker = Robolectric.buildActivity(SelectPhotoActivity.class, pick).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.gv_photos_selectphoto);
        assertEquals(7, grid.getAdapter().getCount());
        for (int i = 0; i < 7; i++) {
            // All seven are clicked, but the seventh goes past the limit, so its toast is the
            // latest one and six stay selected.
            grid.performItemClick(null, i, i);
        }
        assertEquals(picker.getString(R.string.selectPhoto_limit), ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.rl_check_toolbar).performClick();
        assertTrue(picker.isFinishing());

        LinearLayout tiles = (LinearLayout) publish.findViewById(R.id.ll_showphotos_image);
        // The layout holds one child per picture plus one more, so six pictures give seven
        // children.
        assertEquals(6 + 1, tiles.getChildCount());
        assertEquals("6/6", ((TextView) publish.findViewById(R.id.tv_showphotos_photoscount)).getText().toString());

        // one picture taken off again before publishing
        tiles.getChildAt(0).findViewById(R.id.rl_pic_delete).performClick();
        assertEquals("5/6", ((TextView) publish.findViewById(R.id.tv_showphotos_photoscount)).getText().toString());

        ((EditText) publish.findViewById(R.id.et_content)).setText("附上几张检查报告的照片，请帮忙看看");
        publish.findViewById(R.id.rl_check_toolbar).performClick();
        Session.waitFor(publish::isFinishing);

        ForumApi.Post post = server.forum.posts.get(0);
        // Five pictures remain after the deletion, and each one was uploaded.
        assertEquals(5, post.images.size());
        String url = post.images.get(0).getLarge();
        // The URL is passed as the failure message; the picture is expected under the stub
        // server's files path.
        assertTrue(url, url.startsWith("http://127.0.0.1:8082/hmp/files/"));
        try (InputStream in = new URL(url).openStream()) {
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the server returns the JPEG file
            // itself.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }
}
