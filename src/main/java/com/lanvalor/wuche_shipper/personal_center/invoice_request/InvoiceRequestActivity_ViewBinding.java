/*
 * Finds each required view of the activity layout by id, assigns it to the matching activity
 * field, and sends clicks on the confirm button to the activity's onClick. unbind undoes this: it
 * clears every field and the button's listener, and a second call throws.
 */
package com.lanvalor.wuche_shipper.personal_center.invoice_request;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;
import com.flyco.tablayout.SlidingTabLayout;

public class InvoiceRequestActivity_ViewBinding<T extends InvoiceRequestActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the confirm button so unbind can detach its listener.
   */
  private View view2131230808;

  @UiThread
  public InvoiceRequestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout mismatch fails here at bind time.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPage, "field 'mViewPager'", ViewPager.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'mLinearLayout'", LinearLayout.class);
    target.tv_freightAmount = Utils.findRequiredViewAsType(source, R.id.tv_freightAmount, "field 'tv_freightAmount'", TextView.class);
    target.tv_invoiceAmount = Utils.findRequiredViewAsType(source, R.id.tv_invoiceAmount, "field 'tv_invoiceAmount'", TextView.class);
    target.mCheckBox1 = Utils.findRequiredViewAsType(source, R.id.check1, "field 'mCheckBox1'", CheckBox.class);
    target.mCheckBox2 = Utils.findRequiredViewAsType(source, R.id.check2, "field 'mCheckBox2'", CheckBox.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    view2131230808 = Utils.findRequiredView(source, R.id.btn_determine, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // double tap on confirm reaches onClick once.
    view2131230808.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, which is what makes a repeated call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLinearLayout = null;
    target.tv_freightAmount = null;
    target.tv_invoiceAmount = null;
    target.mCheckBox1 = null;
    target.mCheckBox2 = null;
    target.tv_count = null;

    view2131230808.setOnClickListener(null);
    view2131230808 = null;

    this.target = null;
  }
}
