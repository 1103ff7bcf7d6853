/*
 * Butter Knife style binder for SupplySearchActivity. The constructor looks up the four EditTexts
 * and stores them in the activity's fields. It then attaches debouncing click listeners to the
 * confirm button, the reset button and the cargo-type field, and each of them forwards to the
 * activity's onClick. unbind undoes both steps and can run only once.
 */
package com.lanvalor.wuche_shipper.my_supply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class SupplySearchActivity_ViewBinding<T extends SupplySearchActivity> implements Unbinder {
  protected T target;

  /**
   * view2131230808 and view2131230820 keep the confirm and reset buttons, and viewCargoType keeps
   * the cargo field, so unbind can detach their listeners.
   */
  private View view2131230808;

  private View view2131230820;

  private View viewCargoType;

  @UiThread
  public SupplySearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mainOrderNumber = Utils.findRequiredViewAsType(source, R.id.et_mainOrderNumber, "field 'mainOrderNumber'", EditText.class);
    target.loadAddress = Utils.findRequiredViewAsType(source, R.id.et_loadAddress, "field 'loadAddress'", EditText.class);
    target.unloadAddress = Utils.findRequiredViewAsType(source, R.id.et_unloadAddress, "field 'unloadAddress'", EditText.class);
    target.cargoType = Utils.findRequiredViewAsType(source, R.id.et_cargoType, "field 'cargoType'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_determine, "method 'onClick'");
    view2131230808 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // confirm cannot finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This reuses the field bound above and does no second lookup, so cargoType must be assigned
    // before this line.
    view = target.cargoType;
    viewCargoType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    view2131230820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainOrderNumber = null;
    target.loadAddress = null;
    target.unloadAddress = null;
    target.cargoType = null;

    // Listeners are cleared before the references are dropped, so the views no longer call into
    // the unbound activity.
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
    view2131230820.setOnClickListener(null);
    view2131230820 = null;
    viewCargoType.setOnClickListener(null);
    viewCargoType = null;

    this.target = null;
  }
}
