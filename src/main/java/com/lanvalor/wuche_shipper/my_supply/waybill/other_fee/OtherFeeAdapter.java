/*
 * Binds each extra-fee entry to an editable row. Pay type 0 shows as income with the plain amount
 * in blue; any other type shows as expenditure with a leading minus in red, so "30.5" becomes
 * "-30.5". It registers the modify and delete views so their taps reach the activity's item-child
 * listener along with the row position.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.other_fee;

import android.support.annotation.Nullable;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OtherFeeAdapter extends BaseQuickAdapter<OtherBean, BaseViewHolder> {
    public OtherFeeAdapter(@Nullable List<OtherBean> data) {
        super(R.layout.item_other_fee, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherBean item) {
        boolean income = item.getExtraPayType() == 0;
        helper.setText(R.id.tv_text, income ? "收入" : "支出");
        helper.setText(R.id.tv_income, (income ? "" : "-") + item.getExtraFeeAmount());
        helper.setTextColor(R.id.tv_income, mContext.getResources().getColor(income ? R.color.x_blue : R.color.x_red));
        helper.setText(R.id.tv_typesOfFee, item.getExtraFeeName());
        helper.setText(R.id.tv_costNote, item.getExtraFeeRemark());
        helper.addOnClickListener(R.id.tv_modify).addOnClickListener(R.id.tv_delete);
    }
}
