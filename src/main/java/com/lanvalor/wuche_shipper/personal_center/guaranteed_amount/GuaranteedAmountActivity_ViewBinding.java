/*
 * Binds GuaranteedAmountActivity's two amount TextViews to views in source and sends clicks on
 * both transfer rows to the activity's onClick. Clicks pass through butterknife's
 * DebouncingOnClickListener, which drops a click that follows another too quickly. unbind reverses
 * the work: it clears the fields and listeners and then target, so a second unbind throws
 * IllegalStateException. The two row views are kept in fields only so that unbind can remove their
 * listeners.
 */
package com.lanvalor.wuche_shipper.personal_center.guaranteed_amount;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class GuaranteedAmountActivity_ViewBinding<T extends GuaranteedAmountActivity> implements Unbinder {
  protected T target;

  private View llTransferIntoView;

  private View llTransferOutView;

  @UiThread
  public GuaranteedAmountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing or has another type, and
    // the quoted field name appears in its message.
    target.tv_money1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tv_money1'", TextView.class);
    target.tv_money2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tv_money2'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_transferInto, "method 'onClick'");
    llTransferIntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_transferOut, "method 'onClick'");
    llTransferOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local first so the check below reports an unbind that has already run.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_money1 = null;
    target.tv_money2 = null;

    llTransferIntoView.setOnClickListener(null);
    llTransferIntoView = null;
    llTransferOutView.setOnClickListener(null);
    llTransferOutView = null;

    this.target = null;
  }
}
