/*
 * Attaches WXMobileActivity's views and click handling. Each required view is looked up by id in
 * source through Finder, cast and stored on the target's fields. The four clickable views get
 * debouncing listeners that forward to target.OnClick. The returned InnerUnbinder keeps those four
 * views so that one later unbind() call can null the fields and remove the listeners.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

public class WXMobileActivity$$ViewBinder<T extends WXMobileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so each clickable view can be recorded on it as the lookups
    // proceed.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing; the quoted text names the member in Finder's
    // error message.
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    target.title_toolbar_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    // One view serves both as a bound field and as a click target, so the description names both.
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_toolbar_rl' and method 'OnClick'");
    target.check_toolbar_rl = finder.castView(view, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    // Recorded so unbind can clear this view's listener later.
    unbinder.rlCheckToolbarView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, so a
    // double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This view has no field on the activity; the unbinder is the only place that keeps it.
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    unbinder.rlBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_vertify_WXmobile, "field 'vertify_WXmobile_et'");
    target.vertify_WXmobile_et = finder.castView(view, R.id.et_vertify_WXmobile, "field 'vertify_WXmobile_et'");
    view = finder.findRequiredView(source, R.id.et_phone_wxmobile, "field 'phone_wxmobile_et'");
    target.phone_wxmobile_et = finder.castView(view, R.id.et_phone_wxmobile, "field 'phone_wxmobile_et'");
    view = finder.findRequiredView(source, R.id.btn_verify_wxmobile, "field 'verify_wxmobile_btn' and method 'OnClick'");
    target.verify_wxmobile_btn = finder.castView(view, R.id.btn_verify_wxmobile, "field 'verify_wxmobile_btn'");
    unbinder.btnVerifyWxmobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Like the back view, the confirm-bind button is only wired for clicks and stored nowhere but
    // the unbinder.
    view = finder.findRequiredView(source, R.id.btn_wechatmobile_confirmbind, "method 'OnClick'");
    unbinder.btnWechatmobileConfirmbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WXMobileActivity> implements Unbinder {
    private T target;

    View rlCheckToolbarView;

    View rlBackToolbarView;

    View btnVerifyWxmobileView;

    View btnWechatmobileConfirmbindView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The overridable hook runs while target is still set; the field is cleared only afterwards.
      unbind(target);
      target = null;
    }

    /**
     * The four view fields must have been set by bind, or the setOnClickListener(null) calls throw
     * NullPointerException.
     */
    protected void unbind(T target) {
      target.title_toolbar_tv = null;
      rlCheckToolbarView.setOnClickListener(null);
      target.check_toolbar_rl = null;
      rlBackToolbarView.setOnClickListener(null);
      target.vertify_WXmobile_et = null;
      target.phone_wxmobile_et = null;
      btnVerifyWxmobileView.setOnClickListener(null);
      target.verify_wxmobile_btn = null;
      btnWechatmobileConfirmbindView.setOnClickListener(null);
    }
  }
}
