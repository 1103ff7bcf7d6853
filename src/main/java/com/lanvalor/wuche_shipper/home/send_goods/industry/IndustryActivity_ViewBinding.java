/*
 * Connects IndustryActivity's view fields to the views under source and forwards taps on
 * tv_right_text to the activity's onClick; unbind undoes both. The constructor must run after the
 * layout is inflated, since each required lookup fails when its id is missing.
 */
package com.lanvalor.wuche_shipper.home.send_goods.industry;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class IndustryActivity_ViewBinding<T extends IndustryActivity> implements Unbinder {
  protected T target;

  private View tvRightTextView;

  @UiThread
  public IndustryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recycler_view1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recycler_view1'", RecyclerView.class);
    target.recycler_view2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recycler_view2'", RecyclerView.class);
    target.recycler_view3 = Utils.findRequiredViewAsType(source, R.id.recycler_view3, "field 'recycler_view3'", RecyclerView.class);
    target.recycler_view4 = Utils.findRequiredViewAsType(source, R.id.recycler_view4, "field 'recycler_view4'", RecyclerView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_line1 = Utils.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'tv_right_text' and method 'onClick'");
    target.tv_right_text = Utils.castView(view, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    tvRightTextView = view;
    // The debouncing listener drops a tap that arrives right after another one, so a quick double
    // tap runs onClick once.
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
    // target is nulled at the end, so a second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view1 = null;
    target.recycler_view2 = null;
    target.recycler_view3 = null;
    target.recycler_view4 = null;
    target.view_line = null;
    target.view_line1 = null;
    target.tv_right_text = null;

    // Removing the listener drops the click path's reference to the activity.
    tvRightTextView.setOnClickListener(null);
    tvRightTextView = null;

    this.target = null;
  }
}
