/*
 * Binds the community fragment's layout views into its fields and connects two clickable areas to
 * its OnClidk method. bind finds each required view through the Finder, casts it into the matching
 * target field, and keeps the two clickable views on an InnerUnbinder. The InnerUnbinder it
 * returns later clears those fields and detaches both click listeners. unbind can run only once,
 * because it drops its target reference.
 */
package com.fenribex.healthyplatform.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

/**
 * 论坛模块
 */

public class CommunityFragment$$ViewBinder<T extends CommunityFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The description string names the field in the error the Finder reports if the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.srl_fourmList, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.srl_fourmList, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_fourmList, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_fourmList, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'loading_rl'");
    target.loading_rl = finder.castView(view, R.id.rl_loading, "field 'loading_rl'");
    view = finder.findRequiredView(source, R.id.rl_mymessage_community, "method 'OnClidk'");
    // The fragment has no field for this view, so it is kept here for unbind to detach its
    // listener later.
    viewBinding.myMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClidk(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_publishForum_community, "method 'OnClidk'");
    viewBinding.publishForumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClidk(p0);
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommunityFragment> implements Unbinder {
    private T target;

    View myMessageView;

    View publishForumView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled below, so a second call fails here instead of clearing the bindings
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This relies on bind having set both stored views; an unbinder from createUnbinder alone has
     * them null.
     */
    protected void unbind(T target) {
      target.swipeRefreshLayout = null;
      target.recyclerView = null;
      target.loading_rl = null;
      myMessageView.setOnClickListener(null);
      publishForumView.setOnClickListener(null);
    }
  }
}
