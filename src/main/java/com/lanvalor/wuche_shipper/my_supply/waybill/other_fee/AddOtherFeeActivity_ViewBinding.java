/*
 * Finds the fee form's views inside a source view, stores them in the activity's package-visible
 * fields, and sends clicks on the two picker fields and the save and cancel buttons to the
 * activity's onClick. The four clickable views are also kept here so unbind can detach their
 * listeners and drop every reference.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.other_fee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class AddOtherFeeActivity_ViewBinding<T extends AddOtherFeeActivity> implements Unbinder {
  protected T target;

  private View tvTypesOfFeeView;

  private View tvExpenditureTypeView;

  private View btnSaveView;

  private View btnCancelView;

  /**
   * Each required view that source does not contain makes the lookup fail with the given
   * description; this runs on the UI thread.
   */
  @UiThread
  public AddOtherFeeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_typesOfFee, "field 'tv_typesOfFee' and method 'onClick'");
    target.tv_typesOfFee = Utils.castView(view, R.id.tv_typesOfFee, "field 'tv_typesOfFee'", TextView.class);
    tvTypesOfFeeView = view;
    // Debouncing listeners drop a rapid second click, so a double tap on save does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expenditureType, "field 'tv_expenditureType' and method 'onClick'");
    target.tv_expenditureType = Utils.castView(view, R.id.tv_expenditureType, "field 'tv_expenditureType'", TextView.class);
    tvExpenditureTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two edit fields take no clicks, so they are bound without keeping a view reference here.
    target.et_fee = Utils.findRequiredViewAsType(source, R.id.et_fee, "field 'et_fee'", EditText.class);
    target.et_costNote = Utils.findRequiredViewAsType(source, R.id.et_costNote, "field 'et_costNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_typesOfFee = null;
    target.tv_expenditureType = null;
    target.et_fee = null;
    target.et_costNote = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    tvTypesOfFeeView.setOnClickListener(null);
    tvTypesOfFeeView = null;
    tvExpenditureTypeView.setOnClickListener(null);
    tvExpenditureTypeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    this.target = null;
  }
}
