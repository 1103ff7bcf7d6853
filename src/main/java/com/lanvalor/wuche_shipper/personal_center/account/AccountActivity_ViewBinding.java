/*
 * Connects AccountActivity's annotated fields to views in the given source view and sends clicks
 * on five account rows to AccountActivity.onClick. The constructor finds each view by id, assigns
 * it straight into the target's package-visible fields, and keeps a private reference to each
 * clickable row. unbind reverses this by nulling the target's fields, removing the five listeners
 * and dropping the target. After that, a second unbind throws.
 */
package com.lanvalor.wuche_shipper.personal_center.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class AccountActivity_ViewBinding<T extends AccountActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Each of the five view fields keeps one clickable row so that unbind can remove its listener,
     * even for the two rows that have no field on the activity.
     */
    private View view2131231065;

    private View view2131231150;

    private View view2131231059;

    private View view2131231140;

    private View view2131231151;

    public AccountActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description if the id is missing from the
        // layout or the view has another type, so the layout and the fields must match.
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_platformBalance = Utils.findRequiredViewAsType(source, R.id.tv_platformBalance, "field 'tv_platformBalance'", TextView.class);
        target.tv_bankBalance = Utils.findRequiredViewAsType(source, R.id.tv_bankBalance, "field 'tv_bankBalance'", TextView.class);
        target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
        // Rows that are both a field and a click source are found once and then cast. This way the
        // same view object gets the field, the saved reference and the listener.
        view = Utils.findRequiredView(source, R.id.ll_bankBalance, "field 'll_bankBalance' and method 'onClick'");
        target.ll_bankBalance = Utils.castView(view, R.id.ll_bankBalance, "field 'll_bankBalance'", LinearLayout.class);
        view2131231065 = view;
        // DebouncingOnClickListener drops a repeated click that arrives before the first one is
        // handled, so a quick double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can call it; each listener therefore
                // holds the activity until unbind removes it.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_withdrawal, "field 'll_withdrawal' and method 'onClick'");
        target.ll_withdrawal = Utils.castView(view, R.id.ll_withdrawal, "field 'll_withdrawal'", LinearLayout.class);
        view2131231150 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_accountDetails, "field 'll_accountDetails' and method 'onClick'");
        target.ll_accountDetails = Utils.castView(view, R.id.ll_accountDetails, "field 'll_accountDetails'", LinearLayout.class);
        view2131231059 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", ImageView.class);
        // This row and ll_withdrawalRecord are bound for clicks only; AccountActivity declares no
        // field for either.
        view = Utils.findRequiredView(source, R.id.ll_transaction_record, "method 'onClick'");
        view2131231140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_withdrawalRecord, "method 'onClick'");
        view2131231151 = view;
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
        // A second unbind throws here before any field is touched, because the first one set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_money = null;
        target.tv_platformBalance = null;
        target.tv_bankBalance = null;
        target.ll_layout = null;
        target.ll_bankBalance = null;
        target.ll_withdrawal = null;
        target.ll_accountDetails = null;
        target.mImageView = null;

        // Removing each listener drops the anonymous class's reference to the activity through
        // target.
        view2131231065.setOnClickListener(null);
        view2131231065 = null;
        view2131231150.setOnClickListener(null);
        view2131231150 = null;
        view2131231059.setOnClickListener(null);
        view2131231059 = null;
        view2131231140.setOnClickListener(null);
        view2131231140 = null;
        view2131231151.setOnClickListener(null);
        view2131231151 = null;

        this.target = null;
    }
}
