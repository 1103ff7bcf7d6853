/*
 * Binds the list, refresh layout and empty-state layout of ConsignorContractActivity into its
 * fields by id. unbind clears all three so the activity does not keep its views afterwards, and it
 * may run only once.
 */
package com.lanvalor.wuche_shipper.personal_center.consignor_contract;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class ConsignorContractActivity_ViewBinding<T extends ConsignorContractActivity> implements Unbinder {
    protected T target;

    public ConsignorContractActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each id must exist in the layout with the stated view class, or the lookup throws while
        // the binding is being built.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mLinearLayout = null;

        this.target = null;
    }
}
