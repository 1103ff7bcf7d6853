/*
 * Connects the withdrawal record screen's fields to views in the inflated layout by id, and sends
 * clicks on the start date, end date and clear views to the activity's onClick. The three
 * clickable views are kept in fields so that unbind can remove their listeners. unbind nulls every
 * bound field and fails if it is called a second time.
 */
package com.lanvalor.wuche_shipper.personal_center.account.withdrawalRecord;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;
import com.flyco.tablayout.SlidingTabLayout;

public class WithdrawalRecordActivity_ViewBinding<T extends WithdrawalRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds a clicked view only so that unbind can later detach its listener.
   */
  private View view2131231076;

  private View view2131231135;

  private View view2131231440;

  public WithdrawalRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws an IllegalStateException, naming the quoted
    // field, when the layout lacks the id. A layout without any one of these views therefore fails
    // at bind time.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPage, "field 'mViewPager'", ViewPager.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'mLinearLayout'", LinearLayout.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'endTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_endLayout, "method 'onClick'");
    view2131231076 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // cannot open two pickers or fire two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_startLayout, "method 'onClick'");
    view2131231135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    view2131231440 = view;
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
    // A null target means unbind already ran, so a second call fails instead of dereferencing
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLinearLayout = null;
    target.startTime = null;
    target.endTime = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131231076.setOnClickListener(null);
    view2131231076 = null;
    view2131231135.setOnClickListener(null);
    view2131231135 = null;
    view2131231440.setOnClickListener(null);
    view2131231440 = null;

    this.target = null;
  }
}
