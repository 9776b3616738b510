/*
 * Connects BloodPressureDetailsLandScapeFragment to its inflated layout. bind looks up each
 * required view by id, casts it to the field's type and stores it in the fragment. It then
 * attaches click listeners that forward to the fragment's single OnClick handler. The six
 * clickable views are also recorded in an InnerUnbinder, which bind returns. Calling unbind on
 * that object later nulls the fragment's view fields and detaches the listeners; it works only
 * once and must follow a successful bind.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;

public class BloodPressureDetailsLandScapeFragment$$ViewBinder<T extends com.fenribex.healthyplatform.ui.BloodPressureDetailsLandScapeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup, so each clickable view can be recorded as soon as its listener is
    // attached. It is protected so a subclass binder can return its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // layout, so a layout missing any of these views stops binding at that point.
    view = finder.findRequiredView(source, R.id.ll_trendency_legend, "field 'trendency_ll'");
    target.trendency_ll = finder.castView(view, R.id.ll_trendency_legend, "field 'trendency_ll'");
    view = finder.findRequiredView(source, R.id.ll_frequency_legend, "field 'frequencty_ll'");
    target.frequencty_ll = finder.castView(view, R.id.ll_frequency_legend, "field 'frequencty_ll'");
    view = finder.findRequiredView(source, R.id.tv_time_bloodPressure_deatils_landscape, "field 'time_bloodPressure_landscape_tv'");
    target.time_bloodPressure_landscape_tv = finder.castView(view, R.id.tv_time_bloodPressure_deatils_landscape, "field 'time_bloodPressure_landscape_tv'");
    view = finder.findRequiredView(source, R.id.tv_prompt_bloodPressure_details, "field 'prompt_bloodPressure_details_tv'");
    target.prompt_bloodPressure_details_tv = finder.castView(view, R.id.tv_prompt_bloodPressure_details, "field 'prompt_bloodPressure_details_tv'");
    view = finder.findRequiredView(source, R.id.lChart_bloodPressure_details, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.lChart_bloodPressure_details, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.bChart_bloodPressure_details, "field 'barChart'");
    target.barChart = finder.castView(view, R.id.bChart_bloodPressure_details, "field 'barChart'");
    view = finder.findRequiredView(source, R.id.sChart_bloodPressure_details, "field 'scatterChart'");
    target.scatterChart = finder.castView(view, R.id.sChart_bloodPressure_details, "field 'scatterChart'");
    view = finder.findRequiredView(source, R.id.btn_frequency_bloodPressure_details, "field 'frequency_bloodPressure_details_btn' and method 'OnClick'");
    target.frequency_bloodPressure_details_btn = finder.castView(view, R.id.btn_frequency_bloodPressure_details, "field 'frequency_bloodPressure_details_btn'");
    unbinder.frequencyView = view;
    // The debouncing listener drops a click that arrives before an earlier one has been handled,
    // then passes the view to OnClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_type_bloodPressure_details, "field 'type_bloodPressure_details_btn' and method 'OnClick'");
    target.type_bloodPressure_details_btn = finder.castView(view, R.id.btn_type_bloodPressure_details, "field 'type_bloodPressure_details_btn'");
    unbinder.typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The four image buttons have no fragment field; the unbinder's reference is the only handle
    // used later to remove their listeners.
    view = finder.findRequiredView(source, R.id.ibtn_previous_time_bloodPressure_details, "method 'OnClick'");
    unbinder.previousTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ibtn_next_time_bloodPressure_details, "method 'OnClick'");
    unbinder.nextTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ibtn_indexList_bloodPressure_details, "method 'OnClick'");
    unbinder.indexListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ibtn_portrait_bloodPressure_details, "method 'OnClick'");
    unbinder.portraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Returned to the caller, which must keep it in order to call unbind.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target and the clickable views so unbind can reverse bind without looking anything
   * up again.
   */
  protected static class InnerUnbinder<T extends com.fenribex.healthyplatform.ui.BloodPressureDetailsLandScapeFragment> implements Unbinder {
    private T target;

    View frequencyView;

    View typeView;

    View previousTimeView;

    View nextTimeView;

    View indexListView;

    View portraitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a second unbind throws instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropped after clearing so the unbinder stops holding the fragment.
      target = null;
    }

    /**
     * Overridable step that undoes bind: every view field becomes null and every listener set in
     * bind is removed, so the views no longer call back into the fragment.
     */
    protected void unbind(T target) {
      target.trendency_ll = null;
      target.frequencty_ll = null;
      target.time_bloodPressure_landscape_tv = null;
      target.prompt_bloodPressure_details_tv = null;
      target.lineChart = null;
      target.barChart = null;
      target.scatterChart = null;
      frequencyView.setOnClickListener(null);
      target.frequency_bloodPressure_details_btn = null;
      typeView.setOnClickListener(null);
      target.type_bloodPressure_details_btn = null;
      previousTimeView.setOnClickListener(null);
      nextTimeView.setOnClickListener(null);
      indexListView.setOnClickListener(null);
      portraitView.setOnClickListener(null);
    }
  }
}
