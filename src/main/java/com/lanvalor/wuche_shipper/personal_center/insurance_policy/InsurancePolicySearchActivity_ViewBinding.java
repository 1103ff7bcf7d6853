/*
 * Connects InsurancePolicySearchActivity's views to its fields and sends clicks on both date
 * fields and on the search button to the activity's onClick. unbind reverses this by clearing the
 * fields and listeners and then dropping the target.
 */
package com.lanvalor.wuche_shipper.personal_center.insurance_policy;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class InsurancePolicySearchActivity_ViewBinding<T extends InsurancePolicySearchActivity> implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener; btn_search has no matching field
     * in the activity.
     */
    private View viewSearch;

    private View viewGmtCreatedStart;

    private View viewGmtCreatedEnd;

    /**
     * Each findRequired call throws when the id is missing from source, so the layout must contain
     * all nine views.
     */
    public InsurancePolicySearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.et_mainOrderNumber = Utils.findRequiredViewAsType(source, R.id.et_mainOrderNumber, "field 'et_mainOrderNumber'", EditText.class);
        target.et_orderDetailNumber = Utils.findRequiredViewAsType(source, R.id.et_orderDetailNumber, "field 'et_orderDetailNumber'", EditText.class);
        target.et_policyNo = Utils.findRequiredViewAsType(source, R.id.et_policyNo, "field 'et_policyNo'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_gmtCreatedStart, "field 'tv_gmtCreatedStart' and method 'onClick'");
        target.tv_gmtCreatedStart = Utils.castView(view, R.id.tv_gmtCreatedStart, "field 'tv_gmtCreatedStart'", TextView.class);
        viewGmtCreatedStart = view;
        // ButterKnife's debouncing listener ignores repeated clicks that arrive before the next
        // frame, so a quick double tap cannot open the picker twice or finish the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gmtCreatedEnd, "field 'tv_gmtCreatedEnd' and method 'onClick'");
        target.tv_gmtCreatedEnd = Utils.castView(view, R.id.tv_gmtCreatedEnd, "field 'tv_gmtCreatedEnd'", TextView.class);
        viewGmtCreatedEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_shipmentInfo = Utils.findRequiredViewAsType(source, R.id.et_shipmentInfo, "field 'et_shipmentInfo'", EditText.class);
        target.et_driverInfo = Utils.findRequiredViewAsType(source, R.id.et_driverInfo, "field 'et_driverInfo'", EditText.class);
        // The search button is bound only for its click; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
        viewSearch = view;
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
        // A second call fails here instead of failing on the already-nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_mainOrderNumber = null;
        target.et_orderDetailNumber = null;
        target.et_policyNo = null;
        target.tv_gmtCreatedStart = null;
        target.tv_gmtCreatedEnd = null;
        target.et_shipmentInfo = null;
        target.et_driverInfo = null;

        // Detaching the listeners stops the views from keeping the activity alive through the
        // click callbacks.
        viewGmtCreatedStart.setOnClickListener(null);
        viewGmtCreatedStart = null;
        viewGmtCreatedEnd.setOnClickListener(null);
        viewGmtCreatedEnd = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;

        this.target = null;
    }
}
