/*
 * Binds one waybill record per list row: it fills in the driver, vehicle, load and price text,
 * shows a label for each known status, and decides which action buttons each row shows. Visibility
 * is computed on every bind from the record's status code (1 to 5), its confirmation, comment and
 * payment flags, and the feature switches held in UrlContent. All action views are registered as
 * child click targets, so taps reach whatever item-child click listener the hosting screen sets on
 * this adapter.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill;

import android.text.TextUtils;
import android.widget.ImageView;

import com.lanvalor.wuche_shipper.MainActivity;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class WaybillListAdapter extends BaseQuickAdapter<WaybillListBean.RecordsBean, BaseViewHolder> {

    public WaybillListAdapter(List<WaybillListBean.RecordsBean> data) {
        super(R.layout.item_waybill_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaybillListBean.RecordsBean item) {
        // Each of these ids is registered on every bind, whether or not the view ends up visible.
        // A view hidden by setGone below simply cannot be tapped. Handlers tell the actions apart
        // by view id, not by row state.
        helper.addOnClickListener(R.id.ll_loading)//装货
                .addOnClickListener(R.id.ll_loadConfirm)//确认装货
                .addOnClickListener(R.id.ll_cancel)//取消订单
                .addOnClickListener(R.id.ll_cancelConfirm)//确认取消
                .addOnClickListener(R.id.ll_unload)//卸货
                .addOnClickListener(R.id.ll_unloadConfirm)//确认卸货
                .addOnClickListener(R.id.ll_reload)//再次装货
                .addOnClickListener(R.id.ll_reUnload)//再次卸货
                .addOnClickListener(R.id.ll_accounting)//核算
                .addOnClickListener(R.id.ll_invoicing)//开票
                .addOnClickListener(R.id.ll_applyForPayment)//申请付款
                .addOnClickListener(R.id.ll_evaluation)//评价
                .addOnClickListener(R.id.ll_viewReviews)//查看评价
                .addOnClickListener(R.id.ll_complaint)//投诉
                .addOnClickListener(R.id.ll_complaintRecord)//投诉记录
                .addOnClickListener(R.id.ll_transferOrder)//转单
                .addOnClickListener(R.id.iv_phone)
                .addOnClickListener(R.id.ll_payInAdvance)//预付运费
                .addOnClickListener(R.id.ll_reject)//驳回
        ;

        // Only status codes 1 to 5 get a label; any other value leaves tv_status as it was.
        if (item.getStatus() == 1) {
            helper.setText(R.id.tv_status, "已接单");
        } else if (item.getStatus() == 2) {
            helper.setText(R.id.tv_status, "已装货");
        } else if (item.getStatus() == 3) {
            helper.setText(R.id.tv_status, "已卸货");
        } else if (item.getStatus() == 4) {
            helper.setText(R.id.tv_status, "已核算");
        } else if (item.getStatus() == 5) {
            helper.setText(R.id.tv_status, "已完成");
        }

        Glide.with(mContext).load(item.getDriverHeadImg()).apply(MainActivity.mCircleRequestOptions).into((ImageView) helper.getView(R.id.iv_headImg));
        helper.setText(R.id.tv_orderNumber, item.getOrderCode());

        helper.setText(R.id.tv_driverName, item.getDriverName());

        // An empty or null average gives 0, so the rating bar and score read 0. A non-numeric
        // string makes Float.parseFloat throw NumberFormatException.
        float average = 0;
        if (TextUtils.isEmpty(item.getDriverAverage())) {
            average = 0;
        } else {
            average = Float.parseFloat(item.getDriverAverage());
        }

        helper.setRating(R.id.rating_bar, average);
        helper.setText(R.id.tv_driverScore, "" + average);
        helper.setText(R.id.tv_driverHistoryCount, String.format("%s%s", WCBaseActivity.getInt(item.getDriverHistoryCount()), "单"));
        helper.setText(R.id.tv_carNumber, item.getVehicleLicense());
        // compareTo ignores scale, so 0.000 counts as zero and is printed as "0". Other values
        // have trailing zeros stripped and are printed in plain notation: 12.500 becomes "12.5",
        // and 100.00 strips to 1E+2 but prints as "100".
        boolean loadQuantityIsZero = item.getLoadQuantity().compareTo(BigDecimal.ZERO) == 0;
        helper.setText(R.id.tv_loadWeight, String.format("%s%s", loadQuantityIsZero ? "0" : item.getLoadQuantity().stripTrailingZeros().toPlainString(), item.getCoalUnitName()));

        helper.setText(R.id.tv_price, item.getTaxPrice() + item.getIsTrunkName());

        //取消订单
        helper.setGone(R.id.ll_cancel, item.getStatus() == 1 && item.getIsCancel() == 0);
        //取消待确认
        helper.setGone(R.id.ll_cancelConfirm, item.getStatus() == 1 && item.getIsCancel() == 1 && item.getCancelType() == 0);
        //确认装货
        helper.setGone(R.id.ll_loadConfirm, item.getStatus() == 2 && item.getIsLoadingConfirm() == 0);
        //确认卸货
        helper.setGone(R.id.ll_unloadConfirm, item.getStatus() == 3 && item.getIsUnloadingConfirm() == 0);
        // setGone shows the view when the condition is true and sets it GONE otherwise. A second
        // loading upload is offered at status 2 or 3, and a second unloading upload only at status
        // 3. Both also need the SECOND_UPLOAD_DETAIL switch to be "1".
        helper.setGone(R.id.ll_reload, (item.getStatus() == 2 || item.getStatus() == 3) && UrlContent.SECOND_UPLOAD_DETAIL.equals("1"));
        helper.setGone(R.id.ll_reUnload, item.getStatus() == 3 && UrlContent.SECOND_UPLOAD_DETAIL.equals("1"));
        // Accounting appears only after unloading is confirmed at status 3, and only when both the
        // INDEPENDENT_CHECKOUT and ACCOUNTING switches are "1".
        helper.setGone(R.id.ll_accounting, item.getStatus() == 3 && item.getIsUnloadingConfirm() == 1 && UrlContent.INDEPENDENT_CHECKOUT.equals("1") && UrlContent.ACCOUNTING.equals("1"));
        helper.setGone(R.id.ll_invoicing, item.getStatus() == 5 && item.getInvoiceStatus() == 0);
        // Payment can be requested at status 4 when applyStatus is 0 or 2. Status 1 hides it, as
        // does the APPLY_FOR_MONEY switch being off.
        helper.setGone(R.id.ll_applyForPayment, item.getStatus() == 4 && (item.getApplyStatus() == 0 || item.getApplyStatus() == 2) && UrlContent.APPLY_FOR_MONEY.equals("1"));
        // Reject shares status 4 with payment but needs the settle flag to be "1". It is hidden
        // only while applyStatus is 1.
        helper.setGone(R.id.ll_reject, item.getStatus() == 4 && WCBaseActivity.getStringText(item.getIsSettle()).equals("1") && item.getApplyStatus() != 1);
        // Evaluation and viewing reviews are mutually exclusive. For status 3 to 5, exactly one of
        // the two shows, depending on whether the shipment comment flag is 0 or 1.
        helper.setGone(R.id.ll_evaluation, (item.getStatus() == 3 || item.getStatus() == 4 || item.getStatus() == 5) && item.getIsShipmentComment() == 0);
        helper.setGone(R.id.ll_viewReviews, (item.getStatus() == 3 || item.getStatus() == 4 || item.getStatus() == 5) && item.getIsShipmentComment() == 1);
        // Complaints can be filed for statuses 1 to 4, while the complaint record stays visible
        // through status 5.
        helper.setGone(R.id.ll_complaint, item.getStatus() == 1 || item.getStatus() == 2 || item.getStatus() == 3 || item.getStatus() == 4);
        helper.setGone(R.id.ll_complaintRecord, item.getStatus() == 1 || item.getStatus() == 2 || item.getStatus() == 3 || item.getStatus() == 4 || item.getStatus() == 5);
        // Advance freight payment needs loading confirmed and unloading not yet confirmed at
        // status 2 or 3. The order must also not be monthly: isMonthlyOrder must be "0", and a
        // null value there throws.
        helper.setGone(R.id.ll_payInAdvance, (item.getStatus() == 2 || item.getStatus() == 3) && item.getIsLoadingConfirm() == 1 && item.getIsMonthlyOrder().equals("0") && item.getIsUnloadingConfirm() == 0);

    }
}
