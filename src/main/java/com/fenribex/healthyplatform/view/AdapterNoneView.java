/*
 * Centered single-line placeholder with a grey prompt text, shown when a list has no items.
 */
package com.fenribex.healthyplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;

/**
 * 列表没有数据时显示的空布局
 */
public class AdapterNoneView extends LinearLayout {

    public AdapterNoneView(Context context) {
        this(context, null);
    }

    public AdapterNoneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdapterNoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        TextView hint = new TextView(context);
        hint.setText(R.string.adapterNone_prompt);
        hint.setTextColor(getResources().getColor(R.color.grey));
        addView(hint);
    }
}
