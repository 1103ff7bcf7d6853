/*
 * Wires MainActivity to its layout when built with the activity and its root view. It stores the
 * tab layout and the remind container in the activity's fields, and it sends taps on the
 * hide-remind icon and the refresh button to target.onClick through debouncing listeners. unbind
 * undoes all of this and can run only once.
 */
package com.lanvalor.wuche_shipper;

import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View view2131231015;

  private View view2131230814;

  /**
   * Each required lookup throws if its id is absent from source, so the layout must contain all
   * four ids before construction succeeds.
   */
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ctl_layout = Utils.findRequiredViewAsType(source, R.id.ctl_layout, "field 'ctl_layout'", CommonTabLayout.class);
    target.ll_remind = Utils.findRequiredViewAsType(source, R.id.ll_remind, "field 'll_remind'", LinearLayoutCompat.class);
    view2131231015 = Utils.findRequiredView(source, R.id.iv_hideRemind, "method 'onClick'");
    view2131231015.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131230814 = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    view2131230814.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here, before it touches any view, so
    // callers must pair each binding with one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctl_layout = null;
    target.ll_remind = null;

    view2131231015.setOnClickListener(null);
    view2131231015 = null;
    view2131230814.setOnClickListener(null);
    view2131230814 = null;

    this.target = null;
  }
}
