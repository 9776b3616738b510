/*
 * Wires the register screen's layout views into the activity's fields and routes their click,
 * focus and checked-change events to the activity's handler methods. bind looks up each view in
 * the source through Finder and casts it into its target field. For each view that gets a handler,
 * it also records the view in an InnerUnbinder and attaches a listener that forwards to the
 * activity. The returned InnerUnbinder later detaches those listeners and nulls every field bind
 * filled. Because it clears its own target reference, it can be used only once.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenribex.healthyplatform.R;

/**
 * Generic over T so the same binder also serves subclasses of RegisterActivity, whose inherited
 * fields it fills the same way.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws if the id is not in source, so every listed id must exist in the
   * layout. The description string only labels that failure. Every view that receives a listener
   * must also be stored in the unbinder before returning, since unbind dereferences those
   * references without null checks.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each listener-bearing view can be recorded
    // the moment it is found. createUnbinder is a protected hook a subclass binder can override.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    target.title_toolbar_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    target.check_toolbar_rl = finder.castView(view, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    // This view both fills a field and gets a click handler, so its reference is also kept in the
    // unbinder for removing the listener later.
    view = finder.findRequiredView(source, R.id.iv_showCode, "field 'vertifyCode_register_iv' and method 'OnClick'");
    target.vertifyCode_register_iv = finder.castView(view, R.id.iv_showCode, "field 'vertifyCode_register_iv'");
    unbinder.showCodeView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending. A quick double tap therefore reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rules, "field 'rules_register_tv' and method 'OnClick'");
    target.rules_register_tv = finder.castView(view, R.id.tv_rules, "field 'rules_register_tv'");
    unbinder.rulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Focus listeners are plain View.OnFocusChangeListener without debouncing. All five edit texts
    // forward to the same target.onFocusChange, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.et_vertify, "field 'vertifySMS_register_et' and method 'onFocusChange'");
    target.vertifySMS_register_et = finder.castView(view, R.id.et_vertify, "field 'vertifySMS_register_et'");
    unbinder.verifySmsView = view;
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.et_nickName_register, "field 'nickName_register_et' and method 'onFocusChange'");
    target.nickName_register_et = finder.castView(view, R.id.et_nickName_register, "field 'nickName_register_et'");
    unbinder.nickNameView = view;
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // The agreement checkbox only fills a field and has no listener, so the unbinder does not keep
    // it.
    view = finder.findRequiredView(source, R.id.cb_register_agreement, "field 'agreement_register_cb'");
    target.agreement_register_cb = finder.castView(view, R.id.cb_register_agreement, "field 'agreement_register_cb'");
    view = finder.findRequiredView(source, R.id.et_pw, "field 'pw_register_et' and method 'onFocusChange'");
    target.pw_register_et = finder.castView(view, R.id.et_pw, "field 'pw_register_et'");
    unbinder.pwView = view;
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'phone_register_et' and method 'onFocusChange'");
    target.phone_register_et = finder.castView(view, R.id.et_phone, "field 'phone_register_et'");
    unbinder.phoneView = view;
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.et_verfityCode, "field 'bitmapVertify_register_et' and method 'onFocusChange'");
    target.bitmapVertify_register_et = finder.castView(view, R.id.et_verfityCode, "field 'bitmapVertify_register_et'");
    unbinder.bitmapVertifyView = view;
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_verify, "field 'verifySMS_register_btn' and method 'OnClick'");
    target.verifySMS_register_btn = finder.castView(view, R.id.btn_verify, "field 'verifySMS_register_btn'");
    unbinder.verifyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The underline views are bound as plain View, so no castView call is needed for them.
    view = finder.findRequiredView(source, R.id.view_register_line_phone, "field 'phoneLine'");
    target.phoneLine = view;
    view = finder.findRequiredView(source, R.id.view_register_line_picvertify, "field 'picVertifyLine'");
    target.picVertifyLine = view;
    view = finder.findRequiredView(source, R.id.view_register_line_phonevertify, "field 'phoneVertifyLine'");
    target.phoneVertifyLine = view;
    view = finder.findRequiredView(source, R.id.view_register_line_password, "field 'passwordLine'");
    target.passwordLine = view;
    view = finder.findRequiredView(source, R.id.view_register_line_nickname, "field 'nicknameLine'");
    target.nicknameLine = view;
    // This checkbox has a handler but no field, so only the unbinder holds it. The CompoundButton
    // cast is needed because setOnCheckedChangeListener is not on View; a layout view of another
    // type would throw ClassCastException here.
    view = finder.findRequiredView(source, R.id.cb_pw_state_register, "method 'OnCheckedChanged'");
    unbinder.pwStateView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChanged(p0, p1);
      }
    });
    // The back area and the register button are bound for clicks only; no field of the target
    // receives them.
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    unbinder.backToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "method 'OnClick'");
    unbinder.registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target and the eleven views that received listeners, so unbind can reach those
   * views even after the target's fields are nulled.
   */
  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; a null value marks the bindings as already cleared.
     */
    private T target;

    View showCodeView;
    View rulesView;
    View verifySmsView;
    View nickNameView;
    View pwView;
    View phoneView;
    View bitmapVertifyView;
    View verifyButtonView;
    View pwStateView;
    View backToolbarView;
    View registerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of nulling fields on a target that is no longer
      // referenced.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches each listener as well as nulling fields. The anonymous listeners capture the
     * target, so a view left holding one would keep the activity reachable. Protected so a
     * subclass unbinder can clear further bindings and then call this.
     */
    protected void unbind(T target) {
      target.title_toolbar_tv = null;
      target.check_toolbar_rl = null;
      showCodeView.setOnClickListener(null);
      target.vertifyCode_register_iv = null;
      rulesView.setOnClickListener(null);
      target.rules_register_tv = null;
      verifySmsView.setOnFocusChangeListener(null);
      target.vertifySMS_register_et = null;
      nickNameView.setOnFocusChangeListener(null);
      target.nickName_register_et = null;
      target.agreement_register_cb = null;
      pwView.setOnFocusChangeListener(null);
      target.pw_register_et = null;
      phoneView.setOnFocusChangeListener(null);
      target.phone_register_et = null;
      bitmapVertifyView.setOnFocusChangeListener(null);
      target.bitmapVertify_register_et = null;
      verifyButtonView.setOnClickListener(null);
      target.verifySMS_register_btn = null;
      target.phoneLine = null;
      target.picVertifyLine = null;
      target.phoneVertifyLine = null;
      target.passwordLine = null;
      target.nicknameLine = null;
      ((CompoundButton) pwStateView).setOnCheckedChangeListener(null);
      backToolbarView.setOnClickListener(null);
      registerView.setOnClickListener(null);
    }
  }
}
