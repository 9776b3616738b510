/*
 * Wires ServiceFragment's views once its layout has been inflated. bind looks up one optional text
 * view and seven required service rows. It stores the text view on the fragment and gives each row
 * a click listener that passes the clicked view to the fragment's single OnClick handler, which
 * tells the rows apart by id. The returned InnerUnbinder keeps the seven row views so it can later
 * detach their listeners and clear the text field. bind must run before the fields are used, and
 * unbind may run at most once after it.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

public class ServiceFragment$$ViewBinder<T extends ServiceFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so each row can be recorded on it as soon as that row is
        // found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Optional lookup: if the layout lacks this id, the field becomes null instead of the bind
        // failing, which matches the @Nullable field on the fragment.
        view = finder.findOptionalView(source, R.id.tv_content_basefragment, null);
        target.hint_tv = finder.castView(view, R.id.tv_content_basefragment, "field 'hint_tv'");
        // Required lookup: a missing row id makes the whole bind fail, and the last argument only
        // names the handler in that failure message.
        view = finder.findRequiredView(source, R.id.ll_conclusion_service, "method 'OnClick'");
        unbinder.conclusionServiceView = view;
        // The debouncing listener drops a second click that arrives before the next frame, so a
        // quick double tap starts one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_knowledge_service, "method 'OnClick'");
        unbinder.knowledgeServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_test_service, "method 'OnClick'");
        unbinder.testServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_treetment_service, "method 'OnClick'");
        unbinder.treatmentServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_doctors_service, "method 'OnClick'");
        unbinder.doctorsServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_healthyReport_service, "method 'OnClick'");
        unbinder.healthyReportServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_weather_service, "method 'OnClick'");
        unbinder.weatherServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected factory, so a subclass binder can supply its own unbinder subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ServiceFragment> implements Unbinder {
        private T target;
        /**
         * Row views are kept here only so unbind can remove their listeners, because the fragment
         * has no fields for them.
         */
        View conclusionServiceView;
        View knowledgeServiceView;
        View testServiceView;
        View treatmentServiceView;
        View doctorsServiceView;
        View healthyReportServiceView;
        View weatherServiceView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the already-unbound marker, so a second unbind fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears the text field and detaches every row listener; an override that skips this
         * leaves the listeners holding the fragment.
         */
        protected void unbind(T target) {
            target.hint_tv = null;
            conclusionServiceView.setOnClickListener(null);
            knowledgeServiceView.setOnClickListener(null);
            testServiceView.setOnClickListener(null);
            treatmentServiceView.setOnClickListener(null);
            doctorsServiceView.setOnClickListener(null);
            healthyReportServiceView.setOnClickListener(null);
            weatherServiceView.setOnClickListener(null);
        }
    }
}
