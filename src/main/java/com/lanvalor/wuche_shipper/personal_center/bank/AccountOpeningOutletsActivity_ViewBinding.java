/*
 * Butter Knife binding that fills the activity's list, refresh container, empty-state layout and
 * search input from the given view when constructed. unbind sets those fields back to null. It
 * adds no listeners, so the activity wires up refresh and search itself.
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
 * Binds the outlet search box, list, pull-to-refresh and empty view of the shared bank-name layout.
 */
public class AccountOpeningOutletsActivity_ViewBinding<T extends AccountOpeningOutletsActivity> implements Unbinder {
    protected T target;

    public AccountOpeningOutletsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws at construction if an id is absent or of another view
        // type. A layout edit therefore fails here instead of as a null field later.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'mLinearLayout'", LinearLayout.class);
        target.searchContent = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchContent'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mLinearLayout = null;
        target.searchContent = null;

        // Clearing target last is what lets the null check above catch a repeated unbind.
        this.target = null;
    }
}
