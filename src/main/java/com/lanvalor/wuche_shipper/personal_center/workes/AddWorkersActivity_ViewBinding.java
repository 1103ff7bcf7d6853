/*
 * Wires AddWorkersActivity's member form into the activity. The text fields and the photo view are
 * set by type. The save button and the role label are each stored in a field and given a click
 * listener. unbind clears all six fields and both listeners, and throws if called again. The save
 * and role clicks share one onClick, which must tell them apart by the view's id.
 */
package com.lanvalor.wuche_shipper.personal_center.workes;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * Binds the member form and sends the role and save clicks to AddWorkersActivity.onClick.
 */
public class AddWorkersActivity_ViewBinding<T extends AddWorkersActivity> implements Unbinder {
    protected T target;

    /**
     * Plain View references kept beside the typed target fields, so unbind can still remove the
     * listeners after clearing those fields.
     */
    private View btnSaveView;
    private View tvWorkerRolesView;

    public AddWorkersActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.et_workerName = Utils.findRequiredViewAsType(source, R.id.et_workerName, "field 'et_workerName'", EditText.class);
        target.et_workerPhone = Utils.findRequiredViewAsType(source, R.id.et_workerPhone, "field 'et_workerPhone'", EditText.class);
        target.et_workerPassword = Utils.findRequiredViewAsType(source, R.id.et_workerPassword, "field 'et_workerPassword'", EditText.class);
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        View view;
        // For a view that is both a field and a click target, one lookup serves both. castView
        // then checks the type and throws if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
        target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_workerRoles, "field 'tv_workerRoles' and method 'onClick'");
        target.tv_workerRoles = Utils.castView(view, R.id.tv_workerRoles, "field 'tv_workerRoles'", TextView.class);
        tvWorkerRolesView = view;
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

        target.et_workerName = null;
        target.et_workerPhone = null;
        target.tv_workerRoles = null;
        target.et_workerPassword = null;
        target.btn_save = null;
        target.iv_image = null;

        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        tvWorkerRolesView.setOnClickListener(null);
        tvWorkerRolesView = null;

        // Clearing target last marks the binding as used up, so a later unbind fails the null
        // check above.
        this.target = null;
    }
}
