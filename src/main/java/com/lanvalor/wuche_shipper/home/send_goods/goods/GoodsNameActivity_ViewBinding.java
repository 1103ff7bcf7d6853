/*
 * Looks up the recycler view and the TagFlowLayout by id, stores them on the goods picker
 * activity, and sends clicks on determine to its onClick. unbind clears both fields and the
 * listener, and can run only once.
 */
package com.lanvalor.wuche_shipper.home.send_goods.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * Binds the big-type tags and the small-type rows, and sends clicks on determine to target.onClick.
 */
public class GoodsNameActivity_ViewBinding<T extends GoodsNameActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener; the activity has no field for this button.
     */
    private View btnDetermineView;

    public GoodsNameActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_determine, "method 'onClick'");
        btnDetermineView = view;
        // Debouncing drops a second click that arrives before the first is handled, so a double
        // tap does not run determine twice.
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

        target.mRecyclerView = null;
        target.mFlowLayout = null;

        btnDetermineView.setOnClickListener(null);
        btnDetermineView = null;

        this.target = null;
    }
}
