/*
 * Binds four MainActivity fields to views found by id in the given source, and sends the menu
 * icon's clicks to the activity's OnClick. The loading view may be absent, but the other three
 * must exist. bind returns an InnerUnbinder that keeps the target and the menu view. One later
 * unbind nulls the fields and detaches the click listener, and a second unbind throws.
 */
package com.fenribex.healthyplatform.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // An absent view is allowed here, so no description for an error message is passed.
    view = (View) finder.findOptionalView(source, R.id.rl_loading, null);
    target.loadingView = (RelativeLayout) finder.castView(view, R.id.rl_loading, "field 'loadingView'");
    // The description names the field in the error raised when this view is missing.
    view = (View) finder.findRequiredView(source, R.id.vp_content_main, "field 'content_vp'");
    target.content_vp = (ViewPager) finder.castView(view, R.id.vp_content_main, "field 'content_vp'");
    view = (View) finder.findRequiredView(source, R.id.rg_nav_main, "field 'nav_rg'");
    target.nav_rg = (RadioGroup) finder.castView(view, R.id.rg_nav_main, "field 'nav_rg'");
    view = (View) finder.findRequiredView(source, R.id.iv_menu_main, "field 'menu_main_iv' and method 'OnClick'");
    target.menu_main_iv = (ImageView) finder.castView(view, R.id.iv_menu_main, "field 'menu_main_iv'");
    // Kept so unbind can remove the click listener without going through the target field.
    unbinder.menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View menuView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so this guard makes a repeat call fail instead
      // of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.loadingView = null;
      target.content_vp = null;
      target.nav_rg = null;
      menuView.setOnClickListener(null);
      target.menu_main_iv = null;
    }
  }
}
