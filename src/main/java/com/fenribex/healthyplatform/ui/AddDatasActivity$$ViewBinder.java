/*
 * Connects an AddDatasActivity's tab strip, pager, toolbar title and check button to its fields.
 * It also sends clicks on the toolbar back button to target.onClick. The returned InnerUnbinder
 * clears those four fields and the back button's listener, and it can be used only once.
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

public class AddDatasActivity$$ViewBinder<T extends AddDatasActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails at once if the id is missing or the view is of the wrong type, so a layout
    // change that drops one of these ids breaks bind.
    view = finder.findRequiredView(source, R.id.tabl_title_addData, "field 'title_tabl'");
    target.title_tabl = finder.castView(view, R.id.tabl_title_addData, "field 'title_tabl'");
    view = finder.findRequiredView(source, R.id.vp_content_addData, "field 'content_vp'");
    target.content_vp = finder.castView(view, R.id.vp_content_addData, "field 'content_vp'");
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar'");
    target.title_toolbar = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar'");
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_rl'");
    target.check_rl = finder.castView(view, R.id.rl_check_toolbar, "field 'check_rl'");
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'onClick'");
    // Stored so that unbind can detach the listener, which captures target.
    unbinder.rlBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddDatasActivity> implements Unbinder {
    private T target;

    View rlBackToolbarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws, since the first call nulls target after clearing the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title_tabl = null;
      target.content_vp = null;
      target.title_toolbar = null;
      target.check_rl = null;

      rlBackToolbarView.setOnClickListener(null);
    }
  }
}
