/*
 * Connects a LoginActivity to its inflated views: the constructor looks up each required view by
 * id, stores it in the activity's package-visible fields, and attaches click listeners that
 * forward to target.onClick. Of the six clickable views, three are also stored as activity fields,
 * while tv_forget, tv_register and tv_text are kept only here so their listeners can be removed.
 * unbind reverses the constructor by nulling the activity fields, detaching every listener and
 * dropping the target, so a second call throws.
 */
package com.lanvalor.wuche_shipper.personal_center.login_register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Each of these fields keeps one clicked view so unbind can detach its listener; the first
     * holds the login button's view.
     */
    private View view2131230810;
    private View view2131230809;
    private View view2131231067;
    private View view2131231644;
    private View view2131231485;
    private View view2131231594;

    /**
     * ButterKnife's required lookups throw when a view id is missing from the layout or has
     * another type, so a layout change breaks binding here rather than later in onClick.
     */
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.cb_show_password = Utils.findRequiredViewAsType(source, R.id.cb_show_password, "field 'cb_show_password'", CheckBox.class);
        target.tv_branch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tv_branch'", TextView.class);
        View view;
        // One lookup serves both the btnLogin field and the click listener; castView checks the
        // Button type.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        view2131230810 = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a fast double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_getVerificationCode, "field 'btn_getVerificationCode' and method 'onClick'");
        target.btn_getVerificationCode = Utils.castView(view, R.id.btn_getVerificationCode, "field 'btn_getVerificationCode'", Button.class);
        view2131230809 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_branch, "field 'll_branch' and method 'onClick'");
        target.ll_branch = Utils.castView(view, R.id.ll_branch, "field 'll_branch'", LinearLayout.class);
        view2131231067 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three views have no click handling, so only their fields are set.
        target.smsCode = Utils.findRequiredViewAsType(source, R.id.et_smsCode, "field 'smsCode'", EditText.class);
        target.smsLayout = Utils.findRequiredViewAsType(source, R.id.ll_smsLayout, "field 'smsLayout'", LinearLayout.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        // tv_forget, tv_register and tv_text have no field in the activity; only this class holds
        // them.
        view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
        view2131231485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
        view2131231594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_text, "method 'onClick'");
        view2131231644 = view;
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

        target.et_phone = null;
        target.et_password = null;
        target.cb_show_password = null;
        target.tv_branch = null;
        target.btnLogin = null;
        target.btn_getVerificationCode = null;
        target.ll_branch = null;
        target.smsCode = null;
        target.smsLayout = null;
        target.checkbox = null;

        // Each stored view must be non-null here, which holds because the constructor assigned all
        // six.
        view2131230810.setOnClickListener(null);
        view2131230810 = null;
        view2131230809.setOnClickListener(null);
        view2131230809 = null;
        view2131231067.setOnClickListener(null);
        view2131231067 = null;
        view2131231485.setOnClickListener(null);
        view2131231485 = null;
        view2131231594.setOnClickListener(null);
        view2131231594 = null;
        view2131231644.setOnClickListener(null);
        view2131231644 = null;

        this.target = null;
    }
}
