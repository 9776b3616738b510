/*
 * An image carousel that hands all paging and drawing to BannerFrameView. Its only job is to fix
 * where the page dots sit.
 */
package com.fenribex.healthyplatform.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * 图片轮播，圆点居中
 */
public class BannerView extends BannerFrameView {

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置轮播的图片
     *
     * @param drawableIds 图片资源id，按顺序每张一页
     */
    public void setData(List<Integer> drawableIds) {
        // Always passes POINT_CENTER, so callers of this view can't choose where the dots go; the
        // list goes to the parent as it is.
        setData(drawableIds, POINT_CENTER);
    }
}
