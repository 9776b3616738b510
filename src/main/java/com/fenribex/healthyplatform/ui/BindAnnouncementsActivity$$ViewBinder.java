/*
 * Wires BindAnnouncementsActivity's views for Butter Knife. bind fills the three display fields.
 * It then gives the completion-message link, the bind-failed link, the back area and the start
 * button a debounced click listener that forwards every click to the activity's OnClick. Views
 * with listeners are kept on an InnerUnbinder, which later removes those listeners and nulls the
 * activity's fields. It may be used only once.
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

/**
 * Generic over subclasses of the activity so the fields and OnClick can be set and called
 * directly.
 */
public class BindAnnouncementsActivity$$ViewBinder<T extends BindAnnouncementsActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        BindAnnouncementsActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // A missing id makes findRequiredView throw with the quoted field name in its message, so
        // a layout mismatch surfaces at bind time.
        view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
        target.title_toolbar_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
        view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
        target.check_toolbar_rl = finder.castView(view, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
        view = finder.findRequiredView(source, R.id.tv_binddevice_hint_announcements, "field 'announcements_tv'");
        target.announcements_tv = finder.castView(view, R.id.tv_binddevice_hint_announcements, "field 'announcements_tv'");
        // The two link text views are bound both as fields and as click sources, which is why the
        // description names the field and the method.
        view = finder.findRequiredView(source, R.id.tv_binddevice_completeMsg, "field 'completeMsg_binddevice_tv' and method 'OnClick'");
        target.completeMsg_binddevice_tv = finder.castView(view, R.id.tv_binddevice_completeMsg, "field 'completeMsg_binddevice_tv'");
        unbinder.completeMsgView = view;
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.OnClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.tv_binddevice_bindfailed, "field 'bindfailed_binddevice_tv' and method 'OnClick'");
        target.bindfailed_binddevice_tv = finder.castView(view, R.id.tv_binddevice_bindfailed, "field 'bindfailed_binddevice_tv'");
        // Kept so unbind can remove the listener through the unbinder's own reference.
        unbinder.bindFailedView = view;
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.OnClick(p0);
                }
            });
        // Back and start have no fields; they are looked up only for their listeners. All four
        // listeners call the one OnClick, which switches on the id.
        view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
        unbinder.backToolbarView = view;
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.OnClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.btn_binddevice_start, "method 'OnClick'");
        unbinder.startView = view;
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.OnClick(p0);
                }
            });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends BindAnnouncementsActivity> implements Unbinder {
        private T target;

        View completeMsgView;

        View bindFailedView;

        View backToolbarView;

        View startView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second call finds target cleared and throws instead of touching released views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears the listeners through the stored views and nulls the five fields; the back and
         * start views have no field, so only their listeners are removed.
         */
        protected void unbind(T target) {
            target.title_toolbar_tv = null;
            target.check_toolbar_rl = null;
            target.announcements_tv = null;
            completeMsgView.setOnClickListener(null);
            target.completeMsg_binddevice_tv = null;
            bindFailedView.setOnClickListener(null);
            target.bindfailed_binddevice_tv = null;
            backToolbarView.setOnClickListener(null);
            startView.setOnClickListener(null);
        }
    }
}
