/*
 * Shows the withdrawal history as a paged list, filtered by status tab and by an optional start
 * and end date. Choosing a tab, picking a date, clearing the dates, pulling to refresh or resuming
 * the screen all reset to page 1 and request the list through the presenter. Scrolling to the end
 * asks for the next page. The status, the date strings and the page are shared fields that getData
 * reads on every request. The callback that handles the response depends on the flag sent: success
 * builds the adapter, refresh replaces its data, and loadMore appends to it.
 */
package com.lanvalor.wuche_shipper.personal_center.account.withdrawalRecord;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.my_supply.SimpleCardFragment;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;
import com.xu.xbase.tools.JsonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 提现记录.
 */
public class WithdrawalRecordActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String>, OnTabSelectListener {

    SlidingTabLayout mSlidingTabLayout;
    ViewPager mViewPager;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    private WithdrawalRecordAdapter mWithdrawalRecordAdapter;
    LinearLayout mLinearLayout;

    /**
     * The position of each title must match the position-to-status mapping in onTabSelect, because
     * the tab index alone picks the filter.
     */
    private final String[] mTitles = {"全部", "待审核", "已审核", "驳回", "处理中", "成功", "失败"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    TextView startTime;//开始时间
    TextView endTime;//结束时间
    private TimePickerBuilder mTimePickerBuilder;

    private BasePresenterImpl mPresenter;
    private String status = "";
    private String gmtCreatedEnd = "";
    private String gmtCreatedStart = "";
    /**
     * The page number starts at 1; each full reload sets it back to 1 and each load-more raises it
     * by one.
     */
    private int page = 1;
    private int timeType = 0;//0开始，1结束
    /**
     * Null means no start date is chosen, which leaves the end picker with no lower bound; the
     * start picker's upper bound is never null and starts at the current time.
     */
    private Calendar endPickerMin = null;
    private Calendar startPickerMax = Calendar.getInstance();

    @Override
    protected int getContentViewX() {
        return R.layout.activity_withdrawal_record;
    }

    @Override
    protected void initView() {
        appBar("提现记录");

        // One fragment is created per title, so the pager has exactly as many pages as there are
        // tabs.
        for (String title : mTitles) {
            mFragments.add(SimpleCardFragment.getInstance(title));
        }

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);

        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setOnTabSelectListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        setRecycleViewLayoutManager(mRecyclerView);

        // A single builder serves both date fields; timeType, set in onClick just before the
        // picker is built, tells this callback which field the picked date belongs to.
        mTimePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (timeType == 0) {
                    if (endPickerMin == null) {
                        endPickerMin = Calendar.getInstance();
                    }
                    // The end picker's lower bound is also moved to the picked date so the end
                    // picker cannot go earlier than it.
                    gmtCreatedStart = getTime(date);
                    startTime.setText(gmtCreatedStart);
                    endPickerMin.setTime(date);
                } else {
                    gmtCreatedEnd = getTime(date);
                    endTime.setText(gmtCreatedEnd);
                    startPickerMax.setTime(date);
                }
                // Any picked date reloads the list from page 1 with the new bounds.
                showDialogCancelable();
                onRefresh();
            }
        }).setType(new boolean[]{true, true, true, false, false, false});

        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        mSlidingTabLayout.setCurrentTab(0);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_startLayout://时间
                timeType = 0;
                // The start picker has no lower bound and an upper bound of the chosen end date,
                // or of the current time if no end date is chosen.
                mTimePickerBuilder.setRangDate(null, startPickerMax).build().show();
                break;

            case R.id.ll_endLayout://时间
                timeType = 1;
                // The end picker has no upper bound and a lower bound of the chosen start date, or
                // none if no start date is chosen.
                mTimePickerBuilder.setRangDate(endPickerMin, null).build().show();
                break;

            case R.id.tv_clear://清除
                // Clearing puts both bounds back to their initial state and empties both date
                // strings, so the next request is sent without date filters.
                endPickerMin = null;
                startPickerMax.setTime(new Date());
                startTime.setText("");
                endTime.setText("");
                gmtCreatedStart = "";
                gmtCreatedEnd = "";
                showDialogCancelable();
                onRefresh();
                break;
        }

    }



    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched each time the screen comes back to the front, so it shows current
        // data after returning from another screen.
        showDialogCancelable();
        refreshData();
    }

    //刷新数据
    private void refreshData() {
        page = 1;
        // Flag 200 is used while no adapter exists and flag 201 once one does; success creates the
        // adapter, while refresh calls setNewData on it and so needs an adapter to exist already.
        getData(mWithdrawalRecordAdapter == null ? 200 : 201);
    }

    //获取数据
    private void getData(int flat) {
        mParams.clear();
        mParams.put("status", status);
        // The current page number goes out as pageNum, together with the status filter and the two
        // date strings, which are empty when no filter is set.
        mParams.put("pageNum", page);
        mParams.put("gmtCreatedStart", gmtCreatedStart);
        mParams.put("gmtCreatedEnd", gmtCreatedEnd);
        mParams.put("status", status);
        mPresenter.getData(UrlContent.WITHDRAWAL_RECORD_URL, mParams, mHeaders, flat);
    }

    @Override
    public void onTabSelect(int position) {
        // Tab 0 sends an empty status so that no status filter applies; positions 1 to 6 map, in
        // order, to the server's status codes.
        switch (position) {
            case 0:
                status = "";
                break;

            case 1:
                status = "WAIT_AUDIT";
                break;

            case 2:
                status = "AUDITED";
                break;

            case 3:
                status = "REJECT";
                break;

            case 4:
                status = "DEALING";
                break;

            case 5:
                status = "SUCCESS";
                break;

            case 6:
                status = "FAIL";
                break;

            default:
                break;
        }
        // Switching tabs always restarts at page 1, so pages from the previous filter are never
        // mixed in.
        showDialogCancelable();
        refreshData();
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page goes up before the request; a failed load moves it back in failed().
        page++;
        getData(202);
    }

    /**
     * Builds a new adapter on every call and attaches the load-more listener to it, then shows the
     * empty-state layout if no records came back.
     */
    @Override
    public void success(String response) {
        WithdrawalRecordBean recordBean = JsonUtils.GsonToBean(response, WithdrawalRecordBean.class);
        List<WithdrawalRecordBean.RecordsBean> recordsBeans = recordBean.getData().getRecords();

        mWithdrawalRecordAdapter = new WithdrawalRecordAdapter(recordsBeans);
        mRecyclerView.setAdapter(mWithdrawalRecordAdapter);
        mWithdrawalRecordAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mLinearLayout.setVisibility(recordsBeans.isEmpty() ? View.VISIBLE : View.GONE);
        // Fewer than 10 records is taken as the last page; for example, 7 records means
        // loadMoreEnd is called and no further page is requested.
        if (recordsBeans.size() < 10) {
            mWithdrawalRecordAdapter.loadMoreEnd();
        }
        mSwipeRefreshLayout.setRefreshing(false);
        hideDialogCancelable();
    }

    @Override
    public void refresh(String response) {
        WithdrawalRecordBean recordBean = JsonUtils.GsonToBean(response, WithdrawalRecordBean.class);
        List<WithdrawalRecordBean.RecordsBean> recordsBeans = recordBean.getData().getRecords();

        // Replaces the whole list, so the records from earlier pages are dropped, which matches
        // the page reset in refreshData.
        mWithdrawalRecordAdapter.setNewData(recordsBeans);
        mLinearLayout.setVisibility(recordsBeans.isEmpty() ? View.VISIBLE : View.GONE);
        if (recordsBeans.size() < 10) {
            mWithdrawalRecordAdapter.loadMoreEnd();
        }

        mSwipeRefreshLayout.setRefreshing(false);
        hideDialogCancelable();
    }

    @Override
    public void loadMore(String response) {
        WithdrawalRecordBean recordBean = JsonUtils.GsonToBean(response, WithdrawalRecordBean.class);
        List<WithdrawalRecordBean.RecordsBean> recordsBeans = recordBean.getData().getRecords();

        // Appends the new page; a full page of 10 or more calls loadMoreComplete so that another
        // page can be requested, and a shorter page ends paging.
        mWithdrawalRecordAdapter.addData(recordsBeans);
        if (recordsBeans.size() < 10) {
            mWithdrawalRecordAdapter.loadMoreEnd();
        } else {
            mWithdrawalRecordAdapter.loadMoreComplete();
        }
    }

    @Override
    public void failed(String errorMsg) {
        hideDialogCancelable();
        toastShow(errorMsg);
        mSwipeRefreshLayout.setRefreshing(false);
        // The page is rolled back only when a load-more was in progress; for example, if page 3
        // fails, page goes back to 2 so the retry asks for page 3 again.
        if (mWithdrawalRecordAdapter != null && mWithdrawalRecordAdapter.isLoading()) {
            page--;
            mWithdrawalRecordAdapter.loadMoreFail();
        }
    }

    @Override
    public void others(String result, int flat) {

    }

    /**
     * Serves the tab fragments and titles from the activity's lists, so the number of pages and
     * their labels follow mTitles.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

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
}
