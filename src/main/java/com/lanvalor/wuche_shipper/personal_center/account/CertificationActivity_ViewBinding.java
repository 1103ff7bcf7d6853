/*
 * Looks up each view the certification screen needs inside the inflated layout, stores it in a
 * field of the given activity, and sends taps on eight views to the activity's single
 * onClick(View). The constructor binds everything in one pass and stops with an exception as soon
 * as an id is missing or a view has the wrong type. Views that carry a click listener are also
 * kept in this object's own fields. unbind can then detach those listeners, null every field it
 * set on the activity and finally drop the activity, so a second unbind throws.
 */
package com.lanvalor.wuche_shipper.personal_center.account;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * Generic in T so the same binder can serve CertificationActivity or any subclass; target is this
 * object's only link to the activity and is cleared last in unbind.
 */
public class CertificationActivity_ViewBinding<T extends CertificationActivity> implements Unbinder {
    protected T target;
    /**
     * These eight fields each hold a view that was given a click listener. They exist so that
     * unbind can remove those listeners, because each listener captures target and would otherwise
     * keep the activity reachable from the view tree.
     */
    private View view2131231392;
    private View view2131231084;
    private View view2131230851;
    private View view2131230852;
    private View view2131230823;
    private View view2131231081;
    private View view2131231082;
    private View view2131231083;

