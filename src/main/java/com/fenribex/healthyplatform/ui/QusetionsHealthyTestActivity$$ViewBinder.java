/*
 * Connects QusetionsHealthyTestActivity's view fields and toolbar click handlers to the inflated
 * layout, and later undoes that link. bind looks up each view by id in source through the Finder,
 * casts it into the matching target field, and wires the back and check toolbar containers to
 * target.OnClick. It returns an InnerUnbinder that keeps those two views, so unbind can later
 * detach their listeners and null every bound field.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.view.MScrollView;

public class QusetionsHealthyTestActivity$$ViewBinder<T extends com.fenribex.healthyplatform.ui.QusetionsHealthyTestActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    QusetionsHealthyTestActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception when the id is absent, so every view listed here
    // must exist in the layout given as source; the string only names the field or method in that
    // error message.
    view = finder.findRequiredView(source, R.id.ll_content_questions_healthTest, "field 'll_questions'");
    target.ll_questions = (LinearLayout) finder.castView(view, R.id.ll_content_questions_healthTest, "field 'll_questions'");
    view = finder.findRequiredView(source, R.id.ll_questions_healthTest, "field 'viewgroup_ll'");
    target.viewgroup_ll = (LinearLayout) finder.castView(view, R.id.ll_questions_healthTest, "field 'viewgroup_ll'");
    view = finder.findRequiredView(source, R.id.msv_qusetions, "field 'myScrollView'");
    target.myScrollView = (MScrollView) finder.castView(view, R.id.msv_qusetions, "field 'myScrollView'");
    view = finder.findRequiredView(source, R.id.iv_image_check_toolbar, "field 'check_toolbar_iv'");
    target.check_toolbar_iv = (ImageView) finder.castView(view, R.id.iv_image_check_toolbar, "field 'check_toolbar_iv'");
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_toolbar_rl' and method 'OnClick'");
    target.check_toolbar_rl = (RelativeLayout) finder.castView(view, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    // Kept in the unbinder because unbind must still reach this view after the field on target has
    // been nulled.
    unbinder.rlCheckToolbar = view;
    // The anonymous listener captures target, so the view holds a reference to the activity until
    // unbind clears it; the debouncing base class drops a tap that follows too closely on an
    // earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'loading_rl'");
    target.loading_rl = (RelativeLayout) finder.castView(view, R.id.rl_loading, "field 'loading_rl'");
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    target.title_toolbar_tv = (TextView) finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    // The back container has no field on target, only the click handler, so the unbinder's
    // reference is its sole handle on this view.
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    unbinder.rlBackToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overriding this lets a subclass binder return its own InnerUnbinder subclass that does more
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.fenribex.healthyplatform.ui.QusetionsHealthyTestActivity> implements Unbinder {
    private T target;

    View rlCheckToolbar;

    View rlBackToolbar;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call makes a second unbind throw rather than touch the
     * activity again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Runs only from unbind(), after its null check; clearing the two listeners releases the
     * activity reference that their anonymous classes hold.
     */
    protected void unbind(T target) {
      target.ll_questions = null;
      target.viewgroup_ll = null;
      target.myScrollView = null;
      target.check_toolbar_iv = null;
      rlCheckToolbar.setOnClickListener(null);
      target.check_toolbar_rl = null;
      target.loading_rl = null;
      target.title_toolbar_tv = null;
      rlBackToolbar.setOnClickListener(null);
    }
  }
}
