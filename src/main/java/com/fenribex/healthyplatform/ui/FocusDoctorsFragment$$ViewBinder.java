/*
 * Binds the followed-doctors fragment's RecyclerView field from the given root view. It returns an
 * unbinder that nulls that field once; any later unbind throws.
 */
package com.fenribex.healthyplatform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

public class FocusDoctorsFragment$$ViewBinder<T extends FocusDoctorsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming this field, if the layout lacks the RecyclerView id.
    view = finder.findRequiredView(source, R.id.rv_focusDoctors_myfocus, "field 'focusDoctors_myfocus_rv'");
    target.focusDoctors_myfocus_rv = finder.castView(view, R.id.rv_focusDoctors_myfocus, "field 'focusDoctors_myfocus_rv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FocusDoctorsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so a repeated call fails here instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.focusDoctors_myfocus_rv = null;
    }
  }
}
