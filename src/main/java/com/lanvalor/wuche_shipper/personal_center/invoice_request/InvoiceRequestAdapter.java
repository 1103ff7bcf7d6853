/*
 * Fills one list row per invoice record: the selection icon comes from the record's check flag,
 * the text fields are copied as they are, and the billing-type and status codes become fixed
 * labels.
 */
package com.lanvalor.wuche_shipper.personal_center.invoice_request;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InvoiceRequestAdapter extends BaseQuickAdapter<InvoiceRequestBean.RecordsBean, BaseViewHolder> {

    public InvoiceRequestAdapter(List<InvoiceRequestBean.RecordsBean> data) {
        super(R.layout.item_invoice_request, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceRequestBean.RecordsBean item) {
        // A null or "0" flag shows choice1; any other value, such as the "1" the activity sets on
        // selection, shows choice2.
        helper.setImageResource(R.id.iv_select, item.getCheck() == null || item.getCheck().equals("0") ? R.mipmap.choice1 : R.mipmap.choice2);

        helper.setText(R.id.tv_orderCode, item.getOrderCode());
        // 0 and 1 have their own labels; any other value shows the third label.
        helper.setText(R.id.tv_billingTypeName, item.getBillingType() == 0 ? "现付开票" : item.getBillingType() == 1 ? "到付开票" : "代付开票");
        helper.setText(R.id.tv_shipperName, item.getShipperName());
        helper.setText(R.id.tv_shipperPhone, item.getShipperPhone());
        helper.setText(R.id.tv_consigneeName, item.getConsigneeName());
        helper.setText(R.id.tv_consigneePhone, item.getConsigneePhone());

        helper.setText(R.id.tv_coalTypeName, item.getCoalTypeName());
        helper.setText(R.id.tv_coalPrice, item.getTaxPrice());

        // Statuses 1 to 4 each have a label; any other value, including 0, shows the last label.
        helper.setText(R.id.tv_status, item.getStatus() == 1 ? "已接单" : item.getStatus() == 2 ? "已装货" : item.getStatus() == 3 ? "已卸货" : item.getStatus() == 4 ? "已核算" : "已完成");

        helper.setText(R.id.tv_shipperDeliveryFee, item.getShipperDeliveryFee());

    }
}
