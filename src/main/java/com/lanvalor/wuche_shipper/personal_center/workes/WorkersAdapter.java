/*
 * Binds each member record to an item_workers row, showing the name, the phone number and a
 * circular head image.
 */
package com.lanvalor.wuche_shipper.personal_center.workes;

import android.widget.ImageView;

import com.lanvalor.wuche_shipper.MainActivity;
import com.lanvalor.wuche_shipper.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 公司成员列表
 */
public class WorkersAdapter extends BaseQuickAdapter<WorkersBean.RecordsBean, BaseViewHolder> {

    public WorkersAdapter(List<WorkersBean.RecordsBean> datas) {
        super(R.layout.item_workers, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkersBean.RecordsBean item) {
        helper.setText(R.id.tv_name,item.getUserName());
        helper.setText(R.id.tv_phone,item.getPhone());
        Glide.with(mContext).load(item.getHeadImg()).apply(MainActivity.mCircleRequestOptions).into((ImageView)helper.getView(R.id.iv_headImg));
        // These three child views report clicks to WorkersActivity's item-child listener, which
        // tells them apart by view id.
        helper.addOnClickListener(R.id.iv_phone).addOnClickListener(R.id.tv_modify).addOnClickListener(R.id.tv_delete);
    }
}
