/*
 * Links RegisterActivity's bound fields and its onClick handler to the views in a given layout.
 * The constructor finds each view by id and casts it to the field's type. It gives four clickable
 * views a debouncing listener that forwards to target.onClick, and it keeps those four views so
 * that unbind can detach their listeners. unbind clears every bound field, listener and stored
 * view, then drops the target, so a second call throws IllegalStateException.
 */
package com.lanvalor.wuche_shipper.personal_center.login_register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View view2131755183;

  private View view2131755249;

  private View view2131755251;

  private View view2131755246;

  /**
   * Each findRequired call fails with an exception naming the quoted field or method when the id
   * is missing from source.
   */
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.btn_getVerificationCode, "field 'btn_getVerificationCode' and method 'onClick'");
    target.btn_getVerificationCode = Utils.castView(view, R.id.btn_getVerificationCode, "field 'btn_getVerificationCode'", Button.class);
    view2131755183 = view;
    // DebouncingOnClickListener filters out quick repeated clicks before forwarding the view to
    // the activity's shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_verificationCode = Utils.findRequiredViewAsType(source, R.id.et_verificationCode, "field 'et_verificationCode'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_againPassword = Utils.findRequiredViewAsType(source, R.id.et_againPassword, "field 'et_againPassword'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_referrer = Utils.findRequiredViewAsType(source, R.id.et_referrer, "field 'et_referrer'", EditText.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.cb_show_password = Utils.findRequiredViewAsType(source, R.id.cb_show_password, "field 'cb_show_password'", CheckBox.class);
    target.tv_branch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tv_branch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_branch, "field 'll_branch' and method 'onClick'");
    target.ll_branch = Utils.castView(view, R.id.ll_branch, "field 'll_branch'", LinearLayout.class);
    view2131755249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_protocol and btn_register have no field; they are found only to attach the listener, and
    // each view is stored so that unbind can remove it.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
    view2131755251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    view2131755246 = view;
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
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_getVerificationCode = null;
    target.et_phone = null;
    target.et_verificationCode = null;
    target.et_password = null;
    target.et_againPassword = null;
    target.et_name = null;
    target.et_referrer = null;
    target.mRadioGroup = null;
    target.checkbox = null;
    target.cb_show_password = null;
    target.tv_branch = null;
    target.ll_branch = null;

    // Removing the listeners stops them from holding the activity through their reference to
    // target.
    view2131755183.setOnClickListener(null);
    view2131755183 = null;
    view2131755249.setOnClickListener(null);
    view2131755249 = null;
    view2131755251.setOnClickListener(null);
    view2131755251 = null;
    view2131755246.setOnClickListener(null);
    view2131755246 = null;

    this.target = null;
  }
}
