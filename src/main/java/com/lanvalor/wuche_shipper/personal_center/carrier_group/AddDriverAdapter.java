/*
 * Binds driver records into list rows, showing the avatar, name, rating, vehicle and load details.
 * Each driver whose code appears in the comma-joined selection string from setSelect is shown with
 * a tick. Taps on the tick icon go to the activity's child-click listener, which changes the
 * selection.
 */
package com.lanvalor.wuche_shipper.personal_center.carrier_group;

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

public class AddDriverAdapter extends BaseQuickAdapter<DriverBean.RecordsBean, BaseViewHolder> {

    /**
     * Comma-joined selected codes, possibly with empty entries; it is read at bind time, so a
     * change shows only after the rows are redrawn.
     */
    private String select;

    public AddDriverAdapter(List<DriverBean.RecordsBean> data) {
        super(R.layout.item_add_driver, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DriverBean.RecordsBean item) {
        helper.addOnClickListener(R.id.iv_select);

        // The code is matched as a whole entry of the comma-joined code list.
        if (("," + select + ",").contains("," + item.getPartyCode() + ",")) {
            // For example, select ",A,,B" becomes ",,A,,B,", which contains ",B," but not ",A1,".
            // A match only sets "1" and rows are never cleared here, so deselecting must reset the
            // bean.
            item.setSelect("1");
        }

        // choice2 marks selected rows and choice1 the rest.
        helper.setImageResource(R.id.iv_select, item.getSelect().equals("1") ? R.mipmap.choice2 : R.mipmap.choice1);

        Glide.with(mContext)
                .load(item.getDriverImg())
                .apply(MainActivity.mCircleRequestOptions)
                .into((ImageView) helper.getView(R.id.iv_driverAvatar));

        helper.setText(R.id.tv_driverName, item.getName());

        AppCompatRatingBar ratingBar = helper.getView(R.id.rating_bar);
        ratingBar.setRating(item.getAvgBasicGrade());
        helper.setText(R.id.tv_avgBasicGrade, item.getAvgBasicGrade() + "");

        helper.setText(R.id.tv_carInfo, "车型：" + WCBaseActivity.getStringText(item.getVehicleClassificationName()));
        helper.setText(R.id.tv_carNumber, item.getVehicleLicenseNumber());
        helper.setText(R.id.tv_carState, item.getVehicleLoadStatusName());
        // Load status 0 is shown in black and any other value in red.
        helper.setTextColor(R.id.tv_carState, mContext.getResources().getColor(item.getVehicleLoadStatus() == 0 ? R.color.x_black : R.color.x_red));
        helper.setText(R.id.tv_load, item.getVehicleLoadWeightName());
    }

    public void setSelect(String select) {
        this.select = select;
    }
}
