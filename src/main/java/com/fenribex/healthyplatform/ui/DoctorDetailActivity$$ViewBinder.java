/*
 * Connects the views of a DoctorDetailActivity layout to the activity's fields and its OnClick
 * handler through ButterKnife's Finder, and returns an Unbinder that undoes the wiring. bind looks
 * up each required view by id and casts it into its field. For three click targets it installs a
 * debouncing listener that forwards to target.OnClick. Those three views are also stored in
 * InnerUnbinder, because only from there can their listeners be removed later. The unbinder can be
 * used once: unbind clears every field and listener, then drops the target.
 */
package com.fenribex.healthyplatform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorDetailActivity$$ViewBinder<T extends DoctorDetailActivity>
    implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails rather than returning null when the id is
   * absent from source. The quoted text names the field or method that needed the view, so the
   * error points at the right member. castView then checks the view's type in the same way.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each click view can be stored in it right after its
    // lookup, before the shared view variable is reused for the next id.
    DoctorDetailActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    target.title_toolbar_tv = (TextView) finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    view = finder.findRequiredView(source, R.id.iv_image_check_toolbar, "field 'check_toolbar_iv'");
    target.check_toolbar_iv = (ImageView) finder.castView(view, R.id.iv_image_check_toolbar, "field 'check_toolbar_iv'");
    view = finder.findRequiredView(source, R.id.civ_doctorimg_doctorDetails, "field 'doctorimg_doctorDetails_civ'");
    target.doctorimg_doctorDetails_civ = (CircleImageView) finder.castView(view, R.id.civ_doctorimg_doctorDetails, "field 'doctorimg_doctorDetails_civ'");
    view = finder.findRequiredView(source, R.id.tv_doctorname_doctorDetails, "field 'doctorName_doctorDetails_tv'");
    target.doctorName_doctorDetails_tv = (TextView) finder.castView(view, R.id.tv_doctorname_doctorDetails, "field 'doctorName_doctorDetails_tv'");
    view = finder.findRequiredView(source, R.id.tv_focus_doctorDetails, "field 'focus_doctorDetails_tv' and method 'OnClick'");
    target.focus_doctorDetails_tv = (TextView) finder.castView(view, R.id.tv_focus_doctorDetails, "field 'focus_doctorDetails_tv'");
    unbinder.view2131624250 = view;
    // DebouncingOnClickListener ignores a click that follows an earlier one too closely, so a fast
    // double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_project_doctorDetails, "field 'project_doctorDetails_tv'");
    target.project_doctorDetails_tv = (TextView) finder.castView(view, R.id.tv_project_doctorDetails, "field 'project_doctorDetails_tv'");
    view = finder.findRequiredView(source, R.id.tv_university_doctorDetails, "field 'university_doctorDetails_tv'");
    target.university_doctorDetails_tv = (TextView) finder.castView(view, R.id.tv_university_doctorDetails, "field 'university_doctorDetails_tv'");
    view = finder.findRequiredView(source, R.id.tv_subject_doctorDetails, "field 'subject_doctorDetails_tv'");
    target.subject_doctorDetails_tv = (TextView) finder.castView(view, R.id.tv_subject_doctorDetails, "field 'subject_doctorDetails_tv'");
    view = finder.findRequiredView(source, R.id.tv_introduction_detail_doctorDetails, "field 'introduction_doctorDetails_tv'");
    target.introduction_doctorDetails_tv = (TextView) finder.castView(view, R.id.tv_introduction_detail_doctorDetails, "field 'introduction_doctorDetails_tv'");
    view = finder.findRequiredView(source, R.id.tv_number_doctorDetails, "field 'number_doctorDetails_tv'");
    target.number_doctorDetails_tv = (TextView) finder.castView(view, R.id.tv_number_doctorDetails, "field 'number_doctorDetails_tv'");
    view = finder.findRequiredView(source, R.id.rv_messages_doctorsDetails, "field 'message_doctorsDetails_rv'");
    target.message_doctorsDetails_rv = (RecyclerView) finder.castView(view, R.id.rv_messages_doctorsDetails, "field 'message_doctorsDetails_rv'");
    // The back and write-message containers have no field in the activity, so this stored
    // reference is the only one kept, and unbind needs it to remove the listener.
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    unbinder.view2131624694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "method 'OnClick'");
    unbinder.view2131624696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected DoctorDetailActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new DoctorDetailActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  /**
   * Holds the target only until unbind, plus the three click views whose listeners have to be
   * detached.
   */
  protected static class InnerUnbinder<T extends DoctorDetailActivity> implements Unbinder {
    private T target;

    View view2131624250;

    View view2131624694;

    View view2131624696;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Setting target to null marks the unbinder as used. The null check then makes a second call
     * throw IllegalStateException instead of clearing fields on an activity that was already
     * released.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each field that bind set and detaches the listeners from the three stored views. The
     * stored views are dereferenced directly, so this assumes bind finished.
     */
    protected void unbind(T target) {
      target.title_toolbar_tv = null;
      target.check_toolbar_iv = null;
      target.doctorimg_doctorDetails_civ = null;
      target.doctorName_doctorDetails_tv = null;
      view2131624250.setOnClickListener(null);
      target.focus_doctorDetails_tv = null;
      target.project_doctorDetails_tv = null;
      target.university_doctorDetails_tv = null;
      target.subject_doctorDetails_tv = null;
      target.introduction_doctorDetails_tv = null;
      target.number_doctorDetails_tv = null;
      target.message_doctorsDetails_rv = null;
      view2131624694.setOnClickListener(null);
      view2131624696.setOnClickListener(null);
    }
  }
}
