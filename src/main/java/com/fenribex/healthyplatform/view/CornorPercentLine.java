/*
 * A horizontal bar with two children. The constructor adds a filled view and a remainder view.
 * setBackgroundAndPercent then splits the bar's width between them by layout weight, and that
 * method is the only place the fill fraction and its drawable are set.
 */
package com.fenribex.healthyplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenribex.healthyplatform.R;

/**
 * 圆角比例条:左边按比例填充给定的圆角背景,其余部分为灰色底
 */
public class CornorPercentLine extends LinearLayout {

    private View v_percent;
    private View v_left;

    public CornorPercentLine(Context context) {
        this(context, null);
    }

    public CornorPercentLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornorPercentLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.shape_retangle_cornor_none_indexlist);
        v_percent = new View(context);
        v_left = new View(context);
        addView(v_percent);
        addView(v_left);
        // Starting at 0 gives the remainder all the weight, so the bar shows only its base until a
        // caller supplies a percent.
        setBackgroundAndPercent(R.drawable.shape_retangle_cornor_none_indexlist, 0f);
    }

    //按比例分配填充部分和剩余部分的宽度
    public void setBackgroundAndPercent(int drawableRes, float percent) {
        // Clamping keeps both weights within 0 to 1. For example, 1.3 becomes 1, the remainder
        // gets weight 0, and the bar is fully filled.
        if (percent < 0f) {
            percent = 0f;
        } else if (percent > 1f) {
            percent = 1f;
        }
        v_percent.setBackgroundResource(drawableRes);
        // A width of 0 plus a weight lets LinearLayout share the width by weight. A percent of
        // 0.25 gives the fill a quarter of the width and the remainder three quarters.
        v_percent.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, percent));
        v_left.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f - percent));
    }
}
