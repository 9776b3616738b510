/*
 * Binds InputImeiActivity's toolbar title, confirm area and input field, and routes clicks on the
 * confirm and back areas to the activity's OnClick through debouncing listeners. The confirm area
 * is both a field and a click target, so it is cast into the activity and also kept on the
 * unbinder. InnerUnbinder holds the activity until the first unbind, which nulls the three fields
 * and removes both listeners; a second unbind throws.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

public class InputImeiActivity$$ViewBinder<T extends InputImeiActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    target.title_toolbar_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    // The description names both the field and the method, since a missing view breaks both
    // bindings.
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_toolbar_rl' and method 'OnClick'");
    target.check_toolbar_rl = finder.castView(view, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    unbinder.rlCheckToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_content_inputImei, "field 'imei_inputImei_et'");
    target.imei_inputImei_et = finder.castView(view, R.id.et_content_inputImei, "field 'imei_inputImei_et'");
    // The back area has no field on the activity, so the unbinder's reference is the only one kept
    // for removing its listener.
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    unbinder.rlBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends InputImeiActivity> implements Unbinder {
    private T target;

    View rlCheckToolbarView;

    View rlBackToolbarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same three fields bind set and detaches both listeners through the views stored on
     * this unbinder.
     */
    protected void unbind(T target) {
      target.title_toolbar_tv = null;
      rlCheckToolbarView.setOnClickListener(null);
      target.check_toolbar_rl = null;
      target.imei_inputImei_et = null;
      rlBackToolbarView.setOnClickListener(null);
    }
  }
}
