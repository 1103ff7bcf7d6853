/*
 * Belongs to TransferOutActivity for as long as its views exist. The constructor fills tv_money
 * and et_outMoney and routes the confirm button; unbind clears them and throws if it runs twice.
 */
package com.lanvalor.wuche_shipper.personal_center.guaranteed_amount;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * Binds the available amount and the amount field, and routes the confirm button to target.onClick.
 */
public class TransferOutActivity_ViewBinding<T extends TransferOutActivity> implements Unbinder {
    protected T target;

    private View view_btn_confirm;

    public TransferOutActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Both lookups fail at once with an exception naming the field if the layout lacks the id
        // or the type differs.
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.et_outMoney = Utils.findRequiredViewAsType(source, R.id.et_outMoney, "field 'et_outMoney'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        view_btn_confirm = view;
        // Debouncing drops quick repeat taps, so a burst of taps does not all reach onClick.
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
        // A null target means the bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_money = null;
        target.et_outMoney = null;

        view_btn_confirm.setOnClickListener(null);
        view_btn_confirm = null;

        this.target = null;
    }
}
