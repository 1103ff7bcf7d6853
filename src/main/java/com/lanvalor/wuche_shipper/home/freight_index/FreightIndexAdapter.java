/*
 * Binds one freight index record to an item_freight_index row, showing the shipper address, price,
 * consignee address and coal type name.
 */
package com.lanvalor.wuche_shipper.home.freight_index;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 功能：运价指数
 */
public class FreightIndexAdapter extends BaseQuickAdapter<FreightIndexBean.RecordsBean, BaseViewHolder> {

    public FreightIndexAdapter(List<FreightIndexBean.RecordsBean> data) {
        super(R.layout.item_freight_index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreightIndexBean.RecordsBean item) {
        helper.setText(R.id.tv_shipperAddress, item.getShipperAddress());
        // The price is shown with a per-ton unit appended, so a price of 85 is displayed as "85
        // 元/吨".
        helper.setText(R.id.tv_price, item.getPrice() + " 元/吨");
        helper.setText(R.id.tv_consigneeAddress, item.getConsigneeAddress());
        helper.setText(R.id.tv_text, item.getCoalBigTypeName());
    }
}
