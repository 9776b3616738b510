/*
 * Connects MyDoctorsActivity's layout to its fields. bind finds the toolbar title, the toolbar
 * check row, the tab bar and the pager, and assigns each to a field. It also puts a debounced
 * listener on the back row that calls the activity's OnClick. The returned InnerUnbinder keeps
 * only the back row view, since that is the only one with a listener; its unbind nulls the four
 * fields and removes that listener.
 */
package com.fenribex.healthyplatform.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class MyDoctorsActivity$$ViewBinder<T extends com.fenribex.healthyplatform.ui.MyDoctorsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup throws if the id is missing, and castView fails if the view is not of
    // the field's type, so a layout change shows up at bind time rather than later as a null
    // field.
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    target.check_toolbar_rl = finder.castView(view, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    view = finder.findRequiredView(source, R.id.tabl_title_myDoctors, "field 'title_myDoctors_tabl'");
    target.title_myDoctors_tabl = finder.castView(view, R.id.tabl_title_myDoctors, "field 'title_myDoctors_tabl'");
    view = finder.findRequiredView(source, R.id.vp_content_myDoctors, "field 'content_myDoctors_vp'");
    target.content_myDoctors_vp = finder.castView(view, R.id.vp_content_myDoctors, "field 'content_myDoctors_vp'");
    // The back row has no field, so the unbinder's reference is the only way to clear its
    // listener.
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    unbinder.rlBackToolbarView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.fenribex.healthyplatform.ui.MyDoctorsActivity> implements Unbinder {
    private T target;

    View rlBackToolbarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title_tv = null;
      target.check_toolbar_rl = null;
      target.title_myDoctors_tabl = null;
      target.content_myDoctors_vp = null;
      this.rlBackToolbarView.setOnClickListener(null);
    }
  }
}
