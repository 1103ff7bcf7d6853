/*
 * Connects an AddBankCardActivity instance to the views of its inflated layout through
 * ButterKnife's Unbinder contract. The constructor looks up each required view in source and
 * stores it in the matching target field. For each clickable view it also keeps a private
 * reference and installs a debouncing listener that forwards to target.onClick. unbind() undoes
 * this: it nulls the target's view fields, detaches each listener, and finally drops target, so it
 * can run only once after construction.
 */
package com.lanvalor.wuche_shipper.personal_center.bank;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class AddBankCardActivity_ViewBinding<T extends AddBankCardActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind(); a null value here is how unbind()
   * detects a second call.
   */
  protected T target;

  /**
   * Each of these private View fields holds a view that received a click listener, kept only so
   * unbind() can detach it later; the save button has no field on the target, so its field here is
   * its only handle.
   */
  private View view2131296382;

  private View view2131296396;

  private View view2131296371;

  private View view2131296379;

  private View view2131296388;

  private View view2131296345;

  private View view2131296414;

  /**
   * Looks up every view from source; a missing id or a view of the wrong class makes the
   * ButterKnife lookup throw, and the quoted description names the field or method in the message,
   * so a layout change fails here rather than later with a null field.
   */
  public AddBankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_bank, "field 'tv_bank' and method 'onClick'");
    target.tv_bank = Utils.castView(view, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    view2131296382 = view;
    // The debouncing listener drops repeated clicks in quick succession, so one tap cannot fire
    // onClick twice; every clickable view shares the single target.onClick, which must tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_accountType, "field 'tv_accountType' and method 'onClick'");
    target.tv_accountType = Utils.castView(view, R.id.tv_accountType, "field 'tv_accountType'", TextView.class);
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_bankCardNumber = Utils.findRequiredViewAsType(source, R.id.et_bankCardNumber, "field 'et_bankCardNumber'", EditText.class);
    target.et_accountHolderName = Utils.findRequiredViewAsType(source, R.id.et_accountHolderName, "field 'et_accountHolderName'", EditText.class);
    target.et_reservedPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_reservedPhoneNumber, "field 'et_reservedPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_accountOpening, "field 'mAccountOpening' and method 'onClick'");
    target.mAccountOpening = Utils.castView(view, R.id.tv_accountOpening, "field 'mAccountOpening'", TextView.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mETAccountOpening = Utils.findRequiredViewAsType(source, R.id.et_accountOpening, "field 'mETAccountOpening'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_accountCity, "field 'tv_accountCity' and method 'onClick'");
    target.tv_accountCity = Utils.castView(view, R.id.tv_accountCity, "field 'tv_accountCity'", TextView.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cardType, "field 'tv_cardType' and method 'onClick'");
    target.tv_cardType = Utils.castView(view, R.id.tv_cardType, "field 'tv_cardType'", TextView.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button only gets a click handler; nothing is stored on the target for it.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_image was already stored as iv_img above; this second lookup returns the same view and
    // only attaches the click handler.
    view = Utils.findRequiredView(source, R.id.iv_image, "method 'onClick'");
    view2131296414 = view;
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
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_bank = null;
    target.tv_accountType = null;
    target.et_bankCardNumber = null;
    target.et_accountHolderName = null;
    target.et_reservedPhoneNumber = null;
    target.mAccountOpening = null;
    target.mETAccountOpening = null;
    target.tv_accountCity = null;
    target.tv_name = null;
    target.iv_img = null;
    target.tv_cardType = null;

    // Listeners are cleared because each anonymous listener captures target, so a view that
    // outlived the activity would otherwise keep it reachable.
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;

    // Cleared last, which marks the binding as spent for the guard at the top.
    this.target = null;
  }
}
