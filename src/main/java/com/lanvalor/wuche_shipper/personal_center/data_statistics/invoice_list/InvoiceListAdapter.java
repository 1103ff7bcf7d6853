/*
 * Fills one item_invoice_list row for each invoice record: number, status name, image, receiver,
 * creation time, amount and title. Each value is written straight from the record, with fixed
 * prefixes for the time and the amount.
 */
package com.lanvalor.wuche_shipper.personal_center.data_statistics.invoice_list;

import android.widget.ImageView;

import com.lanvalor.wuche_shipper.MainActivity;
import com.lanvalor.wuche_shipper.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class InvoiceListAdapter extends BaseQuickAdapter<InvoiceListBean.RecordsBean, BaseViewHolder> {

    public InvoiceListAdapter(List<InvoiceListBean.RecordsBean> data) {
        super(R.layout.item_invoice_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceListBean.RecordsBean item) {
        helper.setText(R.id.tv_invoiceNumber, item.getInvoiceNumber());
        helper.setText(R.id.tv_invoiceStatus, item.getInvoiceStatusName());
        // Loads the invoice image with Glide, using the shared request options held on
        // MainActivity, into the row's ImageView.
        Glide.with(mContext).load(item.getInvoiceImg()).apply(MainActivity.mCircleRequestOptions).into((ImageView) helper.getView(R.id.iv_invoiceImg));
        helper.setText(R.id.tv_receiverName, item.getReceiverName());
        helper.setText(R.id.tv_receiverPhone, item.getReceiverPhone());
        helper.setText(R.id.tv_gmtCreated, "申请时间:" + item.getGmtCreated());
        // The amount is rounded to two decimal places, half up, before it is shown. For example,
        // 12.345 shows as 12.35 and 3 shows as 3.00.
        helper.setText(R.id.tv_invoiceAmount, "开票金额:" + item.getInvoiceAmount().setScale(2, BigDecimal.ROUND_HALF_UP));
        helper.setText(R.id.tv_invoiceTitle, item.getInvoiceTitle());
    }
}
