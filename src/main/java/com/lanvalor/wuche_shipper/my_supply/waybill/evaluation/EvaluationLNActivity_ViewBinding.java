/*
 * Wires an EvaluationLNActivity to its layout: the constructor looks up each required view in
 * source, stores it in the target's fields and hooks the submit button's click to the target, and
 * unbind reverses all of that. unbind may run only once, because a second call finds target
 * already null and throws.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.evaluation;

import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * Binds the rating bars, comment box and photo grid of an EvaluationLNActivity and routes clicks
 * on btn_submit to target.onClick.
 */
public class EvaluationLNActivity_ViewBinding<T extends EvaluationLNActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener, which holds the target through the anonymous class.
   */
  private View viewBtnSubmit;

  public EvaluationLNActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rating_bar1 = Utils.findRequiredViewAsType(source, R.id.rating_bar1, "field 'rating_bar1'", AppCompatRatingBar.class);
    target.rating_bar2 = Utils.findRequiredViewAsType(source, R.id.rating_bar2, "field 'rating_bar2'", AppCompatRatingBar.class);
    target.rating_bar3 = Utils.findRequiredViewAsType(source, R.id.rating_bar3, "field 'rating_bar3'", AppCompatRatingBar.class);
    target.rating_bar4 = Utils.findRequiredViewAsType(source, R.id.rating_bar4, "field 'rating_bar4'", AppCompatRatingBar.class);
    target.rating_bar5 = Utils.findRequiredViewAsType(source, R.id.rating_bar5, "field 'rating_bar5'", AppCompatRatingBar.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up untyped because only its click is needed, not a field; a missing view fails with
    // the description string naming onClick.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    // The debouncing listener drops a tap that arrives straight after one just handled, so a quick
    // double tap yields one onClick.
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

    target.rating_bar1 = null;
    target.rating_bar2 = null;
    target.rating_bar3 = null;
    target.rating_bar4 = null;
    target.rating_bar5 = null;
    target.et_content = null;
    target.mRecyclerView = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    this.target = null;
  }
}
