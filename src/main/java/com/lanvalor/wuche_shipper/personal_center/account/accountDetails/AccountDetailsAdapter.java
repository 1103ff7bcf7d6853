/*
 * Fills each list row with a record's charge time, total amount and maximum refund amount, and
 * makes the row's withdrawal button report clicks to the adapter's child-click listener, which
 * AccountDetailsActivity sets.
 */
package com.lanvalor.wuche_shipper.personal_center.account.accountDetails;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AccountDetailsAdapter extends BaseQuickAdapter<AccountDetailsBean.RecordsBean, BaseViewHolder> {
    public AccountDetailsAdapter(List<AccountDetailsBean.RecordsBean> data) {
        super(R.layout.item_account_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountDetailsBean.RecordsBean item) {
        helper.setText(R.id.tv_transactionTime, item.getChargeTime());
        helper.setText(R.id.tv_transactionAmount, item.getTotalAmount());
        helper.setText(R.id.tv_withdrawalAmount, item.getMaxRefundAmount());
        // Without this registration, the activity's item-child listener would never receive clicks
        // from the withdrawal button.
        helper.addOnClickListener(R.id.tv_withdrawal);
    }
}
