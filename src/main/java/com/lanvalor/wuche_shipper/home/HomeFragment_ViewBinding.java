/*
 * Binds HomeFragment's four entries by id from the given root view and sends each tap to the
 * fragment's onClick through a DebouncingOnClickListener, which drops rapid repeat taps. The views
 * are kept in fields only so that unbind() can detach their listeners. unbind() works once and
 * throws if it is called again.
 */
package com.lanvalor.wuche_shipper.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * Wires the four home entries to HomeFragment.onClick; unbind() clears the listeners.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  private View viewReleaseSource;

  private View viewMessage;

  private View viewFreightIndex;

  private View viewPushMessage;

  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws if the layout lacks this id; the text names the binding in that
    // error.
    viewReleaseSource = Utils.findRequiredView(source, R.id.ll_releaseSource, "method 'onClick'");
    viewReleaseSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewMessage = Utils.findRequiredView(source, R.id.ll_message, "method 'onClick'");
    viewMessage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewFreightIndex = Utils.findRequiredView(source, R.id.ll_freightIndex, "method 'onClick'");
    viewFreightIndex.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewPushMessage = Utils.findRequiredView(source, R.id.ll_pushMessage, "method 'onClick'");
    viewPushMessage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of on the null
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewReleaseSource.setOnClickListener(null);
    viewReleaseSource = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewFreightIndex.setOnClickListener(null);
    viewFreightIndex = null;
    viewPushMessage.setOnClickListener(null);
    viewPushMessage = null;

    // Clearing target last marks the binding as released.
    this.target = null;
  }
}
