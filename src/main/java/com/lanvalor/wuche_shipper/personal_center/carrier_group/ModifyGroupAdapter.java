/*
 * Binds one driver record to a row: the avatar is loaded with Glide using MainActivity's circle
 * options, followed by name, rating, grade, vehicle type, load status, load weight and plate
 * number. The delete icon is registered as a child-click target so the activity's listener can
 * confirm and delete that driver.
 */
package com.lanvalor.wuche_shipper.personal_center.carrier_group;

import android.text.TextUtils;
import android.widget.ImageView;

import com.lanvalor.wuche_shipper.MainActivity;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ModifyGroupAdapter extends BaseQuickAdapter<ModifyGroupBean.RecordsBean, BaseViewHolder> {
    public ModifyGroupAdapter(List<ModifyGroupBean.RecordsBean> data) {
        super(R.layout.item_modify_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModifyGroupBean.RecordsBean item) {
        helper.addOnClickListener(R.id.iv_delete);
        //头像
        Glide.with(mContext).load(item.getHeadImg()).apply(MainActivity.mCircleRequestOptions)
                .into((ImageView) helper.getView(R.id.iv_headImg));
        //司机姓名
        helper.setText(R.id.tv_driverName, item.getDriverName());
        //星星
        helper.setRating(R.id.rating_bar, TextUtils.isEmpty(item.getAvgBasicGrade()) ? 0 : Float.parseFloat(item.getAvgBasicGrade()));
        //分数
        helper.setText(R.id.tv_avgBasicGrade, item.getAvgBasicGrade());
        //车型
        helper.setText(R.id.tv_carInfo, "车型：" + WCBaseActivity.getStringText(item.getClassificationCodeName()));
        //车辆状态
        helper.setText(R.id.tv_carState, item.getLoadStatusName());
        // Load status 0 is drawn in black and any other value in red.
        helper.setTextColor(R.id.tv_carState, mContext.getResources().getColor(item.getLoadStatus() == 0 ? R.color.x_black : R.color.x_red));
        //装载量
        helper.setText(R.id.tv_load, WCBaseActivity.getNumber(item.getLoadWeight()) + "kg");
        //车牌号
        helper.setText(R.id.tv_carNumber, WCBaseActivity.getStringText(item.getLicenseNumber()));
    }
}
