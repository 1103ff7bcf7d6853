/*
 * Shows a popup in which the user reviews a waybill's settlement figures and enters the amount the
 * driver actually received. The popup's views are looked up once in the constructor. setData then
 * fills them from an AccountingBean.DataBean and must run before the cash field is edited, because
 * the text watcher reads that bean. Editing the cash field recomputes the delivery cash fee as the
 * typed cash plus the platform prepayment. Confirming passes the trimmed cash text to the base
 * popup's click listener and closes; cancelling just closes.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.accounting;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.tools.KeyBoardUtils;
import com.xu.xbase.tools.T;

import java.math.BigDecimal;

/**
 * notes : 记账
 */
public class AccountingPopupWindow extends BasePopupWindow {

    private final AccountingActivity mAccountingActivity;
    private final TextView mUnitPriceName;
    private final TextView mUnitPrice;
    private final TextView driverUnitPriceName;
    private final TextView realPrice;
    private final TextView settlementWeight;
    private final TextView mOtherFee;
    private final TextView mAbnormalFee;
    private final TextView payTaxAmount;
    private final TextView mInsuranceFee;
    private final TextView shipmentActualFreight;
    private final TextView shipmentActualCash;
    private final TextView platformPrepayment;
    private final TextView deliveryCashFee;
    private final EditText mDriverActualCash;
    private final TextView settlementWeightUnit;
    private String mCode;
    private AccountingBean.DataBean mDataBean;

    protected AccountingPopupWindow(Activity activity) {
        super(activity);
        setAnimationStyle(R.style.AnimTop);
        // The constructor argument must be an AccountingActivity; any other Activity fails here
        // with a ClassCastException.
        mAccountingActivity = (AccountingActivity) activity;
        mUnitPriceName = view.findViewById(R.id.tv_unitPriceName);
        mUnitPrice = view.findViewById(R.id.tv_unitPrice);
        driverUnitPriceName = view.findViewById(R.id.tv_driverUnitPriceName);
        realPrice = view.findViewById(R.id.tv_realPrice);
        settlementWeight = view.findViewById(R.id.tv_settlementWeight);
        mOtherFee = view.findViewById(R.id.tv_otherFee);
        mAbnormalFee = view.findViewById(R.id.et_abnormalFee);
        payTaxAmount = view.findViewById(R.id.tv_payTaxAmount);
        mInsuranceFee = view.findViewById(R.id.tv_insuranceFee);
        shipmentActualFreight = view.findViewById(R.id.tv_shipmentActualFreight);
        shipmentActualCash = view.findViewById(R.id.tv_shipmentActualCash);
        platformPrepayment = view.findViewById(R.id.tv_platformPrepayment);
        deliveryCashFee = view.findViewById(R.id.tv_deliveryCashFee);
        mDriverActualCash = view.findViewById(R.id.et_driverActualCash);
        settlementWeightUnit = view.findViewById(R.id.tv_settlementWeightUnit);
        mAccountingActivity.setEditText(mDriverActualCash,2);

        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_determine).setOnClickListener(this);
        mDriverActualCash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Adds the typed cash to the bean's platform prepayment and truncates the sum to
                // two decimals rather than rounding it. For example, 100.5 typed with a prepayment
                // of 20.456 shows 120.95.
                BigDecimal total = new BigDecimal(WCBaseActivity.getNumber(s.toString())).add(mDataBean.getPlatformPrepayment());
                deliveryCashFee.setText(total.setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.popup_accounting;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_determine:
                // Empty input shows a toast and breaks out, leaving the popup open. Any other
                // value goes to mClickListener and then falls through into the cancel case, which
                // dismisses.
                String actualCash = mDriverActualCash.getText().toString().trim();
                if (TextUtils.isEmpty(actualCash)) {
                    T.showShort(mActivity, "司机实收金额不能为空");
                    break;
                }
                mClickListener.onClickListener(actualCash);
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Hides the keyboard from the cash field before closing, so both confirm and cancel leave
        // no keyboard showing.
        KeyBoardUtils.hideSoftInput(mDriverActualCash, mActivity);
        super.dismiss();
    }

    public void setData(AccountingBean.DataBean dataBean) {
        // The bean is stored before any setText call so the watcher, triggered further down, can
        // read its prepayment.
        mDataBean = dataBean;
        mCode = mDataBean.getCode();
        mUnitPriceName.setText(String.format("货主成交单价(%s)：", dataBean.getIsTrunkName()));
        mUnitPrice.setText(dataBean.getTaxPrice().toPlainString());
        driverUnitPriceName.setText(String.format("司机承运单价(%s)：", dataBean.getIsTrunkName()));
        realPrice.setText(dataBean.getRealPrice().toPlainString());
        // stripTrailingZeros drops padding, so 30.500 shows as 30.5. toPlainString, used
        // throughout, keeps values out of exponent form.
        settlementWeight.setText(dataBean.getSettlementWeight().stripTrailingZeros().toPlainString());
        mOtherFee.setText(dataBean.getExtraFee().toPlainString());
        mAbnormalFee.setText(dataBean.getAbnormalFee().toPlainString());
        payTaxAmount.setText(dataBean.getPayTaxAmount().toPlainString());
        mInsuranceFee.setText(dataBean.getInsuranceFee().toPlainString());
        shipmentActualFreight.setText(dataBean.getShipmentActualFreight().toPlainString());
        shipmentActualCash.setText(dataBean.getShipmentActualCash().toPlainString());
        platformPrepayment.setText(dataBean.getPlatformPrepayment().toPlainString());
        deliveryCashFee.setText(dataBean.getDeliveryCashFee().toPlainString());
        // Setting this text fires the watcher, which overwrites the deliveryCashFee value set just
        // above with cash plus prepayment truncated to two decimals.
        mDriverActualCash.setText(dataBean.getDriverActualCash().toPlainString());
        settlementWeightUnit.setText(String.format("结算吨位（%s）：", dataBean.getCoalUnitName()));
    }
}
