/*
 * Connects InvoiceListActivity to its layout. The constructor finds five views by id in the source
 * view and stores them in the activity's package-private fields, and unbind sets those fields and
 * the stored target back to null.
 */
package com.lanvalor.wuche_shipper.personal_center.data_statistics.invoice_list;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;
import com.flyco.tablayout.SlidingTabLayout;

public class InvoiceListActivity_ViewBinding<T extends InvoiceListActivity> implements Unbinder {
  protected T target;

  public InvoiceListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // requested type. The quoted field name appears in that error.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPage, "field 'mViewPager'", ViewPager.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLinearLayout = null;

    this.target = null;
  }
}
