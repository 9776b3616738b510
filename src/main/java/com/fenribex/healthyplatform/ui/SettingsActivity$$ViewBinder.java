/*
 * Binds SettingsActivity's views to its fields and handlers. The toolbar title, the hidden check
 * area and the analysis row are plain fields. The four toggle buttons are stored as fields and
 * also get checked-change listeners that forward to onCheckedChanged. The back, password and exit
 * rows get debounced click listeners that forward to OnClick. Every lookup is required, so one
 * missing id fails the whole bind. The returned InnerUnbinder keeps the seven views that carry
 * listeners, and it later detaches those listeners and nulls the target's fields.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string shows up in the failure message when the id is absent, and
        // castView uses it when the view has the wrong type.
        view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
        target.title_toolbar_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
        view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
        target.check_toolbar_rl = finder.castView(view, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
        // A toggle needs both a typed field and a listener, so one lookup serves both, and the
        // view is also kept on the unbinder for cleanup.
        view = finder.findRequiredView(source, R.id.tbtn_analysis, "field 'analysis_tbtn' and method 'onCheckedChanged'");
        target.analysis_tbtn = finder.castView(view, R.id.tbtn_analysis, "field 'analysis_tbtn'");
        unbinder.analysisView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // This listener is not debounced and fires whenever the checked state changes,
            // including through programmatic setChecked calls, which is why the activity guards
            // its handler with isFirstLoad.
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = finder.findRequiredView(source, R.id.tbtn_medicine, "field 'medicine_tbtn' and method 'onCheckedChanged'");
        target.medicine_tbtn = finder.castView(view, R.id.tbtn_medicine, "field 'medicine_tbtn'");
        unbinder.medicineView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = finder.findRequiredView(source, R.id.tbtn_msg, "field 'msg_tbtn' and method 'onCheckedChanged'");
        target.msg_tbtn = finder.castView(view, R.id.tbtn_msg, "field 'msg_tbtn'");
        unbinder.msgView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = finder.findRequiredView(source, R.id.tbtn_result, "field 'result_tbtn' and method 'onCheckedChanged'");
        target.result_tbtn = finder.castView(view, R.id.tbtn_result, "field 'result_tbtn'");
        unbinder.resultView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_analysis, "field 'rlAnalysis'");
        target.rlAnalysis = finder.castView(view, R.id.rl_analysis, "field 'rlAnalysis'");
        // Click-only rows have no field on the activity, so they are recorded only on the
        // unbinder.
        view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
        unbinder.backToolbarView = view;
        // Debounced: a repeat tap before the next frame is dropped, so the password screen or exit
        // dialog opens once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_settings_password, "method 'OnClick'");
        unbinder.passwordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_settings_exit, "method 'OnClick'");
        unbinder.exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected factory hook for a subclass binder's own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SettingsActivity> implements Unbinder {
        private T target;
        /**
         * Views kept so unbind can remove listeners through its own references, independent of the
         * activity's fields being cleared.
         */
        View analysisView;
        View medicineView;
        View msgView;
        View resultView;
        View backToolbarView;
        View passwordView;
        View exitView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the already-unbound marker, so a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Each toggle's listener is removed before its field is nulled; field-only views are
         * simply nulled and click rows only lose their listeners.
         */
        protected void unbind(T target) {
            target.title_toolbar_tv = null;
            target.check_toolbar_rl = null;
            ((CompoundButton) analysisView).setOnCheckedChangeListener(null);
            target.analysis_tbtn = null;
            ((CompoundButton) medicineView).setOnCheckedChangeListener(null);
            target.medicine_tbtn = null;
            ((CompoundButton) msgView).setOnCheckedChangeListener(null);
            target.msg_tbtn = null;
            ((CompoundButton) resultView).setOnCheckedChangeListener(null);
            target.result_tbtn = null;
            target.rlAnalysis = null;
            backToolbarView.setOnClickListener(null);
            passwordView.setOnClickListener(null);
            exitView.setOnClickListener(null);
        }
    }
}
