/*
 * Binds forum replies to list rows. Each row shows the replier's name, a friendly form of the
 * creation time via DateUtils, the content and the avatar. A doctor label appears when the reply's
 * affiliation is DOCTOR.
 */
package com.fenribex.healthyplatform.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.bean.ReplyPostBean;
import com.fenribex.healthyplatform.utils.DateUtils;
import com.fenribex.healthyplatform.utils.ImageUtils;
import com.fenribex.healthyplatform.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ForumReplyAdapter extends BaseQuickAdapter<ReplyPostBean,BaseViewHolder> {
    private Context mContext;
    /**
     * This constructor leaves mContext null, and convert passes it to the avatar loader.
     */
    public ForumReplyAdapter(int layoutResId, List<ReplyPostBean> data) {
        super(layoutResId, data);
    }

    public ForumReplyAdapter(Context context,int layoutResId, List<ReplyPostBean> data){
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ReplyPostBean replyPostBean) {
        // A null item binds nothing, so the row keeps the previous reply's content.
        if (replyPostBean!=null) {
            baseViewHolder.setText(R.id.tv_name,replyPostBean.getReplyUserName())
                    .setText(R.id.tv_posttime, DateUtils.getFriendlyTime2(replyPostBean.getCreateDate()))
                    .setText(R.id.tv_comments, replyPostBean.getContent());

            CircleImageView civ=baseViewHolder.getView(R.id.civ_image);
            // The tag is set to the avatar URL just before the check below. That check therefore
            // matches whenever the URL is non-empty.
            civ.setTag(replyPostBean.getReplyUserAvatar());

            String url=replyPostBean.getReplyUserAvatar();
            // The default image is set first, so a reply without an avatar does not keep the image
            // from a recycled row.
            civ.setImageResource(R.mipmap.icon_defaultimg_me);//设置默认图片

            if (!StringUtils.isEmpty(url)) {
                if (civ.getTag()!=null&&civ.getTag().equals(replyPostBean.getReplyUserAvatar())){
                    if (!url.contains("http://")&&!url.contains("https://")){
                        url="https://www.clinic-portal.example/hmp//hmp"+url;
                    }
                    new ImageUtils().showUserImg(mContext,url,civ);
                }
            }
            // After the avatar is loaded, the view's tag holds the reply id instead of the URL.
            civ.setTag(replyPostBean.getId());
            TextView tv_doctor= baseViewHolder.getView(R.id.tv_doctor);
            // Only DOCTOR replies show the label; other replies set it invisible.
            if("DOCTOR".equals(replyPostBean.getAffiliation())){
                tv_doctor.setText("医生");
                tv_doctor.setVisibility(View.VISIBLE);
            }else {
                tv_doctor.setVisibility(View.INVISIBLE);
            }


        }
    }
}
