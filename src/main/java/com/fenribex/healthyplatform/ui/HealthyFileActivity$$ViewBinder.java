/*
 * Binds the views of a HealthyFileActivity to its fields and wires four of them to its OnClick
 * method, returning an InnerUnbinder that later undoes both. bind finds each view by id in the
 * source, casts it to the field's type and stores it on the target. The four clickable views are
 * also kept on the unbinder, because two of them have no field on the target. Every click goes
 * through one forwarding listener, so the activity tells them apart by view id. unbind may be
 * called only once after bind, and it clears fields and listeners in the same order that bind set
 * them.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

public class HealthyFileActivity$$ViewBinder<T extends HealthyFileActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from the source, and the quoted description
   * names the field or method in that message. castView does the same when the view is not of the
   * field's type, so any layout mismatch shows up here rather than as a later null.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_sign_pef, "field 'pef_sign_tv'");
    target.pef_sign_tv = finder.castView(view, R.id.tv_sign_pef, "field 'pef_sign_tv'");
    view = finder.findRequiredView(source, R.id.tv_sign_FEV1, "field 'fev1_sign_tv'");
    target.fev1_sign_tv = finder.castView(view, R.id.tv_sign_FEV1, "field 'fev1_sign_tv'");
    view = finder.findRequiredView(source, R.id.tv_sign_fvc, "field 'fvc_sign_tv'");
    target.fvc_sign_tv = finder.castView(view, R.id.tv_sign_fvc, "field 'fvc_sign_tv'");
    view = finder.findRequiredView(source, R.id.tv_sign_bestpef, "field 'pefBest_sign_tv'");
    target.pefBest_sign_tv = finder.castView(view, R.id.tv_sign_bestpef, "field 'pefBest_sign_tv'");
    view = finder.findRequiredView(source, R.id.tv_sign_bestfev1, "field 'fev1Best_sign_tv'");
    target.fev1Best_sign_tv = finder.castView(view, R.id.tv_sign_bestfev1, "field 'fev1Best_sign_tv'");
    view = finder.findRequiredView(source, R.id.tv_sign_bestfvc, "field 'fvcBest_sign_tv'");
    target.fvcBest_sign_tv = finder.castView(view, R.id.tv_sign_bestfvc, "field 'fvcBest_sign_tv'");
    view = finder.findRequiredView(source, R.id.tv_sign_pefpercent, "field 'pefPercent_sign_tv'");
    target.pefPercent_sign_tv = finder.castView(view, R.id.tv_sign_pefpercent, "field 'pefPercent_sign_tv'");
    view = finder.findRequiredView(source, R.id.tv_sign_fev1percent, "field 'fev1Percent_sign_tv'");
    target.fev1Percent_sign_tv = finder.castView(view, R.id.tv_sign_fev1percent, "field 'fev1Percent_sign_tv'");
    view = finder.findRequiredView(source, R.id.tv_sign_fvcpercent, "field 'fvcPercent_sign_tv'");
    target.fvcPercent_sign_tv = finder.castView(view, R.id.tv_sign_fvcpercent, "field 'fvcPercent_sign_tv'");
    view = finder.findRequiredView(source, R.id.tv_baseMsg_name, "field 'tv_baseMsg_name'");
    target.tv_baseMsg_name = finder.castView(view, R.id.tv_baseMsg_name, "field 'tv_baseMsg_name'");
    view = finder.findRequiredView(source, R.id.tv_baseMsg_gender, "field 'tv_baseMsg_gender'");
    target.tv_baseMsg_gender = finder.castView(view, R.id.tv_baseMsg_gender, "field 'tv_baseMsg_gender'");
    view = finder.findRequiredView(source, R.id.tv_baseMsg_age, "field 'tv_baseMsg_age'");
    target.tv_baseMsg_age = finder.castView(view, R.id.tv_baseMsg_age, "field 'tv_baseMsg_age'");
    view = finder.findRequiredView(source, R.id.tv_baseMsg_height, "field 'tv_baseMsg_height'");
    target.tv_baseMsg_height = finder.castView(view, R.id.tv_baseMsg_height, "field 'tv_baseMsg_height'");
    view = finder.findRequiredView(source, R.id.tv_baseMsg_weight, "field 'tv_baseMsg_weight'");
    target.tv_baseMsg_weight = finder.castView(view, R.id.tv_baseMsg_weight, "field 'tv_baseMsg_weight'");
    view = finder.findRequiredView(source, R.id.ll_healthyfile_drugrecords, "field 'll_healthyfile_drugrecords' and method 'OnClick'");
    target.ll_healthyfile_drugrecords = finder.castView(view, R.id.ll_healthyfile_drugrecords, "field 'll_healthyfile_drugrecords'");
    // Kept so that unbind can remove the listener even after the target field has been cleared.
    unbinder.drugRecordsView = view;
    // The anonymous listener captures target, which is why the parameter is final. It passes the
    // clicked view on so OnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'loading_rl'");
    target.loading_rl = finder.castView(view, R.id.rl_loading, "field 'loading_rl'");
    view = finder.findRequiredView(source, R.id.ll_content_healthyFile, "field 'content_healthyFile_ll'");
    target.content_healthyFile_ll = finder.castView(view, R.id.ll_content_healthyFile, "field 'content_healthyFile_ll'");
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    target.title_toolbar_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    // Same pattern as the drug records view: a field, a copy on the unbinder and a forwarding
    // listener.
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'title_check_rl' and method 'OnClick'");
    target.title_check_rl = finder.castView(view, R.id.rl_check_toolbar, "field 'title_check_rl'");
    unbinder.checkToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back and base-info views are only click targets with no field, so the unbinder is the
    // only holder of these views.
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_healthyfile_baseMsg, "method 'OnClick'");
    unbinder.healthyfileSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The caller keeps this unbinder to release the bindings later.
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own InnerUnbinder subclass that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the four clickable views between bind and unbind. target becomes null
   * once unbound, which marks the bindings as released.
   */
  protected static class InnerUnbinder<T extends HealthyFileActivity> implements Unbinder {
    private T target;

    View drugRecordsView;

    View checkToolbarView;

    View backView;

    View healthyfileSignView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * final, so the once-only check cannot be bypassed: a second call finds target null and throws
     * IllegalStateException instead of clearing twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected even while this unbinder is still
      // held.
      target = null;
    }

    /**
     * Nulls every bound field and detaches each listener, because the listeners capture the target
     * and would otherwise keep it reachable from the views.
     */
    protected void unbind(T target) {
      target.pef_sign_tv = null;
      target.fev1_sign_tv = null;
      target.fvc_sign_tv = null;
      target.pefBest_sign_tv = null;
      target.fev1Best_sign_tv = null;
      target.fvcBest_sign_tv = null;
      target.pefPercent_sign_tv = null;
      target.fev1Percent_sign_tv = null;
      target.fvcPercent_sign_tv = null;
      target.tv_baseMsg_name = null;
      target.tv_baseMsg_gender = null;
      target.tv_baseMsg_age = null;
      target.tv_baseMsg_height = null;
      target.tv_baseMsg_weight = null;
      drugRecordsView.setOnClickListener(null);
      target.ll_healthyfile_drugrecords = null;
      target.loading_rl = null;
      target.content_healthyFile_ll = null;
      target.title_toolbar_tv = null;
      checkToolbarView.setOnClickListener(null);
      target.title_check_rl = null;
      // The back and base-info views have no field to clear, only their listeners.
      backView.setOnClickListener(null);
      healthyfileSignView.setOnClickListener(null);
    }
  }
}
