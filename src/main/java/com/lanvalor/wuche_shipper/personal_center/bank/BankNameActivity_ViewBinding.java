/*
 * Wires BankNameActivity to its inflated layout: the constructor looks up four required views by
 * id and stores them in the target's fields, and unbind clears them again. Build the binding once
 * the layout is inflated, and unbind it at most once, because a second call throws.
 */
package com.lanvalor.wuche_shipper.personal_center.bank;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * Binds the bank search box, list, pull-to-refresh and empty view of the shared bank-name layout.
 */
public class BankNameActivity_ViewBinding<T extends BankNameActivity> implements Unbinder {
    protected T target;

    public BankNameActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // class. The quoted text names the field in that error.
        target.searchContent = Utils.findRequiredViewAsType(source, R.id.et_searchLocation, "field 'searchContent'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.searchContent = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mLinearLayout = null;

        this.target = null;
    }
}
