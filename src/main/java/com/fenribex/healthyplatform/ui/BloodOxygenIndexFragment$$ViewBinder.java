/*
 * Binds the five views of BloodOxygenIndexFragment into its fields and clears them again. bind
 * looks up each view by id in the source through the Finder and casts it to the field's type. It
 * then returns an InnerUnbinder that holds the fragment. Calling unbind on it nulls the same five
 * fields and drops the fragment reference, so the bound fields are valid only between bind and
 * unbind.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;
import com.github.mikephil.charting.charts.BarChart;

public class BloodOxygenIndexFragment$$ViewBinder<T extends BloodOxygenIndexFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup must find its view; the quoted field name is passed along so a missing or
    // wrong-typed view is reported by field.
    view = finder.findRequiredView(source, R.id.bChart_bloodOxygen_index, "field 'barChart'");
    target.barChart = finder.castView(view, R.id.bChart_bloodOxygen_index, "field 'barChart'");
    view = finder.findRequiredView(source, R.id.tv_date_bloodOxygen_index, "field 'date_bloodOxygen_tv'");
    target.date_bloodOxygen_tv = finder.castView(view, R.id.tv_date_bloodOxygen_index, "field 'date_bloodOxygen_tv'");
    view = finder.findRequiredView(source, R.id.tv_bloodOxygen_bloodOxygen_index, "field 'bloodOxygen_bloodOxygen_tv'");
    target.bloodOxygen_bloodOxygen_tv = finder.castView(view, R.id.tv_bloodOxygen_bloodOxygen_index, "field 'bloodOxygen_bloodOxygen_tv'");
    view = finder.findRequiredView(source, R.id.tv_heartRate_bloodOxygen_index, "field 'heartRate_bloodOxygen_tv'");
    target.heartRate_bloodOxygen_tv = finder.castView(view, R.id.tv_heartRate_bloodOxygen_index, "field 'heartRate_bloodOxygen_tv'");
    view = finder.findRequiredView(source, R.id.tv_bloodOxygen_suggestion, "field 'suggestion_bloodOxygen_tv'");
    target.suggestion_bloodOxygen_tv = finder.castView(view, R.id.tv_bloodOxygen_suggestion, "field 'suggestion_bloodOxygen_tv'");
    return unbinder;
  }

  /**
   * Kept as its own method so a subclass can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BloodOxygenIndexFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws instead of silently doing nothing, because target was set to null
      // by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned.
     */
    protected void unbind(T target) {
      target.barChart = null;
      target.date_bloodOxygen_tv = null;
      target.bloodOxygen_bloodOxygen_tv = null;
      target.heartRate_bloodOxygen_tv = null;
      target.suggestion_bloodOxygen_tv = null;
    }
  }
}
