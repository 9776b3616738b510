/*
 * Looks up the fragment's chart and three text views by resource ID in the given source and stores
 * them in the fragment's package-private fields. It returns an unbinder that later sets those same
 * four fields back to null. Unbinding works once; a second call throws.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;
import com.github.mikephil.charting.charts.BarChart;

public class HeartRateIndexFragment$$ViewBinder<T extends HeartRateIndexFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.bChart_heartRate_index, "field 'barChart'");
    // Each view is found first and then cast to the field's type; the quoted text only names the
    // field in the error raised when a lookup or cast fails.
    target.barChart = finder.castView(view, R.id.bChart_heartRate_index, "field 'barChart'");
    view = finder.findRequiredView(source, R.id.tv_date_heartRate_index, "field 'date_heartRate_tv'");
    target.date_heartRate_tv = finder.castView(view, R.id.tv_date_heartRate_index, "field 'date_heartRate_tv'");
    view = finder.findRequiredView(source, R.id.tv_heartRate_heartRate_index, "field 'heartRate_heartRate_tv'");
    target.heartRate_heartRate_tv = finder.castView(view, R.id.tv_heartRate_heartRate_index, "field 'heartRate_heartRate_tv'");
    view = finder.findRequiredView(source, R.id.tv_heartRate_suggestion, "field 'suggestion_heartRate_tv'");
    target.suggestion_heartRate_tv = finder.castView(view, R.id.tv_heartRate_suggestion, "field 'suggestion_heartRate_tv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HeartRateIndexFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Clearing target after the first unbind is what makes a repeat call fail here instead of
      // nulling the fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.barChart = null;
      target.date_heartRate_tv = null;
      target.heartRate_heartRate_tv = null;
      target.suggestion_heartRate_tv = null;
    }
  }
}
