/*
 * Connects the accounting screen's layout to the fields and click handler of an
 * AccountingActivity. The constructor looks up each required view in the given source view and
 * stores it into the activity's fields. It also wires four clickable views, the other-fee text and
 * three buttons, so their clicks reach target.onClick. Those four views are kept here as well, so
 * that unbind can detach their listeners. unbind is meant to run once after construction: it nulls
 * every field the constructor set, removes the listeners and clears target, and a second call
 * throws.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.accounting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * T may be AccountingActivity or any subclass. The binding writes straight into the target's
 * fields, so those fields must be reachable from this package and cannot be private.
 */
public class AccountingActivity_ViewBinding<T extends AccountingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own tv_otherFee field holds
   * the same view, cast to TextView.
   */
  private View viewTvOtherFee;

  /**
   * btn_1 to btn_3 have no field in the activity, so these references are the only handle unbind
   * has on them to clear their listeners.
   */
  private View viewBtn1;

  private View viewBtn2;

  private View viewBtn3;

  /**
   * Each lookup throws an exception naming the field if the id is absent from source or, for typed
   * lookups, if the view is of another class. A layout change therefore fails here rather than
   * leaving a null field to be hit later.
   */
  public AccountingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each of the four views that receive click listeners.
    View view;
    target.tv_waybillNumber = Utils.findRequiredViewAsType(source, R.id.tv_waybillNumber, "field 'tv_waybillNumber'", TextView.class);
    target.tv_loadTime = Utils.findRequiredViewAsType(source, R.id.tv_loadTime, "field 'tv_loadTime'", TextView.class);
    target.tv_unloadingTime = Utils.findRequiredViewAsType(source, R.id.tv_unloadingTime, "field 'tv_unloadingTime'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_dunning = Utils.findRequiredViewAsType(source, R.id.tv_dunning, "field 'tv_dunning'", TextView.class);
    target.tv_unitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unitPrice, "field 'tv_unitPrice'", TextView.class);
    target.tv_unitPriceName = Utils.findRequiredViewAsType(source, R.id.tv_unitPriceName, "field 'tv_unitPriceName'", TextView.class);
    target.tv_coalPriceName = Utils.findRequiredViewAsType(source, R.id.tv_coalPriceName, "field 'tv_coalPriceName'", TextView.class);
    target.tv_coalPrice = Utils.findRequiredViewAsType(source, R.id.tv_coalPrice, "field 'tv_coalPrice'", TextView.class);
    target.tv_loadWeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_loadWeightUnit, "field 'tv_loadWeightUnit'", TextView.class);
    target.et_loadQuantity = Utils.findRequiredViewAsType(source, R.id.et_loadQuantity, "field 'et_loadQuantity'", EditText.class);
    target.et_unloadQuantity = Utils.findRequiredViewAsType(source, R.id.et_unloadQuantity, "field 'et_unloadQuantity'", EditText.class);
    target.tv_unloadWeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_unloadWeightUnit, "field 'tv_unloadWeightUnit'", TextView.class);
    // tv_otherFee is both a field and a click target, so it is found once as a plain View. It is
    // then cast for the field and kept untyped for the listener.
    view = Utils.findRequiredView(source, R.id.tv_otherFee, "field 'tv_otherFee' and method 'onClick'");
    target.tv_otherFee = Utils.castView(view, R.id.tv_otherFee, "field 'tv_otherFee'", TextView.class);
    viewTvOtherFee = view;
    // The listener captures the final target parameter, not the field, so clicks keep reaching the
    // bound activity until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_abnormalFee = Utils.findRequiredViewAsType(source, R.id.et_abnormalFee, "field 'et_abnormalFee'", EditText.class);
    target.tv_insuranceFee = Utils.findRequiredViewAsType(source, R.id.tv_insuranceFee, "field 'tv_insuranceFee'", TextView.class);
    // From here on the field names drop the tv_ prefix while the ids keep it; for example,
    // driverUnitPriceName is read from R.id.tv_driverUnitPriceName.
    target.driverUnitPriceName = Utils.findRequiredViewAsType(source, R.id.tv_driverUnitPriceName, "field 'driverUnitPriceName'", TextView.class);
    target.vehicleLicense = Utils.findRequiredViewAsType(source, R.id.tv_vehicleLicense, "field 'vehicleLicense'", TextView.class);
    target.driverName = Utils.findRequiredViewAsType(source, R.id.tv_driverName, "field 'driverName'", TextView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.tv_teamName, "field 'teamName'", TextView.class);
    target.teamLayout = Utils.findRequiredViewAsType(source, R.id.ll_teamLayout, "field 'teamLayout'", LinearLayout.class);
    target.realPrice = Utils.findRequiredViewAsType(source, R.id.tv_realPrice, "field 'realPrice'", TextView.class);
    target.settlementWeight = Utils.findRequiredViewAsType(source, R.id.tv_settlementWeight, "field 'settlementWeight'", TextView.class);
    target.canWastage = Utils.findRequiredViewAsType(source, R.id.tv_canWastage, "field 'canWastage'", TextView.class);
    target.taxFee = Utils.findRequiredViewAsType(source, R.id.tv_taxFee, "field 'taxFee'", TextView.class);
    target.payTaxAmount = Utils.findRequiredViewAsType(source, R.id.tv_payTaxAmount, "field 'payTaxAmount'", TextView.class);
    target.shipmentDeliveryFeePractical = Utils.findRequiredViewAsType(source, R.id.tv_shipmentDeliveryFeePractical, "field 'shipmentDeliveryFeePractical'", TextView.class);
    target.shipmentActualFreight = Utils.findRequiredViewAsType(source, R.id.tv_shipmentActualFreight, "field 'shipmentActualFreight'", TextView.class);
    target.shipperDeliveryFee = Utils.findRequiredViewAsType(source, R.id.tv_shipperDeliveryFee, "field 'shipperDeliveryFee'", TextView.class);
    target.shipmentActualCash = Utils.findRequiredViewAsType(source, R.id.tv_shipmentActualCash, "field 'shipmentActualCash'", TextView.class);
    target.deliveryFeeDeserved = Utils.findRequiredViewAsType(source, R.id.tv_deliveryFeeDeserved, "field 'deliveryFeeDeserved'", TextView.class);
    target.platformPrepayment = Utils.findRequiredViewAsType(source, R.id.tv_platformPrepayment, "field 'platformPrepayment'", TextView.class);
    target.deliveryFeePractical = Utils.findRequiredViewAsType(source, R.id.tv_deliveryFeePractical, "field 'deliveryFeePractical'", TextView.class);
    target.driverActualFreight = Utils.findRequiredViewAsType(source, R.id.tv_driverActualFreight, "field 'driverActualFreight'", TextView.class);
    target.deliveryCashFee = Utils.findRequiredViewAsType(source, R.id.tv_deliveryCashFee, "field 'deliveryCashFee'", TextView.class);
    target.driverActualCash = Utils.findRequiredViewAsType(source, R.id.tv_driverActualCash, "field 'driverActualCash'", TextView.class);
    target.settlementWeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_settlementWeightUnit, "field 'settlementWeightUnit'", TextView.class);
    target.canWastageUnit = Utils.findRequiredViewAsType(source, R.id.tv_canWastageUnit, "field 'canWastageUnit'", TextView.class);
    // The three buttons are bound only for clicks and all share target.onClick, which must tell
    // them apart by the id of the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onClick'");
    viewBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "method 'onClick'");
    viewBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "method 'onClick'");
    viewBtn3 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_waybillNumber = null;
    target.tv_loadTime = null;
    target.tv_unloadingTime = null;
    target.tv_distance = null;
    target.tv_dunning = null;
    target.tv_unitPrice = null;
    target.tv_unitPriceName = null;
    target.tv_coalPriceName = null;
    target.tv_coalPrice = null;
    target.tv_loadWeightUnit = null;
    target.et_loadQuantity = null;
    target.et_unloadQuantity = null;
    target.tv_unloadWeightUnit = null;
    target.tv_otherFee = null;
    target.et_abnormalFee = null;
    target.tv_insuranceFee = null;
    target.driverUnitPriceName = null;
    target.vehicleLicense = null;
    target.driverName = null;
    target.teamName = null;
    target.teamLayout = null;
    target.realPrice = null;
    target.settlementWeight = null;
    target.canWastage = null;
    target.taxFee = null;
    target.payTaxAmount = null;
    target.shipmentDeliveryFeePractical = null;
    target.shipmentActualFreight = null;
    target.shipperDeliveryFee = null;
    target.shipmentActualCash = null;
    target.deliveryFeeDeserved = null;
    target.platformPrepayment = null;
    target.deliveryFeePractical = null;
    target.driverActualFreight = null;
    target.deliveryCashFee = null;
    target.driverActualCash = null;
    target.settlementWeightUnit = null;
    target.canWastageUnit = null;

    // Listeners are removed before the references are dropped; otherwise each view would keep an
    // anonymous listener that still points at the activity.
    viewTvOtherFee.setOnClickListener(null);
    viewTvOtherFee = null;
    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;
    viewBtn2.setOnClickListener(null);
    viewBtn2 = null;
    viewBtn3.setOnClickListener(null);
    viewBtn3 = null;
    this.target = null;
  }
}
