/*
 * Binds each contract record to an item_electronic_contract row, showing its contract number,
 * shipper name, amount and creation time.
 */
package com.lanvalor.wuche_shipper.personal_center.electronic_contract;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ElectronicContractAdapter extends BaseQuickAdapter<ElectronicContractBean.RecordsBean, BaseViewHolder> {
    public ElectronicContractAdapter(List<ElectronicContractBean.RecordsBean> data) {
        super(R.layout.item_electronic_contract, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElectronicContractBean.RecordsBean item) {
        // Registering the signature button sends its taps to the activity's onItemChildClick,
        // where the signing popup is opened.
        helper.addOnClickListener(R.id.btn_signature);
        helper.setText(R.id.tv_contractNo, item.getContractNo());
        helper.setText(R.id.tv_shipperName, item.getShipperName());
        // The 元 unit character is removed from the amount, so "120元" shows as "120".
        helper.setText(R.id.tv_amount, item.getAmount().replace("元",""));
        helper.setText(R.id.tv_gmtCreated, item.getGmtCreated());
    }
}