    /**
     * source is the root whose descendants are searched. Every lookup is required, so a missing id
     * throws IllegalStateException with the description string in its message, and binding stops
     * part way with the earlier fields already set.
     */
    public CertificationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.et_identityNumber = Utils.findRequiredViewAsType(source, R.id.et_identityNumber, "field 'et_identityNumber'", EditText.class);
        View view;
        // A view that is both a field and a click target is fetched once as a plain View and then
        // cast, so one lookup serves both uses; the description names both uses for the error
        // message.
        view = Utils.findRequiredView(source, R.id.tv_accountCity, "field 'tv_accountCity' and method 'onClick'");
        target.tv_accountCity = Utils.castView(view, R.id.tv_accountCity, "field 'tv_accountCity'", TextView.class);
        view2131231392 = view;
        // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
        // handled, so a fast double tap reaches onClick only once. Every listener here forwards to
        // the same target.onClick, which must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType finds and casts in one step, so if the layout switches one of
        // these to another widget type, the failure shows up here rather than later in the
        // activity.
        target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
        target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
        target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", TextView.class);
        target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
        target.et_linkName = Utils.findRequiredViewAsType(source, R.id.et_linkName, "field 'et_linkName'", EditText.class);
        target.tv_authStatus = Utils.findRequiredViewAsType(source, R.id.tv_authStatus, "field 'tv_authStatus'", TextView.class);
        target.tv_text4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tv_text4'", TextView.class);
        target.et_companyName = Utils.findRequiredViewAsType(source, R.id.et_companyName, "field 'et_companyName'", EditText.class);
        target.et_businessLicenseImgNumber = Utils.findRequiredViewAsType(source, R.id.et_businessLicenseImgNumber, "field 'et_businessLicenseImgNumber'", EditText.class);
        target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
        // ll_image14 is a click target like ll_image11 to ll_image13, but unlike them it also gets
        // its own field; all four are entries 10 to 13 of linearLayouts.
        view = Utils.findRequiredView(source, R.id.ll_image14, "field 'll_image14' and method 'onClick'");
        target.ll_image14 = Utils.castView(view, R.id.ll_image14, "field 'll_image14'", LinearLayout.class);
        view2131231084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_legalName = Utils.findRequiredViewAsType(source, R.id.et_legalName, "field 'et_legalName'", EditText.class);
        target.et_legalNumber = Utils.findRequiredViewAsType(source, R.id.et_legalNumber, "field 'et_legalNumber'", EditText.class);
        target.ll_layout1 = Utils.findRequiredViewAsType(source, R.id.ll_layout1, "field 'll_layout1'", LinearLayout.class);
        target.et_branch = Utils.findRequiredViewAsType(source, R.id.et_branch, "field 'et_branch'", EditText.class);
        target.rl_layout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rl_layout'", RelativeLayout.class);
        // ll_layout2 is bound here as a LinearLayout and again below as the seventh entry of
        // linearLayouts, so both references point at the same view.
        target.ll_layout2 = Utils.findRequiredViewAsType(source, R.id.ll_layout2, "field 'll_layout2'", LinearLayout.class);
        target.et_prefix = Utils.findRequiredViewAsType(source, R.id.et_prefix, "field 'et_prefix'", EditText.class);
        target.tv_text1_1 = Utils.findRequiredViewAsType(source, R.id.tv_text1_1, "field 'tv_text1_1'", TextView.class);
        target.tv_text2_1 = Utils.findRequiredViewAsType(source, R.id.tv_text2_1, "field 'tv_text2_1'", TextView.class);
        target.tv_text3_1 = Utils.findRequiredViewAsType(source, R.id.tv_text3_1, "field 'tv_text3_1'", TextView.class);
        target.tv_text4_1 = Utils.findRequiredViewAsType(source, R.id.tv_text4_1, "field 'tv_text4_1'", TextView.class);
        target.tv_idTime1 = Utils.findRequiredViewAsType(source, R.id.tv_idTime1, "field 'tv_idTime1'", TextView.class);
        target.tv_idText1 = Utils.findRequiredViewAsType(source, R.id.tv_idText1, "field 'tv_idText1'", TextView.class);
        target.tv_idTime2 = Utils.findRequiredViewAsType(source, R.id.tv_idTime2, "field 'tv_idTime2'", TextView.class);
        target.tv_idText2 = Utils.findRequiredViewAsType(source, R.id.tv_idText2, "field 'tv_idText2'", TextView.class);
        // Here the field names do not match the ids: cl_layout15 goes to cl_layout1 and, next,
        // cl_layout16 goes to cl_layout2. Both are also the last two entries of linearLayouts.
        view = Utils.findRequiredView(source, R.id.cl_layout15, "field 'cl_layout1' and method 'onClick'");
        target.cl_layout1 = Utils.castView(view, R.id.cl_layout15, "field 'cl_layout1'", ConstraintLayout.class);
        view2131230851 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_layout16, "field 'cl_layout2' and method 'onClick'");
        target.cl_layout2 = Utils.castView(view, R.id.cl_layout16, "field 'cl_layout2'", ConstraintLayout.class);
        view2131230852 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The ids cb_longTerm and cb_longTerm2 feed camel-case fields, so a search by id will not
        // find the field name.
        target.cbLongTerm = Utils.findRequiredViewAsType(source, R.id.cb_longTerm, "field 'cbLongTerm'", CheckBox.class);
        target.cbLongTerm2 = Utils.findRequiredViewAsType(source, R.id.cb_longTerm2, "field 'cbLongTerm2'", CheckBox.class);


        // The id tv_linkPhone feeds the field linkPhone; search by the field name when changing
        // this binding.
        target.linkPhone = Utils.findRequiredViewAsType(source, R.id.tv_linkPhone, "field 'linkPhone'", TextView.class);
        target.tv_link = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tv_link'", TextView.class);

        target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);

        target.tv_showReject = Utils.findRequiredViewAsType(source, R.id.tv_showReject, "field 'tv_showReject'", TextView.class);

        // The next four views are click targets only. No activity field receives them, so this
        // object's fields are their only reference for unbind, though ll_image11 to ll_image13
        // stay reachable to the activity through linearLayouts.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        view2131230823 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_image11, "method 'onClick'");
        view2131231081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_image12, "method 'onClick'");
        view2131231082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_image13, "method 'onClick'");
        view2131231083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The three lists each hold sixteen views, so the same index picks matching entries. For
        // example, index 0 is tv1, layout1 and view1, and index 13 is tv14, ll_image14 and view14.
        target.tv = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv14, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv15, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv16, "field 'tv'", TextView.class));
        // Typed as ViewGroup so that LinearLayout entries such as ll_image14 and ConstraintLayout
        // entries such as cl_layout15 fit in one list; index 6 is ll_layout2, not a layout7 id.
        target.linearLayouts = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.layout1, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.layout2, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.layout3, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.layout4, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.layout5, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.layout6, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.ll_layout2, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.layout8, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.layout9, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.layout10, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.ll_image11, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.ll_image12, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.ll_image13, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.ll_image14, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.cl_layout15, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.cl_layout16, "field 'linearLayouts'", ViewGroup.class));
        // Unlike the two lists above, these entries stay plain View, so any widget type passes the
        // lookup.
        target.views = Utils.listOf(
                Utils.findRequiredView(source, R.id.view1, "field 'views'"),
                Utils.findRequiredView(source, R.id.view2, "field 'views'"),
                Utils.findRequiredView(source, R.id.view3, "field 'views'"),
                Utils.findRequiredView(source, R.id.view4, "field 'views'"),
                Utils.findRequiredView(source, R.id.view5, "field 'views'"),
                Utils.findRequiredView(source, R.id.view6, "field 'views'"),
                Utils.findRequiredView(source, R.id.view7, "field 'views'"),
                Utils.findRequiredView(source, R.id.view8, "field 'views'"),
                Utils.findRequiredView(source, R.id.view9, "field 'views'"),
                Utils.findRequiredView(source, R.id.view10, "field 'views'"),
                Utils.findRequiredView(source, R.id.view11, "field 'views'"),
                Utils.findRequiredView(source, R.id.view12, "field 'views'"),
                Utils.findRequiredView(source, R.id.view13, "field 'views'"),
                Utils.findRequiredView(source, R.id.view14, "field 'views'"),
                Utils.findRequiredView(source, R.id.view15, "field 'views'"),
                Utils.findRequiredView(source, R.id.view16, "field 'views'"));
    }

    /**
     * Meant to be called once, after the constructor has finished; it undoes the constructor's
     * field assignments and click listeners.
     */
    @Override
    public void unbind() {
        // The copy lets the null check and all the clearing work from a single read of the field.
        T target = this.target;
        // target is nulled at the end of this method, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the activity's references into the view tree; any activity code
        // that touches these fields after unbind will see null.
        target.et_identityNumber = null;
        target.tv_accountCity = null;
        target.tv_text1 = null;
        target.tv_text2 = null;
        target.tv_text3 = null;
        target.et_address = null;
        target.et_linkName = null;
        target.tv_authStatus = null;
        target.tv_text4 = null;
        target.et_companyName = null;
        target.et_businessLicenseImgNumber = null;
        target.ll_layout = null;
        target.ll_image14 = null;
        target.et_legalName = null;
        target.et_legalNumber = null;
        target.ll_layout1 = null;
        target.et_branch = null;
        target.rl_layout = null;
        target.ll_layout2 = null;
        target.et_prefix = null;
        target.tv_text1_1 = null;
        target.tv_text2_1 = null;
        target.tv_text3_1 = null;
        target.tv_text4_1 = null;
        target.tv_idTime1 = null;
        target.tv_idText1 = null;
        target.tv_idTime2 = null;
        target.tv_idText2 = null;
        target.cl_layout1 = null;
        target.cl_layout2 = null;
        target.cbLongTerm = null;
        target.cbLongTerm2 = null;
        target.linkPhone = null;
        target.tv_link = null;
        target.tv_account = null;
        target.iv_image = null;
        target.tv_showReject = null;
        // The list fields are dropped as a whole; the views inside them are not touched.
        target.tv = null;
        target.linearLayouts = null;
        target.views = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the final target and would otherwise keep the activity alive through its view.
        view2131231392.setOnClickListener(null);
        view2131231392 = null;
        view2131231084.setOnClickListener(null);
        view2131231084 = null;
        view2131230851.setOnClickListener(null);
        view2131230851 = null;
        view2131230852.setOnClickListener(null);
        view2131230852 = null;
        view2131230823.setOnClickListener(null);
        view2131230823 = null;
        view2131231081.setOnClickListener(null);
        view2131231081 = null;
        view2131231082.setOnClickListener(null);
        view2131231082 = null;
        view2131231083.setOnClickListener(null);
        view2131231083 = null;

        // Cleared last so that the check at the top trips on any later call.
        this.target = null;
    }
}
