/*
 * Binds each bid record to an item_quote row showing the driver's name, phone, rating, history
 * count, plate, price, weight, arrival time and avatar. The isDeal flag chooses between the select
 * button and the tv_text label. The select button's clicks are routed to the item-child listener
 * that QuoteActivity installs.
 */
package com.lanvalor.wuche_shipper.my_supply.quote;

import android.widget.ImageView;

import com.lanvalor.wuche_shipper.MainActivity;
import com.lanvalor.wuche_shipper.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuoteAdapter extends BaseQuickAdapter<QuoteBean.RecordsBean, BaseViewHolder> {

    public QuoteAdapter(List<QuoteBean.RecordsBean> data) {
        super(R.layout.item_quote, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuoteBean.RecordsBean item) {
        helper.setText(R.id.tv_driverName, item.getDriverName());
        helper.setText(R.id.tv_driverPhone, item.getDriverPhone());
        helper.setRating(R.id.rating_bar, item.getDriverAverage());
        helper.setText(R.id.tv_driverHistoryCount, "历史订单:" + item.getHistoryCount());
        helper.setText(R.id.tv_carNumber, item.getVehicleLicenseNumber());
        helper.setText(R.id.tv_bidPrice, item.getBidPrice());
        // stripTrailingZeros then toPlainString removes spare zeros. For example, 2.50 shows as
        // "2.5" and 10.00 shows as "10", not "1E+1".
        helper.setText(R.id.tv_loadWeight, item.getBidWeight().stripTrailingZeros().toPlainString());
        // rl_layout (the car count) is shown only for driverType 1, a fleet; any other value is
        // shown as an individual.
        helper.setGone(R.id.rl_layout, item.getDriverType() == 1);
        helper.setText(R.id.tv_carCount, item.getBidCount());
        helper.setText(R.id.tv_driverType, item.getDriverType() == 1 ? "车队" : "个人");
        helper.setText(R.id.tv_time, item.getArrivalTime());
        // isDeal 0 shows only the select button, and any other value shows only tv_text.
        helper.setGone(R.id.tv_text, item.getIsDeal() != 0);
        helper.setGone(R.id.tv_select, item.getIsDeal() == 0);
        // The avatar uses the circular request options shared from MainActivity.
        Glide.with(mContext).load(item.getHeadImg()).apply(MainActivity.mCircleRequestOptions).into((ImageView) helper.getView(R.id.iv_driverAvatar));
        // This makes taps on tv_select reach the adapter's OnItemChildClickListener, not the row
        // click.
        helper.addOnClickListener(R.id.tv_select);
    }
}
