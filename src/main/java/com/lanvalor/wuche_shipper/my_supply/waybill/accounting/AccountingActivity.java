/*
 * Shows a waybill's freight accounting, lets the user edit the load and unload quantities, the
 * abnormal fee and the extra-fee list, and then submits a settlement. initView requests the
 * accounting data with isFirst 1. recalculate resends the edited values with isFirst 0.
 * confirmationAccounting, reached from the popup's click listener, submits the final figures to a
 * second URL. Each request passes its own flag to BasePresenterImpl.putData. Judging by what they
 * parse, success fills the whole form, loadMore stores recomputed data and shows it in the popup,
 * and refresh reports the submission result. mData, mCode and mGmtModified from the latest
 * response are shared state that later requests read back.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.accounting;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.image.ViewPagerActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.other_fee.OtherBean;
import com.lanvalor.wuche_shipper.my_supply.waybill.other_fee.OtherFeeActivity;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.NumberUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Implements BaseView<String> so the presenter can hand raw JSON replies back to success,
 * loadMore, refresh and failed.
 */
public class AccountingActivity extends WCBaseActivity implements BaseView<String> {

    @BindView(R.id.tv_vehicleLicense)
    TextView vehicleLicense;
    @BindView(R.id.tv_driverName)
    TextView driverName;
    @BindView(R.id.tv_teamName)
    TextView teamName;
    @BindView(R.id.ll_teamLayout)
    LinearLayout teamLayout;
    @BindView(R.id.tv_loadTime)
    TextView tv_loadTime;
    @BindView(R.id.tv_unloadingTime)
    TextView tv_unloadingTime;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_loadWeightUnit)
    TextView tv_loadWeightUnit;
    @BindView(R.id.et_loadQuantity)
    EditText et_loadQuantity;
    @BindView(R.id.tv_unloadWeightUnit)
    TextView tv_unloadWeightUnit;
    @BindView(R.id.et_unloadQuantity)
    EditText et_unloadQuantity;
    @BindView(R.id.tv_dunning)
    TextView tv_dunning;
    @BindView(R.id.tv_settlementWeightUnit)
    TextView settlementWeightUnit;
    @BindView(R.id.tv_settlementWeight)
    TextView settlementWeight;
    @BindView(R.id.tv_canWastageUnit)
    TextView canWastageUnit;
    @BindView(R.id.tv_canWastage)
    TextView canWastage;
    @BindView(R.id.tv_otherFee)
    TextView tv_otherFee;
    @BindView(R.id.et_abnormalFee)
    EditText et_abnormalFee;
    @BindView(R.id.tv_taxFee)
    TextView taxFee;
    @BindView(R.id.tv_payTaxAmount)
    TextView payTaxAmount;
    @BindView(R.id.tv_insuranceFee)
    TextView tv_insuranceFee;
    @BindView(R.id.tv_shipmentDeliveryFeePractical)
    TextView shipmentDeliveryFeePractical;
    @BindView(R.id.tv_shipmentActualFreight)
    TextView shipmentActualFreight;
    @BindView(R.id.tv_shipperDeliveryFee)
    TextView shipperDeliveryFee;
    @BindView(R.id.tv_shipmentActualCash)
    TextView shipmentActualCash;
    @BindView(R.id.tv_deliveryFeeDeserved)
    TextView deliveryFeeDeserved;
    @BindView(R.id.tv_platformPrepayment)
    TextView platformPrepayment;
    @BindView(R.id.tv_deliveryFeePractical)
    TextView deliveryFeePractical;
    @BindView(R.id.tv_driverActualFreight)
    TextView driverActualFreight;
    @BindView(R.id.tv_deliveryCashFee)
    TextView deliveryCashFee;
    @BindView(R.id.tv_driverActualCash)
    TextView driverActualCash;
    @BindView(R.id.tv_waybillNumber)
    TextView tv_waybillNumber;
    @BindView(R.id.tv_unitPrice)
    TextView tv_unitPrice;
    @BindView(R.id.tv_unitPriceName)
    TextView tv_unitPriceName;
    @BindView(R.id.tv_realPrice)
    TextView realPrice;
    @BindView(R.id.tv_driverUnitPriceName)
    TextView driverUnitPriceName;
    @BindView(R.id.tv_coalPriceName)
    TextView tv_coalPriceName;
    @BindView(R.id.tv_coalPrice)
    TextView tv_coalPrice;


    /**
     * Request code passed to startActivityForResult when opening OtherFeeActivity.
     */
    public static final int ACCOUNTING_CODE = 119;
    /**
     * Latest parsed accounting data; both success and loadMore replace it, so
     * confirmationAccounting submits the figures of the most recent recalculation.
     */
    private AccountingBean.DataBean mData;
    private String mCode;
    private String mIntentCode;
    /**
     * Modification timestamp from the last full load, echoed back as gmtModified on every
     * recalculation and submission.
     */
    private String mGmtModified;
    private BasePresenterImpl mPresenter;
    private ModifyAccountingBean mModifyAccountingBean;
    private AccountingPopupWindow mAccountingPopupWindow;
    private ArrayList<String> mLoadImgUrls;
    private ArrayList<String> mTicketImageUrls;
    /**
     * Holds every watcher attached by editTextListener.
     */
    private ArrayList<TextWatcher> watchers = new ArrayList<>();
    private ArrayList<OtherBean> mOrderExtraFeeList;
    /**
     * Last field values that passed through the watcher; a later edit triggers recalculate only
     * when at least one field's getDouble value differs from these.
     */
    private String mLoadQuantity;
    private String mUnloadQuantity;
    private String mAbnormalFee;

    @Override
    protected void initView() {
        appBar("核算运费");
        setEditText(et_unloadQuantity, 3);
        setEditText(et_loadQuantity, 3);
        setEditText(et_abnormalFee, 2);
        mIntentCode = getIntent().getStringExtra("code");
        showDialogCancelable();
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        // mParams is a map shared by every request, so it is cleared before each new set of
        // parameters.
        mParams.clear();
        mParams.put("code", mIntentCode);
        mParams.put("isFirst", 1);
        // isFirst 1 marks the initial load, and flag 200 identifies this request to the presenter.
        mPresenter.putData(UrlContent.ACCOUNTING_URL, mParams, mHeaders, 200);
        mModifyAccountingBean = new ModifyAccountingBean();
        mAccountingPopupWindow = new AccountingPopupWindow(this);
        // The popup hands back the driver's actual cash as an Object that is cast to String here,
        // so the popup must pass a String; confirmationAccounting builds the submission around it.
        mAccountingPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object driverActualCash) {
                confirmationAccounting((String) driverActualCash);
            }
        });
    }

    /**
     * Attaches a watcher that normalises decimal input and triggers recalculate when the three
     * editable values change. Corrections are made with setText, which fires afterTextChanged
     * again, so the corrected text passes through these checks a second time and only that pass
     * can reach recalculate.
     */
    public void editTextListener(final EditText editText, final int decimalPlaces) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String original = s.toString();
                int dotIndex = original.indexOf(".");
                // A leading dot gets a zero prefix: ".5" becomes "0.5", with the cursor placed
                // after the dot at index 2.
                if (dotIndex == 0) {
                    editText.setText("0" + original);
                    editText.setSelection(2);
                } else if (dotIndex > 0 && s.length() - 1 - dotIndex > decimalPlaces) {
                    // Digits after the dot are cut to decimalPlaces, not rounded: with 3, "1.2345"
                    // has 6-1-1 = 4 fraction digits, so it becomes substring(0, 5) = "1.234".
                    original = original.substring(0, original.indexOf(".") + decimalPlaces + 1);
                    editText.setText(original);
                    editText.setSelection(original.length());
                } else if (original.startsWith("0")) {
                    if (original.trim().length() > 1) {
                        if (!original.substring(1, 2).equals(".")) {
                            editText.setText(original.subSequence(0, 1));
                            editText.setSelection(1);
                        } else {
                            String loadQuantity = getETString(et_loadQuantity);
                            String unloadQuantity = getETString(et_unloadQuantity);
                            String abnormalFee = getETString(et_abnormalFee);
                            // All three fields are compared, not only the edited one, so an edit
                            // that leaves every value numerically unchanged sends no request.
                            if (getDouble(loadQuantity) == getDouble(mLoadQuantity)
                                    && getDouble(unloadQuantity) == getDouble(mUnloadQuantity)
                                    && getDouble(abnormalFee) == getDouble(mAbnormalFee)) {
                                return;
                            }
                            mLoadQuantity = loadQuantity;
                            mUnloadQuantity = unloadQuantity;
                            mAbnormalFee = abnormalFee;
                            // Recalculation needs all three fields; if any field is empty the new
                            // values are still cached but nothing is sent.
                            if (!TextUtils.isEmpty(mLoadQuantity)
                                    && !TextUtils.isEmpty(mUnloadQuantity)
                                    && !TextUtils.isEmpty(mAbnormalFee)) {
                                recalculate();
                            }
                        }
                    } else {
                        // A lone "0" is a valid value and goes through the same check.
                        String loadQuantity = getETString(et_loadQuantity);
                        String unloadQuantity = getETString(et_unloadQuantity);
                        String abnormalFee = getETString(et_abnormalFee);
                        if (getDouble(loadQuantity) == getDouble(mLoadQuantity)
                                && getDouble(unloadQuantity) == getDouble(mUnloadQuantity)
                                && getDouble(abnormalFee) == getDouble(mAbnormalFee)) {
                            return;
                        }
                        mLoadQuantity = loadQuantity;
                        mUnloadQuantity = unloadQuantity;
                        mAbnormalFee = abnormalFee;
                        if (!TextUtils.isEmpty(mLoadQuantity)
                                && !TextUtils.isEmpty(mUnloadQuantity)
                                && !TextUtils.isEmpty(mAbnormalFee)) {
                            recalculate();
                        }
                    }
                } else {
                    // Input that does not start with a dot or a zero, and has at most
                    // decimalPlaces fraction digits, is handled here.
                    String loadQuantity = getETString(et_loadQuantity);
                    String unloadQuantity = getETString(et_unloadQuantity);
                    String abnormalFee = getETString(et_abnormalFee);
                    if (getDouble(loadQuantity) == getDouble(mLoadQuantity)
                            && getDouble(unloadQuantity) == getDouble(mUnloadQuantity)
                            && getDouble(abnormalFee) == getDouble(mAbnormalFee)) {
                        return;
                    }
                    mLoadQuantity = loadQuantity;
                    mUnloadQuantity = unloadQuantity;
                    mAbnormalFee = abnormalFee;
                    if (!TextUtils.isEmpty(mLoadQuantity)
                            && !TextUtils.isEmpty(mUnloadQuantity)
                            && !TextUtils.isEmpty(mAbnormalFee)) {
                        recalculate();
                    }
                }
            }
        };
        editText.addTextChangedListener(watcher);
        watchers.add(watcher);
    }

    @Override
    protected int getContentViewX() {
        return R.layout.activity_accounting;
    }

    @Override
    @OnClick({R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.tv_otherFee,})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_1:
                // Recalculate button: sends the current field values even when they match the
                // cached ones, unlike the text watcher.
                recalculate();
                break;
            case R.id.btn_2:
                // The lists are null before the first reply, and success strips empty URLs from
                // them, so a list of only blank entries also shows this toast.
                if (mLoadImgUrls == null || mLoadImgUrls.isEmpty()) {
                    toastShow("没有装货图片");
                    return;
                }
                mBundle.clear();
                mBundle.putSerializable("imageList", mLoadImgUrls);
                openActivity(ViewPagerActivity.class, mBundle);
                break;
            case R.id.btn_3:
                if (mTicketImageUrls == null || mTicketImageUrls.isEmpty()) {
                    toastShow("没有卸货图片");
                    return;
                }
                mBundle.clear();
                mBundle.putSerializable("imageList", mTicketImageUrls);
                openActivity(ViewPagerActivity.class, mBundle);
                break;
            case R.id.tv_otherFee:
                Intent intent = new Intent(this, OtherFeeActivity.class);
                // The current fee list is passed in so OtherFeeActivity can edit it; the edited
                // list comes back through onActivityResult.
                intent.putExtra("bean", mOrderExtraFeeList);
                startActivityForResult(intent, ACCOUNTING_CODE);
                break;
        }
    }

    /**
     * Builds the final submission from mData, the on-screen fee values and the cash amount chosen
     * in the popup, and sends it with flag 201. mData must be non-null, which holds once loadMore
     * has shown the popup.
     */
    private void confirmationAccounting(String driverActualCash) {
        String abnormalFee = getETString(et_abnormalFee);
        String otherFee = tv_otherFee.getText().toString().trim();
        showDialogCancelable();
        // The bean mirrors the request parameters except deliveryCashFee, where the bean keeps
        // mData's value and the request sends a computed sum.
        mModifyAccountingBean.setIsFirst("0");
        mModifyAccountingBean.setCode(mData.getCode());
        mModifyAccountingBean.setGmtModified(mGmtModified);
        mModifyAccountingBean.setLoadQuantity(mData.getLoadQuantity().toPlainString());
        mModifyAccountingBean.setUnloadQuantity(mData.getUnloadQuantity().toPlainString());
        mModifyAccountingBean.setExtraFee(getNumber(otherFee));
        mModifyAccountingBean.setOrderExtraFeeListStr(JsonUtils.GsonString(mOrderExtraFeeList));
        mModifyAccountingBean.setAbnormalFee(getNumber(abnormalFee));
        mModifyAccountingBean.setDeliveryFeePractical(mData.getDeliveryFeePractical().toPlainString());
        mModifyAccountingBean.setPlatformPrepayment(mData.getPlatformPrepayment().toPlainString());
        mModifyAccountingBean.setDriverActualCash(getNumber(driverActualCash));
        mModifyAccountingBean.setDeliveryCashFee(mData.getDeliveryCashFee().toPlainString());
        mModifyAccountingBean.setShipperDeliveryFee(mData.getShipperDeliveryFee().toPlainString());

        mParams.clear();
        mParams.put("isFirst", 0);
        mParams.put("code", mData.getCode());
        mParams.put("gmtModified", mGmtModified);
        // Quantities come from mData, not from the edit texts, so they are the values of the last
        // recalculation.
        mParams.put("loadQuantity", mData.getLoadQuantity().toPlainString());
        mParams.put("unloadQuantity", mData.getUnloadQuantity().toPlainString());
        mParams.put("extraFee", getNumber(otherFee));
        mParams.put("orderExtraFeeListStr", JsonUtils.GsonString(mOrderExtraFeeList));
        mParams.put("abnormalFee", getNumber(abnormalFee));
        mParams.put("deliveryFeePractical", mData.getDeliveryFeePractical().toPlainString());
        mParams.put("platformPrepayment", mData.getPlatformPrepayment().toPlainString());
        mParams.put("driverActualCash", getNumber(driverActualCash));
        // deliveryCashFee is the driver's cash plus the platform prepayment, truncated to 2
        // decimals: 1200.5 + 300.257 = 1500.757 becomes 1500.75 with ROUND_DOWN.
        mParams.put("deliveryCashFee", new BigDecimal(getNumber(driverActualCash)).
                add(mData.getPlatformPrepayment()).setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
        mParams.put("shipperDeliveryFee", mData.getShipperDeliveryFee().toPlainString());
        mPresenter.putData(UrlContent.SHIPPING_BILL_ACCOUNTING_URL, mParams, mHeaders, 201);
    }

    /**
     * Checks that the three editable fields are filled, showing a toast and sending nothing
     * otherwise, then asks the server to recompute the accounting with flag 202.
     */
    private void recalculate() {
        String loadQuantity = getETString(et_loadQuantity);
        String unloadQuantity = getETString(et_unloadQuantity);
        String abnormalFee = getETString(et_abnormalFee);
        String otherFee = tv_otherFee.getText().toString().trim();
        if (TextUtils.isEmpty(loadQuantity)) {
            toastShow("装车数量不能为空");
            return;
        }
        if (TextUtils.isEmpty(unloadQuantity)) {
            toastShow("卸车数量不能为空");
            return;
        }
        if (TextUtils.isEmpty(abnormalFee)) {
            toastShow("异常费用不能为空");
            return;
        }
        showDialogCancelable();
        mParams.clear();
        // mCode is the code returned by the server, while the first load used mIntentCode from
        // the intent.
        mParams.put("code", mCode);
        mParams.put("loadQuantity", getNumber(loadQuantity));
        mParams.put("unloadQuantity", getNumber(unloadQuantity));
        mParams.put("abnormalFee", getNumber(abnormalFee));
        // extraFee is the total shown in tv_otherFee, and the itemised list goes alongside it as
        // JSON.
        mParams.put("extraFee", getNumber(otherFee));
        mParams.put("orderExtraFeeListStr", JsonUtils.GsonString(mOrderExtraFeeList));
        mParams.put("gmtModified", mGmtModified);
        // isFirst 0 marks this as a recomputation rather than the initial load.
        mParams.put("isFirst", 0);
        mPresenter.putData(UrlContent.ACCOUNTING_URL, mParams, mHeaders, 202);
    }

    /**
     * Parses the full accounting reply and fills every view from it. It also resets mCode, the fee
     * list, the image lists and mGmtModified, which later requests read.
     */
    @Override
    public void success(String result) {
        AccountingBean accountingBean = JsonUtils.GsonToBean(result, AccountingBean.class);
        mData = accountingBean.getData();
        mCode = mData.getCode();
        mOrderExtraFeeList = mData.getOrderExtraFeeList();
        mLoadImgUrls = mData.getLoadImgUrls();
        if (mLoadImgUrls != null && !mLoadImgUrls.isEmpty()) {
            // Empty URLs are dropped so the image viewer receives only real entries.
            mLoadImgUrls.removeAll(Collections.singleton(""));
        }
        mTicketImageUrls = mData.getTicketImageUrls();
        if (mTicketImageUrls != null && !mTicketImageUrls.isEmpty()) {
            mTicketImageUrls.removeAll(Collections.singleton(""));
        }
        vehicleLicense.setText(mData.getVehicleLicense());
        driverName.setText(mData.getDriverName());
        teamName.setText(mData.getTeamName());
        // The team row is hidden when no team name is given.
        teamLayout.setVisibility(TextUtils.isEmpty(mData.getTeamName()) ? View.GONE : View.VISIBLE);
        tv_loadTime.setText(mData.getFillTime());
        tv_unloadingTime.setText(mData.getSignTime());
        tv_distance.setText(String.format("%skm", mData.getDistance()));
        // An isCuikuan value of zero selects the first label; any other value selects the second.
        tv_dunning.setText(mData.getIsCuikuan().compareTo(BigDecimal.ZERO) == 0 ? "未催款" : "已催款");
        tv_unitPriceName.setText(String.format("货主成交单价(%s)：", mData.getIsTrunkName()));
        tv_unitPrice.setText(mData.getTaxPrice().toPlainString());
        driverUnitPriceName.setText(String.format("司机承运单价(%s)：", mData.getIsTrunkName()));
        realPrice.setText(mData.getRealPrice().toPlainString());
        tv_coalPriceName.setText(String.format("货物单价(元/%s)：", mData.getCoalUnitName()));
        tv_coalPrice.setText(mData.getCoalPrice().toPlainString());
        tv_loadWeightUnit.setText(String.format("装车数量(%s)：", mData.getCoalUnitName()));
        tv_unloadWeightUnit.setText(String.format("卸车数量(%s)：", mData.getCoalUnitName()));
        // Coal unit "2" gets integer-only quantity input and shows a zero quantity as an empty
        // field, which recalculate then rejects until the user fills it. Other units accept
        // decimals and show the value as returned.
        if (getStringText(mData.getCoalUnit()).equals("2")) {
            et_unloadQuantity.setInputType(InputType.TYPE_CLASS_NUMBER);
            et_loadQuantity.setInputType(InputType.TYPE_CLASS_NUMBER);
            et_loadQuantity.setText(mData.getLoadQuantity().compareTo(BigDecimal.ZERO) == 0 ? "" : mData.getLoadQuantity().toPlainString());
            et_unloadQuantity.setText(mData.getUnloadQuantity().compareTo(BigDecimal.ZERO) == 0 ? "" : mData.getUnloadQuantity().toPlainString());
        } else {
            et_unloadQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            et_loadQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            et_loadQuantity.setText(mData.getLoadQuantity().toPlainString());
            et_unloadQuantity.setText(mData.getUnloadQuantity().toPlainString());
        }
        settlementWeightUnit.setText(String.format("结算吨位（%s）：", mData.getCoalUnitName()));
        settlementWeight.setText(mData.getSettlementWeight().stripTrailingZeros().toPlainString());
        canWastageUnit.setText(String.format("合理损耗（%s）：", mData.getCoalUnitName()));
        // An allowable wastage of zero or less is shown as fixed text instead of a number.
        if (mData.getCanWastage().compareTo(BigDecimal.ZERO) <= 0) {
            canWastage.setText("不计");
        } else {
            canWastage.setText(mData.getCanWastage().stripTrailingZeros().toPlainString());
        }
        // The abnormal fee can be edited and is seen by the watcher; the extra fee changes only
        // through OtherFeeActivity.
        tv_otherFee.setText(mData.getExtraFee().toPlainString());
        et_abnormalFee.setText(mData.getAbnormalFee().toPlainString());
        taxFee.setText(mData.getTaxFee().toPlainString());
        payTaxAmount.setText(mData.getPayTaxAmount().toPlainString());
        tv_insuranceFee.setText(mData.getInsuranceFee().toPlainString());
        shipmentDeliveryFeePractical.setText(mData.getShipmentDeliveryFeePractical().toPlainString());
        shipmentActualFreight.setText(mData.getShipmentActualFreight().toPlainString());
        shipperDeliveryFee.setText(mData.getShipperDeliveryFee().toPlainString());
        shipmentActualCash.setText(mData.getShipmentActualCash().toPlainString());
        deliveryFeeDeserved.setText(mData.getDeliveryFeeDeserved().toPlainString());
        platformPrepayment.setText(mData.getPlatformPrepayment().toPlainString());
        deliveryFeePractical.setText(mData.getDeliveryFeePractical().toPlainString());
        driverActualFreight.setText(mData.getDriverActualFreight().toPlainString());
        deliveryCashFee.setText(mData.getDeliveryCashFee().toPlainString());
        driverActualCash.setText(mData.getDriverActualCash().toPlainString());
        tv_waybillNumber.setText(mData.getOrderCode());
        // Stored after the views are filled; recalculate and confirmationAccounting send it back
        // unchanged.
        mGmtModified = mData.getGmtModified();

        hideDialogCancelable();
    }

    @Override
    public void others(String result, int flat) {

    }

    /**
     * Handles the submission reply: it always shows the server message and closes the screen only
     * when status is 0.
     */
    @Override
    public void refresh(String result) {
        hideDialogCancelable();
        BaseBean baseBean = JsonUtils.GsonToBean(result, BaseBean.class);
        toastShow(baseBean.msg);
        if (baseBean.status == 0) {
            finish();
        }
    }

    /**
     * Handles a recomputed accounting reply. It replaces mData without refreshing the form views,
     * so the new figures appear only in the popup, whose confirm click submits them.
     */
    @Override
    public void loadMore(String result) {
        AccountingBean accountingBean = JsonUtils.GsonToBean(result, AccountingBean.class);
        mData = accountingBean.getData();
        mAccountingPopupWindow.setData(mData);
        // tv_insuranceFee serves only as the anchor for showing the popup at the bottom of the
        // window.
        mAccountingPopupWindow.showAtLocation(tv_insuranceFee, Gravity.BOTTOM, 0, 0);
        hideDialogCancelable();
    }

    @Override
    public void failed(String error) {
        // Both dialog kinds are hidden, and every request shown here opens the cancelable one.
        hideDialog();
        hideDialogCancelable();
        toastShow(error);
    }

    /**
     * OTHER_FEE_CODE is the result code checked for OtherFeeActivity. data is used without a null
     * check, so that result must always carry an Intent with "bean" and "extraFee".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any activity returning OTHER_FEE_CODE would replace
        // the fee list.
        if (resultCode == OtherFeeActivity.OTHER_FEE_CODE) {
            // The returned list replaces the current one and is sent as JSON by the next
            // recalculation or submission. No recalculation starts here; the new total goes to the
            // server the next time recalculate runs.
            mOrderExtraFeeList = (ArrayList<OtherBean>) data.getSerializableExtra("bean");
            double otherFee = data.getDoubleExtra("extraFee", 0);
            tv_otherFee.setText(NumberUtils.getDecimal(otherFee));
        }
    }

}
