/*
 * Binds each settled waybill record to a row with the shipper and consignee names, three fees and
 * the settle time.
 */
package com.lanvalor.wuche_shipper.personal_center.data_statistics.freight_statistics;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.personal_center.data_statistics.shipping_statistics.ShippingStatisticsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class FreightStatisticsAdapter extends BaseQuickAdapter<ShippingStatisticsBean.RecordsBean, BaseViewHolder> {


    public FreightStatisticsAdapter(List<ShippingStatisticsBean.RecordsBean> data) {
        super(R.layout.item_freight_statistics, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShippingStatisticsBean.RecordsBean item) {
        helper.setText(R.id.tv_shipperName, item.getShipperName());
        helper.setText(R.id.tv_consigneeName, item.getConsigneeName());
        // Each fee is cut, not rounded, to two decimals: ROUND_DOWN drops the extra digits toward
        // zero, so 12.349 shows "12.34" and -3.457 shows "-3.45", and a null fee shows "0.00". The
        // transportation cost and the tax fee below follow the same rule.
        helper.setText(R.id.tv_shipperDeliveryFee, item.getShipperDeliveryFee() != null ? item.getShipperDeliveryFee().setScale(2, BigDecimal.ROUND_DOWN).toPlainString() : "0.00");
        helper.setText(R.id.tv_transportationCost, item.getTransportationCost() != null ? item.getTransportationCost().setScale(2, BigDecimal.ROUND_DOWN).toPlainString() : "0.00");
        helper.setText(R.id.tv_taxPayFee, item.getTaxPayFee() != null ? item.getTaxPayFee().setScale(2, BigDecimal.ROUND_DOWN).toPlainString() : "0.00");
        helper.setText(R.id.tv_settleTime, item.getSettleTime());

    }
}
