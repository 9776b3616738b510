/*
 * Wires a BindHelpActivity to its layout. bind finds the toolbar title and check area and assigns
 * them to the activity's fields. It then gives the back, rebind and call buttons debounced click
 * listeners that forward to the activity's OnClick. The buttons are held by the returned
 * InnerUnbinder so unbind can null the fields and remove the listeners; a second unbind throws.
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

public class BindHelpActivity$$ViewBinder<T extends BindHelpActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id fails here, with the quoted field or method description in the message.
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    target.title_toolbar_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    target.check_toolbar_rl = finder.castView(view, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Each listener passes the clicked view on, so OnClick tells the buttons apart by id.
    view = finder.findRequiredView(source, R.id.btn_helpbinddevice_rebind, "method 'OnClick'");
    unbinder.rebindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_helpbinddevice_call, "method 'OnClick'");
    unbinder.callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses of this binder can override this to return their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BindHelpActivity> implements Unbinder {
    private T target;

    View backView;

    View rebindView;

    View callView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Called while target is still set; the saved button views are non-null because bind filled
     * each of them.
     */
    protected void unbind(T target) {
      target.title_toolbar_tv = null;
      target.check_toolbar_rl = null;

      backView.setOnClickListener(null);
      rebindView.setOnClickListener(null);
      callView.setOnClickListener(null);
    }
  }
}
