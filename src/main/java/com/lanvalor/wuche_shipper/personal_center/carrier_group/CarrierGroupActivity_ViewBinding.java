/*
 * Connects CarrierGroupActivity to its layout. The refresh layout and the list go into the
 * target's fields, and the add button gets a debouncing listener that forwards each click to the
 * target's onClick. unbind reverses both steps, clearing the fields and detaching the listener,
 * and may run only once.
 */
package com.lanvalor.wuche_shipper.personal_center.carrier_group;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * Binds the group list and sends the add button's clicks to CarrierGroupActivity.onClick.
 */
public class CarrierGroupActivity_ViewBinding<T extends CarrierGroupActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listener, because the button itself is not a field of the
     * target.
     */
    private View btnAddView;

    public CarrierGroupActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
        btnAddView = view;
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

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;

        // Detaching the listener drops the anonymous class's hold on the target, so the button can
        // no longer call into an unbound activity.
        btnAddView.setOnClickListener(null);
        btnAddView = null;

        this.target = null;
    }
}
