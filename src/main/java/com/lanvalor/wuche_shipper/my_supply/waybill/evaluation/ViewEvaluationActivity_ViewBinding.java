/*
 * Connects ViewEvaluationActivity's annotated fields to views in the given layout and routes taps
 * on iv_back to its onClick. The constructor looks up each id and stores the typed view in the
 * target. unbind() later nulls those fields and detaches the listener, and may run only once per
 * instance.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.evaluation;

import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;
import com.flyco.tablayout.SegmentTabLayout;

public class ViewEvaluationActivity_ViewBinding<T extends ViewEvaluationActivity> implements Unbinder {
    protected T target;
    /**
     * Holds the back view so unbind() can remove its listener.
     */
    private View view2131231004;

    public ViewEvaluationActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Each lookup fails with an exception naming the field if the id is missing or has another
        // view type.
        target.rating_bar1 = Utils.findRequiredViewAsType(source, R.id.rating_bar1, "field 'rating_bar1'", AppCompatRatingBar.class);
        target.rating_bar2 = Utils.findRequiredViewAsType(source, R.id.rating_bar2, "field 'rating_bar2'", AppCompatRatingBar.class);
        target.rating_bar3 = Utils.findRequiredViewAsType(source, R.id.rating_bar3, "field 'rating_bar3'", AppCompatRatingBar.class);
        target.rating_bar4 = Utils.findRequiredViewAsType(source, R.id.rating_bar4, "field 'rating_bar4'", AppCompatRatingBar.class);
        target.rating_bar5 = Utils.findRequiredViewAsType(source, R.id.rating_bar5, "field 'rating_bar5'", AppCompatRatingBar.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSegmentTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'mSegmentTabLayout'", SegmentTabLayout.class);

        view2131231004 = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        // The debouncing listener drops repeated taps that arrive before it resets, so a fast
        // burst of taps reaches onClick once.
        view2131231004.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // List order fixes the indices used in success(): 0 to 4 are the labels under the bars, 5
        // to 7 are tv1 to tv3.
        target.texts = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'texts'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'texts'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'texts'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'texts'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_text5, "field 'texts'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv1, "field 'texts'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv2, "field 'texts'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv3, "field 'texts'", TextView.class));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() on the same instance throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rating_bar1 = null;
        target.rating_bar2 = null;
        target.rating_bar3 = null;
        target.rating_bar4 = null;
        target.rating_bar5 = null;
        target.tv_content = null;
        target.mRecyclerView = null;
        target.mSegmentTabLayout = null;

        target.texts = null;
        // Removing the listener drops the view's reference back to the target through it.
        view2131231004.setOnClickListener(null);
        view2131231004 = null;
        this.target = null;
    }
}
