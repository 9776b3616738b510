/*
 * Binds HeartRateAddDatasFragment's date text, time text, heart-rate input and confirm button with
 * ButterKnife. The date and time views are both fields and click targets, so each is stored on the
 * target and also recorded on the InnerUnbinder, while the confirm button is only a click target
 * and the input only a field. Every listener is debounced and forwards to the target's OnClick,
 * and the returned unbinder clears fields and listeners once.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

public class HeartRateAddDatasFragment$$ViewBinder<T extends HeartRateAddDatasFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One lookup serves both the field and the listener, so the description names both, and a
    // missing id fails before either is set.
    view = finder.findRequiredView(source, R.id.tv_date_heartRate_addDatas, "field 'date_heartRate_tv' and method 'OnClick'");
    target.date_heartRate_tv = finder.castView(view, R.id.tv_date_heartRate_addDatas, "field 'date_heartRate_tv'");
    unbinder.dateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_heartRate_indexList, "field 'time_heartRate_tv' and method 'OnClick'");
    target.time_heartRate_tv = finder.castView(view, R.id.tv_time_heartRate_indexList, "field 'time_heartRate_tv'");
    unbinder.timeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // castView casts to the target field's declared type, TextView, so the input only needs to be
    // some TextView or subclass such as an EditText.
    view = finder.findRequiredView(source, R.id.et_heartRate_heartRate_addDatas, "field 'heartRete_heartRate_et'");
    target.heartRete_heartRate_et = finder.castView(view, R.id.et_heartRate_heartRate_addDatas, "field 'heartRete_heartRate_et'");
    view = finder.findRequiredView(source, R.id.btn_confirm_heartRate_addDatas, "method 'OnClick'");
    unbinder.confirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HeartRateAddDatasFragment> implements Unbinder {
    private T target;

    View dateClick;
    View timeClick;
    View confirmClick;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Same single-use rule as every unbinder here: target is nulled after the first call and a
     * second call throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed from the view recorded during bind, and each field is nulled next
     * to its own listener.
     */
    protected void unbind(T target) {
      dateClick.setOnClickListener(null);
      target.date_heartRate_tv = null;
      timeClick.setOnClickListener(null);
      target.time_heartRate_tv = null;
      target.heartRete_heartRate_et = null;
      confirmClick.setOnClickListener(null);
    }
  }
}
