/*
 * Binds SupplyFragment's view fields and its two click targets to views from the inflated layout,
 * using ButterKnife's binding helpers. The constructor looks up each required view by id and wires
 * tv_waybill and rl_search to the fragment's onClick. unbind undoes every binding and can run only
 * once.
 */
package com.lanvalor.wuche_shipper.my_supply;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Keeps the fragment and both clicked views so that unbind can detach their listeners.
 */
public class SupplyFragment_ViewBinding<T extends SupplyFragment> implements Unbinder {
    protected T target;
    private View view2131231685;
    private View view2131231287;

    /**
     * Each required lookup throws if source lacks the id or the view has the wrong type, naming
     * the field or method in the message.
     */
    public SupplyFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPage, "field 'mViewPager'", ViewPager.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.default_img = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'default_img'", LinearLayout.class);
        target.searchNumber = Utils.findRequiredViewAsType(source, R.id.tv_searchNumber, "field 'searchNumber'", TextView.class);
        target.rl_searchNumber = Utils.findRequiredViewAsType(source, R.id.rl_searchNumber, "field 'rl_searchNumber'", RelativeLayout.class);
        View findRequiredView = Utils.findRequiredView(source, R.id.tv_waybill, "method 'onClick'");
        this.view2131231685 = findRequiredView;
        // The debouncing listener drops a click that arrives right after another, so a quick
        // double tap reaches onClick once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(source, R.id.rl_search, "method 'onClick'");
        this.view2131231287 = findRequiredView2;
        // The search entry goes to the same onClick, which branches on the view id.
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mSlidingTabLayout = null;
        target.mViewPager = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.default_img = null;
        target.searchNumber = null;
        target.rl_searchNumber = null;
        this.view2131231685.setOnClickListener(null);
        this.view2131231685 = null;
        this.view2131231287.setOnClickListener(null);
        this.view2131231287 = null;
        this.target = null;
    }
}
