package com.lanvalor.wuche_shipper.home.send_goods;

import android.app.Activity;
import android.view.View;

import com.lanvalor.wuche_shipper.R;
import com.xu.xbase.bases.BasePopupWindow;

/**
 * Bottom menu of the photo fill-in: "0" picks a photo to recognise, "1" shows the sample picture;
 * cancel only closes.
 */
public class OCRPopupWindow extends BasePopupWindow {

    public OCRPopupWindow(Activity activity) {
        super(activity);
        view.findViewById(R.id.tv_ocrPhoto).setOnClickListener(this);
        view.findViewById(R.id.tv_ocrTemplate).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mClickListener == null)
            return;
        if (v.getId() == R.id.tv_ocrPhoto)
            mClickListener.onClickListener("0");
        else if (v.getId() == R.id.tv_ocrTemplate)
            mClickListener.onClickListener("1");
    }

    @Override
    public int getViewId() {
        return R.layout.popup_ocr;
    }
}
