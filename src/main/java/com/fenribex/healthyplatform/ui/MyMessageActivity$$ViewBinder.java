/*
 * Binds the views of MyMessageActivity's layout to its fields and wires four clickable rows to its
 * single OnClick method, looking each view up by resource id through Butter Knife's Finder. bind
 * fills the target's fields in one pass and returns an InnerUnbinder that remembers the four
 * clicked views. Calling unbind on that object detaches their listeners and nulls the fields
 * again. bind must run before any field is used, and unbind may run only once.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call throws an exception naming the quoted field if the id is absent
   * from source, and castView does the same if the view has the wrong type, so a layout change
   * fails at bind time rather than as a later null.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    target.title_toolbar_tv = (TextView) finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    target.check_toolbar_rl = (RelativeLayout) finder.castView(view, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    view = finder.findRequiredView(source, R.id.tv_versionMsg_myMessage, "field 'versionName_myforum_tv'");
    target.versionName_myforum_tv = (TextView) finder.castView(view, R.id.tv_versionMsg_myMessage, "field 'versionName_myforum_tv'");
    view = finder.findRequiredView(source, R.id.layout_mypost, "field 'layout_mypost' and method 'OnClick'");
    target.layout_mypost = (RelativeLayout) finder.castView(view, R.id.layout_mypost, "field 'layout_mypost'");
    // The clicked view is kept on the unbinder so its listener can still be removed after the
    // target's field has been cleared.
    unbinder.mypostView = view;
    // Butter Knife's debouncing listeners share one gate, so a second tap arriving before the
    // first has been handled is dropped. Every row forwards to the same OnClick, which tells the
    // rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_systemmsg, "field 'layout_systemmsg' and method 'OnClick'");
    target.layout_systemmsg = (RelativeLayout) finder.castView(view, R.id.layout_systemmsg, "field 'layout_systemmsg'");
    unbinder.systemmsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reporttime, "field 'forumTime_tv'");
    target.forumTime_tv = (TextView) finder.castView(view, R.id.tv_reporttime, "field 'forumTime_tv'");
    view = finder.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
    // A plain View needs no cast, so it is stored directly.
    target.view_line1 = view;
    view = finder.findRequiredView(source, R.id.view_line2, "field 'view_line2'");
    target.view_line2 = view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'content_myforum_tv'");
    target.content_myforum_tv = (TextView) finder.castView(view, R.id.tv_content, "field 'content_myforum_tv'");
    view = finder.findRequiredView(source, R.id.civ_doctorimage, "field 'civImageView'");
    target.civImageView = (CircleImageView) finder.castView(view, R.id.civ_doctorimage, "field 'civImageView'");
    view = finder.findRequiredView(source, R.id.layout_updatemsg, "field 'updateMsg_rl' and method 'OnClick'");
    target.updateMsg_rl = (RelativeLayout) finder.castView(view, R.id.layout_updatemsg, "field 'updateMsg_rl'");
    unbinder.updatemsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back row has no field on the target; only its listener is bound, so the unbinder's
    // reference is the only handle kept to it.
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyMessageActivity> implements Unbinder {
    private T target;

    View mypostView;

    View systemmsgView;

    View updatemsgView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target afterwards makes a second call throw IllegalStateException instead of
     * running the clearing steps twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views stored on the unbinder rather than through target
     * fields, because the back row has no field.
     */
    protected void unbind(T target) {
      target.title_toolbar_tv = null;
      target.check_toolbar_rl = null;
      target.versionName_myforum_tv = null;
      mypostView.setOnClickListener(null);
      target.layout_mypost = null;
      systemmsgView.setOnClickListener(null);
      target.layout_systemmsg = null;
      target.forumTime_tv = null;
      target.view_line1 = null;
      target.view_line2 = null;
      target.content_myforum_tv = null;
      target.civImageView = null;
      updatemsgView.setOnClickListener(null);
      target.updateMsg_rl = null;
      backView.setOnClickListener(null);
    }
  }
}
