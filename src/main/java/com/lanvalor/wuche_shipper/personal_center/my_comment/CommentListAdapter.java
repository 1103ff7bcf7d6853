/*
 * Binds each comment record to a list row. It loads the driver's head image with the shared circle
 * options and sets the name, rating, order info and comment text. Each row's nested grid also gets
 * its own picture adapter.
 */
package com.lanvalor.wuche_shipper.personal_center.my_comment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lanvalor.wuche_shipper.MainActivity;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.image.ShowPictureAdapter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xu.xbase.tools.NumberUtils;

import java.util.List;

public class CommentListAdapter extends BaseQuickAdapter<CommentListBean.RecordsBean, BaseViewHolder> {
    public CommentListAdapter(List<CommentListBean.RecordsBean> data) {
        super(R.layout.item_comment_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListBean.RecordsBean item) {
        Glide.with(mContext).load(item.getDriverHeadImg()).apply(MainActivity.mCircleRequestOptions)
                .into((ImageView) helper.getView(R.id.iv_headImg));
        helper.setText(R.id.tv_driverName, item.getDriverName());
        // Type 0 rows use the numeric avgBasicGrade. Other rows parse the avgShipBasicGrade
        // string, reading null or empty as "0", so "" rates 0 and "4.5" rates 4.5 before
        // getDecimal is applied. A non-numeric string makes parseFloat throw
        // NumberFormatException.
        Float grade = item.getCommentType() == 0 ? NumberUtils.getDecimal(item.getAvgBasicGrade()) :
                NumberUtils.getDecimal(Float.parseFloat(TextUtils.isEmpty(item.getAvgShipBasicGrade()) ? "0" : item.getAvgShipBasicGrade()));
        helper.setRating(R.id.rating_bar, grade);
        helper.setText(R.id.tv_avgBasicGrade, grade + "");
        helper.setText(R.id.tv_info, "订单号:" + item.getOrderDetailNumber() + " " + item.getGmtCreated());
        helper.setText(R.id.tv_commentContent, item.getCommentContent());
        // A fresh three-column layout manager and picture adapter are made on every bind, so a
        // recycled row never keeps the previous record's images.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(manager);
        ShowPictureAdapter showPictureAdapter = new ShowPictureAdapter(item.getImageUrlList());
        recyclerView.setAdapter(showPictureAdapter);
    }
}
