/*
 * Screen where a shipper fills in and submits a cargo order, as a new order, an edit or a reorder.
 * initView starts a chain of dictionary requests (11 → 12 → 15) that fills the option lists. When
 * that chain first completes, echoData copies an order from the intent, or else asks for saved
 * defaults, which refresh applies before requests 16 → 17 reload the unit-dependent lists. Child
 * screens return route, goods, driver, customer and other picks, which onActivityResult merges
 * into the single mReleaseSourceBean. Place-order validates the fields in a fixed order and sends
 * the bean as JSON.
 */
package com.lanvalor.wuche_shipper.home.send_goods;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.ObservableArrayList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.WebActivity;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.home.DistanceBean;
import com.lanvalor.wuche_shipper.home.common_sit.CommonRouteBean;
import com.lanvalor.wuche_shipper.home.common_sit.CommonSitActivity;
import com.lanvalor.wuche_shipper.home.send_goods.default_setting.DefaultSettingActivity;
import com.lanvalor.wuche_shipper.home.send_goods.default_setting.DefaultSettingBean;
import com.lanvalor.wuche_shipper.home.send_goods.designated_driver.DesignatedDriverActivity;
import com.lanvalor.wuche_shipper.home.send_goods.frequent_shipments.FrequentShipmentsActivity;
import com.lanvalor.wuche_shipper.home.send_goods.goods.GoodsNameActivity;
import com.lanvalor.wuche_shipper.home.send_goods.goods.SelectGoodsBean;
import com.lanvalor.wuche_shipper.home.send_goods.industry.IndustryActivity;
import com.lanvalor.wuche_shipper.home.send_goods.upstream_customer.UpstreamCustomerActivity;
import com.lanvalor.wuche_shipper.home.send_goods.upstream_customer.UpstreamCustomerBean;
import com.lanvalor.wuche_shipper.image.UploadBean;
import com.lanvalor.wuche_shipper.image.ViewPagerActivity;
import com.lanvalor.wuche_shipper.my_supply.DetailsBean;
import com.lanvalor.wuche_shipper.my_supply.SupplyBean;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.KeyBoardUtils;
import com.xu.xbase.tools.L;
import com.xu.xbase.tools.NumberUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Implements BaseView<String> so the presenter hands raw JSON strings back to success, refresh,
 * loadMore, failed and others; it is also the one checked-change listener for the expand checkbox
 * and all four switches.
 */
public class ReleaseSourceActivity extends WCBaseActivity implements BaseView<String>, CompoundButton.OnCheckedChangeListener {

    /**
     * Request code for every child screen started here; onActivityResult does not tell them apart
     * by it but by the result code, since each child answers with its own constant.
     */
    public static final int RELEASE_SOURCE_CODE = 100;//发布货源
    /**
     * Request code for the image picker; onActivityResult checks it before the result-code switch
     * so a picked image goes straight to upload and never reaches that switch.
     */
    public static final int RELEASE_SOURCE_PIC_CODE = 129;//OCR图片选择

    /**
     * Display fields; the values they show are mirrored into mReleaseSourceBean, which is what
     * actually gets submitted, so any new field has to be written to both the view and the bean.
     */
    TextView tv_shipperName, tv_shipperPhone, tv_shipperAddress, tv_consigneeName, tv_consigneePhone, tv_consigneeAddress, tv_goodsName,
            tv_freightUnit, tv_highestOfferUnit, tv_reasonableLossUnit, tv_cargoUnit, tv_unitPrice, tv_startTime, tv_endTime, tv_billingMethod, tv_transportType,
            tv_commentSit, tv_addRoute, tv_insuredAmount, tv_designatedDriver, tv_distance, tv_carType, tv_upstreamCustomer, tv_right_text, tv_industry;
    /**
     * Shows the transport-requirement rows held in mObList, one editable line each.
     */
    RecyclerView mRecyclerView;
    /**
     * Switch 1 is insurance, 2 the frequent-order flag, 3 highest-price quoting and 4 the
     * RAINBOW_ON option, as mapped in onCheckedChanged.
     */
    SwitchCompat sc_switch1, sc_switch2, sc_switch3, sc_switch4;
    Button btn_placeOrder;
    EditText et_cargoNumber, et_unitPriceOfGoods, et_reasonableLoss, et_freightUnitPrice, et_carNumber, et_inFee, et_coalName, et_highestOffer;
    /**
     * Holds the optional section; check_other expands or collapses it, and echo and OCR fills open
     * it so the filled extras are visible.
     */
    ExpandableLayout mExpandableLayout;
    LinearLayout ll_layout, ll_highestOfferLayout, ll_addressLayout, ll_insured, ll_rainbowOn, ll_layout2, ll_layout3, ll_layout5;
    CheckBox check_other, mCheckBox;
    ImageView iv_delete;

    /**
     * Created in initView before the first request; every network call goes through it with an
     * integer code, and others() switches on that code.
     */
    private BasePresenterImpl mPresenter;
    private TimePickerView mPvTime;
    private TimePickerBuilder mTimePickerBuilder;
    /**
     * Last accepted loading time, starting at the moment the screen was built; it is the lower
     * bound of the range and of the check when the unloading time is picked.
     */
    private Calendar mCalendar;

    /**
     * Display names for the option picker; each list is index-aligned with its dictionary list
     * declared further down, so the picker's options1 index selects the matching code.
     */
    private ArrayList<String> goodsTransferFeeUnits = new ArrayList<>();
    private ArrayList<String> limitWastageType = new ArrayList<>();
    private ArrayList<String> isTrunk = new ArrayList<>();//运费单位
    private ArrayList<String> insuranceFee = new ArrayList<>();//投保金额
    private ArrayList<String> billingType = new ArrayList<>();//计费方式
    private ArrayList<String> transportType = new ArrayList<>();//运输方式
    private OptionsPickerView<String> mPvOptions;//条件选择器
    /**
     * time tells the time picker which text view to fill (0 loading, anything else unloading);
     * type tells the shared option picker which list its selection belongs to.
     */
    private int time, type = 0;//type: 0:货物转运费单位 1：限制损耗类型 2：是否干线运费 3：投保金额 4：计费方式 5：运输方式
    /**
     * The single order model that every pick, echo, default and OCR fill writes into and that
     * place-order serializes; it is replaced wholesale when the route screen returns.
     */
    private ReleaseSourceBean mReleaseSourceBean;
    /**
     * Last designated driver, passed back to the driver screen when it is reopened and blanked by
     * the delete icon.
     */
    private String mPartyCode, mDriverName;
    /**
     * Set only from the upstream-customer result, so setInFee does nothing until a customer has
     * been chosen.
     */
    private int mChargingType = -1;//计费类型 -1：没有选择 0：按货物重量 1：按货物重量公里数 2：无
    /**
     * Rate taken from the chosen upstream customer and multiplied in setInFee.
     */
    private double mPrice;//综合费
    /**
     * Route distance from the last distance answer, used by setInFee when charging by weight and
     * distance.
     */
    private double mDistance;
    /**
     * URL returned by the image upload (13) and sent as the image of the recognition request (14).
     */
    private String mOcrImageUrl;
    /**
     * Preview popup shown after the upload; its "1" choice starts recognition.
     */
    private WCOCRPopupWindow mImgOCRPopupWindow;
    /**
     * First OCR popup: "0" opens the image picker and "1" previews imageUrls.
     */
    private OCRPopupWindow mOCRPopupWindow;
    /**
     * Holds only the OCR template URL, which the image viewer shows.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Reused for each child-screen launch; nothing is read back from it afterwards.
     */
    private Intent intent;
    /**
     * 0 new, 1 edit, 2 reorder; only 1 makes place-order keep the order code and use PUT, the
     * others clear the code and POST.
     */
    private int mTypeEcho = 0;
    /**
     * Code of the current goods unit, appended to dictionary keys so freight-unit and loss-type
     * lists follow the unit; for example unit code "2" asks for "limitWastageType2".
     */
    private String mUnitCode = "";

    /**
     * Dictionary entries behind the name lists above; each stays null until its request succeeds,
     * and reading one before then throws.
     */
    private List<DictBean.DictListBean> mUnits, mLossTypes, mFreightUnits, mInsurances, mBillingTypes, mTransportTypes;

    /**
     * The bean's requirement list, refilled from mObList at place-order; it has to be read again
     * whenever mReleaseSourceBean is replaced.
     */
    private ArrayList<String> mRequirementContents;
    /**
     * Rows behind the requirement adapter; starts with one blank row added in initView.
     */
    private ObservableArrayList<TransportationRequirementBean> mObList = new ObservableArrayList<>();
    private TransportationRequirementAdapter mTransportationRequirementAdapter;
    /**
     * Configured once in picker(); forResult opens it under RELEASE_SOURCE_PIC_CODE so the answer
     * lands in the upload branch of onActivityResult.
     */
    private PictureSelectionModel mPictureSelectionModel;
    /**
     * True when RAINBOW_ON is "1"; decides whether its row shows and the starting value of switch
     * 4 and of the bean flag.
     */
    private boolean isRainbowOn;

    /**
     * 第一次进入是需要加载的
     */
    private int echoCount = 0;

