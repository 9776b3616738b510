/*
 * Wires the activity's views and its back-button click: bind looks up each view by id, casts it
 * into the matching field of the target, and attaches a debouncing listener that forwards clicks
 * to the target's OnClick. The returned InnerUnbinder keeps the clicked view, so that unbind can
 * null the fields and detach that listener.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'loading_rl'");
    target.loading_rl = finder.castView(view, R.id.rl_loading, "field 'loading_rl'");
    view = finder.findRequiredView(source, R.id.pb_loadingPercent, "field 'loadingPercent_pb'");
    target.loadingPercent_pb = finder.castView(view, R.id.pb_loadingPercent, "field 'loadingPercent_pb'");
    view = finder.findRequiredView(source, R.id.wv_content, "field 'content_wv'");
    target.content_wv = finder.castView(view, R.id.wv_content, "field 'content_wv'");
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    target.title_toolbar_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    target.check_toolbar_rl = finder.castView(view, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    // The back view is bound only for its click, so no field is set on the target; the unbinder
    // keeps it so the listener can be detached later.
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    ((InnerUnbinder) unbinder).backToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WebViewActivity> implements Unbinder {
    private T target;

    View backToolbarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails fast, because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.loading_rl = null;
      target.loadingPercent_pb = null;
      target.content_wv = null;
      target.title_toolbar_tv = null;
      target.check_toolbar_rl = null;

      // Dropping the listener releases the anonymous class, which holds the activity as target.
      backToolbarView.setOnClickListener(null);
    }
  }
}
