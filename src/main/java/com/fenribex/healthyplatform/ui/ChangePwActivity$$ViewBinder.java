/*
 * Binds the password screen's views and clicks. bind finds the title and the two password fields
 * by id and stores them in the target, then gives both toolbar buttons a debouncing listener that
 * calls the target's OnClick with the tapped view. The returned unbinder holds those two buttons,
 * since the target keeps no reference to them. Its one-shot unbind nulls the three fields and
 * removes both listeners.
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

public class ChangePwActivity$$ViewBinder<T extends ChangePwActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    target.title_toolbar_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    view = finder.findRequiredView(source, R.id.et_fromerpw, "field 'formerPw_et'");
    target.formerPw_et = finder.castView(view, R.id.et_fromerpw, "field 'formerPw_et'");
    view = finder.findRequiredView(source, R.id.et_newpw, "field 'newPw_et'");
    target.newPw_et = finder.castView(view, R.id.et_newpw, "field 'newPw_et'");
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    unbinder.backToolbarView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a rapid double tap reaches OnClick once.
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

  protected static class InnerUnbinder<T extends ChangePwActivity> implements Unbinder {
    private T target;

    View backToolbarView;

    View checkToolbarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target was set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable hook; the final unbind above keeps it from running twice for the same target.
     */
    protected void unbind(T target) {
      target.title_toolbar_tv = null;
      target.formerPw_et = null;
      target.newPw_et = null;

      backToolbarView.setOnClickListener(null);
      checkToolbarView.setOnClickListener(null);
    }
  }
}
