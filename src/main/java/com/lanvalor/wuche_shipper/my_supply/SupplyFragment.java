/*
 * Shows the shipper's supply orders in a paged list, filtered by the selected tab and by the
 * search fields returned from SupplySearchActivity. Every list request goes through refreshData,
 * which sends the shared page and filter fields to mPresenter along with a flag. The presenter
 * answers through success, refresh, loadMore, failed or others. Row buttons store the chosen order
 * code in mCode and the action in popupType, then open a confirm popup whose listener sends the
 * matching request. Action answers come back through others, which either opens the edit screen or
 * shows the server message and reloads the list.
 */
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
 * Acts as the presenter's view callback and as the tab listener. It is also passed as the refresh
 * and load-more listener, so the swipe layout and the adapter call back into onRefresh and
 * onLoadMoreRequested.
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
    /**
     * Page number for the next request, starting at 1. Each tab change, search result or refresh
     * resets it to 1, and load-more raises it.
     */
    private int page = 1;
    /**
     * Filter fields sent with every list request; empty strings are sent as they are rather than
     * left out. The tab sets status, isOftenOrder and isCancel, and the search screen sets the
     * four fields from mainOrderNumber on.
     */
    private String startGmtCreated = "";
    private String isOftenOrder = "";
    private String endGmtCreated = "";
    private String status = "";
    private String isCancel = "";
    private String mainOrderNumber = "";
    private String placeOfShipment = "";
    private String placeOfReceipt = "";
    private String coalTypeName = "";
    /**
     * Holds one placeholder page per title. The list itself lives in mRecyclerView, and the tabs
     * only change its filters.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {"全部", "未接单", "已接单", "已装货", "已卸货", "已核算", "已完成", "已撤销", "常发货源"};
    /**
     * Pending confirm action: 0 pause, 1 push again, 2 delete, 3 finish, 4 one more order, 5
     * modify. It is set together with mCode before the popup is shown.
     */
    private int popupType = 0;
    /**
     * Number of non-empty search fields, shown in the badge.
     */
    int searchCount = 0;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id != R.id.rl_search) {
            if (id != R.id.tv_waybill) {
                return;
            }
            if (mMainActivity.loginAuthentication()) {
                return;
            }
            // Opening the waybill list clears the four search fields and hides the badge, so the
            // next list request runs without them.
            mainOrderNumber = "";
            placeOfShipment = "";
            placeOfReceipt = "";
            coalTypeName = "";
            rl_searchNumber.setVisibility(View.GONE);
            mBundle.clear();
            // mainOrderCode is passed empty here, while a row click in success passes that row's
            // code.
            mBundle.putString("mainOrderCode", "");
            openActivity(WaybillListActivity.class, mBundle);
            return;
        }
        if (mMainActivity.loginAuthentication()) {
            return;
        }
        // The current search fields are passed as extras under the same keys that onActivityResult
        // reads back.
        mIntent = new Intent(mActivity, SupplySearchActivity.class);
        mIntent.putExtra("mainOrderNumber", mainOrderNumber);
        mIntent.putExtra("placeOfShipment", placeOfShipment);
        mIntent.putExtra("placeOfReceipt", placeOfReceipt);
        mIntent.putExtra("coalTypeName", coalTypeName);
        // Request code 10 is passed, but onActivityResult checks only the result code
        // SUPPLY_SEARCH_CODE.
        startActivityForResult(mIntent, 10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.framgent_supply;
    }

    @Override
    public void initView() {
        // Cast needed for loginAuthentication and clickToJudge. It assumes the host activity is a
        // MainActivity and throws ClassCastException otherwise.
        mMainActivity = (MainActivity) mActivity;
        // mFragments must be filled before the adapter is set, because getCount returns its size.
        for (String title : mTitles) {
            mFragments.add(SimpleCardFragment.getInstance(title));
        }
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // The tab layout takes its titles from the pager adapter's getPageTitle, so the adapter
        // has to be set first.
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setOnTabSelectListener(this);
        // The fragment itself is the refresh listener, so a pull-down calls onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        setRecycleViewLayoutManager(mRecyclerView);
        mPresenter = new BasePresenterImpl(mActivity, this, new BaseModelImpl());
        mWCPopupWindow = new WCPopupWindow(mActivity);
        mWCPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object choice) {
                // Only choice "1" sends a request; any other choice does nothing. Flag 100 is the
                // one that others checks to open the edit screen, and others treats every other
                // flag as a plain action.
                if (choice.equals("1")) {
                    showDialog();
                    mParams.clear();
                    // codes carries the single code stored when the row button was pressed.
                    mParams.put("codes", mCode);
                    int type = popupType;
                    if (type == 0) {
                        mPresenter.putData(UrlContent.PAUSE_ORDER_URL, mParams, mHeaders, 10);
                    } else if (type == 1) {
                        mPresenter.putData(UrlContent.REFRESH_ORDER_URL, mParams, mHeaders, 11);
                    } else if (type == 2) {
                        mPresenter.deleteData(UrlContent.SUPPLY_LIST_URL, mParams, mHeaders, 12);
                    } else if (type == 3) {
                        mPresenter.putData(UrlContent.FINISH_ORDER_URL, mParams, mHeaders, 13);
                    } else if (type == 4 || type == 5) {
                        // Params are cleared again because the code travels in the path, as
                        // SUPPLY_LIST_URL/<code>.
                        mParams.clear();
                        mPresenter.getData(UrlContent.SUPPLY_LIST_URL + "/" + mCode, mParams, mHeaders, 100);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Reloads the list from page 1 each time the fragment resumes while it is not hidden.
        // others also calls it after an action, so the list shows the new state.
        super.onResume();
        if (!isHidden()) {
            showDialog();
            clickRefreshData();
        }
    }

    public void clickRefreshData() {
        page = 1;
        // Passes flag 200 while no adapter exists, so the first answer builds the list (see
        // success), and 201 once the adapter exists, so the answer replaces the data.
        refreshData(mSupplyAdapter == null ? 200 : 201);
    }

    private void refreshData(int flat) {
        // Builds the request from the current page and all filter fields, so callers must set
        // these first. pageSize 10 matches the fewer-than-10 checks in success, refresh and
        // loadMore that end paging.
        mParams.clear();
        mParams.put("pageNum", page);
        mParams.put("pageSize", 10);
        mParams.put("status", status);
        mParams.put("startGmtCreated", startGmtCreated);
        mParams.put("endGmtCreated", endGmtCreated);
        mParams.put("isOftenOrder", isOftenOrder);
        mParams.put("isCancel", isCancel);
        mParams.put("mainOrderNumber", mainOrderNumber);
        mParams.put("placeOfShipment", placeOfShipment);
        mParams.put("placeOfReceipt", placeOfReceipt);
        mParams.put("coalTypeName", coalTypeName);
        mPresenter.getData(UrlContent.SUPPLY_LIST_URL, mParams, mHeaders, flat);
    }

    @Override
    public void onRefresh() {
        page = 1;
        refreshData(201);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request; failed() takes it back if the request fails.
        page++;
        refreshData(202);
    }

    @Override
    public void onTabSelect(int position) {
        // Maps the tab position to filters and then reloads from page 1. Positions 1 to 6 send
        // status as position minus 1 with isCancel "0"; for example, position 3 sends status "2".
        // Position 7 sends isCancel "1" with no status, and position 8 sends isOftenOrder "1".
        switch (position) {
            case 0:
                status = "";
                isOftenOrder = "";
                isCancel = "";
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                status = (position - 1) + "";
                isOftenOrder = "";
                isCancel = "0";
                break;
            case 7:
                status = "";
                isOftenOrder = "";
                isCancel = "1";
                break;
            case 8:
                status = "";
                isOftenOrder = "1";
                isCancel = "0";
                break;
        }
        page = 1;
        refreshData(201);
    }

    @Override
    public void onTabReselect(int position) {
    }

    /**
     * Supplies pages from mFragments and titles from mTitles. initView adds one page per title, so
     * positions in the two line up.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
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
    public void success(String result) {
        hideDialog();
        // Each call builds a new adapter and listeners. This path is meant only for the first load
        // (code 200, or a refresh while no list is shown yet).
        List<SupplyBean.RecordsBean> records = JsonUtils.GsonToBean(result, SupplyBean.class).getData().getRecords();
        mSupplyAdapter = new SupplyAdapter(records);
        mRecyclerView.setAdapter(mSupplyAdapter);
        mSupplyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A true clickToJudge result ignores the click.
                if (mMainActivity.clickToJudge()) {
                    return;
                }
                List data = adapter.getData();
                // The row is kept in mRecordsBean so that others can update it after the details
                // request.
                mRecordsBean = (SupplyBean.RecordsBean) data.get(position);
                switch (view.getId()) {
                    // Price, details and quote open screens directly with the row's code. The
                    // other buttons only store the action and ask for confirmation.
                    case R.id.ll_adjustThePrice:
                        mBundle.clear();
                        mBundle.putString("code", mRecordsBean.getCode());
                        openActivity(AdjustPriceActivity.class, mBundle);
                        return;
                    case R.id.ll_delete:
                        popupType = 2;
                        mCode = mRecordsBean.getCode();
                        mWCPopupWindow.setShow("操作提示", "删除订单后不可恢复！确认要删除订单吗？", "", "");
                        // The popup is shown centered, with default_img used only as the anchor
                        // view for its window.
                        mWCPopupWindow.showAtLocation(default_img, Gravity.CENTER, 0, 0);
                        return;
                    case R.id.ll_details:
                        mBundle.clear();
                        mBundle.putString("code", mRecordsBean.getCode());
                        openActivity(DetailsActivity.class, mBundle);
                        return;
                    case R.id.ll_finish:
                        popupType = 3;
                        mCode = mRecordsBean.getCode();
                        mWCPopupWindow.setShow("操作提示", "确定要结束货源吗？", "", "");
                        mWCPopupWindow.showAtLocation(default_img, Gravity.CENTER, 0, 0);
                        return;
                    case R.id.ll_modify:
                        popupType = 5;
                        mCode = mRecordsBean.getCode();
                        mWCPopupWindow.setShow("提示", "您确定要修改订单吗？", "", "");
                        mWCPopupWindow.showAtLocation(default_img, Gravity.CENTER, 0, 0);
                        return;
                    case R.id.ll_oneMoreOrder:
                        popupType = 4;
                        mCode = mRecordsBean.getCode();
                        mWCPopupWindow.setShow("提示", "您确定要再来一单吗？", "", "");
                        mWCPopupWindow.showAtLocation(default_img, Gravity.CENTER, 0, 0);
                        return;
                    case R.id.ll_pause:
                        popupType = 0;
                        mCode = mRecordsBean.getCode();
                        mWCPopupWindow.setShow("操作提示", "订单暂停后司机不可接单！确认要暂停订单吗？", "", "");
                        mWCPopupWindow.showAtLocation(default_img, Gravity.CENTER, 0, 0);
                        return;
                    case R.id.ll_quoteLayout:
                        mBundle.clear();
                        mBundle.putString("code", mRecordsBean.getCode());
                        openActivity(QuoteActivity.class, mBundle);
                        return;
                    case R.id.ll_refresh:
                        popupType = 1;
                        mCode = mRecordsBean.getCode();
                        mWCPopupWindow.setShow("操作提示", "确定要向司机重新推送本单吗？", "", "");
                        mWCPopupWindow.showAtLocation(default_img, Gravity.CENTER, 0, 0);
                        return;
                    default:
                        return;
                }
            }
        });
        mSupplyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mMainActivity.clickToJudge()) {
                    return;
                }
                // Tapping a row opens its waybills, passing the row's code as mainOrderCode.
                SupplyBean.RecordsBean recordsBean = (SupplyBean.RecordsBean) adapter.getData().get(position);
                mBundle.clear();
                mBundle.putString("mainOrderCode", recordsBean.getCode());
                openActivity(WaybillListActivity.class, mBundle);
            }
        });
        // Load-more events from the adapter reach onLoadMoreRequested.
        mSupplyAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Fewer than 10 records marks the last page. For example, 7 records ends paging, while 10
        // leaves it open.
        if (10 > records.size()) {
            mSupplyAdapter.loadMoreEnd();
        }
        // The empty-state view shows only when the first page has no records.
        default_img.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh(String result) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        if (mSupplyAdapter == null) {
            success(result);
            return;
        }
        List<SupplyBean.RecordsBean> records = JsonUtils.GsonToBean(result, SupplyBean.class).getData().getRecords();
        mSupplyAdapter.setNewData(records);
        default_img.setVisibility(!records.isEmpty() ? View.GONE : View.VISIBLE);
        if (10 > records.size()) {
            mSupplyAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMore(String result) {
        // Appends the next page. A full page of 10 marks the load complete so another page can be
        // requested; anything fewer ends paging.
        List<SupplyBean.RecordsBean> records = JsonUtils.GsonToBean(result, SupplyBean.class).getData().getRecords();
        mSupplyAdapter.addData(records);
        if (10 > records.size()) {
            mSupplyAdapter.loadMoreEnd();
        } else {
            mSupplyAdapter.loadMoreComplete();
        }
    }

    @Override
    public void failed(String msg) {
        // Stops both spinners. Only when a load-more request was running does it lower page back,
        // undoing the increment from onLoadMoreRequested, and put the adapter in its retry state.
        // The empty-state view is shown on every failure.
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        if (mSupplyAdapter != null && mSupplyAdapter.isLoading()) {
            page--;
            mSupplyAdapter.loadMoreFail();
        }
        default_img.setVisibility(View.VISIBLE);
    }

    @Override
    public void others(String result, int flat) {
        // Handles answers to the confirm actions.
        hideDialog();
        if (flat == 100) {
            try {
                DetailsBean.DataBean data = JsonUtils.GsonToBean(result, DetailsBean.class).getData();
                // The pushTargetChange value from the fetched details is copied onto the stored
                // row.
                mRecordsBean.setPushTargetChange(data.getPushTargetChange());
                mBundle.clear();
                mBundle.putSerializable("bean", data);
                // type is 2 for one more order (popupType 4) and 1 for modify.
                mBundle.putInt("type", popupType != 4 ? 1 : 2);
                openActivity(ReleaseSourceActivity.class, mBundle);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            // Other action answers show the server message and reload through onResume, which also
            // shows the loading dialog.
            toastShow(JsonUtils.GsonToBean(result, BaseBean.class).msg);
            onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a fragment with no arguments.
     */
    public static SupplyFragment getInstance() {
        return new SupplyFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code SUPPLY_SEARCH_CODE carries search fields. Any other result, such as a
        // back press, leaves the current filters unchanged.
        if (resultCode == SupplySearchActivity.SUPPLY_SEARCH_CODE) {
            // count the active search filters for the badge
            searchCount = 0;
            // Each field is replaced by the returned value, so a field cleared on the search
            // screen is cleared here as well. A missing extra gives null, which TextUtils.isEmpty
            // counts as empty.
            mainOrderNumber = data.getStringExtra("mainOrderNumber");
            placeOfShipment = data.getStringExtra("placeOfShipment");
            placeOfReceipt = data.getStringExtra("placeOfReceipt");
            coalTypeName = data.getStringExtra("coalTypeName");
            if (!TextUtils.isEmpty(mainOrderNumber)) {
                searchCount++;
            }
            if (!TextUtils.isEmpty(placeOfShipment)) {
                searchCount++;
            }
            if (!TextUtils.isEmpty(placeOfReceipt)) {
                searchCount++;
            }
            if (!TextUtils.isEmpty(coalTypeName)) {
                searchCount++;
            }
            // For example, an order number plus a shipment place gives searchCount = 2 and shows
            // the badge "2". If no fields are set, the badge is hidden.
            rl_searchNumber.setVisibility(searchCount == 0 ? View.GONE : View.VISIBLE);
            searchNumber.setText(String.format("%d", searchCount));
            // Search results reload from page 1 and keep the tab filters.
            page = 1;
            refreshData(201);
        }
    }
}
