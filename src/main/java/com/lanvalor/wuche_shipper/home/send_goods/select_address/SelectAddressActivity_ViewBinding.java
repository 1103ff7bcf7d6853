/*
 * Wires SelectAddressActivity's views to its fields and sends clicks on the confirm text to its
 * onClick(). The constructor looks up the three lists, the divider and the confirm text in the
 * source view and assigns each one to the activity. unbind() clears those fields and removes the
 * click listener. It throws if it is called a second time.
 */
package com.lanvalor.wuche_shipper.home.send_goods.select_address;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class SelectAddressActivity_ViewBinding<T extends SelectAddressActivity> implements Unbinder {
    protected T target;

    /**
     * This keeps the confirm view so that unbind() can detach its listener.
     */
    private View view2131231602;

    public SelectAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted field description if the layout lacks the
        // view.
        target.recycler_view1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recycler_view1'", RecyclerView.class);
        target.recycler_view2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recycler_view2'", RecyclerView.class);
        target.recycler_view3 = Utils.findRequiredViewAsType(source, R.id.recycler_view3, "field 'recycler_view3'", RecyclerView.class);
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
        View view;
        view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'tv_right_text' and method 'onClick'");
        target.tv_right_text = Utils.castView(view, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
        view2131231602 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not confirm
        // twice.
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
        // this.target is set to null at the end of the first unbind, so a second call reaches this
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler_view1 = null;
        target.recycler_view2 = null;
        target.recycler_view3 = null;
        target.view_line = null;
        target.tv_right_text = null;

        view2131231602.setOnClickListener(null);
        view2131231602 = null;

        this.target = null;
    }
}
