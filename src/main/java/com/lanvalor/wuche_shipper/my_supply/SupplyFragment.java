package com.lanvalor.wuche_shipper.my_supply;

import android.content.Intent;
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

import com.lanvalor.wuche_shipper.MainActivity;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.home.send_goods.ReleaseSourceActivity;
import com.lanvalor.wuche_shipper.my_supply.quote.QuoteActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.WaybillListActivity;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseFragment;
import com.lanvalor.wuche_shipper.x_base.WCPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;
import com.xu.xbase.tools.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment listing the shipper's own supply orders. The tab strip only sets filter fields, and one
 * RecyclerView shows the results. Server callbacks are routed by request code: 200 builds a new
 * adapter, 201 replaces its data, 202 appends a page, and 10–13 and 100 are popup actions handled
 * in others().
 */
public class SupplyFragment extends WCBaseFragment implements BaseViewLoadingAndRefresh<String>, OnTabSelectListener {
    LinearLayout default_img;
    private String mCode;
    private Intent mIntent;
    private MainActivity mMainActivity;
    private BasePresenterImpl mPresenter;
    private SupplyBean.RecordsBean mRecordsBean;
    RecyclerView mRecyclerView;
    SlidingTabLayout mSlidingTabLayout;
    private SupplyAdapter mSupplyAdapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ViewPager mViewPager;
    private WCPopupWindow mWCPopupWindow;
    RelativeLayout rl_searchNumber;
    TextView searchNumber;
    private int page = 1;
    private String startGmtCreated = "";
    private String isOftenOrder = "";
    private String endGmtCreated = "";
    private String status = "";
    private String isCancel = "";
    private String mainOrderNumber = "";
    private String placeOfShipment = "";
    private String placeOfReceipt = "";
    private String coalTypeName = "";
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Order matters: onTabSelect maps a tab's index to the status, isCancel and isOftenOrder
     * filters, so reordering or inserting a title changes which filter each tab sends.
     */
    private final String[] mTitles = {"全部", "未接单", "已接单", "已装货", "已卸货", "已核算", "已完成", "已撤销", "常发货源"};
    /**
     * Chooses what the shared confirm popup does on "1": 0 pause, 1 re-push, 2 delete, 3 finish, 4
     * one more order, 5 modify. It must be set before the popup is shown.
     */
    private int popupType = 0;
    /**
     * Count of non-empty search fields, shown on the search badge. It is reset to 0 on each search
     * result.
     */
    int searchCount = 0;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // Only the waybill and search views are handled here. Any other id falls through to return
        // after the base handling.
        if (id != R.id.rl_search) {
            if (id != R.id.tv_waybill) {
                return;
            }
            if (this.mMainActivity.loginAuthentication()) {
                return;
            }
            // Opening the full waybill list also drops the keyword search and hides its badge, so
            // the supply list is unfiltered when the user comes back.
            this.mainOrderNumber = "";
            this.placeOfShipment = "";
            this.placeOfReceipt = "";
            this.coalTypeName = "";
            this.rl_searchNumber.setVisibility(View.GONE);
            this.mBundle.clear();
            this.mBundle.putString("mainOrderCode", "");
            openActivity(WaybillListActivity.class, this.mBundle);
            return;
        }
        if (this.mMainActivity.loginAuthentication()) {
            return;
        }
        this.mIntent = new Intent(this.mActivity, SupplySearchActivity.class);
        this.mIntent.putExtra("mainOrderNumber", this.mainOrderNumber);
        this.mIntent.putExtra("placeOfShipment", this.placeOfShipment);
        this.mIntent.putExtra("placeOfReceipt", this.placeOfReceipt);
        this.mIntent.putExtra("coalTypeName", this.coalTypeName);
        // Request code 10 is passed, but onActivityResult checks only the result code
        // SUPPLY_SEARCH_CODE.
        startActivityForResult(this.mIntent, 10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.framgent_supply;
    }

