/*
 * Fills CommonSitActivity's view fields from the given root view: the pull-to-refresh, the route
 * list, a layout, the search field and the title bar's right-hand text. Taps on that text and on
 * the search icon both go to the activity's onClick through a DebouncingOnClickListener, which
 * drops rapid repeat taps. unbind() nulls the fields, detaches both listeners and throws if it is
 * called twice.
 */
package com.lanvalor.wuche_shipper.home.common_sit;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * Binds the route list screen and sends taps on the search icon and the title bar's "新增路线" to
 * onClick.
 */
public class CommonSitActivity_ViewBinding<T extends CommonSitActivity> implements Unbinder {
  protected T target;

  private View viewSearch;

  private View viewRightText;

  public CommonSitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for both clickable views.
    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLinearLayout'", LinearLayout.class);
    target.et_searchContent = Utils.findRequiredViewAsType(source, R.id.et_searchContent, "field 'et_searchContent'", EditText.class);
    // The view is fetched as a plain View first, so that the same view can be cast into the field
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'tv_right_text' and method 'onClick'");
    // castView throws if the view is not a TextView and names the field in the error.
    target.tv_right_text = Utils.castView(view, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    // The view is kept so that unbind can still remove its listener after the field is nulled.
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    viewSearch = view;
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

    // The fields are nulled so the activity stops holding its views after unbinding.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLinearLayout = null;
    target.et_searchContent = null;
    target.tv_right_text = null;

    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;

    this.target = null;
  }
}
