/*
 * Attaches InvoiceInformationActivity's swipe layout, list, mLinearLayout and add-invoice button
 * to the activity. The constructor sets the fields and the click route, and unbind must run once
 * afterwards to null them.
 */
package com.lanvalor.wuche_shipper.personal_center.general_information.invoice_information;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class InvoiceInformationActivity_ViewBinding<T extends InvoiceInformationActivity> implements Unbinder {
    protected T target;

    private View view_btn_addInvoice;

    public InvoiceInformationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // All three fields use findRequiredViewAsType, so a missing id or a wrong view class fails
        // right here, with the quoted field name in the error.
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_addInvoice, "method 'onClick'");
        view_btn_addInvoice = view;
        // Clicks pass through the debouncing listener, which ignores rapid repeats, and then reach
        // target.onClick.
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
        // target is null only after an earlier unbind, so a second call fails loudly instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mLinearLayout = null;

        view_btn_addInvoice.setOnClickListener(null);
        view_btn_addInvoice = null;

        this.target = null;
    }
}
