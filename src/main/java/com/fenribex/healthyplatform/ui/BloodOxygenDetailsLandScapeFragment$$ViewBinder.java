/*
 * Binds the landscape blood-oxygen fragment to its layout. bind looks up each required view in
 * source, casts it into the matching fragment field, and gives the two buttons and four image
 * buttons a debouncing click listener that forwards to the fragment's OnClick. Each view that got
 * a listener is also recorded on the returned InnerUnbinder. That unbinder later detaches those
 * listeners and nulls the fragment fields. bind must run before any bound field is read, and the
 * unbinder accepts a single unbind, since it drops its target afterwards.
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

public class BloodOxygenDetailsLandScapeFragment$$ViewBinder<T extends BloodOxygenDetailsLandScapeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as its
    // listener is set. createUnbinder is the hook where a subclass can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted description when the id is not found in source, so
    // binding stops at the first missing view. castView uses the same description if the view has
    // a different type.
    view = (View) finder.findRequiredView(source, R.id.ll_trendency_legend, "field 'trendency_ll'");
    target.trendency_ll = (LinearLayout) finder.castView(view, R.id.ll_trendency_legend, "field 'trendency_ll'");
    view = (View) finder.findRequiredView(source, R.id.ll_frequency_legend, "field 'frequencty_ll'");
    target.frequencty_ll = (LinearLayout) finder.castView(view, R.id.ll_frequency_legend, "field 'frequencty_ll'");
    view = (View) finder.findRequiredView(source, R.id.tv_time_bloodOxygen_deatils_landscape, "field 'time_bloodOxygen_landscape_tv'");
    target.time_bloodOxygen_landscape_tv = (TextView) finder.castView(view, R.id.tv_time_bloodOxygen_deatils_landscape, "field 'time_bloodOxygen_landscape_tv'");
    view = (View) finder.findRequiredView(source, R.id.tv_prompt_bloodOxygen_details, "field 'prompt_bloodOxygen_details_tv'");
    target.prompt_bloodOxygen_details_tv = (TextView) finder.castView(view, R.id.tv_prompt_bloodOxygen_details, "field 'prompt_bloodOxygen_details_tv'");
    view = (View) finder.findRequiredView(source, R.id.lChart_bloodOxygen_details, "field 'lineChart'");
    target.lineChart = (LineChart) finder.castView(view, R.id.lChart_bloodOxygen_details, "field 'lineChart'");
    view = (View) finder.findRequiredView(source, R.id.bChart_bloodOxygen_details, "field 'barChart'");
    target.barChart = (BarChart) finder.castView(view, R.id.bChart_bloodOxygen_details, "field 'barChart'");
    view = (View) finder.findRequiredView(source, R.id.sChart_bloodOxygen_details, "field 'scatterChart'");
    target.scatterChart = (ScatterChart) finder.castView(view, R.id.sChart_bloodOxygen_details, "field 'scatterChart'");
    // This view carries both a field and OnClick, so its description names both. The same view
    // object is then cast into the field, recorded for unbinding and given the listener.
    view = (View) finder.findRequiredView(source, R.id.btn_frequency_bloodOxygen_details, "field 'frequency_bloodOxygen_details_btn' and method 'OnClick'");
    target.frequency_bloodOxygen_details_btn = (Button) finder.castView(view, R.id.btn_frequency_bloodOxygen_details, "field 'frequency_bloodOxygen_details_btn'");
    unbinder.frequencyButtonView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable it posts after an
    // earlier debounced click has run, so a fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_type_bloodOxygen_details, "field 'type_bloodOxygen_details_btn' and method 'OnClick'");
    target.type_bloodOxygen_details_btn = (Button) finder.castView(view, R.id.btn_type_bloodOxygen_details, "field 'type_bloodOxygen_details_btn'");
    unbinder.typeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // These four image buttons have no field in the fragment, so only the view is kept, and only
    // for clearing its listener later.
    view = (View) finder.findRequiredView(source, R.id.ibtn_previous_time_bloodOxygen_details, "method 'OnClick'");
    unbinder.previousTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ibtn_next_time_bloodOxygen_details, "method 'OnClick'");
    unbinder.nextTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ibtn_indexList_bloodOxygen_details, "method 'OnClick'");
    unbinder.indexListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ibtn_portrait_bloodOxygen_details, "method 'OnClick'");
    unbinder.portraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the six views that received listeners, so that unbind can undo exactly
   * what bind set up.
   */
  protected static class InnerUnbinder<T extends BloodOxygenDetailsLandScapeFragment> implements Unbinder {
    private T target;

    View frequencyButtonView;

    View typeButtonView;

    View previousTimeView;

    View nextTimeView;

    View indexListView;

    View portraitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is cleared after the first call, a second unbind fails here instead of
      // running again on fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes each listener set in bind. The listener views are read
     * from this object, not from the target, because four of them have no field and the two button
     * fields are nulled here.
     */
    protected void unbind(T target) {
      target.trendency_ll = null;
      target.frequencty_ll = null;
      target.time_bloodOxygen_landscape_tv = null;
      target.prompt_bloodOxygen_details_tv = null;
      target.lineChart = null;
      target.barChart = null;
      target.scatterChart = null;
      frequencyButtonView.setOnClickListener(null);
      target.frequency_bloodOxygen_details_btn = null;
      typeButtonView.setOnClickListener(null);
      target.type_bloodOxygen_details_btn = null;
      previousTimeView.setOnClickListener(null);
      nextTimeView.setOnClickListener(null);
      indexListView.setOnClickListener(null);
      portraitView.setOnClickListener(null);
    }
  }
}
