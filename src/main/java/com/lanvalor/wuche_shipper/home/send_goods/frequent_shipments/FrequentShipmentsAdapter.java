/*
 * Fills one row of the frequent order list from a SupplyBean record: order number, shipper and
 * consignee addresses, goods and freight. Each address is the area text followed directly by the
 * detailed address, with no separator.
 */
package com.lanvalor.wuche_shipper.home.send_goods.frequent_shipments;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.my_supply.SupplyBean;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One frequent order: its number, route, goods and freight.
 */
public class FrequentShipmentsAdapter extends BaseQuickAdapter<SupplyBean.RecordsBean, BaseViewHolder> {

    public FrequentShipmentsAdapter(List<SupplyBean.RecordsBean> data) {
        super(R.layout.item_frequent_shipments, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplyBean.RecordsBean item) {
        helper.setText(R.id.tv_mainOrderNumber, item.getMainOrderNumber());
        helper.setText(R.id.tv_shipperAddress, WCBaseActivity.getStringText(item.getShipperAddress()) + WCBaseActivity.getStringText(item.getShipperDetailAddress()));
        helper.setText(R.id.tv_consigneeAddress, WCBaseActivity.getStringText(item.getConsigneeAddress()) + WCBaseActivity.getStringText(item.getConsigneeDetailAddress()));
        // Goods read as type, two spaces, weight and unit. The weight drops trailing zeros without
        // exponent form: 20.00 gives "20" and 30.50 gives "30.5". A null weight is left out.
        helper.setText(R.id.tv_goods, WCBaseActivity.getStringText(item.getCoalTypeName()) + "  "
                + (item.getWeight() == null ? "" : item.getWeight().stripTrailingZeros().toPlainString())
                + WCBaseActivity.getStringText(item.getCoalUnitName()));
        // The price text runs straight into the isTrunkName text with no separator.
        helper.setText(R.id.tv_price, WCBaseActivity.getStringText(item.getPrice()) + WCBaseActivity.getStringText(item.getIsTrunkName()));
    }
}
