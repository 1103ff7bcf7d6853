/*
 * Butter Knife binding that fills the card list, refresh container and empty-state layout into the
 * activity. It also routes taps on the add button to the activity's onClick through a debouncing
 * listener. unbind clears the fields and detaches that listener.
 */
package com.lanvalor.wuche_shipper.personal_center.bank;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * Binds the card list, its pull-to-refresh and empty view, and routes the add button to target.onClick.
 */
public class BankCardActivity_ViewBinding<T extends BankCardActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the listener; the activity has no field for this button.
     */
    private View view_btn_addBank;

    public BankCardActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or has another type, so a broken layout fails
        // during binding.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'mLinearLayout'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_addBank, "method 'onClick'");
        view_btn_addBank = view;
        // The listener captures target, keeping the activity reachable until unbind. Debouncing
        // suppresses rapid repeat taps, so the add action is not started twice by a double tap.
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
        // Throws if unbind runs twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mLinearLayout = null;

        // Removing the listener drops its reference to target.
        view_btn_addBank.setOnClickListener(null);
        view_btn_addBank = null;

        this.target = null;
    }
}
