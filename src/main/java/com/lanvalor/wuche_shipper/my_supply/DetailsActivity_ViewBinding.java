/*
 * Binds a DetailsActivity to the views under a given root view. The constructor looks up each view
 * by resource id and stores it in the activity's matching field. It also attaches a debounced
 * click listener to four views (the iv_loadQR and iv_unloadQR images and the cl_loadQR and
 * cl_unloadQR views), and each listener forwards to the activity's onClick. unbind undoes this: it
 * nulls every field it set, detaches the four listeners through references kept here, and clears
 * the target, so it can run only once for each binding. The layout must already be inflated into
 * source before construction, because any missing id fails the lookup at once.
 */
package com.lanvalor.wuche_shipper.my_supply;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * The type parameter accepts DetailsActivity or any subclass, and implementing Unbinder gives the
 * caller one handle for releasing every binding made here.
 */
public class DetailsActivity_ViewBinding<T extends DetailsActivity> implements Unbinder {
	/**
	 * Kept only so unbind can detach this view's listener, because the cl_loadQR view is never
	 * stored on the target.
	 */
	private View clLoadQRRef;
  /**
   * Set by the constructor and cleared by unbind; whether it is null is the only record of whether
   * the bindings are still live.
   */
  protected T target;

  /**
   * Refers to the same view as target.iv_loadQR, but is held here because unbind nulls that field
   * before it detaches the listener.
   */
  private View loadQRViewRef;

  /**
   * Same role as loadQRViewRef, for the iv_unloadQR image.
   */
  private View unloadQRViewRef;

  /**
   * Same role as clLoadQRRef, for the cl_unloadQR view, which also has no field on the target.
   */
  private View clUnloadQRRef;

