/*
 * Wires WaybillSearchActivity's views: the confirm, reset and cargo-type views forward clicks to
 * target.onClick, and seven EditTexts are collected into target.ets in a fixed order. The
 * constructor must run before the activity touches ets. unbind detaches the listeners and drops
 * every reference, and a second call fails.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class WaybillSearchActivity_ViewBinding<T extends WaybillSearchActivity> implements Unbinder {
    protected T target;

    private View view2131230808;
    private View view2131230820;
    private View view2131230830;

    public WaybillSearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, so a layout change that removes one
        // of these views fails at binding time rather than on click.
        view = Utils.findRequiredView(source, R.id.btn_determine, "method 'onClick'");
        view2131230808 = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession. A
        // double tap on confirm therefore does not set the result and finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
        view2131230820 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_cargoType, "method 'onClick'");
        view2131230830 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This order defines the indices the activity uses: 0 is the main order number, 3 is the
        // cargo type and 6 is the vehicle license. Reordering here changes which extra lands in
        // which field.
        target.ets = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.et_mainOrderNumber, "field 'ets'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.et_loadAddress, "field 'ets'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.et_unloadAddress, "field 'ets'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.et_cargoType, "field 'ets'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.et_orderCode, "field 'ets'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.et_driverInfo, "field 'ets'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.et_vehicleLicense, "field 'ets'", EditText.class));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeated call is rejected instead of
        // silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ets = null;

        view2131230808.setOnClickListener(null);
        view2131230808 = null;
        view2131230820.setOnClickListener(null);
        view2131230820 = null;
        view2131230830.setOnClickListener(null);
        view2131230830 = null;

        this.target = null;
    }
}
