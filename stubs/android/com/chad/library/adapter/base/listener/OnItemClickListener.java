// Stand-in for BaseRecyclerViewAdapterHelper 2.x's OnItemClickListener (com.chad.library.adapter.base.listener),
// written from the app's calls. It is not the library: it fires on a tap on a row outside its child-click views.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends SimpleClickListener {

    @Override
    void onClick(BaseQuickAdapter adapter, View view, int position, boolean child) {
        if (!child) {
            onSimpleItemClick(adapter, view, position);
        }
    }

    /** view is the row, position the index in the adapter's data. */
    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}
