/*
 * Wires DeviceMsgActivity's layout into its view fields and its click handler. bind looks up each
 * required view in source, casts it into the matching field on target, and puts debounced
 * listeners on the back and unbind rows, both of which call target.OnClick. It returns an
 * InnerUnbinder that holds those two rows. Calling unbind on that object later nulls the fields
 * and detaches the listeners, and it may be called only once.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

public class DeviceMsgActivity$$ViewBinder<T extends DeviceMsgActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the two listener-bearing views can be stored on it as they
    // are found; createUnbinder is the overridable hook that supplies it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id listed
    // here must exist in the inflated layout; castView then fits the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.tv_bindid, "field 'tvBindId'");
    target.tvBindId = finder.castView(view, R.id.tv_bindid, "field 'tvBindId'");
    view = finder.findRequiredView(source, R.id.tv_model, "field 'tv_model'");
    target.tv_model = finder.castView(view, R.id.tv_model, "field 'tv_model'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode'");
    target.iv_qrcode = finder.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'");
    view = finder.findRequiredView(source, R.id.tv_logo, "field 'tv_logo'");
    target.tv_logo = finder.castView(view, R.id.tv_logo, "field 'tv_logo'");
    view = finder.findRequiredView(source, R.id.tv_simid, "field 'tv_simid'");
    target.tv_simid = finder.castView(view, R.id.tv_simid, "field 'tv_simid'");
    view = finder.findRequiredView(source, R.id.tv_deadline, "field 'tv_deadline'");
    target.tv_deadline = finder.castView(view, R.id.tv_deadline, "field 'tv_deadline'");
    view = finder.findRequiredView(source, R.id.tv_usagestate, "field 'tv_usagestate'");
    target.tv_usagestate = finder.castView(view, R.id.tv_usagestate, "field 'tv_usagestate'");
    view = finder.findRequiredView(source, R.id.btn_renew_devicemessage, "field 'btn_renew'");
    target.btn_renew = finder.castView(view, R.id.btn_renew_devicemessage, "field 'btn_renew'");
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    target.title_toolbar_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    target.check_toolbar_rl = finder.castView(view, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    view = finder.findRequiredView(source, R.id.ll_content_imeiMsg, "field 'content_imeiMsg_ll'");
    target.content_imeiMsg_ll = finder.castView(view, R.id.ll_content_imeiMsg, "field 'content_imeiMsg_ll'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'loading_rl'");
    target.loading_rl = finder.castView(view, R.id.rl_loading, "field 'loading_rl'");
    // The two clickable rows are not kept in target fields, so the unbinder keeps them itself in
    // order to clear their listeners later.
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    unbinder.backToolbarView = view;
    // ButterKnife's debouncing listener drops a further click that arrives before its reset has
    // run on the main thread, so a rapid double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_unbind, "method 'OnClick'");
    unbinder.unbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, plus the two clickable rows whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends DeviceMsgActivity> implements Unbinder {
    private T target;

    View backToolbarView;

    View unbindView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already cleared, so a second unbind throws instead
      // of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target afterwards both records the cleared state and drops this object's reference
      // to the activity.
      target = null;
    }

    /**
     * Overridable step that does the clearing; it relies on bind having run to its end, because
     * only then are backToolbarView and unbindView set.
     */
    protected void unbind(T target) {
      target.tvBindId = null;
      target.tv_model = null;
      target.tv_date = null;
      target.iv_qrcode = null;
      target.tv_logo = null;
      target.tv_simid = null;
      target.tv_deadline = null;
      target.tv_usagestate = null;
      target.btn_renew = null;
      target.title_toolbar_tv = null;
      target.check_toolbar_rl = null;
      target.content_imeiMsg_ll = null;
      target.loading_rl = null;

      // Removing the listeners releases the anonymous listeners, which hold on to target.
      backToolbarView.setOnClickListener(null);
      unbindView.setOnClickListener(null);
    }
  }
}
