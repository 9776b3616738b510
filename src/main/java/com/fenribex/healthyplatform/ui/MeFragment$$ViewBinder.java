/*
 * Wires MeFragment's layout to the fragment. bind looks up the avatar and name views, stores them
 * in the fragment's fields, and sends clicks from the avatar and six rows to the fragment's single
 * OnClick handler. Each view that gets a listener is also kept in an InnerUnbinder, which bind
 * returns. Calling unbind on it later removes those listeners and nulls the fragment's view
 * fields, so bind must run on an inflated view first, and unbind may run only once.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

import de.hdodenhof.circleimageview.CircleImageView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class MeFragment$$ViewBinder<T extends com.fenribex.healthyplatform.ui.MeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can supply an InnerUnbinder subclass that
    // clears extra bindings.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the field and method from the description string, if the id
    // is absent from the view tree, so the layout and the annotations must stay in step.
    view = finder.findRequiredView(source, R.id.civ_userimage, "field 'userimg_me_civ' and method 'OnClick'");
    target.userimg_me_civ = finder.castView(view, R.id.civ_userimage, "field 'userimg_me_civ'");
    // The avatar fills a field and also carries a click listener, so the unbinder keeps its view
    // as well, in order to clear the listener.
    unbinder.civUserimageView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not start two activities.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The name view has no click binding, so only the field is set and the unbinder keeps no
    // reference to it.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'name_me_tv'");
    target.name_me_tv = finder.castView(view, R.id.tv_name, "field 'name_me_tv'");
    // The six rows from here on have no fields in the fragment; their views are held only by the
    // unbinder so that their listeners can be removed later.
    view = finder.findRequiredView(source, R.id.ll_healthyfile, "method 'OnClick'");
    unbinder.llHealthyfileView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_intellgenttest, "method 'OnClick'");
    unbinder.llIntellgenttestView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_myrelations, "method 'OnClick'");
    unbinder.llMyrelationsView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_mymessages, "method 'OnClick'");
    unbinder.llMymessagesView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_settings, "method 'OnClick'");
    unbinder.llSettingsView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_abouts, "method 'OnClick'");
    unbinder.llAboutsView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the fragment and every clickable view until unbind; the view fields are package-private
   * so that bind in the enclosing class can fill them.
   */
  protected static class InnerUnbinder<T extends com.fenribex.healthyplatform.ui.MeFragment> implements Unbinder {
    private T target;

    View civUserimageView;

    View llHealthyfileView;

    View llIntellgenttestView;

    View llMyrelationsView;

    View llMymessagesView;

    View llSettingsView;

    View llAboutsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second call fails at once instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Each anonymous listener captures the fragment, so a listener left in place would keep the
      // fragment reachable through its view.
      this.civUserimageView.setOnClickListener(null);
      target.userimg_me_civ = null;
      target.name_me_tv = null;
      this.llHealthyfileView.setOnClickListener(null);
      this.llIntellgenttestView.setOnClickListener(null);
      this.llMyrelationsView.setOnClickListener(null);
      this.llMymessagesView.setOnClickListener(null);
      this.llSettingsView.setOnClickListener(null);
      this.llAboutsView.setOnClickListener(null);
    }
  }
}
