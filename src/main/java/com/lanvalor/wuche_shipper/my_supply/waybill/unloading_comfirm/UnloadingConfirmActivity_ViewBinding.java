/*
 * Looks up the views that UnloadingConfirmActivity declares from a source View and stores each one
 * into the matching activity field. It also routes clicks on ll_otherFee, btn_save and
 * btn_turnDown to the activity's single onClick method. The constructor must run before the
 * activity reads any of those fields. unbind undoes all of it: it nulls the fields, detaches the
 * three listeners and clears target, so a second call to unbind throws.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.unloading_comfirm;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class UnloadingConfirmActivity_ViewBinding<T extends UnloadingConfirmActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; that null value is how unbind tells
   * that the bindings are already cleared.
   */
  protected T target;

  /**
   * Keeps the ll_otherFee view so that unbind can detach its click listener later.
   */
  private View view2131231121;

  /**
   * Keeps the btn_save view so that unbind can detach its click listener.
   */
  private View view2131230823;

  /**
   * Keeps the btn_turnDown view so that unbind can detach its click listener.
   */
  private View view2131230827;

  public UnloadingConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each of the three click-wired views in turn, and each one is also saved to its
    // own field.
    View view;
    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class. The quoted string names the field in that error.
    target.tv_driverName = Utils.findRequiredViewAsType(source, R.id.tv_driverName, "field 'tv_driverName'", TextView.class);
    target.tv_driverPhone = Utils.findRequiredViewAsType(source, R.id.tv_driverPhone, "field 'tv_driverPhone'", TextView.class);
    target.tv_carGrad = Utils.findRequiredViewAsType(source, R.id.tv_carGrad, "field 'tv_carGrad'", TextView.class);
    target.tv_unloadWeight = Utils.findRequiredViewAsType(source, R.id.tv_unloadWeight, "field 'tv_unloadWeight'", TextView.class);
    target.tv_lastUnloadingTime = Utils.findRequiredViewAsType(source, R.id.tv_lastUnloadingTime, "field 'tv_lastUnloadingTime'", TextView.class);
    target.sc_switch1 = Utils.findRequiredViewAsType(source, R.id.sc_switch1, "field 'sc_switch1'", SwitchCompat.class);
    target.el_layout1 = Utils.findRequiredViewAsType(source, R.id.el_layout1, "field 'el_layout1'", ExpandableLayout.class);
    target.sc_switch2 = Utils.findRequiredViewAsType(source, R.id.sc_switch2, "field 'sc_switch2'", SwitchCompat.class);
    target.el_layout2 = Utils.findRequiredViewAsType(source, R.id.el_layout2, "field 'el_layout2'", ExpandableLayout.class);
    target.et_receiptNumber = Utils.findRequiredViewAsType(source, R.id.et_receiptNumber, "field 'et_receiptNumber'", EditText.class);
    target.recycler_receipt = Utils.findRequiredViewAsType(source, R.id.recycler_receipt, "field 'recycler_receipt'", RecyclerView.class);
    target.et_exceptionNotes = Utils.findRequiredViewAsType(source, R.id.et_exceptionNotes, "field 'et_exceptionNotes'", EditText.class);
    target.et_abnormalFee = Utils.findRequiredViewAsType(source, R.id.et_abnormalFee, "field 'et_abnormalFee'", EditText.class);
    target.recycler_abnormal = Utils.findRequiredViewAsType(source, R.id.recycler_abnormal, "field 'recycler_abnormal'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", TextView.class);
    target.rl_layout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rl_layout'", RelativeLayout.class);
    target.tv_cargoUnit = Utils.findRequiredViewAsType(source, R.id.tv_cargoUnit, "field 'tv_cargoUnit'", TextView.class);
    target.tv_otherFee = Utils.findRequiredViewAsType(source, R.id.tv_otherFee, "field 'tv_otherFee'", TextView.class);
    // Only the click is needed here, so the view is looked up without a cast. The string names the
    // method in any error.
    view = Utils.findRequiredView(source, R.id.ll_otherFee, "method 'onClick'");
    view2131231121 = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been released, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views call the same target.onClick, so that method must branch on the id of
        // p0.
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
    view = Utils.findRequiredView(source, R.id.btn_turnDown, "method 'onClick'");
    view2131230827 = view;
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
    // After the first unbind, target is null, so any later call fails here instead of
    // dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the views be collected; after this, the activity sees null in every
    // bound field.
    target.tv_driverName = null;
    target.tv_driverPhone = null;
    target.tv_carGrad = null;
    target.tv_unloadWeight = null;
    target.tv_lastUnloadingTime = null;
    target.sc_switch1 = null;
    target.el_layout1 = null;
    target.sc_switch2 = null;
    target.el_layout2 = null;
    target.et_receiptNumber = null;
    target.recycler_receipt = null;
    target.et_exceptionNotes = null;
    target.et_abnormalFee = null;
    target.recycler_abnormal = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.tv_text = null;
    target.tv_quantity = null;
    target.rl_layout = null;
    target.tv_cargoUnit = null;
    target.tv_otherFee = null;

    // Each anonymous listener captures target, so removing the listeners stops later clicks from
    // reaching the unbound activity.
    view2131231121.setOnClickListener(null);
    view2131231121 = null;
    view2131230823.setOnClickListener(null);
    view2131230823 = null;
    view2131230827.setOnClickListener(null);
    view2131230827 = null;

    // Marks this binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
