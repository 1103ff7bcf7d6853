/*
 * Lists one industry level's records and paints at most one row blue: the row whose adapter
 * position equals the stored position.
 */
package com.lanvalor.wuche_shipper.home.send_goods.industry;

import android.support.annotation.Nullable;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IndustryAdapter extends BaseQuickAdapter<IndustryBean.RecordsBean,BaseViewHolder> {

    /**
     * -1 matches no row, so nothing is highlighted.
     */
    private int position = -1;

    public IndustryAdapter(@Nullable List<IndustryBean.RecordsBean> data) {
        super(R.layout.item_industry, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndustryBean.RecordsBean item) {

        helper.setText(R.id.tv_text,item.getIndustryName());
        helper.setTextColor(R.id.tv_text,helper.getAdapterPosition() == position?
                mContext.getResources().getColor(R.color.x_blue):
                mContext.getResources().getColor(R.color.x_black));
    }

    /**
     * Refreshes every row rather than one, so the previously highlighted row also repaints black.
     */
    public void notifyShow(int position) {
        this.position = position;
        notifyDataSetChanged();
    }
}
