/*
 * Binds the activity's five view fields and its two click targets to views found in the given
 * source, and returns an unbinder that undoes that work. bind must run first. The InnerUnbinder it
 * returns keeps the target and the two clickable views, so that unbind can null the fields and
 * remove the click listeners exactly once.
 */
package com.fenribex.healthyplatform.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

public class IndexListActivity$$ViewBinder<T extends IndexListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup is followed by a cast to the field's type. The quoted text names the
    // field in the error raised when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.srl_indexList, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.srl_indexList, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_indexList, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_indexList, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_rl'");
    target.check_rl = finder.castView(view, R.id.rl_check_toolbar, "field 'check_rl'");
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.tv_prompt_indexlist, "field 'prompt_tv'");
    target.prompt_tv = finder.castView(view, R.id.tv_prompt_indexlist, "field 'prompt_tv'");
    // The clickable views are kept on the unbinder because the target has no field for them, and
    // unbind needs them to remove the listeners.
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    unbinder.rlBackToolbarView = view;
    // Both handlers forward to the target's OnClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_addDatas_indexList, "method 'OnClick'");
    unbinder.rlAddDatasIndexListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends IndexListActivity> implements Unbinder {
    private T target;

    View rlBackToolbarView;

    View rlAddDatasIndexListView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first call, so a second call throws instead of running
      // unbind(T) on null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.swipeRefreshLayout = null;
      target.recyclerView = null;
      target.check_rl = null;
      target.title_tv = null;
      target.prompt_tv = null;

      rlBackToolbarView.setOnClickListener(null);
      rlAddDatasIndexListView.setOnClickListener(null);
    }
  }
}
