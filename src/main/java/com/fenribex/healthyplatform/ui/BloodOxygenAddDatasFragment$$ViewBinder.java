/*
 * Connects the fragment's layout views to its fields and its click handler, and returns an object
 * that later detaches them. bind looks up each view by id and fails if a required one is absent.
 * It casts each view into the matching fragment field and routes clicks on the date label, the
 * time label and the confirm button to the fragment's OnClick. Those three clickable views are
 * kept in the returned InnerUnbinder, so its unbind can clear their listeners and null the fields;
 * unbind may run only once per bind.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

public class BloodOxygenAddDatasFragment$$ViewBinder<T extends BloodOxygenAddDatasFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The date label is both a field and a click source, so the view is stored in the unbinder as
    // well as in the target.
    view = finder.findRequiredView(source, R.id.tv_date_bloodOxygen_addDatas, "field 'date_bloodOxygen_tv' and method 'OnClick'");
    target.date_bloodOxygen_tv = finder.castView(view, R.id.tv_date_bloodOxygen_addDatas, "field 'date_bloodOxygen_tv'");
    unbinder.dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_bloodOxygen_addDatas, "field 'time_bloodOxygen_tv' and method 'OnClick'");
    target.time_bloodOxygen_tv = finder.castView(view, R.id.tv_time_bloodOxygen_addDatas, "field 'time_bloodOxygen_tv'");
    unbinder.timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_bloodOxygen_bloodOxygen_addDatas, "field 'bloodOxygen_et'");
    target.bloodOxygen_et = finder.castView(view, R.id.et_bloodOxygen_bloodOxygen_addDatas, "field 'bloodOxygen_et'");
    view = finder.findRequiredView(source, R.id.et_heartRate_bloodOxygen_addDatas, "field 'heartRate_et'");
    target.heartRate_et = finder.castView(view, R.id.et_heartRate_bloodOxygen_addDatas, "field 'heartRate_et'");
    // The confirm button has no field; it is looked up only to attach the listener and to keep it
    // for unbinding.
    view = finder.findRequiredView(source, R.id.btn_confirm_bloodOxygen_addDatas, "method 'OnClick'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BloodOxygenAddDatasFragment> implements Unbinder {
    private T target;

    View dateView;

    View timeView;

    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call fails here, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      dateView.setOnClickListener(null);
      target.date_bloodOxygen_tv = null;
      timeView.setOnClickListener(null);
      target.time_bloodOxygen_tv = null;
      target.bloodOxygen_et = null;
      target.heartRate_et = null;
      confirmView.setOnClickListener(null);
    }
  }
}
