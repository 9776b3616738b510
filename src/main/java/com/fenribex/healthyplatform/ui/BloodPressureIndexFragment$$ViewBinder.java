/*
 * Copies six views (five TextViews and a BarChart) from the inflated layout into the
 * package-private fields of a BloodPressureIndexFragment. It returns an Unbinder that later sets
 * those same fields back to null. bind must run before the fragment reads any of these fields, and
 * the returned Unbinder can be used once.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;
import com.github.mikephil.charting.charts.BarChart;

public class BloodPressureIndexFragment$$ViewBinder<T extends BloodPressureIndexFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails on an id absent from source, and the quoted description names the field
   * in that error. castView converts each view to the field's declared type, TextView or BarChart.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_date_bloodPressure_index, "field 'date_bloodPressure_tv'");
    target.date_bloodPressure_tv = finder.castView(view, R.id.tv_date_bloodPressure_index, "field 'date_bloodPressure_tv'");
    view = finder.findRequiredView(source, R.id.tv_systolicPressure_bloodPressure_index, "field 'systolicPressure_bloodPressure_tv'");
    target.systolicPressure_bloodPressure_tv = finder.castView(view, R.id.tv_systolicPressure_bloodPressure_index, "field 'systolicPressure_bloodPressure_tv'");
    view = finder.findRequiredView(source, R.id.tv_diastolicPressure_bloodPressure_index, "field 'diastolicPressure_bloodPressure_tv'");
    target.diastolicPressure_bloodPressure_tv = finder.castView(view, R.id.tv_diastolicPressure_bloodPressure_index, "field 'diastolicPressure_bloodPressure_tv'");
    view = finder.findRequiredView(source, R.id.tv_heartRate_bloodPressure_index, "field 'heartRate_bloodPressure_tv'");
    target.heartRate_bloodPressure_tv = finder.castView(view, R.id.tv_heartRate_bloodPressure_index, "field 'heartRate_bloodPressure_tv'");
    view = finder.findRequiredView(source, R.id.tv_bloodPressure_suggestion, "field 'suggestion_bloodPressure_tv'");
    target.suggestion_bloodPressure_tv = finder.castView(view, R.id.tv_bloodPressure_suggestion, "field 'suggestion_bloodPressure_tv'");
    view = finder.findRequiredView(source, R.id.bChart_bloodPressure_index, "field 'barChart'");
    target.barChart = finder.castView(view, R.id.bChart_bloodPressure_index, "field 'barChart'");
    return unbinder;
  }

  /**
   * Protected hook called by bind; a subclass can return its own InnerUnbinder so that it clears
   * extra fields too.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BloodPressureIndexFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Keeping target lets unbind run only once. The first call clears the six fields and drops the
     * reference; a second call finds null and throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.date_bloodPressure_tv = null;
      target.systolicPressure_bloodPressure_tv = null;
      target.diastolicPressure_bloodPressure_tv = null;
      target.heartRate_bloodPressure_tv = null;
      target.suggestion_bloodPressure_tv = null;
      target.barChart = null;
    }
  }
}
