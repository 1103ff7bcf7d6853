/*
 * Shows each branch record in an item_bank_name row by writing its bank name into tv_bankName; the
 * list given to the constructor, which may be null, is the adapter's starting data.
 */
package com.lanvalor.wuche_shipper.personal_center.bank;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

class AccountOpeningOutletsAdapter extends BaseQuickAdapter<AccountOpeningOutletsBean.RecordsBean, BaseViewHolder> {


    public AccountOpeningOutletsAdapter(List<AccountOpeningOutletsBean.RecordsBean> data) {
        super(R.layout.item_bank_name, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountOpeningOutletsBean.RecordsBean item) {
        helper.setText(R.id.tv_bankName, item.getBankName());
    }
}
