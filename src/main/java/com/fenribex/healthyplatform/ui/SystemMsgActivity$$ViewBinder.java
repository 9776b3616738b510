/*
 * Connects SystemMsgActivity to its layout through ButterKnife. bind looks up the views for four
 * activity fields and stores them, and sends back-button clicks to the activity's OnClick. The
 * returned InnerUnbinder later clears those fields and removes that click listener. Every lookup
 * is made in source, so the layout must already be in place when bind runs.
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

public class SystemMsgActivity$$ViewBinder<T extends SystemMsgActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view has the wrong
    // type; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'loading_rl'");
    target.loading_rl = finder.castView(view, R.id.rl_loading, "field 'loading_rl'");
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    target.title_toolbar_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    target.check_toolbar_rl = finder.castView(view, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    view = finder.findRequiredView(source, R.id.rv_systemmsg, "field 'systemmsg_rv'");
    target.systemmsg_rv = finder.castView(view, R.id.rv_systemmsg, "field 'systemmsg_rv'");
    // The back button has no field on the activity, so its view is kept on the unbinder; that is
    // how unbind can reach it to detach the listener.
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    unbinder.backToolbarView = view;
    // The listener captures target, so the activity stays referenced until unbind removes it;
    // DebouncingOnClickListener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SystemMsgActivity> implements Unbinder {
    private T target;

    View backToolbarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Only the activity's fields are nulled; the back button is reached through the view saved
      // during bind.
      target.loading_rl = null;
      target.title_toolbar_tv = null;
      target.check_toolbar_rl = null;
      target.systemmsg_rv = null;

      backToolbarView.setOnClickListener(null);
    }
  }
}
