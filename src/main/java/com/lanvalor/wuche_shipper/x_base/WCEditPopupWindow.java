/*
 * Popup with a title, a text field and two buttons for editing one value. setShow fills in any
 * non-empty labels, and confirming hands the trimmed text to the click listener inherited from
 * BasePopupWindow.
 */
package com.lanvalor.wuche_shipper.x_base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.tools.T;

public class WCEditPopupWindow extends BasePopupWindow {
    private TextView mTitle;
    private EditText mContent;
    private Button mCancel;
    private Button mDetermine;

    public WCEditPopupWindow(Activity context) {
        super(context);
        // view comes from BasePopupWindow, so these ids must exist in the popup_wc_edit layout
        // that getViewId returns.
        mTitle = view.findViewById(R.id.tv_title);
        mContent = view.findViewById(R.id.et_content);
        mCancel = view.findViewById(R.id.btn_cancel);
        mDetermine = view.findViewById(R.id.btn_determine);
        mCancel.setOnClickListener(this);
        mDetermine.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_determine:
                String content = mContent.getText().toString().trim();
                // Empty or whitespace-only input shows a toast and leaves the popup open.
                if (TextUtils.isEmpty(content)) {
                    T.showShort(mActivity, "请填写修改内容");
                    return;
                }
                // The popup is dismissed only when a listener is set; without one, confirming
                // leaves it open.
                if (mClickListener != null) {
                    mClickListener.onClickListener(content);
                    dismiss();
                }
                break;
        }
    }

    /**
     * Null or empty arguments keep whatever text the layout or an earlier call already set.
     */
    public void setShow(String title, String content, String cancel, String determine, String hint) {
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            mContent.setText(content);
        }
        if (!TextUtils.isEmpty(hint))
            mContent.setHint(hint);
        if (!TextUtils.isEmpty(cancel)) {
            mCancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(determine)) {
            mDetermine.setText(determine);
        }
    }

    @Override
    public int getViewId() {
        return R.layout.popup_wc_edit;
    }
}
