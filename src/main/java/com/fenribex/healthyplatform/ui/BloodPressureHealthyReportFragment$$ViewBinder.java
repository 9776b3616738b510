/*
 * Copies ten views out of the fragment's inflated layout into the fragment's annotated fields, and
 * returns an unbinder that clears the same ten fields. bind looks up each id with findRequiredView
 * and then casts the view to the field's type, so the layout must contain every id. createUnbinder
 * builds the unbinder, and that unbinder can be used only once.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;
import com.dlazaro66.wheelindicatorview.WheelIndicatorView;
import com.github.mikephil.charting.charts.LineChart;

// Generated code from Butter Knife. Do not modify!
public class BloodPressureHealthyReportFragment$$ViewBinder<T extends BloodPressureHealthyReportFragment> implements ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails with the quoted field description if the id
   * is missing from source, and castView fails with the same description if the view is not of the
   * field's type. The unbinder is created before any lookup and keeps target so the fields can be
   * cleared later.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_detatils_healthyReport, "field 'title_details_healthyReport_tv'");
    target.title_details_healthyReport_tv = finder.castView(view, R.id.tv_title_detatils_healthyReport, "field 'title_details_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.tv_safe_legend_details_healthyReport, "field 'safe_legend_details_healthyReport_tv'");
    target.safe_legend_details_healthyReport_tv = finder.castView(view, R.id.tv_safe_legend_details_healthyReport, "field 'safe_legend_details_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.tv_warning_legend_details_healthyReport, "field 'warning_legend_details_healthyReport_tv'");
    target.warning_legend_details_healthyReport_tv = finder.castView(view, R.id.tv_warning_legend_details_healthyReport, "field 'warning_legend_details_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.tv_serious_legend_details_healthyReport, "field 'serious_legend_details_healthyReport_tv'");
    target.serious_legend_details_healthyReport_tv = finder.castView(view, R.id.tv_serious_legend_details_healthyReport, "field 'serious_legend_details_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.lChart_details_healthyReport, "field 'lineChart_details_healthyReport'");
    target.lineChart_details_healthyReport = finder.castView(view, R.id.lChart_details_healthyReport, "field 'lineChart_details_healthyReport'");
    view = finder.findRequiredView(source, R.id.tv_title_analysis_details_healthyReport, "field 'title_analysis_healthyReport_tv'");
    target.title_analysis_healthyReport_tv = finder.castView(view, R.id.tv_title_analysis_details_healthyReport, "field 'title_analysis_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.tv_safe_legend_analysis_healthyReport, "field 'safe_legend_analysis_healthyReport_tv'");
    target.safe_legend_analysis_healthyReport_tv = finder.castView(view, R.id.tv_safe_legend_analysis_healthyReport, "field 'safe_legend_analysis_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.tv_warning_legend_analysis_healthyReport, "field 'warning_legend_analysis_healthyReport_tv'");
    target.warning_legend_analysis_healthyReport_tv = finder.castView(view, R.id.tv_warning_legend_analysis_healthyReport, "field 'warning_legend_analysis_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.tv_serious_legend_analysis_healthyReport, "field 'serious_legend_analysis_healthyReport_tv'");
    target.serious_legend_analysis_healthyReport_tv = finder.castView(view, R.id.tv_serious_legend_analysis_healthyReport, "field 'serious_legend_analysis_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.indicator_analysis_details_healthyReport, "field 'indicatorView_analysis_details_healthyReport'");
    target.indicatorView_analysis_details_healthyReport = finder.castView(view, R.id.indicator_analysis_details_healthyReport, "field 'indicatorView_analysis_details_healthyReport'");
    return unbinder;
  }

  /**
   * Protected, so a subclass of this binder can return its own InnerUnbinder that clears further
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment only until unbind runs; this reference to target is what lets the bound
   * fields be cleared later.
   */
  protected static class InnerUnbinder<T extends BloodPressureHealthyReportFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the one-shot guard cannot be bypassed: the first call clears the fields and drops
     * target, and a second call finds target null and throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets every field that bind filled back to null, in the same order, so the fragment keeps no
     * references to the bound views after unbinding.
     */
    protected void unbind(final T target) {
      target.title_details_healthyReport_tv = null;
      target.safe_legend_details_healthyReport_tv = null;
      target.warning_legend_details_healthyReport_tv = null;
      target.serious_legend_details_healthyReport_tv = null;
      target.lineChart_details_healthyReport = null;
      target.title_analysis_healthyReport_tv = null;
      target.safe_legend_analysis_healthyReport_tv = null;
      target.warning_legend_analysis_healthyReport_tv = null;
      target.serious_legend_analysis_healthyReport_tv = null;
      target.indicatorView_analysis_details_healthyReport = null;
    }
  }
}
