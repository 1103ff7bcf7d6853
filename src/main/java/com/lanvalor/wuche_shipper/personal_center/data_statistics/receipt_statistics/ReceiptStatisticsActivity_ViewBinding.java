/*
 * Connects ReceiptStatisticsActivity to its layout. The constructor looks up each view by id in
 * source, stores it in the matching activity field, and routes clicks on the start-date, end-date,
 * type and right-hand text views to the activity's onClick. The four clickable views are kept in
 * fields so that unbind can remove their listeners. Unbind then clears every activity field it
 * set, and finally its own target.
 */
package com.lanvalor.wuche_shipper.personal_center.data_statistics.receipt_statistics;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class ReceiptStatisticsActivity_ViewBinding<T extends ReceiptStatisticsActivity> implements Unbinder {
    protected T target;

    private View view2131231632;
    private View view2131231478;
    private View view2131231663;
    private View view2131231602;

    /**
     * Each lookup is required: a missing id or a wrong view type ends in an exception whose
     * message names the field. initView reads these fields, so this constructor must run before
     * it.
     */
    public ReceiptStatisticsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tv_startTime' and method 'onClick'");
        target.tv_startTime = Utils.castView(view, R.id.tv_startTime, "field 'tv_startTime'", TextView.class);
        view2131231632 = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a fast double
        // tap is handled as a single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tv_endTime' and method 'onClick'");
        target.tv_endTime = Utils.castView(view, R.id.tv_endTime, "field 'tv_endTime'", TextView.class);
        view2131231478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
        target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
        view2131231663 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'mLinearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'tv_right_text' and method 'onClick'");
        target.tv_right_text = Utils.castView(view, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
        view2131231602 = view;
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
        // A second unbind finds target null and throws, because the views and listeners were
        // already released by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.tv_startTime = null;
        target.tv_endTime = null;
        target.tv_type = null;
        target.mLinearLayout = null;
        target.tv_right_text = null;

        // Removing the listeners means the views no longer hold references back to the activity
        // through their click handlers.
        view2131231632.setOnClickListener(null);
        view2131231632 = null;
        view2131231478.setOnClickListener(null);
        view2131231478 = null;
        view2131231663.setOnClickListener(null);
        view2131231663 = null;
        view2131231602.setOnClickListener(null);
        view2131231602 = null;

        this.target = null;
    }
}
