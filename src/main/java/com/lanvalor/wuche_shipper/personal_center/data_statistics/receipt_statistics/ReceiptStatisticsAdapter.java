/*
 * Binds each received-waybill record to one row of item_shipping_statistics, showing the
 * consignee, coal type, unloaded quantity with its unit, and sign time.
 */
package com.lanvalor.wuche_shipper.personal_center.data_statistics.receipt_statistics;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.personal_center.data_statistics.shipping_statistics.ShippingStatisticsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReceiptStatisticsAdapter extends BaseQuickAdapter<ShippingStatisticsBean.RecordsBean, BaseViewHolder> {

    public ReceiptStatisticsAdapter(List<ShippingStatisticsBean.RecordsBean> data) {
        super(R.layout.item_shipping_statistics, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShippingStatisticsBean.RecordsBean item) {
        helper.setText(R.id.tv_consigneeName, item.getConsigneeName());
        helper.setText(R.id.tv_coalTypeName, item.getCoalTypeName());
        // stripTrailingZeros followed by toPlainString drops trailing zeros without scientific
        // notation: 30.500 shows as 30.5 and 100.00 as 100, followed by the unit name.
        helper.setText(R.id.tv_weight, item.getUnloadQuantity().stripTrailingZeros().toPlainString() + item.getCoalUnitName());
        helper.setText(R.id.tv_startGmtCreated, item.getSignTime());
    }

}
