/*
 * Connects ComplaintDetailsActivity's views to its fields by resource id and sends both rating
 * buttons to its onClick. The constructor looks up each required view in source and stores it on
 * the target. unbind() reverses this: it nulls every field, detaches the two click listeners and
 * drops the target. A second unbind throws because the target is already gone.
 */
package com.lanvalor.wuche_shipper.personal_center.complaint_record;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class ComplaintDetailsActivity_ViewBinding<T extends ComplaintDetailsActivity> implements Unbinder {
  /**
   * Held until unbind(). Null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * view2131230822 holds btn_satisfied and view2131230828 holds btn_unSatisfied. They are kept
   * only so unbind() can detach their listeners.
   */
  private View view2131230822;

  private View view2131230828;

  public ComplaintDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found in source. The quoted text names the field in the
    // error message.
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_orderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumber, "field 'tv_orderNumber'", TextView.class);
    target.tv_complaintDescription = Utils.findRequiredViewAsType(source, R.id.tv_complaintDescription, "field 'tv_complaintDescription'", TextView.class);
    target.tv_sit = Utils.findRequiredViewAsType(source, R.id.tv_sit, "field 'tv_sit'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_processingStatus = Utils.findRequiredViewAsType(source, R.id.tv_processingStatus, "field 'tv_processingStatus'", TextView.class);
    target.tv_processResult = Utils.findRequiredViewAsType(source, R.id.tv_processResult, "field 'tv_processResult'", TextView.class);
    target.cl_layout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'cl_layout'", ConstraintLayout.class);
    target.tv_satisfaction = Utils.findRequiredViewAsType(source, R.id.tv_satisfaction, "field 'tv_satisfaction'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_layout1 = Utils.findRequiredViewAsType(source, R.id.ll_layout1, "field 'll_layout1'", LinearLayout.class);
    target.tv_feedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tv_feedback'", TextView.class);
    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", EditText.class);
    // Bound as a plain View with no cast, since only its visibility is used.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view2131230822 = Utils.findRequiredView(source, R.id.btn_satisfied, "method 'onClick'");
    // Butter Knife's debouncing listener ignores further clicks that come in right after one, so a
    // double tap posts the rating once.
    view2131230822.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both buttons call the same onClick, which tells them apart by view id.
    view2131230828 = Utils.findRequiredView(source, R.id.btn_unSatisfied, "method 'onClick'");
    view2131230828.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a second call instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_text = null;
    target.tv_name = null;
    target.tv_orderNumber = null;
    target.tv_complaintDescription = null;
    target.tv_sit = null;
    target.mRecyclerView = null;
    target.tv_processingStatus = null;
    target.tv_processResult = null;
    target.cl_layout = null;
    target.tv_satisfaction = null;
    target.tv_time = null;
    target.ll_layout1 = null;
    target.tv_feedback = null;
    target.et_feedback = null;
    target.view = null;

    // Detaching the listeners stops the buttons from holding on to the activity after unbind.
    view2131230822.setOnClickListener(null);
    view2131230822 = null;
    view2131230828.setOnClickListener(null);
    view2131230828 = null;

    this.target = null;
  }
}
