/*
 * Shows one forum post with its replies and lets the member reply, delete their own post or reply,
 * and report a post or another member's reply. initData reads the member and post IDs from
 * preferences and the intent. initView prepares the toolbar, the more-choices popup, the reply box
 * and the reply list. onCreate calls loadData; a successful response fills mainPost and replyData
 * and hands off to showSuccess to render them. Each network action first checks connectivity,
 * enqueues a Retrofit call and treats the code "1" as success. Replies and deletions then post a
 * MessageEvent.UpdateForum, and failures appear as short toasts.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.adapter.ForumReplyAdapter;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.bean.ForumBean;
import com.fenribex.healthyplatform.bean.ReplyPostBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.bean.ThumbnailBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.DateUtils;
import com.fenribex.healthyplatform.utils.DensityUtils;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.fenribex.healthyplatform.utils.ImageUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.StringUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.fenribex.healthyplatform.view.FullyLinearLayoutManager;
import com.fenribex.healthyplatform.view.MDialog;
import com.fenribex.healthyplatform.view.MyItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 帖子详情
 */
public class ForumDetailsActivity extends BaseActivity {

    /**
     * The toolbar area that opens the more-choices popup; the popup is also positioned against it.
     */
    @BindView(R.id.rl_check_toolbar)
    RelativeLayout check_toolbar_rl;
    @BindView(R.id.civ_image)
    CircleImageView civImage;
    @BindView(R.id.tv_comments)
    TextView tvComments;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_posttime)
    TextView tvTime;
    @BindView(R.id.btn_comments)
    Button btnComments;
    @BindView(R.id.btn_pageview)
    Button btnPageView;
    @BindView(R.id.tv_isreply)
    TextView tvIsreply;
    @BindView(R.id.rv_comments_forumdetails)
    RecyclerView comments_forumDetails_rv;

    /**
     * The row holding the image slots; showSuccess hides it when the post has no images.
     */
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    /**
     * Six fixed slots, so at most six post images are shown. Each slot is tagged with its source
     * URL and displays the large image.
     */
    @BindView(R.id.iv_image1)
    ImageView iv_image1;
    @BindView(R.id.iv_image2)
    ImageView iv_image2;
    @BindView(R.id.iv_image3)
    ImageView iv_image3;
    @BindView(R.id.iv_image4)
    ImageView iv_image4;
    @BindView(R.id.iv_image5)
    ImageView iv_image5;
    @BindView(R.id.iv_image6)
    ImageView iv_image6;

    /**
     * A second image row, hidden when the post has three or fewer images.
     */
    @BindView(R.id.ll_imagemore)
    LinearLayout ll_imagemore;

    @BindView(R.id.tv_nocomments)
    TextView tv_nocomments;

    /**
     * The loading and content containers; showSuccess hides the first and shows the second once
     * data arrives.
     */
    @BindView(R.id.rl_loading)
    RelativeLayout loadingview;
    @BindView(R.id.rl_content)
    RelativeLayout content_rl;

    /**
     * An in-page choices layout that initView hides; the choices the user actually sees live in
     * the morechoice popup.
     */
    @BindView(R.id.ll_morechioce)
    LinearLayout moreChioce_forumDetails_ll;
    @BindView(R.id.rl_delete)
    RelativeLayout delete_forumDetails_rl;
    @BindView(R.id.rl_modifymsg)
    RelativeLayout report_forumDetails_rl;
    /**
     * These views are found inside the popup, not the activity layout. They share the IDs
     * rl_delete, view_line and rl_modifymsg with bound fields but are different objects.
     */
    private RelativeLayout delete_morechoice_rl;
    private View line_morechoice_view;
    private RelativeLayout modifymsg_morechoice_rl;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;
    @BindView(R.id.iv_image_check_toolbar)
    ImageView check_toolbar_iv;

    @BindView(R.id.btn_reply)
    Button reply_btn;
    @BindView(R.id.et_replycontent)
    EditText content_reply_et;

    /**
     * Built in initView; the toolbar branch of OnClick reads its content view and shows it.
     */
    PopupWindow morechoice;

    private View view;
    private boolean isShow;
    /**
     * The logged-in member's ID. It is compared with creatMemberId to choose the popup rows, and
     * with each reply's author to choose between deleting and reporting that reply.
     */
    private int memberId;
    private ForumReplyAdapter forumReplyAdapter;
    /**
     * Never null once set: initData starts it empty, and loadData replaces a null reply list with
     * an empty one. showSuccess relies on this when it calls size().
     */
    private List<ReplyPostBean> replyData;
    /**
     * Read from the intent, or -1 when the extra is missing; it identifies the post in every
     * request.
     */
    private int consultationId;
    private int creatMemberId;

    /**
     * Replaced on each successful loadData; showSuccess and showPicDialog read from it.
     */
    private ForumBean<List<ReplyPostBean>> mainPost;  //主贴
    /**
     * Assigned in initView only when the window's decor view already exists, so it can remain
     * null.
     */
    InputMethodManager inputmanger;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflated by hand and kept in view so that showSuccess can invalidate the root after
        // filling it.
        view = LayoutInflater.from(this).inflate(R.layout.activity_forumdetails,null);
        setContentView(view);
        // Binding happens before super.onCreate, so the bound fields are set before any base-class
        // setup runs. The returned Unbinder is stored in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. loadData reads memberId and consultationId, which initData
        // fills.
        loadData();
    }

    @OnClick({R.id.rl_back_toolbar,R.id.rl_check_toolbar,
        R.id.rl_modifymsg,R.id.rl_delete,R.id.btn_reply,R.id.iv_image1,
        R.id.iv_image2,R.id.iv_image3,R.id.iv_image4,R.id.iv_image5,
        R.id.iv_image6})
    public void OnClick(View view) {
        // Every bound click lands here, and the view ID selects the action. For the image slots
        // the case value is the position in the post's image list; for example, iv_image3 opens
        // image 2.
        switch (view.getId()) {
            case R.id.iv_image1:
                showPicDialog(mainPost,0);
                break;
            case R.id.iv_image2:
                showPicDialog(mainPost,1);
                break;
            case R.id.iv_image3:
                showPicDialog(mainPost,2);
                break;
            case R.id.iv_image4:
                showPicDialog(mainPost,3);
                break;
            case R.id.iv_image5:
                showPicDialog(mainPost,4);
                break;
            case R.id.iv_image6:
                showPicDialog(mainPost,5);
                break;
                //发表回复
            case R.id.btn_reply:
                // Validation and sending happen in submitComments; this branch only delegates.
                submitComments();

                break;
            case R.id.rl_back_toolbar:
                onBackPressed();
                break;
            case R.id.rl_check_toolbar:
                int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);

                int width = check_toolbar_rl.getWidth();

                // The popup position is computed by DensityUtils from the anchor and the popup's
                // content view, then shifted left by 30dp. dp2px converts the shift so it covers
                // the same physical distance on any screen density.
                View popView = morechoice.getContentView();
                int[] pos = DensityUtils.calculatePopWindowPos(this, check_toolbar_rl, popView);
                int dx=DensityUtils.dp2px(this,30);
                pos[0]-=dx;

                // Shown at window coordinates with top-start gravity, so pos is used as the
                // popup's top-left corner.
                morechoice.showAtLocation(check_toolbar_rl, Gravity.TOP|Gravity.START, pos[0], pos[1]);
                // For the post author the popup's report row is hidden; for anyone else the
                // popup's delete row is hidden. The separator is hidden in both cases because only
                // one row remains. These visibility changes persist across later opens.
                if (memberId == creatMemberId) {
                    modifymsg_morechoice_rl.setVisibility(View.GONE);
                    delete_forumDetails_rl.setVisibility(View.VISIBLE);
                    line_morechoice_view.setVisibility(View.GONE);
                } else {
                    delete_morechoice_rl.setVisibility(View.GONE);
                    line_morechoice_view.setVisibility(View.GONE);
                }
                break;

        }
    }

    /**
     * 发表回复
     */
    private void submitComments() {
        // The text is trimmed, so whitespace-only input counts as empty and is rejected with a
        // toast before any network check.
        String content = content_reply_et.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.toastShort(this, R.string.submitComments_none);
        } else if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
        } else {
            HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
            // The request carries the post ID, the text, the role string "MEMBER" and the member
            // ID.
            Call<ReturnBean<String>> call = httpApi.submitComments(consultationId,
                content, "MEMBER", memberId);
            call.enqueue(new Callback<ReturnBean<String>>() {
                @Override
                public void onResponse(Call<ReturnBean<String>> call, Response<ReturnBean<String>> response) {
                    ReturnBean<String> returnBean = response.body();
                    // A missing body, as Retrofit gives for a non-2xx status, is reported with the
                    // same toast as a lost connection.
                    if (returnBean == null) {
                        ToastUtils.toastShort(ForumDetailsActivity.this, R.string.prompt_network_disconnect);
                        return;
                    }
                    // Success is the code string "1"; any other code shows the server's message
                    // and keeps the typed text.
                    if ("1".equals(returnBean.getCode())) {
                        EventBusUtils.post(new MessageEvent.UpdateForum());
                        loadData();
                        // Clearing the box fires the TextWatcher with empty text. That greys out
                        // the reply button and makes it non-clickable again.
                        content_reply_et.setText("");
                        ToastUtils.toastShort(ForumDetailsActivity.this, returnBean.getMessage());
                    } else {
                        ToastUtils.toastShort(ForumDetailsActivity.this, returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<String>> call, Throwable t) {
                    ToastUtils.toastShort(ForumDetailsActivity.this, R.string.prompt_network_disconnect);
                }
            });
        }
    }

    /**
     * 获取数据
     */
    private void loadData() {
        // Without a connection nothing is requested, and the views keep their current state.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(ForumDetailsActivity.this, R.string.prompt_network_disconnect);
        } else {
            HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
            Call<ReturnBean<ForumBean<List<ReplyPostBean>>>> call = httpApi.getForumDetails(
                memberId, consultationId, 1, 10);
            call.enqueue(new Callback<ReturnBean<ForumBean<List<ReplyPostBean>>>>() {
                @Override
                public void onResponse(Call<ReturnBean<ForumBean<List<ReplyPostBean>>>> call,
                                       Response<ReturnBean<ForumBean<List<ReplyPostBean>>>> response) {
                    ReturnBean<ForumBean<List<ReplyPostBean>>> returnBean = response.body();
                    // A missing body is handled like a network failure and leaves the displayed
                    // data unchanged.
                    if (returnBean == null) {
                        ToastUtils.toastShort(ForumDetailsActivity.this, R.string.prompt_network_disconnect);
                        return;
                    }
                    if ("1".equals(returnBean.getCode())) {
                        // Each success replaces mainPost and replyData. A null reply list becomes
                        // an empty one, so showSuccess can count replies safely.
                        mainPost = returnBean.getObject();
                        replyData = returnBean.getObject().getConsultationReplys();
                        if (replyData == null) {
                            replyData = new ArrayList<>();
                        }
                        // A new adapter is built on every load and replaces the previous one on
                        // the list, so the list always reflects the latest response.
                        forumReplyAdapter = new ForumReplyAdapter(ForumDetailsActivity.this, R.layout.item_adapter_forumreply_forumdetails, replyData);
                        if (replyData != null) {
                            forumReplyAdapter.notifyDataSetChanged();
                        }
                        comments_forumDetails_rv.setAdapter(forumReplyAdapter);
                        // The page is rendered only on success; on any failure the previous state
                        // stays visible.
                        showSuccess();
                    } else {
                        ToastUtils.toastShort(ForumDetailsActivity.this, returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<ForumBean<List<ReplyPostBean>>>> call,
                                      Throwable t) {
                    ToastUtils.toastShort(ForumDetailsActivity.this, R.string.prompt_network_disconnect);
                }
            });
        }
    }

    /**
     * Fills the header, reply count and image grid from mainPost and replyData; it is called
     * only after a successful load.
     */
    private void showSuccess() {
        // Switches from the loading container to the content container.
        loadingview.setVisibility(View.GONE);
        content_rl.setVisibility(View.VISIBLE);
        String url = mainPost.getCreatMemberAvatar();
        // The avatar is loaded only when a URL is present. A value without "http" is treated as
        // relative, and the service base is prepended to it.
        if (!StringUtils.isEmpty(url)) {
            if (!url.contains("http")) {
                url="https://www.service.example/hmp//hmp"+url;
            }
            ImageUtils imgUtils = new ImageUtils();
            imgUtils.showUserImg(this, url, civImage);
        }
        tvComments.setText(mainPost.getContent());
        tvName.setText(mainPost.getCreatMemberName());
        tvTime.setText(DateUtils.getFriendlyTime2(mainPost.getCreateDate()));
        // The reply count is the size of the loaded list; for example, three replies show "3" and
        // none show "0".
        if (replyData.size() == 0) {
            btnComments.setText("0");
        } else {
            btnComments.setText(String.valueOf(replyData.size()));
        }
        btnPageView.setText(mainPost.getReadCount());
        // With replies the list is shown; with none it is hidden and the no-comments text appears
        // instead. The header text and gravity are the same in both branches.
        if (replyData.size() != 0) {
            tvIsreply.setText("所有回复");
            comments_forumDetails_rv.setVisibility(View.VISIBLE);
            tvIsreply.setGravity(Gravity.START);
            tv_nocomments.setVisibility(View.GONE);
        } else {
            tvIsreply.setText("所有回复");
            tvIsreply.setGravity(Gravity.START);
            comments_forumDetails_rv.setVisibility(View.GONE);
            tv_nocomments.setVisibility(View.VISIBLE);
        }
        //重置图片为默认图
        iv_image1.setImageResource(R.mipmap.pic_default);
        // Only slots 1 to 3 are reset to the default picture. On a reload, slots 4 to 6 keep
        // earlier images until they are overwritten below.
        iv_image2.setImageResource(R.mipmap.pic_default);
        iv_image3.setImageResource(R.mipmap.pic_default);
        // A null or empty image list hides the whole image row.
        if (mainPost.getForumImages() == null||mainPost.getForumImages().size() == 0) {
            ll_image.setVisibility(View.GONE);
        } else {
            //显示
            ll_image.setVisibility(View.VISIBLE);
            // Two parallel lists, one entry per image. images holds the source URL, later used as
            // each slot's tag, and thumbnail holds the large URL that is actually loaded.
            List<String> images = new ArrayList<>();
            List<String> thumbnail = new ArrayList<>();
            List<ThumbnailBean> thumbnails = mainPost.getForumImages();
            if (images.size() > 0 || thumbnail.size() > 0) {
                thumbnail.clear();
                images.clear();
            }
            // Index i in both lists refers to the same ThumbnailBean, so position i in the grid
            // matches position i in getForumImages().
            for (int i = 0; i < thumbnails.size(); i++) {
                //不含http的为相对路径，补全为完整地址
                if (!thumbnails.get(i).getSource().contains("http")) {
                    String source="https://www.service.example/hmp//hmp"
                        +thumbnails.get(i).getSource();
                    images.add(source);
                }else {
                    images.add(thumbnails.get(i).getSource());
                }

                // The branch is chosen by whether the thumbnail path contains "http", but the
                // value stored is the large path, with the prefix added in the first branch.
                if ((!thumbnails.get(i).getThumbnail().contains("http"))) {
                    String large ="https://www.service.example/hmp//hmp"
                        +thumbnails.get(i).getLarge();
                    thumbnail.add(large);
                }else {
                    thumbnail.add(thumbnails.get(i).getLarge());
                }
            }
            // Three or fewer images hide the second row. For four to six images its visibility is
            // left as the layout set it.
            if (images.size() <= 3) {
                ll_imagemore.setVisibility(View.GONE);
            }
            // For n images, slots 1 to n each get a tag and an image. Slots after n are made
            // non-clickable, so a tap cannot ask showPicDialog for a missing index, and some of
            // them are hidden. For example, with two images, slots 3 to 6 become non-clickable and
            // slot 3 is hidden. A count above six matches no case and loads nothing.
            switch (images.size()) {
                case 1:
                    iv_image6.setClickable(false);
                    iv_image5.setClickable(false);
                    iv_image4.setClickable(false);
                    iv_image3.setClickable(false);
                    iv_image2.setClickable(false);
                    // The tag is set just before the check, so the check always passes and the
                    // image loads; the tag pairs the slot with its source URL.
                    iv_image1.setTag(images.get(0));
                    if (iv_image1.getTag() != null &&
                        iv_image1.getTag().equals(images.get(0))) {
                        new ImageUtils().showPic(this, thumbnail.get(0), iv_image1);
                    }
                    iv_image2.setVisibility(View.GONE);
                    iv_image3.setVisibility(View.GONE);
                    break;
                case 2:
                    iv_image6.setClickable(false);
                    iv_image5.setClickable(false);
                    iv_image3.setClickable(false);
                    iv_image4.setClickable(false);
                    iv_image1.setTag(images.get(0));
                    if (iv_image1.getTag() != null &&
                        iv_image1.getTag().equals(images.get(0))) {
                        new ImageUtils().showPic(this, thumbnail.get(0), iv_image1);
                    }
                    iv_image2.setTag(images.get(1));
                    if (iv_image2.getTag() != null &&
                        iv_image2.getTag().equals(images.get(1))) {
                        new ImageUtils().showPic(this, thumbnail.get(1), iv_image2);
                    }
                    iv_image3.setVisibility(View.GONE);
                    break;
                case 3:
                    iv_image6.setClickable(false);
                    iv_image5.setClickable(false);
                    iv_image4.setClickable(false);
                    iv_image1.setTag(images.get(0));
                    if (iv_image1.getTag() != null &&
                        iv_image1.getTag().equals(images.get(0))) {
                        new ImageUtils().showPic(this, thumbnail.get(0), iv_image1);
                    }
                    iv_image2.setTag(images.get(1));
                    if (iv_image2.getTag() != null &&
                        iv_image2.getTag().equals(images.get(1))) {
                        new ImageUtils().showPic(this, thumbnail.get(1), iv_image2);
                    }
                    iv_image3.setTag(images.get(2));
                    if (iv_image3.getTag() != null &&
                        iv_image3.getTag().equals(images.get(2))) {
                        new ImageUtils().showPic(this, thumbnail.get(2), iv_image3);
                    }
                    break;
                case 4:
                    iv_image6.setClickable(false);
                    iv_image5.setClickable(false);
                    iv_image1.setTag(images.get(0));
                    if (iv_image1.getTag() != null &&
                        iv_image1.getTag().equals(images.get(0))) {
                        new ImageUtils().showPic(this, thumbnail.get(0), iv_image1);
                    }
                    iv_image2.setTag(images.get(1));
                    if (iv_image2.getTag() != null &&
                        iv_image2.getTag().equals(images.get(1))) {
                        new ImageUtils().showPic(this, thumbnail.get(1), iv_image2);
                    }
                    iv_image3.setTag(images.get(2));
                    if (iv_image3.getTag() != null &&
                        iv_image3.getTag().equals(images.get(2))) {
                        new ImageUtils().showPic(this, thumbnail.get(2), iv_image3);
                    }
                    iv_image4.setTag(images.get(3));
                    if (iv_image4.getTag() != null &&
                        iv_image4.getTag().equals(images.get(3))) {
                        new ImageUtils().showPic(this, thumbnail.get(3), iv_image4);
                    }
                    iv_image5.setVisibility(View.GONE);
                    iv_image6.setVisibility(View.GONE);
                    break;
                case 5:
                    iv_image6.setClickable(false);
                    iv_image1.setTag(images.get(0));
                    if (iv_image1.getTag() != null &&
                        iv_image1.getTag().equals(images.get(0))) {
                        new ImageUtils().showPic(this, thumbnail.get(0), iv_image1);
                    }
                    iv_image2.setTag(images.get(1));
                    if (iv_image2.getTag() != null &&
                        iv_image2.getTag().equals(images.get(1))) {
                        new ImageUtils().showPic(this, thumbnail.get(1), iv_image2);
                    }
                    iv_image3.setTag(images.get(2));
                    if (iv_image3.getTag() != null &&
                        iv_image3.getTag().equals(images.get(2))) {
                        new ImageUtils().showPic(this, thumbnail.get(2), iv_image3);
                    }
                    iv_image4.setTag(images.get(3));
                    if (iv_image4.getTag() != null &&
                        iv_image4.getTag().equals(images.get(3))) {
                        new ImageUtils().showPic(this, thumbnail.get(3), iv_image4);
                    }
                    iv_image5.setTag(images.get(4));
                    if (iv_image5.getTag() != null &&
                        iv_image5.getTag().equals(images.get(4))) {
                        new ImageUtils().showPic(this, thumbnail.get(4), iv_image5);
                    }
                    iv_image6.setVisibility(View.GONE);
                    break;
                case 6:
                    iv_image1.setTag(images.get(0));
                    if (iv_image1.getTag() != null &&
                        iv_image1.getTag().equals(images.get(0))) {
                        new ImageUtils().showPic(this, thumbnail.get(0), iv_image1);
                    }
                    iv_image2.setTag(images.get(1));
                    if (iv_image2.getTag() != null &&
                        iv_image2.getTag().equals(images.get(1))) {
                        new ImageUtils().showPic(this,  thumbnail.get(1), iv_image2);
                    }
                    iv_image3.setTag(images.get(2));
                    if (iv_image3.getTag() != null &&
                        iv_image3.getTag().equals(images.get(2))) {
                        new ImageUtils().showPic(this,  thumbnail.get(2), iv_image3);
                    }
                    iv_image4.setTag(images.get(3));
                    if (iv_image4.getTag() != null &&
                        iv_image4.getTag().equals(images.get(3))) {
                        new ImageUtils().showPic(this,  thumbnail.get(3), iv_image4);
                    }
                    iv_image5.setTag(images.get(4));
                    if (iv_image5.getTag() != null &&
                        iv_image5.getTag().equals(images.get(4))) {
                        new ImageUtils().showPic(this,  thumbnail.get(4), iv_image5);
                    }
                    iv_image6.setTag(images.get(5));
                    if (iv_image6.getTag() != null &&
                        iv_image6.getTag().equals(images.get(5))) {
                        new ImageUtils().showPic(this,  thumbnail.get(5), iv_image6);
                    }
                    break;
            }
            // Redraws the root after the slots change; the postInvalidate below runs whether or
            // not there are images.
            view.invalidate();
        }
        view.postInvalidate();
    }

    /**
     * 举报回复
     * @param consultationReplyId
     */
    private void showReportReplyDialog(final int consultationReplyId) {
        String hint=getResources().getString(R.string.community_forumDetails_dialog_report_reply);
        // An MDialog of type 9 with a report hint. Confirming opens the report dialog for this
        // reply, with a null post ID, and closes this prompt.
        final MDialog deleteReplyDialog = new MDialog(ForumDetailsActivity.this,9,hint);
        deleteReplyDialog.setmDialogCommonListener(new MDialog.MDialogCommonListener() {
            @Override
            public void confirm() {
                showReportDialog(null,consultationReplyId);
                deleteReplyDialog.dismiss();
            }

            @Override
            public void cancel() {
                deleteReplyDialog.dismiss();
            }
        });
    }

    /**
     * 弹出删除回复提示框
     * @param consultationReplyId
     */
    private void showDeleteReplyDialog(final int consultationReplyId) {
        String hint=getResources().getString(R.string.community_forumDetails_dialog_delete_reply);
        // The same dialog type as the report prompt with a different hint; confirming sends the
        // delete request.
        final MDialog deleteReplyDialog = new MDialog(ForumDetailsActivity.this,9,hint);
        deleteReplyDialog.setmDialogCommonListener(new MDialog.MDialogCommonListener() {
            @Override
            public void confirm() {
                deleteReply(consultationReplyId);
                deleteReplyDialog.dismiss();
            }

            @Override
            public void cancel() {
                deleteReplyDialog.dismiss();
            }
        });
    }

    /**
     * 删除回复
     * @param consultationReplyId
     */
    private void deleteReply(int consultationReplyId) {
        if (!NetworkUtils.isNetworkConnected(ForumDetailsActivity.this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
        } else {
            HttpApi httpApi = RetrofitService
                .createRetrofitService(HttpApi.class);

            Call<ReturnBean<String>> call = httpApi
                .deleteForumReply(memberId,consultationReplyId);
            call.enqueue(new Callback<ReturnBean<String>>() {
                @Override
                public void onResponse(Call<ReturnBean<String>> call, Response<ReturnBean<String>> response) {
                    ReturnBean<String> returnBean = response.body();
                    // On code "1" the details are reloaded so the removed reply disappears, and
                    // UpdateForum tells other screens to refresh.
                    if ("1".equals(returnBean.getCode())) {
                        ToastUtils.toastShort(ForumDetailsActivity.this, returnBean.getMessage());
                        loadData();
                        EventBusUtils.post(new MessageEvent.UpdateForum());
                    } else {
                        ToastUtils.toastShort(ForumDetailsActivity.this, returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<String>> call, Throwable t) {
                    ToastUtils.toastShort(ForumDetailsActivity.this, R.string.prompt_network_disconnect);
                }
            });
        }
    }


    @Override
    protected void initData() {
        memberId = sp.getInt("memberId");
        // Both IDs default to -1 when the intent lacks the extra. The comparison with memberId in
        // OnClick decides which popup row the member gets.
        consultationId = getIntent().getIntExtra("consultationId", -1);
        creatMemberId = getIntent().getIntExtra("creatMemberId", -1);
        // Starts non-null, and each successful load replaces it.
        replyData = new ArrayList<>();
    }

    @Override
    protected void initView() {

        // The toolbar gets the more icon and a title, and the in-page choices layout is hidden
        // because the popup is used instead.
        check_toolbar_iv.setImageResource(R.mipmap.icon_forumdetails_more);
        moreChioce_forumDetails_ll.setVisibility(View.GONE);
        title_toolbar_tv.setText(R.string.community_forumDetails);
        //加分割线
        comments_forumDetails_rv.addItemDecoration(
            new MyItemDecoration(this, LinearLayoutManager.VERTICAL));


        //获取输入法管理器
        View view = this.getWindow().peekDecorView();
        if (view != null) {
            inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        //刚进入评论按钮为以下样式
        reply_btn.setTextColor(getResources().getColor(R.color.txt));
        // The button starts grey to match the empty input box.
        reply_btn.setBackgroundResource(R.drawable.shape_bg_line_none_soild_grey_cornor);
        content_reply_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even only spaces, turns the button green and clickable.
                // submitComments still rejects whitespace-only text after trimming.
                if (s.length() > 0) {
                    reply_btn.setClickable(true);
                    reply_btn.setBackgroundResource(R.drawable
                        .shape_bg_line_green_solid_green_cornor);
                    reply_btn.setTextColor(Color.WHITE);

                } else {
                    reply_btn.setClickable(false);
                    reply_btn.setTextColor(getResources().getColor(R.color.txt));
                    reply_btn.setBackgroundResource(R.drawable.shape_bg_line_none_soild_grey_cornor);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        //更多弹窗
        View popupView = getLayoutInflater().inflate(R.layout.item_forumdetails_morechoice, null);
        // The popup content is inflated separately from the activity layout and sized to its
        // content.
        morechoice = new PopupWindow(popupView,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the reply box keeps focus while the popup is open. A background
        // drawable together with outside-touchable lets a tap outside dismiss it.
        morechoice.setFocusable(false);
        morechoice.setBackgroundDrawable(new BitmapDrawable());
        morechoice.setOutsideTouchable(true);
        delete_morechoice_rl = (RelativeLayout) popupView.findViewById(R.id.rl_delete);
        delete_morechoice_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes before the confirmation dialog opens.
                morechoice.dismiss();
                showDeleteDialog();

            }
        });//删除按钮
        line_morechoice_view = popupView.findViewById(R.id.view_line);

        modifymsg_morechoice_rl = (RelativeLayout) popupView.findViewById(R.id.rl_modifymsg);
        modifymsg_morechoice_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//举报按钮
                morechoice.dismiss();
                // Reports the post itself: the post ID is passed and the reply ID is null.
                showReportDialog(consultationId,null);
                line_morechoice_view.setVisibility(View.INVISIBLE);
                isShow=true;
            }
        });

        // Nested scrolling is disabled for the list, which is laid out vertically by
        // FullyLinearLayoutManager.
        comments_forumDetails_rv.setNestedScrollingEnabled(false);
        comments_forumDetails_rv.setLayoutManager(new FullyLinearLayoutManager(this,LinearLayoutManager.VERTICAL, true));
        //点击回复：自己的回复可删除，他人的回复可举报
        comments_forumDetails_rv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The author of the tapped reply is compared with the current member: the member's
                // own replies offer deletion, and other replies offer reporting.
                ReplyPostBean reply = (ReplyPostBean) adapter.getItem(position);
                int replyUserId = Integer.valueOf(reply.getReplyUserId());
                final int consultationReplyId = Integer.valueOf(reply.getId());
                if (memberId==replyUserId) {
                    showDeleteReplyDialog(consultationReplyId);
                }else{
                    showReportReplyDialog(consultationReplyId);
                }
            }
        });

    }
    //删除帖子对话框
    private void showDeleteDialog() {
        // A type 5 dialog with no hint; confirming deletes the whole post.
        final MDialog deleteDialog = new MDialog(ForumDetailsActivity.this,5);
        deleteDialog.setmDialogCommonListener(new MDialog.MDialogCommonListener() {
            @Override
            public void confirm() {
                deleteForum();
                deleteDialog.dismiss();
            }

            @Override
            public void cancel() {
                deleteDialog.dismiss();
            }
        });
    }
    //点击删除按钮,删除帖子
    private void deleteForum() {
        if (!NetworkUtils.isNetworkConnected(ForumDetailsActivity.this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
        } else {
            HttpApi httpApi = RetrofitService
                .createRetrofitService(HttpApi.class);

            Call<ReturnBean<String>> call = httpApi
                .deleteForum(memberId,consultationId);
            call.enqueue(new Callback<ReturnBean<String>>() {
                @Override
                public void onResponse(Call<ReturnBean<String>> call, Response<ReturnBean<String>> response) {
                    ReturnBean<String> returnBean = response.body();
                    // On success, UpdateForum is posted first so the previous screen can refresh,
                    // and then the page closes because the post no longer exists.
                    if ("1".equals(returnBean.getCode())) {
                        ToastUtils.toastShort(ForumDetailsActivity.this, returnBean.getMessage());
                        EventBusUtils.post(new MessageEvent.UpdateForum());
                        onBackPressed();
                    } else {
                        ToastUtils.toastShort(ForumDetailsActivity.this, returnBean.getMessage());
                    }
                }
                @Override
                public void onFailure(Call<ReturnBean<String>> call, Throwable t) {
                    ToastUtils.toastShort(ForumDetailsActivity.this, R.string.prompt_network_disconnect);
                }
            });
        }
    }

    /**
     * 显示举报对话框
     * 默认为帖子举报，帖子回复举报则传值
     */
    private void showReportDialog(Integer consultationId,Integer consultationReplyId) {

        // A type 6 dialog. The parameter consultationId shadows the field, so a reply report
        // passes null rather than the page's post ID. In both call sites exactly one of the two
        // IDs is non-null.
        final MDialog reportDialog = new MDialog(this,6);
        reportDialog.setmDialogMsgListener(new MDialog.MDialogMsgListener() {
            @Override
            public void onReturnMsg(Object object) {
                // The chosen report type arrives as an Object and is unboxed to int. A non-Integer
                // value throws ClassCastException, and a null value throws NullPointerException.
                int type = (int)object;
                accusation(consultationId,consultationReplyId,type);
                reportDialog.dismiss();
            }
        });
    }

    //举报帖子或回复
    private void accusation(Integer consultationId,Integer consultationReplyId,int type) {
        if (!NetworkUtils.isNetworkConnected(ForumDetailsActivity.this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
        } else {
            HttpApi httpApi = RetrofitService
                .createRetrofitService(HttpApi.class);

            // Both IDs are sent as given, one of them null, along with the report type, the role
            // "MEMBER" and the member ID.
            Call<ReturnBean<String>> call = httpApi
                .accusation(consultationId,consultationReplyId,type,
                    null,"MEMBER",memberId);
            call.enqueue(new Callback<ReturnBean<String>>() {
                @Override
                public void onResponse(Call<ReturnBean<String>> call, Response<ReturnBean<String>> response) {
                    ReturnBean<String> returnBean = response.body();
                    // Both outcomes only show the server's message; nothing is reloaded after a
                    // report.
                    if ("1".equals(returnBean.getCode())) {
                        ToastUtils.toastShort(ForumDetailsActivity.this, returnBean.getMessage());
                    } else {
                        ToastUtils.toastShort(ForumDetailsActivity.this, returnBean.getMessage());
                    }
                }
                @Override
                public void onFailure(Call<ReturnBean<String>> call, Throwable t) {
                    ToastUtils.toastShort(ForumDetailsActivity.this, R.string.prompt_network_disconnect);
                }
            });
        }
    }
    private void showPicDialog(ForumBean data,int position) {

        // Setting alpha to 0 and applying it after the dialog is created makes the activity window
        // fully transparent behind the picture.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.0f;

        // position must be below the number of images. The non-clickable slots set in showSuccess
        // keep taps within that range.
        ThumbnailBean thumbnail = (ThumbnailBean) data.getForumImages().get(position);
        // Like the grid, the dialog adds the service base to a relative getLarge path.
        String url = thumbnail.getLarge();
        if (url != null && !url.contains("http")) {
            url = "https://www.service.example/hmp//hmp" + url;
        }
        final MDialog picDialog = new MDialog(ForumDetailsActivity.this,8,url);
        getWindow().setAttributes(lp);

        // The dialog's own dismiss callback closes it, which then triggers the listener below.
        picDialog.setmDialogDismissListener(new MDialog.MDialogDismissListener() {
            @Override
            public void onDismiss() {
                picDialog.dismiss();
            }
        });
        picDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Restores full opacity on every dismissal, whatever closed the dialog.
                lp.alpha = 1.0f;//0.0 -1.0
                getWindow().setAttributes(lp);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Posted on every exit, so listeners refresh even when nothing changed on this page.
        EventBusUtils.post(new MessageEvent.UpdateForum());
        super.onDestroy();
    }
}
