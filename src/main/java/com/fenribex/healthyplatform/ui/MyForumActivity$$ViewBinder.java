/*
 * Binds the forum list screen's views and back button to a MyForumActivity without reflection.
 * bind looks up five views by id, casts each to its field's type and assigns it, then attaches a
 * debouncing click listener to the back toolbar that calls OnClidk. The returned InnerUnbinder
 * keeps the target and the back view so that unbind can null the fields and detach the listener.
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

public class MyForumActivity$$ViewBinder<T extends MyForumActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the back view can be stored on it while binding proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the field or
    // method in that error message.
    view = finder.findRequiredView(source, R.id.srl_fourmList, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.srl_fourmList, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_fourmList, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_fourmList, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    target.check_toolbar_rl = finder.castView(view, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    target.title_toolbar_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'loading_rl'");
    target.loading_rl = finder.castView(view, R.id.rl_loading, "field 'loading_rl'");
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClidk'");
    // Kept so unbind can remove the click listener later.
    unbinder.backToolbarView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so rapid taps call OnClidk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClidk(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyForumActivity> implements Unbinder {
    private T target;

    View backToolbarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field bind assigned, so the activity no longer holds its views.
     */
    protected void unbind(T target) {
      target.swipeRefreshLayout = null;
      target.recyclerView = null;
      target.check_toolbar_rl = null;
      target.title_toolbar_tv = null;
      target.loading_rl = null;

      backToolbarView.setOnClickListener(null);
    }
  }
}
