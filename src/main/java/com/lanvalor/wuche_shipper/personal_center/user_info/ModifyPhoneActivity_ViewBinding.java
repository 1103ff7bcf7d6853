/*
 * Binds ModifyPhoneActivity's phone-change form. The old number's label, the password field and
 * the two new-number fields go into the activity's fields, and the submit button's clicks go to
 * its onClick. unbind clears the fields and the button's listener and may run only once; a second
 * call throws.
 */
package com.lanvalor.wuche_shipper.personal_center.user_info;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class ModifyPhoneActivity_ViewBinding<T extends ModifyPhoneActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can still remove the listener after the activity's fields are cleared.
     */
    private View view_btn_submit;

    /**
     * Each lookup throws if the id is missing or the view has another type, so the layout must
     * hold all four views and the button.
     */
    public ModifyPhoneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tv_oldPhone = Utils.findRequiredViewAsType(source, R.id.tv_oldPhone, "field 'tv_oldPhone'", TextView.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.et_newPhone = Utils.findRequiredViewAsType(source, R.id.et_newPhone, "field 'et_newPhone'", EditText.class);
        target.et_againPhone = Utils.findRequiredViewAsType(source, R.id.et_againPhone, "field 'et_againPhone'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        view_btn_submit = view;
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

        target.tv_oldPhone = null;
        target.et_password = null;
        target.et_newPhone = null;
        target.et_againPhone = null;

        view_btn_submit.setOnClickListener(null);
        view_btn_submit = null;

        this.target = null;
    }
}
