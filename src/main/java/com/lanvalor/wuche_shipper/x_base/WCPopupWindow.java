package com.lanvalor.wuche_shipper.x_base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.xu.xbase.bases.BasePopupWindow;

/**
 * Popup asking the user to confirm: confirm sends the String "1" to the click listener; both
 * buttons close it.
 */
public class WCPopupWindow extends BasePopupWindow {
    private TextView mTitle;
    private TextView mContent;
    private Button mCancel;
    private Button mDetermine;

    public WCPopupWindow(Activity context) {
        super(context);
        // The superclass constructor has already inflated view, so the buttons can be looked up
        // right after super().
        mTitle = view.findViewById(R.id.tv_title);
        mContent = view.findViewById(R.id.tv_content);
        mCancel = view.findViewById(R.id.btn_cancel);
        mDetermine = view.findViewById(R.id.btn_determine);
        mCancel.setOnClickListener(this);
        mDetermine.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The popup dismisses before notifying, so a listener that opens another popup or screen
        // finds this one closed.
        dismiss();
        // Cancel, a tap outside and the back key never reach the listener, so a caller only ever
        // learns of a confirm.
        if (v.getId() == R.id.btn_determine && mClickListener != null)
            mClickListener.onClickListener("1");
    }

    /**
     * Sets title, content, cancel label and confirm label; an empty argument keeps the layout's
     * default.
     */
    public void setShow(String title, String content, String cancel, String determine) {
        // TextUtils.isEmpty also treats null as empty, so passing null likewise keeps the layout's
        // text.
        if (!TextUtils.isEmpty(title))
            mTitle.setText(title);
        if (!TextUtils.isEmpty(content))
            mContent.setText(content);
        if (!TextUtils.isEmpty(cancel))
            mCancel.setText(cancel);
        if (!TextUtils.isEmpty(determine))
            mDetermine.setText(determine);
    }

    @Override
    public int getViewId() {
        return R.layout.popup_wc;
    }
}
