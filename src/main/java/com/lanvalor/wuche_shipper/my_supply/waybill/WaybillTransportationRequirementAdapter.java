/*
 * Shows a list of transportation requirement strings, each prefixed with its one-based position
 * followed by "、".
 */
package com.lanvalor.wuche_shipper.my_supply.waybill;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WaybillTransportationRequirementAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public WaybillTransportationRequirementAdapter() {
        super(R.layout.item_waybill_transporation_requirement);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The number comes from the adapter position plus one, so position 0 shows "1、" before the
        // text.
        helper.setText(R.id.tv_id, helper.getAdapterPosition() + 1 + "、").setText(R.id.tv_content, item);
    }
}
