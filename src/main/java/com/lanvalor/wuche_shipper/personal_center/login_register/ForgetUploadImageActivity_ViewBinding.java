/*
 * Connects ForgetUploadImageActivity's image view and upload button to its fields and sends taps
 * on both of them to its onClick method. The constructor stores each view in the target and in
 * this class. unbind clears the fields, removes both listeners, and may run only once.
 */
package com.lanvalor.wuche_shipper.personal_center.login_register;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class ForgetUploadImageActivity_ViewBinding<T extends ForgetUploadImageActivity> implements Unbinder {
  protected T target;

  private View view2131231016;

  private View view2131230829;

  /**
   * Each lookup fails with an IllegalStateException naming the field when the layout lacks the id
   * or the view type does not match.
   */
  public ForgetUploadImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'iv_image' and method 'onClick'");
    target.iv_image = Utils.castView(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
    view2131231016 = view;
    // Debounced taps pass the clicked view, so the activity's onClick tells the image view and the
    // button apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_uploadImg, "field 'btn_uploadImg' and method 'onClick'");
    target.btn_uploadImg = Utils.castView(view, R.id.btn_uploadImg, "field 'btn_uploadImg'", Button.class);
    view2131230829 = view;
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
    // A second unbind throws here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_image = null;
    target.btn_uploadImg = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131231016.setOnClickListener(null);
    view2131231016 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;

    this.target = null;
  }
}
