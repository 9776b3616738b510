/*
 * Small white count label that places itself in a target FrameLayout's top-right corner and hides
 * itself whenever its text is empty or exactly "0".
 */
package com.fenribex.healthyplatform.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：显示在目标控件的右上角，内容为空或 "0" 时隐藏
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        int padding = dip2Px(4);
        setPadding(padding, 0, padding, 0);
        setMinWidth(dip2Px(16));
        // FrameLayout parameters with a top-end gravity are set here, so the badge sits in the
        // corner once added and setBadgeMargin can cast them.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Every text change updates visibility: "12" shows, while "", null and "0" hide; "00"
        // still shows.
        setVisibility(text == null || text.length() == 0 || "0".equals(text.toString()) ? View.GONE : View.VISIBLE);
    }

    /**
     * 把角标放进目标 FrameLayout 的右上角
     */
    public void setTargetView(View target) {
        // A view may only have one parent, so the badge leaves its current parent before moving.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Any other kind of target leaves the badge detached from every parent.
        if (target instanceof FrameLayout) {
            ((FrameLayout) target).addView(this);
        }
    }

    /**
     * 角标的外边距（dp）
     */
    public void setBadgeMargin(int leftDipMargin, int topDipMargin, int rightDipMargin, int bottomDipMargin) {
        // The cast relies on the FrameLayout parameters set in the constructor.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(dip2Px(leftDipMargin), dip2Px(topDipMargin), dip2Px(rightDipMargin), dip2Px(bottomDipMargin));
        setLayoutParams(params);
    }

    private int dip2Px(float dip) {
        // Rounds to the nearest pixel: 16dp at density 1.5 gives 24.5, which becomes 24.
        return (int) (dip * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
