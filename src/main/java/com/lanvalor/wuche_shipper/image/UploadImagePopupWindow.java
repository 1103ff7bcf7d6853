/*
 * Bottom popup with four image actions. Three of them report a numeric key to the listener
 * registered through setClickListener: 0 to modify, 1 to view larger, 2 for the template. A tap on
 * any of the four, including cancel, dismisses the popup.
 */
package com.lanvalor.wuche_shipper.image;

import android.app.Activity;
import android.view.View;

import com.lanvalor.wuche_shipper.R;
import com.xu.xbase.bases.BasePopupWindow;

/**
 * 上传图片 弹窗
 */
public class UploadImagePopupWindow extends BasePopupWindow {

    public UploadImagePopupWindow(Activity activity) {
        super(activity);

        // view is the base class's content, inflated from the layout returned by getViewId.
        View tv_modify = view.findViewById(R.id.tv_modify);
        View tv_largerImage = view.findViewById(R.id.tv_largerImage);
        View tv_templateImage = view.findViewById(R.id.tv_templateImage);
        View tv_cancel = view.findViewById(R.id.tv_cancel);

        tv_modify.setOnClickListener(this);
        tv_largerImage.setOnClickListener(this);
        tv_templateImage.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_modify:// 修改图片
                if (mClickListener != null) {
                    // The int is boxed to an Object, and the receiver compares its toString value.
                    mClickListener.onClickListener(0);
                }
                break;
            case R.id.tv_largerImage:// 查看大图
                if (mClickListener != null) {
                    mClickListener.onClickListener(1);
                }
                break;
            case R.id.tv_templateImage:// 模板图片
                if (mClickListener != null) {
                    mClickListener.onClickListener(2);
                }
                break;
        }
        // This runs after the switch, so cancel also closes the popup.
        dismiss();
    }

    @Override
    public int getViewId() {
        return R.layout.popup_upload_image;
    }
}
