/*
 * Binds ElectronicContractActivity to its layout. The search field, refresh layout, empty-state
 * layout and list go into the target's fields, and the search icon gets a debouncing listener that
 * calls the target's onClick with the tapped view. unbind clears those fields, removes the
 * listener and then drops the target, so a second call throws.
 */
package com.lanvalor.wuche_shipper.personal_center.electronic_contract;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class ElectronicContractActivity_ViewBinding<T extends ElectronicContractActivity> implements Unbinder {
    protected T target;

    private View view_iv_search;

    public ElectronicContractActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.et_searchContent = Utils.findRequiredViewAsType(source, R.id.et_searchContent, "field 'et_searchContent'", EditText.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // mLinearLayout is filled from ll_noView, and mRecyclerView from recyclerViewId. The field
        // and id names differ, so both sides must change together.
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_noView, "field 'mLinearLayout'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewId, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        view_iv_search = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_searchContent = null;
        target.mSwipeRefreshLayout = null;
        target.mLinearLayout = null;
        target.mRecyclerView = null;

        // Removing the listener here means no later click on the icon can reach the target once
        // its fields are cleared.
        view_iv_search.setOnClickListener(null);
        view_iv_search = null;

        this.target = null;
    }
}
