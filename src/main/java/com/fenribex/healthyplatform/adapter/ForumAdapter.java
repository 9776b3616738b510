/*
 * Binds forum posts to list rows. Each row shows the author name, time, content and read count. It
 * also shows a reply count, a doctor-reply label and the author's avatar, and up to three images.
 * The avatar and each shown image load through ImageUtils with mContext. Every shown image view is
 * registered as a child click target, so the adapter's listener can tell which image was tapped.
 */
package com.fenribex.healthyplatform.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.bean.ForumBean;
import com.fenribex.healthyplatform.bean.ThumbnailBean;
import com.fenribex.healthyplatform.utils.ImageUtils;
import com.fenribex.healthyplatform.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ForumAdapter extends BaseQuickAdapter<ForumBean, BaseViewHolder> {
    private Context mContext;
    private ImageUtils imageUtils;

    /**
     * Only this constructor sets mContext, which every image load passes on. The two-argument
     * constructor leaves it null.
     */
    public ForumAdapter(Context context, int layoutResId, List<ForumBean> data) {
        super(layoutResId, data);
        this.mContext = context;
        imageUtils = new ImageUtils();

    }

    public ForumAdapter(int layoutResId, List<ForumBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ForumBean forumBean) {
        baseViewHolder.setText(R.id.tv_postername, forumBean.getCreatMemberName())
                .setText(R.id.tv_posttime, forumBean.getCreateDate())
                .setText(R.id.tv_comments, forumBean.getContent())
                .setText(R.id.btn_pageview, forumBean.getReadCount());
        Button comments_btn = baseViewHolder.getView(R.id.btn_comments);
        // The reply count is read only when the reply list is non-null. A null list shows "0".
        if (forumBean.getConsultationReplys() != null) {
            comments_btn.setText(forumBean.getReplyCount());
        } else {
            comments_btn.setText("0");
        }

        String url = forumBean.getCreatMemberAvatar();
        CircleImageView author_img = baseViewHolder.getView(R.id.civ_posterimg);
        if(!StringUtils.isEmpty(url)) {
            if (!url.contains("http://") && !url.contains("https://")) {
                url = "https://www.clinic-portal.example/hmp//hmp" + url;
            }
            new ImageUtils().showUserImg(mContext, url, author_img);
        }

        //设置标签：是否有医生回复
        TextView tv_poststate = baseViewHolder.getView(R.id.tv_poststate);
        // "1" shows the label and "0" hides it. Any other value leaves the visibility the recycled
        // row already had.
        if ("1".equals(forumBean.getIsReply())) {
            tv_poststate.setVisibility(View.VISIBLE);
        } else if("0".equals(forumBean.getIsReply())) {
            tv_poststate.setVisibility(View.INVISIBLE);
        }

        List<ThumbnailBean> images = new ArrayList<>();
        images = forumBean.getForumImages();
        ImageView img1 = baseViewHolder.getView(R.id.iv_image1);
        ImageView img2 = baseViewHolder.getView(R.id.iv_image2);
        ImageView img3 = baseViewHolder.getView(R.id.iv_image3);

        // getForumImages must not return null, since size() is called on it. With 0 images the
        // whole image strip is hidden. With 1 or 2, the unused slots are set INVISIBLE rather than
        // GONE, so they keep their space. With 3 or more, only the first three images load and any
        // extra images are not displayed.
        switch (images.size()) {
            case 0:
                baseViewHolder.setVisible(R.id.ll_image, false);
                break;
            case 1:
                baseViewHolder.setVisible(R.id.ll_image, true)
                        .setVisible(R.id.iv_image1, true)
                        .addOnClickListener(R.id.iv_image1);
                img2.setVisibility(View.INVISIBLE);
                img3.setVisibility(View.INVISIBLE);
                new ImageUtils().showPic(mContext, images.get(0).getLarge(), img1);
                break;
            case 2:
                baseViewHolder.setVisible(R.id.ll_image, true)
                        .setVisible(R.id.iv_image1, true)
                        .setVisible(R.id.iv_image2, true)
                        .addOnClickListener(R.id.iv_image1)
                        .addOnClickListener(R.id.iv_image2);
                img3.setVisibility(View.INVISIBLE);
                new ImageUtils().showPic(mContext, images.get(0).getLarge(), img1);
                new ImageUtils().showPic(mContext, images.get(1).getLarge(), img2);
                break;
            default:
                baseViewHolder.setVisible(R.id.ll_image, true)
                        .setVisible(R.id.iv_image1, true)
                        .setVisible(R.id.iv_image2, true)
                        .setVisible(R.id.iv_image3, true)
                        .addOnClickListener(R.id.iv_image1)
                        .addOnClickListener(R.id.iv_image2)
                        .addOnClickListener(R.id.iv_image3);
                new ImageUtils().showPic(mContext, images.get(0).getLarge(), img1);
                new ImageUtils().showPic(mContext, images.get(1).getLarge(), img2);
                new ImageUtils().showPic(mContext, images.get(2).getLarge(), img3);
                break;
        }


    }
}
