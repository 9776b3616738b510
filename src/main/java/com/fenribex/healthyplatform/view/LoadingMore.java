/*
 * Gives the adapter library's load-more footer one layout. The library looks up three child views
 * by id in that layout and shows or hides them for each footer state, so all three ids must exist
 * in view_loadmore.
 */
package com.fenribex.healthyplatform.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.fenribex.healthyplatform.R;

/**
 * 列表上拉加载更多的底部布局：加载中、加载失败、没有更多
 */
public class LoadingMore extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_loadmore;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.ll_loading_loadMore;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.tv_fail_loadMore;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.tv_end_loadMore;
    }
}
