/*
 * Connects MyRelativeActivity's annotated fields and its click handler to views found by id in the
 * source, and returns an unbinder that undoes this. bind fills four fields, then attaches
 * debounced listeners to two clickable views, which it stores in the InnerUnbinder. unbind later
 * nulls the fields and removes those two listeners, and it may run only once.
 */
package com.fenribex.healthyplatform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

public class MyRelativeActivity$$ViewBinder<T extends MyRelativeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored in it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, and
    // castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    target.title_toolbar_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    target.check_toolbar_rl = finder.castView(view, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'loadingView_rl'");
    target.loadingView_rl = finder.castView(view, R.id.rl_loading, "field 'loadingView_rl'");
    view = finder.findRequiredView(source, R.id.rv_myFocus, "field 'myFocus_rv'");
    target.myFocus_rv = finder.castView(view, R.id.rv_myFocus, "field 'myFocus_rv'");
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    unbinder.rlBackToolbarView = view;
    // Both clickable views go to the single OnClick method, which tells them apart by view id, and
    // the debouncing wrapper drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_invitefocus, "method 'OnClick'");
    unbinder.rlInviteFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass can return an InnerUnbinder subclass that clears more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyRelativeActivity> implements Unbinder {
    private T target;

    View rlBackToolbarView;
    View rlInviteFocusView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is null after the first unbind, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title_toolbar_tv = null;
      target.check_toolbar_rl = null;
      target.loadingView_rl = null;
      target.myFocus_rv = null;

      // Listeners are removed through the stored views, because the target holds no field for
      // these two views.
      rlBackToolbarView.setOnClickListener(null);
      rlInviteFocusView.setOnClickListener(null);
    }
  }
}
