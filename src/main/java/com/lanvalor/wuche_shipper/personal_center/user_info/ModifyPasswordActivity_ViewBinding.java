/*
 * Connects ModifyPasswordActivity to its layout with Butter Knife. The constructor finds the three
 * password fields and two checkboxes by id, stores them in the activity's fields, and routes the
 * modify button's clicks to the activity's onClick. unbind reverses all of this and may run only
 * once.
 */
package com.lanvalor.wuche_shipper.personal_center.user_info;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class ModifyPasswordActivity_ViewBinding<T extends ModifyPasswordActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the modify button so that unbind can remove its click listener.
     */
    private View view2131230811;

    public ModifyPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type, so the
        // layout and these fields must stay in step.
        target.et_oldPassword = Utils.findRequiredViewAsType(source, R.id.et_oldPassword, "field 'et_oldPassword'", EditText.class);
        target.et_newPassword = Utils.findRequiredViewAsType(source, R.id.et_newPassword, "field 'et_newPassword'", EditText.class);
        target.et_againPassword = Utils.findRequiredViewAsType(source, R.id.et_againPassword, "field 'et_againPassword'", EditText.class);
        target.cb_show_password1 = Utils.findRequiredViewAsType(source, R.id.cb_show_password1, "field 'cb_show_password1'", CheckBox.class);
        target.cb_show_password2 = Utils.findRequiredViewAsType(source, R.id.cb_show_password2, "field 'cb_show_password2'", CheckBox.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_modify, "method 'onClick'");
        view2131230811 = view;
        // DebouncingOnClickListener ignores a click that comes right after another, so a quick
        // double tap does not post the change twice.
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
        // The first unbind sets target to null at its end, so a second call throws here instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_oldPassword = null;
        target.et_newPassword = null;
        target.et_againPassword = null;
        target.cb_show_password1 = null;
        target.cb_show_password2 = null;

        view2131230811.setOnClickListener(null);
        view2131230811 = null;

        this.target = null;
    }
}
