/*
 * Binds the lung-function fragment's layout views to its fields and sends the clicks of five views
 * to its OnClick method, then returns an unbinder that undoes both. bind looks each id up through
 * the Finder, casts the view to the field's type and stores it on the target. The views that get a
 * listener are also kept on the unbinder so unbind can clear those listeners later. One view is
 * looked up as optional and may be left null, and every other lookup is required. unbind works
 * once per bind, and a second call throws.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.view.TipsLine;
import com.dlazaro66.wheelindicatorview.WheelIndicatorView;

public class LungFunctionIndexFragment$$ViewBinder<T extends LungFunctionIndexFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so each click view can be recorded on it while the binding
    // proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup fails with the quoted description when the id is absent, so a layout
    // missing any of these views cannot be bound at all.
    view = finder.findRequiredView(source, R.id.rl_content_lungFunction, "field 'content_rl'");
    target.content_rl = finder.castView(view, R.id.rl_content_lungFunction, "field 'content_rl'");
    // Optional lookup: when the layout has no such id, view is null and the field is set to null
    // instead of the bind failing, so users of content_none_rl must allow for null.
    view = finder.findOptionalView(source, R.id.rl_content_none_lungFunction, null);
    target.content_none_rl = finder.castView(view, R.id.rl_content_none_lungFunction, "field 'content_none_rl'");
    view = finder.findRequiredView(source, R.id.tv_pefValue_lungFunction, "field 'pefValue_tv'");
    target.pefValue_tv = finder.castView(view, R.id.tv_pefValue_lungFunction, "field 'pefValue_tv'");
    view = finder.findRequiredView(source, R.id.tv_time_lungFunction, "field 'time_tv'");
    target.time_tv = finder.castView(view, R.id.tv_time_lungFunction, "field 'time_tv'");
    // The description names both the field and the click method because this view is stored in a
    // field and also gets a listener.
    view = finder.findRequiredView(source, R.id.tv_suggestion_lungFunction, "field 'suggestion_tv' and method 'OnClick'");
    target.suggestion_tv = finder.castView(view, R.id.tv_suggestion_lungFunction, "field 'suggestion_tv'");
    // Kept on the unbinder because the listener set below has to be removed again in unbind.
    unbinder.suggestionView = view;
    // Debounced listener: a click arriving too soon after the previous one is dropped, and the
    // rest reach OnClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fev1_lungFunction, "field 'fev1Value_tv'");
    target.fev1Value_tv = finder.castView(view, R.id.tv_fev1_lungFunction, "field 'fev1Value_tv'");
    view = finder.findRequiredView(source, R.id.tl_fev1_lungFunction, "field 'fev1Percent_tl'");
    target.fev1Percent_tl = finder.castView(view, R.id.tl_fev1_lungFunction, "field 'fev1Percent_tl'");
    view = finder.findRequiredView(source, R.id.tv_fev1Percent_lungFunction, "field 'fev1Percent_tv'");
    target.fev1Percent_tv = finder.castView(view, R.id.tv_fev1Percent_lungFunction, "field 'fev1Percent_tv'");
    view = finder.findRequiredView(source, R.id.tv_fvc_lungFunction, "field 'fvcValue_tv'");
    target.fvcValue_tv = finder.castView(view, R.id.tv_fvc_lungFunction, "field 'fvcValue_tv'");
    view = finder.findRequiredView(source, R.id.tl_fvc_lungFunction, "field 'fvcPercent_tl'");
    target.fvcPercent_tl = finder.castView(view, R.id.tl_fvc_lungFunction, "field 'fvcPercent_tl'");
    view = finder.findRequiredView(source, R.id.tv_fvcPercent_lungFunction, "field 'fvcPercent_tv'");
    target.fvcPercent_tv = finder.castView(view, R.id.tv_fvcPercent_lungFunction, "field 'fvcPercent_tv'");
    view = finder.findRequiredView(source, R.id.indicator_lungFunction, "field 'wheelIndicator'");
    target.wheelIndicator = finder.castView(view, R.id.indicator_lungFunction, "field 'wheelIndicator'");
    view = finder.findRequiredView(source, R.id.btn_detectEntry_lungFunction, "field 'detectEntry_lungFunction_btn' and method 'OnClick'");
    target.detectEntry_lungFunction_btn = finder.castView(view, R.id.btn_detectEntry_lungFunction, "field 'detectEntry_lungFunction_btn'");
    unbinder.detectEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_detectEntry_none_lungFunction, "field 'detectEntry_none_lungFunction_btn' and method 'OnClick'");
    target.detectEntry_none_lungFunction_btn = finder.castView(view, R.id.btn_detectEntry_none_lungFunction, "field 'detectEntry_none_lungFunction_btn'");
    unbinder.detectEntryNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ble_state_lungFunction, "field 'ble_state_lungFunction_btn'");
    target.ble_state_lungFunction_btn = finder.castView(view, R.id.btn_ble_state_lungFunction, "field 'ble_state_lungFunction_btn'");
    view = finder.findRequiredView(source, R.id.btn_ble_state_none_lungFunction, "field 'ble_state_none_lungFunction_btn'");
    target.ble_state_none_lungFunction_btn = finder.castView(view, R.id.btn_ble_state_none_lungFunction, "field 'ble_state_none_lungFunction_btn'");
    // The two doubt views have no field on the target; they are looked up only to attach the click
    // listener.
    view = finder.findRequiredView(source, R.id.rl_doubt_lungFunction, "method 'OnClick'");
    unbinder.doubtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_doubt_none_lungFunction, "method 'OnClick'");
    unbinder.doubtNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Hook that lets a subclass supply its own unbinder; the default one just keeps the target for
   * unbind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target plus the five views whose listeners bind attached, since two of them
   * are not reachable through target fields.
   */
  protected static class InnerUnbinder<T extends LungFunctionIndexFragment> implements Unbinder {
    private T target;

    View suggestionView;

    View detectEntryView;

    View detectEntryNoneView;

    View doubtView;

    View doubtNoneView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a second call
      // throws instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set and removes each listener; listeners are removed through the
     * unbinder's own view fields, not the target's.
     */
    protected void unbind(T target) {
      target.content_rl = null;
      target.content_none_rl = null;
      target.pefValue_tv = null;
      target.time_tv = null;
      suggestionView.setOnClickListener(null);
      target.suggestion_tv = null;
      target.fev1Value_tv = null;
      target.fev1Percent_tl = null;
      target.fev1Percent_tv = null;
      target.fvcValue_tv = null;
      target.fvcPercent_tl = null;
      target.fvcPercent_tv = null;
      target.wheelIndicator = null;
      detectEntryView.setOnClickListener(null);
      target.detectEntry_lungFunction_btn = null;
      detectEntryNoneView.setOnClickListener(null);
      target.detectEntry_none_lungFunction_btn = null;
      target.ble_state_lungFunction_btn = null;
      target.ble_state_none_lungFunction_btn = null;
      doubtView.setOnClickListener(null);
      doubtNoneView.setOnClickListener(null);
    }
  }
}
