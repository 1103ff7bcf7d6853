/*
 * Binds WithdrawalActivity's amount input and bank-info text from the inflated layout into the
 * activity's fields, and routes save-button clicks to the activity's onClick through a debouncing
 * listener. The constructor must run after the layout exists, and unbind undoes every binding and
 * can run only once.
 */
package com.lanvalor.wuche_shipper.personal_center.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class WithdrawalActivity_ViewBinding<T extends WithdrawalActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the save button's listener.
   */
  private View view;

  public WithdrawalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mMoney'", EditText.class);
    target.bankInfo = Utils.findRequiredViewAsType(source, R.id.tv_bankInfo, "field 'bankInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    this.view = view;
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
    // A null target means unbind already ran, so a second call fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMoney = null;
    target.bankInfo = null;

    this.view.setOnClickListener(null);
    this.view = null;

    this.target = null;
  }
}
