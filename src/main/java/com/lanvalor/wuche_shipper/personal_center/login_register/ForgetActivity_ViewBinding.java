/*
 * Connects the password-reset screen's views to fields on a ForgetActivity and sends clicks from
 * seven views to that activity's single onClick method. The constructor finds each view under the
 * given root view and stores it into the target's fields. It also keeps its own reference to every
 * clickable view, so unbind can later remove their listeners. Bind once, after the layout is
 * inflated, and call unbind at most once; after that the target's view fields are null again.
 */
package com.lanvalor.wuche_shipper.personal_center.login_register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * The type parameter lets the binding write the activity's view fields directly, so those fields
 * must not be private.
 */
public class ForgetActivity_ViewBinding<T extends ForgetActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value marks the binding as
   * released, so a second unbind throws.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener; the other six view fields below
   * serve the same purpose for the other clickable views.
   */
  private View view2131230809;

  private View view2131231067;

  private View view2131230821;

  private View view2131231080;

  private View view2131231085;

  private View view2131231086;

  private View view2131231087;

  /**
   * Each Butter Knife lookup fails with an IllegalStateException naming the field when the id is
   * absent from the layout or the view has the wrong type, so a layout change that drops a view
   * breaks binding at startup instead of later.
   */
  public ForgetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.ll_originalPhone = Utils.findRequiredViewAsType(source, R.id.ll_originalPhone, "field 'll_originalPhone'", LinearLayout.class);
    target.et_originalPhone = Utils.findRequiredViewAsType(source, R.id.et_originalPhone, "field 'et_originalPhone'", EditText.class);
    target.et_newPhone = Utils.findRequiredViewAsType(source, R.id.et_newPhone, "field 'et_newPhone'", EditText.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    // This view is both a field and a click target, so it is found as a plain View, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.btn_getVerificationCode, "field 'btn_getVerificationCode' and method 'onClick'");
    target.btn_getVerificationCode = Utils.castView(view, R.id.btn_getVerificationCode, "field 'btn_getVerificationCode'", Button.class);
    view2131230809 = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has
    // finished; every handler passes the clicked view, so onClick must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_verificationCode = Utils.findRequiredViewAsType(source, R.id.et_verificationCode, "field 'et_verificationCode'", EditText.class);
    target.et_newPassword1 = Utils.findRequiredViewAsType(source, R.id.et_newPassword1, "field 'et_newPassword1'", EditText.class);
    target.et_newPassword2 = Utils.findRequiredViewAsType(source, R.id.et_newPassword2, "field 'et_newPassword2'", EditText.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", TextView.class);
    target.tv_text4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tv_text4'", TextView.class);
    target.cb_show_password = Utils.findRequiredViewAsType(source, R.id.cb_show_password, "field 'cb_show_password'", CheckBox.class);
    target.tv_branch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tv_branch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_branch, "field 'll_branch' and method 'onClick'");
    target.ll_branch = Utils.castView(view, R.id.ll_branch, "field 'll_branch'", LinearLayout.class);
    view2131231067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five views are bound only for clicks and get no activity field, so the references kept
    // here are the only ones this class has to them.
    view = Utils.findRequiredView(source, R.id.btn_resetPassword, "method 'onClick'");
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image1, "method 'onClick'");
    view2131231080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image2, "method 'onClick'");
    view2131231085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image3, "method 'onClick'");
    view2131231086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image4, "method 'onClick'");
    view2131231087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, which would otherwise hit null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these fields are null, any later activity code that touches them throws
    // NullPointerException, so unbind must run only after the views are no longer used.
    target.checkbox = null;
    target.ll_originalPhone = null;
    target.et_originalPhone = null;
    target.et_newPhone = null;
    target.ll_layout = null;
    target.btn_getVerificationCode = null;
    target.et_verificationCode = null;
    target.et_newPassword1 = null;
    target.et_newPassword2 = null;
    target.tv_text1 = null;
    target.tv_text2 = null;
    target.tv_text3 = null;
    target.tv_text4 = null;
    target.cb_show_password = null;
    target.tv_branch = null;
    target.ll_branch = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131231067.setOnClickListener(null);
    view2131231067 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
    view2131231087.setOnClickListener(null);
    view2131231087 = null;

    this.target = null;
  }
}
