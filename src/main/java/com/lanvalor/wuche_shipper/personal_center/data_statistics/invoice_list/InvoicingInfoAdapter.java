/*
 * Fills one item_invoicing_info row for each detail line of an invoice: order numbers, driver and
 * vehicle, shipper and consignee contacts and addresses, two fees, and a status label. Text fields
 * are copied as they are, the fees get a "¥ " prefix, and the numeric status is turned into a
 * label.
 */
package com.lanvalor.wuche_shipper.personal_center.data_statistics.invoice_list;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InvoicingInfoAdapter extends BaseQuickAdapter<InvoicingInfoBean.DetailListBean, BaseViewHolder> {

    public InvoicingInfoAdapter(List<InvoicingInfoBean.DetailListBean> data) {
        super(R.layout.item_invoicing_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoicingInfoBean.DetailListBean item) {
        helper.setText(R.id.tv_orderCode, item.getOrderCode());
        helper.setText(R.id.tv_mainOrderNumber, item.getMainOrderNumber());
        helper.setText(R.id.tv_driverName, item.getDriverName());
        helper.setText(R.id.tv_driverPhone, item.getDriverPhone());

        helper.setText(R.id.tv_vehicleLicense, item.getVehicleLicense());
        helper.setText(R.id.tv_shipperName, item.getShipperName());
        helper.setText(R.id.tv_shipperPhone, item.getShipperPhone());
        helper.setText(R.id.tv_shipperAddress, item.getShipperAddress());
        helper.setText(R.id.tv_consigneeName, item.getConsigneeName());
        helper.setText(R.id.tv_consigneePhone, item.getConsigneePhone());
        helper.setText(R.id.tv_consigneeAddress, item.getConsigneeAddress());

        // The fees are joined to the prefix exactly as returned, with no rounding.
        helper.setText(R.id.tv_shipperDeliveryFee, "¥ " + item.getShipperDeliveryFee());
        helper.setText(R.id.tv_taxPrice, "¥ " + item.getTaxPrice());

        // Status 1 to 4 each map to their own label, for example 3 gives "已卸货". Any other value,
        // including 0 or 5, falls through to "已完成".
        helper.setText(R.id.tv_status, item.getStatus() == 1 ? "已接单" : (item.getStatus() == 2 ? "已装货" : (item.getStatus() == 3 ? "已卸货" : (item.getStatus() == 4 ? "已核算" : "已完成"))));
    }
}
