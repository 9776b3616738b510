/*
 * Binds a list of plain strings to the landscape popup list, putting each string into the row's
 * single text view.
 */
package com.fenribex.healthyplatform.adapter;

import com.fenribex.healthyplatform.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 横屏详情页弹出框(时间频次、图表类型)的列表adapter,每行一项文字
 */
public class LandScapePopwindowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LandScapePopwindowAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        // The row layout passed to the constructor must contain tv_item_landscape_popwindow for
        // this text to be set.
        baseViewHolder.setText(R.id.tv_item_landscape_popwindow, item);
    }
}
