/*
 * Stores the designated-driver screen's views on the activity's fields and sends clicks from its
 * clickable views to the activity's onClick. The constructor looks up each view in source by id.
 * unbind clears the same fields and listeners, so it must follow construction and can run only
 * once.
 */
package com.lanvalor.wuche_shipper.home.send_goods.designated_driver;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * Binds the driver and fleet lists and sends clicks on the tabs, search and determine to target.onClick.
 */
public class DesignatedDriverActivity_ViewBinding<T extends DesignatedDriverActivity> implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, which marks the binding as
     * cleared.
     */
    protected T target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the activity's
     * fields are nulled.
     */
    private View tvDriverTabView;
    private View tvTeamTabView;
    private View btnDetermineView;
    private View ivSearchView;

    public DesignatedDriverActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and the quoted text names the
        // field and method in that message.
        view = Utils.findRequiredView(source, R.id.tv_driverTab, "field 'tv_driverTab' and method 'onClick'");
        target.tv_driverTab = Utils.castView(view, R.id.tv_driverTab, "field 'tv_driverTab'", TextView.class);
        tvDriverTabView = view;
        // The debouncing listener drops a second click that arrives before the first is handled,
        // so a double tap does not run onClick twice. Every click here reaches target.onClick,
        // which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_teamTab, "field 'tv_teamTab' and method 'onClick'");
        target.tv_teamTab = Utils.castView(view, R.id.tv_teamTab, "field 'tv_teamTab'", TextView.class);
        tvTeamTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that need no click handling are looked up and cast in one step.
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        // The empty view has the id default_img but is stored in mLinearLayout.
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'mLinearLayout'", LinearLayout.class);
        target.et_searchContent = Utils.findRequiredViewAsType(source, R.id.et_searchContent, "field 'et_searchContent'", EditText.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTeamRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_team, "field 'mTeamRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_determine, "field 'btn_determine' and method 'onClick'");
        target.btn_determine = Utils.castView(view, R.id.btn_determine, "field 'btn_determine'", Button.class);
        btnDetermineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The search icon only gets a listener; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        ivSearchView = view;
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
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_driverTab = null;
        target.tv_teamTab = null;
        target.ll_search = null;
        target.mLinearLayout = null;
        target.et_searchContent = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTeamRecyclerView = null;
        target.btn_determine = null;

        // Listeners are removed so the views stop holding the anonymous listeners that capture the
        // activity.
        tvDriverTabView.setOnClickListener(null);
        tvDriverTabView = null;
        tvTeamTabView.setOnClickListener(null);
        tvTeamTabView = null;
        btnDetermineView.setOnClickListener(null);
        btnDetermineView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;

        // Clearing target last is what makes any later unbind throw.
        this.target = null;
    }
}
