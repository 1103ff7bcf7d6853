/*
 * Binds one notification record to an item_message row. The record's extras JSON is parsed into a
 * PushBean to choose the title, the time, and which of two read labels is visible. Business
 * messages, where isSystem is "0", show the rl_layout block and hide tv_read1. Other messages, and
 * those without usable extras, show tv_read1 and hide rl_layout.
 */
package com.lanvalor.wuche_shipper.home.message;

import android.text.TextUtils;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.jpush.PushBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xu.xbase.tools.JsonUtils;

import java.util.List;

/**
 * 功能：通知消息
 */
public class MessageAdapter extends BaseQuickAdapter<MessageBean.RecordsBean, BaseViewHolder> {

    public MessageAdapter(List<MessageBean.RecordsBean> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.RecordsBean item) {
        PushBean pushBean = JsonUtils.GsonToBean(item.getExtras(), PushBean.class);
        // When the extras do not parse or isSystem is blank, the row is treated as a system
        // message: tv_read1 is visible and the rl_layout block is hidden.
        if (pushBean == null || TextUtils.isEmpty(pushBean.getIsSystem())) {
            helper.setText(R.id.tv_title, "系统消息");
            helper.setGone(R.id.tv_read1, true);
            helper.setGone(R.id.rl_layout, false);
        } else {
            helper.setText(R.id.tv_title, pushBean.getIsSystem().equals("0") ? "业务消息" : "系统消息");
            helper.setGone(R.id.rl_layout, pushBean.getIsSystem().equals("0"));
            helper.setGone(R.id.tv_read1, !pushBean.getIsSystem().equals("0"));
        }
        // Both read labels are filled so whichever one is visible shows the state. "0" gives a red
        // 未读, and any other value gives a black 已读.
        helper.setText(R.id.tv_read1, item.getHavaRead().equals("0") ? "未读" : "已读");
        helper.setTextColor(R.id.tv_read1, mContext.getResources().getColor(item.getHavaRead().equals("0") ? R.color.x_red : R.color.x_black));
        helper.setText(R.id.tv_read2, item.getHavaRead().equals("0") ? "未读" : "已读");
        helper.setTextColor(R.id.tv_read2, mContext.getResources().getColor(item.getHavaRead().equals("0") ? R.color.x_red : R.color.x_black));
        // The time comes from the extras, so the field is left blank when they do not parse.
        helper.setText(R.id.tv_time, pushBean != null ? pushBean.getPushTime() : "");
        helper.setText(R.id.tv_content, item.getAlert());
    }
}
