/*
 * Shows each string in the list as an image: every row loads its string as a Glide source into
 * iv_img, using the shared request options from BasesActivity.
 */
package com.lanvalor.wuche_shipper.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvalor.wuche_shipper.R;
import com.xu.xbase.bases.BasesActivity;

import java.util.List;

/**
 * 功能：只看图片的列表，点击由调用方处理
 */
public class ShowPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShowPictureAdapter(List<String> data) {
        super(R.layout.item_show_picture, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        // Glide replaces any earlier request on a recycled view.
        Glide.with(mContext).load(item).apply(BasesActivity.mOptions).into(iv_img);
    }
}
