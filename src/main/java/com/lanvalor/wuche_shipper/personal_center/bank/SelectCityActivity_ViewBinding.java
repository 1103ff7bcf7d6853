/*
 * Butter Knife-style binding that finds the activity's three RecyclerViews, the divider view and
 * the confirm TextView inside the given root view. It assigns them to the activity's
 * package-private fields and sends clicks on the confirm text to the activity's onClick. unbind
 * nulls those fields, removes the listener and drops the target, so a second unbind throws.
 */
package com.lanvalor.wuche_shipper.personal_center.bank;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class SelectCityActivity_ViewBinding<T extends SelectCityActivity> implements Unbinder {
  protected T target;

  private View tvRightTextView;

  public SelectCityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type.
    target.recycler_view1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recycler_view1'", RecyclerView.class);
    target.recycler_view2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recycler_view2'", RecyclerView.class);
    target.recycler_view3 = Utils.findRequiredViewAsType(source, R.id.recycler_view3, "field 'recycler_view3'", RecyclerView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'tv_right_text' and method 'onClick'");
    target.tv_right_text = Utils.castView(view, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    // Kept so that unbind can detach the click listener.
    tvRightTextView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before it forwards to the activity.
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

    target.recycler_view1 = null;
    target.recycler_view2 = null;
    target.recycler_view3 = null;
    target.view_line = null;
    target.tv_right_text = null;

    tvRightTextView.setOnClickListener(null);
    tvRightTextView = null;

    this.target = null;
  }
}
