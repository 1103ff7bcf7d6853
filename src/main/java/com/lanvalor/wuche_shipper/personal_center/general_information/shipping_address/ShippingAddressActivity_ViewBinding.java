/*
 * Links ShippingAddressActivity's swipe layout, list and add-address button to the activity. The
 * fields and click route are set at construction, and unbind clears them once the activity is done
 * with its views.
 */
package com.lanvalor.wuche_shipper.personal_center.general_information.shipping_address;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class ShippingAddressActivity_ViewBinding<T extends ShippingAddressActivity> implements Unbinder {
    protected T target;

    private View view_btn_addAddress;

    public ShippingAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or holds a different view type, and the
        // error names the field from the quoted text.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_addAddress, "method 'onClick'");
        view_btn_addAddress = view;
        // The add button's clicks are debounced and then handed to target.onClick, which tells
        // them apart by id.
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
        // This guards against a second unbind, since this.target is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;

        view_btn_addAddress.setOnClickListener(null);
        view_btn_addAddress = null;

        this.target = null;
    }
}
