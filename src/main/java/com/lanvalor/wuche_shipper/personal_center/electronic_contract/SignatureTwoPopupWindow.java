package com.lanvalor.wuche_shipper.personal_center.electronic_contract;

import android.app.Activity;
import android.view.View;

import com.lanvalor.wuche_shipper.R;
import com.xu.xbase.bases.BasePopupWindow;

/**
 * Asks the user to confirm signing a contract without an SMS code: confirm sends "1", both
 * buttons close it.
 */
public class SignatureTwoPopupWindow extends BasePopupWindow {

    protected SignatureTwoPopupWindow(Activity activity) {
        super(activity);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_determine).setOnClickListener(this);
    }

    @Override
    public int getViewId() {
        return R.layout.popup_signature_two;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before anything else, so both buttons close the popup even when no listener is
        // set. Only confirm reaches mClickListener, and only when a listener is set.
        dismiss();
        if (v.getId() == R.id.btn_determine && mClickListener != null)
            mClickListener.onClickListener("1");
    }
}
