/*
 * Binds HelpActivity's toolbar title and check views into its fields and routes clicks on the back
 * toolbar view to the activity's OnClick method. The returned unbinder nulls the two fields and
 * removes that click listener; calling it twice throws.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    target.title_toolbar_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    target.check_toolbar_rl = finder.castView(view, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    // The back view is kept in the unbinder because no field of the activity holds it, and unbind
    // needs it to detach the listener.
    unbinder.backToolbarView = view;
    // The debouncing listener drops clicks that arrive too soon after a previous one, so a double
    // tap does not press back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HelpActivity> implements Unbinder {
    private T target;

    View backToolbarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title_toolbar_tv = null;
      target.check_toolbar_rl = null;

      backToolbarView.setOnClickListener(null);
    }
  }
}
