/*
 * Binds the views of a FreightStatisticsActivity layout into the activity's fields. It routes
 * clicks on the start date, end date, right-hand text and search icon to the activity's onClick.
 * These four clickable views are also kept here so unbind can detach their listeners. unbind nulls
 * every field it set and then clears target, so it may run only once, and a second call throws.
 */
package com.lanvalor.wuche_shipper.personal_center.data_statistics.freight_statistics;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class FreightStatisticsActivity_ViewBinding<T extends FreightStatisticsActivity> implements Unbinder {
    protected T target;
    private View startTimeView;
    private View endTimeView;
    private View rightTextView;

    private View searchView;

    public FreightStatisticsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the given description if the id is missing or the view
        // is not of the requested class.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);


        // tv_startTime is both a field and a click source, so it is found once, cast for the
        // field, and kept in startTimeView for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tv_startTime' and method 'onClick'");
        target.tv_startTime = Utils.castView(view, R.id.tv_startTime, "field 'tv_startTime'", TextView.class);
        startTimeView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled; the activity's onClick then picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        View view1 = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tv_endTime' and method 'onClick'");
        target.tv_endTime = Utils.castView(view1, R.id.tv_endTime, "field 'tv_endTime'", TextView.class);
        endTimeView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        // default_img is the empty-state layout that the activity shows when the records it
        // receives are empty.
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'mLinearLayout'", LinearLayout.class);

        View view3 = Utils.findRequiredView(source, R.id.tv_right_text, "field 'tv_right_text' and method 'onClick'");
        target.tv_right_text = Utils.castView(view3, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
        rightTextView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.tv_shipperDeliveryFee = Utils.findRequiredViewAsType(source, R.id.tv_shipperDeliveryFee, "field 'tv_shipperDeliveryFee'", TextView.class);
        target.tv_transportationCost = Utils.findRequiredViewAsType(source, R.id.tv_transportationCost, "field 'tv_transportationCost'", TextView.class);

        target.tv_taxPayFee = Utils.findRequiredViewAsType(source, R.id.tv_taxPayFee, "field 'tv_taxPayFee'", TextView.class);

        // The search icon has no field in the activity; it is only a click source, kept in
        // searchView for unbind.
        View view2 = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        searchView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


    }

    @Override
    public void unbind() {
        // A local copy, so the fields can be cleared through it while this.target is set to null
        // last.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the activity from holding the views after unbind.
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.tv_startTime = null;
        target.tv_endTime = null;
        target.mLinearLayout = null;
        target.tv_right_text = null;
        target.et_content = null;
        target.tv_shipperDeliveryFee = null;
        target.tv_transportationCost = null;
        target.tv_taxPayFee = null;

        // Detaching the listeners releases the anonymous classes that hold target.
        startTimeView.setOnClickListener(null);
        startTimeView = null;

        endTimeView.setOnClickListener(null);
        endTimeView = null;

        rightTextView.setOnClickListener(null);
        rightTextView = null;

        searchView.setOnClickListener(null);
        searchView = null;

        this.target = null;
    }
}