    /**
     * Builds the screen: visibility from global flags, default bean values, the requirement list,
     * pickers, listeners and both OCR popups, then fires dictionary request 11 that starts the
     * loading chain. The loading dialog shown here is hidden when request 15 answers.
     */
    @Override
    protected void initView() {
        appBar("发布货源");

        // One blank row so the list starts with an input line and its add and remove buttons.
        mObList.add(new TransportationRequirementBean(""));

        // Party type "SHIPMENT" hides this layout; IS_TAX "1" shows the industry picker, and
        // place-order requires an industry whenever IS_TAX is not "0".
        ll_layout3.setVisibility(UrlContent.PARTY_TYPE.equals("SHIPMENT") ? View.GONE : View.VISIBLE);
        ll_layout.setVisibility(UrlContent.IS_TAX.equals("1") ? View.VISIBLE : View.GONE);
        isRainbowOn = "1".equals(UrlContent.RAINBOW_ON);
        ll_rainbowOn.setVisibility(isRainbowOn ? View.VISIBLE : View.GONE);
        check_other.setOnCheckedChangeListener(this);

        tv_right_text.setVisibility(View.VISIBLE);
        tv_right_text.setText("默认设置");

        setEditText(et_cargoNumber, 3);
        setEditText(et_unitPriceOfGoods, 2);
        setEditText(et_reasonableLoss, 2);
        setEditText(et_highestOffer, 2);
        setEditText(et_inFee, 2);
        setEditText(et_freightUnitPrice, 2);

        // Defaults before anything loads: no insurance, not a frequent order, no quote, and the
        // RAINBOW_ON flag mirrored from the global setting; echo or saved defaults may overwrite
        // them.
        mReleaseSourceBean = new ReleaseSourceBean();
        mReleaseSourceBean.setIsInsure("0");
        mReleaseSourceBean.setIsOftenOrder("0");//是否常用订单：0否 1是
        mReleaseSourceBean.setIsQuote("0");
        mReleaseSourceBean.setIsRainbowOn(isRainbowOn ? "1" : "0");

        mRequirementContents = mReleaseSourceBean.getRequirementContents();

        // The adapter must exist before the dictionary chain ends, because echoData replaces its
        // rows.
        adapter();

        //加载对话框
        showDialog();
        // others(11) reads the dictionary groups by position, so the order of this types list
        // fixes index 0 as units, 1 insurance, 2 billing and 3 transport.
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        mParams.clear();
        mParams.put("types", "goodsTransferFeeUnits,insureType1,billingType,transportType");//货物单位,投保金额,计费方式,运输方式
        mPresenter.getData(UrlContent.DICT_URL, mParams, mHeaders, 11);
        //数据选择器
        picker();

        // All four switches share onCheckedChanged, which keeps the bean flags in step; the
        // setChecked calls in refresh and echoData also run it whenever they change the state.
        sc_switch1.setOnCheckedChangeListener(this);
        sc_switch2.setOnCheckedChangeListener(this);
        sc_switch3.setOnCheckedChangeListener(this);
        sc_switch4.setOnCheckedChangeListener(this);
        // Recomputes the integrated fee after every edit of the quantity; setInFee returns at once
        // until an upstream customer has set a charging type.
        et_cargoNumber.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                setInFee();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // Image list for the "1" preview option; the template is its only entry.
        imageUrls.add(UrlContent.OCR_TEMPLATE_URL);
        mOCRPopupWindow = new OCRPopupWindow(this);
        mOCRPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object object) {
                // The popup reports its choice as an object whose string form is "0" or "1".
                switch (object.toString()) {
                    case "0":
                        // Indexes 0 and 2 of the inherited permissions array (storage and camera)
                        // are checked. The picker opens either way; the dialog only explains the
                        // request first.
                        int storagePermission = ContextCompat.checkSelfPermission(ReleaseSourceActivity.this, permissions[0]);
                        int cameraPermission = ContextCompat.checkSelfPermission(ReleaseSourceActivity.this, permissions[2]);
                        if (storagePermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED) {//拥有权限
                            // With both permissions granted the picker opens at once; in the
                            // dialog, only the confirm button opens it and cancel leaves the
                            // screen as it was.
                            mPictureSelectionModel.forResult(RELEASE_SOURCE_PIC_CODE);
                        } else {
                            new AlertDialog.Builder(ReleaseSourceActivity.this)
                                    .setTitle("权限提示")
                                    .setMessage("OCR上传，需要申请【存储、相机】权限")
                                    .setNegativeButton("确定", (dialog, which) -> {
                                        mPictureSelectionModel.forResult(RELEASE_SOURCE_PIC_CODE);
                                    })
                                    .setNeutralButton("取消", (dialog, which) -> {

                                    })
                                    .create()
                                    .show();
                        }
                        break;
                    case "1":
                        // The shared bundle is cleared so extras from an earlier launch do not
                        // reach the viewer.
                        mBundle.clear();
                        mBundle.putSerializable("imageList", imageUrls);
                        mBundle.putInt("page", 0);
                        openActivity(ViewPagerActivity.class, mBundle);
                        break;
                }
            }
        });

        mImgOCRPopupWindow = new WCOCRPopupWindow(this);
        mImgOCRPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object object) {
                // Only "1" from the preview popup sends the uploaded image for recognition
                // (request 14). mOcrImageUrl is set by the upload response (13).
                if (object.equals("1")) {
                    showDialog();
                    mParams.clear();
                    mParams.put("image", mOcrImageUrl);
                    mParams.put("ocrType", "ocrTmsOrderInfo");
                    mPresenter.getData(UrlContent.OCR_URL, mParams, mHeaders, 14);
                }
            }
        });
    }

    /**
     * 适配器
     */
    private void adapter() {
        // Wires the requirement list: the minus icon removes its own row and the plus icon appends
        // a blank row. Row text is only read back from mObList at place-order.
        mTransportationRequirementAdapter = new TransportationRequirementAdapter();
        setRecycleViewLayoutManager(mRecyclerView);
        mRecyclerView.setAdapter(mTransportationRequirementAdapter);
        mTransportationRequirementAdapter.setNewData(mObList);

        mTransportationRequirementAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_subtraction:
                        mTransportationRequirementAdapter.remove(position);
                        break;
                    case R.id.iv_addition:
                        // A new blank row is appended at the end, whichever row's plus icon was
                        // tapped.
                        mTransportationRequirementAdapter.addData(new TransportationRequirementBean(""));
                        mTransportationRequirementAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * Builds the image selector, the time pickers and the shared option picker; it runs once from
     * initView, and the option listener depends on dictionary lists that others() loads later.
     */
    private void picker() {

        // Single-image gallery with camera, PNG output and compression; onActivityResult reads the
        // compressed path of the first pick.
        mPictureSelectionModel = PictureSelector.create(ReleaseSourceActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)//多选 or 单选
                .previewImage(false)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .compress(true)
                .minimumCompressSize(100)
                .synOrAsy(true);
        //时间选择器
        mPvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (time == 0) {
                    tv_startTime.setText(getTimeMinute(date) + ":00");
                } else {
                    tv_endTime.setText(getTimeMinute(date) + ":00");
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).build();
        //时间选择器
        mCalendar = Calendar.getInstance();
        // Kept as a builder, not a built view, so onClick can set a new start of range before each
        // build: now for loading, the chosen loading time for unloading.
        mTimePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (time == 0) {
                    // Compares epoch milliseconds with a slack of 60 * 60 = 3600 ms; a loading
                    // time earlier than that before now is refused with a toast and the text is
                    // left unchanged.
                    if (Calendar.getInstance().getTime().getTime() > date.getTime() + 60 * 60) {
                        toastShow("装车时间不能小于当前时间");
                    } else {
                        tv_startTime.setText(getTimeMinute(date) + ":00");
                        // Remembered as the lower bound for the unloading picker and its check.
                        mCalendar.setTime(date);
                    }
                } else {
                    // Same 3600 ms slack, measured against the last accepted loading time instead
                    // of now.
                    if (mCalendar.getTime().getTime() > date.getTime() + 60 * 60) {
                        toastShow("卸车时间不能小于当前装车时间");
                    } else {
                        tv_endTime.setText(getTimeMinute(date) + ":00");
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false});

        //条件选择器
        mPvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // Shared by six lists; onClick sets type and the picker contents before show(), and
            // this listener maps options1 back to the dictionary entry of that list.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                switch (type) {
                    // A new goods unit updates both unit labels and the bean, then asks (12) for
                    // that unit's freight units, which in turn reloads loss types (15) and resets
                    // both choices to their first entries.
                    case 0:
                        mReleaseSourceBean.setCoalUnit(mUnits.get(options1).getCode());
                        mReleaseSourceBean.setCoalUnitName(mUnits.get(options1).getName());
                        tv_cargoUnit.setText(mUnits.get(options1).getName());//货物单位
                        tv_unitPrice.setText("元/" + mUnits.get(options1).getName());//货物单价
                        // Unit code "2" takes whole numbers only, so the quantity is cleared to
                        // drop any decimal already typed.
                        if (mUnits.get(options1).getCode().equals("2")) {
                            et_cargoNumber.setText("");
                            et_cargoNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                        } else {
                            et_cargoNumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        }

                        mParams.clear();
                        mUnitCode = mUnits.get(options1).getCode();
                        // The key is the unit's dictionary type followed by its code.
                        mParams.put("types", mUnits.get(options1).getType() + mUnitCode);
                        mPresenter.getData(UrlContent.DICT_URL, mParams, mHeaders, 12);
                        break;
                    case 1:
                        // A loss-type pick; the amount field is enabled again for any name other
                        // than "不计".
                        mReleaseSourceBean.setLimitWastageType(mLossTypes.get(options1).getCode());
                        mReleaseSourceBean.setLimitWastageTypeName(mLossTypes.get(options1).getName());
                        tv_reasonableLossUnit.setText(mLossTypes.get(options1).getName());
                        // The name "不计" disables the amount and blanks it, so place-order sends
                        // "0" for it.
                        if (mLossTypes.get(options1).getName().equals("不计")) {
                            et_reasonableLoss.setEnabled(false);
                            et_reasonableLoss.setHint("0");
                            et_reasonableLoss.setText("");
                        } else {
                            et_reasonableLoss.setEnabled(true);
                            et_reasonableLoss.setHint("请填写合理损耗");
                        }
                        break;
                    case 2:
                        // Freight-unit pick; the same name also labels the highest-offer field.
                        mReleaseSourceBean.setIsTrunk(mFreightUnits.get(options1).getCode());
                        mReleaseSourceBean.setIsTrunkName(mFreightUnits.get(options1).getName());
                        tv_freightUnit.setText(mFreightUnits.get(options1).getName());
                        tv_highestOfferUnit.setText(mFreightUnits.get(options1).getName());
                        // Freight unit code "3" disables the loss amount in the same way.
                        if (mFreightUnits.get(options1).getCode().equals("3")) {//不计
                            et_reasonableLoss.setEnabled(false);
                            et_reasonableLoss.setHint("0");
                            et_reasonableLoss.setText("");
                            // Switching to freight unit "3" also forces the loss type back to the
                            // first entry. This relies on mLossTypes having loaded; otherwise it
                            // throws.
                            mReleaseSourceBean.setLimitWastageType(mLossTypes.get(0).getCode());
                            mReleaseSourceBean.setLimitWastageTypeName(mLossTypes.get(0).getName());
                            tv_reasonableLossUnit.setText(mLossTypes.get(0).getName());
                        }
                        break;
                    case 3:
                        // Fee, amount and code all take the entry's code; only the name field
                        // differs.
                        tv_insuredAmount.setText(mInsurances.get(options1).getName());
                        mReleaseSourceBean.setInsuranceFee(mInsurances.get(options1).getCode());
                        mReleaseSourceBean.setInsuranceFeeName(mInsurances.get(options1).getName());
                        mReleaseSourceBean.setInsuranceAmount(mInsurances.get(options1).getCode());
                        mReleaseSourceBean.setInsuranceCode(mInsurances.get(options1).getCode());
                        break;
                    case 4:
                        // Billing and transport picks are only stored and shown; no request
                        // follows.
                        tv_billingMethod.setText(mBillingTypes.get(options1).getName());
                        mReleaseSourceBean.setBillingType(mBillingTypes.get(options1).getCode());
                        mReleaseSourceBean.setBillingTypeName(mBillingTypes.get(options1).getName());
                        break;
                    case 5:
                        tv_transportType.setText(mTransportTypes.get(options1).getName());
                        mReleaseSourceBean.setTransportTypeName(mTransportTypes.get(options1).getName());
                        mReleaseSourceBean.setTransportType(mTransportTypes.get(options1).getCode());
                        break;
                }
            }
        }).build();

    }

    /**
     * Central click handler for the form. Every option branch returns silently while its name list
     * is still empty, that is, before its dictionary request has succeeded.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Hides the keyboard first so pickers and dialogs are not drawn over it.
        KeyBoardUtils.hideSoftInput(this);
        switch (v.getId()) {
            case R.id.tv_agreement://物流协议

                mBundle.clear();
                mBundle.putString("title", "物流协议");
                mBundle.putString("url", UrlContent.AGREEMENT_URL + "10");
                openActivity(WebActivity.class, mBundle);
                break;
            case R.id.ll_layout://选择行业
                intent = new Intent(this, IndustryActivity.class);
                startActivityForResult(intent, RELEASE_SOURCE_CODE);
                break;
            case R.id.ll_addressLayout://选择活动线路
                intent = new Intent(this, AddRouteActivity.class);
                // Route screens get the current bean and return a full bean that replaces it; this
                // layout passes type 2 and the add-route button type 1.
                intent.putExtra("bean", mReleaseSourceBean);
                intent.putExtra("type", 2);
                startActivityForResult(intent, RELEASE_SOURCE_CODE);
                break;
            case R.id.ll_layout1://选择货物名称
                intent = new Intent(this, GoodsNameActivity.class);
                startActivityForResult(intent, RELEASE_SOURCE_CODE);
                break;
            case R.id.tv_reasonableLossUnit://限制损耗类型
                // Each option branch sets type before show(), so the listener knows which list
                // options1 indexes.
                if (limitWastageType.isEmpty()) {
                    return;
                }
                type = 1;
                mPvOptions.setPicker(limitWastageType, null, null);
                mPvOptions.show();
                break;
            case R.id.tv_carType://用车要求
                intent = new Intent(this, CarTypeActivity.class);
                startActivityForResult(intent, RELEASE_SOURCE_CODE);
                break;
            case R.id.tv_freightUnit://是否干线运费
                if (isTrunk.isEmpty()) {
                    return;
                }
                type = 2;
                mPvOptions.setPicker(isTrunk, null, null);
                mPvOptions.show();
                break;
            case R.id.tv_insuredAmount://投保金额
                if (insuranceFee.isEmpty()) {
                    return;
                }
                type = 3;
                mPvOptions.setPicker(insuranceFee, null, null);
                mPvOptions.show();
                break;
            case R.id.tv_billingMethod://计费方式
                if (billingType.isEmpty()) {
                    return;
                }
                type = 4;
                mPvOptions.setPicker(billingType, null, null);
                mPvOptions.show();
                break;
            case R.id.ll_transportType://运输方式
                if (transportType.isEmpty()) {
                    return;
                }
                type = 5;
                mPvOptions.setPicker(transportType, null, null);
                mPvOptions.show();
                break;
            case R.id.tv_cargoUnit://货物单位
                if (goodsTransferFeeUnits.isEmpty()) {
                    return;
                }
                type = 0;//货物转运费单位
                mPvOptions.setPicker(goodsTransferFeeUnits, null, null);
                mPvOptions.show();
                break;
            case R.id.ll_timeLayout1://装车时间
                time = 0;
                // The loading time cannot start before now.
                mTimePickerBuilder.setRangDate(Calendar.getInstance(), null).build().show();
                break;
            case R.id.ll_timeLayout2://卸车时间
                time = 1;
                // The unloading range starts at the last accepted loading time, or at screen
                // creation if none was picked.
                mTimePickerBuilder.setRangDate(mCalendar, null).build().show();
                break;
            case R.id.tv_commentSit://常用地址
                intent = new Intent(this, CommonSitActivity.class);
                startActivityForResult(intent, RELEASE_SOURCE_CODE);
                break;
            case R.id.rl_addRoute://直接增加线路
                intent = new Intent(this, AddRouteActivity.class);
                intent.putExtra("bean", mReleaseSourceBean);
                intent.putExtra("type", 1);
                startActivityForResult(intent, RELEASE_SOURCE_CODE);
                break;
            case R.id.btn_placeOrder://下单
                // Place-order: the integrated fee is copied before any check, then the checks run
                // in a fixed order and the first failure toasts and returns without sending.
                String inFee = getETString(et_inFee);
                mReleaseSourceBean.setInFee(inFee);
                // The shipper subdivision code is only set by a route pick, OCR or echo, so here
                // it stands for "route chosen".
                if (TextUtils.isEmpty(mReleaseSourceBean.getShipperSubdivisionCode())) {
                    toastShow("请选择配送路线");
                    return;
                }
                if (TextUtils.isEmpty(mReleaseSourceBean.getCoalBigType())) {
                    toastShow("请选择货物名称");
                    return;
                }
                if (!UrlContent.IS_TAX.equals("0")) {
                    if (TextUtils.isEmpty(mReleaseSourceBean.getIndustryCode())) {
                        toastShow("请选择货物所属行业");
                        return;
                    }
                }

                // Quantity, goods price and freight price are copied to the bean as each one
                // passes, so an early return can leave some already written.
                String cargoNumber = getETString(et_cargoNumber);
                if (TextUtils.isEmpty(cargoNumber)) {
                    toastShow("请填写货物数量");
                    return;
                }
                mReleaseSourceBean.setWeight(cargoNumber);
                String unitOfGoods = getETString(et_unitPriceOfGoods);
                if (TextUtils.isEmpty(unitOfGoods)) {
                    toastShow("请填写货物单价");
                    return;
                }
                mReleaseSourceBean.setCoalPrice(unitOfGoods);
                String reasonableLoss = getETString(et_reasonableLoss);
                // An empty loss amount, as after a "不计" choice, is sent as "0".
                mReleaseSourceBean.setLimitWastageAmount(TextUtils.isEmpty(reasonableLoss) ? "0" : reasonableLoss);
                String freightUnit = getETString(et_freightUnitPrice);
                if (TextUtils.isEmpty(freightUnit)) {
                    toastShow("请填写运费单价");
                    return;
                }
                mReleaseSourceBean.setPrice(freightUnit);
                String carNumber = getETString(et_carNumber);
                // The car number is optional except when the freight unit label is "元/车".
                mReleaseSourceBean.setCoalNumber(getNumber(carNumber));//选填
                if (tv_freightUnit.getText().toString().equals("元/车")) {
                    if (TextUtils.isEmpty(carNumber)) {
                        toastShow("请填写车数");
                        return;//运费单位为元/车 要必填车数
                    }
                }
                String startTime = tv_startTime.getText().toString().trim();
                if (TextUtils.isEmpty(startTime)) {
                    toastShow("请选择装车时间");
                    return;
                }
                mReleaseSourceBean.setLastLoadingTime(startTime);
                String endTime = tv_endTime.getText().toString().trim();
                if (TextUtils.isEmpty(endTime)) {
                    toastShow("请选择卸车时间");
                    return;
                }
                mReleaseSourceBean.setLastUnloadingTime(endTime);
                // With insurance on, an insurance option must be picked and the car number must
                // read as nonzero through getInt.
                if (sc_switch1.isChecked()) {
                    if (TextUtils.isEmpty(mReleaseSourceBean.getInsuranceFee())) {
                        toastShow("请选择投保金额");
                        return;
                    }
                }

                if (sc_switch1.isChecked()) {
                    if (getInt(carNumber) == 0) {
                        toastShow("请填写正确车数");
                        return;
                    }
                }
                //运输方式必选
                if (!TextUtils.isEmpty(mReleaseSourceBean.getTransportType())) {
                    // Reached only when the code is set; an order needs both the transport code
                    // and its name, and either one missing gives the same prompt.
                    if (TextUtils.isEmpty(mReleaseSourceBean.getTransportTypeName())) {
                        toastShow("请选择运输方式");
                        return;
                    }
                } else {
                    toastShow("请选择运输方式");
                    return;
                }
                if (sc_switch3.isChecked()) {
                    String maxPrice = getETString(et_highestOffer);
                    // With quoting on, the highest price must parse to a number above zero; with
                    // quoting off, "0" is sent.
                    if (TextUtils.isEmpty(maxPrice) || Double.valueOf(maxPrice) <= 0) {
                        toastShow("请填写最高价");
                        return;
                    }
                    mReleaseSourceBean.setMaxPrice(maxPrice);
                } else {
                    mReleaseSourceBean.setMaxPrice("0");
                }

                if (!mCheckBox.isChecked()) {
                    toastShow("请阅读并同意《物流协议》");
                    return;
                }
                // Requirement rows are copied into the bean's list only here, so the request
                // always carries the rows as they are at this moment.
                mRequirementContents.clear();
                for (TransportationRequirementBean transportationRequirementBean : mObList) {
                    mRequirementContents.add(transportationRequirementBean.getData());
                }
                L.e(JsonUtils.GsonString(mReleaseSourceBean));
                String coalName = getETString(et_coalName);//货物名称用文字输入，选填
                mReleaseSourceBean.setCoalName(coalName);
                showDialog();
                mParams.clear();
                // Edit mode (1) updates the existing order by its code with PUT; new and reorder
                // clear the code so POST creates a fresh order.
                if (mTypeEcho != 0 && mTypeEcho != 2) {//修改订单
                    mParams.put("orderDTO", JsonUtils.GsonString(mReleaseSourceBean));
                    mPresenter.putData(UrlContent.PLACE_ORDER_URL, mParams, mHeaders, 200);
                } else {
                    mReleaseSourceBean.setCode("");
                    mParams.put("orderDTO", JsonUtils.GsonString(mReleaseSourceBean));
                    mPresenter.postData(UrlContent.PLACE_ORDER_URL, mParams, mHeaders, 200);
                }
                break;
            case R.id.ll_designatedDriver://指定司机
                // The current pick's code and name are passed to the driver screen.
                intent = new Intent(this, DesignatedDriverActivity.class);
                intent.putExtra("partyCode", mPartyCode);
                intent.putExtra("driverName", mDriverName);
                startActivityForResult(intent, RELEASE_SOURCE_CODE);
                break;
            case R.id.iv_delete://删除指定司机
                // Clears the designated driver or team from both the bean and the fields, and
                // hides the delete icon and the change row.
                mPartyCode = "";
                mDriverName = "";
                tv_designatedDriver.setText("");
                mReleaseSourceBean.setIsTeam("");
                mReleaseSourceBean.setPushTarget("");
                mReleaseSourceBean.setPushTargetName("");
                iv_delete.setVisibility(View.GONE);
                ll_layout5.setVisibility(View.GONE);
                break;
            case R.id.ll_upstreamCustomerLayout://上游客户
                // Route, quantity and goods type are prerequisites because they are all passed to
                // the customer screen.
                if (TextUtils.isEmpty(mReleaseSourceBean.getShipperSubdivisionCode())) {
                    toastShow("请先选择配送路线");
                    return;
                }
                String weight = getETString(et_cargoNumber);
                if (TextUtils.isEmpty(weight)) {
                    toastShow("请先输入货物数量");
                    return;
                }
                if (TextUtils.isEmpty(mReleaseSourceBean.getCoalType())) {
                    toastShow("请先选择货物名称");
                    return;
                }
                intent = new Intent(this, UpstreamCustomerActivity.class);
                intent.putExtra("shipperSubdivisionCode", mReleaseSourceBean.getShipperSubdivisionCode());
                intent.putExtra("consigneeSubdivisionCode", mReleaseSourceBean.getConsigneeSubdivisionCode());
                intent.putExtra("weight", weight);
                intent.putExtra("distance", mReleaseSourceBean.getDistance());
                intent.putExtra("coalType", mReleaseSourceBean.getCoalType());
                startActivityForResult(intent, RELEASE_SOURCE_CODE);
                break;
            case R.id.tv_frequentShipments:
                intent = new Intent(this, FrequentShipmentsActivity.class);
                startActivityForResult(intent, RELEASE_SOURCE_CODE);
                break;
            case R.id.tv_ocr:
                // The anchor view only supplies the window; the popup sits at the bottom of the
                // screen.
                mOCRPopupWindow.showAtLocation(tv_addRoute, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_right_text:
                intent = new Intent(this, DefaultSettingActivity.class);
                startActivityForResult(intent, RELEASE_SOURCE_CODE);
                break;
        }
    }

    /**
     * Handles the place-order answer: shows the server message and closes the screen.
     */
    @Override
    public void success(String result) {
        hideDialog();
        BaseBean baseBean = JsonUtils.GsonToBean(result, BaseBean.class);
        toastShow(baseBean.msg);
        finish();
    }

    /**
     * Applies saved default settings to the form, much as echoData does but without route, times,
     * car number, driver or customer. A null data code means nothing is saved, and the form is
     * left as it was.
     */
    @Override
    public void refresh(String result) {
        DefaultSettingBean defaultSettingBean = JsonUtils.GsonToBean(result, DefaultSettingBean.class);
        DefaultSettingBean.DataBean data = defaultSettingBean.getData();
        if (data.getCode() == null)
            return;
        mReleaseSourceBean.setCoalBigType(data.getCoalBigType());//货物名称
        mReleaseSourceBean.setCoalBigTypeName(data.getCoalBigTypeName());
        mReleaseSourceBean.setCoalType(data.getCoalType());//小分类
        mReleaseSourceBean.setCoalTypeName(data.getCoalTypeName());
        tv_goodsName.setText(mReleaseSourceBean.getCoalTypeName());
        mReleaseSourceBean.setCoalUnit(data.getCoalUnit());//货物单位
        mReleaseSourceBean.setCoalUnitName(data.getCoalUnitName());
        // Unit "2" shows the weight as an integer, for example 12.7 becomes 12, and a zero weight
        // leaves the field blank while the bean still gets "0".
        if (data.getCoalUnit().equals("2")) {
            et_cargoNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
            int weight = data.getWeight().intValue();
            et_cargoNumber.setText(weight == 0 ? "" : weight + "");
            mReleaseSourceBean.setWeight(weight + "");
        } else {//先去掉小数位末尾的0
            et_cargoNumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // Other units keep decimals with trailing zeros dropped, so 12.500 shows as "12.5"; a
            // zero weight shows as "0".
            boolean zero = data.getWeight().compareTo(BigDecimal.ZERO) == 0;
            String toPlainString = data.getWeight().stripTrailingZeros().toPlainString();
            et_cargoNumber.setText(zero ? "0" : toPlainString);
            mReleaseSourceBean.setWeight(toPlainString);
        }
        mUnitCode = mReleaseSourceBean.getCoalUnit();
        mParams.clear();
        // mUnits must already be loaded here, since its type prefixes the freight-unit key.
        // refresh is only reached after the 11 → 12 → 15 chain has finished.
        mParams.put("types", mUnits.get(0).getType() + mUnitCode);
        // Request 16 reloads freight units and then loss types (17) for this unit without
        // resetting the picked entries, unlike 12 and 15.
        mPresenter.getData(UrlContent.DICT_URL, mParams, mHeaders, 16);
        tv_cargoUnit.setText(mReleaseSourceBean.getCoalUnitName());//货物单位
        mReleaseSourceBean.setCoalPrice(data.getCoalPrice());//货物单价
        et_unitPriceOfGoods.setText(mReleaseSourceBean.getCoalPrice());
        tv_unitPrice.setText("元/" + getStringText(mReleaseSourceBean.getCoalUnitName()));
        mReleaseSourceBean.setLimitWastageAmount(data.getLimitWastageAmount());//损耗值
        mReleaseSourceBean.setLimitWastageType(data.getLimitWastageType());//损耗单位
        mReleaseSourceBean.setLimitWastageTypeName(data.getLimitWastageTypeName());
        et_reasonableLoss.setText(mReleaseSourceBean.getLimitWastageAmount());
        tv_reasonableLossUnit.setText(mReleaseSourceBean.getLimitWastageTypeName());
        // Any loss-type code containing the character "0" is treated like "不计": the amount field
        // is disabled and blanked.
        if (getStringText(mReleaseSourceBean.getLimitWastageType()).contains("0")) {
            et_reasonableLoss.setEnabled(false);
            et_reasonableLoss.setHint("0");
            et_reasonableLoss.setText("");
        } else {
            et_reasonableLoss.setEnabled(true);
            et_reasonableLoss.setHint("请填写合理损耗");
        }
        mReleaseSourceBean.setPrice(data.getPrice());//运费
        mReleaseSourceBean.setIsTrunk(data.getIsTrunk());
        mReleaseSourceBean.setIsTrunkName(data.getIsTrunkName());//运费单位
        et_freightUnitPrice.setText(mReleaseSourceBean.getPrice());
        tv_freightUnit.setText(mReleaseSourceBean.getIsTrunkName());
        mReleaseSourceBean.setIsInsure(data.getIsInsure());
        mReleaseSourceBean.setInsuranceFee(data.getInsuranceFee());//投保类型
        mReleaseSourceBean.setInsuranceFeeName(data.getInsuranceFeeName());
        mReleaseSourceBean.setInsuranceAmount(data.getInsuranceAmount());
        mReleaseSourceBean.setInsuranceCode(data.getInsuranceCode());
        // setChecked runs onCheckedChanged when the state changes; switching insurance off there
        // clears the insurance fields set just above.
        sc_switch1.setChecked(!data.getIsInsure().equals("0"));
        tv_insuredAmount.setText(mReleaseSourceBean.getInsuranceFeeName());

        mReleaseSourceBean.setPushVehicleUse(data.getPushVehicleUse());//用车类型
        tv_carType.setText(mReleaseSourceBean.getPushVehicleUse());
        mReleaseSourceBean.setCoalName(data.getCoalName());//货物名称文字输入类型
        et_coalName.setText(mReleaseSourceBean.getCoalName());

        // isQuote is stored as text and switch 3 follows it, which also shows or hides the
        // highest-offer row.
        mReleaseSourceBean.setIsQuote(data.getIsQuote() + "");//最高报价
        mReleaseSourceBean.setMaxPrice(data.getMaxPrice());//最高报价
        sc_switch3.setChecked(mReleaseSourceBean.getIsQuote().equals("1"));
        et_highestOffer.setText(mReleaseSourceBean.getMaxPrice());
        tv_highestOfferUnit.setText(mReleaseSourceBean.getIsTrunkName());
        // Freight unit "3" forces the loss field disabled even if the loss type had enabled it.
        if (mReleaseSourceBean.getIsTrunk().equals("3")) {
            et_reasonableLoss.setEnabled(false);
            et_reasonableLoss.setHint("0");
            et_reasonableLoss.setText("");
        }
    }

    /**
     * Handles the distance answer for the current route. When CHOOSE_MAP is not "0" the value is
     * divided by 1000, e.g. 15300 becomes 15.3, before NumberUtils.getDecimal formats it for
     * display in 公里 and for the bean; the fee is then recomputed with the new distance.
     */
    @Override
    public void loadMore(String result) {
        DistanceBean distanceBean = JsonUtils.GsonToBean(result, DistanceBean.class);
        mDistance = distanceBean.getData().getDistance();
        if (!UrlContent.CHOOSE_MAP.equals("0")) {
            mDistance = mDistance / 1000;
        }
        String decimal = NumberUtils.getDecimal(mDistance);
        tv_distance.setText(decimal + "公里");//距离
        mReleaseSourceBean.setDistance(decimal);
        setInFee();
    }

    /**
     * Shared failure path for every request: shows the message and hides the loading dialog.
     */
    @Override
    public void failed(String msg) {
        toastShow(msg);
        hideDialog();
    }

    /**
     * Dispatches presenter answers by request code. 11 fills the first dictionary groups; 12 and
     * 15 load unit-dependent lists and pick their first entries; 13 and 14 carry the OCR upload
     * and recognition; 16 and 17 reload lists for echoed data without changing picks. Each
     * dictionary case returns early on a parse error or nonzero status.
     */
    @Override
    public void others(String result, int code) {
        switch (code) {
            case 11://字典表
                DictBean dictBean = null;
                try {
                    dictBean = JsonUtils.GsonToBean(result, DictBean.class);
                    if (dictBean.getStatus() != 0)
                        return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Group 0 is goods units; its first entry becomes the default and its code drives
                // request 12.
                mUnits = dictBean.getData().get(0).getDictList();//货物单位
                if (mUnits != null) {
                    for (int i = 0; i < mUnits.size(); i++) {
                        goodsTransferFeeUnits.add(mUnits.get(i).getName());
                    }
                    mReleaseSourceBean.setCoalUnit(mUnits.get(0).getCode());
                    mReleaseSourceBean.setCoalUnitName(mUnits.get(0).getName());
                    tv_cargoUnit.setText(mUnits.get(0).getName());//货物单位
                    tv_unitPrice.setText("元/" + mUnits.get(0).getName());//货物单价
                    mParams.clear();
                    mParams.put("types", mUnits.get(0).getType() + mUnits.get(0).getCode());
                    // Continues the chain; the remaining groups below are read before that answer
                    // arrives.
                    mPresenter.getData(UrlContent.DICT_URL, mParams, mHeaders, 12);
                }
                // mInsurances is filled from the same response as mUnits. If the response has
                // fewer than four groups, get(1..3) throws before the remaining lists are set.
                mInsurances = dictBean.getData().get(1).getDictList();//投保金额
                if (mInsurances != null) {
                    for (int i = 0; i < mInsurances.size(); i++) {
                        insuranceFee.add(mInsurances.get(i).getName());
                    }
                }
                // mBillingTypes fills billingType; case 4 of the options listener reads the choice.
                mBillingTypes = dictBean.getData().get(2).getDictList();//计费方式
                if (mBillingTypes != null) {
                    for (int i = 0; i < mBillingTypes.size(); i++) {
                        billingType.add(mBillingTypes.get(i).getName());
                    }
                }
                mTransportTypes = dictBean.getData().get(3).getDictList();//运输方式
                if (mTransportTypes != null) {
                    for (int i = 0; i < mTransportTypes.size(); i++) {
                        transportType.add(mTransportTypes.get(i).getName());
                    }
                    // The first transport type is preselected, so a new order carries a transport
                    // type without a pick.
                    mReleaseSourceBean.setTransportTypeName(mTransportTypes.get(0).getName());
                    mReleaseSourceBean.setTransportType(mTransportTypes.get(0).getCode());
                    tv_transportType.setText(mTransportTypes.get(0).getName());//默认选中第一项
                }
                break;
            case 12:
                DictBean freightUnitBean;
                try {
                    freightUnitBean = JsonUtils.GsonToBean(result, DictBean.class);
                    if (freightUnitBean.getStatus() != 0)
                        return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Group 0 of this answer is the freight-unit list for the requested unit.
                mFreightUnits = freightUnitBean.getData().get(0).getDictList();//运费单位
                if (mFreightUnits != null) {
                    // Cleared before refilling because this case runs again every time the goods
                    // unit changes.
                    isTrunk.clear();
                    for (int i = 0; i < mFreightUnits.size(); i++) {
                        isTrunk.add(mFreightUnits.get(i).getName());
                    }
                    // Resets the freight unit to the first entry, replacing any earlier choice.
                    mReleaseSourceBean.setIsTrunk(mFreightUnits.get(0).getCode());
                    mReleaseSourceBean.setIsTrunkName(mFreightUnits.get(0).getName());
                    tv_freightUnit.setText(mFreightUnits.get(0).getName());
                    tv_highestOfferUnit.setText(mFreightUnits.get(0).getName());
                }
                //限制损耗类型
                mParams.clear();
                // Chains straight into the loss-type request, keyed by the same unit code.
                mParams.put("types", "limitWastageType" + mUnitCode);
                mPresenter.getData(UrlContent.DICT_URL, mParams, mHeaders, 15);
                break;
            case 13:
                // Upload answer: the returned URL is both previewed in the popup and kept for
                // request 14.
                hideDialog();
                UploadBean uploadBean = JsonUtils.GsonToBean(result, UploadBean.class);
                String data = uploadBean.getData();
                mOcrImageUrl = data;
                mImgOCRPopupWindow.setShow(data, "", "");
                mImgOCRPopupWindow.showAtLocation(tv_addRoute, Gravity.CENTER, 0, 0);
                break;
            // Recognition answer: a nonzero status shows the server message; otherwise ocrData
            // fills the form.
            case 14:
                hideDialog();
                OCRBean ocrBean;
                try {
                    ocrBean = JsonUtils.GsonToBean(result, OCRBean.class);
                    if (ocrBean.getStatus() != 0) {
                        toastShow(ocrBean.getMsg());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                ocrData(ocrBean.getData());
                L.e(result);
                break;
            case 15:
                hideDialog();
                DictBean lossTypeBean;
                try {
                    lossTypeBean = JsonUtils.GsonToBean(result, DictBean.class);
                    if (lossTypeBean.getStatus() != 0)
                        return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Cleared for the same reason as the freight units; the list is rebuilt for each
                // unit.
                limitWastageType.clear();
                mLossTypes = lossTypeBean.getData().get(0).getDictList();
                if (mLossTypes != null) {
                    for (int i = 0; i < mLossTypes.size(); i++) {
                        limitWastageType.add(mLossTypes.get(i).getName());
                    }
                    // The loss type resets to the first entry, and the amount is disabled and
                    // blanked whatever that entry is.
                    mReleaseSourceBean.setLimitWastageType(mLossTypes.get(0).getCode());
                    mReleaseSourceBean.setLimitWastageTypeName(mLossTypes.get(0).getName());
                    tv_reasonableLossUnit.setText(mLossTypes.get(0).getName());//默认选中第一项
                    et_reasonableLoss.setEnabled(false);
                    et_reasonableLoss.setHint("0");
                    et_reasonableLoss.setText("");
                }
                // Only the first completion of the chain runs echoData; later unit changes also
                // end here but must not echo again.
                if(echoCount > 0) {
                    return;
                }
                echoCount ++;
                echoData(null);
                break;
            case 16:
                DictBean echoFreightUnitBean;
                try {
                    echoFreightUnitBean = JsonUtils.GsonToBean(result, DictBean.class);
                    if (echoFreightUnitBean.getStatus() != 0)
                        return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Refreshes freight-unit names only; the bean keeps the echoed isTrunk, so the
                // label set by refresh or echoData stays.
                mFreightUnits = echoFreightUnitBean.getData().get(0).getDictList();//运费单位
                if (mFreightUnits != null) {
                    isTrunk.clear();
                    for (int i = 0; i < mFreightUnits.size(); i++) {
                        isTrunk.add(mFreightUnits.get(i).getName());
                    }
                }
                mParams.clear();
                mParams.put("types", "limitWastageType" + mUnitCode);
                mPresenter.getData(UrlContent.DICT_URL, mParams, mHeaders, 17);
                break;
            case 17:
                hideDialog();
                DictBean echoLossTypeBean;
                try {
                    echoLossTypeBean = JsonUtils.GsonToBean(result, DictBean.class);
                    if (echoLossTypeBean.getStatus() != 0)
                        return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Likewise refreshes loss-type names without touching the echoed choice, and ends
                // the loading dialog.
                limitWastageType.clear();
                mLossTypes = echoLossTypeBean.getData().get(0).getDictList();
                if (mLossTypes != null) {
                    for (int i = 0; i < mLossTypes.size(); i++) {
                        limitWastageType.add(mLossTypes.get(i).getName());
                    }
                }
                break;
        }
    }

    /**
     * Copies a recognized order into the bean and fields: route, goods, unit and quantity, price,
     * loss, freight, car number, times, distance, driver or team, vehicle use, upstream customer,
     * fee and text goods name. Insurance, quoting, transport and industry stay as they were, and
     * no unit-dependent lists are reloaded.
     */
    private void ocrData(SupplyBean.RecordsBean bean) {

        mReleaseSourceBean.setShipperName(bean.getShipperName());//发货人
        mReleaseSourceBean.setShipperPhone(bean.getShipperPhone());
        mReleaseSourceBean.setShipperSubdivisionCode(bean.getShipperSubdivisionCode());//发货人地址
        mReleaseSourceBean.setShipperAddress(bean.getShipperAddress());
        mReleaseSourceBean.setShipperDetailAddress(bean.getShipperDetailAddress());
        mReleaseSourceBean.setConsigneeName(bean.getConsigneeName());//收货人
        mReleaseSourceBean.setConsigneePhone(bean.getConsigneePhone());
        mReleaseSourceBean.setConsigneeSubdivisionCode(bean.getConsigneeSubdivisionCode());//收货人地址
        mReleaseSourceBean.setConsigneeAddress(bean.getConsigneeAddress());
        mReleaseSourceBean.setConsigneeDetailAddress(bean.getConsigneeDetailAddress());
        mReleaseSourceBean.setShipperLongitude(bean.getShipperLongitude());//经度
        mReleaseSourceBean.setShipperLatitude(bean.getShipperLatitude());//纬度
        mReleaseSourceBean.setConsigneeLongitude(bean.getConsigneeLongitude());
        mReleaseSourceBean.setConsigneeLatitude(bean.getConsigneeLatitude());

        ll_addressLayout.setVisibility(View.VISIBLE);
        // setAddress also requests a distance; when that answer arrives it replaces the recognized
        // distance copied further down.
        setAddress();

        mReleaseSourceBean.setCoalBigType(bean.getCoalBigType());//货物名称
        mReleaseSourceBean.setCoalBigTypeName(bean.getCoalBigTypeName());
        mReleaseSourceBean.setCoalType(bean.getCoalType());//小分类
        mReleaseSourceBean.setCoalTypeName(bean.getCoalTypeName());
        tv_goodsName.setText(mReleaseSourceBean.getCoalTypeName());
        mReleaseSourceBean.setCoalUnit(bean.getCoalUnit());//货物单位
        mReleaseSourceBean.setCoalUnitName(bean.getCoalUnitName());
        // Same integer-versus-decimal rule as refresh; for other units 8.000 shows as "8".
        if (getStringText(bean.getCoalUnit()).equals("2")) {
            et_cargoNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
            int weight = bean.getWeight().intValue();
            et_cargoNumber.setText(weight == 0 ? "" : weight + "");
            mReleaseSourceBean.setWeight(weight + "");
        } else {
            setEditText(et_cargoNumber, 3);
            et_cargoNumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            String toPlainString = bean.getWeight().stripTrailingZeros().toPlainString();
            et_cargoNumber.setText(toPlainString);
            mReleaseSourceBean.setWeight(toPlainString);
        }
        tv_cargoUnit.setText(mReleaseSourceBean.getCoalUnitName());//货物单位
        mReleaseSourceBean.setCoalPrice(bean.getCoalPrice());//货物单价
        et_unitPriceOfGoods.setText(mReleaseSourceBean.getCoalPrice());
        tv_unitPrice.setText("元/" + getStringText(mReleaseSourceBean.getCoalUnitName()));

        mReleaseSourceBean.setLimitWastageAmount(bean.getLimitWastageAmount());//损耗值
        mReleaseSourceBean.setLimitWastageType(bean.getLimitWastageType());//损耗单位
        mReleaseSourceBean.setLimitWastageTypeName(bean.getLimitWastageTypeName());
        et_reasonableLoss.setText(mReleaseSourceBean.getLimitWastageAmount());
        tv_reasonableLossUnit.setText(mReleaseSourceBean.getLimitWastageTypeName());
        if (getStringText(mReleaseSourceBean.getLimitWastageType()).contains("0")) {
            et_reasonableLoss.setEnabled(false);
            et_reasonableLoss.setHint("0");
            et_reasonableLoss.setText("");
        } else {
            et_reasonableLoss.setEnabled(true);
            et_reasonableLoss.setHint("请填写合理损耗");
        }
        mReleaseSourceBean.setPrice(bean.getPrice());//运费
        mReleaseSourceBean.setIsTrunk(bean.getIsTrunk());
        mReleaseSourceBean.setIsTrunkName(bean.getIsTrunkName());//运费单位
        et_freightUnitPrice.setText(mReleaseSourceBean.getPrice());
        tv_freightUnit.setText(mReleaseSourceBean.getIsTrunkName());

        mReleaseSourceBean.setCoalNumber(bean.getCoalNumber());
        et_carNumber.setText(mReleaseSourceBean.getCoalNumber());
        mReleaseSourceBean.setLastLoadingTime(bean.getLastLoadingTime());
        mReleaseSourceBean.setLastUnloadingTime(bean.getLastUnloadingTime());
        tv_startTime.setText(mReleaseSourceBean.getLastLoadingTime());
        tv_endTime.setText(mReleaseSourceBean.getLastUnloadingTime());

        mReleaseSourceBean.setDistance(bean.getDistance());
        tv_distance.setText(mReleaseSourceBean.getDistance());//距离
        // Opens the optional section so the filled extras are visible, with check_other ticked to
        // match.
        mExpandableLayout.setExpanded(true);
        check_other.setChecked(true);

        mReleaseSourceBean.setIsTeam(bean.getIsTeam());
        mReleaseSourceBean.setPushTarget(bean.getPushTarget());
        mReleaseSourceBean.setPushTargetName(bean.getPushTargetName());
        tv_designatedDriver.setText(mReleaseSourceBean.getPushTargetName());
        // The delete icon appears only when a driver or team name came back.
        iv_delete.setVisibility(TextUtils.isEmpty(mReleaseSourceBean.getPushTargetName()) ? View.GONE : View.VISIBLE);

        mReleaseSourceBean.setPushVehicleUse(bean.getPushVehicleUse());
        tv_carType.setText(mReleaseSourceBean.getPushVehicleUse());//用车类型
        mReleaseSourceBean.setUpstreamCode(bean.getUpstreamCode());
        mReleaseSourceBean.setUpstreamName(bean.getUpstreamName());
        tv_upstreamCustomer.setText(mReleaseSourceBean.getUpstreamName());
        // The upstream-customer row is shown when a code exists and is never hidden here.
        if (!TextUtils.isEmpty(bean.getUpstreamCode())) {
            ll_layout2.setVisibility(View.VISIBLE);
        }
        mReleaseSourceBean.setInFee(bean.getInFee());
        et_inFee.setText(mReleaseSourceBean.getInFee());
        mReleaseSourceBean.setCoalName(bean.getCoalName());
        et_coalName.setText(mReleaseSourceBean.getCoalName());
        tv_highestOfferUnit.setText(mReleaseSourceBean.getIsTrunkName());
        // Freight unit "3" again forces the loss field disabled, after the loss type decided it
        // above.
        if (getStringText(mReleaseSourceBean.getIsTrunk()).equals("3")) {
            et_reasonableLoss.setEnabled(false);
            et_reasonableLoss.setHint("0");
            et_reasonableLoss.setText("");
        }
    }

    /**
     * Fills the form from an order passed by the launching intent (data null) or by the
     * frequent-shipments result; with no order it asks for default settings (201) instead. It
     * first runs after the initial dictionary chain, so mUnits is loaded when the key for request
     * 16 is built.
     */
    private void echoData(Intent data) {
        //从订单详情回显到发布货源界面,则有了Intent有传过来的bean
        DetailsBean.DataBean bean;
        if (data == null) {
            bean = (DetailsBean.DataBean) getIntent().getSerializableExtra("bean");
        } else {
            bean = (DetailsBean.DataBean) data.getSerializableExtra("bean");
        }
        if (bean == null) {
            mParams.clear();
            mPresenter.getData(UrlContent.DEFAULT_SET_ORDER_URL + "/default", mParams, mHeaders, 201);
            return;
        }
        // The mode comes from the launching intent even when data comes from frequent shipments,
        // so a pick there keeps the screen's starting mode.
        mTypeEcho = getIntent().getIntExtra("type", 0);//0: 正常 1:修改订单 2:再次下单
        if (mTypeEcho == 1) {
            appBar("修改订单");
            btn_placeOrder.setText("修改订单");
        } else if (mTypeEcho == 2) {
            appBar("再次下单");
            btn_placeOrder.setText("再次下单");
        }
        // The order code is kept here; place-order clears it again unless in edit mode.
        mReleaseSourceBean.setCode(bean.getCode());
        mReleaseSourceBean.setShipperName(bean.getShipperName());//发货人
        mReleaseSourceBean.setShipperPhone(bean.getShipperPhone());
        mReleaseSourceBean.setShipperSubdivisionCode(bean.getShipperSubdivisionCode());//发货人地址
        mReleaseSourceBean.setShipperAddress(bean.getShipperAddress());
        mReleaseSourceBean.setShipperDetailAddress(bean.getShipperDetailAddress());
        mReleaseSourceBean.setConsigneeName(bean.getConsigneeName());//收货人
        mReleaseSourceBean.setConsigneePhone(bean.getConsigneePhone());
        mReleaseSourceBean.setConsigneeSubdivisionCode(bean.getConsigneeSubdivisionCode());//收货人地址
        mReleaseSourceBean.setConsigneeAddress(bean.getConsigneeAddress());
        mReleaseSourceBean.setConsigneeDetailAddress(bean.getConsigneeDetailAddress());
        mReleaseSourceBean.setShipperLongitude(bean.getShipperLongitude());//经度
        mReleaseSourceBean.setShipperLatitude(bean.getShipperLatitude());//纬度
        mReleaseSourceBean.setConsigneeLongitude(bean.getConsigneeLongitude());
        mReleaseSourceBean.setConsigneeLatitude(bean.getConsigneeLatitude());

        ll_addressLayout.setVisibility(View.VISIBLE);
        setAddress();

        mReleaseSourceBean.setCoalBigType(bean.getCoalBigType());//货物名称
        mReleaseSourceBean.setCoalBigTypeName(bean.getCoalBigTypeName());
        mReleaseSourceBean.setCoalType(bean.getCoalType());//小分类
        mReleaseSourceBean.setCoalTypeName(bean.getCoalTypeName());
        tv_goodsName.setText(mReleaseSourceBean.getCoalTypeName());
        mReleaseSourceBean.setCoalUnit(bean.getCoalUnit());//货物单位
        mReleaseSourceBean.setCoalUnitName(bean.getCoalUnitName());
        // Same unit rule as refresh: unit "2" shows an integer and a blank field for zero.
        if (bean.getCoalUnit().equals("2")) {
            et_cargoNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
            int weight = bean.getWeight().intValue();
            et_cargoNumber.setText(weight == 0 ? "" : weight + "");
            mReleaseSourceBean.setWeight(weight + "");
        } else {
            setEditText(et_cargoNumber, 3);
            et_cargoNumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            String toPlainString = bean.getWeight().stripTrailingZeros().toPlainString();
            et_cargoNumber.setText(toPlainString);
            mReleaseSourceBean.setWeight(toPlainString);
        }
        tv_cargoUnit.setText(mReleaseSourceBean.getCoalUnitName());//货物单位
        mReleaseSourceBean.setCoalPrice(bean.getCoalPrice());//货物单价
        et_unitPriceOfGoods.setText(mReleaseSourceBean.getCoalPrice());
        tv_unitPrice.setText("元/" + getStringText(mReleaseSourceBean.getCoalUnitName()));

        // The loss amount arrives as a BigDecimal and is shown without trailing zeros, e.g. 0.50
        // becomes "0.5".
        mReleaseSourceBean.setLimitWastageAmount(bean.getLimitWastageAmount().stripTrailingZeros().toPlainString());//损耗值
        mReleaseSourceBean.setLimitWastageType(bean.getLimitWastageType());//损耗单位
        mReleaseSourceBean.setLimitWastageTypeName(bean.getLimitWastageTypeName());
        et_reasonableLoss.setText(mReleaseSourceBean.getLimitWastageAmount());
        tv_reasonableLossUnit.setText(mReleaseSourceBean.getLimitWastageTypeName());
        if (getStringText(mReleaseSourceBean.getLimitWastageType()).contains("0")) {
            et_reasonableLoss.setEnabled(false);
            et_reasonableLoss.setHint("0");
            et_reasonableLoss.setText("");
        } else {
            et_reasonableLoss.setEnabled(true);
            et_reasonableLoss.setHint("请填写合理损耗");
        }
        mUnitCode = mReleaseSourceBean.getCoalUnit();
        mParams.clear();
        // Key for 16: dictionary type of the first loaded unit plus the echoed order's unit code.
        mParams.put("types", mUnits.get(0).getType() + mUnitCode);
        mPresenter.getData(UrlContent.DICT_URL, mParams, mHeaders, 16);

        mReleaseSourceBean.setPrice(bean.getPrice());//运费
        mReleaseSourceBean.setIsTrunk(bean.getIsTrunk());
        mReleaseSourceBean.setIsTrunkName(bean.getIsTrunkName());//运费单位
        et_freightUnitPrice.setText(mReleaseSourceBean.getPrice());
        tv_freightUnit.setText(mReleaseSourceBean.getIsTrunkName());

        mReleaseSourceBean.setCoalNumber(bean.getCoalNumber());
        et_carNumber.setText(mReleaseSourceBean.getCoalNumber());
        mReleaseSourceBean.setLastLoadingTime(bean.getLastLoadingTime());
        mReleaseSourceBean.setLastUnloadingTime(bean.getLastUnloadingTime());
        tv_startTime.setText(mReleaseSourceBean.getLastLoadingTime());
        tv_endTime.setText(mReleaseSourceBean.getLastUnloadingTime());

        mReleaseSourceBean.setDistance(bean.getDistance());
        tv_distance.setText(mReleaseSourceBean.getDistance());//距离
        mExpandableLayout.setExpanded(true);
        check_other.setChecked(true);
        mReleaseSourceBean.setIsInsure(bean.getIsInsure());
        mReleaseSourceBean.setInsuranceFee(bean.getInsuranceFee());//投保类型
        mReleaseSourceBean.setInsuranceFeeName(bean.getInsuranceFeeName());
        mReleaseSourceBean.setInsuranceAmount(bean.getInsuranceAmount());
        mReleaseSourceBean.setInsuranceCode(bean.getInsuranceCode());
        // Toggling the switch runs onCheckedChanged, which may clear the insurance fields copied
        // above when the order had none.
        sc_switch1.setChecked(!bean.getIsInsure().equals("0"));
        tv_insuredAmount.setText(mReleaseSourceBean.getInsuranceFeeName());

        mReleaseSourceBean.setIsTeam(bean.getIsTeam());
        mReleaseSourceBean.setPushTarget(bean.getPushTarget());
        mReleaseSourceBean.setPushTargetName(bean.getPushTargetName());
        tv_designatedDriver.setText(mReleaseSourceBean.getPushTargetName());
        iv_delete.setVisibility(TextUtils.isEmpty(mReleaseSourceBean.getPushTargetName()) ? View.GONE : View.VISIBLE);
        // The change row follows the order's pushTargetChange flag being "1"; picking or deleting
        // a driver hides it.
        ll_layout5.setVisibility("1".equals(bean.getPushTargetChange()) ? View.VISIBLE : View.GONE);

        mReleaseSourceBean.setPushVehicleUse(bean.getPushVehicleUse());
        tv_carType.setText(mReleaseSourceBean.getPushVehicleUse());//用车类型
        mReleaseSourceBean.setUpstreamCode(bean.getUpstreamCode());
        mReleaseSourceBean.setUpstreamName(bean.getUpstreamName());
        tv_upstreamCustomer.setText(mReleaseSourceBean.getUpstreamName());
        if (!TextUtils.isEmpty(bean.getUpstreamCode())) {
            ll_layout2.setVisibility(View.VISIBLE);
        }
        mReleaseSourceBean.setInFee(bean.getInFee());
        et_inFee.setText(mReleaseSourceBean.getInFee());
        mReleaseSourceBean.setCoalName(bean.getCoalName());
        et_coalName.setText(mReleaseSourceBean.getCoalName());
        mReleaseSourceBean.setIsQuote(bean.getIsQuote() + "");//最高报价
        mReleaseSourceBean.setMaxPrice(bean.getMaxPrice());//最高报价
        sc_switch3.setChecked(mReleaseSourceBean.getIsQuote().equals("1"));
        et_highestOffer.setText(mReleaseSourceBean.getMaxPrice());
        tv_highestOfferUnit.setText(mReleaseSourceBean.getIsTrunkName());
        if (mReleaseSourceBean.getIsTrunk().equals("3")) {
            et_reasonableLoss.setEnabled(false);
            et_reasonableLoss.setHint("0");
            et_reasonableLoss.setText("");
        }

        // Industry and transport are copied only in this method, not by refresh or ocrData.
        mReleaseSourceBean.setIndustryCode(bean.getIndustryCode());
        mReleaseSourceBean.setIndustryList(bean.getIndustryList());
        mReleaseSourceBean.setIndustryName(bean.getIndustryName());
        tv_industry.setText(bean.getIndustryName());
        mReleaseSourceBean.setTransportType(bean.getTransportType());
        mReleaseSourceBean.setTransportTypeName(bean.getTransportTypeName());
        tv_transportType.setText(bean.getTransportTypeName());

        if (!UrlContent.CHOOSE_MAP.equals("0")) {
            mReleaseSourceBean.setShipperLatitude(bean.getShipperLatitude());
            mReleaseSourceBean.setShipperLongitude(bean.getShipperLongitude());
            mReleaseSourceBean.setConsigneeLatitude(bean.getConsigneeLatitude());
            mReleaseSourceBean.setConsigneeLongitude(bean.getConsigneeLongitude());
        }

        // In edit mode switch 4 is locked and the bean keeps the order's value, defaulting empty
        // to "0", only while RAINBOW_ON is on; otherwise "0" is stored. Other modes take the
        // global setting.
        if (1 == mTypeEcho) {
            sc_switch4.setClickable(false);
            mReleaseSourceBean.setIsRainbowOn(isRainbowOn ? (TextUtils.isEmpty(bean.getIsRainbowOn()) ? "0" : bean.getIsRainbowOn()) : "0");
            sc_switch4.setChecked("1".equals(bean.getIsRainbowOn()));
        } else {
            sc_switch4.setChecked(isRainbowOn);
        }

        //要求内容
        ArrayList<String> requirementContents = bean.getRequirementContents();
        // Rows are replaced only when the order has requirements; an empty list keeps the current
        // rows.
        if (!requirementContents.isEmpty()) {
            mObList.clear();
        }
        for (String content : requirementContents) {
            mObList.add(new TransportationRequirementBean(content));
        }
        // Rebinds the adapter to the refilled rows.
        mTransportationRequirementAdapter.setNewData(mObList);
        mTransportationRequirementAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the bean flags in step with the checkbox and switches, written as the strings "1" and
     * "0".
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.check_other://查看其他选项
                //展开/收起控制的头
                mExpandableLayout.setExpanded(isChecked);//true为展开，false为收起
                break;
            case R.id.sc_switch1:
                ll_insured.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                mReleaseSourceBean.setIsInsure(isChecked ? "1" : "0");
                // Switching insurance off clears every insurance field so a stale choice is
                // neither submitted nor seen by the place-order check.
                if (!isChecked) {
                    mReleaseSourceBean.setInsuranceFee("");//投保类型
                    mReleaseSourceBean.setInsuranceFeeName("");
                    mReleaseSourceBean.setInsuranceAmount("");
                    mReleaseSourceBean.setInsuranceCode("");
                    tv_insuredAmount.setText("");
                }
                break;
            case R.id.sc_switch2:
                // Frequent-order flag only; nothing on screen changes.
                mReleaseSourceBean.setIsOftenOrder(isChecked ? "1" : "0");//是否常用订单：0否 1是
                break;
            case R.id.sc_switch3:
                mReleaseSourceBean.setIsQuote(isChecked ? "1" : "0");
                // The highest-offer row shows only while quoting, matching the place-order check
                // on that field.
                ll_highestOfferLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
            case R.id.sc_switch4:
                mReleaseSourceBean.setIsRainbowOn(isChecked ? "1" : "0");
                break;
        }
    }

    /**
     * Handles child-screen answers. An image pick is caught first by request code and uploaded;
     * everything else is sorted by result code, since every other child was started with
     * RELEASE_SOURCE_CODE.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == RELEASE_SOURCE_PIC_CODE) {
            try {
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                // Any failure here, including a missing compressed path, ends in the
                // unsupported-format toast with no upload.
                File file = new File(localMedias.get(0).getCompressPath());
                showDialog();
                mParams.clear();
                mParams.put("file", file);
                mPresenter.postData(UrlContent.UPLOAD_IMAGE_URL, mParams, mHeaders, 13);
            } catch (Exception e) {
                toastShow("上传图片失败，不支持的图片格式");
                e.printStackTrace();
            }
            // Returns so the image result never reaches the result-code switch.
            return;
        }
        switch (resultCode) {
            case GoodsNameActivity.GOODS_NAME_CODE://货物
                SelectGoodsBean bean = (SelectGoodsBean) data.getSerializableExtra("bean");
                // This local type hides the option-picker field of the same name inside this case.
                String name = "", type = "";
                List<SelectGoodsBean.SmallType> smallTypes = bean.getSmallTypes();
                // Builds comma-prefixed lists and drops the leading comma: small types A and B
                // give ",A,B" and then "A,B". At least one small type is expected, since
                // substring(1) of an empty string throws.
                for (int i = 0; i < smallTypes.size(); i++) {
                    name = name + "," + smallTypes.get(i).getSmallTypeName();
                    type = type + "," + smallTypes.get(i).getSmallTypeCode();
                }
                mReleaseSourceBean.setCoalBigTypeName(bean.getGoodsTypeName());
                mReleaseSourceBean.setCoalBigType(bean.getGoodsTypeCode());
                String substringName = name.substring(1, name.length());
                mReleaseSourceBean.setCoalTypeName(substringName);
                tv_goodsName.setText(substringName);
                String substringType = type.substring(1, type.length());
                mReleaseSourceBean.setCoalType(substringType);
                break;
            // The chosen vehicle requirement is stored as one text value.
            case CarTypeActivity.CAR_TYPE_CODE://车辆
                String trucks = data.getStringExtra("carType");
                tv_carType.setText(trucks);//用车要求
                mReleaseSourceBean.setPushVehicleUse(trucks);
                break;
            case AddRouteActivity.ADD_ROUTE_CODE://填写路线
                ll_addressLayout.setVisibility(View.VISIBLE);
                // The returned bean replaces the current one, so the requirement list reference is
                // re-read and the route buttons swap highlight.
                mReleaseSourceBean = (ReleaseSourceBean) data.getSerializableExtra("bean");
                mRequirementContents = mReleaseSourceBean.getRequirementContents();
                tv_commentSit.setTextColor(getResources().getColor(R.color.x_blue));
                tv_commentSit.setBackgroundResource(R.drawable.shape_hollow_color1_5);
                tv_addRoute.setTextColor(getResources().getColor(R.color.x_white));
                tv_addRoute.setBackgroundResource(R.drawable.shape_fill_blue_5);
                setAddress();
                break;
            case CommonSitActivity.COMMON_SIT_CODE://常用线路（常用地址）
                ll_addressLayout.setVisibility(View.VISIBLE);
                CommonRouteBean commonRouteBean = (CommonRouteBean) data.getSerializableExtra("bean");//常用线路
                mReleaseSourceBean.setShipperName(commonRouteBean.getConsignorName());
                mReleaseSourceBean.setShipperPhone(commonRouteBean.getConsignorPhone());
                mReleaseSourceBean.setShipperAddress(commonRouteBean.getConsignorAddress());
                mReleaseSourceBean.setShipperDetailAddress(commonRouteBean.getConsignorDetailAddress());
                mReleaseSourceBean.setShipperSubdivisionCode(commonRouteBean.getConsignorCountyCode());
                mReleaseSourceBean.setConsigneeName(commonRouteBean.getConsigneeName());
                mReleaseSourceBean.setConsigneePhone(commonRouteBean.getConsigneePhone());
                mReleaseSourceBean.setConsigneeAddress(commonRouteBean.getConsigneeAddress());
                mReleaseSourceBean.setConsigneeDetailAddress(commonRouteBean.getConsigneeDetailAddress());
                mReleaseSourceBean.setConsigneeSubdivisionCode(commonRouteBean.getConsigneeCountyCode());
                // Coordinates are copied only when CHOOSE_MAP is not "0", the mode in which
                // getDistance sends them.
                if (!UrlContent.CHOOSE_MAP.equals("0")) {
                    mReleaseSourceBean.setShipperLatitude(commonRouteBean.getShipperLatitude());
                    mReleaseSourceBean.setShipperLongitude(commonRouteBean.getShipperLongitude());
                    mReleaseSourceBean.setConsigneeLatitude(commonRouteBean.getConsigneeLatitude());
                    mReleaseSourceBean.setConsigneeLongitude(commonRouteBean.getConsigneeLongitude());
                }
                tv_commentSit.setTextColor(getResources().getColor(R.color.x_white));
                tv_commentSit.setBackgroundResource(R.drawable.shape_fill_blue_5);
                tv_addRoute.setTextColor(getResources().getColor(R.color.x_blue));
                tv_addRoute.setBackgroundResource(R.drawable.shape_hollow_color1_5);
                setAddress();
                break;
            // Result code for a single driver; the team case further down sets isTeam "1" instead.
            case DesignatedDriverActivity.DESIGNATED_DRIVER_CODE://指定司机
                mPartyCode = data.getStringExtra("partyCode");
                mDriverName = data.getStringExtra("driverName");
                tv_designatedDriver.setText(mDriverName);
                // isTeam "0" marks a single driver and "1" (DESIGNATED_TEAM_CODE) a team; both
                // share pushTarget.
                mReleaseSourceBean.setIsTeam("0");
                mReleaseSourceBean.setPushTarget(mPartyCode);
                mReleaseSourceBean.setPushTargetName(mDriverName);
                iv_delete.setVisibility(View.VISIBLE);
                ll_layout5.setVisibility(View.GONE);
                break;
            case UpstreamCustomerActivity.UPSTREAM_CUSTOMER_CODE://常用客户（上游客户）
                UpstreamCustomerBean.RecordsBean recordsBean = (UpstreamCustomerBean.RecordsBean) data.getSerializableExtra("data");
                mReleaseSourceBean.setUpstreamCode(recordsBean.getUserCode());
                mReleaseSourceBean.setUpstreamName(recordsBean.getUpstreamCustomerName());
                ll_layout2.setVisibility(View.VISIBLE);
                // The customer's total fee fills the field first; setInFee may then overwrite it
                // from the customer's rate and charging type.
                mReleaseSourceBean.setInFee(recordsBean.getAllFee() + "");
                tv_upstreamCustomer.setText(recordsBean.getUpstreamCustomerName());
                et_inFee.setText(mReleaseSourceBean.getInFee());
                mPrice = recordsBean.getPrice();
                mChargingType = recordsBean.getChargingType();
                et_inFee.setText(mReleaseSourceBean.getInFee());
                setInFee();
                break;
            // Returning from default settings fetches them again, so refresh reapplies the saved
            // values.
            case DefaultSettingActivity.DEFAULT_SETTING_CODE:
                mParams.clear();
                mPresenter.getData(UrlContent.DEFAULT_SET_ORDER_URL + "/default", mParams, mHeaders, 201);
                break;
            // A frequent shipment is echoed like an order detail.
            case FrequentShipmentsActivity.FREQUENT_SHIPMENTS_CODE:
                echoData(data);
                break;
            case DesignatedDriverActivity.DESIGNATED_TEAM_CODE:
                String teamCode = data.getStringExtra("teamCode");//指定给车队
                String teamName = data.getStringExtra("teamName");
                tv_designatedDriver.setText(teamName);
                mReleaseSourceBean.setIsTeam("1");
                mReleaseSourceBean.setPushTarget(teamCode);
                mReleaseSourceBean.setPushTargetName(teamName);
                iv_delete.setVisibility(View.VISIBLE);
                ll_layout5.setVisibility(View.GONE);
                break;
            // Industry code, list and name are stored together; only the name is shown.
            case IndustryActivity.INDUSTRY_CODE:
                String industryList = data.getStringExtra("industryList");
                String industryCode = data.getStringExtra("industryCode");
                String industryName = data.getStringExtra("industryName");
                mReleaseSourceBean.setIndustryCode(industryCode);
                mReleaseSourceBean.setIndustryList(industryList);
                mReleaseSourceBean.setIndustryName(industryName);
                tv_industry.setText(industryName);
                break;
        }
    }

    /**
     * Shows both parties and their addresses, each made of area text and detail text joined with
     * no separator, then requests the route distance; the answer arrives in loadMore.
     */
    private void setAddress() {
        tv_shipperName.setText(mReleaseSourceBean.getShipperName());//发货人
        tv_shipperPhone.setText(mReleaseSourceBean.getShipperPhone());
        String shipperAddress = getStringText(mReleaseSourceBean.getShipperAddress()) + getStringText(mReleaseSourceBean.getShipperDetailAddress());//发货人地址
        String consigneeAddress = getStringText(mReleaseSourceBean.getConsigneeAddress()) + getStringText(mReleaseSourceBean.getConsigneeDetailAddress());//收货人地址
        tv_shipperAddress.setText(shipperAddress);
        tv_consigneeName.setText(mReleaseSourceBean.getConsigneeName());//收货人
        tv_consigneePhone.setText(mReleaseSourceBean.getConsigneePhone());
        tv_consigneeAddress.setText(consigneeAddress);
        //计算距离
        getDistance(shipperAddress, consigneeAddress);
    }

    //设置综合费
    public void setInFee() {
        // Integrated fee: returns for -1 (no customer) and 2. Type 0 multiplies rate by quantity,
        // e.g. 2.5 × 10 = "25.0"; type 1 also multiplies by distance, e.g. 2.5 × 10 × 120.5 =
        // "3012.5". An empty quantity counts as 0, and the result replaces whatever is in the fee
        // field.
        if (mChargingType == -1 || mChargingType == 2) {
            return;
        }
        String weight = getETString(et_cargoNumber);
        double weightDouble = 0;
        if (!TextUtils.isEmpty(weight)) {
            weightDouble = Double.valueOf(weight);
        }
        if (mChargingType == 0) {//按货物重量
            mReleaseSourceBean.setInFee((mPrice * weightDouble) + "");
        }
        if (mChargingType == 1) {//按货物重量公里
            mReleaseSourceBean.setInFee((mPrice * weightDouble * mDistance) + "");
        }
        et_inFee.setText(mReleaseSourceBean.getInFee());
    }

    //根据发货地址和收货地址计算距离
    private void getDistance(String shipperAddress, String consigneeAddress) {//地址
        // Distance request 202: text addresses when CHOOSE_MAP is "0", otherwise
        // "longitude,latitude" pairs such as "120.1,30.2".
        mParams.clear();
        if (UrlContent.CHOOSE_MAP.equals("0")) {
            mParams.put("shipperAddress", shipperAddress);//地址
            mParams.put("consigneeAddress", consigneeAddress);//地址
            mPresenter.postData(UrlContent.GET_DISTANCE_URL, mParams, mHeaders, 202);
        } else {
            mParams.put("shipperGrid", mReleaseSourceBean.getShipperLongitude() + "," + mReleaseSourceBean.getShipperLatitude());//经纬度
            mParams.put("consigneeGrid", mReleaseSourceBean.getConsigneeLongitude() + "," + mReleaseSourceBean.getConsigneeLatitude());//经纬度
            mPresenter.postData(UrlContent.GET_GRID_DISTANCE_URL, mParams, mHeaders, 202);
        }
    }

    @Override
    protected int getContentViewX() {
        return R.layout.activity_release_source;
    }

    /**
     * Clears the static selections in the goods-name and car-type screens so the next launch
     * starts with no picks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GoodsNameActivity.mSelections.clear();
        CarTypeActivity.selectedLengths.clear();
        CarTypeActivity.selectedClassifications.clear();
    }

}
