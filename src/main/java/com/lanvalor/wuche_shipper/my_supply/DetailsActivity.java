/*
 * Shows the full details of a supply order whose code arrives as the "code" intent extra. initView
 * sets up the transport-requirement list and requests the order by that code. success parses the
 * reply into DetailsBean, fills the text fields and shows or hides optional rows based on flags in
 * the order and in UrlContent. It also keeps the loading and unloading QR image URLs for the click
 * handler. Tapping a QR image opens QRActivity with that URL, and tapping a section header expands
 * or collapses that QR section. Only success does any work; the other view callbacks are empty.
 */
package com.lanvalor.wuche_shipper.my_supply;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.my_supply.waybill.WaybillTransportationRequirementAdapter;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

import java.io.File;
import java.math.BigDecimal;

import net.cachapa.expandablelayout.ExpandableLayout;

public class DetailsActivity extends WCBaseActivity implements BaseView<String> {

    TextView tv_carNumber, tv_shipperName, tv_shipperPhone, tv_shipperAddress,
            tv_consigneeName, tv_consigneePhone, tv_consigneeAddress, tv_lastLoadingTime,
            tv_lastUnloadingTime, tv_coalTypeName, tv_weight,
            tv_coalName, tv_limitWastageAmount, tv_price, tv_totalPriceOfGoods, tv_inFee, tv_unitPriceIncludingTax,
            tv_highestPrice, tv_allFee, tv_taxPayFee, tv_taxFee, tv_maximumTaxIncludedPrice,
            tv_pushTargetName, tv_pushVehicleUse, tv_billingTypeName, tv_upstreamName, tv_isOftenOrder,
            tv_distance, tv_coalPrice, tv_NumberOfCarsRequired, tv_numberOfMissCars, tv_transportType,
            tv_lastWeight, tv_insuranceFee, tv_insuredAmount, tv_industry,
            tv_isRainbowOn;

    RecyclerView mRecyclerView1;

    ImageView iv_loadQR, iv_unloadQR, iv_arrow1, iv_arrow2;

    LinearLayout ll_QR;

    ExpandableLayout el_loadQR, el_unloadQR;

    RelativeLayout rl_upstreamName, rl_inFee, rl_highestPrice, rl_maximumTaxIncludedPrice, rl_numberOfMissCars,
            rl_insuredAmount,
            rl_isRainbowOn, rl_layout;

