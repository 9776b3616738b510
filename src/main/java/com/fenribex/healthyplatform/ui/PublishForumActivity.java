/*
 * Lets the user write a forum post, attach photos and submit both to the server. initData creates
 * the empty photo lists, and photo picks come back as a ForumImgArrays event. The event handler
 * turns each path into a thumbnail file and redraws the photo strip, badge and count. fileList and
 * mSelectPic are kept parallel by index, including when a photo's delete button removes one.
 * publishForum checks the network and text length, then sends the request with or without images;
 * on success it posts UpdateForum and closes. onDestroy unregisters from the event bus and empties
 * the thumbnail directory.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.photo.ImageLoader;
import com.fenribex.healthyplatform.photo.SelectPhotoActivity;
import com.fenribex.healthyplatform.utils.BitmapFilesUtils;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.fenribex.healthyplatform.utils.LogUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.StringUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.fenribex.healthyplatform.view.BadgeView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublishForumActivity extends BaseActivity {

    /**
     * These view fields are filled by the generated binder's bind and set back to null by its
     * unbinder.
     */
    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;
    @BindView(R.id.et_content)
    EditText content_publicForum_et;
    @BindView(R.id.fl_photo)
    FrameLayout photo_fl;
    @BindView(R.id.tv_showphotos_photoscount)
    TextView photoCount_publicForum_tv;
    @BindView(R.id.ll_showphotos_image)
    LinearLayout showImg_publicForum_ll;
    @BindView(R.id.rl_showphotos)
    RelativeLayout showphotos_rl;

    private BadgeView badgeView;
    /**
     * Read from sp in initData and sent as the poster's id with every publish call.
     */
    private int memberId;
    private InputMethodManager imm;
    /**
     * Thumbnail files to upload, in the same order as mSelectPic, so index i in one matches index
     * i in the other.
     */
    private List<File> fileList;
    /**
     * Paths of the chosen photos, passed to the picker to preselect them; setImageView replaces it
     * with the event's own list object.
     */
    private ArrayList<String> mSelectPic;
    private static Bitmap bitmap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views bound before the base class's onCreate runs, so the fields
        // are ready for anything it does.
        setContentView(R.layout.activity_publicforum);
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }


    /**
     * One handler for all four bound views, dispatched on the clicked view's id.
     */
    @OnClick({R.id.rl_back_toolbar, R.id.rl_check_toolbar, R.id.ibtn_photo, R.id.et_content})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_toolbar:
                onBackPressed();
                break;
            case R.id.rl_check_toolbar:
                publishForum();
                break;
            case R.id.ibtn_photo:
                // With no photos chosen, the photo button opens the picker; once photos exist it
                // only shows or hides the strip, for example visible becomes gone.
                if (mSelectPic.size() == 0) {
                    Intent intent = new Intent(PublishForumActivity.this, SelectPhotoActivity.class);
                    intent.putStringArrayListExtra("SelectPic", mSelectPic);
                    PublishForumActivity.this.startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                } else {
                    if (showphotos_rl.getVisibility() == View.VISIBLE) {
                        showphotos_rl.setVisibility(View.GONE);
                    } else {
                        showphotos_rl.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Tapping the text field hides the photo strip so it doesn't cover the text being
            // typed.
            case R.id.et_content:
                if (showphotos_rl.getVisibility() == View.VISIBLE) {
                    showphotos_rl.setVisibility(View.GONE);
                }
                break;
        }
    }


    private void publishForum() {
        // Checked before anything else, so an offline tap only shows a toast.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
            return;
        }
        String content = content_publicForum_et.getText().toString().trim();
        // The length test runs on trimmed text: "  short note " trims to "short note", 10
        // characters, and passes, while a 9-character text is refused.
        if (StringUtils.isEmpty(content) || content.length() < 10) {
            ToastUtils.toastShort(this, R.string.publicForum_limit_prompt);
            return;
        }
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        Map<String, String> photoList = new HashMap<>();
        for (int count=0; count<fileList.size();count++){
            // Keys are numbered from zero in fileList order: forumImages[0].file,
            // forumImages[1].file and so on.
            String key = "forumImages[" + String.valueOf(count) + "].file";
            photoList.put(key, String.valueOf(fileList.get(count)));
        }
        Map<String, RequestBody> photos = new HashMap<>();
        // Each thumbnail becomes an image/jpeg part whose key index matches the file's position in
        // fileList.
        for (int i = 0; i < fileList.size(); i++) {
            String key = "forumImages[" + String.valueOf(i) + "].file";
            // the part name also carries the file name of the multipart upload
            photos.put(key + "\";filename=\"" + fileList.get(i).getName(), RequestBody.create(MediaType.parse("image/jpeg"), fileList.get(i)));
        }
        Call<ReturnBean<String>> call = null;
        // No attachments uses the text-only call; otherwise publishForum2 also gets the image
        // count and the parts map.
        if (fileList.size()==0) {
            call = httpApi.publishForumWithoutPic(memberId, content);
        } else {
            call = httpApi.publishForum2(memberId, content, fileList.size(), photos);
        }
        // The request runs asynchronously, and the result is handled in the callbacks below.
        call.enqueue(new Callback<ReturnBean<String>>() {
            @Override
            public void onResponse(Call<ReturnBean<String>> call, Response<ReturnBean<String>> response) {
                ReturnBean<String> bean = response.body();
                // A missing body, as Retrofit gives for a non-success HTTP status, gets the same
                // toast as a lost connection.
                if (bean == null) {
                    ToastUtils.toastShort(PublishForumActivity.this, R.string.prompt_network_disconnect);
                    return;
                }
                // Code "1" means success: UpdateForum lets subscribers refresh, and the screen
                // closes; any other code only shows the server message and keeps the draft for
                // another try.
                if ("1".equals(bean.getCode())) {
                    EventBusUtils.post(new MessageEvent.UpdateForum());
                    ToastUtils.toastShort(PublishForumActivity.this, bean.getMessage());
                    onBackPressed();
                } else {
                    ToastUtils.toastShort(PublishForumActivity.this, bean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReturnBean<String>> call, Throwable t) {
                // Transport failures such as timeouts also show the disconnected prompt.
                ToastUtils.toastShort(PublishForumActivity.this, R.string.prompt_network_disconnect);
            }
        });
    }

    @Override
    protected void initData() {
        // Both lists start empty and non-null; OnClick's size check and publishForum's loops
        // depend on that.
        memberId = sp.getInt("memberId");
        fileList = new ArrayList<>();
        mSelectPic = new ArrayList<>();
    }


    @Override
    protected void initView() {
        super.initView();
        title_toolbar_tv.setText(R.string.publicForum);
        // The hint is hidden while the field has focus and restored when focus leaves.
        content_publicForum_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    content_publicForum_et.setHint("");
                } else {
                    content_publicForum_et.setHint(getResources().getString(R.string.publicForum_prompt));
                }
            }
        });
        // The badge sits on the photo frame; its number is set in setImageView each time the strip
        // is rebuilt.
        badgeView = new BadgeView(this);
        badgeView.setTargetView(photo_fl);
        // Build.VERSION.SDK is a string, so it is parsed; View.setBackground needs API 16, and
        // older versions use setBackgroundResource instead.
        if (Integer.parseInt(Build.VERSION.SDK) >= 16)
            badgeView.setBackground(getResources().getDrawable(R.mipmap.icon_badge));
        else
            badgeView.setBackgroundResource(R.mipmap.icon_badge);
        badgeView.setBadgeMargin(0, 6, 6, 0);

        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_publicforum_scan);

    }

    @Override
    protected void onStart() {
        // Registered in onStart but unregistered only in onDestroy, so picker results posted while
        // this screen is stopped behind the picker still arrive.
        EventBusUtils.register(this);
        super.onStart();
    }

    /**
     * Priority 1 delivers this event ahead of lower-priority subscribers on the same posting
     * thread, and MAIN runs it on the UI thread so it can touch views.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void upDateImgsArrays(MessageEvent.ForumImgArrays resultMessage) {
        ArrayList<String> list = resultMessage.imgsUri;
        File file;
        // fileList is rebuilt from scratch, so after the loop it has exactly one thumbnail per
        // path, in the same order.
        fileList.clear();
        BitmapFilesUtils bitmapFilesUtils = new BitmapFilesUtils();
        for (int i = 0; i < list.size(); i++) {
            file = new File(bitmapFilesUtils.createThum(list.get(i)));
            fileList.add(file);
        }
        LogUtils.d("Photo", list.toString());
        try {
            // A failure while redrawing the strip is printed and swallowed, leaving fileList
            // already updated.
            setImageView(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setImageView(final ArrayList<String> data) throws Exception {

        if (data != null) {
            // The badge shows the number of chosen photos.
            badgeView.setText(String.valueOf(data.size()));
        }
        // Shows the count out of six, e.g. three photos give "3/6".
        photoCount_publicForum_tv.setText(String.valueOf(data.size()) + "/6");

        LinearLayout.LayoutParams LinearLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // LinearLp is shared by every photo frame inside its wrapper, giving each frame a 32 left
        // margin, while each wrapper gets its own params with a 16 left margin.
        LinearLp.setMargins(32, 0, 0, 0);
        // The strip is cleared and fully rebuilt on every call, including after a single deletion.
        showImg_publicForum_ll.removeAllViews();
        // From here on mSelectPic and data are one list object, so a removal from data also
        // changes mSelectPic.
        this.mSelectPic = data;

        for (int i = 0; i < data.size(); i++) {
            LinearLayout.LayoutParams linearLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            LinearLayout myLinear = new LinearLayout(PublishForumActivity.this);
            linearLp.setMargins(16, 0, 0, 0);
            myLinear.setOrientation(LinearLayout.HORIZONTAL);

            FrameLayout myFrame = (FrameLayout) LayoutInflater.from(PublishForumActivity.this).inflate(R.layout.item_publishforum_image, null);

            ImageView img = (ImageView) myFrame.findViewById(R.id.iv_photo);
            ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(data.get(i), img);

            RelativeLayout rlDelete = (RelativeLayout) myFrame.findViewById(R.id.rl_pic_delete);
            // The tag holds the path, so the delete button finds its current position when tapped:
            // with [a, b, c], deleting a leaves [b, c], and deleting c then finds index 1.
            rlDelete.setTag(data.get(i));
            rlDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String deleteDrawId = (String) v.getTag();
                    // indexOf returns the first match, so with a duplicate path the earliest copy
                    // and its file are removed.
                    if (data.contains(deleteDrawId)) {
                        int index = data.indexOf(deleteDrawId);
                        data.remove(index);
                        // keep the upload list in step with the shown photos
                        if (index < fileList.size()) {
                            fileList.remove(index);
                        }
                        try {
                            // Redrawing after the removal updates the badge, count and strip
                            // together.
                            setImageView(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });


            myLinear.addView(myFrame, LinearLp);
            showImg_publicForum_ll.addView(myLinear, linearLp);
        }

        // An add tile is always appended after the photos; it opens the picker with the current
        // selection, without the slide animation used by the photo button.
        ImageView addView = (ImageView) LayoutInflater.from(PublishForumActivity.this).inflate
                (R.layout.item_publishforum_addphoto, null);
        LinearLayout.LayoutParams addViewlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        addViewlp.setMargins(20, 20, 20, 0);
        showImg_publicForum_ll.addView(addView, addViewlp);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PublishForumActivity.this, SelectPhotoActivity.class);
                intent.putStringArrayListExtra("SelectPic", mSelectPic);
                PublishForumActivity.this.startActivity(intent);
            }
        });

        // The strip is shown after every rebuild, even when a deletion has left no photos.
        showphotos_rl.setVisibility(View.VISIBLE);

    }


    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
        // Only the thumbnail directory's contents are deleted when the screen is destroyed; the
        // directory itself stays.
        BitmapFilesUtils bitmapFilesUtils = new BitmapFilesUtils();
        File file = bitmapFilesUtils.getPhotoThumFile();
        deleteAllFiles(file);
    }

    /**
     * Walks the tree depth-first: listFiles gives null for a non-directory or a read error, which
     * ends that branch, and subdirectories are emptied before deletion because File.delete cannot
     * remove a non-empty directory.
     */
    private void deleteAllFiles(File root) {
        File files[] = root.listFiles();
        if (files != null)
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                    }
                } else {
                    // Plain files are removed too, and the false that File.delete returns on
                    // failure is not checked.
                    if (f.exists()) {
                        deleteAllFiles(f);
                        try {
                            f.delete();
                        } catch (Exception e) {
                        }
                    }
                }
            }
    }


}
