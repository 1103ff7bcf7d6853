package com.lanvalor.wuche_shipper.home.common_sit;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvalor.wuche_shipper.R;

import java.util.List;

/**
 * One row per input tip of the map search: the place name, then its district and address.
 */
public class ChooseAddressAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {

    public ChooseAddressAdapter(List<Tip> data) {
        super(R.layout.item_choose_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tip item) {
        helper.setText(R.id.tv_name, item.getName());
        // This is plain concatenation with no separator, and a null part shows as the text "null".
        helper.setText(R.id.tv_address, item.getDistrict() + item.getAddress());
    }
}
