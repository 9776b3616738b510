/*
 * Binds HealthyTestActivity's two toolbar views and five click views with ButterKnife: bind finds
 * each required view in the source, stores the two fields on the target, and gives each click view
 * a debouncing listener that forwards to the target's OnClick. Each click view is also recorded on
 * an InnerUnbinder, and that returned unbinder is the one handle that later clears the two fields
 * and detaches the five listeners.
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

public class HealthyTestActivity$$ViewBinder<T extends HealthyTestActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created through the overridable createUnbinder before any lookup, so each
    // click view can be recorded on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception quoting the given description when the id is absent
    // from the source, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    target.check_toolbar_rl = finder.castView(view, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    target.title_toolbar_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    unbinder.backToolbarClick = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap on
    // a row opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_act_healthytest, "method 'OnClick'");
    unbinder.actClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_cact_healthytest, "method 'OnClick'");
    unbinder.cactClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_control_healthytest, "method 'OnClick'");
    unbinder.controlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_quality_healthytest, "method 'OnClick'");
    unbinder.qualityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook that lets a subclass binder supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HealthyTestActivity> implements Unbinder {
    private T target;

    View backToolbarClick;
    View actClick;
    View cactClick;
    View controlClick;
    View qualityClick;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works only once: target is set to null after the first call, and a second call throws
     * IllegalStateException instead of touching the views again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Relies on bind having stored all five click views, which are never null because
     * findRequiredView throws rather than returning null.
     */
    protected void unbind(T target) {
      target.check_toolbar_rl = null;
      target.title_toolbar_tv = null;

      backToolbarClick.setOnClickListener(null);
      actClick.setOnClickListener(null);
      cactClick.setOnClickListener(null);
      controlClick.setOnClickListener(null);
      qualityClick.setOnClickListener(null);
    }
  }
}
