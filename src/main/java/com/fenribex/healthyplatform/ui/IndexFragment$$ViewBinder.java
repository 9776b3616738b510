/*
 * Binds IndexFragment's views and click handlers to a layout and later undoes that binding. bind
 * looks up four required views by id and casts them into the fragment's fields. It then attaches a
 * debouncing click listener to three more views, and each listener forwards to target.OnClick. The
 * returned InnerUnbinder keeps the three clickable views so that unbind can detach their listeners
 * and null the fields. It holds the target only until the first unbind.
 */
package com.fenribex.healthyplatform.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when source has no view with this id, and the quoted description
    // names the field in that error; castView does the same for a view of the wrong type.
    view = finder.findRequiredView(source, R.id.tabl_title_indexfragment, "field 'title_tabl'");
    target.title_tabl = finder.castView(view, R.id.tabl_title_indexfragment, "field 'title_tabl'");
    view = finder.findRequiredView(source, R.id.vp_content_indexfragment, "field 'content_vp'");
    target.content_vp = finder.castView(view, R.id.vp_content_indexfragment, "field 'content_vp'");
    view = finder.findRequiredView(source, R.id.tv_weatherMsg_weatherEntry, "field 'city_weatherMsg_tv'");
    target.city_weatherMsg_tv = finder.castView(view, R.id.tv_weatherMsg_weatherEntry, "field 'city_weatherMsg_tv'");
    view = finder.findRequiredView(source, R.id.tv_state_weatherentry, "field 'state_weatherMsg_tv'");
    target.state_weatherMsg_tv = finder.castView(view, R.id.tv_state_weatherentry, "field 'state_weatherMsg_tv'");
    view = finder.findRequiredView(source, R.id.rl_details_landScape_index, "method 'OnClick'");
    // Nothing on the fragment holds this view, so it is kept on the unbinder, which needs it to
    // remove the listener.
    unbinder.rlDetailsLandScapeIndexView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has run again
    // after the last handled one, so a fast double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detect_index, "method 'OnClick'");
    unbinder.tvDetectIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_weatherEntry, "method 'OnClick'");
    unbinder.rlWeatherEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends IndexFragment> implements Unbinder {
    private T target;

    View rlDetailsLandScapeIndexView;

    View tvDetectIndexView;

    View rlWeatherEntryView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target null and throws instead of touching views that were already
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears only what bind set: the four fields and the three listeners, reached through the
     * views stored on this unbinder.
     */
    protected void unbind(T target) {
      target.title_tabl = null;
      target.content_vp = null;
      target.city_weatherMsg_tv = null;
      target.state_weatherMsg_tv = null;

      rlDetailsLandScapeIndexView.setOnClickListener(null);
      tvDetectIndexView.setOnClickListener(null);
      rlWeatherEntryView.setOnClickListener(null);
    }
  }
}
