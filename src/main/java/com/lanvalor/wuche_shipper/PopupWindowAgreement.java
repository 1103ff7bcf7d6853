/*
 * Shows an agreement popup and turns taps on its two text views and two buttons into the codes 0
 * to 3, which it passes to the inherited click listener. The constructor reads the inherited view
 * field, so that field must hold a layout with all four ids once super(context) returns.
 */
package com.lanvalor.wuche_shipper;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.xu.xbase.bases.BasePopupWindow;

public class PopupWindowAgreement extends BasePopupWindow {

    protected PopupWindowAgreement(Activity context) {
        super(context);

        // Neither outside-touchable nor focusable, so a tap outside the popup does not dismiss it.
        setOutsideTouchable(false);
        setFocusable(false);

        TextView tv_text1 = view.findViewById(R.id.tv_text1);
        TextView tv_text2 = view.findViewById(R.id.tv_text2);

        Button btn_determine = view.findViewById(R.id.btn_determine);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);

        tv_text1.setOnClickListener(this);
        tv_text2.setOnClickListener(this);
        btn_determine.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

    }

    @Override
    public int getViewId() {
        return R.layout.popup_agreement;
    }

    @Override
    public void onClick(View view) {
        // Mapping: tv_text1 gives 0, tv_text2 gives 1, btn_determine gives 2 and btn_cancel gives
        // 3. No listener means taps are ignored, and no branch dismisses the popup, which leaves
        // that to the listener.
        switch (view.getId()) {
            case R.id.tv_text1:
                if (mClickListener != null) {
                    mClickListener.onClickListener(0);
                }
                break;
            case R.id.tv_text2:
                if (mClickListener != null) {
                    mClickListener.onClickListener(1);
                }
                break;
            case R.id.btn_determine:
                if (mClickListener != null) {
                    mClickListener.onClickListener(2);
                }
                break;
            case R.id.btn_cancel:
                if (mClickListener != null) {
                    mClickListener.onClickListener(3);
                }
                break;
        }
    }
}
