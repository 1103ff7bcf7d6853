/*
 * Connects AddDriverActivity to its layout. The constructor looks up the swipe layout, list,
 * search box and empty-state view by id and writes them into the activity's fields. It also routes
 * clicks on the confirm button and the search icon to the activity's onClick. unbind undoes both
 * and may be called only once.
 */
package com.lanvalor.wuche_shipper.personal_center.carrier_group;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class AddDriverActivity_ViewBinding<T extends AddDriverActivity> implements Unbinder {
    protected T target;

    /**
     * Views kept only so that unbind can detach their click listeners.
     */
    private View view2131230808;
    private View view2131231033;

    public AddDriverActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the given field when the id is absent
        // from the layout or the view has another type, so the layout must contain all four views.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.et_searchContent = Utils.findRequiredViewAsType(source, R.id.et_searchContent, "field 'et_searchContent'", EditText.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'mLinearLayout'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_determine, "method 'onClick'");
        view2131230808 = view;
        // The debouncing listener ignores a repeat click until the first has been handled, so a
        // quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        view2131231033 = view;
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
        // A second unbind throws because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.et_searchContent = null;
        target.mLinearLayout = null;

        view2131230808.setOnClickListener(null);
        view2131230808 = null;
        view2131231033.setOnClickListener(null);
        view2131231033 = null;

        this.target = null;
    }
}
