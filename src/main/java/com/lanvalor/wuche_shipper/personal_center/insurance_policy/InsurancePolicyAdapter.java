/*
 * Binds each policy record to an item_insurance_policy row by copying seven of its string fields
 * into text views. The list passed to the constructor becomes the adapter's data, which the list
 * screen later replaces with setNewData or extends with addData.
 */
package com.lanvalor.wuche_shipper.personal_center.insurance_policy;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InsurancePolicyAdapter extends BaseQuickAdapter<InsurancePolicyBean.RecordsBean, BaseViewHolder> {

    public InsurancePolicyAdapter(List<InsurancePolicyBean.RecordsBean> data) {
        super(R.layout.item_insurance_policy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InsurancePolicyBean.RecordsBean item) {
        helper.setText(R.id.tv_productName, item.getProductName());
        helper.setText(R.id.tv_applyPolicyNo, item.getApplyPolicyNo());
        helper.setText(R.id.tv_mainOrderNumber, item.getMainOrderNumber());
        helper.setText(R.id.tv_orderDetailNumber, item.getOrderDetailNumber());
        helper.setText(R.id.tv_orderCreatedByName, item.getOrderCreatedByName());
        helper.setText(R.id.tv_driverName, item.getDriverName());
        helper.setText(R.id.tv_vehicleLicense, item.getVehicleLicense());
    }

}
