/*
 * Wires a BindDeviceActivity to its layout. bind looks up each required view in source through the
 * Finder and casts three of them into the activity's fields. It gives three more views a debounced
 * click listener that forwards to the activity's OnClick. Those clickable views are kept in the
 * returned InnerUnbinder, whose unbind nulls the fields and removes the listeners, and may run
 * only once.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.view.BannerView;

public class BindDeviceActivity$$ViewBinder<T extends BindDeviceActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so a layout
    // change that drops any of these ids breaks binding at once.
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    target.title_toolbar_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    target.check_toolbar_rl = finder.castView(view, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    view = finder.findRequiredView(source, R.id.bannerView_binddevie, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.bannerView_binddevie, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    // Kept so unbind can detach this listener later, because the local view variable is reused for
    // the next lookup.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_binddevice_scan, "method 'OnClick'");
    unbinder.scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_binddevice_inputcode, "method 'OnClick'");
    unbinder.inputCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This hook lets a subclass of this binder supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BindDeviceActivity> implements Unbinder {
    private T target;

    View backView;

    View scanView;

    View inputCodeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Nulling target after the first call makes a second unbind throw instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Runs while target is still set and relies on bind having filled all three saved views.
     */
    protected void unbind(T target) {
      target.title_toolbar_tv = null;
      target.check_toolbar_rl = null;
      target.bannerView = null;

      backView.setOnClickListener(null);
      scanView.setOnClickListener(null);
      inputCodeView.setOnClickListener(null);
    }
  }
}
