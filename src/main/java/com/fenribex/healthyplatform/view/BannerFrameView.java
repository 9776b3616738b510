/*
 * Image carousel built from a ViewPager that fills the frame and a row of dots laid over its
 * bottom edge. setData stores the drawable list, rebuilds one dot per image, installs a new
 * BannerAdapter and marks the first dot. From then on the page-change listener keeps the
 * highlighted dot in step with the visible page. The adapter reads the same list field, so the
 * pager and the dots always count the same images.
 */
package com.fenribex.healthyplatform.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenribex.healthyplatform.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：每张图片一页，可左右滑动，底部一排圆点标出当前页
 */
public class BannerFrameView extends FrameLayout {

    /** 圆点的水平位置：1 靠左，2 居中，3 靠右 */
    public static final int POINT_LEFT = 1;
    public static final int POINT_CENTER = 2;
    public static final int POINT_RIGHT = 3;

    private ViewPager viewPager;
    private LinearLayout pointGroup;
    /**
     * Starts empty, so the adapter has a list to count before setData is called.
     */
    private List<Integer> drawableIds = new ArrayList<>();

    public BannerFrameView(Context context) {
        this(context, null);
    }

    public BannerFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        // The pager is added first so the dot row, added later, is drawn on top of it.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointGroup = new LinearLayout(context);
        pointGroup.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dip2Px(10);
        addView(pointGroup, params);
        // Swiping calls selectPoint with the new page index to move the highlight.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    /**
     * 圆点一排离底部的高度
     *
     * @param height dp
     */
    public void setPointGroupRelativeHeight(int height) {
        // Only the bottom margin changes; the gravity and side margins set by setData stay as they
        // are.
        LayoutParams params = (LayoutParams) pointGroup.getLayoutParams();
        params.bottomMargin = dip2Px(height);
        pointGroup.setLayoutParams(params);
    }

    /**
     * 设置轮播的图片
     *
     * @param drawableIds  图片资源id，按顺序每张一页
     * @param pointGravity 圆点的水平位置：POINT_LEFT、POINT_CENTER、POINT_RIGHT
     */
    public void setData(List<Integer> drawableIds, int pointGravity) {
        // A null list is replaced by an empty one; otherwise the caller's list object itself is
        // kept and read by the adapter.
        this.drawableIds = drawableIds == null ? new ArrayList<Integer>() : drawableIds;
        LayoutParams params = (LayoutParams) pointGroup.getLayoutParams();
        // Any value other than POINT_LEFT or POINT_RIGHT centres the dots.
        int horizontal = pointGravity == POINT_LEFT ? Gravity.LEFT
                : pointGravity == POINT_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        params.gravity = Gravity.BOTTOM | horizontal;
        params.leftMargin = params.rightMargin = dip2Px(10);
        pointGroup.setLayoutParams(params);

        // Old dots are removed so the count always matches the new list; an empty list leaves no
        // dots.
        pointGroup.removeAllViews();
        for (int i = 0; i < this.drawableIds.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(dip2Px(8), dip2Px(8));
            pointParams.leftMargin = pointParams.rightMargin = dip2Px(4);
            // Each dot is 8dp square with 4dp on each side, so neighbouring dots are 8dp apart.
            pointGroup.addView(point, pointParams);
        }
        // A fresh adapter makes the pager rebuild its pages from the new list.
        viewPager.setAdapter(new BannerAdapter());
        viewPager.setCurrentItem(0);
        // Called directly because setting the current item to 0 is not guaranteed to fire
        // onPageSelected.
        selectPoint(0);
    }

    private void selectPoint(int position) {
        for (int i = 0; i < pointGroup.getChildCount(); i++) {
            // Each dot gets its own drawable, and every call recolours all of them, so exactly one
            // dot shows the main colour.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? getResources().getColor(R.color.main) : Color.LTGRAY);
            pointGroup.getChildAt(i).setBackground(dot);
        }
    }

    private int dip2Px(float dip) {
        // The cast truncates: 10dp at density 1.5 is 15px, and 8dp at 1.75 is 14px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return drawableIds.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so the key and the
            // view are the same object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(drawableIds.get(position));
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key passed in is the ImageView created for that position, so it can be removed
            // directly.
            container.removeView((View) object);
        }
    }
}
