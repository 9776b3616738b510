/*
 * Connects TechnologyActivity to its layout through ButterKnife. bind stores the toolbar title
 * text view and the toolbar check area in the activity's fields and sends back-button clicks to
 * the activity's OnClick. The returned InnerUnbinder clears both fields, removes that listener,
 * and can be used only once.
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

public class TechnologyActivity$$ViewBinder<T extends TechnologyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // These lookups throw if the view is missing or has the wrong type, and the quoted field name
    // appears in the message.
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    target.title_toolbar_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    target.check_toolbar_rl = finder.castView(view, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    // The back button's view is kept on the unbinder because no activity field holds it, and
    // unbind has to detach its listener.
    unbinder.backToolbarView = view;
    // The listener keeps a reference to target until unbind removes it; repeated quick taps are
    // debounced.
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

  protected static class InnerUnbinder<T extends TechnologyActivity> implements Unbinder {
    private T target;

    View backToolbarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws here, since target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title_toolbar_tv = null;
      target.check_toolbar_rl = null;

      backToolbarView.setOnClickListener(null);
    }
  }
}
