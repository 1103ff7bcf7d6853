/*
 * Adapts ShippingStatisticsBean records to item_shipping_statistics rows for the activity's list.
 * For each record, convert() writes the shipper name, goods type name, weight with its unit, and
 * creation time into the row's text views.
 */
package com.lanvalor.wuche_shipper.personal_center.data_statistics.shipping_statistics;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 发货统计列表
 */
public class ShippingStatisticsAdapter extends BaseQuickAdapter<ShippingStatisticsBean.RecordsBean, BaseViewHolder> {
    public ShippingStatisticsAdapter(List<ShippingStatisticsBean.RecordsBean> data) {
        super(R.layout.item_shipping_statistics, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShippingStatisticsBean.RecordsBean item) {
        helper.setText(R.id.tv_consigneeName, item.getShipperName());
        helper.setText(R.id.tv_coalTypeName, item.getCoalTypeName());
        // stripTrailingZeros alone turns 30.00 into 3E+1, so toPlainString is needed to print
        // "30". For example, 12.500 becomes "12.5", and the unit name is appended right after the
        // number.
        helper.setText(R.id.tv_weight, item.getWeight().stripTrailingZeros().toPlainString() + item.getCoalUnitName());
        helper.setText(R.id.tv_startGmtCreated, item.getGmtCreated());
    }
}
