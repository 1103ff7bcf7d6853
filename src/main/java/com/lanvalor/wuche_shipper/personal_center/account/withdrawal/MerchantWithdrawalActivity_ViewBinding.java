/*
 * Butter Knife binding that finds the amount and remark inputs and the save button. Save taps are
 * forwarded to the activity's onClick through a debouncing listener. unbind reverses all of this.
 */
package com.lanvalor.wuche_shipper.personal_center.account.withdrawal;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * Binds the amount and remark fields and routes the save button to target.onClick.
 */
public class MerchantWithdrawalActivity_ViewBinding<T extends MerchantWithdrawalActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listener; no field on target refers to this button.
     */
    private View view_btn_save;

    public MerchantWithdrawalActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        view_btn_save = view;
        // The anonymous listener captures target and holds the activity until unbind removes it.
        // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap gives a single
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind, because target is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_money = null;
        target.et_remark = null;

        // Detaching the listener drops its captured reference to target, so the button no longer
        // keeps the activity alive.
        view_btn_save.setOnClickListener(null);
        view_btn_save = null;

        this.target = null;
    }
}
