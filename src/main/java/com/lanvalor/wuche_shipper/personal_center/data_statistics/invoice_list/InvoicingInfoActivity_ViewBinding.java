/*
 * Binds InvoicingInfoActivity to its layout. The constructor copies one list and four text views
 * into the target's fields, and unbind sets each back to null before dropping the target, throwing
 * if called twice. No listeners are attached.
 */
package com.lanvalor.wuche_shipper.personal_center.data_statistics.invoice_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * Binds the invoice header texts and the list of the invoice's waybills.
 */
public class InvoicingInfoActivity_ViewBinding<T extends InvoicingInfoActivity> implements Unbinder {
    protected T target;

    public InvoicingInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Unlike the sibling bindings, the target field here is named recyclerView, and any rename
        // must match the activity's field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Four text views follow. A missing id or a wrong class makes construction throw before
        // the activity can use them.
        target.tv_taxRegistrationNumber = Utils.findRequiredViewAsType(source, R.id.tv_taxRegistrationNumber, "field 'tv_taxRegistrationNumber'", TextView.class);
        target.tv_invoiceAmount = Utils.findRequiredViewAsType(source, R.id.tv_invoiceAmount, "field 'tv_invoiceAmount'", TextView.class);
        target.tv_invoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoiceTitle, "field 'tv_invoiceTitle'", TextView.class);
        target.tv_freightAmount = Utils.findRequiredViewAsType(source, R.id.tv_freightAmount, "field 'tv_freightAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.tv_taxRegistrationNumber = null;
        target.tv_invoiceAmount = null;
        target.tv_invoiceTitle = null;
        target.tv_freightAmount = null;

        this.target = null;
    }
}
