/*
 * Connects ShippingStatisticsActivity's view fields and its click handler to the layout. The
 * constructor finds each view by id in source, casts it and stores it in the activity. For the
 * four clickable labels it also installs a DebouncingOnClickListener that forwards to
 * target.onClick. Those four views are kept in fields of this class so unbind() can remove their
 * listeners. unbind() nulls every activity field it set, drops its own references, and throws if
 * called a second time.
 */
package com.lanvalor.wuche_shipper.personal_center.data_statistics.shipping_statistics;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class ShippingStatisticsActivity_ViewBinding<T extends ShippingStatisticsActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds one clickable view, kept only so unbind() can detach its
   * listener.
   */
  private View view2131231632;

  private View view2131231478;

  private View view2131231663;

  private View view2131231602;

  public ShippingStatisticsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an error naming the field when the id is missing from the layout or
    // the view has another type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tv_startTime' and method 'onClick'");
    target.tv_startTime = Utils.castView(view, R.id.tv_startTime, "field 'tv_startTime'", TextView.class);
    view2131231632 = view;
    // A debouncing listener drops a click that arrives before the previous click's frame has
    // finished, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tv_endTime' and method 'onClick'");
    target.tv_endTime = Utils.castView(view, R.id.tv_endTime, "field 'tv_endTime'", TextView.class);
    view2131231478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    view2131231663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The default_img view is the empty-state view that the activity shows when a page comes back
    // with no records.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'mLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'tv_right_text' and method 'onClick'");
    target.tv_right_text = Utils.castView(view, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    view2131231602 = view;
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
    // target is nulled at the end of unbind(), so a second call fails here instead of calling
    // setOnClickListener on null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.tv_startTime = null;
    target.tv_endTime = null;
    target.tv_type = null;
    target.mLinearLayout = null;
    target.tv_right_text = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous classes that capture target.
    view2131231632.setOnClickListener(null);
    view2131231632 = null;
    view2131231478.setOnClickListener(null);
    view2131231478 = null;
    view2131231663.setOnClickListener(null);
    view2131231663 = null;
    view2131231602.setOnClickListener(null);
    view2131231602 = null;

    this.target = null;
  }
}
