/*
 * Shows a popup with an application reason and a box for a handling description, and reports
 * whether the user accepts or refuses. The owner fills the reason with setShow and registers a
 * CancelConfirmListener. onClick checks the description and passes it to agreeListener or
 * refuseListener before dismissing.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.tools.T;

public class PopupWindowCancelConfirm extends BasePopupWindow {
    private CancelConfirmListener mCancelConfirmListener;
    private TextView mReasonForApplication;
    private EditText mProcessDescription;

    /**
     * Both action buttons send their clicks to this object's onClick; view is the root view
     * supplied by BasePopupWindow.
     */
    protected PopupWindowCancelConfirm(Activity activity) {
        super(activity);
        mReasonForApplication = view.findViewById(R.id.tv_reasonForApplication);
        mProcessDescription = view.findViewById(R.id.et_processDescription);
        view.findViewById(R.id.btn_agree).setOnClickListener(this);
        view.findViewById(R.id.btn_refuse).setOnClickListener(this);
    }

    @Override
    public int getViewId() {
        return R.layout.popup_cancel_confirm;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_agree:
                // The description is checked only when a listener is set; with no listener the
                // popup just closes. An empty or whitespace-only description shows a toast and
                // returns early, so the popup stays open for correction.
                if (mCancelConfirmListener != null) {
                    String processDescription = mProcessDescription.getText().toString().trim();
                    if (TextUtils.isEmpty(processDescription)) {
                        T.showShort(mActivity, "请填写处理描述");
                        return;
                    }
                    mCancelConfirmListener.agreeListener(processDescription);
                }
                dismiss();
                break;
            // Uses the same check as agree, so refusing also needs a non-empty trimmed
            // description.
            case R.id.btn_refuse:
                if (mCancelConfirmListener != null) {
                    String processDescription = mProcessDescription.getText().toString().trim();
                    if (TextUtils.isEmpty(processDescription)) {
                        T.showShort(mActivity, "请填写处理描述");
                        return;
                    }
                    mCancelConfirmListener.refuseListener(processDescription);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Only updates the reason label; it does not display the popup.
     */
    public void setShow(String reason) {
        mReasonForApplication.setText(reason);
    }


    public void setCancelConfirmListener(CancelConfirmListener cancelConfirmListener) {
        mCancelConfirmListener = cancelConfirmListener;
    }

    public interface CancelConfirmListener {
        void agreeListener(String processDescription);

        void refuseListener(String processDescription);
    }

}
