/*
 * A LinearLayoutManager that turns on auto-measure when it is built, so the RecyclerView sizes
 * itself by measuring its children instead of using a fixed height.
 */
package com.fenribex.healthyplatform.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在 ScrollView 里的 RecyclerView 用的 LinearLayoutManager：高度随内容展开，显示全部条目
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }
}
