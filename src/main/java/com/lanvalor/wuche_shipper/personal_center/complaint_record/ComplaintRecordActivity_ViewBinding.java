/*
 * Binds four required views of ComplaintRecordActivity into its fields: the refresh layout, the
 * list, the segmented tab bar and the default_img layout. unbind sets all four to null and throws
 * if called a second time. No click listeners are set here.
 */
package com.lanvalor.wuche_shipper.personal_center.complaint_record;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import com.flyco.tablayout.SegmentTabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * Binds the complaint list, its tabs and the empty-state view.
 */
public class ComplaintRecordActivity_ViewBinding<T extends ComplaintRecordActivity> implements Unbinder {
    protected T target;

    public ComplaintRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // SegmentTabLayout comes from the FlycoTabLayout library. If the layout used a different
        // tab widget at this id, the class-checked lookup would throw.
        target.mSegmentTabLayout = Utils.findRequiredViewAsType(source, R.id.segmentTabLayout, "field 'mSegmentTabLayout'", SegmentTabLayout.class);
        // The field mLinearLayout is filled from the default_img id, so the field name and the id
        // must change together.
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mSegmentTabLayout = null;
        target.mLinearLayout = null;

        this.target = null;
    }
}
