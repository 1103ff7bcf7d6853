/*
 * Connects DefaultSettingActivity's view fields to the layout and routes taps on seven clickable
 * views, the five selector labels, the goods row and the save button, to the activity's onClick.
 * The constructor looks up every view by id, assigns each to its field, and keeps the clickable
 * ones in fields of its own. unbind later clears the activity's fields and detaches those
 * listeners, and may run only once.
 */
package com.lanvalor.wuche_shipper.home.send_goods.default_setting;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * Binds the default-settings form and sends clicks on its pickers and the save button to target.onClick.
 */
public class DefaultSettingActivity_ViewBinding<T extends DefaultSettingActivity> implements Unbinder {
    /**
     * Held until unbind so it can null the activity's fields; null afterwards marks the binding as
     * cleared.
     */
    protected T target;

    /**
     * Clickable views kept only so unbind can remove their listeners; ll_goods and btn_save are
     * held here although the activity has no field for them.
     */
    private View tvCargoUnitView;
    private View tvReasonableLossUnitView;
    private View tvFreightUnitView;
    private View tvInsuredAmountView;
    private View tvCarTypeView;
    private View llGoodsView;
    private View btnSaveView;

    /**
     * Must run after the activity's layout is inflated into source: each required lookup fails
     * with its quoted description if the id is missing or the view has another type.
     */
    public DefaultSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused local for views that need both a field assignment and a click listener.
        View view;
        target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cargoUnit, "field 'tv_cargoUnit' and method 'onClick'");
        target.tv_cargoUnit = Utils.castView(view, R.id.tv_cargoUnit, "field 'tv_cargoUnit'", TextView.class);
        tvCargoUnitView = view;
        // DebouncingOnClickListener ignores further clicks, on any debounced view, until a reset
        // it posts to the main thread has run, so one tap opens one picker or sends one save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_unitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unitPrice, "field 'tv_unitPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_reasonableLossUnit, "field 'tv_reasonableLossUnit' and method 'onClick'");
        target.tv_reasonableLossUnit = Utils.castView(view, R.id.tv_reasonableLossUnit, "field 'tv_reasonableLossUnit'", TextView.class);
        tvReasonableLossUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_freightUnit, "field 'tv_freightUnit' and method 'onClick'");
        target.tv_freightUnit = Utils.castView(view, R.id.tv_freightUnit, "field 'tv_freightUnit'", TextView.class);
        tvFreightUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_insuredAmount, "field 'tv_insuredAmount' and method 'onClick'");
        target.tv_insuredAmount = Utils.castView(view, R.id.tv_insuredAmount, "field 'tv_insuredAmount'", TextView.class);
        tvInsuredAmountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_carType, "field 'tv_carType' and method 'onClick'");
        target.tv_carType = Utils.castView(view, R.id.tv_carType, "field 'tv_carType'", TextView.class);
        tvCarTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Inputs, switches and layouts are bound without listeners; the activity attaches its own
        // switch listeners in initView.
        target.et_coalName = Utils.findRequiredViewAsType(source, R.id.et_coalName, "field 'et_coalName'", EditText.class);
        target.et_cargoNumber = Utils.findRequiredViewAsType(source, R.id.et_cargoNumber, "field 'et_cargoNumber'", EditText.class);
        target.et_unitPriceOfGoods = Utils.findRequiredViewAsType(source, R.id.et_unitPriceOfGoods, "field 'et_unitPriceOfGoods'", EditText.class);
        target.et_reasonableLoss = Utils.findRequiredViewAsType(source, R.id.et_reasonableLoss, "field 'et_reasonableLoss'", EditText.class);
        target.et_freightUnitPrice = Utils.findRequiredViewAsType(source, R.id.et_freightUnitPrice, "field 'et_freightUnitPrice'", EditText.class);
        target.et_highestOffer = Utils.findRequiredViewAsType(source, R.id.et_highestOffer, "field 'et_highestOffer'", EditText.class);
        target.sc_switch1 = Utils.findRequiredViewAsType(source, R.id.sc_switch1, "field 'sc_switch1'", SwitchCompat.class);
        target.sc_switch3 = Utils.findRequiredViewAsType(source, R.id.sc_switch3, "field 'sc_switch3'", SwitchCompat.class);
        target.ll_insured = Utils.findRequiredViewAsType(source, R.id.ll_insured, "field 'll_insured'", LinearLayout.class);
        target.ll_highestOfferLayout = Utils.findRequiredViewAsType(source, R.id.ll_highestOfferLayout, "field 'll_highestOfferLayout'", LinearLayout.class);
        // ll_goods and btn_save have no activity field; only their click is bound.
        view = Utils.findRequiredView(source, R.id.ll_goods, "method 'onClick'");
        llGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        btnSaveView = view;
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
        // A second unbind throws, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are nulled so the activity no longer holds its views after unbinding.
        target.tv_goodsName = null;
        target.tv_cargoUnit = null;
        target.tv_unitPrice = null;
        target.tv_reasonableLossUnit = null;
        target.tv_freightUnit = null;
        target.tv_insuredAmount = null;
        target.tv_carType = null;
        target.et_coalName = null;
        target.et_cargoNumber = null;
        target.et_unitPriceOfGoods = null;
        target.et_reasonableLoss = null;
        target.et_freightUnitPrice = null;
        target.et_highestOffer = null;
        target.sc_switch1 = null;
        target.sc_switch3 = null;
        target.ll_insured = null;
        target.ll_highestOfferLayout = null;

        // Listeners are removed before the references are dropped, so the views stop calling back
        // into the activity.
        tvCargoUnitView.setOnClickListener(null);
        tvCargoUnitView = null;
        tvReasonableLossUnitView.setOnClickListener(null);
        tvReasonableLossUnitView = null;
        tvFreightUnitView.setOnClickListener(null);
        tvFreightUnitView = null;
        tvInsuredAmountView.setOnClickListener(null);
        tvInsuredAmountView = null;
        tvCarTypeView.setOnClickListener(null);
        tvCarTypeView = null;
        llGoodsView.setOnClickListener(null);
        llGoodsView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;

        // Cleared last, marking the binding as done.
        this.target = null;
    }
}
