/*
 * Binds each order record to one row: it derives cancelled, paused, completed and open from string
 * fields, picks the status label, joins nullable text, formats weights and shows or hides each
 * action by those flags. Click ids are registered so the screen's item-child listener handles the
 * taps.
 */
package com.lanvalor.wuche_shipper.my_supply;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvalor.wuche_shipper.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * One row per supply order: number, state, route, goods and price, with the actions the order's
 * state allows (a withdrawn, finished or completed order can only be viewed, ordered again or deleted).
 */
public class SupplyAdapter extends BaseQuickAdapter<SupplyBean.RecordsBean, BaseViewHolder> {
    /**
     * Indexed by numeric status, "0" for the first label up to "5" for the last.
     */
    private static final String[] STATUS_NAMES = {"未接单", "已接单", "已装货", "已卸货", "已核算", "已完成"};

    public SupplyAdapter(List<SupplyBean.RecordsBean> data) {
        super(R.layout.item_supply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplyBean.RecordsBean item) {
        boolean cancelled = "1".equals(item.getIsCancel());
        boolean paused = "1".equals(item.getIsPause());
        // Either status "5" or isFinish "1" alone counts as completed.
        boolean completed = "5".equals(item.getStatus()) || "1".equals(item.getIsFinish());
        boolean open = !cancelled && !completed;
        helper.setText(R.id.tv_mainOrderNumber, item.getMainOrderNumber());
        // Cancelled outranks paused, which outranks the numeric status; isCancel "1" with isPause
        // "1" shows the cancelled label.
        helper.setText(R.id.tv_status, cancelled ? "已撤销" : paused ? "已暂停" : statusName(item.getStatus()));
        helper.setText(R.id.tv_shipperAddress, text(item.getShipperAddress()) + text(item.getShipperDetailAddress()));
        helper.setText(R.id.tv_consigneeAddress, text(item.getConsigneeAddress()) + text(item.getConsigneeDetailAddress()));
        helper.setText(R.id.tv_goods, text(item.getCoalTypeName()) + " " + plain(item.getWeight()) + text(item.getCoalUnitName()));
        helper.setText(R.id.tv_price, text(item.getPrice()) + text(item.getIsTrunkName()));
        helper.setText(R.id.tv_lastWeight, "剩余" + plain(item.getLastWeight()) + text(item.getCoalUnitName()));
        helper.setText(R.id.tv_gmtCreated, text(item.getGmtCreated()));
        helper.setText(R.id.tv_bidCount, "竞价(" + text(item.getBidCount()) + ")");
        // setGone's flag means visible: true shows the view, false hides it without leaving space.
        helper.setGone(R.id.ll_quoteLayout, open && "1".equals(item.getIsQuote()));
        helper.setGone(R.id.ll_adjustThePrice, open);
        helper.setGone(R.id.ll_pause, open && !paused);
        helper.setGone(R.id.ll_refresh, open);
        helper.setGone(R.id.ll_finish, open);
        helper.setGone(R.id.ll_modify, open);
        helper.addOnClickListener(R.id.ll_adjustThePrice, R.id.ll_delete, R.id.ll_details, R.id.ll_finish, R.id.ll_modify,
                R.id.ll_oneMoreOrder, R.id.ll_pause, R.id.ll_quoteLayout, R.id.ll_refresh);
    }

    private static String statusName(String status) {
        // Null or non-numeric text throws NumberFormatException and values outside 0..5 throw
        // ArrayIndexOutOfBoundsException; both land in the catch, so "7" and null each give an
        // empty label.
        try {
            return STATUS_NAMES[Integer.parseInt(status)];
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private static String plain(BigDecimal d) {
        // Null and zero print "0"; otherwise trailing zeros go and no exponent appears, e.g.
        // 30.500 gives "30.5" and 100 (stripped to 1E+2) gives "100".
        return d == null || d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }
}
