/*
 * Connects a TransferOrderActivity to its layout: four view fields are filled from source, and the
 * search button's clicks go to target.onClick. unbind clears the fields and that listener, and it
 * may run only once.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.transfer_order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * Binds the driver list, its pull-to-refresh layout, empty view and search box of a
 * TransferOrderActivity, and routes clicks on tv_search to target.onClick.
 */
public class TransferOrderActivity_ViewBinding<T extends TransferOrderActivity> implements Unbinder {
  protected T target;

  private View viewTvSearch;

  public TransferOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The field named mLinearLayout takes the view with id default_img.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'mLinearLayout'", LinearLayout.class);
    target.et_searchContent = Utils.findRequiredViewAsType(source, R.id.et_searchContent, "field 'et_searchContent'", EditText.class);
    // The search button has no field; it is kept in viewTvSearch only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewTvSearch = view;
    // The debouncing listener ignores a tap that comes right after one just handled, so a quick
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

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLinearLayout = null;
    target.et_searchContent = null;

    // Removing the listener drops the target that the anonymous class captured.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    this.target = null;
  }
}
