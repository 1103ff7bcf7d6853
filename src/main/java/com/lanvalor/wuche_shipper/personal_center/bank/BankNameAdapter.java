/*
 * Binds only each bank record's name into tv_bankName of the item_bank_name row; item clicks and
 * paging are wired up by BankNameActivity, not here.
 */
package com.lanvalor.wuche_shipper.personal_center.bank;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

class BankNameAdapter extends BaseQuickAdapter<BankNameBean.RecordsBean, BaseViewHolder> {

    public BankNameAdapter(List<BankNameBean.RecordsBean> data) {
        super(R.layout.item_bank_name, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankNameBean.RecordsBean item) {
        helper.setText(R.id.tv_bankName, item.getName());
    }

}
