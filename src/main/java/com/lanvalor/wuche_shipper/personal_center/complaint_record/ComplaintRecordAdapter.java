/*
 * Binds each complaint record to an item_compaint_record row: driver name and phone, creation
 * time, address, and a handling status with its own color.
 */
package com.lanvalor.wuche_shipper.personal_center.complaint_record;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ComplaintRecordAdapter extends BaseQuickAdapter<ComplaintRecordBean.RecordsBean, BaseViewHolder> {

    public ComplaintRecordAdapter(List<ComplaintRecordBean.RecordsBean> data) {
        super(R.layout.item_compaint_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComplaintRecordBean.RecordsBean item) {

        helper.setText(R.id.tv_name, item.getDriverName());
        helper.setText(R.id.tv_phone, item.getDriverPhone());
        helper.setText(R.id.tv_time, item.getGmtCreated());

        // Only isHandle "1" shows 已处理 (handled) in x_blue. Null or any other value shows 处理中 (in
        // progress) in x_red.
        boolean isSolve = item.getIsHandle() != null && item.getIsHandle().equals("1");
        helper.setText(R.id.tv_processingProgress, isSolve ? "已处理" : "处理中");
        helper.setTextColor(R.id.tv_processingProgress, mContext.getResources().getColor(isSolve ? R.color.x_blue : R.color.x_red));

        // Although the view is named tv_content, it shows the record's address.
        helper.setText(R.id.tv_content, item.getAddress());
    }
}
