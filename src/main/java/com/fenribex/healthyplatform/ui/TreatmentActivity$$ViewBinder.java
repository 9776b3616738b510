/*
 * Connects TreatmentActivity to its layout through ButterKnife. bind fills four fields (the title
 * text, the check-area image, the list and the reminder toggle) and routes clicks on three views
 * (the toggle, the back button and the check area) to the activity's single OnClick. Each
 * clickable view is kept on the InnerUnbinder so that unbind, which may run only once, can clear
 * the fields and detach all three listeners.
 */
package com.fenribex.healthyplatform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

public class TreatmentActivity$$ViewBinder<T extends TreatmentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    target.title_toolbar_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    view = finder.findRequiredView(source, R.id.iv_image_check_toolbar, "field 'check_toolbar_iv'");
    target.check_toolbar_iv = finder.castView(view, R.id.iv_image_check_toolbar, "field 'check_toolbar_iv'");
    view = finder.findRequiredView(source, R.id.rv_treatment, "field 'treatment_rv'");
    target.treatment_rv = finder.castView(view, R.id.rv_treatment, "field 'treatment_rv'");
    // The toggle is both a field and a click target, so one lookup serves both, and the
    // description names both for the error raised if the view is missing.
    view = finder.findRequiredView(source, R.id.tb_treatment_service, "field 'alarm_treatment_tb' and method 'OnClick'");
    target.alarm_treatment_tb = finder.castView(view, R.id.tb_treatment_service, "field 'alarm_treatment_tb'");
    unbinder.toggleView = view;
    // Each listener captures target, keeping the activity referenced until unbind removes it;
    // DebouncingOnClickListener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    unbinder.backToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.OnClick(p0);
      }
    });
    // The check area gets a click listener but no field; check_toolbar_iv is filled from a
    // different id.
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "method 'OnClick'");
    unbinder.checkToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TreatmentActivity> implements Unbinder {
    private T target;

    View toggleView;
    View backToolbarView;
    View checkToolbarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title_toolbar_tv = null;
      target.check_toolbar_iv = null;
      target.treatment_rv = null;
      target.alarm_treatment_tb = null;

      // The three listeners are removed through the views saved in bind; the activity's fields
      // above are only set to null.
      toggleView.setOnClickListener(null);
      backToolbarView.setOnClickListener(null);
      checkToolbarView.setOnClickListener(null);
    }
  }
}
