/*
 * Connects ten view fields of the heart-rate report fragment to views in an inflated layout, and
 * returns an Unbinder that later sets those same fields back to null. bind looks up each view by
 * id in source, casts it to the field's type and stores it on the target. The InnerUnbinder keeps
 * the fragment until unbind is called once; a second call is an error.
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

public class HeartRateHealthyReportFragment$$ViewBinder<T extends HeartRateHealthyReportFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is only returned once every view has been
    // found; if a lookup throws, nothing is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is missing from
    // source, so every view here must exist in the layout. castView then casts the found view to
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_title_detatils_healthyReport, "field 'title_details_healthyReport_tv'");
    target.title_details_healthyReport_tv = finder.castView(view, R.id.tv_title_detatils_healthyReport, "field 'title_details_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.tv_safe_legend_details_healthyReport, "field 'safe_legend_details_healthyReport_tv'");
    target.safe_legend_details_healthyReport_tv = finder.castView(view, R.id.tv_safe_legend_details_healthyReport, "field 'safe_legend_details_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.tv_warning_legend_details_healthyReport, "field 'warning_legend_details_healthyReport_tv'");
    target.warning_legend_details_healthyReport_tv = finder.castView(view, R.id.tv_warning_legend_details_healthyReport, "field 'warning_legend_details_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.tv_serious_legend_details_healthyReport, "field 'serious_legend_details_healthyReport_tv'");
    target.serious_legend_details_healthyReport_tv = finder.castView(view, R.id.tv_serious_legend_details_healthyReport, "field 'serious_legend_details_healthyReport_tv'");
    // The chart and the wheel view use the same find-then-cast pair, so they are cast to LineChart
    // and WheelIndicatorView from their field types.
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
   * Protected so a subclass binder can return its own InnerUnbinder that overrides unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HeartRateHealthyReportFragment> implements Unbinder {
    /**
     * Holds the fragment until the first unbind. Null afterwards marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because the first call set target to null, calling unbind again throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same ten fields that bind set, so the fragment holds no view references after
     * unbind. Any code that runs later finds null in these fields.
     */
    protected void unbind(T target) {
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
