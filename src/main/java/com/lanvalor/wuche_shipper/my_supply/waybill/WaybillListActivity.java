/*
 * Shows the shipper's waybills as a paged list, filtered by a status tab and optional search
 * fields, and starts the actions on each row: loading and unloading screens, cancellation,
 * payment, prepayment, rejecting accounting, complaints, evaluations and transfers. List requests
 * all go through refreshData() with type 200, 201 or 202, and their replies reach success(),
 * refresh() or loadMore(). Action requests are posted with types 10 to 18, and others() handles
 * them by a switch on that type. Fields carry state between steps: mCode holds the code of the
 * last tapped row, and payment replies store trade numbers that the later confirm request sends
 * back. Each payment step therefore depends on the reply to the step before it.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.my_supply.SimpleCardFragment;
import com.lanvalor.wuche_shipper.my_supply.waybill.accounting.AccountingActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.complaint.ComplaintActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.evaluation.EvaluationLNActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.evaluation.ViewEvaluationActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.invoice.InvoicingListActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.loading.LoadConfirmActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.loading.LoadingActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.transfer_order.TransferOrderActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.unloading_comfirm.UnloadingConfirmActivity;
import com.lanvalor.wuche_shipper.personal_center.complaint_record.ComplaintRecordActivity;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.lanvalor.wuche_shipper.x_base.WCPopupWindow;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;
import com.xu.xbase.tools.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view with String replies and as the tab strip's listener. It is also
 * passed as the swipe-refresh listener and the adapter's load-more listener, so onRefresh() and
 * onLoadMoreRequested() are driven by those widgets.
 */
