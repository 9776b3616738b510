/*
 * Binds the lung-function entry fragment's views and click handlers by resource id and returns an
 * unbinder that releases them. bind() looks up each required view, casts and stores the date, time
 * and three value fields on the target, and routes clicks from the date, time and confirm views to
 * the target's OnClick. The unbinder keeps the three clickable views so that unbind() can detach
 * their listeners and null the target's fields, and it can run only once.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

public class LungFunctionAddDatasFragment$$ViewBinder<T extends LungFunctionAddDatasFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_date_lungFunction_addDatas, "field 'date_lungFunction_tv' and method 'OnClick'");
    target.date_lungFunction_tv = finder.castView(view, R.id.tv_date_lungFunction_addDatas, "field 'date_lungFunction_tv'");
    unbinder.dateView = view;
    // A debouncing listener drops rapid repeated clicks, so a double tap does not open two dialogs
    // or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_lungFunction_addDatas, "field 'time_lungFunction_tv' and method 'OnClick'");
    target.time_lungFunction_tv = finder.castView(view, R.id.tv_time_lungFunction_addDatas, "field 'time_lungFunction_tv'");
    unbinder.timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The three value inputs are bound as fields only, so they get no listener and are not kept on
    // the unbinder.
    view = finder.findRequiredView(source, R.id.et_pefValue_lungFunction_addDatas, "field 'pefValue_et'");
    target.pefValue_et = finder.castView(view, R.id.et_pefValue_lungFunction_addDatas, "field 'pefValue_et'");
    view = finder.findRequiredView(source, R.id.et_fev1Value_lungFunction_addDatas, "field 'fev1Value_et'");
    target.fev1Value_et = finder.castView(view, R.id.et_fev1Value_lungFunction_addDatas, "field 'fev1Value_et'");
    view = finder.findRequiredView(source, R.id.et_fvcValue_lungFunction_addDatas, "field 'fvcValue_et'");
    target.fvcValue_et = finder.castView(view, R.id.et_fvcValue_lungFunction_addDatas, "field 'fvcValue_et'");
    // The confirm button is bound for its click only and is not stored on the target.
    view = finder.findRequiredView(source, R.id.btn_confirm_lungFunction_addDatas, "method 'OnClick'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Hook that lets a subclass supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LungFunctionAddDatasFragment> implements Unbinder {
    private T target;

    View dateView;

    View timeView;

    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so unbinding is strictly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Reverses bind(): listeners are removed from the stored views, and the target's view fields
     * are set to null so that the fragment stops holding views after teardown.
     */
    protected void unbind(T target) {
      dateView.setOnClickListener(null);
      target.date_lungFunction_tv = null;
      timeView.setOnClickListener(null);
      target.time_lungFunction_tv = null;
      target.pefValue_et = null;
      target.fev1Value_et = null;
      target.fvcValue_et = null;
      confirmView.setOnClickListener(null);
    }
  }
}
