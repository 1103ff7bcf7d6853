/*
 * Binds BankBalanceActivity's cl_layout and its list of four text views from the given source
 * view, and unbind nulls them again; no click listeners are set.
 */
package com.lanvalor.wuche_shipper.personal_center.account;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class BankBalanceActivity_ViewBinding<T extends BankBalanceActivity> implements Unbinder {
    protected T target;

    public BankBalanceActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.cl_layout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'cl_layout'", ConstraintLayout.class);
        // Utils.listOf keeps argument order, which is the index order that
        // BankBalanceActivity.success reads: cert name, branch name, card number, then branch
        // number.
        target.tvs = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.tv_bankCertName, "field 'tvs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_branchName, "field 'tvs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_bankCardNo, "field 'tvs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_branchNo, "field 'tvs'", TextView.class));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cl_layout = null;
        target.tvs = null;

        this.target = null;
    }
}