public class WaybillListActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String>
        , OnTabSelectListener {

    /**
     * Tapping this view closes the screen. It is shown only when the screen was opened without a
     * mainOrderCode extra.
     */
    TextView tv_supply;
    SlidingTabLayout mSlidingTabLayout;
    ViewPager mViewPager;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    /**
     * Empty-state view, made visible when the latest page-1 reply has no records and hidden
     * otherwise.
     */
    LinearLayout mLinearLayout;
    /**
     * Badge with the number of non-empty search filters, set in onActivityResult() and hidden
     * while that number is zero.
     */
    RelativeLayout rl_searchNumber;
    TextView searchNumber;

    //分页
    private int page = 1;

    /**
     * Stays null until the first list reply arrives. onResume() and refresh() test it to choose
     * between building a new adapter in success() and reusing this one.
     */
    private WaybillListAdapter mWaybillListAdapter;
    //货主主订单号
    private String mMainOrderCode;

    /**
     * A single confirm dialog shared by two actions. popupType, set just before it is shown,
     * decides whether confirming sends the shipper payment or the accounting rejection.
     */
    private WCPopupWindow mWCPopupWindow;
    private PopupWindowPayment mPopupWindowPayment;
    private PopupWindowCancel mPopupWindowCancel;
    private PopupWindowCancelConfirm mCancelConfirmPopupWindow;
    private PopupWindowPayAdvance mPopupWindowPayAdvance;

    private String mCode; //订单凭证码
    /**
     * Pay mode taken from the apply-payment reply (type 11). The final payment request sends it
     * for every mode except "arpa_2".
     */
    private String mPayType; //打款方式

    private BasePresenterImpl mPresenter;

    /**
     * Holds one SimpleCardFragment per title, in the same order as mTitles. Pager position i
     * therefore matches mTitles[i] and the tab index used by onTabSelect() and tabSum().
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Order matters. Position 0 sends an empty status, which requests every waybill, and positions
     * 1 to 5 send status "1" to "5".
     */
    private final String[] mTitles = {"全部", "已接单", "已装货", "已卸货", "已核算", "已完成"};

    @Override
    protected int getContentViewX() {
        return R.layout.activity_waybill_list;
    }

    @Override
    protected void initView() {
        // The pager gets its adapter before the tab strip is bound to it, because
        // SlidingTabLayout.setViewPager reads that adapter to build its tabs.
        appBar("运单列表");

        mSwipeRefreshLayout.setOnRefreshListener(this);
        for (String title : mTitles) mFragments.add(SimpleCardFragment.getInstance(title));
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setOnTabSelectListener(this);
        setRecycleViewLayoutManager(mRecyclerView);

        // Null when the extra is missing. It is then sent that way in every list request built by
        // refreshData().
        mMainOrderCode = getIntent().getStringExtra("mainOrderCode");
        // The back-to-supply link only makes sense when the list is not limited to one main order,
        // so it is hidden when a code was passed in.
        tv_supply.setVisibility(TextUtils.isEmpty(mMainOrderCode) ? View.VISIBLE : View.GONE);
        tv_supply.setText("货源");

        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());

        // Builds each popup and attaches its listener once, here, so later taps on rows only show
        // the popups again.
        popupShow();
    }

    /**
     * The search screen receives the current filters so it can prefill them. Its answer is handled
     * in onActivityResult(), which checks only the result code, not request code 10.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_supply) {
            finish();
        } else if (view.getId() == R.id.rl_search) {
            Intent intent = new Intent(this, WaybillSearchActivity.class);
            intent.putExtra("mainOrderNumber",mainOrderNumber);
            intent.putExtra("placeOfShipment",placeOfShipment);
            intent.putExtra("placeOfReceipt",placeOfReceipt);
            intent.putExtra("coalTypeName",coalTypeName);
            intent.putExtra("orderCode",orderCode);
            intent.putExtra("driverInfo",driverInfo);
            intent.putExtra("vehicleLicense",vehicleLicense);
            startActivityForResult(intent,10);
        }
    }

    private void popupShow() {
        mPopupWindowPayment = new PopupWindowPayment(this);
        // In this listener the parameters are reused. For "A-A" and "B-B", code is the action and
        // payType carries a value (for "B-B" it is the amount). For anything else, code carries
        // the SMS code and payType carries the pay mode.
        mPopupWindowPayment.setPopupClickListener((String code, String payType) -> {
            // Its reply is handled in others() case 12, which saves orderNo and outTradeNo for the
            // final payment request below.
            if (code.equals("A-A")) {                 //货款发送验证码
                showDialogCancelable();
                mParams.clear();
                mParams.put("codes", mCode);
                mPresenter.postData(UrlContent.PAY_SEND_SMS_URL, mParams, mHeaders, 12);

            } else if (code.equals("B-B")) {          //余额验证码
                showDialogCancelable();
                mParams.clear();
                mParams.put("amount", payType);
                mParams.put("phone", UrlContent.USER_PHONE);
                mParams.put("source", "shipment");
                mPresenter.postData(UrlContent.GET_VERIFICATION_URL, mParams, mHeaders, 18);

            } else {                                                 //货款发起支付
                showDialogCancelable();
                mParams.clear();
                if ("arpa_2".equals(payType)) {
                    mParams.put("codes", mCode);
                    mParams.put("payType", "arpa_2");
                    mParams.put("smsCode", code);
                    mPresenter.postData(UrlContent.APPLY_FOR_PAYMENT_URL, mParams, mHeaders, 13);
                } else {
                    mParams.put("codes", mCode);
                    mParams.put("payType", mPayType);
                    mParams.put("outTradeNo", outTradeNo);
                    mParams.put("orderNo", orderNo);
                    mParams.put("smsCode", code);
                    mPresenter.postData(UrlContent.APPLY_FOR_PAYMENT_URL, mParams, mHeaders, 13);
                }
            }
        });

        //弹框回调
        mWCPopupWindow = new WCPopupWindow(this);
        // Any choice other than "1" does nothing. Both endpoints reply under type 16, so others()
        // case 16 handles the shipper payment and the rejection alike.
        mWCPopupWindow.setClickListener((Object choice) -> {
            if (choice.equals("1")) {  //确认操作
                showDialogCancelable();
                mParams.clear();
                mParams.put("codes", mCode);
                if (popupType == 0) {
                    //货主打款申请
                    mPresenter.postData(UrlContent.SHIPPER_PAYMENT_SURE_URL, mParams, mHeaders, 16);
                } else {
                    //货主驳回核算
                    mPresenter.putData(UrlContent.REJECT_ACCOUNTING_URL, mParams, mHeaders, 16);
                }
            }
        });

        //确认撤销运单
        mCancelConfirmPopupWindow = new PopupWindowCancelConfirm(this);
        // The shipper's answer to a cancellation the driver asked for: agreeing sends isCancel 2
        // and refusing sends 3, each with the shipper's remark.
        mCancelConfirmPopupWindow.setCancelConfirmListener(new PopupWindowCancelConfirm.CancelConfirmListener() {
            @Override
            public void agreeListener(String shipperRemark) {
                cancelOrder(shipperRemark, 2);
            }

            @Override
            public void refuseListener(String shipperRemark) {
                cancelOrder(shipperRemark, 3);
            }
        });

        //货主申请撤销订单
        mPopupWindowCancel = new PopupWindowCancel(this);
        // A new cancellation request sends isCancel 1, and the reason text goes out as
        // driverApplyRemark.
        mPopupWindowCancel.setClickListener(reason -> cancelOrder(reason.toString(), 1));

        mPopupWindowPayAdvance = new PopupWindowPayAdvance(this);
        mPopupWindowPayAdvance.setPopupClickListener(new PopupWindowPayAdvance.PopupClickListener() {
            @Override
            public void onClickListener(String type, String data) {
                // When the global PAYMENT_TYPE is "arpa", every click in this popup posts the
                // prepaid amount to PAYMENT_TYPE_URL whatever the type string is. The reply comes
                // back as type 16, which reloads the list on success.
                if (UrlContent.PAYMENT_TYPE.equals("arpa")) {
                    showDialogCancelable();
                    mParams.clear();
                    mParams.put("prepaidAmount", data);
                    mParams.put("code", mCode);
                    mPresenter.postData(UrlContent.PAYMENT_TYPE_URL, mParams, mHeaders, 16);
                } else if (type.equals("A-A")) {             //预付款下单
                    showDialogCancelable();
                    mParams.clear();
                    mParams.put("prepaidAmount", data);
                    mParams.put("code", mCode);
                    mPresenter.postData(UrlContent.SHIPPER_PREPAID_URL, mParams, mHeaders, 14);
                } else if (type.equals("B-B")) {             //余额支付获取短信验证码
                    showDialogCancelable();
                    mParams.clear();
                    mParams.put("totalAmount", data);
                    mParams.put("orderDetailCode", mCode);
                    mPresenter.putData(UrlContent.GET_VERIFICATION_CODE_SHIPPER_PREPAID, mParams, mHeaders, 15);
                } else if ("C-C".equals(type)) {             //获取大额支付短信验证码
                    showDialogCancelable();
                    mParams.clear();
                    mParams.put("amount", data);
                    mParams.put("phone", UrlContent.USER_PHONE);
                    mParams.put("source", "shipment");
                    mPresenter.postData(UrlContent.GET_VERIFICATION_URL, mParams, mHeaders, 17);
                } else {                                                   //支付确认
                    showDialogCancelable();
                    mParams.clear();
                    mParams.put("code", mCode);
                    mParams.put("verificationCode", data);
                    mParams.put("prepaidAmount", type);
                    mParams.put("payerMerchantId", payerMerchantId);
                    mParams.put("payeeId", payeeId);
                    mParams.put("payeeType", payeeType);
                    mParams.put("outTradeNo", prepaidOutTradeNo);
                    mParams.put("totalAmount", totalAmount);
                    mParams.put("body", body);
                    mParams.put("source", source);
                    mParams.put("orderNo", prepaidOrderNo);
                    mParams.put("operationalCode", operationalCode);
                    mPresenter.postData(UrlContent.SHIPPER_PREPAID_CONFIRM_URL, mParams, mHeaders, 10);
                }
            }
        });
    }

    /**
     * One request serves all three cancel steps. type 1 is the shipper's own request and sends the
     * remark as driverApplyRemark. Types 2 and 3 answer a driver's request and send it as
     * shipperDealRemark. The reply comes back as type 10, which shows the message and reloads page
     * 1.
     */
    private void cancelOrder(String remark, int type) {
        showDialog();
        mParams.clear();
        mParams.put("code", mCode);
        //订单是什么节点进行撤销
        mParams.put("cancelType", 1);
        //1-申请撤销，2-货主同意，3-货主拒绝
        mParams.put("isCancel", type);
        if (type == 1) {
            mParams.put("driverApplyRemark", remark);
        } else {
            mParams.put("shipperDealRemark", remark);
        }
        mPresenter.putData(UrlContent.CANCEL_ORDER_URL, mParams, mHeaders, 10);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showDialog();
        // Resets paging on every return to this screen, so changes made in screens opened from a
        // row show up from the first page.
        page = 1;
        // The first load after creation goes through request type 200 so success() builds the
        // adapter and wires its listeners; later resumes use 201 so refresh() reuses the existing
        // adapter. loadMore() assumes the adapter exists; refresh() hands a reply to success()
        // while there is none.
        refreshData(mWaybillListAdapter == null ? 200 : 201);
    }

    /**
     * Sent as the status parameter of every list request. It keeps its value across search changes
     * and resumes until another tab is picked.
     */
    private String status = ""; //运单状态

    /**
     * 切换状态Tab
     */
    @Override
    public void onTabSelect(int position) {
        // Position i from 1 to 5 becomes the status string "i", and 0 clears it. Picking tab 3,
        // for example, sets status "3" and reloads page 1 with type 201. Any other position leaves
        // status unchanged but still reloads.
        switch (position) {
            case 0:
                status = "";
                break;
            case 1:
                status = "1";
                break;
            case 2:
                status = "2";
                break;
            case 3:
                status = "3";
                break;
            case 4:
                status = "4";
                break;
            case 5:
                status = "5";
                break;
        }
        showDialog();
        page = 1;
        refreshData(201);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Rebuilds the whole query from the current fields on each call: main order code, tab status,
     * page and the seven search filters. Clearing first keeps keys from an earlier action request
     * out of the list query. type only decides which callback receives the reply.
     */
    public void refreshData(int type) {
        mParams.clear();
        mParams.put("mainOrderCode", mMainOrderCode);
        mParams.put("status", status);
        mParams.put("pageNum", page);
        //搜索参数
        mParams.put("mainOrderNumber", mainOrderNumber);
        mParams.put("placeOfShipment", placeOfShipment);
        mParams.put("placeOfReceipt", placeOfReceipt);
        mParams.put("coalTypeName", coalTypeName);
        mParams.put("orderCode", orderCode);
        mParams.put("driverInfo", driverInfo);
        mParams.put("vehicleLicense", vehicleLicense);
        mPresenter.getData(UrlContent.WAYBILL_LIST_URL, mParams, mHeaders, type);
    }

    @Override
    public void onRefresh() {
        page = 1;
        refreshData(201);
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        refreshData(202);
    }

    @Override
    public void success(String result) {
        hideDialog();
        WaybillListBean waybillListBean = JsonUtils.GsonToBean(result, WaybillListBean.class);
        List<WaybillListBean.RecordsBean> list = waybillListBean.getData().getRecords();
        mWaybillListAdapter = new WaybillListAdapter(list);
        mRecyclerView.setAdapter(mWaybillListAdapter);
        mWaybillListAdapter.setOnLoadMoreListener(this, mRecyclerView);

        //条目点击
        mWaybillListAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<WaybillListBean.RecordsBean> data = adapter.getData();
            mBundle.clear();
            mBundle.putString("code", data.get(position).getCode());
            openActivity(WaybillInfoActivity.class, mBundle);
        });

        mWaybillListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            WaybillListBean.RecordsBean recordsBean =
                    (WaybillListBean.RecordsBean) adapter.getData().get(position);
            // mCode is set before the switch. Every popup opened from this row, and its later
            // callback, then acts on this waybill.
            mCode = recordsBean.getCode();

            switch (view.getId()) {
                case R.id.iv_phone:
                    //司机电话
                    String phone = recordsBean.getDriverPhone();
                    // A row without a driver phone does nothing; the return leaves only this click
                    // handler.
                    if (TextUtils.isEmpty(phone)) return;
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                    break;

                case R.id.ll_loading:
                    //装货单确认
                    mBundle.clear();
                    // type 0 opens the loading form and type 1 the unloading form. again "0" marks
                    // a first submission, and the reload cases below send "1".
                    mBundle.putInt("type", 0);
                    mBundle.putString("again", "0");
                    mBundle.putString("code", mCode);
                    mBundle.putString("coalUnitName", recordsBean.getCoalUnitName());
                    mBundle.putString("coalUnit", recordsBean.getCoalUnit());
                    openActivity(LoadingActivity.class, mBundle);
                    break;

                case R.id.ll_unload:
                    //卸货单确认
                    mBundle.clear();
                    mBundle.putInt("type", 1);
                    mBundle.putString("again", "0");
                    mBundle.putString("code", mCode);
                    mBundle.putString("coalUnitName", recordsBean.getCoalUnitName());
                    mBundle.putString("coalUnit", recordsBean.getCoalUnit());
                    openActivity(LoadingActivity.class, mBundle);
                    break;

                case R.id.ll_cancel:
                    //货主申请撤销
                    mPopupWindowCancel.showAtLocation(mViewPager, Gravity.CENTER, 0, 0);
                    break;

                case R.id.ll_loadConfirm:
                    //查看装货
                    mBundle.clear();
                    mBundle.putString("code", mCode);
                    openActivity(LoadConfirmActivity.class, mBundle);
                    break;

                case R.id.ll_unloadConfirm:
                    //查看卸货
                    mBundle.clear();
                    mBundle.putString("code", mCode);
                    openActivity(UnloadingConfirmActivity.class, mBundle);
                    break;

                case R.id.ll_reload:
                    //重新装货
                    mBundle.clear();
                    mBundle.putString("again", "1");
                    mBundle.putInt("type", 0);
                    mBundle.putString("code", mCode);
                    mBundle.putString("coalUnitName", recordsBean.getCoalUnitName());
                    mBundle.putString("coalUnit", recordsBean.getCoalUnit());
                    openActivity(LoadingActivity.class, mBundle);
                    break;

                case R.id.ll_reUnload:
                    //重新卸货
                    mBundle.clear();
                    mBundle.putString("again", "1");
                    mBundle.putInt("type", 1);
                    mBundle.putString("code", mCode);
                    mBundle.putString("coalUnitName", recordsBean.getCoalUnitName());
                    mBundle.putString("coalUnit", recordsBean.getCoalUnit());
                    openActivity(LoadingActivity.class, mBundle);
                    break;

                case R.id.ll_accounting:
                    //运费核算
                    mBundle.clear();
                    mBundle.putString("code", mCode);
                    openActivity(AccountingActivity.class, mBundle);
                    break;

                case R.id.ll_applyForPayment:
                    //申请付款
                    showDialog();
                    mParams.clear();
                    mParams.put("codes", mCode);
                    mPresenter.postData(UrlContent.APPLY_PAYMENT_URL, mParams, mHeaders, 11);
                    break;

                case R.id.ll_cancelConfirm:
                    //撤销确认
                    mCancelConfirmPopupWindow.setShow(recordsBean.getDriverApplyRemark());
                    mCancelConfirmPopupWindow.showAtLocation(mViewPager, Gravity.CENTER, 0, 0);
                    break;

                case R.id.ll_invoicing:
                    //开票记录
                    mBundle.clear();
                    mBundle.putString("code", mCode);
                    // Concatenating with "" turns the billing type into the String extra that the
                    // invoice list screen is given.
                    mBundle.putString("type", recordsBean.getBillingType() + "");
                    openActivity(InvoicingListActivity.class, mBundle);
                    break;

                case R.id.ll_complaint:
                    //投诉
                    mBundle.clear();
                    mBundle.putString("code", mCode);
                    openActivity(ComplaintActivity.class, mBundle);
                    break;

                case R.id.ll_evaluation:
                    //立即评价
                    mBundle.clear();
                    mBundle.putString("code", mCode);
                    openActivity(EvaluationLNActivity.class, mBundle);
                    break;

                case R.id.ll_viewReviews:
                    //查看评价
                    mBundle.clear();
                    mBundle.putString("code", mCode);
                    openActivity(ViewEvaluationActivity.class, mBundle);
                    break;

                case R.id.ll_payInAdvance:
                    //支付预付款
                    //弹框支付方式选择
                    mPopupWindowPayAdvance.showAtLocation(mViewPager, Gravity.CENTER, 0, 0);
                    mPopupWindowPayAdvance.setData(recordsBean);
                    break;

                case R.id.ll_complaintRecord:
                    //查看投诉
                    mBundle.clear();
                    mBundle.putString("code", mCode);
                    openActivity(ComplaintRecordActivity.class, mBundle);
                    break;

                case R.id.ll_transferOrder:
                    //转单
                    mBundle.clear();
                    mBundle.putString("code", mCode);
                    openActivity(TransferOrderActivity.class, mBundle);
                    break;

                case R.id.ll_reject:
                    //驳回重新核算
                    popupType = 1;
                    mWCPopupWindow.setShow("操作提示", "确定要驳回核算吗？", "", "");
                    mWCPopupWindow.showAtLocation(mViewPager, Gravity.CENTER, 0, 0);
                    break;
            }
        });

        // 10 is taken as the page size. A first page of 7 records ends load-more, while exactly 10
        // leaves it open for page 2.
        if (10 > list.size()) mWaybillListAdapter.loadMoreEnd();

        mLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);

        // Updates the count badges on the tabs from the same reply, whichever tab is selected.
        tabSum(waybillListBean.getData().getSumObject());
    }

    /**
     * Handles request type 201: a reset to page 1 with the current tab status and search filters.
     * While no adapter exists yet (the first load failed or has not come) success() builds it.
     */
    @Override
    public void refresh(String result) {
        mSwipeRefreshLayout.setRefreshing(false);
        // success() also hides the loading dialog, so returning early skips nothing the first load
        // needs.
        if (mWaybillListAdapter == null) { success(result); return; }
        WaybillListBean waybillListBean = JsonUtils.GsonToBean(result, WaybillListBean.class);
        List<WaybillListBean.RecordsBean> list = waybillListBean.getData().getRecords();
        // setNewData replaces every row. A short page then ends load-more just as in success(), so
        // a scroll cannot ask for a page past the last one.
        mWaybillListAdapter.setNewData(list);
        if (10 > list.size()) mWaybillListAdapter.loadMoreEnd();
        mLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);

        tabSum(waybillListBean.getData().getSumObject());

        hideDialog();
        // Also closes the cancelable dialog, which others() leaves open when a successful action
        // triggers this reload.
        hideDialogCancelable();
    }

    /**
     * Handles request type 202. page has already been increased before the request; a failed
     * load-more takes it back in failed().
     */
    @Override
    public void loadMore(String result) {
        WaybillListBean waybillListBean = JsonUtils.GsonToBean(result, WaybillListBean.class);
        List<WaybillListBean.RecordsBean> list = waybillListBean.getData().getRecords();

        // Appends rather than replaces, so rows from earlier pages stay in place.
        mWaybillListAdapter.addData(list);

        // A full page of 10 calls loadMoreComplete, so the next scroll asks for page + 1. A
        // shorter page marks the end, so no further request follows.
        if (10 > list.size()) {
            mWaybillListAdapter.loadMoreEnd();
        } else {
            mWaybillListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void failed(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        // failed() is given no request type. It tells a failed load-more apart by the adapter's
        // loading state, and only then steps page back. Example: a failed page 3 returns page to
        // 2, so the retry asks for page 3 again.
        if (mWaybillListAdapter != null && mWaybillListAdapter.isLoading()) {
            page--;
            mWaybillListAdapter.loadMoreFail();
        }
        hideDialog();
        hideDialogCancelable();
        toastShow(msg);
    }

    /**
     * Trade numbers from the type-12 SMS reply, used by the final payment request. Case 11 clears
     * them so a new payment never reuses the previous one.
     */
    private String outTradeNo = "";
    private String orderNo = "";

    /**
     * Filled from type-14 or type-15 replies and sent back unchanged by the prepaid confirm
     * request. operationalCode is written only by type 14.
     */
    private String payerMerchantId = "";
    private String payeeId = "";
    private String payeeType = "";
    private String prepaidOutTradeNo = "";
    private String totalAmount = "";
    private String body = "";
    private String source = "";
    private String prepaidOrderNo = "";
    private String operationalCode = "";
    private int popupType = 0; //0:货主打款，1：驳回核算
    /**
     * Search filters, empty until a search returns. getStringExtra gives null for a missing extra,
     * and TextUtils.isEmpty counts that as empty.
     */
    private String mainOrderNumber = "";
    private String placeOfShipment = "" ;
    private String placeOfReceipt = "" ;
    private String coalTypeName = "" ;
    private String orderCode = "" ;
    private String driverInfo = "" ;
    private String vehicleLicense = "" ;

    @Override
    public void others(String result, int type) {
        switch (type) {
            case 10:
            case 13:
                try {
                    BaseBean baseBean = JsonUtils.GsonToBean(result, BaseBean.class);
                    toastShow(baseBean.msg);
                    // The dialog opened for the action is closed when the reloaded list arrives in
                    // refresh().
                    onRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 11:
                //申请付款
                hideDialog();
                try {
                    ApplyPaymentBean applyPaymentBean = JsonUtils.GsonToBean(result, ApplyPaymentBean.class);
                    int status = applyPaymentBean.getStatus();
                    // A non-zero status aborts the payment. The popup's entered data is cleared
                    // and the server message is shown.
                    if (status != 0) {
                        mPopupWindowPayment.clearData();
                        toastShow(applyPaymentBean.getMsg());
                        return;
                    }
                    ApplyPaymentBean.DataBean dataBean = applyPaymentBean.getData();
                    if (dataBean == null) return;

                    mPayType = dataBean.getPayType();
                    outTradeNo = orderNo = "";
                    // Mode "platform" needs only a confirmation, sent through the shared dialog
                    // with popupType 0. Any other mode opens the payment popup, which is filled
                    // after being shown.
                    if ("platform".equals(mPayType)) {
                        popupType = 0;
                        mWCPopupWindow.setShow("操作提示", "确定要货主打款吗？", "", "");
                        mWCPopupWindow.showAtLocation(mViewPager, Gravity.CENTER, 0, 0);
                        return;
                    }
                    mPopupWindowPayment.showAtLocation(mViewPager, Gravity.CENTER, 0, 0);
                    mPopupWindowPayment.setData(applyPaymentBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                break;

            case 12:
                //发送短信
                hideDialogCancelable();
                try {
                    ApplyPaymentSmsBean applyPaymentBean = JsonUtils.GsonToBean(result, ApplyPaymentSmsBean.class);
                    int status = applyPaymentBean.getStatus();
                    if (status != 0) {
                        mPopupWindowPayment.clearData();
                        toastShow(applyPaymentBean.getMsg());
                        return;
                    }
                    ApplyPaymentSmsBean.DataBean dataBean = applyPaymentBean.getData();
                    if (dataBean == null) return;

                    // These two values are read back when the final payment is sent in
                    // popupShow(), so this SMS step must succeed first.
                    orderNo = dataBean.getOrderNo();
                    outTradeNo = dataBean.getOutTradeNo();

                    // Switches the payment popup to its confirm step now that an SMS code can be
                    // entered.
                    mPopupWindowPayment.setDetermine();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                break;

            case 14:
                //支付，获取短信验证码
                hideDialogCancelable();
                try {
                    PayAdvanceBean payAdvanceBean = JsonUtils.GsonToBean(result, PayAdvanceBean.class);
                    if (payAdvanceBean.getStatus() != 0) {
                        toastShow(payAdvanceBean.getMsg());
                        return;
                    }
                    PayAdvanceBean.DataBean dataBean = payAdvanceBean.getData();
                    if (dataBean == null) return;
                    // operationalCode comes from the data's method, while the popup content is
                    // chosen by the top-level method in the switch below.
                    payerMerchantId = dataBean.getPayerMerchantId();
                    payeeId = dataBean.getPayeeId();
                    payeeType = dataBean.getPayeeType();
                    prepaidOutTradeNo = dataBean.getOutTradeNo();
                    totalAmount = dataBean.getTotalAmount();
                    body = dataBean.getBody();
                    source = dataBean.getSource();
                    prepaidOrderNo = dataBean.getOrderNo();
                    operationalCode = dataBean.getMethod();

                    //按接口返回的支付方式显示对应弹框内容
                    switch (payAdvanceBean.getMethod()) {
                        case 6001:
                        case 6002:
                            mPopupWindowPayAdvance.setData6001(dataBean.getMessage());
                            break;
                        case 6003:
                            mPopupWindowPayAdvance.setData6003(dataBean.getMessage());
                            break;
                        case 6004:
                            mPopupWindowPayAdvance.setData6004(dataBean.getMessage(), dataBean.getNeedSmsCode());
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                break;

            case 15:
                //余额预付款
                hideDialogCancelable();
                try {
                    PayAdvanceBean payAdvanceBean = JsonUtils.GsonToBean(result, PayAdvanceBean.class);
                    if (payAdvanceBean.getStatus() != 0) {
                        mPopupWindowPayAdvance.clearData();
                        toastShow(payAdvanceBean.getMsg());
                        return;
                    }
                    PayAdvanceBean.DataBean dataBean = payAdvanceBean.getData();
                    if (dataBean == null) return;
                    // Same fields as case 14 except operationalCode, which keeps the value from
                    // the last type-14 reply.
                    payerMerchantId = dataBean.getPayerMerchantId();
                    payeeId = dataBean.getPayeeId();
                    payeeType = dataBean.getPayeeType();
                    prepaidOutTradeNo = dataBean.getOutTradeNo();
                    totalAmount = dataBean.getTotalAmount();
                    body = dataBean.getBody();
                    source = dataBean.getSource();
                    prepaidOrderNo = dataBean.getOrderNo();
                    mPopupWindowPayAdvance.setDetermine();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                break;

            case 16:
                //确认货主打款
                try {
                    BaseBean baseBean = JsonUtils.GsonToBean(result, BaseBean.class);
                    toastShow(baseBean.msg);
                    // On success the prepay popup is closed and the list reloads, and refresh()
                    // then closes the cancelable dialog. On failure the dialog is closed here.
                    if (baseBean.status == 0) {
                        mPopupWindowPayAdvance.dismiss();
                        onRefresh();
                    } else {
                        hideDialogCancelable();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 17:
                //大额支付短信验证码
                hideDialogCancelable();
                try {
                    PayAdvanceBean payAdvanceBean = JsonUtils.GsonToBean(result, PayAdvanceBean.class);
                    // Nothing is stored from this reply. Only a zero status moves the popup to its
                    // confirm step.
                    if (payAdvanceBean.getStatus() != 0) {
                        mPopupWindowPayAdvance.clearData();
                        toastShow(payAdvanceBean.getMsg());
                        return;
                    }
                    mPopupWindowPayAdvance.setDetermine();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                break;

            case 18:
                //余额支付短信验证码
                hideDialogCancelable();
                try {
                    ApplyPaymentSmsBean applyPaymentBean = JsonUtils.GsonToBean(result, ApplyPaymentSmsBean.class);
                    // A failed balance SMS clears the payment popup. A success arms its confirm
                    // step, and the code entered there goes to the final payment branch.
                    if (applyPaymentBean.getStatus() != 0) {
                        mPopupWindowPayment.clearData();
                        toastShow(applyPaymentBean.getMsg());
                        return;
                    }
                    mPopupWindowPayment.setDetermine();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                break;
        }
        hideDialog();
    }

    /**
     * Badge i sits on tab i: all, then the five status tabs in mTitles order. A count of 3 from
     * getWaitTrans(), for example, shows "3" on tab 1. A count of zero or less hides that tab's
     * badge, so old numbers don't stay after a reload.
     */
    private void tabSum(WaybillListBean.SumObjectBean sumObjectBean){
        if (sumObjectBean.getAllTrans()>0){
            mSlidingTabLayout.showMsg(0, sumObjectBean.getAllTrans());
            mSlidingTabLayout.setMsgMargin(0, 0, 10);
        }else {
            mSlidingTabLayout.hideMsg(0);
        }
        if (sumObjectBean.getWaitTrans()>0){
            mSlidingTabLayout.showMsg(1, sumObjectBean.getWaitTrans());
            mSlidingTabLayout.setMsgMargin(1, 0, 10);
        }else {
            mSlidingTabLayout.hideMsg(1);
        }
        if (sumObjectBean.getOnTrans()>0){
            mSlidingTabLayout.showMsg(2, sumObjectBean.getOnTrans());
            mSlidingTabLayout.setMsgMargin(2, 0, 10);
        }else {
            mSlidingTabLayout.hideMsg(2);
        }
        if (sumObjectBean.getWaitSettle()>0){
            mSlidingTabLayout.showMsg(3, sumObjectBean.getWaitSettle());
            mSlidingTabLayout.setMsgMargin(3, 0, 10);
        }else {
            mSlidingTabLayout.hideMsg(3);
        }
        if (sumObjectBean.getWaitPay()>0){
            mSlidingTabLayout.showMsg(4, sumObjectBean.getWaitPay());
            mSlidingTabLayout.setMsgMargin(4, 0, 10);
        }else {
            mSlidingTabLayout.hideMsg(4);
        }
        if (sumObjectBean.getFinishedTrans()>0){
            mSlidingTabLayout.showMsg(5, sumObjectBean.getFinishedTrans());
            mSlidingTabLayout.setMsgMargin(5, 0, 10);
        }else {
            mSlidingTabLayout.hideMsg(5);
        }
    }

    /**
     * Page count comes from mFragments and titles come from mTitles by the same index, so both
     * must keep the same length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code WAYBILL_SEARCH_CODE from WaybillSearchActivity applies filters. The
        // intent is read without a null check, so the search screen must return one with this code.
        if (resultCode == WaybillSearchActivity.WAYBILL_SEARCH_CODE) {
            // Counts the non-empty filters for the badge. With only orderCode and vehicleLicense
            // filled, count is 2 and the badge shows "2".
            int count = 0 ;

            mainOrderNumber = data.getStringExtra("mainOrderNumber");
            placeOfShipment = data.getStringExtra("placeOfShipment");
            placeOfReceipt = data.getStringExtra("placeOfReceipt");
            coalTypeName = data.getStringExtra("coalTypeName");
            orderCode = data.getStringExtra("orderCode");
            driverInfo = data.getStringExtra("driverInfo");
            vehicleLicense = data.getStringExtra("vehicleLicense");

            if (!TextUtils.isEmpty(mainOrderNumber)){
                count+=1;
            }
            if (!TextUtils.isEmpty(placeOfShipment)){
                count+=1;
            }
            if (!TextUtils.isEmpty(placeOfReceipt)){
                count+=1;
            }
            if (!TextUtils.isEmpty(coalTypeName)){
                count+=1;
            }
            if (!TextUtils.isEmpty(orderCode)){
                count+=1;
            }
            if (!TextUtils.isEmpty(driverInfo)){
                count+=1;
            }
            if (!TextUtils.isEmpty(vehicleLicense)){
                count+=1;
            }
            // With no filter left the badge is hidden, but searchNumber still gets "0".
            rl_searchNumber.setVisibility(count==0?View.GONE:View.VISIBLE);
            searchNumber.setText(String.format("%d", count));

            // Reloads from page 1 with the new filters and the tab status still selected.
            page = 1;
            refreshData(201);
        }
    }
}
