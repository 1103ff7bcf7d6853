/*
 * Renders one bank card row: name, account, default mark, bank name, a status label and the action
 * buttons allowed for that status. Taps on the action buttons are registered as item-child clicks,
 * so they reach the activity's OnItemChildClickListener with the row position instead of being
 * handled here.
 */
package com.lanvalor.wuche_shipper.personal_center.bank;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BankCardAdapter extends BaseQuickAdapter<BankCardBean.RecordsBean, BaseViewHolder> {

    public BankCardAdapter(List<BankCardBean.RecordsBean> data) {
        super(R.layout.item_bank_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardBean.RecordsBean item) {
        // tv_refresh and tv_verification are registered too, so their taps also reach the
        // activity's child-click listener.
        helper.addOnClickListener(R.id.tv_default)
                .addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.tv_bindCard)
                .addOnClickListener(R.id.tv_refresh)
                .addOnClickListener(R.id.tv_verification)
                .addOnClickListener(R.id.tv_unbind);

        // A default card named A with account 6222 reads "A - 6222 (默认)"; the set-default button
        // is visible only when isDefault is 0.
        helper.setText(R.id.tv_cardNumber, item.getName() + " - " + item.getAccount() + (item.getIsDefault() == 1 ? " (默认)" : ""))
                .setText(R.id.tv_bankName, item.getBankName())
                .setGone(R.id.tv_default, item.getIsDefault() == 0);

        // Every action button is hidden first because row views are reused; each status branch
        // below shows only its own buttons, and a status outside "0" to "4" leaves all of them
        // hidden.
        helper.setGone(R.id.tv_edit, false)
                .setGone(R.id.tv_delete, false)
                .setGone(R.id.tv_bindCard, false)
                .setGone(R.id.tv_refresh, false)
                .setGone(R.id.tv_verification, false)
                .setGone(R.id.tv_unbind, false);

        // Red is set again on each bind since a reused view may still carry the blue set for a
        // bound card.
        helper.setTextColor(R.id.tv_bankState, mContext.getResources().getColor(R.color.x_red));
        // Status is compared as a string with the literal first, so a null status matches no
        // branch without throwing.
        if ("0".equals(item.getBindCardStatus())) {//未绑卡
            helper.setText(R.id.tv_bankState, "未绑卡")
                    .setGone(R.id.tv_edit, true)
                    .setGone(R.id.tv_delete, true)
                    .setGone(R.id.tv_bindCard, true);
        } else if ("1".equals(item.getBindCardStatus())) {//处理中
            helper.setText(R.id.tv_bankState, "处理中")
                    .setGone(R.id.tv_refresh, true);
        } else if ("2".equals(item.getBindCardStatus())) {//待验证
            helper.setText(R.id.tv_bankState, "待验证")
                    .setGone(R.id.tv_edit, true)
                    .setGone(R.id.tv_delete, true)
                    .setGone(R.id.tv_verification, true);
        } else if ("3".equals(item.getBindCardStatus())) {//已绑卡
            helper.setText(R.id.tv_bankState, "已绑卡");
            helper.setTextColor(R.id.tv_bankState, mContext.getResources().getColor(R.color.x_blue));
            helper.setGone(R.id.tv_unbind, true);
        } else if ("4".equals(item.getBindCardStatus())) {//已失败
            helper.setText(R.id.tv_bankState, "已失败，" + item.getBindCardFailReason())
                    .setGone(R.id.tv_edit, true)
                    .setGone(R.id.tv_delete, true)
                    .setGone(R.id.tv_bindCard, true);
        }
    }
}
