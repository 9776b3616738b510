/*
 * Binds the report list screen's views into the activity's fields and sends back-button clicks to
 * its OnClick method. bind looks up each required view by id, casts it to the field's type and
 * assigns it. It then returns an InnerUnbinder that later nulls those five fields and removes the
 * click listener. unbind may be called only once.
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

public class HealthyReportActivity$$ViewBinder<T extends HealthyReportActivity> implements ViewBinder<T> {
  /**
   * Each lookup throws if the id is absent from the inflated layout, and the quoted text names the
   * field or method in that error.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.srl_healthyReportList, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.srl_healthyReportList, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_healthyReportList, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_healthyReportList, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar'");
    target.title_toolbar = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar'");
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_rl'");
    target.check_rl = finder.castView(view, R.id.rl_check_toolbar, "field 'check_rl'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.rl_loading, "field 'loading'");
    // The back view is kept on the unbinder so that unbind can detach its listener later.
    // ButterKnife's debouncing listener drops a rapid repeat click.
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    unbinder.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HealthyReportActivity> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target field doubles as the bound flag. It is cleared after the first unbind, so a
      // second call throws instead of touching fields that were already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.swipeRefreshLayout = null;
      target.recyclerView = null;
      target.title_toolbar = null;
      target.check_rl = null;
      target.loading = null;

      view.setOnClickListener(null);
    }
  }
}
