/*
 * Connects ComplaintActivity's layout to its fields and its click handler. The constructor finds
 * four views by id, stores them into the activity's fields, and routes clicks on the time, reason
 * and report views to the activity's onClick; unbind reverses all of it. Every lookup is required,
 * so a layout missing one of these ids fails when the binding is built.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.complaint;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class ComplaintActivity_ViewBinding<T extends ComplaintActivity> implements Unbinder {
  protected T target;

  private View tvTimeView;

  private View tvExceptionDescriptionView;

  private View btnReportView;

  @UiThread
  public ComplaintActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.et_exceptionExplain = Utils.findRequiredViewAsType(source, R.id.et_exceptionExplain, "field 'et_exceptionExplain'", EditText.class);
    // tv_time is both a field and a click source, so the view is also kept in tvTimeView so unbind
    // can clear its listener.
    View view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_exceptionDescription, "field 'tv_exceptionDescription' and method 'onClick'");
    target.tv_exceptionDescription = Utils.castView(view, R.id.tv_exceptionDescription, "field 'tv_exceptionDescription'", TextView.class);
    tvExceptionDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The report button has no field in the activity; only its view is kept, so its listener can
    // be cleared.
    view = Utils.findRequiredView(source, R.id.btn_report, "method 'onClick'");
    btnReportView = view;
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
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_exceptionExplain = null;
    target.tv_time = null;
    target.mRecyclerView = null;
    target.tv_exceptionDescription = null;

    // Clearing the listeners stops these views calling back into an activity whose fields are now
    // null.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvExceptionDescriptionView.setOnClickListener(null);
    tvExceptionDescriptionView = null;
    btnReportView.setOnClickListener(null);
    btnReportView = null;

    this.target = null;
  }
}
