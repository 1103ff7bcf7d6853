/*
 * Attaches debounced click listeners to btn_permission and tv_skip that forward to
 * SetPermissionActivity.onClick. It keeps both views so unbind can later remove the listeners and
 * drop the references. A second unbind throws because target is already null.
 */
package com.lanvalor.wuche_shipper;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetPermissionActivity_ViewBinding<T extends SetPermissionActivity> implements Unbinder {
  protected T target;

  private View view2131230812;

  private View view2131231628;

  /**
   * findRequiredView throws if either id is missing from source, so construction fails rather than
   * leaving a button without a listener.
   */
  public SetPermissionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_permission, "method 'onClick'");
    view2131230812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
    view2131231628 = view;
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


    // Clearing the listeners stops late taps from calling onClick on an activity that has been
    // unbound.
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
    view2131231628.setOnClickListener(null);
    view2131231628 = null;

    this.target = null;
  }
}
