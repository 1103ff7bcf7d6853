/*
 * Connects AddGroupActivity to its layout. The constructor finds the member label and the name box
 * by id. It sends clicks on the add-driver row and the save button to the activity's onClick
 * through debouncing listeners. unbind clears the fields and listeners and throws if called a
 * second time.
 */
package com.lanvalor.wuche_shipper.personal_center.carrier_group;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class AddGroupActivity_ViewBinding<T extends AddGroupActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove their listeners.
     */
    private View view2131231061;
    private View view2131230823;

    public AddGroupActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing or wrongly typed view fails here with an error naming the field.
        target.tv_groupMember = Utils.findRequiredViewAsType(source, R.id.tv_groupMember, "field 'tv_groupMember'", TextView.class);
        target.et_groupName = Utils.findRequiredViewAsType(source, R.id.et_groupName, "field 'et_groupName'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_addDriver, "method 'onClick'");
        view2131231061 = view;
        // The debouncing listener lets a quick double tap reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        view2131230823 = view;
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

        target.tv_groupMember = null;
        target.et_groupName = null;

        view2131231061.setOnClickListener(null);
        view2131231061 = null;
        view2131230823.setOnClickListener(null);
        view2131230823 = null;

        this.target = null;
    }
}
