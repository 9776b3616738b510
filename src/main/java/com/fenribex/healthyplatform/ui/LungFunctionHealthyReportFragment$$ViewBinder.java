/*
 * Binds the lung-function report fragment's views. bind looks up each required view in source by
 * id and casts it into the matching field of target. For the three check boxes it also installs a
 * listener that forwards every change to target.onCheckChange. The returned InnerUnbinder keeps
 * those three views so unbind can detach their listeners and null every field, and it can be used
 * only once.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

/**
 * Generic over T so a subclass of the fragment can reuse these bindings; T must expose the
 * package-visible fields assigned here.
 */
public class LungFunctionHealthyReportFragment$$ViewBinder<T extends LungFunctionHealthyReportFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so it can record each check-box view as soon as it
    // is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so every id bound here must exist in it.
    view = finder.findRequiredView(source, R.id.tv_prompt_lungFunction_details_healthyReport, "field 'prompt_lungFunction_healthyReport_tv'");
    target.prompt_lungFunction_healthyReport_tv = finder.castView(view, R.id.tv_prompt_lungFunction_details_healthyReport, "field 'prompt_lungFunction_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.tv_title_detatils_healthyReport, "field 'title_details_healthyReport_tv'");
    target.title_details_healthyReport_tv = finder.castView(view, R.id.tv_title_detatils_healthyReport, "field 'title_details_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.lChart_details_healthyReport, "field 'lineChart_details_healthyReport'");
    target.lineChart_details_healthyReport = finder.castView(view, R.id.lChart_details_healthyReport, "field 'lineChart_details_healthyReport'");
    view = finder.findRequiredView(source, R.id.tv_title_analysis_details_healthyReport, "field 'title_analysis_healthyReport_tv'");
    target.title_analysis_healthyReport_tv = finder.castView(view, R.id.tv_title_analysis_details_healthyReport, "field 'title_analysis_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.cb_PEF_lungFunction_details_healthyReport, "field 'PEF_cb' and method 'onCheckChange'");
    target.PEF_cb = finder.castView(view, R.id.cb_PEF_lungFunction_details_healthyReport, "field 'PEF_cb'");
    // Kept so unbind can clear this listener through the view itself, since it nulls the target's
    // field.
    unbinder.pefView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // p0 is the box that changed and p1 its new state; all three boxes share onCheckChange,
      // which tells them apart by id.
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_FEV1_lungFunction_details_healthyReport, "field 'FEV1_cb' and method 'onCheckChange'");
    target.FEV1_cb = finder.castView(view, R.id.cb_FEV1_lungFunction_details_healthyReport, "field 'FEV1_cb'");
    unbinder.fev1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_FVC_lungFunction_details_healthyReport, "field 'FVC_cb' and method 'onCheckChange'");
    target.FVC_cb = finder.castView(view, R.id.cb_FVC_lungFunction_details_healthyReport, "field 'FVC_cb'");
    unbinder.fvcView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChange(p0, p1);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LungFunctionHealthyReportFragment> implements Unbinder {
    /**
     * Set to null by the first unbind, which is what makes a second call throw.
     */
    private T target;

    View pefView;

    View fev1View;

    View fvcView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through its saved view before the field is nulled, so no change
     * event reaches the fragment after unbinding.
     */
    protected void unbind(T target) {
      target.prompt_lungFunction_healthyReport_tv = null;
      target.title_details_healthyReport_tv = null;
      target.lineChart_details_healthyReport = null;
      target.title_analysis_healthyReport_tv = null;
      ((CompoundButton) pefView).setOnCheckedChangeListener(null);
      target.PEF_cb = null;
      ((CompoundButton) fev1View).setOnCheckedChangeListener(null);
      target.FEV1_cb = null;
      ((CompoundButton) fvcView).setOnCheckedChangeListener(null);
      target.FVC_cb = null;
    }
  }
}
