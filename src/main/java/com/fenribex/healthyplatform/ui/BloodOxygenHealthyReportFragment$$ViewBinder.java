/*
 * Fills ten view fields of a blood oxygen report fragment from a source object, then returns an
 * unbinder that clears the same fields. Each field is found by resource id through a Finder and
 * cast to the field's type. bind must run first. The returned InnerUnbinder keeps the fragment
 * until unbind is called once; that call sets the fields back to null, and a second call throws.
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

/**
 * The type bound on T lets one binder serve the fragment and any subclass, because only fields
 * declared on the fragment are touched.
 */
public class BloodOxygenHealthyReportFragment$$ViewBinder<T extends BloodOxygenHealthyReportFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so a subclass that overrides createUnbinder
    // supplies its own. It is returned only if every lookup below succeeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps. findRequiredView throws an exception naming the quoted field
    // when the id is not found, and castView does the same when the view has another type. A
    // layout missing any of these ten ids stops binding at that field.
    view = finder.findRequiredView(source, R.id.tv_title_detatils_healthyReport, "field 'title_details_healthyReport_tv'");
    target.title_details_healthyReport_tv = (TextView) finder.castView(view, R.id.tv_title_detatils_healthyReport, "field 'title_details_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.tv_safe_legend_details_healthyReport, "field 'safe_legend_details_healthyReport_tv'");
    target.safe_legend_details_healthyReport_tv = (TextView) finder.castView(view, R.id.tv_safe_legend_details_healthyReport, "field 'safe_legend_details_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.tv_warning_legend_details_healthyReport, "field 'warning_legend_details_healthyReport_tv'");
    target.warning_legend_details_healthyReport_tv = (TextView) finder.castView(view, R.id.tv_warning_legend_details_healthyReport, "field 'warning_legend_details_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.tv_serious_legend_details_healthyReport, "field 'serious_legend_details_healthyReport_tv'");
    target.serious_legend_details_healthyReport_tv = (TextView) finder.castView(view, R.id.tv_serious_legend_details_healthyReport, "field 'serious_legend_details_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.lChart_details_healthyReport, "field 'lineChart_details_healthyReport'");
    target.lineChart_details_healthyReport = (LineChart) finder.castView(view, R.id.lChart_details_healthyReport, "field 'lineChart_details_healthyReport'");
    view = finder.findRequiredView(source, R.id.tv_title_analysis_details_healthyReport, "field 'title_analysis_healthyReport_tv'");
    target.title_analysis_healthyReport_tv = (TextView) finder.castView(view, R.id.tv_title_analysis_details_healthyReport, "field 'title_analysis_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.tv_safe_legend_analysis_healthyReport, "field 'safe_legend_analysis_healthyReport_tv'");
    target.safe_legend_analysis_healthyReport_tv = (TextView) finder.castView(view, R.id.tv_safe_legend_analysis_healthyReport, "field 'safe_legend_analysis_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.tv_warning_legend_analysis_healthyReport, "field 'warning_legend_analysis_healthyReport_tv'");
    target.warning_legend_analysis_healthyReport_tv = (TextView) finder.castView(view, R.id.tv_warning_legend_analysis_healthyReport, "field 'warning_legend_analysis_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.tv_serious_legend_analysis_healthyReport, "field 'serious_legend_analysis_healthyReport_tv'");
    target.serious_legend_analysis_healthyReport_tv = (TextView) finder.castView(view, R.id.tv_serious_legend_analysis_healthyReport, "field 'serious_legend_analysis_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.indicator_analysis_details_healthyReport, "field 'indicatorView_analysis_details_healthyReport'");
    target.indicatorView_analysis_details_healthyReport = (WheelIndicatorView) finder.castView(view, R.id.indicator_analysis_details_healthyReport, "field 'indicatorView_analysis_details_healthyReport'");
    // The caller keeps this to release the views when the view hierarchy goes away.
    return unbinder;
  }

  /**
   * Hook for subclasses; the default just wraps the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BloodOxygenHealthyReportFragment> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a repeated call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Stops the fields from being cleared twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same ten fields that bind assigned, so the fragment holds no views after its
     * layout is gone. Subclasses can extend this to clear more.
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
