/*
 * Shows one county name per row, coloured blue for the selected row and black for every other row.
 * notify() sets which row is selected and redraws the whole list.
 */
package com.lanvalor.wuche_shipper.home.send_goods.select_address;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectAddressCountyAdapter extends BaseQuickAdapter<SelectAddressBean.RecordsBean, BaseViewHolder> {


    /**
     * This is the selected adapter position; -1, set when a province or city is clicked, matches
     * no row, so no county is highlighted.
     */
    private int position = -1;

    public SelectAddressCountyAdapter(List<SelectAddressBean.RecordsBean> data) {
        super(R.layout.item_select_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectAddressBean.RecordsBean item) {
        helper.setText(R.id.tv_text,item.getCountyName());
        helper.setTextColor(R.id.tv_text, helper.getAdapterPosition() == position ? mContext.getResources().getColor(R.color.x_blue) : mContext.getResources().getColor(R.color.x_black));
    }


    public void notify(int position){
        this.position=position;
        // Every row is rebound, so both the new and the previous highlight are redrawn.
        notifyDataSetChanged();
    }
}
