/*
 * Binds the leave-word screen's toolbar title and message field, and sends clicks on the back and
 * check toolbar areas to the activity's OnClick. bind looks up each required view by id, casts it
 * and stores it in the target's field. It keeps the two clickable views in the unbinder so that
 * unbinding can later clear their fields and detach their listeners.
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

public class EditDoctorLeaveWordActivity$$ViewBinder<T extends EditDoctorLeaveWordActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // ButterKnife's findRequiredView throws if the id is absent from the layout, and uses the
    // quoted description in that error.
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    target.title_toolbar_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    view = finder.findRequiredView(source, R.id.et_content_leaveWords, "field 'content_leaveWords_et'");
    target.content_leaveWords_et = finder.castView(view, R.id.et_content_leaveWords, "field 'content_leaveWords_et'");
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    // Kept so that unbind can later remove this view's click listener.
    unbinder.view2131624694 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on submit does not
    // reach OnClick twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "method 'OnClick'");
    unbinder.view2131624696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EditDoctorLeaveWordActivity> implements Unbinder {
    private T target;

    View view2131624694;

    View view2131624696;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // An unbinder works only once; a second unbind throws, because target is nulled after the
      // first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the fields and listeners so that the activity and its views stop referencing each
     * other.
     */
    protected void unbind(T target) {
      target.title_toolbar_tv = null;
      target.content_leaveWords_et = null;

      view2131624694.setOnClickListener(null);
      view2131624696.setOnClickListener(null);
    }
  }
}
