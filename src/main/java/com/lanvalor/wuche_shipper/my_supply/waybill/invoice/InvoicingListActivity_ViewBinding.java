/*
 * Connects InvoicingListActivity's eight text fields to views by id. It routes taps on btn_modify
 * and btn_requestInvoice to the activity's onClick, which tells them apart by view id. unbind()
 * reverses this once: it nulls the fields, detaches both listeners and clears the target.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.invoice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class InvoicingListActivity_ViewBinding<T extends InvoicingListActivity> implements Unbinder {
    protected T target;
    /**
     * Kept, like the next field, so unbind() can detach the click listeners from these views.
     */
    private View view2131230811;
    private View view2131230819;

    public InvoicingListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or has another
        // view type.
        target.tv_invoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoiceTitle, "field 'tv_invoiceTitle'", TextView.class);
        target.tv_taxRegistrationNumber = Utils.findRequiredViewAsType(source, R.id.tv_taxRegistrationNumber, "field 'tv_taxRegistrationNumber'", TextView.class);
        target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
        target.tv_accountNumber = Utils.findRequiredViewAsType(source, R.id.tv_accountNumber, "field 'tv_accountNumber'", TextView.class);
        target.tv_registeredAddress = Utils.findRequiredViewAsType(source, R.id.tv_registeredAddress, "field 'tv_registeredAddress'", TextView.class);
        target.tv_registeredFixedPhone = Utils.findRequiredViewAsType(source, R.id.tv_registeredFixedPhone, "field 'tv_registeredFixedPhone'", TextView.class);
        target.tv_typeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tv_typeName'", TextView.class);
        target.tv_receiverUserName = Utils.findRequiredViewAsType(source, R.id.tv_receiverUserName, "field 'tv_receiverUserName'", TextView.class);
        view2131230811 = Utils.findRequiredView(source, R.id.btn_modify, "method 'onClick'");
        // The debouncing listener drops repeated taps that arrive before it resets, so a fast
        // burst reaches onClick once.
        view2131230811.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131230819 = Utils.findRequiredView(source, R.id.btn_requestInvoice, "method 'onClick'");
        view2131230819.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind() twice throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tv_invoiceTitle = null;
        target.tv_taxRegistrationNumber = null;
        target.tv_bank = null;
        target.tv_accountNumber = null;
        target.tv_registeredAddress = null;
        target.tv_registeredFixedPhone = null;
        target.tv_typeName = null;
        target.tv_receiverUserName = null;

        view2131230811.setOnClickListener(null);
        view2131230811 = null;
        view2131230819.setOnClickListener(null);
        view2131230819 = null;
        this.target = null;
    }
}
