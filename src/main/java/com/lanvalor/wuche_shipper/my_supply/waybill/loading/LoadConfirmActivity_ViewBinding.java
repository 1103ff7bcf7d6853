/*
 * Connects a LoadConfirmActivity to its layout: the constructor assigns each of the nine view
 * fields from source and attaches a listener to the confirm button. unbind clears those fields and
 * the listener again, so neither the views nor the activity are referenced from here afterwards. A
 * second unbind throws because target is already null.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.loading;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * Binds the views of a LoadConfirmActivity to its fields and routes clicks on btn_confirm to
 * target.onClick.
 */
public class LoadConfirmActivity_ViewBinding<T extends LoadConfirmActivity> implements Unbinder {
  protected T target;

  private View viewBtnConfirm;

  public LoadConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once with the quoted field description if the view is missing or not of
    // the given class, so a layout change shows up as soon as the screen opens.
    target.tv_driverName = Utils.findRequiredViewAsType(source, R.id.tv_driverName, "field 'tv_driverName'", TextView.class);
    target.tv_driverPhone = Utils.findRequiredViewAsType(source, R.id.tv_driverPhone, "field 'tv_driverPhone'", TextView.class);
    target.tv_carNumber = Utils.findRequiredViewAsType(source, R.id.tv_carNumber, "field 'tv_carNumber'", TextView.class);
    target.tv_loadWeight = Utils.findRequiredViewAsType(source, R.id.tv_loadWeight, "field 'tv_loadWeight'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_loadQuantity = Utils.findRequiredViewAsType(source, R.id.tv_loadQuantity, "field 'tv_loadQuantity'", TextView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.tv_loadTime = Utils.findRequiredViewAsType(source, R.id.tv_loadTime, "field 'tv_loadTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // No field holds this button; it is found only to receive clicks, and viewBtnConfirm keeps it
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewBtnConfirm = view;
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

    target.tv_driverName = null;
    target.tv_driverPhone = null;
    target.tv_carNumber = null;
    target.tv_loadWeight = null;
    target.tv_text = null;
    target.tv_loadQuantity = null;
    target.ll_layout = null;
    target.tv_loadTime = null;
    target.mRecyclerView = null;

    // Removing the listener drops the target that the anonymous class captured.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    this.target = null;
  }
}
