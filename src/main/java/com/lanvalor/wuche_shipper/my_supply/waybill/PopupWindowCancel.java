/*
 * Collects a cancel reason in a popup. The confirm button trims the text, rejects it when empty,
 * hands it to the listener and closes; the cancel button only closes. Each dismiss() call hides
 * the keyboard and wipes the field.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanvalor.wuche_shipper.R;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.tools.KeyBoardUtils;
import com.xu.xbase.tools.T;

/**
 * The shipper asks to cancel a waybill: the entered reason goes to the click listener.
 */
public class PopupWindowCancel extends BasePopupWindow {
    private EditText mReason;

    protected PopupWindowCancel(Activity activity) {
        super(activity);
        mReason = view.findViewById(R.id.et_cancelReason);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_determine).setOnClickListener(this);
    }

    @Override
    public int getViewId() {
        return R.layout.popup_cancel;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_determine:
                // Trimming makes a reason of only spaces count as empty, so the popup stays open
                // and shows a toast.
                String reason = mReason.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    T.showShort(mActivity, "请填写取消原因");
                    return;
                }
                if (mClickListener != null)
                    mClickListener.onClickListener(reason);
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // The field is cleared after closing, so a reopened popup starts blank whichever button
        // closed it.
        KeyBoardUtils.hideSoftInput(mReason, mActivity);
        super.dismiss();
        mReason.setText("");
    }
}
