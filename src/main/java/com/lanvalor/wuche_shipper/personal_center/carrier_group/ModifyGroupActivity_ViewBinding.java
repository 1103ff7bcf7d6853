/*
 * Binds ModifyGroupActivity to its layout: four required views become the target's fields. Two
 * clickable views, the add-driver button and the name row, take the same path, each forwarding its
 * click to the target's single onClick, which must tell them apart by view id. unbind clears the
 * fields, detaches both listeners and may be called only once.
 */
package com.lanvalor.wuche_shipper.personal_center.carrier_group;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * Binds the group's driver list and name, and sends the add-driver and rename clicks to
 * ModifyGroupActivity.onClick.
 */
public class ModifyGroupActivity_ViewBinding<T extends ModifyGroupActivity> implements Unbinder {
    protected T target;

    /**
     * Both clickable views are held here only so that unbind can remove their listeners.
     */
    private View btnAddDriverView;
    private View rlLayoutView;

    public ModifyGroupActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tv_teamName = Utils.findRequiredViewAsType(source, R.id.tv_teamName, "field 'tv_teamName'", TextView.class);
        // The field named mLinearLayout is bound to the default_img id, so renaming either side
        // must keep this pairing.
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'mLinearLayout'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_addDriver, "method 'onClick'");
        btnAddDriverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The same local variable is reused for the second clickable view; the first reference was
        // already saved in btnAddDriverView before it is replaced.
        view = Utils.findRequiredView(source, R.id.rl_layout, "method 'onClick'");
        rlLayoutView = view;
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

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.tv_teamName = null;
        target.mLinearLayout = null;

        btnAddDriverView.setOnClickListener(null);
        btnAddDriverView = null;
        rlLayoutView.setOnClickListener(null);
        rlLayoutView = null;

        this.target = null;
    }
}
