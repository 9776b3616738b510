/*
 * Binds the report detail screen's vertical pager, toolbar title and check area into the
 * activity's fields, and sends back-button clicks to its OnClick method. bind returns an
 * InnerUnbinder that keeps the back view. Its unbind nulls the three fields and clears that view's
 * listener, and a second unbind throws.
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

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class HealthyReportDetailsActivity$$ViewBinder<T extends HealthyReportDetailsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws if the id is missing from the layout; the quoted text names the field or
    // method in that error.
    view = finder.findRequiredView(source, R.id.vvp_healthreport, "field 'container_healthyReport_vvp'");
    target.container_healthyReport_vvp = finder.castView(view, R.id.vvp_healthreport, "field 'container_healthyReport_vvp'");
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_rl'");
    target.check_rl = finder.castView(view, R.id.rl_check_toolbar, "field 'check_rl'");
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_tv'");
    // Only the back view needs keeping, since it is the one view with a listener to remove on
    // unbind.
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

  protected static class InnerUnbinder<T extends HealthyReportDetailsActivity> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A cleared target marks an unbinder that was already used, so a repeat call fails at once
      // instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.container_healthyReport_vvp = null;
      target.check_rl = null;
      target.title_tv = null;

      view.setOnClickListener(null);
    }
  }
}
