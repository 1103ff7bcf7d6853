/*
 * Binds each withdrawal record to a list row. It shows the amount rounded to two decimals, the
 * remark when there is one, the creation time, and a status badge whose text, background and
 * colour follow the record's status code. A reason label and the record's error text appear only
 * for rejected and failed records.
 */
package com.lanvalor.wuche_shipper.personal_center.account.withdrawalRecord;

import android.text.TextUtils;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

/**
 * 提现记录Adapter
 */
public class WithdrawalRecordAdapter extends BaseQuickAdapter<WithdrawalRecordBean.RecordsBean, BaseViewHolder> {

    public WithdrawalRecordAdapter(List<WithdrawalRecordBean.RecordsBean> recordsBeans) {
        // Uses the record row layout and starts with the list it is given; more rows come through
        // setNewData or addData.
        super(R.layout.item_withdrawal_record, recordsBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalRecordBean.RecordsBean item) {
        // The amount is passed through getNumber and then into a BigDecimal, so that rounding is
        // exact decimal rounding rather than floating-point rounding.
        BigDecimal total = new BigDecimal(WCBaseActivity.getNumber(item.getTotalAmount()));
        // Half-up rounding to two places turns 12.345 into 12.35 and 12.344 into 12.34;
        // toPlainString then keeps the result out of exponent notation.
        BigDecimal rounded = total.setScale(2, BigDecimal.ROUND_HALF_UP);
        helper.setText(R.id.tv_amount, rounded.toPlainString());
        helper.setText(R.id.tv_remarkContent, "备注：" + item.getMemo());
        // In BaseQuickAdapter, setGone with false hides the view, so a record with an empty memo
        // shows no remark line.
        helper.setGone(R.id.tv_remarkContent, !TextUtils.isEmpty(item.getMemo()));

        helper.setText(R.id.tv_time, item.getGmtCreated());

        helper.setText(R.id.tv_reasonsForFailure, item.getErrorDesc());
        // Both reason views are hidden before the switch because rows are reused; without this
        // reset, a row that once showed a rejected record could keep its reason after being
        // rebound to a successful one.
        helper.setGone(R.id.tv_reason, false);
        helper.setGone(R.id.tv_reasonsForFailure, false);

        switch (item.getStatus()) {

            // Rejected and failed records are the only cases that set the reason label and show
            // both reason views, with the error text set above.
            case "REJECT"://驳回
                helper.setText(R.id.tv_status, "驳回");
                helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_fill_recordcolor6_5);
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.recordColor6_1));
                helper.setText(R.id.tv_reason, "驳回原因：");
                helper.setGone(R.id.tv_reason, true);
                helper.setGone(R.id.tv_reasonsForFailure, true);
                break;

            case "WAIT_AUDIT"://待审核
                helper.setText(R.id.tv_status, "待审核");
                helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_fill_recordcolor4_5);
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.recordColor4_1));
                break;

            case "FAIL"://失败
                helper.setText(R.id.tv_status, "失败");
                helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_fill_recordcolor5_5);
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.recordColor5_1));
                helper.setText(R.id.tv_reason, "失败原因：");
                helper.setGone(R.id.tv_reason, true);
                helper.setGone(R.id.tv_reasonsForFailure, true);
                break;

            case "DEALING"://处理中
                helper.setText(R.id.tv_status, "处理中");
                helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_fill_recordcolor1_5);
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.recordColor1_1));
                break;

            case "AUDITED"://已审核
                helper.setText(R.id.tv_status, "已审核");
                helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_fill_recordcolor3_5);
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.recordColor3_1));
                break;

            case "SUCCESS"://成功
                helper.setText(R.id.tv_status, "成功");
                helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_fill_recordcolor2_5);
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.recordColor2_1));
                break;

            // An unknown status code changes nothing on the status badge, and the reason views
            // stay hidden.
            default:
                break;
        }

    }

}
