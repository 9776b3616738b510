/*
 * Draws a horizontal bar of two segments whose widths split the view by a given fraction, with the
 * first segment painted in a chosen color. The layout is inflated in the two-argument constructor,
 * and setBackgroundAndPercent then sizes the children by layout weight.
 */
package com.fenribex.healthyplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fenribex.healthyplatform.R;

public class TipsLine extends FrameLayout {

    private LinearLayout viewgroup;
    private LinearLayout v_percent;
    private LinearLayout v_left;

    /**
     * The one- and two-argument constructors inflate the layout; views made with the three-argument
     * one have null children and setBackgroundAndPercent throws.
     */
    public TipsLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TipsLine(Context context) {
        this(context, null);
    }

    public TipsLine(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.customer_view_tipsline, this);
        viewgroup = (LinearLayout) findViewById(R.id.ll_viewgroup_tipsline);
        v_percent = (LinearLayout) findViewById(R.id.v_percent_tipsline);
        v_left = (LinearLayout) findViewById(R.id.v_left_tipsline);
    }

    //按比例分配两段的宽度
    public void setBackgroundAndPercent(int colorP, float percent) {
        // Only the first segment is recolored; the other keeps the background given by the layout.
        v_percent.setBackgroundColor(colorP);

        // Width 0 lets the weight alone decide the share: with percent 0.3 the colored segment
        // gets 30% of the row and the other 70%. percent is meant to lie between 0 and 1, since 1
        // - percent is the other weight, and each call replaces both children's layout params.
        LinearLayout.LayoutParams childParam1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        childParam1.weight = percent;
        v_percent.setLayoutParams(childParam1);

        LinearLayout.LayoutParams childParam2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        childParam2.weight = 1.0f - percent;
        v_left.setLayoutParams(childParam2);

    }
}
