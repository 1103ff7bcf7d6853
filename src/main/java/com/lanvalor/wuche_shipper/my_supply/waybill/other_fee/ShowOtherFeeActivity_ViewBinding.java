/*
 * Fills the three view fields of a ShowOtherFeeActivity from source and clears them again in
 * unbind, which throws if called a second time.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.other_fee;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * Binds the list, the pull-to-refresh layout and the empty view of a ShowOtherFeeActivity.
 */
public class ShowOtherFeeActivity_ViewBinding<T extends ShowOtherFeeActivity> implements Unbinder {
  protected T target;

  /**
   * No click is bound, so target need not be final and there is no listener to keep for unbind.
   */
  public ShowOtherFeeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The field named mLinearLayout takes the view with id ll_no_info.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_info, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mLinearLayout = null;
    this.target = null;
  }
}
