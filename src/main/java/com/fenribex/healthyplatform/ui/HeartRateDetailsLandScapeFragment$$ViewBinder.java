/*
 * Binds the landscape heart-rate fragment's layout views to its fields and sends the clicks of six
 * buttons to its OnClick method. bind looks up each view by id in the source and casts it into the
 * matching field of the target. For each clickable view it also keeps the view in an InnerUnbinder
 * and sets a debouncing listener on it. The returned InnerUnbinder later nulls those fields and
 * removes the listeners, and it can be used only once, because a second unbind throws.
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

public class HeartRateDetailsLandScapeFragment$$ViewBinder<T extends HeartRateDetailsLandScapeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as
    // that view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at bind time when the id is absent from source, so a layout without
    // any of these views stops here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.ll_trendency_legend, "field 'trendency_ll'");
    // castView converts the found view to the field's declared type, and the description string is
    // used in its error message when the cast does not fit.
    target.trendency_ll = finder.castView(view, R.id.ll_trendency_legend, "field 'trendency_ll'");
    view = finder.findRequiredView(source, R.id.ll_frequency_legend, "field 'frequencty_ll'");
    target.frequencty_ll = finder.castView(view, R.id.ll_frequency_legend, "field 'frequencty_ll'");
    view = finder.findRequiredView(source, R.id.tv_time_heartRate_deatils_landscape, "field 'time_heartRate_landscape_tv'");
    target.time_heartRate_landscape_tv = finder.castView(view, R.id.tv_time_heartRate_deatils_landscape, "field 'time_heartRate_landscape_tv'");
    view = finder.findRequiredView(source, R.id.tv_prompt_heartRate_details, "field 'prompt_heartRate_details_tv'");
    target.prompt_heartRate_details_tv = finder.castView(view, R.id.tv_prompt_heartRate_details, "field 'prompt_heartRate_details_tv'");
    view = finder.findRequiredView(source, R.id.lChart_heartRate_details, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.lChart_heartRate_details, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.bChart_heartRate_details, "field 'barChart'");
    target.barChart = finder.castView(view, R.id.bChart_heartRate_details, "field 'barChart'");
    view = finder.findRequiredView(source, R.id.sChart_heartRate_details, "field 'scatterChart'");
    target.scatterChart = finder.castView(view, R.id.sChart_heartRate_details, "field 'scatterChart'");
    // The description names both the field and the OnClick method, because this one view serves as
    // both.
    view = finder.findRequiredView(source, R.id.btn_frequency_heartRate_details, "field 'frequency_heartRate_details_btn' and method 'OnClick'");
    target.frequency_heartRate_details_btn = finder.castView(view, R.id.btn_frequency_heartRate_details, "field 'frequency_heartRate_details_btn'");
    // The view is kept on the unbinder so that unbind can clear its listener even after the
    // target's field has been set to null.
    unbinder.frequencyView = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted reset runs, so a
    // quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_type_heartRate_details, "field 'type_heartRate_details_btn' and method 'OnClick'");
    target.type_heartRate_details_btn = finder.castView(view, R.id.btn_type_heartRate_details, "field 'type_heartRate_details_btn'");
    unbinder.typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These four buttons bind only to the method and have no field, so the unbinder's reference is
    // the only handle to each one.
    view = finder.findRequiredView(source, R.id.ibtn_previous_time_heartRate_details, "method 'OnClick'");
    unbinder.previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ibtn_next_time_heartRate_details, "method 'OnClick'");
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ibtn_indexList_heartRate_details, "method 'OnClick'");
    unbinder.indexListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ibtn_portrait_heartRate_details, "method 'OnClick'");
    unbinder.portraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so that a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind and keeps the six clickable views whose listeners must be
   * removed.
   */
  protected static class InnerUnbinder<T extends HeartRateDetailsLandScapeFragment> implements Unbinder {
    private T target;

    View frequencyView;

    View typeView;

    View previousView;

    View nextView;

    View indexListView;

    View portraitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target ends the unbinder's hold on the fragment and marks the bindings as
      // cleared.
      target = null;
    }

    /**
     * Runs with the target still set: it nulls each bound field and sets each stored view's
     * listener to null, so those views no longer call back into the fragment.
     */
    protected void unbind(T target) {
      target.trendency_ll = null;
      target.frequencty_ll = null;
      target.time_heartRate_landscape_tv = null;
      target.prompt_heartRate_details_tv = null;
      target.lineChart = null;
      target.barChart = null;
      target.scatterChart = null;
      frequencyView.setOnClickListener(null);
      target.frequency_heartRate_details_btn = null;
      typeView.setOnClickListener(null);
      target.type_heartRate_details_btn = null;
      previousView.setOnClickListener(null);
      nextView.setOnClickListener(null);
      indexListView.setOnClickListener(null);
      portraitView.setOnClickListener(null);
    }
  }
}
