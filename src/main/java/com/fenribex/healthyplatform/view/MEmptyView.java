/*
 * Shows a fixed empty-list layout inflated into this RelativeLayout, with a hint text that callers
 * replace through setEmptyHint.
 */
package com.fenribex.healthyplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;

/**
 * 列表无数据的空布局
 */
public class MEmptyView extends RelativeLayout {

    private TextView hint_tv;

    public MEmptyView(Context context) {
        this(context, null);
    }

    public MEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The other constructors chain to this one, so the layout and hint_tv are ready before
        // setEmptyHint can be called.
        LayoutInflater.from(context).inflate(R.layout.customer_view_emptyview, this);
        hint_tv = (TextView) findViewById(R.id.tv_hint_emptyview);
    }

    /**
     * 设置内容
     *
     * @param hint
     */
    public void setEmptyHint(String hint) {
        hint_tv.setText(hint);
        invalidate();
    }
}
