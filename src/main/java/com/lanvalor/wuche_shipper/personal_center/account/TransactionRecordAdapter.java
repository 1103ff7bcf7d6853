/*
 * Binds one transaction record to an item_transaction_record row: its type name, time, waybill
 * number, balance and a signed, colored amount. A fee type of "0" shows the amount with no sign in
 * blue; any other value adds a minus sign and uses red.
 */
package com.lanvalor.wuche_shipper.personal_center.account;

import android.text.TextUtils;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TransactionRecordAdapter extends BaseQuickAdapter<TransactionRecordBean.RecordsBean, BaseViewHolder> {

    public TransactionRecordAdapter(List<TransactionRecordBean.RecordsBean> data) {
        super(R.layout.item_transaction_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionRecordBean.RecordsBean item) {
        helper.setText(R.id.tv_paymentTypes, item.getPaidItemName());

        helper.setText(R.id.tv_time, item.getGmtCreated());
        helper.setText(R.id.tv_waybillNumber, item.getOrderDetailNumber());//运单号一处为空则是提现，不显示
        helper.setText(R.id.tv_balance, item.getAccountAmount());

        //0收入，1支出
        helper.setText(R.id.tv_payment, (item.getPaidFeeType().equals("0") ? "" : "-") + WCBaseActivity.getNumber(item.getPaidAmount()));
        helper.setTextColor(R.id.tv_payment, mContext.getResources().getColor(item.getPaidFeeType().equals("0") ? R.color.x_blue : R.color.x_red));

        // setGone takes a visible flag, so rl_layout shows only when there is a waybill number; a
        // null or empty number hides it.
        helper.setGone(R.id.rl_layout, !TextUtils.isEmpty(item.getOrderDetailNumber()));
    }
}
