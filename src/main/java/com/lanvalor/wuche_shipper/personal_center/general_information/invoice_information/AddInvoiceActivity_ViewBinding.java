/*
 * Wires the invoice form's layout into AddInvoiceActivity. It assigns fourteen view fields of the
 * target and routes clicks on the bank, type, receiver and save views to its onClick. The
 * constructor runs once on the inflated source view. unbind reverses every step, and a second call
 * throws.
 */
package com.lanvalor.wuche_shipper.personal_center.general_information.invoice_information;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class AddInvoiceActivity_ViewBinding<T extends AddInvoiceActivity> implements Unbinder {
  protected T target;

  private View view2131230823;

  private View view2131231592;

  private View view2131231413;

  private View view2131231664;

  /**
   * Each lookup throws if its id is missing from source or, for typed fields, if the view is not
   * of the stated class. The description string names the field or method in that error.
   */
  public AddInvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_invoiceTitle = Utils.findRequiredViewAsType(source, R.id.et_invoiceTitle, "field 'et_invoiceTitle'", EditText.class);
    target.et_taxRegistrationNumber = Utils.findRequiredViewAsType(source, R.id.et_taxRegistrationNumber, "field 'et_taxRegistrationNumber'", EditText.class);
    // Clickable views are found once and cast into the target field. They are also kept in these
    // fields so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_bankName, "field 'tv_bankName' and method 'onClick'");
    target.tv_bankName = Utils.castView(view, R.id.tv_bankName, "field 'tv_bankName'", TextView.class);
    view2131231413 = view;
    // The debouncing listener ignores a click that comes too soon after another. So a quick double
    // tap does not run onClick twice, for example opening the picker or saving twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_typeName, "field 'tv_typeName' and method 'onClick'");
    target.tv_typeName = Utils.castView(view, R.id.tv_typeName, "field 'tv_typeName'", TextView.class);
    view2131231664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_accountNumber = Utils.findRequiredViewAsType(source, R.id.et_accountNumber, "field 'et_accountNumber'", EditText.class);
    target.et_registeredAddress = Utils.findRequiredViewAsType(source, R.id.et_registeredAddress, "field 'et_registeredAddress'", EditText.class);
    target.et_registeredFixedPhone = Utils.findRequiredViewAsType(source, R.id.et_registeredFixedPhone, "field 'et_registeredFixedPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_receiverUserName, "field 'tv_receiverUserName' and method 'onClick'");
    target.tv_receiverUserName = Utils.castView(view, R.id.tv_receiverUserName, "field 'tv_receiverUserName'", TextView.class);
    view2131231592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox has no click binding; the activity registers its own change listener in
    // initView.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    view2131230823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_layout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rl_layout'", RelativeLayout.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.iv_image1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'iv_image1'", ImageView.class);
    target.iv_image2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'iv_image2'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Checked first so a repeated unbind fails loudly instead of touching a target that was
    // already released.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding its views after this point; any later use
    // of them gets null.
    target.et_invoiceTitle = null;
    target.et_taxRegistrationNumber = null;
    target.tv_bankName = null;
    target.tv_typeName = null;
    target.et_accountNumber = null;
    target.et_registeredAddress = null;
    target.et_registeredFixedPhone = null;
    target.tv_receiverUserName = null;
    target.mCheckBox = null;
    target.btn_save = null;
    target.rl_layout = null;
    target.ll_layout = null;
    target.iv_image1 = null;
    target.iv_image2 = null;

    // Listeners are removed so the views no longer reach the target through their anonymous click
    // handlers.
    view2131231413.setOnClickListener(null);
    view2131231413 = null;
    view2131231664.setOnClickListener(null);
    view2131231664 = null;
    view2131231592.setOnClickListener(null);
    view2131231592 = null;
    view2131230823.setOnClickListener(null);
    view2131230823 = null;

    this.target = null;
  }
}
