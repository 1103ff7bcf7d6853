/*
 * Connects an OtherFeeActivity to its layout: three view fields are filled from source, and two
 * clickable views send their clicks to the same target.onClick, which tells them apart by view id.
 * unbind clears the fields and both listeners, and it throws if run twice.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.other_fee;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * Binds the views of an OtherFeeActivity to its fields and routes clicks on tv_right_text ("添加")
 * and btn_determine to target.onClick.
 */
public class OtherFeeActivity_ViewBinding<T extends OtherFeeActivity> implements Unbinder {
  protected T target;

  private View viewTvRightText;

  private View viewBtnDetermine;

  public OtherFeeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The list's id here is recycleView, not recyclerView as on the other screens.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
    // tv_right_text is both a field and a click source, so it is cast to TextView for the field
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'tv_right_text' and method 'onClick'");
    target.tv_right_text = Utils.castView(view, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    viewTvRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_allFee = Utils.findRequiredViewAsType(source, R.id.tv_allFee, "field 'tv_allFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_determine, "method 'onClick'");
    viewBtnDetermine = view;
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

    target.mRecyclerView = null;
    target.tv_right_text = null;
    target.tv_allFee = null;

    // Both listeners are removed because each anonymous listener holds the target.
    viewTvRightText.setOnClickListener(null);
    viewTvRightText = null;
    viewBtnDetermine.setOnClickListener(null);
    viewBtnDetermine = null;
    this.target = null;
  }
}