    @Override
    public void initView() {
        this.mMainActivity = (MainActivity) this.mActivity;
        // One placeholder page per title keeps getCount() in step with mTitles, which getPageTitle
        // indexes.
        for (String title : this.mTitles) {
            this.mFragments.add(SimpleCardFragment.getInstance(title));
        }
        this.mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        this.mSlidingTabLayout.setViewPager(this.mViewPager);
        this.mSlidingTabLayout.setOnTabSelectListener(this);
        this.mSwipeRefreshLayout.setOnRefreshListener(this);
        setRecycleViewLayoutManager(this.mRecyclerView);
        this.mPresenter = new BasePresenterImpl(this.mActivity, this, new BaseModelImpl());
        this.mWCPopupWindow = new WCPopupWindow(this.mActivity);
        this.mWCPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object choice) {
                // Only the confirm choice "1" acts. Any other value closes the popup with no
                // request.
                if (choice.equals("1")) {
                    SupplyFragment.this.showDialog();
                    SupplyFragment.mParams.clear();
                    // mCode was captured when the row's button was tapped, so the request targets
                    // that row even if the list has refreshed since.
                    SupplyFragment.mParams.put("codes", SupplyFragment.this.mCode, new boolean[0]);
                    int type = SupplyFragment.this.popupType;
                    if (type == 0) {
                        SupplyFragment.this.mPresenter.putData(UrlContent.PAUSE_ORDER_URL, SupplyFragment.mParams, SupplyFragment.mHeaders, 10);
                    } else if (type == 1) {
                        SupplyFragment.this.mPresenter.putData(UrlContent.REFRESH_ORDER_URL, SupplyFragment.mParams, SupplyFragment.mHeaders, 11);
                    } else if (type == 2) {
                        SupplyFragment.this.mPresenter.deleteData(UrlContent.SUPPLY_LIST_URL, SupplyFragment.mParams, SupplyFragment.mHeaders, 12);
                    } else if (type == 3) {
                        SupplyFragment.this.mPresenter.putData(UrlContent.FINISH_ORDER_URL, SupplyFragment.mParams, SupplyFragment.mHeaders, 13);
                    } else if (type == 4 || type == 5) {
                        // Types 4 and 5 fetch the full order details instead of changing the
                        // order. others() handles code 100 and opens the release screen with that
                        // data.
                        SupplyFragment.mParams.clear();
                        SupplyFragment.this.mPresenter.getData(UrlContent.SUPPLY_LIST_URL + "/" + SupplyFragment.this.mCode, SupplyFragment.mParams, SupplyFragment.mHeaders, 100);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment (another main tab in front) skips the reload, so switching tabs does
        // not trigger network calls.
        if (!isHidden()) {
            showDialog();
            clickRefreshData();
        }
    }

    public void clickRefreshData() {
        this.page = 1;
        // The first load must go through success() (code 200) to create the adapter. After that,
        // 201 only swaps the data.
        refreshData(this.mSupplyAdapter == null ? 200 : 201);
    }

    private void refreshData(int flat) {
        mParams.clear();
        mParams.put("pageNum", this.page, new boolean[0]);
        // The page size of 10 matches the "fewer than 10 means last page" checks in success,
        // refresh and loadMore.
        mParams.put("pageSize", 10, new boolean[0]);
        mParams.put("status", this.status, new boolean[0]);
        mParams.put("startGmtCreated", this.startGmtCreated, new boolean[0]);
        mParams.put("endGmtCreated", this.endGmtCreated, new boolean[0]);
        mParams.put("isOftenOrder", this.isOftenOrder, new boolean[0]);
        mParams.put("isCancel", this.isCancel, new boolean[0]);
        mParams.put("mainOrderNumber", this.mainOrderNumber, new boolean[0]);
        mParams.put("placeOfShipment", this.placeOfShipment, new boolean[0]);
        mParams.put("placeOfReceipt", this.placeOfReceipt, new boolean[0]);
        mParams.put("coalTypeName", this.coalTypeName, new boolean[0]);
        this.mPresenter.getData(UrlContent.SUPPLY_LIST_URL, mParams, mHeaders, flat);
    }

    @Override
    public void onRefresh() {
        this.page = 1;
        refreshData(201);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request; failed() takes it back if the request fails.
        this.page++;
        refreshData(202);
    }

    @Override
    public void onTabSelect(int position) {
        switch (position) {
            case 0:
                this.status = "";
                this.isOftenOrder = "";
                this.isCancel = "";
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                // Tabs 1–6 send status 0–5, for example tab 3 "已装货" sends status "2". These tabs
                // also exclude cancelled orders.
                this.status = (position - 1) + "";
                this.isOftenOrder = "";
                this.isCancel = "0";
                break;
            case 7:
                this.status = "";
                this.isOftenOrder = "";
                this.isCancel = "1";
                break;
            case 8:
                this.status = "";
                this.isOftenOrder = "1";
                this.isCancel = "0";
                break;
        }
        // Any tab change starts again from page 1 and keeps the current search fields.
        this.page = 1;
        refreshData(201);
    }

    @Override
    public void onTabReselect(int position) {
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return SupplyFragment.this.mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return SupplyFragment.this.mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return SupplyFragment.this.mFragments.get(position);
        }
    }

    @Override
    public void success(String result) {
        hideDialog();
        // Each call builds a new adapter and listeners. This path is meant only for the first load
        // (code 200, or a refresh while no list is shown yet).
        List<SupplyBean.RecordsBean> records = JsonUtils.GsonToBean(result, SupplyBean.class).getData().getRecords();
        this.mSupplyAdapter = new SupplyAdapter(records);
        this.mRecyclerView.setAdapter(this.mSupplyAdapter);
        this.mSupplyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (SupplyFragment.this.mMainActivity.clickToJudge()) {
                    return;
                }
                List data = adapter.getData();
                // mRecordsBean is kept so that others(100) can update the same row's
                // pushTargetChange after the details arrive.
                SupplyFragment.this.mRecordsBean = (SupplyBean.RecordsBean) data.get(position);
                switch (view.getId()) {
                    case R.id.ll_adjustThePrice:
                        SupplyFragment.mBundle.clear();
                        SupplyFragment.mBundle.putString("code", SupplyFragment.this.mRecordsBean.getCode());
                        SupplyFragment.this.openActivity(AdjustPriceActivity.class, SupplyFragment.mBundle);
                        return;
                    case R.id.ll_delete:
                        SupplyFragment.this.popupType = 2;
                        SupplyFragment.this.mCode = SupplyFragment.this.mRecordsBean.getCode();
                        SupplyFragment.this.mWCPopupWindow.setShow("操作提示", "删除订单后不可恢复！确认要删除订单吗？", "", "");
                        SupplyFragment.this.mWCPopupWindow.showAtLocation(SupplyFragment.this.default_img, Gravity.CENTER, 0, 0);
                        return;
                    case R.id.ll_details:
                        SupplyFragment.mBundle.clear();
                        SupplyFragment.mBundle.putString("code", SupplyFragment.this.mRecordsBean.getCode());
                        SupplyFragment.this.openActivity(DetailsActivity.class, SupplyFragment.mBundle);
                        return;
                    case R.id.ll_finish:
                        SupplyFragment.this.popupType = 3;
                        SupplyFragment.this.mCode = SupplyFragment.this.mRecordsBean.getCode();
                        SupplyFragment.this.mWCPopupWindow.setShow("操作提示", "确定要结束货源吗？", "", "");
                        SupplyFragment.this.mWCPopupWindow.showAtLocation(SupplyFragment.this.default_img, Gravity.CENTER, 0, 0);
                        return;
                    case R.id.ll_modify:
                        SupplyFragment.this.popupType = 5;
                        SupplyFragment.this.mCode = SupplyFragment.this.mRecordsBean.getCode();
                        SupplyFragment.this.mWCPopupWindow.setShow("提示", "您确定要修改订单吗？", "", "");
                        SupplyFragment.this.mWCPopupWindow.showAtLocation(SupplyFragment.this.default_img, Gravity.CENTER, 0, 0);
                        return;
                    case R.id.ll_oneMoreOrder:
                        SupplyFragment.this.popupType = 4;
                        SupplyFragment.this.mCode = SupplyFragment.this.mRecordsBean.getCode();
                        SupplyFragment.this.mWCPopupWindow.setShow("提示", "您确定要再来一单吗？", "", "");
                        SupplyFragment.this.mWCPopupWindow.showAtLocation(SupplyFragment.this.default_img, Gravity.CENTER, 0, 0);
                        return;
                    case R.id.ll_pause:
                        SupplyFragment.this.popupType = 0;
                        SupplyFragment.this.mCode = SupplyFragment.this.mRecordsBean.getCode();
                        SupplyFragment.this.mWCPopupWindow.setShow("操作提示", "订单暂停后司机不可接单！确认要暂停订单吗？", "", "");
                        SupplyFragment.this.mWCPopupWindow.showAtLocation(SupplyFragment.this.default_img, Gravity.CENTER, 0, 0);
                        return;
                    case R.id.ll_quoteLayout:
                        SupplyFragment.mBundle.clear();
                        SupplyFragment.mBundle.putString("code", SupplyFragment.this.mRecordsBean.getCode());
                        SupplyFragment.this.openActivity(QuoteActivity.class, SupplyFragment.mBundle);
                        return;
                    case R.id.ll_refresh:
                        SupplyFragment.this.popupType = 1;
                        SupplyFragment.this.mCode = SupplyFragment.this.mRecordsBean.getCode();
                        SupplyFragment.this.mWCPopupWindow.setShow("操作提示", "确定要向司机重新推送本单吗？", "", "");
                        SupplyFragment.this.mWCPopupWindow.showAtLocation(SupplyFragment.this.default_img, Gravity.CENTER, 0, 0);
                        return;
                    default:
                        return;
                }
            }
        });
        this.mSupplyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (SupplyFragment.this.mMainActivity.clickToJudge()) {
                    return;
                }
                SupplyBean.RecordsBean recordsBean = (SupplyBean.RecordsBean) adapter.getData().get(position);
                SupplyFragment.mBundle.clear();
                SupplyFragment.mBundle.putString("mainOrderCode", recordsBean.getCode());
                SupplyFragment.this.openActivity(WaybillListActivity.class, SupplyFragment.mBundle);
            }
        });
        this.mSupplyAdapter.setOnLoadMoreListener(this, this.mRecyclerView);
        // A first page shorter than the page size turns load-more off at once, so no empty second
        // page is requested.
        if (10 > records.size()) {
            this.mSupplyAdapter.loadMoreEnd();
        }
        // The empty-state view shows only when no records came back. With 0 records, loadMoreEnd
        // has already been called.
        this.default_img.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh(String result) {
        hideDialog();
        this.mSwipeRefreshLayout.setRefreshing(false);
        if (this.mSupplyAdapter == null) {
            success(result);
            return;
        }
        List<SupplyBean.RecordsBean> records = JsonUtils.GsonToBean(result, SupplyBean.class).getData().getRecords();
        this.mSupplyAdapter.setNewData(records);
        this.default_img.setVisibility(!records.isEmpty() ? View.GONE : View.VISIBLE);
        // setNewData runs first, then loadMoreEnd. An end flag set after the data swap holds for
        // the new list.
        if (10 > records.size()) {
            this.mSupplyAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMore(String result) {
        List<SupplyBean.RecordsBean> records = JsonUtils.GsonToBean(result, SupplyBean.class).getData().getRecords();
        this.mSupplyAdapter.addData(records);
        if (10 > records.size()) {
            this.mSupplyAdapter.loadMoreEnd();
        } else {
            // A full page of 10 leaves load-more enabled for the next page.
            this.mSupplyAdapter.loadMoreComplete();
        }
    }

    @Override
    public void failed(String msg) {
        hideDialog();
        this.mSwipeRefreshLayout.setRefreshing(false);
        if (this.mSupplyAdapter != null && this.mSupplyAdapter.isLoading()) {
            this.page--;
            this.mSupplyAdapter.loadMoreFail();
        }
        // Any failed request shows the empty-state view, even when rows from an earlier load are
        // still in the list.
        this.default_img.setVisibility(View.VISIBLE);
    }

    @Override
    public void others(String result, int flat) {
        hideDialog();
        if (flat == 100) {
            try {
                DetailsBean.DataBean data = JsonUtils.GsonToBean(result, DetailsBean.class).getData();
                this.mRecordsBean.setPushTargetChange(data.getPushTargetChange());
                mBundle.clear();
                mBundle.putSerializable("bean", data);
                // Type 2 is sent for "one more order" (popupType 4). Type 1 is sent for modify.
                mBundle.putInt("type", this.popupType != 4 ? 1 : 2);
                openActivity(ReleaseSourceActivity.class, mBundle);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            toastShow(JsonUtils.GsonToBean(result, BaseBean.class).msg);
            // After pause, re-push, delete or finish, onResume reloads page 1 so the list shows
            // the server's new state.
            onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SupplyFragment getInstance() {
        return new SupplyFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code SUPPLY_SEARCH_CODE carries search fields. Any other result, such as a
        // back press, leaves the current filters unchanged.
        if (resultCode == SupplySearchActivity.SUPPLY_SEARCH_CODE) {
            // count the active search filters for the badge
            this.searchCount = 0;
            this.mainOrderNumber = data.getStringExtra("mainOrderNumber");
            this.placeOfShipment = data.getStringExtra("placeOfShipment");
            this.placeOfReceipt = data.getStringExtra("placeOfReceipt");
            this.coalTypeName = data.getStringExtra("coalTypeName");
            if (!TextUtils.isEmpty(this.mainOrderNumber)) {
                this.searchCount++;
            }
            if (!TextUtils.isEmpty(this.placeOfShipment)) {
                this.searchCount++;
            }
            if (!TextUtils.isEmpty(this.placeOfReceipt)) {
                this.searchCount++;
            }
            if (!TextUtils.isEmpty(this.coalTypeName)) {
                this.searchCount++;
            }
            // For example, an order number plus a shipment place gives searchCount = 2 and shows
            // the badge "2". If no fields are set, the badge is hidden.
            this.rl_searchNumber.setVisibility(this.searchCount == 0 ? View.GONE : View.VISIBLE);
            this.searchNumber.setText(String.format("%d", this.searchCount));
            this.page = 1;
            refreshData(201);
        }
    }
}
