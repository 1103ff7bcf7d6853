/*
 * Connects InsurancePolicyActivity to its layout. The constructor fills four view fields and sets
 * two click listeners, and unbind clears all of them so the activity no longer holds the views;
 * calling unbind a second time throws.
 */
package com.lanvalor.wuche_shipper.personal_center.insurance_policy;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * Binds the policy list and sends the search icon's and the empty-state reload's clicks to
 * InsurancePolicyActivity.onClick.
 */
public class InsurancePolicyActivity_ViewBinding<T extends InsurancePolicyActivity> implements Unbinder {
    protected T target;

    private View ivRightImageView;
    private View ivRefreshView;

    public InsurancePolicyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Layout ids differ from the field names here: swipe_layout, recyclerView and default_img
        // fill mSwipeRefreshLayout, mRecyclerView and mLinearLayout.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'mLinearLayout'", LinearLayout.class);
        View view;
        // iv_right_image is both a field and a click source, so it is found once as a plain View,
        // cast for the field, and kept so its listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.iv_right_image, "field 'iv_right_image' and method 'onClick'");
        target.iv_right_image = Utils.castView(view, R.id.iv_right_image, "field 'iv_right_image'", ImageView.class);
        ivRightImageView = view;
        // Both listeners lead to the same target.onClick, which must tell the two views apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // iv_refresh has no field; only its reference for removing the listener is kept.
        view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onClick'");
        ivRefreshView = view;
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
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_right_image = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mLinearLayout = null;

        ivRightImageView.setOnClickListener(null);
        ivRightImageView = null;
        ivRefreshView.setOnClickListener(null);
        ivRefreshView = null;

        this.target = null;
    }
}
