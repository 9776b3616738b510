/*
 * Connects the blood pressure entry fragment to its layout. bind looks up each view by id, stores
 * the two labels and three number fields on the fragment, and sends clicks on both labels and the
 * confirm button to the fragment's single OnClick handler. It returns an InnerUnbinder that keeps
 * the three clickable views, so unbind can remove their listeners and clear the fragment's fields
 * once; a second call fails.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

public class BloodPressureAddDatasFragment$$ViewBinder<T extends BloodPressureAddDatasFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the given description when the id is absent, and castView
    // checks the view's type, so a layout missing any of these ids fails here rather than later.
    view = finder.findRequiredView(source, R.id.tv_time_bloodPressure_addDatas, "field 'time_bloodPressure_tv' and method 'OnClick'");
    target.time_bloodPressure_tv = finder.castView(view, R.id.tv_time_bloodPressure_addDatas, "field 'time_bloodPressure_tv'");
    unbinder.timeView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one, so a quick double tap
    // reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date_bloodPressure_addDatas, "field 'date_bloodPressure_tv' and method 'OnClick'");
    target.date_bloodPressure_tv = finder.castView(view, R.id.tv_date_bloodPressure_addDatas, "field 'date_bloodPressure_tv'");
    unbinder.dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_systolicPressure_bloodPressure_addDatas, "field 'systolicPressure_et'");
    target.systolicPressure_et = finder.castView(view, R.id.et_systolicPressure_bloodPressure_addDatas, "field 'systolicPressure_et'");
    view = finder.findRequiredView(source, R.id.et_diastolicPressure_bloodPressure_addDatas, "field 'diastolicPressure_et'");
    target.diastolicPressure_et = finder.castView(view, R.id.et_diastolicPressure_bloodPressure_addDatas, "field 'diastolicPressure_et'");
    view = finder.findRequiredView(source, R.id.et_heartRate_bloodPressure_addDatas, "field 'heartRate_et'");
    target.heartRate_et = finder.castView(view, R.id.et_heartRate_bloodPressure_addDatas, "field 'heartRate_et'");
    // The confirm button has no field on the fragment, so only the unbinder keeps a reference to
    // it for clearing its listener.
    view = finder.findRequiredView(source, R.id.btn_confirm_bloodPressure_addDatas, "method 'OnClick'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BloodPressureAddDatasFragment> implements Unbinder {
    private T target;

    View timeView;

    View dateView;

    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared below, so a repeated unbind throws instead of touching views that were
      // already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      timeView.setOnClickListener(null);
      target.time_bloodPressure_tv = null;
      dateView.setOnClickListener(null);
      target.date_bloodPressure_tv = null;
      target.systolicPressure_et = null;
      target.diastolicPressure_et = null;
      target.heartRate_et = null;
      confirmView.setOnClickListener(null);
    }
  }
}
