/*
 * Wires AddDetectActivity's views and listeners for Butter Knife. bind looks up each required view
 * in the source by id and casts it into the activity's field. The five device checkboxes also get
 * a checked-change listener that forwards to the activity's onCheckedChanged, and the back toolbar
 * gets only a debounced click listener that forwards to onClick. Each view that receives a
 * listener is kept on an InnerUnbinder, so unbind can later detach the listeners and clear the
 * activity's fields. An unbinder works once; a second unbind throws.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

/**
 * T is bounded by AddDetectActivity so the package-private fields and the onCheckedChanged and
 * onClick handlers can be reached directly.
 */
public class AddDetectActivity$$ViewBinder<T extends AddDetectActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        AddDetectActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws if the id is absent from source, and the quoted description
        // names the field in the message, so a layout that lacks any of these ids fails at bind
        // time rather than later.
        view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_rl'");
        // castView casts to the field's declared type; a view of the wrong class fails here with
        // the same description.
        target.check_rl = finder.castView(view, R.id.rl_check_toolbar, "field 'check_rl'");
        view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_tv'");
        target.title_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_tv'");
        view = finder.findRequiredView(source, R.id.cb_sphygmomanometer_detect, "field 'sphygmomanometer_detect_cb' and method 'onCheckedChanged'");
        target.sphygmomanometer_detect_cb = finder.castView(view, R.id.cb_sphygmomanometer_detect, "field 'sphygmomanometer_detect_cb'");
        // Kept on the unbinder so its listener can be removed on unbind without relying on the
        // activity field.
        unbinder.sphygmomanometerDetectView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
                        // Each of the five checkbox listeners passes the button and its new state
                        // straight through, so the activity tells the boxes apart by id.
                        target.onCheckedChanged(p0, p1);
                    }
                });
        view = finder.findRequiredView(source, R.id.cb_glucometer_detect, "field 'glucometer_detect_cb' and method 'onCheckedChanged'");
        target.glucometer_detect_cb = finder.castView(view, R.id.cb_glucometer_detect, "field 'glucometer_detect_cb'");
        unbinder.glucometerDetectView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
                        target.onCheckedChanged(p0, p1);
                    }
                });
        view = finder.findRequiredView(source, R.id.cb_oximeter_detect, "field 'oximeter_detect_cb' and method 'onCheckedChanged'");
        target.oximeter_detect_cb = finder.castView(view, R.id.cb_oximeter_detect, "field 'oximeter_detect_cb'");
        unbinder.oximeterDetectView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
                        target.onCheckedChanged(p0, p1);
                    }
                });
        view = finder.findRequiredView(source, R.id.cb_heartrate_wristband_detect, "field 'wristband_detect_cb' and method 'onCheckedChanged'");
        target.wristband_detect_cb = finder.castView(view, R.id.cb_heartrate_wristband_detect, "field 'wristband_detect_cb'");
        unbinder.wristbandDetectView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
                        target.onCheckedChanged(p0, p1);
                    }
                });
        view = finder.findRequiredView(source, R.id.cb_spirometer_fenribex_detect, "field 'spirometer_detect_cb' and method 'onCheckedChanged'");
        target.spirometer_detect_cb = finder.castView(view, R.id.cb_spirometer_fenribex_detect, "field 'spirometer_detect_cb'");
        unbinder.spirometerDetectView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
                        target.onCheckedChanged(p0, p1);
                    }
                });
        // The back area has no field; it is looked up only to carry the click handler, and the
        // unbinder is its only holder.
        view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'onClick'");
        unbinder.backToolbarView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after the
        // previous one, so a quick double tap on back reaches onClick once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return an InnerUnbinder subclass that clears more state.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends AddDetectActivity> implements Unbinder {
        /**
         * Set to null after the first unbind; the guard in unbind checks this.
         */
        private T target;

        View sphygmomanometerDetectView;

        View glucometerDetectView;

        View oximeterDetectView;

        View wristbandDetectView;

        View spirometerDetectView;

        View backToolbarView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final so the once-only check and the clearing of target cannot be skipped; subclasses
         * override unbind(T) instead.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are removed through the views stored at bind time. check_rl and title_tv never
         * had a listener, so they are only nulled.
         */
        protected void unbind(T target) {
            target.check_rl = null;
            target.title_tv = null;
            ((CompoundButton) sphygmomanometerDetectView).setOnCheckedChangeListener(null);
            target.sphygmomanometer_detect_cb = null;
            ((CompoundButton) glucometerDetectView).setOnCheckedChangeListener(null);
            target.glucometer_detect_cb = null;
            ((CompoundButton) oximeterDetectView).setOnCheckedChangeListener(null);
            target.oximeter_detect_cb = null;
            ((CompoundButton) wristbandDetectView).setOnCheckedChangeListener(null);
            target.wristband_detect_cb = null;
            ((CompoundButton) spirometerDetectView).setOnCheckedChangeListener(null);
            target.spirometer_detect_cb = null;
            backToolbarView.setOnClickListener(null);
        }
    }
}
