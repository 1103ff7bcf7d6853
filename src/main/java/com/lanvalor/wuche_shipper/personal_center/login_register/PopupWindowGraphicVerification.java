/*
 * Shows a popup with a verification image, a code field, and cancel and confirm buttons, and
 * reports results through the click listener it inherits. Confirm sends the trimmed typed code to
 * the listener and closes the popup. Tapping the image sends the fixed string "a-a" instead, which
 * the caller treats as a request to reload the image through setIv_image. Cancel only clears the
 * field and closes. The layout comes from getViewId, and the constructor finds the child views in
 * the base class's view.
 */
package com.lanvalor.wuche_shipper.personal_center.login_register;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanvalor.wuche_shipper.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.tools.T;

/**
 * 图形验证码
 * android  弹出框
 */

public class PopupWindowGraphicVerification extends BasePopupWindow {

    /**
     * Memory and disk caching are both turned off, so loading the same image address again fetches
     * a new image instead of showing the one already cached.
     */
    private RequestOptions mOptions = new RequestOptions()
            .error(R.mipmap.default_img).fitCenter()
            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);

    private ImageView mIv_image;
    private EditText mEt_verificationCode;

    protected PopupWindowGraphicVerification(Activity context) {
        super(context);

        // Relies on the base constructor, which runs first, having already built `view` from the
        // layout returned by getViewId.
        mIv_image = view.findViewById(R.id.iv_image);
        mEt_verificationCode = view.findViewById(R.id.et_verificationCode);

        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_determine = view.findViewById(R.id.btn_determine);

        btn_cancel.setOnClickListener(this);
        btn_determine.setOnClickListener(this);
        mIv_image.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // Clearing the field before dismissing means the popup opens empty the next time
                // it is shown.
                mEt_verificationCode.setText("");

                dismiss();
                break;
            case R.id.btn_determine:      //确定
                // With no listener set, confirm skips the empty check and only clears the field
                // and closes.
                if (mClickListener != null){

                    String verificationCode = mEt_verificationCode.getText().toString().trim();

                    if(TextUtils.isEmpty(verificationCode)){
                        T.showShort(mActivity, "请填写验证码");
                        // Returning early keeps the popup open, so the user can type the code and
                        // press confirm again.
                        return;
                    }

                    mClickListener.onClickListener(verificationCode);
                }
                mEt_verificationCode.setText("");

                dismiss();
                break;
            case R.id.iv_image:
                if(mClickListener != null){
                    // "a-a" is a marker, not a code. The popup stays open so the reloaded image
                    // appears in place.
                    mClickListener.onClickListener("a-a");
                }
                break;
        }
    }

    /**
     * If loading fails, Glide shows default_img in place of the image.
     */
    public void setIv_image(String image) {
        Glide.with(mActivity).load(image).apply(mOptions).into(mIv_image);
    }

    @Override
    public int getViewId() {
        return R.layout.popup_graphic_verification;
    }
}
