/*
 * Wires the four rl_layout views of a DataStatisticsActivity layout to the activity's onClick and
 * assigns no field of the activity. Each view is kept here so unbind can detach its listener.
 * unbind may run only once, because it clears target and a second call throws.
 */
package com.lanvalor.wuche_shipper.personal_center.data_statistics;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class DataStatisticsActivity_ViewBinding<T extends DataStatisticsActivity> implements Unbinder {
    protected T target;

    private View rlLayout1View;
    private View rlLayout2View;
    private View rlLayout3View;
    private View rlLayout4View;

    public DataStatisticsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView fails with the given description when the layout lacks this id, so all
        // four ids must exist in the bound layout.
        rlLayout1View = Utils.findRequiredView(source, R.id.rl_layout1, "method 'onClick'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, and it passes the clicked view on to onClick.
        rlLayout1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        rlLayout2View = Utils.findRequiredView(source, R.id.rl_layout2, "method 'onClick'");
        rlLayout2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        rlLayout3View = Utils.findRequiredView(source, R.id.rl_layout3, "method 'onClick'");
        rlLayout3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        rlLayout4View = Utils.findRequiredView(source, R.id.rl_layout4, "method 'onClick'");
        rlLayout4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Removing the listeners releases the anonymous classes that hold target, so the views no
        // longer keep the activity alive.
        rlLayout1View.setOnClickListener(null);
        rlLayout1View = null;

        rlLayout2View.setOnClickListener(null);
        rlLayout2View = null;

        rlLayout3View.setOnClickListener(null);
        rlLayout3View = null;

        rlLayout4View.setOnClickListener(null);
        rlLayout4View = null;

        target = null;
    }
}
