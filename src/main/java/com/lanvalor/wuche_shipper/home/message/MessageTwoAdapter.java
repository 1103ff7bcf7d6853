/*
 * Binds one locally stored push message to an item_message row, setting its title, push time and
 * content text. It also decides whether the clickable rl_layout block is shown, based on isSystem.
 */
package com.lanvalor.wuche_shipper.home.message;

import android.text.TextUtils;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.jpush.PushBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 功能：通知消息
 */
public class MessageTwoAdapter extends BaseQuickAdapter<PushBean, BaseViewHolder> {

    public MessageTwoAdapter(List<PushBean> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PushBean item) {
        // Registering rl_layout here is what routes its taps to the activity's onItemChildClick
        // listener.
        helper.addOnClickListener(R.id.rl_layout);
        // A blank isSystem is shown as a system message with rl_layout hidden, so the row has
        // nothing to tap.
        if (TextUtils.isEmpty(item.getIsSystem())) {
            helper.setText(R.id.tv_title, "系统消息");
            helper.setGone(R.id.rl_layout, false);
        } else {
            helper.setText(R.id.tv_title, item.getIsSystem().equals("0") ? "业务消息" : "系统消息");
            // Only isSystem "0" shows rl_layout, which makes only business messages able to open a
            // linked screen.
            helper.setGone(R.id.rl_layout, item.getIsSystem().equals("0"));
        }
        helper.setText(R.id.tv_time, item.getPushTime());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
