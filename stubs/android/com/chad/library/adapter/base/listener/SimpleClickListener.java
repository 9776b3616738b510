// Stand-in for BaseRecyclerViewAdapterHelper 2.x's SimpleClickListener (com.chad.library.adapter.base.listener),
// written from the app's calls. It is not the library: it reads no touches itself. The adapter sets click
// listeners on each row and on its registered child views; a click is handed to every listener added to
// the RecyclerView with addOnItemTouchListener, through RecyclerView.requestDisallowInterceptTouchEvent,
// the public call that reaches each of them. So real taps and View.performClick() both arrive, and
// stacked listeners all fire.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private static BaseQuickAdapter clickAdapter;
    private static View clickView;
    private static int clickPosition;
    private static boolean childClick;

    /** Hands one click to the listeners added to recyclerView. */
    public static void dispatch(RecyclerView recyclerView, BaseQuickAdapter adapter, View view, int position, boolean child) {
        BaseQuickAdapter outerAdapter = clickAdapter;
        View outerView = clickView;
        int outerPosition = clickPosition;
        boolean outerChild = childClick;
        clickAdapter = adapter;
        clickView = view;
        clickPosition = position;
        childClick = child;
        try {
            recyclerView.requestDisallowInterceptTouchEvent(false);
        } finally {
            // a click made inside a handler must not end the one being handed out
            clickAdapter = outerAdapter;
            clickView = outerView;
            clickPosition = outerPosition;
            childClick = outerChild;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    /**
     * A call made while a click is being handed out counts as that click. In the library this
     * method does nothing.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (clickView != null) {
            onClick(clickAdapter, clickView, clickPosition, childClick);
        }
    }

    abstract void onClick(BaseQuickAdapter adapter, View view, int position, boolean child);
}
