/*
 * Renders each common route as a list row with the shipper's and consignee's name, phone and full
 * address. The modify and delete views are registered for child clicks here, so taps on them reach
 * the item-child listener that the list screen sets.
 */
package com.lanvalor.wuche_shipper.home.common_sit;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommonSitAdapter extends BaseQuickAdapter<CommonRouteBean,BaseViewHolder> {

    public CommonSitAdapter(List<CommonRouteBean> data) {
        super(R.layout.item_common_sit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonRouteBean item) {
        helper.addOnClickListener(R.id.tv_modify)
                .addOnClickListener(R.id.tv_delete);
        helper.setText(R.id.tv_shipper,item.getConsignorName());
        helper.setText(R.id.tv_shipperPhone,item.getConsignorPhone());
        // The address and the detail address are joined with no separator between them.
        helper.setText(R.id.tv_shipperAddress,item.getConsignorAddress()+item.getConsignorDetailAddress());
        helper.setText(R.id.tv_consigneeName,item.getConsigneeName());
        helper.setText(R.id.tv_consigneePhone,item.getConsigneePhone());
        helper.setText(R.id.tv_consigneeAddress,item.getConsigneeAddress()+item.getConsigneeDetailAddress());
    }
}
