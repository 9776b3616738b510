/*
 * Binds the twelve view fields of the report-summary fragment to views in an inflated layout, and
 * later clears them. bind looks up each view by resource id through the Finder, casts it to the
 * field's declared type and stores it on the target, then returns an InnerUnbinder holding that
 * target. That unbinder's unbind sets the same twelve fields back to null and drops its own
 * reference, so a second call fails.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConclusionHealtyReportFragment$$ViewBinder<T extends ConclusionHealtyReportFragment> implements ViewBinder<T> {
  /**
   * Looks up and assigns every field in turn; if one lookup or cast fails, the exception ends the
   * method and no unbinder is returned.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but only handed back once all twelve fields are
    // set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is only used to name the field in the error raised when the layout
    // has no view with this id.
    view = finder.findRequiredView(source, R.id.tv_date_conclusion_healthyReport, "field 'date_conclusion_healthyReport_tv'");
    // castView returns the view typed as the assigned field, so a view of another class fails here
    // rather than at first use.
    target.date_conclusion_healthyReport_tv = finder.castView(view, R.id.tv_date_conclusion_healthyReport, "field 'date_conclusion_healthyReport_tv'");
    // The avatar field is a CircleImageView, so the layout's view with this id must be one as
    // well.
    view = finder.findRequiredView(source, R.id.civ_userimg_conclusion_healthyReport, "field 'userimg_conclusion_healthyReport_civ'");
    target.userimg_conclusion_healthyReport_civ = finder.castView(view, R.id.civ_userimg_conclusion_healthyReport, "field 'userimg_conclusion_healthyReport_civ'");
    view = finder.findRequiredView(source, R.id.tv_phone_conclusion_healthyReport, "field 'phone_conclusion_healthyReport_tv'");
    target.phone_conclusion_healthyReport_tv = finder.castView(view, R.id.tv_phone_conclusion_healthyReport, "field 'phone_conclusion_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.tv_gender_conclusion_healthyReport, "field 'gender_conclusion_healthyReport_tv'");
    target.gender_conclusion_healthyReport_tv = finder.castView(view, R.id.tv_gender_conclusion_healthyReport, "field 'gender_conclusion_healthyReport_tv'");
    // The gender icon is an ImageView, unlike the neighbouring TextView fields.
    view = finder.findRequiredView(source, R.id.iv_gender_conclusion_healthyReport, "field 'gender_conclusion_healthyReport_iv'");
    target.gender_conclusion_healthyReport_iv = finder.castView(view, R.id.iv_gender_conclusion_healthyReport, "field 'gender_conclusion_healthyReport_iv'");
    view = finder.findRequiredView(source, R.id.tv_age_conclusion_healthyReport, "field 'age_conclusion_healthyReport_tv'");
    target.age_conclusion_healthyReport_tv = finder.castView(view, R.id.tv_age_conclusion_healthyReport, "field 'age_conclusion_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.tv_height_conclusion_healthyReport, "field 'height_conclusion_healthyReport_tv'");
    target.height_conclusion_healthyReport_tv = finder.castView(view, R.id.tv_height_conclusion_healthyReport, "field 'height_conclusion_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.tv_weight_conclusion_healthyReport, "field 'weight_conclusion_healthyReport_tv'");
    target.weight_conclusion_healthyReport_tv = finder.castView(view, R.id.tv_weight_conclusion_healthyReport, "field 'weight_conclusion_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.tv_bloodPressure_sum_conclusion_healthyReport, "field 'bloodPressure_conclusion_healthyReport_tv'");
    target.bloodPressure_conclusion_healthyReport_tv = finder.castView(view, R.id.tv_bloodPressure_sum_conclusion_healthyReport, "field 'bloodPressure_conclusion_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.tv_bloodOxygen_sum_conclusion_healthyReport, "field 'bloodOxygen_conclusion_healthyReport_tv'");
    target.bloodOxygen_conclusion_healthyReport_tv = finder.castView(view, R.id.tv_bloodOxygen_sum_conclusion_healthyReport, "field 'bloodOxygen_conclusion_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.tv_heartRate_sum_conclusion_healthyReport, "field 'heartRate_conclusion_healthyReport_tv'");
    target.heartRate_conclusion_healthyReport_tv = finder.castView(view, R.id.tv_heartRate_sum_conclusion_healthyReport, "field 'heartRate_conclusion_healthyReport_tv'");
    view = finder.findRequiredView(source, R.id.tv_lungFunction_sum_conclusion_healthyReport, "field 'lungFunction_conclusion_healthyReport_tv'");
    target.lungFunction_conclusion_healthyReport_tv = finder.castView(view, R.id.tv_lungFunction_sum_conclusion_healthyReport, "field 'lungFunction_conclusion_healthyReport_tv'");
    // The caller keeps this unbinder and calls unbind once when the views are no longer wanted.
    return unbinder;
  }

  /**
   * A protected factory, so a subclass can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind is called; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends ConclusionHealtyReportFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would otherwise write nulls into a target it no
      // longer owns.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference both marks this unbinder as used and stops it from keeping the
      // fragment reachable.
      target = null;
    }

    /**
     * Resets each field assigned in bind to null, in the same order, so the fragment no longer
     * holds the views.
     */
    protected void unbind(T target) {
      target.date_conclusion_healthyReport_tv = null;
      target.userimg_conclusion_healthyReport_civ = null;
      target.phone_conclusion_healthyReport_tv = null;
      target.gender_conclusion_healthyReport_tv = null;
      target.gender_conclusion_healthyReport_iv = null;
      target.age_conclusion_healthyReport_tv = null;
      target.height_conclusion_healthyReport_tv = null;
      target.weight_conclusion_healthyReport_tv = null;
      target.bloodPressure_conclusion_healthyReport_tv = null;
      target.bloodOxygen_conclusion_healthyReport_tv = null;
      target.heartRate_conclusion_healthyReport_tv = null;
      target.lungFunction_conclusion_healthyReport_tv = null;
    }
  }
}
