/*
 * Shows one waybill's full details: initView reads the waybill code from the launching intent,
 * shows a loading dialog and asks the presenter to fetch that waybill, and the presenter answers
 * through the BaseView callbacks. success parses the JSON, fills every label, and shows or hides
 * rows by status and by flags in the detail. It also keeps the driver phone, photo lists and trace
 * list in fields, so the taps handled in onClick use whatever the last successful load left there.
 * failed closes the dialog and shows the error text.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.image.PictureViewActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.other_fee.ShowOtherFeeActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.trace_list.TraceListActivity;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

import butterknife.BindView;
import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Acts as its own BaseView<String>, so the presenter built in initView hands the raw response text
 * back to success or the error text to failed.
 */
public class WaybillInfoActivity extends WCBaseActivity implements BaseView<String> {
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.rl_load)
    RelativeLayout rl_load;
    @BindView(R.id.rl_unload)
    RelativeLayout rl_unload;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_orderNumber)
    TextView tv_orderNumber;
    @BindView(R.id.iv_headImg)
    ImageView iv_headImg;
    @BindView(R.id.tv_driverName)
    TextView tv_driverName;
    @BindView(R.id.rating_bar)
    AppCompatRatingBar rating_bar;
    @BindView(R.id.tv_driverScore)
    TextView tv_driverScore;
    @BindView(R.id.tv_driverHistoryCount)
    TextView tv_driverHistoryCount;
    @BindView(R.id.tv_carNumber)
    TextView tv_carNumber;
    @BindView(R.id.tv_shipperAddress)
    TextView tv_shipperAddress;
    @BindView(R.id.tv_consigneeAddress)
    TextView tv_consigneeAddress;
    @BindView(R.id.tv_shipperName)
    TextView tv_shipperName;
    @BindView(R.id.tv_shipperPhone)
    TextView tv_shipperPhone;
    @BindView(R.id.tv_consigneeName)
    TextView tv_consigneeName;
    @BindView(R.id.tv_consigneePhone)
    TextView tv_consigneePhone;
    @BindView(R.id.tv_coalTypeName)
    TextView tv_coalTypeName;
    @BindView(R.id.tv_loadQuantity)
    TextView tv_loadQuantity;
    @BindView(R.id.tv_unloadQuantity)
    TextView tv_unloadQuantity;
    @BindView(R.id.tv_limitWastageAmount)
    TextView tv_limitWastageAmount;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_gmtCreated)
    TextView tv_gmtCreated;
    @BindView(R.id.tv_fillTime)
    TextView tv_fillTime;
    @BindView(R.id.tv_signTime)
    TextView tv_signTime;
    RelativeLayout rl_settleTime;
    @BindView(R.id.tv_settleTime)
    TextView tv_settleTime;
    @BindView(R.id.rl_payTime)
    RelativeLayout rl_payTime;
    @BindView(R.id.tv_payTime)
    TextView tv_payTime;
    @BindView(R.id.tv_billingTypeName)
    TextView tv_billingTypeName;
    @BindView(R.id.tv_coalName)
    TextView tv_coalName;
    @BindView(R.id.tv_transportType)
    TextView tv_transportType;
    @BindView(R.id.tv_coalPrice)
    TextView tv_coalPrice;
    @BindView(R.id.realPrice)
    TextView realPrice;
    @BindView(R.id.unitPrice)
    TextView unitPrice;
    @BindView(R.id.settlementWeight)
    TextView settlementWeight;
    @BindView(R.id.taxFee)
    TextView taxFee;
    @BindView(R.id.payTaxAmount)
    TextView payTaxAmount;
    @BindView(R.id.payTaxAmountLayout)
    RelativeLayout payTaxAmountLayout;
    @BindView(R.id.shipmentDeliveryFeePractical)
    TextView shipmentDeliveryFeePractical;
    @BindView(R.id.shipmentActualFreight)
    TextView shipmentActualFreight;
    @BindView(R.id.shipmentActualCash)
    TextView shipmentActualCash;
    @BindView(R.id.tv_shipperDeliveryFee)
    TextView tv_shipperDeliveryFee;
    @BindView(R.id.abnormalFee)
    TextView abnormalFee;
    @BindView(R.id.tv_extraFee)
    TextView tv_extraFee;
    @BindView(R.id.rl_insuranceFee)
    RelativeLayout rl_insuranceFee;
    @BindView(R.id.tv_insuranceFee)
    TextView tv_insuranceFee;
    @BindView(R.id.rl_insuranceFee1)
    RelativeLayout rl_insuranceFee1;
    @BindView(R.id.tv_insuranceFee1)
    TextView tv_insuranceFee1;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRecyclerView1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.rl_extraFee)
    RelativeLayout rl_extraFee;
    @BindView(R.id.settlementWeightLayout)
    RelativeLayout settlementWeightLayout;
    @BindView(R.id.shipmentDeliveryFeePracticalLayout)
    RelativeLayout shipmentDeliveryFeePracticalLayout;
    @BindView(R.id.shipmentActualFreightLayout)
    RelativeLayout shipmentActualFreightLayout;
    @BindView(R.id.shipmentActualCashLayout)
    RelativeLayout shipmentActualCashLayout;
    @BindView(R.id.shipperDeliveryFeeLayout)
    RelativeLayout shipperDeliveryFeeLayout;
    @BindView(R.id.abnormalFeeLayout)
    RelativeLayout abnormalFeeLayout;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.mExpandableLayout)
    ExpandableLayout mExpandableLayout;
    /**
     * Fills mRecyclerView1 with the order's transport requirement texts; it is created empty in
     * initView and filled by success.
     */
    private WaybillTransportationRequirementAdapter mWaybillTransportationRequirementAdapter;

    /**
     * mCode comes from the "code" intent extra and is reused for the fetch path, the map link and
     * the other-fee screen; mDriverPhone stays null until success runs.
     */
    private String mCode, mDriverPhone;
    /**
     * Both lists are null until success assigns them, so a tap on the load or unload row before
     * the data arrives passes null as the image list.
     */
    private ArrayList<String> mFillImageInfoList, mSignImageInfoList;//装卸车照片信息 list
    /**
     * Assigned in success and passed as is to the trace list screen.
     */
    private ArrayList<WaybillInfoBean.OrderTraceListBean> mOrderTraceList;//运输轨迹

    @Override

    protected int getContentViewX() {
        return R.layout.activity_waybill_info;
    }

    /**
     * The adapter is attached before the request is sent, so success can always call setNewData on
     * it.
     */
    @Override
    protected void initView() {
        appBar("运单详情");
        setRecycleViewLayoutManager(mRecyclerView);
        setRecycleViewLayoutManager(mRecyclerView1);
        mWaybillTransportationRequirementAdapter = new WaybillTransportationRequirementAdapter();
        mRecyclerView1.setAdapter(mWaybillTransportationRequirementAdapter);
        // The launching screen must supply "code"; it is appended to the fetch URL as the last
        // path segment.
        mCode = getIntent().getStringExtra("code");
        BasePresenterImpl presenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        // The loading dialog opened here is closed by success() or failed().
        showDialog();
        // mParams is cleared so keys left by earlier requests are not sent; 200 is the request
        // code passed to the presenter with this fetch.
        mParams.clear();
        presenter.getData(UrlContent.WAYBILL_LIST_URL + "/" + mCode, mParams, mHeaders, 200);
    }

    /**
     * Handles taps by view id after the base class has had its turn; ids not listed here fall
     * through with no effect.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_phone:
                // Returns early while the phone is null or empty, which covers taps before success
                // has run.
                if (TextUtils.isEmpty(mDriverPhone))
                    return;
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mDriverPhone));
                startActivity(intent);
                break;
            case R.id.rl_load:
                // mBundle is shared across taps, so it is cleared first to drop keys from an
                // earlier navigation.
                mBundle.clear();
                mBundle.putString("title", "装车单照片");
                mBundle.putSerializable("imageUrls", mFillImageInfoList);
                openActivity(PictureViewActivity.class, mBundle);
                break;
            case R.id.rl_unload:
                mBundle.clear();
                mBundle.putString("title", "卸车单照片");
                mBundle.putSerializable("imageUrls", mSignImageInfoList);
                openActivity(PictureViewActivity.class, mBundle);
                break;
            case R.id.rl_transportationTrack:
                mBundle.clear();
                mBundle.putSerializable("traceList", mOrderTraceList);
                openActivity(TraceListActivity.class, mBundle);
                break;
            case R.id.rl_vehicleTrajectory:
                // The map page address is MAP_URL followed directly by the waybill code, opened by
                // whatever app handles ACTION_VIEW for it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(UrlContent.MAP_URL + mCode)));
                break;
            case R.id.tv_extraFee:
                mBundle.clear();
                mBundle.putString("code", mCode);
                openActivity(ShowOtherFeeActivity.class, mBundle);
                break;
        }
    }

    /**
     * Closes the dialog first, then reads the order and the order detail from the parsed data and
     * fills the screen from both.
     */
    @Override
    public void success(String result) {
        hideDialog();
        WaybillInfoBean infoBean = JsonUtils.GsonToBean(result, WaybillInfoBean.class);
        WaybillInfoBean.OrderBean order = infoBean.getData().getOrder();
        WaybillInfoBean.OrderDetailBean detail = infoBean.getData().getOrderDetail();
        //1已接单 2已装货 3已卸货 4已核算 5已完成
        switch (detail.getStatus()) {
            case "1":
                iv_image.setImageResource(R.mipmap.banner1);
                tv_text.setText("已接单");
                break;
            case "2":
                iv_image.setImageResource(R.mipmap.banner2);
                tv_text.setText("已装货");
                break;
            case "3":
                iv_image.setImageResource(R.mipmap.banner3);
                tv_text.setText("已卸货");
                break;
            case "4":
                iv_image.setImageResource(R.mipmap.banner4);
                tv_text.setText("已核算");
                break;
            case "5":
                iv_image.setImageResource(R.mipmap.banner5);
                tv_text.setText("已完成");
                break;
        }
        mFillImageInfoList = infoBean.getData().getFillImageInfoList();
        mSignImageInfoList = infoBean.getData().getSignImageInfoList();
        mOrderTraceList = infoBean.getData().getOrderTraceList();
        // Any value other than "0" shows the row; the unloading flag alone also drives both
        // divider views.
        rl_load.setVisibility(detail.getIsLoadingConfirm().equals("0") ? View.GONE : View.VISIBLE);//装车单：0不需要
        rl_unload.setVisibility(detail.getIsUnloadingConfirm().equals("0") ? View.GONE : View.VISIBLE);
        view1.setVisibility(detail.getIsUnloadingConfirm().equals("0") ? View.GONE : View.VISIBLE);
        view2.setVisibility(detail.getIsUnloadingConfirm().equals("0") ? View.GONE : View.VISIBLE);

        mDriverPhone = detail.getDriverPhone();
        tv_orderNumber.setText(detail.getOrderCode());
        glide(detail.getDriverHeadImg(), iv_headImg, mCircleRequestOptions);
        tv_driverName.setText(detail.getDriverName());
        // An empty average becomes 0, otherwise the string is parsed, so "4.5" gives 4.5 stars and
        // the text "4.5"; a non-numeric value makes Float.valueOf throw NumberFormatException.
        float score = TextUtils.isEmpty(detail.getDriverAverage()) ? 0 : Float.valueOf(detail.getDriverAverage());
        rating_bar.setRating(score);
        tv_driverScore.setText(score + "");
        tv_driverHistoryCount.setText(detail.getDriverHistoryCount());
        tv_carNumber.setText(detail.getVehicleLicense());
        tv_shipperAddress.setText(order.getShipperAddress() + order.getShipperDetailAddress());
        tv_consigneeAddress.setText(order.getConsigneeAddress() + order.getConsigneeDetailAddress());
        tv_shipperName.setText(order.getShipperName());
        tv_shipperPhone.setText(order.getShipperPhone());
        tv_consigneeName.setText(order.getConsigneeName());
        tv_consigneePhone.setText(order.getConsigneePhone());
        tv_coalTypeName.setText(order.getCoalTypeName());
        // compareTo is used because BigDecimal.equals also compares scale, so 0.00 would not equal
        // ZERO; a nonzero 12.500 is stripped to 12.5, and toPlainString keeps 100 from showing as
        // 1E+2 after stripping, before the unit name is appended.
        boolean loadIsZero = detail.getLoadQuantity().compareTo(BigDecimal.ZERO) == 0;
        tv_loadQuantity.setText(String.format("%s%s", loadIsZero ? "0" : detail.getLoadQuantity().stripTrailingZeros().toPlainString(), order.getCoalUnitName()));
        boolean unloadIsZero = detail.getUnloadQuantity().compareTo(BigDecimal.ZERO) == 0;
        tv_unloadQuantity.setText(String.format("%s%s", unloadIsZero ? "0" : detail.getUnloadQuantity().stripTrailingZeros().toPlainString(), order.getCoalUnitName()));
        // When the wastage type name is "不计" only that name is shown; otherwise the amount is
        // written directly before the type name.
        if (getStringText(order.getLimitWastageTypeName()).equals("不计"))
            tv_limitWastageAmount.setText(order.getLimitWastageTypeName());
        else
            tv_limitWastageAmount.setText(order.getLimitWastageAmount() + order.getLimitWastageTypeName());
        tv_distance.setText(getNumber(order.getDistance()) + "公里");
        tv_gmtCreated.setText(detail.getGmtCreated());
        tv_fillTime.setText(detail.getFillTime());
        tv_signTime.setText(detail.getSignTime());
        tv_settleTime.setText(detail.getSettleTime());
        // The pay time row shows only when the numeric status is 4 or higher.
        rl_payTime.setVisibility(getInt(detail.getStatus()) >= 4 ? View.VISIBLE : View.GONE);
        tv_payTime.setText(detail.getSettleTime());
        tv_billingTypeName.setText(order.getBillingTypeName());
        // Falls back to "暂无" when the coal name text is empty.
        tv_coalName.setText(TextUtils.isEmpty(getStringText(order.getCoalName())) ? "暂无" : order.getCoalName());
        tv_transportType.setText(order.getTransportTypeName());
        tv_coalPrice.setText(String.format("%s元/%s", getNumber(order.getCoalPrice()), order.getCoalUnitName()));
        realPrice.setText(String.format("%s%s", getNumber(detail.getRealPrice()), order.getIsTrunkName()));
        unitPrice.setText(String.format("%s%s", getNumber(detail.getTaxPrice()), order.getIsTrunkName()));
        settlementWeight.setText(String.format("%s%s", detail.getSettlementWeight().stripTrailingZeros().toPlainString(), order.getCoalUnitName()));
        taxFee.setText(String.format("%s元", getNumber(detail.getTaxFee())));
        payTaxAmount.setText(String.format("%s元", detail.getPayTaxAmount().toPlainString()));
        // The pay-tax row is hidden when the amount is numerically zero, whatever its scale, so
        // 0.00 hides it too.
        payTaxAmountLayout.setVisibility(detail.getPayTaxAmount().compareTo(BigDecimal.ZERO) == 0 ? View.GONE : View.VISIBLE);
        shipmentDeliveryFeePractical.setText(String.format("%s元", detail.getShipmentDeliveryFeePractical().toPlainString()));
        shipmentActualFreight.setText(String.format("%s元", detail.getShipmentActualFreight().toPlainString()));
        shipmentActualCash.setText(String.format("%s元", detail.getShipmentActualCash().toPlainString()));
        tv_shipperDeliveryFee.setText(String.format("%s元", getNumber(detail.getShipperDeliveryFee())));
        abnormalFee.setText(String.format("%s元", getNumber(detail.getAbnormalFee())));
        tv_extraFee.setText(String.format("%s元", getNumber(detail.getExtraFee())));
        // Both insurance rows follow the same isInsure flag: "0" hides them, any other value shows
        // them, and both show the same fee.
        rl_insuranceFee.setVisibility(detail.getIsInsure().equals("0") ? View.GONE : View.VISIBLE);
        tv_insuranceFee.setText(String.format("%s元", getNumber(detail.getInsuranceFee())));
        rl_insuranceFee1.setVisibility(detail.getIsInsure().equals("0") ? View.GONE : View.VISIBLE);
        tv_insuranceFee1.setText(String.format("%s元", getNumber(detail.getInsuranceFee())));

        // Rows appear by stage: status above 2 shows settlement weight and actual delivery fee,
        // status above 3 also shows actual freight, cash, shipper delivery fee, abnormal fee and
        // extra fee; with status "3" the first two show and the other five stay hidden.
        int status = getInt(detail.getStatus());
        settlementWeightLayout.setVisibility(status > 2 ? View.VISIBLE : View.GONE);
        shipmentDeliveryFeePracticalLayout.setVisibility(status > 2 ? View.VISIBLE : View.GONE);
        shipmentActualFreightLayout.setVisibility(status > 3 ? View.VISIBLE : View.GONE);
        shipmentActualCashLayout.setVisibility(status > 3 ? View.VISIBLE : View.GONE);
        shipperDeliveryFeeLayout.setVisibility(status > 3 ? View.VISIBLE : View.GONE);
        abnormalFeeLayout.setVisibility(status > 3 ? View.VISIBLE : View.GONE);
        rl_extraFee.setVisibility(status > 3 ? View.VISIBLE : View.GONE);

        // 运输要求
        mWaybillTransportationRequirementAdapter.setNewData(order.getRequirementContents());
    }

    /**
     * Closes the dialog opened in initView and shows the presenter's error text as a toast.
     */
    @Override
    public void failed(String info) {
        hideDialog();
        toastShow(info);
    }

    /**
     * Left empty; this screen reacts only to success and failed.
     */
    @Override
    public void others(String data, int flat) {

    }

    /**
     * No-op; the detail view has no paging.
     */
    @Override
    public void loadMore(String data) {

    }

    /**
     * No-op; the screen reloads only through the request in initView.
     */
    @Override
    public void refresh(String data) {

    }
}
