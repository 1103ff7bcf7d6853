/*
 * Binds AccountDetailsActivity's refresh layout, list, empty placeholder, date labels and reset
 * text from the inflated layout into the activity's fields. It also sends clicks on the reset text
 * and on both date areas to the activity's single onClick, which tells them apart by view id.
 * Every click goes through a debouncing listener, so rapid repeat taps are not all delivered.
 * unbind clears the fields and detaches the three listeners, and a second call throws.
 */
package com.lanvalor.wuche_shipper.personal_center.account.accountDetails;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class AccountDetailsActivity_ViewBinding<T extends AccountDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View rightTextView;

  private View endLayout;

  private View startLayout;

  public AccountDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'mLinearLayout'", LinearLayout.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'endTime'", TextView.class);
    // The reset text is both a bound field and a click source, so it is looked up once and then
    // cast to a TextView.
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.tv_right_text, "field 'rightText'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_endLayout, "method 'onClick'");
    endLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_startLayout, "method 'onClick'");
    startLayout = view;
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
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLinearLayout = null;
    target.startTime = null;
    target.endTime = null;
    target.rightText = null;

    rightTextView.setOnClickListener(null);
    rightTextView = null;
    endLayout.setOnClickListener(null);
    endLayout = null;
    startLayout.setOnClickListener(null);
    startLayout = null;

    this.target = null;
  }
}
