/*
 * Connects an AboutsActivity's views to its fields and click handler, then returns an Unbinder
 * that undoes the connection. bind looks up three views and stores them in the target's fields. It
 * also looks up six clickable views and sends their clicks to target.OnClick, keeping each of
 * those views in the InnerUnbinder. The bound fields are only valid between bind and the single
 * allowed unbind call.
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

public class AboutsActivity$$ViewBinder<T extends AboutsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the source, and castView fails if the view
    // is not the field's type; the quoted description names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    target.title_toolbar_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    target.check_toolbar_rl = finder.castView(view, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'version_tv'");
    target.version_tv = finder.castView(view, R.id.tv_version, "field 'version_tv'");
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    // The view is kept so that unbind can later remove the listener set on it.
    unbinder.rlBackToolbarView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, and doClick forwards the view that was
    // clicked, so OnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mark, "method 'OnClick'");
    unbinder.rlMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_teaching, "method 'OnClick'");
    unbinder.rlTeachingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_help, "method 'OnClick'");
    unbinder.rlHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rules, "method 'OnClick'");
    unbinder.tvRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_logo, "method 'OnClick'");
    unbinder.ivLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can return its own InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and every view that got a listener; the target reference is dropped after the
   * first unbind.
   */
  protected static class InnerUnbinder<T extends AboutsActivity> implements Unbinder {
    private T target;

    View rlBackToolbarView;
    View rlMarkView;
    View rlTeachingView;
    View rlHelpView;
    View tvRulesView;
    View ivLogoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title_toolbar_tv = null;
      target.check_toolbar_rl = null;
      target.version_tv = null;

      // Each anonymous listener captures target, so clearing them stops the views from keeping the
      // activity reachable.
      rlBackToolbarView.setOnClickListener(null);
      rlMarkView.setOnClickListener(null);
      rlTeachingView.setOnClickListener(null);
      rlHelpView.setOnClickListener(null);
      tvRulesView.setOnClickListener(null);
      ivLogoView.setOnClickListener(null);
    }
  }
}
