/*
 * Shows each file attached to one contract as a row with the file's name; ConsignorContractAdapter
 * creates one of these for every contract row and sets its click handling.
 */
package com.lanvalor.wuche_shipper.personal_center.consignor_contract;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ItemConsignorContractAdapter extends BaseQuickAdapter<ConsignorContractBean.FileMapBean, BaseViewHolder> {


    public ItemConsignorContractAdapter(List<ConsignorContractBean.FileMapBean> data) {
        super(R.layout.item_item_contract, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsignorContractBean.FileMapBean item) {
        helper.setText(R.id.tv_name,item.getName());
    }
}
