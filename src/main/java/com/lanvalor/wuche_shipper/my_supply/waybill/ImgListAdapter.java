package com.lanvalor.wuche_shipper.my_supply.waybill;

import android.widget.ImageView;

import com.lanvalor.wuche_shipper.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Grid of image URLs bound to item_img; each cell shows its position out of 9 and an optional
 * delete icon whose taps reach the adapter's child click listener.
 */
public class ImgListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private boolean showDelete;

    public ImgListAdapter(List<String> data) {
        super(R.layout.item_img, data);
        showDelete = false;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        Glide.with(mContext).load(item).into(iv_img);
        // A single item gets the "add image" caption; otherwise the caption is the layout position
        // over 9, e.g. the third cell reads "2 / 9".
        helper.setText(R.id.tv_imgNumber, getItemCount() == 1 ? "添加图片" : helper.getLayoutPosition() + " / 9");
        // setGone shows the view when the flag is true, so the icon shows on every cell but the
        // last unless showDelete is set, in which case it shows on all cells.
        helper.setGone(R.id.iv_delete, showDelete || getItemCount() != helper.getLayoutPosition() + 1);
        helper.addOnClickListener(R.id.iv_delete);
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }
}
