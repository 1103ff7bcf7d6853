/*
 * Connects CarTypeActivity's two TagFlowLayout fields to the layout views id_flowlayout and
 * id_flowlayout1, and sends clicks on btn_determine to the activity's onClick through a debouncing
 * listener. unbind clears the fields and the listener, and throws if called a second time.
 */
package com.lanvalor.wuche_shipper.home.send_goods;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CarTypeActivity_ViewBinding<T extends CarTypeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the confirm button's listener.
     */
    private View view2131230808;

    public CarTypeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTagFlowLayout1 = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mTagFlowLayout1'", TagFlowLayout.class);
        target.mTagFlowLayout2 = Utils.findRequiredViewAsType(source, R.id.id_flowlayout1, "field 'mTagFlowLayout2'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_determine, "method 'onClick'");
        view2131230808 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTagFlowLayout1 = null;
        target.mTagFlowLayout2 = null;

        view2131230808.setOnClickListener(null);
        view2131230808 = null;

        this.target = null;
    }
}
