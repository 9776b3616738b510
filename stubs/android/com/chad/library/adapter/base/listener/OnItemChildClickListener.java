// Stand-in for BaseRecyclerViewAdapterHelper 2.x's OnItemChildClickListener (com.chad.library.adapter.base.listener),
// written from the app's calls. It is not the library: it fires on a tap on a child view registered with
// BaseViewHolder.addOnClickListener.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildClickListener extends SimpleClickListener {

    @Override
    void onClick(BaseQuickAdapter adapter, View view, int position, boolean child) {
        if (child) {
            onSimpleItemChildClick(adapter, view, position);
        }
    }

    /** view is the child view, position the index in the adapter's data. */
    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
