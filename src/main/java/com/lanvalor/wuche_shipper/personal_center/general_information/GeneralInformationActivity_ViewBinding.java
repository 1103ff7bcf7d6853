/*
 * Connects three row views of the activity's layout, rl_layout1 to rl_layout3, to the target's
 * onClick, and undoes that in unbind. The constructor runs once on a built view tree. unbind must
 * follow it exactly once, because a second call throws.
 */
package com.lanvalor.wuche_shipper.personal_center.general_information;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class GeneralInformationActivity_ViewBinding<T extends GeneralInformationActivity> implements Unbinder {
  protected T target;

  private View view2131231277;

  private View view2131231278;

  private View view2131231279;

  /**
   * Looks up each row in source and throws if one is missing from the layout. It keeps each row in
   * a field for unbind and sends its clicks to target.onClick, which tells the rows apart by view
   * id. The debouncing listener drops rapid repeat clicks.
   */
  public GeneralInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_layout1, "method 'onClick'");
    view2131231277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_layout2, "method 'onClick'");
    view2131231278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_layout3, "method 'onClick'");
    view2131231279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran and the rows were released.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131231277.setOnClickListener(null);
    view2131231277 = null;
    view2131231278.setOnClickListener(null);
    view2131231278 = null;
    view2131231279.setOnClickListener(null);
    view2131231279 = null;

    this.target = null;
  }
}
