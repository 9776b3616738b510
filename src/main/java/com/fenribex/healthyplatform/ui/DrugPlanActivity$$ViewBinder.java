/*
 * Connects DrugPlanActivity to its layout. bind looks up each required view in the source by
 * resource id and casts it into the matching activity field. It also attaches a debouncing click
 * listener to six clickable views, and each listener forwards the tapped view to the activity's
 * single OnClick(View) dispatcher. The clicked views are stored on an InnerUnbinder, which is
 * created first and returned last so the caller can later release everything through unbind.
 * Calling unbind a second time throws instead of repeating the clean-up.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

/**
 * Implements ButterKnife's ViewBinder for DrugPlanActivity or a subclass of it. The bound type T
 * lets bind assign the activity's package-visible fields directly.
 */
public class DrugPlanActivity$$ViewBinder<T extends com.fenribex.healthyplatform.ui.DrugPlanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before any lookup so that each clicked view can be stored on it as
    // soon as it is found. unbind later uses those stored references to remove the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the quoted
    // description names the field or method in that failure. castView then converts the view to
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    target.title_toolbar_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'loading_rl'");
    target.loading_rl = finder.castView(view, R.id.rl_loading, "field 'loading_rl'");
    view = finder.findRequiredView(source, R.id.btn_drugname_drugplan_service, "field 'drugName_drugPlan_btn'");
    target.drugName_drugPlan_btn = finder.castView(view, R.id.btn_drugname_drugplan_service, "field 'drugName_drugPlan_btn'");
    view = finder.findRequiredView(source, R.id.btn_standard_drugplan_service, "field 'standart_drugPlan_btn'");
    target.standart_drugPlan_btn = finder.castView(view, R.id.btn_standard_drugplan_service, "field 'standart_drugPlan_btn'");
    view = finder.findRequiredView(source, R.id.btn_frequency_drugplan_service, "field 'frequency_drugPlan_btn'");
    target.frequency_drugPlan_btn = finder.castView(view, R.id.btn_frequency_drugplan_service, "field 'frequency_drugPlan_btn'");
    view = finder.findRequiredView(source, R.id.btn_alarmtime_drugplan_service, "field 'alarmTime_drugPlan_btn'");
    target.alarmTime_drugPlan_btn = finder.castView(view, R.id.btn_alarmtime_drugplan_service, "field 'alarmTime_drugPlan_btn'");
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    unbinder.view2131624694 = view;
    // ButterKnife's DebouncingOnClickListener filters out repeated rapid clicks before calling
    // doClick. OnClick tells the six views apart only by their view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "method 'OnClick'");
    unbinder.view2131624696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_service_drugplan_drugname, "method 'OnClick'");
    unbinder.view2131624121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_service_drugplan_standard, "method 'OnClick'");
    unbinder.view2131624123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_service_drugplan_frequency, "method 'OnClick'");
    unbinder.view2131624125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_service_drugplan_alarmtime, "method 'OnClick'");
    unbinder.view2131624127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass of this binder can supply its own InnerUnbinder
   * subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.fenribex.healthyplatform.ui.DrugPlanActivity> implements Unbinder {
    /**
     * Set to null after a successful unbind; that null is how unbind detects that the bindings
     * were already cleared.
     */
    private T target;

    View view2131624694;

    View view2131624696;

    View view2131624121;

    View view2131624123;

    View view2131624125;

    View view2131624127;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls the six bound fields so the activity no longer refers to its views. It then removes
     * the click listeners from the stored views, which releases the anonymous listeners that
     * capture the target.
     */
    protected void unbind(T target) {
      target.title_toolbar_tv = null;
      target.loading_rl = null;
      target.drugName_drugPlan_btn = null;
      target.standart_drugPlan_btn = null;
      target.frequency_drugPlan_btn = null;
      target.alarmTime_drugPlan_btn = null;
      view2131624694.setOnClickListener(null);
      view2131624696.setOnClickListener(null);
      view2131624121.setOnClickListener(null);
      view2131624123.setOnClickListener(null);
      view2131624125.setOnClickListener(null);
      view2131624127.setOnClickListener(null);
    }
  }
}