    /**
     * These stay null until the details arrive, so a tap on a QR image before then does nothing,
     * because TextUtils.isEmpty treats null as empty.
     */
    private String mLoadingQr, mUnloadingQr;
    private WaybillTransportationRequirementAdapter mWaybillTransportationRequirementAdapter;
    private BasePresenterImpl mPresenter;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_details;
    }

    @Override
    protected void initView() {
        appBar("订单详情");
        setRecycleViewLayoutManager(mRecyclerView1);
        // The adapter starts empty and is filled with the order's requirement contents in success.
        mWaybillTransportationRequirementAdapter = new WaybillTransportationRequirementAdapter();
        mRecyclerView1.setAdapter(mWaybillTransportationRequirementAdapter);
        String code = getIntent().getStringExtra("code");
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());

        // mParams is shared, so it is cleared to send the GET with no leftover parameters.
        mParams.clear();
        mPresenter.getData(UrlContent.SUPPLY_LIST_URL + "/" + code, mParams, mHeaders, 200);

        OkGo.<File>get("").execute(new FileCallback() {

            @Override
            public void onSuccess(Response<File> response) {

            }

        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_loadQR:
                if (TextUtils.isEmpty(mLoadingQr))
                    return;
                // mBundle is shared, so it is cleared before use and the QR screen receives only
                // the url.
                mBundle.clear();
                mBundle.putString("url", mLoadingQr);
                openActivity(QRActivity.class, mBundle);
                break;
            case R.id.cl_loadQR:
                // The arrow is chosen from the state before the toggle, so a section that is
                // closing gets arrow_down and one that is opening gets arrow_up.
                iv_arrow1.setImageResource(el_loadQR.isExpanded() ? R.mipmap.arrow_down : R.mipmap.arrow_up);
                el_loadQR.setExpanded(!el_loadQR.isExpanded());
                break;
            case R.id.iv_unloadQR:
                if (TextUtils.isEmpty(mUnloadingQr))
                    return;
                mBundle.clear();
                mBundle.putString("url", mUnloadingQr);
                openActivity(QRActivity.class, mBundle);
                break;
            case R.id.cl_unloadQR:
                iv_arrow2.setImageResource(el_unloadQR.isExpanded() ? R.mipmap.arrow_down : R.mipmap.arrow_up);
                el_unloadQR.setExpanded(!el_unloadQR.isExpanded());
                break;
        }
    }

    @Override
    public void success(String result) {
        DetailsBean bean = JsonUtils.GsonToBean(result, DetailsBean.class);
        DetailsBean.DataBean dataBean = bean.getData();
        // When IS_TAX is "0", the whole rl_layout block is hidden and the industry name is not
        // filled in.
        if (UrlContent.IS_TAX.equals("0")) {
            rl_layout.setVisibility(View.GONE);
        } else {
            tv_industry.setText(dataBean.getIndustryName());
        }
        tv_carNumber.setText(dataBean.getMainOrderNumber());
        tv_shipperAddress.setText(dataBean.getShipperAddress() + dataBean.getShipperDetailAddress());
        tv_consigneeAddress.setText(dataBean.getConsigneeAddress() + dataBean.getConsigneeDetailAddress());
        tv_shipperName.setText(dataBean.getShipperName());
        tv_shipperPhone.setText(dataBean.getShipperPhone());
        tv_consigneeName.setText(dataBean.getConsigneeName());
        tv_consigneePhone.setText(dataBean.getConsigneePhone());
        tv_coalTypeName.setText(dataBean.getCoalTypeName());
        // Trailing zeros are stripped before the unit name is appended, so a weight of 30.00 shows
        // as "30" followed by the unit.
        tv_weight.setText(dataBean.getWeight().stripTrailingZeros().toPlainString() + dataBean.getCoalUnitName());
        tv_coalName.setText(TextUtils.isEmpty(getStringText(dataBean.getCoalName())) ? "暂无" : dataBean.getCoalName());
        tv_coalPrice.setText(dataBean.getCoalPrice() + "元/" + dataBean.getCoalUnitName());
        tv_price.setText(dataBean.getPrice() + dataBean.getIsTrunkName());
        tv_lastLoadingTime.setText(dataBean.getLastLoadingTime());
        tv_lastUnloadingTime.setText(dataBean.getLastUnloadingTime());
        // When the wastage type is 不计, only its name is shown. Otherwise the stripped amount comes
        // first, so 0.50 shows as "0.5" followed by the type name.
        if (getStringText(dataBean.getLimitWastageTypeName()).equals("不计")) {
            tv_limitWastageAmount.setText(dataBean.getLimitWastageTypeName());
        } else {
            tv_limitWastageAmount.setText(String.format("%s%s", dataBean.getLimitWastageAmount().stripTrailingZeros().toPlainString(), dataBean.getLimitWastageTypeName()));
        }
        // A coal number of "0" shows 不限. The next line tests the opposite condition with the
        // branches swapped, so a not-received count of "0" also shows 不限.
        tv_NumberOfCarsRequired.setText(dataBean.getCoalNumber().equals("0") ? "不限" : dataBean.getCoalNumber());
        tv_numberOfMissCars.setText(!dataBean.getNotReceivedCount().equals("0") ? dataBean.getNotReceivedCount() : "不限");
        // Zero at any scale is shown as a literal "0", and other values have their trailing zeros
        // stripped.
        boolean lastWeightIsZero = dataBean.getLastWeight().compareTo(BigDecimal.ZERO) == 0;
        tv_lastWeight.setText(String.format("%s%s", lastWeightIsZero ? "0" : dataBean.getLastWeight().stripTrailingZeros().toPlainString(), dataBean.getCoalUnitName()));
        tv_distance.setText(getNumber(dataBean.getDistance()) + "公里");
        tv_totalPriceOfGoods.setText(getNumber(dataBean.getGoodsTotal()) + "元");
        // When isInsure is "0", the insured-amount row is hidden, but its text is still set.
        rl_insuredAmount.setVisibility(dataBean.getIsInsure().equals("0") ? View.GONE : View.VISIBLE);
        tv_insuredAmount.setText(getNumber(dataBean.getInsuranceFee()) + "元/车");
        tv_unitPriceIncludingTax.setText(dataBean.getTaxPrice() + dataBean.getIsTrunkName());
        // When isQuote is "0", both the highest-price row and the highest tax-included price row
        // are hidden.
        rl_highestPrice.setVisibility(dataBean.getIsQuote().equals("0") ? View.GONE : View.VISIBLE);
        tv_highestPrice.setText(dataBean.getMaxPrice() + dataBean.getIsTrunkName());
        rl_maximumTaxIncludedPrice.setVisibility(dataBean.getIsQuote().equals("0") ? View.GONE : View.VISIBLE);
        // An empty or missing max tax price shows as "0.00" followed by the trunk name.
        tv_maximumTaxIncludedPrice.setText((TextUtils.isEmpty(dataBean.getMaxTaxPrice()) ? "0.00" : dataBean.getMaxTaxPrice()) + dataBean.getIsTrunkName());
        tv_allFee.setText(getNumber(dataBean.getAllFee()) + "元");
        tv_taxFee.setText(getNumber(dataBean.getTaxFee()) + "元");
        tv_taxPayFee.setText(getNumber(dataBean.getTaxPayFee()) + "元");
        tv_pushTargetName.setText(dataBean.getPushTargetName());
        tv_pushVehicleUse.setText(dataBean.getPushVehicleUse());
        tv_billingTypeName.setText(dataBean.getBillingTypeName());
        // The upstream-name row and the inFee row both depend on whether upstreamName is present.
        rl_upstreamName.setVisibility(TextUtils.isEmpty(dataBean.getUpstreamName()) ? View.GONE : View.VISIBLE);
        tv_upstreamName.setText(dataBean.getUpstreamName());
        rl_inFee.setVisibility(TextUtils.isEmpty(dataBean.getUpstreamName()) ? View.GONE : View.VISIBLE);
        tv_inFee.setText(getNumber(dataBean.getInFee()) + "元");
        tv_isOftenOrder.setText(dataBean.getIsOftenOrder().equals("0") ? "否" : "是");
        tv_transportType.setText(dataBean.getTransportTypeName());
        tv_insuranceFee.setText(getNumber(dataBean.getInsuranceFee()) + "元/车");
        // The QR block is shown only when qrCodeOnOff is "1". The images are loaded and the URLs
        // are stored either way, so the click handlers still have them.
        ll_QR.setVisibility(dataBean.getQrCodeOnOff().equals("1") ? View.VISIBLE : View.GONE);
        mLoadingQr = dataBean.getLoadingQr();
        glide(mLoadingQr, iv_loadQR, mOptions);
        mUnloadingQr = dataBean.getUnloadingQr();
        glide(mUnloadingQr, iv_unloadQR, mOptions);
        // The row's visibility follows the global RAINBOW_ON setting, while its yes or no value
        // comes from the order.
        rl_isRainbowOn.setVisibility("1".equals(UrlContent.RAINBOW_ON) ? View.VISIBLE : View.GONE);
        tv_isRainbowOn.setText("1".equals(dataBean.getIsRainbowOn()) ? "是" : "否");
        // setNewData replaces whatever the list held before with this order's requirements.
        mWaybillTransportationRequirementAdapter.setNewData(dataBean.getRequirementContents());
    }

    @Override
    public void refresh(String result) {
    }

    @Override
    public void loadMore(String result) {
    }

    /**
     * A failed detail request leaves the fields unfilled and shows no message.
     */
    @Override
    public void failed(String msg) {

    }

    @Override
    public void others(String result, int flat) {

    }
}
