/*
 * Binds each carrier group record to the item layout, showing its name and creation time. It
 * registers the modify and delete views as child-click targets, so taps on them reach the hosting
 * screen's item-child-click listener.
 */
package com.lanvalor.wuche_shipper.personal_center.carrier_group;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CarrierGroupAdapter extends BaseQuickAdapter<CarrierGroupBean.RecordsBean, BaseViewHolder> {
    public CarrierGroupAdapter(List<CarrierGroupBean.RecordsBean> data) {
        super(R.layout.item_carrier_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarrierGroupBean.RecordsBean item) {
        helper.addOnClickListener(R.id.tv_modify).addOnClickListener(R.id.tv_delete);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_createTime, item.getGmtCreated());

    }
}
