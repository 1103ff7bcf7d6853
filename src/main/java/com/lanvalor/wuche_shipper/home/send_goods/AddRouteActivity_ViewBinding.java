/*
 * Connects AddRouteActivity's view fields to views in its layout and sends clicks on the two
 * region texts, the two map icons and the save button to the activity's onClick. The constructor
 * has to run after the layout is set, because each required lookup throws when its view is missing
 * or has another type. unbind undoes the wiring and may be called once; the view fields kept here
 * exist so that unbind can remove their listeners.
 */
package com.lanvalor.wuche_shipper.home.send_goods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class AddRouteActivity_ViewBinding<T extends AddRouteActivity> implements Unbinder {
    protected T target;

    /**
     * Clickable views kept so unbind can clear their listeners; views that are not clicked only
     * need the activity field set.
     */
    private View view2131231625;
    private View view2131231626;
    private View view2131231024;
    private View view2131231025;
    private View view2131230823;

    public AddRouteActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.et_name1 = Utils.findRequiredViewAsType(source, R.id.et_name1, "field 'et_name1'", EditText.class);
        target.et_name2 = Utils.findRequiredViewAsType(source, R.id.et_name2, "field 'et_name2'", EditText.class);
        target.et_phone1 = Utils.findRequiredViewAsType(source, R.id.et_phone1, "field 'et_phone1'", EditText.class);
        target.et_phone2 = Utils.findRequiredViewAsType(source, R.id.et_phone2, "field 'et_phone2'", EditText.class);
        // tv_sit1 is both a field and a click target, so it is found untyped first, cast for the
        // field and then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_sit1, "field 'tv_sit1' and method 'onClick'");
        target.tv_sit1 = Utils.castView(view, R.id.tv_sit1, "field 'tv_sit1'", TextView.class);
        view2131231625 = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap on save does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sit2, "field 'tv_sit2' and method 'onClick'");
        target.tv_sit2 = Utils.castView(view, R.id.tv_sit2, "field 'tv_sit2'", TextView.class);
        view2131231626 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_address1 = Utils.findRequiredViewAsType(source, R.id.et_address1, "field 'et_address1'", EditText.class);
        target.et_address2 = Utils.findRequiredViewAsType(source, R.id.et_address2, "field 'et_address2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_location1, "field 'iv_location1' and method 'onClick'");
        target.iv_location1 = Utils.castView(view, R.id.iv_location1, "field 'iv_location1'", ImageView.class);
        view2131231024 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_location2, "field 'iv_location2' and method 'onClick'");
        target.iv_location2 = Utils.castView(view, R.id.iv_location2, "field 'iv_location2'", ImageView.class);
        view2131231025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_arrow1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow1, "field 'iv_arrow1'", ImageView.class);
        target.iv_arrow2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow2, "field 'iv_arrow2'", ImageView.class);
        // btn_save has no field in the activity, so it is looked up only to attach its listener.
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
        // A second unbind throws instead of touching views whose references were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls the activity's view fields so they no longer hold views; any code reading them
        // after unbind gets null.
        target.et_name1 = null;
        target.et_name2 = null;
        target.et_phone1 = null;
        target.et_phone2 = null;
        target.tv_sit1 = null;
        target.tv_sit2 = null;
        target.et_address1 = null;
        target.et_address2 = null;
        target.iv_location1 = null;
        target.iv_location2 = null;
        target.iv_arrow1 = null;
        target.iv_arrow2 = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the activity.
        view2131231625.setOnClickListener(null);
        view2131231625 = null;
        view2131231626.setOnClickListener(null);
        view2131231626 = null;
        view2131231024.setOnClickListener(null);
        view2131231024 = null;
        view2131231025.setOnClickListener(null);
        view2131231025 = null;
        view2131230823.setOnClickListener(null);
        view2131230823 = null;

        this.target = null;
    }
}
