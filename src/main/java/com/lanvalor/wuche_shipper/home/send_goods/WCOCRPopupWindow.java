package com.lanvalor.wuche_shipper.home.send_goods;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lanvalor.wuche_shipper.R;
import com.bumptech.glide.Glide;
import com.xu.xbase.bases.BasePopupWindow;

/**
 * Shows the uploaded photo before recognition: confirm sends the String "1" to the click listener;
 * both buttons close it.
 */
public class WCOCRPopupWindow extends BasePopupWindow {
    private ImageView mImage;
    private Button mCancel;
    private Button mDetermine;

    public WCOCRPopupWindow(Activity activity) {
        super(activity);
        mImage = view.findViewById(R.id.iv_ocrImage);
        mCancel = view.findViewById(R.id.btn_cancel);
        mDetermine = view.findViewById(R.id.btn_determine);
        // Both buttons route to onClick; only the confirm id produces a callback.
        mCancel.setOnClickListener(this);
        mDetermine.setOnClickListener(this);
    }

    /**
     * Sets the picture's URL and the cancel and confirm labels; an empty label keeps the layout's.
     */
    public void setShow(String imageUrl, String cancel, String determine) {
        Glide.with(mActivity).load(imageUrl).into(mImage);
        if (!TextUtils.isEmpty(cancel))
            mCancel.setText(cancel);
        if (!TextUtils.isEmpty(determine))
            mDetermine.setText(determine);
    }

    @Override
    public void onClick(View v) {
        // Either button closes the window first, so the listener always runs with the window
        // dismissed; cancel reports nothing.
        dismiss();
        if (v.getId() == R.id.btn_determine && mClickListener != null)
            mClickListener.onClickListener("1");
    }

    @Override
    public int getViewId() {
        // This layout must contain iv_ocrImage, btn_cancel and btn_determine, or the constructor's
        // setOnClickListener calls fail on null.
        return R.layout.popup_wc_ocr;
    }
}
