/*
 * Binds the address-picking screen's views to fields of its activity and sends clicks on seven
 * controls to the activity's single onClick(View) method. The constructor looks up each view by id
 * in the given root: it writes thirteen typed views straight into the target and keeps the seven
 * clickable ones in private fields. unbind() undoes this by nulling the target's fields, detaching
 * every listener it set and clearing its own reference. The constructor needs a root that already
 * holds all these ids, and unbind() may run only once.
 */
package com.lanvalor.wuche_shipper.home.common_sit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.lanvalor.wuche_shipper.R;

public class ChooseAddressActivity_ViewBinding<T extends ChooseAddressActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind(); a null value is how a second unbind() call is detected.
   */
  protected T target;

  /**
   * The clickable views are kept here only so unbind() can remove their listeners; they are not
   * written into the target.
   */
  private View ivLocation;

  private View ivBack;

  private View rlGetInfo;

  private View ivClear;

  private View tvConfirm;

  private View ivClearName;

  private View ivClearPhone;

  /**
   * Each lookup throws, naming the field or method, when its id is absent from source, so a layout
   * missing any of these ids stops binding before the activity can use a half-bound screen.
   */
  public ChooseAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up, stored in its field, then given a listener.
    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.tv_site = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tv_site'", TextView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_layout_affirm = Utils.findRequiredViewAsType(source, R.id.ll_layout_affirm, "field 'll_layout_affirm'", LinearLayout.class);
    target.ll_layout_site = Utils.findRequiredViewAsType(source, R.id.ll_layout_site, "field 'll_layout_site'", LinearLayout.class);
    target.tv_location_address = Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field 'tv_location_address'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.iv_dian = Utils.findRequiredViewAsType(source, R.id.iv_dian, "field 'iv_dian'", ImageView.class);
    // Only a plain View is needed for a click target, so the untyped lookup is used; the text
    // names the handler for the error message.
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    ivLocation = view;
    // The debouncing wrapper drops rapid repeat clicks, and every clickable view forwards to the
    // same target.onClick, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_get_info, "method 'onClick'");
    rlGetInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
    ivClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_name, "method 'onClick'");
    ivClearName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "method 'onClick'");
    ivClearPhone = view;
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
    // A second unbind() reaches this check because target was cleared at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the views be released even while the activity object stays
    // alive.
    target.mMapView = null;
    target.tv_site = null;
    target.ll_layout = null;
    target.et_search = null;
    target.mRecyclerView = null;
    target.ll_layout_affirm = null;
    target.ll_layout_site = null;
    target.tv_location_address = null;
    target.tv_name = null;
    target.tv_address = null;
    target.et_name = null;
    target.et_phone = null;
    target.iv_dian = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the target and would otherwise keep it reachable from the view.
    ivLocation.setOnClickListener(null);
    ivLocation = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
    rlGetInfo.setOnClickListener(null);
    rlGetInfo = null;
    ivClear.setOnClickListener(null);
    ivClear = null;
    tvConfirm.setOnClickListener(null);
    tvConfirm = null;
    ivClearName.setOnClickListener(null);
    ivClearName = null;
    ivClearPhone.setOnClickListener(null);
    ivClearPhone = null;

    // Cleared last, so the check at the top only trips once all the work above has run.
    this.target = null;
  }
}
