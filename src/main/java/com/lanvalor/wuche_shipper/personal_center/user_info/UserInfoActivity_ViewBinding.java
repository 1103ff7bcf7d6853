/*
 * Binds UserInfoActivity's views by id with Butter Knife. The avatar, name and phone views are
 * stored in the activity's fields, and six clickable views get debounced listeners that all call
 * the same onClick, which tells them apart by id. Each clickable view is also kept in a private
 * field so that unbind can remove its listener. After unbind the activity's view fields are null,
 * and a second call throws.
 */
package com.lanvalor.wuche_shipper.personal_center.user_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
    protected T target;

    /**
     * One field per clickable view, in binding order: avatar, name, tv_log_out, modify password,
     * phone, tv_logout.
     */
    private View view2131231014;
    private View view2131231550;
    private View view2131231534;
    private View view2131231117;
    private View view2131231124;
    private View view2131231535;

    public UserInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The avatar is both a field and a click target, so it is found once as a plain View and
        // then cast, rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.iv_header, "field 'iv_header' and method 'onClick'");
        target.iv_header = Utils.castView(view, R.id.iv_header, "field 'iv_header'", ImageView.class);
        view2131231014 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onClick'");
        target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        view2131231550 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The phone view is bound only as a field and gets no click listener.
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        // tv_log_out and tv_logout are separate ids: in the activity the first opens the sign-out
        // popup and the second opens LogoutActivity.
        view = Utils.findRequiredView(source, R.id.tv_log_out, "method 'onClick'");
        view2131231534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_modify_password, "method 'onClick'");
        view2131231117 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
        view2131231124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
        view2131231535 = view;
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
        // Stops a second unbind, since the first sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_header = null;
        target.tv_name = null;
        target.tv_phone = null;

        // Each listener is removed before its reference is dropped, so these views stop calling
        // into the activity.
        view2131231014.setOnClickListener(null);
        view2131231014 = null;
        view2131231550.setOnClickListener(null);
        view2131231550 = null;
        view2131231534.setOnClickListener(null);
        view2131231534 = null;
        view2131231117.setOnClickListener(null);
        view2131231117 = null;
        view2131231124.setOnClickListener(null);
        view2131231124 = null;
        view2131231535.setOnClickListener(null);
        view2131231535 = null;

        this.target = null;
    }
}
