/*
 * Binds LogoutActivity's account-cancellation screen. A list, the phone label and a checkbox go
 * into the activity's fields. The protocol link and the apply button both send their clicks to the
 * same onClick, which must tell them apart by the view's id. unbind reverses all of it once, and
 * calling it again throws IllegalStateException.
 */
package com.lanvalor.wuche_shipper.personal_center.user_info.logout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class LogoutActivity_ViewBinding<T extends LogoutActivity> implements Unbinder {
    protected T target;

    private View view_tv_protocol;
    private View view_btn_apply;

    public LogoutActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tv_logoutPhone = Utils.findRequiredViewAsType(source, R.id.tv_logoutPhone, "field 'tv_logoutPhone'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        // The one local view is reused for both clickable views. Each is saved in its own field
        // before the next lookup so that unbind can reach it.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
        view_tv_protocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onClick'");
        view_btn_apply = view;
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

        target.mRecyclerView = null;
        target.tv_logoutPhone = null;
        target.checkbox = null;

        // Removing the listeners stops a late click from reaching the activity after its fields
        // are null.
        view_tv_protocol.setOnClickListener(null);
        view_tv_protocol = null;
        view_btn_apply.setOnClickListener(null);
        view_btn_apply = null;

        this.target = null;
    }
}
