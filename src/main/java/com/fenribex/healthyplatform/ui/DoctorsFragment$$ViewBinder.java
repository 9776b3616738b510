/*
 * Connects a DoctorsFragment's fields and click handler to views found in a source view, and
 * returns an Unbinder that undoes this. bind looks up each id as a required view and casts it into
 * the matching field on the target. It wraps the target's OnClick in debouncing listeners on the
 * district and hospital rows. The unbinder keeps those two row views so that unbind can detach
 * their listeners and null the fields; it must be called after bind.
 */
package com.fenribex.healthyplatform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

public class DoctorsFragment$$ViewBinder<T extends com.fenribex.healthyplatform.ui.DoctorsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so the row views can be stored on it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_district_doctors, "field 'district_doctors_tv'");
    target.district_doctors_tv = finder.castView(view, R.id.tv_district_doctors, "field 'district_doctors_tv'");
    view = finder.findRequiredView(source, R.id.tv_hospital_name_doctors, "field 'hospitals_doctors_tv'");
    target.hospitals_doctors_tv = finder.castView(view, R.id.tv_hospital_name_doctors, "field 'hospitals_doctors_tv'");
    view = finder.findRequiredView(source, R.id.iv_city_unfocusdown_doctors, "field 'district_doctors_iv'");
    target.district_doctors_iv = finder.castView(view, R.id.iv_city_unfocusdown_doctors, "field 'district_doctors_iv'");
    view = finder.findRequiredView(source, R.id.iv_hospital_unfocusdown_doctors, "field 'hospital_doctors_iv'");
    target.hospital_doctors_iv = finder.castView(view, R.id.iv_hospital_unfocusdown_doctors, "field 'hospital_doctors_iv'");
    view = finder.findRequiredView(source, R.id.ll_district_doctors, "field 'district_doctors_ll' and method 'OnClick'");
    target.district_doctors_ll = finder.castView(view, R.id.ll_district_doctors, "field 'district_doctors_ll'");
    // Stored so that unbind can remove the click listener set just below, after the field itself
    // has been cleared.
    unbinder.districtLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows call the same OnClick, which tells them apart by view id.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_doctors, "field 'doctors_rv'");
    target.doctors_rv = finder.castView(view, R.id.rv_doctors, "field 'doctors_rv'");
    // This row has no field on the fragment, so the unbinder's reference is the only handle for
    // removing its listener later.
    view = finder.findRequiredView(source, R.id.ll_hospital_doctors, "method 'OnClick'");
    unbinder.hospitalLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.fenribex.healthyplatform.ui.DoctorsFragment> implements Unbinder {
    private T target;

    View districtLlView;

    View hospitalLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second call to unbind throws instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.district_doctors_tv = null;
      target.hospitals_doctors_tv = null;
      target.district_doctors_iv = null;
      target.hospital_doctors_iv = null;
      districtLlView.setOnClickListener(null);
      target.district_doctors_ll = null;
      target.doctors_rv = null;
      hospitalLlView.setOnClickListener(null);
    }
  }
}
