/*
 * Wires PersonalCenterFragment to its layout through ButterKnife. The constructor looks up each
 * required view and stores twenty of them on the target's fields. It attaches a debouncing click
 * listener to twenty-five clickable views, and every listener forwards to the single
 * target.onClick, which must tell them apart by view id. The binder keeps its own reference to
 * each clickable view, so unbind can detach the listeners even for rows the target never holds,
 * such as ll_layout1 to ll_layout15 and ll_layout18. Construction fails fast on the first missing
 * id or wrong type, and unbind may run only once.
 */
package com.lanvalor.wuche_shipper.personal_center;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class PersonalCenterFragment_ViewBinding<T extends PersonalCenterFragment> implements Unbinder {
    /**
     * The fragment being bound; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Clickable views held by the binder itself, one per listener, each set in the constructor and
     * cleared in unbind; a view that is also a target field is looked up a second time for its
     * listener.
     */
    private View view_ll_login;
    private View view_ll_notLogin;
    private View view_tv_tel;
    private View view_ll_layout1;
    private View view_ll_layout2;
    private View view_ll_layout3;
    private View view_ll_layout4;
    private View view_ll_layout5;
    private View view_ll_layout6;
    private View view_ll_layout7;
    private View view_ll_layout8;
    private View view_ll_layout9;
    private View view_ll_layout10;
    private View view_ll_layout11;
    private View view_ll_layout12;
    private View view_ll_layout13;
    private View view_ll_layout14;
    private View view_ll_layout15;
    private View view_ll_layout16;
    private View view_ll_layout17;
    private View view_ll_layout18;
    private View view_ll_layout19;
    private View view_ll_layout20;
    private View view_ll_bind;
    private View view_ll_unbind;

    /**
     * source is the view tree searched for every id; both lookup helpers throw
     * IllegalStateException naming the given field or method string when an id is absent, and the
     * typed form also throws when the view's class does not match.
     */
    public PersonalCenterFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // The class argument must match the layout's element, here the support SwipeRefreshLayout,
        // or construction throws.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.ll_notLogin = Utils.findRequiredViewAsType(source, R.id.ll_notLogin, "field 'll_notLogin'", LinearLayout.class);
        target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.iv_headImg = Utils.findRequiredViewAsType(source, R.id.iv_headImg, "field 'iv_headImg'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_margin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'tv_margin'", TextView.class);
        target.tv_carNumber = Utils.findRequiredViewAsType(source, R.id.tv_carNumber, "field 'tv_carNumber'", TextView.class);
        target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
        target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
        // Of the numbered rows, only 16, 17, 19 and 20 become target fields; the others are
        // reached only through their click listeners below.
        target.ll_layout16 = Utils.findRequiredViewAsType(source, R.id.ll_layout16, "field 'll_layout16'", LinearLayout.class);
        target.ll_layout17 = Utils.findRequiredViewAsType(source, R.id.ll_layout17, "field 'll_layout17'", LinearLayout.class);
        target.ll_layout19 = Utils.findRequiredViewAsType(source, R.id.ll_layout19, "field 'll_layout19'", LinearLayout.class);
        // ll_layout20 is the one row bound as LinearLayoutCompat, so the field's type and the
        // layout element must both stay that class.
        target.ll_layout20 = Utils.findRequiredViewAsType(source, R.id.ll_layout20, "field 'll_layout20'", LinearLayoutCompat.class);
        target.ll_bind = Utils.findRequiredViewAsType(source, R.id.ll_bind, "field 'll_bind'", LinearLayout.class);
        target.ll_unbind = Utils.findRequiredViewAsType(source, R.id.ll_unbind, "field 'll_unbind'", LinearLayout.class);
        target.tv_authorization = Utils.findRequiredViewAsType(source, R.id.tv_authorization, "field 'tv_authorization'", TextView.class);
        // Untyped lookups for plain View fields; view1 reads the id view_1, not view1.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
        // One local is reused for every listener lookup; each result is copied into its own view_
        // field before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_login, "method 'onClick'");
        view_ll_login = view;
        // The debouncing listener ignores further clicks until the main thread has moved past the
        // accepted one, and its flag is shared by all such listeners, so one tap briefly blocks
        // taps on every other row too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_notLogin gets a listener as well, so both the logged-in and the not-logged-in panels
        // reach onClick; which one is visible is up to the fragment.
        view = Utils.findRequiredView(source, R.id.ll_notLogin, "method 'onClick'");
        view_ll_notLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_tel is both a target field and a click source; both lookups return the same view from
        // source.
        view = Utils.findRequiredView(source, R.id.tv_tel, "method 'onClick'");
        view_tv_tel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_layout1 through ll_layout15 are click-only; the binder's view_ fields are the only
        // references this class keeps to them.
        view = Utils.findRequiredView(source, R.id.ll_layout1, "method 'onClick'");
        view_ll_layout1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_layout2, "method 'onClick'");
        view_ll_layout2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_layout3, "method 'onClick'");
        view_ll_layout3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_layout4, "method 'onClick'");
        view_ll_layout4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_layout5, "method 'onClick'");
        view_ll_layout5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_layout6, "method 'onClick'");
        view_ll_layout6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_layout7, "method 'onClick'");
        view_ll_layout7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_layout8, "method 'onClick'");
        view_ll_layout8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_layout9, "method 'onClick'");
        view_ll_layout9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_layout10, "method 'onClick'");
        view_ll_layout10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_layout11, "method 'onClick'");
        view_ll_layout11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_layout12, "method 'onClick'");
        view_ll_layout12 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_layout13, "method 'onClick'");
        view_ll_layout13 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_layout14, "method 'onClick'");
        view_ll_layout14 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_layout15, "method 'onClick'");
        view_ll_layout15 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_layout16 was already stored on the target above; this second lookup only attaches the
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_layout16, "method 'onClick'");
        view_ll_layout16 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_layout17, "method 'onClick'");
        view_ll_layout17 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Unlike its neighbours 17 and 19, ll_layout18 is click-only, with no field on the target.
        view = Utils.findRequiredView(source, R.id.ll_layout18, "method 'onClick'");
        view_ll_layout18 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_layout19, "method 'onClick'");
        view_ll_layout19 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Looked up untyped here although it is stored as LinearLayoutCompat above, since
        // setOnClickListener needs only View.
        view = Utils.findRequiredView(source, R.id.ll_layout20, "method 'onClick'");
        view_ll_layout20 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_bind and ll_unbind follow the same pattern as the numbered rows, being both target
        // fields and click sources.
        view = Utils.findRequiredView(source, R.id.ll_bind, "method 'onClick'");
        view_ll_bind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_unbind, "method 'onClick'");
        view_ll_unbind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the target's fields first, then detaches every listener and drops the binder's
     * references, and finally the target itself.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this the fragment must not touch these fields until a new binding sets them again.
        target.mSwipeRefreshLayout = null;
        target.ll_notLogin = null;
        target.ll_login = null;
        target.iv_image = null;
        target.iv_headImg = null;
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_margin = null;
        target.tv_carNumber = null;
        target.tv_balance = null;
        target.tv_tel = null;
        target.ll_layout16 = null;
        target.ll_layout17 = null;
        target.ll_layout19 = null;
        target.ll_layout20 = null;
        target.ll_bind = null;
        target.ll_unbind = null;
        target.tv_authorization = null;
        target.view = null;
        target.view1 = null;

        // Removing each listener breaks the path from the view back to this binder and the target,
        // so a view that outlives the binding cannot call onClick on an unbound fragment.
        view_ll_login.setOnClickListener(null);
        view_ll_login = null;
        view_ll_notLogin.setOnClickListener(null);
        view_ll_notLogin = null;
        view_tv_tel.setOnClickListener(null);
        view_tv_tel = null;
        view_ll_layout1.setOnClickListener(null);
        view_ll_layout1 = null;
        view_ll_layout2.setOnClickListener(null);
        view_ll_layout2 = null;
        view_ll_layout3.setOnClickListener(null);
        view_ll_layout3 = null;
        view_ll_layout4.setOnClickListener(null);
        view_ll_layout4 = null;
        view_ll_layout5.setOnClickListener(null);
        view_ll_layout5 = null;
        view_ll_layout6.setOnClickListener(null);
        view_ll_layout6 = null;
        view_ll_layout7.setOnClickListener(null);
        view_ll_layout7 = null;
        view_ll_layout8.setOnClickListener(null);
        view_ll_layout8 = null;
        view_ll_layout9.setOnClickListener(null);
        view_ll_layout9 = null;
        view_ll_layout10.setOnClickListener(null);
        view_ll_layout10 = null;
        view_ll_layout11.setOnClickListener(null);
        view_ll_layout11 = null;
        view_ll_layout12.setOnClickListener(null);
        view_ll_layout12 = null;
        view_ll_layout13.setOnClickListener(null);
        view_ll_layout13 = null;
        view_ll_layout14.setOnClickListener(null);
        view_ll_layout14 = null;
        view_ll_layout15.setOnClickListener(null);
        view_ll_layout15 = null;
        view_ll_layout16.setOnClickListener(null);
        view_ll_layout16 = null;
        view_ll_layout17.setOnClickListener(null);
        view_ll_layout17 = null;
        view_ll_layout18.setOnClickListener(null);
        view_ll_layout18 = null;
        view_ll_layout19.setOnClickListener(null);
        view_ll_layout19 = null;
        view_ll_layout20.setOnClickListener(null);
        view_ll_layout20 = null;
        view_ll_bind.setOnClickListener(null);
        view_ll_bind = null;
        view_ll_unbind.setOnClickListener(null);
        view_ll_unbind = null;

        // Cleared last so the earlier steps could still use the local copy; from here on unbind
        // throws.
        this.target = null;
    }
}
