/*
 * Binds the two view fields of the landscape details screen, the pager and the navigation
 * RadioGroup, found by resource id, and returns an InnerUnbinder that later sets both fields back
 * to null. After that the unbinder drops its target, so a second unbind throws.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.view.NoScrollViewPager;

public class DetailsLandScapeActivity$$ViewBinder<T extends DetailsLandScapeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The field is typed NoScrollViewPager, so the layout's view with this id must be of that
    // class.
    view = finder.findRequiredView(source, R.id.noSVP_details_landscape, "field 'noScrollViewPager'");
    target.noScrollViewPager = finder.castView(view, R.id.noSVP_details_landscape, "field 'noScrollViewPager'");
    view = finder.findRequiredView(source, R.id.rg_nav_details_landscape, "field 'nav_rg'");
    target.nav_rg = finder.castView(view, R.id.rg_nav_details_landscape, "field 'nav_rg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DetailsLandScapeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.noScrollViewPager = null;
      target.nav_rg = null;
    }
  }
}
