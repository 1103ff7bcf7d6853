/*
 * Binds each grid row's URL into its image view with Glide, labels the row by position and decides
 * whether its delete icon shows. LoadingActivity owns the list and sets showDelete when the grid
 * is full.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.loading;

import android.text.TextUtils;
import android.widget.ImageView;

import com.lanvalor.wuche_shipper.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UploadImgListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Affects only row 8, the ninth photo, which has no add cell after it when the grid is full.
     */
    private boolean showDelete = false;
    private int type;

    public UploadImgListAdapter(List<String> data, int type) {
        super(R.layout.item_img, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        Glide.with(mContext)
                .load(item)
                .into(iv_img);
        int layoutPosition = helper.getLayoutPosition();
        // Row 0 is the group photo and row 1 is the handover or receipt sheet, chosen by type. An
        // empty last row is the add cell, and any other row shows n / 9.
        helper.setText(R.id.tv_imgNumber, layoutPosition == 0 ? "人车货合照" :
                layoutPosition == 1 ? type == 0 ? "装货交接单" : "卸货签收单" :
                        layoutPosition == getItemCount() - 1 && TextUtils.isEmpty(item) ? "添加图片" :
                                layoutPosition + " / 9");
        // setGone takes visibility, so true shows the icon. Delete shows on middle rows, on rows 0
        // and 1 only when they are filled, and on row 8 only when showDelete is set; the later
        // calls override this one.
        helper.setGone(R.id.iv_delete, layoutPosition > 1 && layoutPosition != (getItemCount() - 1));
        if (layoutPosition == 0 || layoutPosition == 1) {
            helper.setGone(R.id.iv_delete, !TextUtils.isEmpty(item));
        }
        if (layoutPosition == 8) {
            helper.setGone(R.id.iv_delete, showDelete);
        }
        // Registers the icon so that the activity's child-click handler receives delete taps.
        helper.addOnClickListener(R.id.iv_delete);
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }
}
