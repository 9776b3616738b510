/*
 * Generated Butter Knife binder for ForgetPwActivity: it looks up each annotated view in the
 * source, stores it in the activity's fields, and wires click, focus-change and checked-change
 * events to the activity's handler methods. bind does all the lookups and listener wiring in one
 * pass and returns an InnerUnbinder. The unbinder keeps its own reference to every view that got a
 * listener. A later unbind() can then detach those listeners and null the activity's fields.
 * unbind() may run once only.
 */
package com.fenribex.healthyplatform.ui;

import android.view.View;
import android.widget.Button;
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

public class ForgetPwActivity$$ViewBinder<T extends ForgetPwActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view given a listener can be recorded on it as
    // soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    // castView converts the found view to the field's declared type. If the layout uses an
    // incompatible widget for this id, it fails here during binding rather than later during use.
    target.title_toolbar_tv = finder.castView(view, R.id.tv_title_toolbar, "field 'title_toolbar_tv'");
    view = finder.findRequiredView(source, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    target.check_toolbar_rl = finder.castView(view, R.id.rl_check_toolbar, "field 'check_toolbar_rl'");
    view = finder.findRequiredView(source, R.id.iv_showCode, "field 'vertifyCode_register_iv' and method 'OnClick'");
    target.vertifyCode_register_iv = finder.castView(view, R.id.iv_showCode, "field 'vertifyCode_register_iv'");
    // The unbinder keeps its own reference because unbind nulls the activity field, yet it still
    // needs the view to remove this click listener.
    unbinder.showCodeView = view;
    // The debouncing listener passes each accepted click to the shared OnClick handler, which
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // All four edit texts share one focus handler, onFocusChange, which switches on the view id to
    // choose which underline and hint to change.
    view = finder.findRequiredView(source, R.id.et_vertify, "field 'vertifySMS_register_et' and method 'onFocusChange'");
    target.vertifySMS_register_et = finder.castView(view, R.id.et_vertify, "field 'vertifySMS_register_et'");
    unbinder.vertifySmsView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.et_pw, "field 'pw_register_et' and method 'onFocusChange'");
    target.pw_register_et = finder.castView(view, R.id.et_pw, "field 'pw_register_et'");
    unbinder.pwView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'phone_register_et' and method 'onFocusChange'");
    target.phone_register_et = finder.castView(view, R.id.et_phone, "field 'phone_register_et'");
    unbinder.phoneView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.et_verfityCode, "field 'bitmapVertify_register_et' and method 'onFocusChange'");
    target.bitmapVertify_register_et = finder.castView(view, R.id.et_verfityCode, "field 'bitmapVertify_register_et'");
    unbinder.picVertifyView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_verify, "field 'verifySMS_register_btn' and method 'OnClick'");
    target.verifySMS_register_btn = finder.castView(view, R.id.btn_verify, "field 'verifySMS_register_btn'");
    unbinder.verifyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The four underline views are plain View fields, so no cast is needed and no listener is
    // attached to them.
    view = finder.findRequiredView(source, R.id.view_register_line_phone, "field 'phoneLine'");
    target.phoneLine = view;
    view = finder.findRequiredView(source, R.id.view_register_line_picvertify, "field 'picVertifyLine'");
    target.picVertifyLine = view;
    view = finder.findRequiredView(source, R.id.view_register_line_phonevertify, "field 'phoneVertifyLine'");
    target.phoneVertifyLine = view;
    view = finder.findRequiredView(source, R.id.view_register_line_password, "field 'passwordLine'");
    target.passwordLine = view;
    // This checkbox has no field on the activity. The unbinder's pwStateView is its only stored
    // reference, and the cast to CompoundButton assumes the layout widget really is one.
    view = finder.findRequiredView(source, R.id.cb_pw_state_register, "method 'OnCheckedChanged'");
    unbinder.pwStateView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_back_toolbar, "method 'OnClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm_forgetPw, "method 'OnClick'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The returned unbinder is what the activity stores and later calls to release the bindings.
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own unbinder subclass and still reuse this
   * bind logic.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus each view that received a listener. These are exactly the references
   * unbind needs after the activity's fields are cleared.
   */
  protected static class InnerUnbinder<T extends ForgetPwActivity> implements Unbinder {
    View showCodeView;

    View vertifySmsView;

    View pwView;

    View phoneView;

    View picVertifyView;

    View verifyBtnView;

    View pwStateView;

    View backView;

    View confirmView;

    /**
     * Set to null after the first unbind. That null is the marker that a second call checks.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails fast instead of working on a target whose fields are already
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * For each listened view, the listener is detached through the unbinder's own reference, and
     * the matching activity field is nulled. The order within each pair does not matter because
     * the stored reference is used, not the field.
     */
    protected void unbind(T target) {
      target.title_toolbar_tv = null;
      target.check_toolbar_rl = null;
      // Removing listeners stops the views from calling back into the target after unbinding.
      showCodeView.setOnClickListener(null);
      target.vertifyCode_register_iv = null;
      vertifySmsView.setOnFocusChangeListener(null);
      target.vertifySMS_register_et = null;
      pwView.setOnFocusChangeListener(null);
      target.pw_register_et = null;
      phoneView.setOnFocusChangeListener(null);
      target.phone_register_et = null;
      picVertifyView.setOnFocusChangeListener(null);
      target.bitmapVertify_register_et = null;
      verifyBtnView.setOnClickListener(null);
      target.verifySMS_register_btn = null;
      target.phoneLine = null;
      target.picVertifyLine = null;
      target.phoneVertifyLine = null;
      target.passwordLine = null;
      ((CompoundButton) pwStateView).setOnCheckedChangeListener(null);
      backView.setOnClickListener(null);
      confirmView.setOnClickListener(null);
    }
  }
}
