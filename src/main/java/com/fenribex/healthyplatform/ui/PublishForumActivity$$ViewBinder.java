/*
 * Binds the forum-posting screen's layout views to the activity's fields and wires four clickable
 * views to the activity's single OnClick handler. bind looks up each id through the Finder as a
 * required view, casts it and stores it on the target. It records every view that gets a listener
 * in the returned unbinder. unbind later clears the bound fields and detaches those listeners, and
 * it works once per bind.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

/**
 * Generated-style binder for the activity and its subclasses; the description strings passed with
 * each lookup only label the field or method in the error a failed lookup reports.
 */
public class PublishForumActivity$$ViewBinder<T extends PublishForumActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    target.title_toolbar_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    // The content field is both a bound field and a click source, so one lookup serves both and
    // its view is kept for later listener removal.
    view = finder.findRequiredView(source, R.id.et_content, "field 'content_publicForum_et' and method 'OnClick'");
    target.content_publicForum_et = finder.castView(view, R.id.et_content, "field 'content_publicForum_et'");
    unbinder.contentView = view;
    // The debouncing listener drops a rapid repeat click, so one tap reaches OnClick at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_photo, "field 'photo_fl'");
    target.photo_fl = finder.castView(view, R.id.fl_photo, "field 'photo_fl'");
    view = finder.findRequiredView(source, R.id.tv_showphotos_photoscount, "field 'photoCount_publicForum_tv'");
    target.photoCount_publicForum_tv = finder.castView(view, R.id.tv_showphotos_photoscount, "field 'photoCount_publicForum_tv'");
    view = finder.findRequiredView(source, R.id.ll_showphotos_image, "field 'showImg_publicForum_ll'");
    target.showImg_publicForum_ll = finder.castView(view, R.id.ll_showphotos_image, "field 'showImg_publicForum_ll'");
    view = finder.findRequiredView(source, R.id.rl_showphotos, "field 'showphotos_rl'");
    target.showphotos_rl = finder.castView(view, R.id.rl_showphotos, "field 'showphotos_rl'");
    // Back, check and photo-button views have no field on the activity; the unbinder holds the
    // only reference needed to detach their listeners.
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "method 'OnClick'");
    unbinder.checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ibtn_photo, "method 'OnClick'");
    unbinder.ibtnPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PublishForumActivity> implements Unbinder {
    /**
     * Set to null after the first unbind and used as the already-unbound marker.
     */
    private T target;

    View contentView;

    View backView;

    View checkView;

    View ibtnPhotoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here rather than touching views a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Relies on every view field having been set by a completed bind; a partial bind would leave
     * one null here.
     */
    protected void unbind(T target) {
      target.title_toolbar_tv = null;
      contentView.setOnClickListener(null);
      target.content_publicForum_et = null;
      target.photo_fl = null;
      target.photoCount_publicForum_tv = null;
      target.showImg_publicForum_ll = null;
      target.showphotos_rl = null;
      backView.setOnClickListener(null);
      checkView.setOnClickListener(null);
      ibtnPhotoView.setOnClickListener(null);
    }
  }
}
