/*
 * Connects ForumDetailsActivity's fields and its OnClick handler to the views of the activity's
 * inflated layout. bind looks up each required view by ID in the source, casts it to the field's
 * type and assigns it to the target. For the clickable IDs it also installs a listener that
 * forwards to target.OnClick, and it records that view in an InnerUnbinder. The returned unbinder
 * later detaches those listeners and nulls every field. bind must therefore run before any bound
 * field is read, and unbind may be called at most once afterward.
 */
package com.fenribex.healthyplatform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over the activity type, so a subclass of ForumDetailsActivity can be bound with the same
 * field set. Every lookup goes through the Finder, which hides whether source is an activity, a
 * view or a dialog.
 */
public class ForumDetailsActivity$$ViewBinder<T extends com.fenribex.healthyplatform.ui.ForumDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Obtained through the overridable createUnbinder, so a subclass binder can supply an unbinder
    // that also clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the OnClick method because this one view serves
    // both purposes; the string is used only in the failure text.
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_toolbar_rl' and method 'OnClick'");
    target.check_toolbar_rl = (RelativeLayout) finder.castView(view, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    // Kept so that unbind can remove the listener from the exact view that received it.
    unbinder.checkToolbarView = view;
    // Every listener in this binder forwards to the same OnClick, which switches on the view's ID.
    // The debouncing base collapses taps that arrive in quick succession into one call, so one
    // press cannot trigger an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The display-only views from here on are only assigned. They get no listener and are not
    // tracked by the unbinder, so unbind only nulls their fields.
    view = finder.findRequiredView(source, R.id.civ_image, "field 'civImage'");
    target.civImage = (CircleImageView) finder.castView(view, R.id.civ_image, "field 'civImage'");
    view = finder.findRequiredView(source, R.id.tv_comments, "field 'tvComments'");
    target.tvComments = (TextView) finder.castView(view, R.id.tv_comments, "field 'tvComments'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_posttime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_posttime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.btn_comments, "field 'btnComments'");
    target.btnComments = (Button) finder.castView(view, R.id.btn_comments, "field 'btnComments'");
    view = finder.findRequiredView(source, R.id.btn_pageview, "field 'btnPageView'");
    target.btnPageView = (Button) finder.castView(view, R.id.btn_pageview, "field 'btnPageView'");
    view = finder.findRequiredView(source, R.id.tv_isreply, "field 'tvIsreply'");
    target.tvIsreply = (TextView) finder.castView(view, R.id.tv_isreply, "field 'tvIsreply'");
    view = finder.findRequiredView(source, R.id.rv_comments_forumdetails, "field 'comments_forumDetails_rv'");
    target.comments_forumDetails_rv = (RecyclerView) finder.castView(view, R.id.rv_comments_forumdetails, "field 'comments_forumDetails_rv'");
    view = finder.findRequiredView(source, R.id.ll_image, "field 'll_image'");
    target.ll_image = (LinearLayout) finder.castView(view, R.id.ll_image, "field 'll_image'");
    // The six image slots repeat the same pattern. Each click reaches OnClick, which maps the slot
    // to an image index from 0 to 5.
    view = finder.findRequiredView(source, R.id.iv_image1, "field 'iv_image1' and method 'OnClick'");
    target.iv_image1 = (ImageView) finder.castView(view, R.id.iv_image1, "field 'iv_image1'");
    unbinder.image1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image2, "field 'iv_image2' and method 'OnClick'");
    target.iv_image2 = (ImageView) finder.castView(view, R.id.iv_image2, "field 'iv_image2'");
    unbinder.image2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image3, "field 'iv_image3' and method 'OnClick'");
    target.iv_image3 = (ImageView) finder.castView(view, R.id.iv_image3, "field 'iv_image3'");
    unbinder.image3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image4, "field 'iv_image4' and method 'OnClick'");
    target.iv_image4 = (ImageView) finder.castView(view, R.id.iv_image4, "field 'iv_image4'");
    unbinder.image4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image5, "field 'iv_image5' and method 'OnClick'");
    target.iv_image5 = (ImageView) finder.castView(view, R.id.iv_image5, "field 'iv_image5'");
    unbinder.image5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image6, "field 'iv_image6' and method 'OnClick'");
    target.iv_image6 = (ImageView) finder.castView(view, R.id.iv_image6, "field 'iv_image6'");
    unbinder.image6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_imagemore, "field 'll_imagemore'");
    target.ll_imagemore = (LinearLayout) finder.castView(view, R.id.ll_imagemore, "field 'll_imagemore'");
    view = finder.findRequiredView(source, R.id.tv_nocomments, "field 'tv_nocomments'");
    target.tv_nocomments = (TextView) finder.castView(view, R.id.tv_nocomments, "field 'tv_nocomments'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'loadingview'");
    target.loadingview = (RelativeLayout) finder.castView(view, R.id.rl_loading, "field 'loadingview'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'content_rl'");
    target.content_rl = (RelativeLayout) finder.castView(view, R.id.rl_content, "field 'content_rl'");
    view = finder.findRequiredView(source, R.id.ll_morechioce, "field 'moreChioce_forumDetails_ll'");
    target.moreChioce_forumDetails_ll = (LinearLayout) finder.castView(view, R.id.ll_morechioce, "field 'moreChioce_forumDetails_ll'");
    view = finder.findRequiredView(source, R.id.rl_delete, "field 'delete_forumDetails_rl' and method 'OnClick'");
    target.delete_forumDetails_rl = (RelativeLayout) finder.castView(view, R.id.rl_delete, "field 'delete_forumDetails_rl'");
    unbinder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_modifymsg, "field 'report_forumDetails_rl' and method 'OnClick'");
    target.report_forumDetails_rl = (RelativeLayout) finder.castView(view, R.id.rl_modifymsg, "field 'report_forumDetails_rl'");
    unbinder.reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // Assigned without castView because the field is a plain View.
    target.view_line = view;
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    target.title_toolbar_tv = (TextView) finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    view = finder.findRequiredView(source, R.id.iv_image_check_toolbar, "field 'check_toolbar_iv'");
    target.check_toolbar_iv = (ImageView) finder.castView(view, R.id.iv_image_check_toolbar, "field 'check_toolbar_iv'");
    view = finder.findRequiredView(source, R.id.btn_reply, "field 'reply_btn' and method 'OnClick'");
    target.reply_btn = (Button) finder.castView(view, R.id.btn_reply, "field 'reply_btn'");
    unbinder.replyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_replycontent, "field 'content_reply_et'");
    target.content_reply_et = (EditText) finder.castView(view, R.id.et_replycontent, "field 'content_reply_et'");
    // The back area has no field, only a listener, so the unbinder holds the only reference to it.
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    unbinder.backToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The caller must keep this to release the bindings later.
    return unbinder;
  }

  /**
   * Unbinder for simple view.
   */
  protected static class InnerUnbinder<T extends com.fenribex.healthyplatform.ui.ForumDetailsActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; that null is how a repeated unbind is detected.
     */
    private T target;

    /**
     * Each View field below holds a view that received a click listener in bind. They are
     * package-visible so that bind can fill them directly.
     */
    View checkToolbarView;

    View image1View;

    View image2View;

    View image3View;

    View image4View;

    View image5View;

    View image6View;

    View deleteView;

    View reportView;

    View replyBtnView;

    View backToolbarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call fails here rather than touching a target whose fields are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);

      // Cleared only after unbind(T) returns. If clearing throws, this guard does not yet block
      // another attempt.
      this.target = null;
    }

    /**
     * Visits the views in the same order bind assigned them. For a clickable view the listener is
     * removed first and then its field is nulled, which drops the activity's references into the
     * view tree. The back area's listener is removed last because it has no field.
     */
    protected void unbind(T target) {
      checkToolbarView.setOnClickListener(null);
      target.check_toolbar_rl = null;
      target.civImage = null;
      target.tvComments = null;
      target.tvName = null;
      target.tvTime = null;
      target.btnComments = null;
      target.btnPageView = null;
      target.tvIsreply = null;
      target.comments_forumDetails_rv = null;
      target.ll_image = null;
      image1View.setOnClickListener(null);
      target.iv_image1 = null;
      image2View.setOnClickListener(null);
      target.iv_image2 = null;
      image3View.setOnClickListener(null);
      target.iv_image3 = null;
      image4View.setOnClickListener(null);
      target.iv_image4 = null;
      image5View.setOnClickListener(null);
      target.iv_image5 = null;
      image6View.setOnClickListener(null);
      target.iv_image6 = null;
      target.ll_imagemore = null;
      target.tv_nocomments = null;
      target.loadingview = null;
      target.content_rl = null;
      target.moreChioce_forumDetails_ll = null;
      deleteView.setOnClickListener(null);
      target.delete_forumDetails_rl = null;
      reportView.setOnClickListener(null);
      target.report_forumDetails_rl = null;
      target.view_line = null;
      target.title_toolbar_tv = null;
      target.check_toolbar_iv = null;
      replyBtnView.setOnClickListener(null);
      target.reply_btn = null;
      target.content_reply_et = null;
      backToolbarView.setOnClickListener(null);
    }
  }

  /**
   * Extension point: a subclass binder can override this to return a subclass of InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }
}
