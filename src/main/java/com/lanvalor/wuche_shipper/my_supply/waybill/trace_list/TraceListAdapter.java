/*
 * Binds each order trace entry to an item_trace_list row, showing its content and creation time,
 * and highlights only the top row of the list in blue while every other row is gray and black.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.trace_list;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.my_supply.waybill.WaybillInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TraceListAdapter extends BaseQuickAdapter<WaybillInfoBean.OrderTraceListBean,BaseViewHolder>{
    public TraceListAdapter(List<WaybillInfoBean.OrderTraceListBean> data) {
        super(R.layout.item_trace_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaybillInfoBean.OrderTraceListBean item) {
        // The adapter position is read at bind time. Position 0 gets the blue dot and blue text,
        // and any other position, say 3, gets the gray dot and black text.
        helper.setImageResource(R.id.iv_image,helper.getAdapterPosition() == 0 ? R.drawable.shape_round_fill_blue : R.drawable.shape_round_fill_gray);
        helper.setTextColor(R.id.tv_content,mContext.getResources().getColor(helper.getAdapterPosition() == 0 ? R.color.x_blue : R.color.x_black));
        helper.setTextColor(R.id.tv_time,mContext.getResources().getColor(helper.getAdapterPosition() == 0 ? R.color.x_blue : R.color.x_black));
        helper.setText(R.id.tv_content,item.getContent());
        helper.setText(R.id.tv_time,item.getGmtCreated());
    }
}
