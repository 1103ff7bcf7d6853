/*
 * Binds each invoice record to an item_invoice_info row. Eight text fields are filled from the
 * record, and the default flag is shown as "是" or "否". Taps on the modify and delete buttons are
 * registered as child clicks, so the hosting activity's item-child listener receives them together
 * with the row position.
 */
package com.lanvalor.wuche_shipper.personal_center.general_information.invoice_information;

import android.support.annotation.Nullable;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 开票信息适配器
 */
public class InvoiceInformationAdapter extends BaseQuickAdapter<InvoiceInformationBean.RecordsBean, BaseViewHolder> {
    
    public InvoiceInformationAdapter(@Nullable List<InvoiceInformationBean.RecordsBean> data) {
        super(R.layout.item_invoice_info, data);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, InvoiceInformationBean.RecordsBean item) {
        // Recycled views are bound again, so both child clicks are registered on every bind;
        // without this, taps on tv_modify and tv_delete would not reach the activity's listener.
        helper.addOnClickListener(R.id.tv_modify).addOnClickListener(R.id.tv_delete);
        
        helper.setText(R.id.tv_invoiceTitle, item.getInvoiceTitle());
        helper.setText(R.id.tv_taxRegistrationNumber, item.getTaxRegistrationNumber());
        helper.setText(R.id.tv_bank, item.getBankName());
        helper.setText(R.id.tv_accountNumber, item.getAccountNumber());
        helper.setText(R.id.tv_registeredAddress, item.getRegisteredAddress());
        helper.setText(R.id.tv_registeredFixedPhone, item.getRegisteredFixedPhone());
        helper.setText(R.id.tv_typeName, item.getTypeName());
        helper.setText(R.id.tv_receiverUserName, item.getReceiverUserName());
        // Only the value 1 counts as default; every other value, 0 included, shows "否".
        helper.setText(R.id.tv_default, item.getIsInvoiceDefault() == 1 ? "是" : "否");
    }
    
}
