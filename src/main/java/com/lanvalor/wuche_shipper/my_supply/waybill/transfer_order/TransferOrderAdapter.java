/*
 * Fills each item_transfer_order row from a driver record. It loads the avatar with Glide using
 * MainActivity's shared circle request options, then sets the driver name, the average basic grade
 * as both stars and text, and the vehicle type, plate, load status and load weight.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.transfer_order;

import android.support.v7.widget.AppCompatRatingBar;
import android.widget.ImageView;

import com.lanvalor.wuche_shipper.MainActivity;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.home.send_goods.designated_driver.DriverBean;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TransferOrderAdapter extends BaseQuickAdapter<DriverBean.RecordsBean,BaseViewHolder>{
    public TransferOrderAdapter(List<DriverBean.RecordsBean> data) {
        super(R.layout.item_transfer_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DriverBean.RecordsBean item) {
        Glide.with(mContext).load(item.getDriverImg()).apply(MainActivity.mCircleRequestOptions).into((ImageView) helper.getView(R.id.iv_driverAvatar));
        helper.setText(R.id.tv_driverName,item.getName());
        AppCompatRatingBar ratingBar = helper.getView(R.id.rating_bar);
        ratingBar.setRating(item.getAvgBasicGrade());
        // Appending "" turns the numeric grade into the text that setText needs.
        helper.setText(R.id.tv_avgBasicGrade, item.getAvgBasicGrade()+"");
        // Only the classification name goes through WCBaseActivity.getStringText before the 车型：
        // prefix is added. The plate, load status and weight are set as they arrive.
        helper.setText(R.id.tv_carInfo,"车型：" + WCBaseActivity.getStringText(item.getVehicleClassificationName()));
        helper.setText(R.id.tv_carNumber,item.getVehicleLicenseNumber());
        helper.setText(R.id.tv_carState, item.getVehicleLoadStatusName());
        helper.setText(R.id.tv_load,item.getVehicleLoadWeightName());
    }
}
