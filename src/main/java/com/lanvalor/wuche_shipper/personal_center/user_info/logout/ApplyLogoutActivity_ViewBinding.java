/*
 * Connects ApplyLogoutActivity's views to its fields and click handler. The constructor looks up
 * each required view in source and writes it into the target's package-visible fields. It attaches
 * debouncing listeners to tv_getVerificationCode, tv_change and btn_submit, which all forward to
 * target.onClick. The constructor must run before the activity uses these fields, and unbind
 * undoes everything once.
 */
package com.lanvalor.wuche_shipper.personal_center.user_info.logout;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class ApplyLogoutActivity_ViewBinding<T extends ApplyLogoutActivity> implements Unbinder {
    protected T target;

    /**
     * The three clickable views are kept here so unbind can detach their listeners.
     */
    private View viewTvGetVerificationCode;
    private View viewTvChange;
    private View viewBtnSubmit;

    public ApplyLogoutActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        // findRequiredView fails with the quoted description if the layout lacks this id, so the
        // layout and the field names must agree.
        View tv_getVerificationCode = Utils.findRequiredView(source, R.id.tv_getVerificationCode, "field 'tv_getVerificationCode' and method 'onClick'");
        target.tv_getVerificationCode = Utils.castView(tv_getVerificationCode, R.id.tv_getVerificationCode, "field 'tv_getVerificationCode'", TextView.class);
        viewTvGetVerificationCode = tv_getVerificationCode;
        // DebouncingOnClickListener ignores further clicks until the current one is handled, which
        // prevents double submissions from fast taps.
        tv_getVerificationCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.ll_layout1 = Utils.findRequiredViewAsType(source, R.id.ll_layout1, "field 'll_layout1'", LinearLayout.class);
        target.ll_layout2 = Utils.findRequiredViewAsType(source, R.id.ll_layout2, "field 'll_layout2'", LinearLayout.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        View tv_change = Utils.findRequiredView(source, R.id.tv_change, "method 'onClick'");
        viewTvChange = tv_change;
        tv_change.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View btn_submit = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        viewBtnSubmit = btn_submit;
        btn_submit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_phone = null;
        target.et_code = null;
        target.tv_getVerificationCode = null;
        target.ll_layout1 = null;
        target.ll_layout2 = null;
        target.et_password = null;

        // Listeners are removed so the views no longer hold a reference to the activity.
        viewTvGetVerificationCode.setOnClickListener(null);
        viewTvGetVerificationCode = null;
        viewTvChange.setOnClickListener(null);
        viewTvChange = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;

        this.target = null;
    }
}
