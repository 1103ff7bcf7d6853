/*
 * Stores the frequent order screen's swipe layout, list and empty view on the activity by id;
 * unbind nulls them and then the target. findRequiredViewAsType throws if an id is missing, so the
 * layout must contain all three.
 */
package com.lanvalor.wuche_shipper.home.send_goods.frequent_shipments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * Binds the frequent order list, its pull-to-refresh and the empty view.
 */
public class FrequentShipmentsActivity_ViewBinding<T extends FrequentShipmentsActivity> implements Unbinder {
    protected T target;


    public FrequentShipmentsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mLinearLayout = null;


        this.target = null;
    }
}
