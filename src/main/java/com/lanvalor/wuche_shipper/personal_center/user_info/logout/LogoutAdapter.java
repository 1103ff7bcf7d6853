/*
 * Lists deletion conditions as numbered lines, coloring each by whether its result is "NO" and
 * showing an icon only for conditions that are met.
 */
package com.lanvalor.wuche_shipper.personal_center.user_info.logout;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 注销条件列表
 */
public class LogoutAdapter extends BaseQuickAdapter<LogoutBean.DataBean, BaseViewHolder> {

    public LogoutAdapter(List<LogoutBean.DataBean> data) {
        super(R.layout.item_logout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogoutBean.DataBean item) {
        // The position is zero-based, so the first item reads "1、" followed by its name.
        helper.setText(R.id.tv_text, helper.getLayoutPosition() + 1 + "、" + item.getName());
        // Calls equals on getResult, so a missing result would throw here. "NO" is shown in
        // orange; any other value is shown in blue.
        helper.setTextColor(R.id.tv_text, mContext.getResources().getColor(item.getResult().equals("NO") ? R.color.x_orange : R.color.x_blue));
        // setGone takes a visibility flag, so the icon shows only when the result is not "NO".
        helper.setGone(R.id.iv_image, !item.getResult().equals("NO"));
    }
}