  /**
   * Butter Knife's required lookups throw IllegalStateException when an id is absent or has the
   * wrong view type, and the quoted description names the field in that message. A layout missing
   * any of these ids therefore fails here instead of later inside the activity.
   */
  public DetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_carNumber = Utils.findRequiredViewAsType(source, R.id.tv_carNumber, "field 'tv_carNumber'", TextView.class);
    target.tv_shipperAddress = Utils.findRequiredViewAsType(source, R.id.tv_shipperAddress, "field 'tv_shipperAddress'", TextView.class);
    target.tv_consigneeAddress = Utils.findRequiredViewAsType(source, R.id.tv_consigneeAddress, "field 'tv_consigneeAddress'", TextView.class);
    target.tv_shipperName = Utils.findRequiredViewAsType(source, R.id.tv_shipperName, "field 'tv_shipperName'", TextView.class);
    target.tv_shipperPhone = Utils.findRequiredViewAsType(source, R.id.tv_shipperPhone, "field 'tv_shipperPhone'", TextView.class);
    target.tv_consigneeName = Utils.findRequiredViewAsType(source, R.id.tv_consigneeName, "field 'tv_consigneeName'", TextView.class);
    target.tv_consigneePhone = Utils.findRequiredViewAsType(source, R.id.tv_consigneePhone, "field 'tv_consigneePhone'", TextView.class);
    target.tv_coalTypeName = Utils.findRequiredViewAsType(source, R.id.tv_coalTypeName, "field 'tv_coalTypeName'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_coalName = Utils.findRequiredViewAsType(source, R.id.tv_coalName, "field 'tv_coalName'", TextView.class);
    target.tv_coalPrice = Utils.findRequiredViewAsType(source, R.id.tv_coalPrice, "field 'tv_coalPrice'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_lastLoadingTime = Utils.findRequiredViewAsType(source, R.id.tv_lastLoadingTime, "field 'tv_lastLoadingTime'", TextView.class);
    target.tv_lastUnloadingTime = Utils.findRequiredViewAsType(source, R.id.tv_lastUnloadingTime, "field 'tv_lastUnloadingTime'", TextView.class);
    target.tv_limitWastageAmount = Utils.findRequiredViewAsType(source, R.id.tv_limitWastageAmount, "field 'tv_limitWastageAmount'", TextView.class);
    target.tv_NumberOfCarsRequired = Utils.findRequiredViewAsType(source, R.id.tv_NumberOfCarsRequired, "field 'tv_NumberOfCarsRequired'", TextView.class);
    target.tv_numberOfMissCars = Utils.findRequiredViewAsType(source, R.id.tv_numberOfMissCars, "field 'tv_numberOfMissCars'", TextView.class);
    target.tv_lastWeight = Utils.findRequiredViewAsType(source, R.id.tv_lastWeight, "field 'tv_lastWeight'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);

    target.tv_totalPriceOfGoods = Utils.findRequiredViewAsType(source, R.id.tv_totalPriceOfGoods, "field 'tv_totalPriceOfGoods'", TextView.class);
    // Each rl_ field is a RelativeLayout row, bound in the same way as its tv_ value view next to
    // it.
    target.rl_insuredAmount = Utils.findRequiredViewAsType(source, R.id.rl_insuredAmount, "field 'rl_insuredAmount'",
        RelativeLayout.class);
    target.tv_insuredAmount = Utils.findRequiredViewAsType(source, R.id.tv_insuredAmount, "field 'tv_insuredAmount'", TextView.class);
    target.tv_unitPriceIncludingTax = Utils.findRequiredViewAsType(source, R.id.tv_unitPriceIncludingTax, "field 'tv_unitPriceIncludingTax'", TextView.class);
    target.rl_highestPrice = Utils.findRequiredViewAsType(source, R.id.rl_highestPrice, "field 'rl_highestPrice'", RelativeLayout.class);
    target.tv_highestPrice = Utils.findRequiredViewAsType(source, R.id.tv_highestPrice, "field 'tv_highestPrice'", TextView.class);
    target.rl_maximumTaxIncludedPrice = Utils.findRequiredViewAsType(source, R.id.rl_maximumTaxIncludedPrice, "field 'rl_maximumTaxIncludedPrice'", RelativeLayout.class);
    target.tv_maximumTaxIncludedPrice = Utils.findRequiredViewAsType(source, R.id.tv_maximumTaxIncludedPrice, "field 'tv_maximumTaxIncludedPrice'", TextView.class);
    target.tv_allFee = Utils.findRequiredViewAsType(source, R.id.tv_allFee, "field 'tv_allFee'", TextView.class);
    target.tv_taxFee = Utils.findRequiredViewAsType(source, R.id.tv_taxFee, "field 'tv_taxFee'", TextView.class);
    target.tv_taxPayFee = Utils.findRequiredViewAsType(source, R.id.tv_taxPayFee, "field 'tv_taxPayFee'", TextView.class);



  	// The indentation changes here, but these are ordinary required TextView lookups like the ones
  	// above.
  	target.tv_pushTargetName = Utils.findRequiredViewAsType(source, R.id.tv_pushTargetName, "field 'tv_pushTargetName'", TextView.class);
  	target.tv_pushVehicleUse = Utils.findRequiredViewAsType(source, R.id.tv_pushVehicleUse, "field 'tv_pushVehicleUse'", TextView.class);

  	target.tv_billingTypeName = Utils.findRequiredViewAsType(source, R.id.tv_billingTypeName, "field 'tv_billingTypeName'", TextView.class);
    target.rl_upstreamName = Utils.findRequiredViewAsType(source, R.id.rl_upstreamName, "field 'rl_upstreamName'", RelativeLayout.class);
    target.tv_upstreamName = Utils.findRequiredViewAsType(source, R.id.tv_upstreamName, "field 'tv_upstreamName'", TextView.class);
    target.rl_inFee = Utils.findRequiredViewAsType(source, R.id.rl_inFee, "field 'rl_inFee'", RelativeLayout.class);
    target.tv_inFee = Utils.findRequiredViewAsType(source, R.id.tv_inFee, "field 'tv_inFee'", TextView.class);


    target.tv_isOftenOrder = Utils.findRequiredViewAsType(source, R.id.tv_isOftenOrder, "field 'tv_isOftenOrder'", TextView.class);
    target.rl_numberOfMissCars = Utils.findRequiredViewAsType(source, R.id.rl_numberOfMissCars, "field 'rl_numberOfMissCars'", RelativeLayout.class);
    target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    target.rl_layout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rl_layout'", RelativeLayout.class);
    target.tv_transportType = Utils.findRequiredViewAsType(source, R.id.tv_transportType, "field 'tv_transportType'", TextView.class);
    target.tv_insuranceFee = Utils.findRequiredViewAsType(source, R.id.tv_insuranceFee, "field 'tv_insuranceFee'", TextView.class);

    // The QR section is bound here: one LinearLayout, two ExpandableLayouts from the
    // expandable-layout library, and two arrow images.
    target.ll_QR = Utils.findRequiredViewAsType(source, R.id.ll_QR, "field 'll_QR'", LinearLayout.class);
    target.el_loadQR = Utils.findRequiredViewAsType(source, R.id.el_loadQR, "field 'el_loadQR'", ExpandableLayout.class);
    target.el_unloadQR = Utils.findRequiredViewAsType(source, R.id.el_unloadQR, "field 'el_unloadQR'", ExpandableLayout.class);
    target.iv_arrow1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow1, "field 'iv_arrow1'", ImageView.class);
    target.iv_arrow2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow2, "field 'iv_arrow2'", ImageView.class);
    // One local View is reused for the four clickable lookups below, and each result is copied
    // into its own reference field before the next lookup overwrites it.
    View view;
    // A view that is both a field and a click source is found once as a plain View and then cast.
    // This way a single lookup serves both uses, and the description names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_loadQR, "field 'iv_loadQR' and method 'onClick'");
    target.iv_loadQR = Utils.castView(view, R.id.iv_loadQR, "field 'iv_loadQR'", ImageView.class);
    loadQRViewRef = view;
    // The debouncing listener calls doClick, which passes the clicked view to target.onClick.
    // Because all four sources share that one onClick, the view passed in is all that tells them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as iv_loadQR: one lookup, then a cast into the field, a saved reference, and a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_unloadQR, "field 'iv_unloadQR' and method 'onClick'");
    target.iv_unloadQR = Utils.castView(view, R.id.iv_unloadQR, "field 'iv_unloadQR'", ImageView.class);
    unloadQRViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These plain lookups come after the first two listeners are attached; only the order of
    // lookups differs, since none of these views takes part in clicks.
    target.rl_isRainbowOn = Utils.findRequiredViewAsType(source, R.id.rl_isRainbowOn, "field 'rl_isRainbowOn'", RelativeLayout.class);
    target.tv_isRainbowOn = Utils.findRequiredViewAsType(source, R.id.tv_isRainbowOn, "field 'tv_isRainbowOn'", TextView.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'mRecyclerView1'", RecyclerView.class);
    // cl_loadQR is looked up only to receive clicks, so its description mentions just the method,
    // and nothing is written to the target.
    view = Utils.findRequiredView(source, R.id.cl_loadQR, "method 'onClick'");
    clLoadQRRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Handled like cl_loadQR, with its reference kept in clUnloadQRRef.
    view = Utils.findRequiredView(source, R.id.cl_unloadQR, "method 'onClick'");
    clUnloadQRRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Calling this a second time throws, because the final step clears this.target and the null
   * check below catches that.
   */
  @Override
  public void unbind() {
    // Reads the field into a local so that the check and all the nulling below work on a single
    // value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field releases the activity's references to the views. After unbind, code in
    // the activity that reads these fields gets null instead of a detached view.
    target.tv_carNumber = null;
    target.tv_shipperAddress = null;
    target.tv_consigneeAddress = null;
    target.tv_shipperName = null;
    target.tv_shipperPhone = null;
    target.tv_consigneeName = null;
    target.tv_consigneePhone = null;
    target.tv_coalTypeName = null;
    target.tv_weight = null;
    target.tv_coalName = null;
    target.tv_coalPrice = null;
    target.tv_price = null;
    target.tv_lastLoadingTime = null;
    target.tv_lastUnloadingTime = null;
    target.tv_limitWastageAmount = null;
    target.tv_NumberOfCarsRequired = null;
    target.tv_numberOfMissCars = null;

    target.tv_lastWeight          =null;//最后装车重量
    target.tv_distance            =null;//里程数
    target.tv_totalPriceOfGoods   =null;//货值总价
    target.rl_insuredAmount       =null;//投保总金额条目
    target.tv_insuredAmount       =null;//投保总金额内容
    target.tv_unitPriceIncludingTax   =null;//含税单价/元
    target.rl_highestPrice            =null;//最高限价		条目
    target.tv_highestPrice            =null;//最高限价		内容
    target.rl_maximumTaxIncludedPrice =null;//最高含税限价		条目
    target.tv_maximumTaxIncludedPrice =null;//最高含税限价		内容
    target.tv_allFee              =null;//我的支出
    target.tv_taxFee              =null;//代开发票劳务费
    target.tv_taxPayFee           =null;//代付税款
    
    
    target.tv_pushTargetName = null;
    target.tv_pushVehicleUse = null;
    
    target.tv_billingTypeName = null;
    target.rl_upstreamName    = null;//上游企业条目
    target.tv_upstreamName    = null;//上游企业内容
    target.rl_inFee           = null;//装车信息费
    target.tv_inFee           = null;//装车信息费内容
    

    
    target.tv_isOftenOrder= null;
    target.rl_numberOfMissCars= null;
    target.tv_industry= null;
    target.rl_layout= null;
    target.tv_transportType= null;
    target.tv_insuranceFee= null;

    // This clears the same QR fields in the order they were bound. iv_loadQR and iv_unloadQR can
    // be nulled here because their listeners are reached through the private references further
    // down.
    target.ll_QR= null;
    target.el_loadQR= null;
    target.el_unloadQR= null;
    target.iv_arrow1= null;
    target.iv_arrow2= null;
    target.iv_loadQR= null;
    target.iv_unloadQR= null;
    target.rl_isRainbowOn= null;
    target.tv_isRainbowOn= null;
    target.mRecyclerView1= null;

    // Listeners are removed through the saved references, since the target's fields are already
    // null. Each anonymous listener captures target, so removing it breaks the view-to-activity
    // chain.
    loadQRViewRef.setOnClickListener(null);
    loadQRViewRef = null;
    unloadQRViewRef.setOnClickListener(null);
    unloadQRViewRef = null;
    clLoadQRRef.setOnClickListener(null);
    clLoadQRRef = null;
    clUnloadQRRef.setOnClickListener(null);
    clUnloadQRRef = null;

    // Done last so the null check only marks the binding as cleared after every field and listener
    // has been released.
    this.target = null;
  }
}
