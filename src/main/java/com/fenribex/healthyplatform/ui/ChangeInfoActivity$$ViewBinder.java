/*
 * Binds the nickname screen's views and clicks. bind finds each required view by id, casts and
 * stores the edit field and title into the target, and gives both toolbar buttons a debouncing
 * listener that forwards the tapped view to the target's OnClick. The returned unbinder keeps
 * those two buttons so unbind can null the target's fields and detach the listeners; unbind runs
 * once only.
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

public class ChangeInfoActivity$$ViewBinder<T extends ChangeInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted description when the id is absent, so every id bound
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.et_change, "field 'modify_changeInfo_et'");
    target.modify_changeInfo_et = finder.castView(view, R.id.et_change, "field 'modify_changeInfo_et'");
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    target.title_toolbar_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    // Kept on the unbinder because the target has no field for the toolbar buttons, and unbind
    // needs them to remove the listeners.
    unbinder.backToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "method 'OnClick'");
    unbinder.checkToolbarView = view;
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

  protected static class InnerUnbinder<T extends ChangeInfoActivity> implements Unbinder {
    private T target;

    View backToolbarView;

    View checkToolbarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call throws instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.modify_changeInfo_et = null;
      target.title_toolbar_tv = null;

      backToolbarView.setOnClickListener(null);
      checkToolbarView.setOnClickListener(null);
    }
  }
}
