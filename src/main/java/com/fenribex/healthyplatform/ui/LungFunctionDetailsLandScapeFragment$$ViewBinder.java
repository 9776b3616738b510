/*
 * Connects the landscape lung-function fragment to its layout. bind looks up each required view by
 * id, casts it into the matching fragment field, and gives six clickable views a debounced
 * listener that forwards to the fragment's OnClick. It returns an InnerUnbinder holding the
 * fragment and those six views, so the fields and listeners can be cleared later.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;
import com.github.mikephil.charting.charts.LineChart;

public class LungFunctionDetailsLandScapeFragment$$ViewBinder<T extends LungFunctionDetailsLandScapeFragment>
        implements ViewBinder<T> {
  /**
   * Each findRequiredView call passes a description of the field or method that needs the view;
   * that text names the missing binding if the view is absent. Setting up lineChart first and the
   * index-list and portrait buttons last has no effect on the result, since each view is handled
   * on its own.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lChart_lungFunction_details, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.lChart_lungFunction_details, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.btn_frequency_lungFunction_details, "field 'frequency_lungFunction_details_btn' and method 'OnClick'");
    target.frequency_lungFunction_details_btn = finder.castView(view, R.id.btn_frequency_lungFunction_details, "field 'frequency_lungFunction_details_btn'");
    // The view is stored in the unbinder before its listener is set, so unbind can later clear
    // that same listener.
    unbinder.frequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_type_lungFunction_details, "field 'type_lungFunction_details_btn' and method 'OnClick'");
    target.type_lungFunction_details_btn = finder.castView(view, R.id.btn_type_lungFunction_details, "field 'type_lungFunction_details_btn'");
    unbinder.typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_lungFunction_deatils_landscape, "field 'time_lungFunction_landscape_tv'");
    target.time_lungFunction_landscape_tv = finder.castView(view, R.id.tv_time_lungFunction_deatils_landscape, "field 'time_lungFunction_landscape_tv'");
    view = finder.findRequiredView(source, R.id.tv_prompt_lungFunction_details, "field 'prompt_lungFunction_details_tv'");
    target.prompt_lungFunction_details_tv = finder.castView(view, R.id.tv_prompt_lungFunction_details, "field 'prompt_lungFunction_details_tv'");
    // These four image buttons only trigger OnClick and have no fragment field, so the unbinder's
    // reference is the only way to reach them again.
    view = finder.findRequiredView(source, R.id.ibtn_previous_time_lungFunction_details, "method 'OnClick'");
    unbinder.previousTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ibtn_next_time_lungFunction_details, "method 'OnClick'");
    unbinder.nextTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ibtn_indexList_lungFunction_details, "method 'OnClick'");
    unbinder.indexListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ibtn_portrait_lungFunction_details, "method 'OnClick'");
    unbinder.portraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder with extra views to release.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment until unbind runs, plus the six views whose click listeners it must
   * remove.
   */
  protected static class InnerUnbinder<T extends LungFunctionDetailsLandScapeFragment> implements Unbinder {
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

    /**
     * Final so the null check on target always runs. A second call throws because target was set
     * to null after the first.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field bind assigned and removes every listener bind added. After this, lineChart
     * is null on the fragment, which the fragment's response callback checks.
     */
    protected void unbind(T target) {
      target.lineChart = null;

      frequencyView.setOnClickListener(null);
      target.frequency_lungFunction_details_btn = null;

      typeView.setOnClickListener(null);
      target.type_lungFunction_details_btn = null;

      target.time_lungFunction_landscape_tv = null;
      target.prompt_lungFunction_details_tv = null;

      previousTimeView.setOnClickListener(null);
      nextTimeView.setOnClickListener(null);
      indexListView.setOnClickListener(null);
      portraitView.setOnClickListener(null);
    }
  }
}
