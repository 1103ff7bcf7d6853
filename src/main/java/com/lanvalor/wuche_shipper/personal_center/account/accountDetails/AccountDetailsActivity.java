/*
 * Shows the account's transaction records in pages of 10, optionally filtered by a start and end
 * date. onResume, the pull-to-refresh, the reset button and a completed date pick all restart from
 * page 1, and scrolling requests the next page. Each request passes a type code to the presenter
 * (200 while no adapter exists, 201 for a refresh, 202 for load more). The results come back
 * through success, which builds a new adapter, refresh, which replaces its data, or loadMore,
 * which appends to it. One shared time picker serves both ends of the range, and each pick narrows
 * the other end's allowed range. A pick that makes the range longer than 90 days is rejected.
 */
package com.lanvalor.wuche_shipper.personal_center.account.accountDetails;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.personal_center.account.WithdrawalActivity;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;
import com.xu.xbase.bases.BasesActivity;
import com.xu.xbase.tools.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AccountDetailsActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {

    /**
     * One-based page number sent as pageNum; failed() steps it back after an unsuccessful
     * load-more.
     */
    private int page = 1;
    private AccountDetailsAdapter mAccountDetailsAdapter;
    private BasePresenterImpl mPresenter;

    private String mStartTime = "";
    private String mEndTime = "";
    /**
     * 0 while the start picker is open and 1 while the end picker is open; onClick sets it before
     * showing the picker.
     */
    private int timeType = 0;
    private Date startDate;
    private Date endDate;
    private TimePickerBuilder mTimePickerBuilder;
    /**
     * Formats the query dates as year, month and day digits with no separators, the form sent as
     * startTime and endTime.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd");

    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    LinearLayout mLinearLayout;
    TextView startTime;
    TextView endTime;
    TextView rightText;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen returns to the foreground, for example after
        // WithdrawalActivity closes. Type 200 rebuilds the adapter in success.
        showDialogCancelable();
        page = 1;
        getData(200);
    }

    @Override
    protected void initView() {
        appBar("账户明细");

        rightText.setVisibility(View.VISIBLE);
        rightText.setText("重置");

        setRecycleViewLayoutManager(mRecyclerView);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        // A single builder is reused for both ends; timeType tells the callback which end was
        // picked.
        mTimePickerBuilder = new TimePickerBuilder(AccountDetailsActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                if (timeType == 0) {
                    // The end picker's lower bound stays null until a start date is first chosen.
                    if (endPickerMin == null) {
                        endPickerMin = Calendar.getInstance();
                    }
                    // With no end date yet, getDayDiffer returns 0, so the first pick always
                    // passes this check.
                    if (getDayDiffer(date, endDate) > 90) {
                        toastShow("查询时间间隔不能超过90天");
                        return;
                    }

                    startDate = date;
                    mStartTime = getTimes(startDate);
                    startTime.setText(getTime(startDate));
                    // After this, the end picker cannot go earlier than the chosen start.
                    endPickerMin.setTime(date);
                    // The query runs only once both ends are set; the new start is still stored.
                    if (TextUtils.isEmpty(endTime.getText().toString())) {
                        toastShow("请选择结束时间");
                        return;
                    }
                } else {
                    // A null startDate also yields 0 here, so the first end pick is accepted.
                    if (getDayDiffer(startDate, date) > 90) {
                        toastShow("查询时间间隔不能超过90天");
                        return;
                    }
                    endDate = date;
                    mEndTime = getTimes(endDate);
                    endTime.setText(getTime(endDate));
                    // After this, the start picker cannot go later than the chosen end.
                    startPickerMax.setTime(date);
                    if (TextUtils.isEmpty(startTime.getText().toString())) {
                        toastShow("请选择开始时间");
                        return;
                    }
                }
                showDialogCancelable();
                onRefresh();

            }
        }).setType(new boolean[]{true, true, true, false, false, false});
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
    }

    public String getTimes(Date date) {
        return mFormat.format(date);
    }

    private void getData(int type) {
        // The parameter map is shared between requests, so it is cleared to keep earlier keys from
        // carrying over.
        mParams.clear();
        mParams.put("pageNum", page);
        mParams.put("pageSize", 10);
        // Empty strings are sent when no range is chosen.
        mParams.put("startTime", mStartTime);
        mParams.put("endTime", mEndTime);
        mPresenter.getData(UrlContent.ACCOUNT_DETAILS_URL, mParams, mHeaders, type);
    }

    /**
     * The pickers' lower bounds are null until a date is chosen; their upper bounds default to the
     * current time.
     */
    private Calendar startPickerMin = null, endPickerMin = null;
    private Calendar startPickerMax = Calendar.getInstance(), endPickerMax = Calendar.getInstance();

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_startLayout:
                timeType = 0;
                // A fresh picker is built on each open so it uses the current bounds.
                mTimePickerBuilder.setRangDate(startPickerMin, startPickerMax).build().show();
                break;
            case R.id.ll_endLayout:
                timeType = 1;
                mTimePickerBuilder.setRangDate(endPickerMin, endPickerMax).build().show();
                break;
            // Reset clears both bounds, both dates and the labels, then reloads the unfiltered
            // list from page 1.
            case R.id.tv_right_text:
                showDialogCancelable();
                startPickerMin = null;
                endPickerMin = null;
                // Upper bounds return to the current time, not the time the screen was created.
                startPickerMax.setTime(new Date());
                endPickerMax.setTime(new Date());
                startTime.setText("");
                endTime.setText("");
                mStartTime = "";
                mEndTime = "";
                startDate = null;
                endDate = null;
                onRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        // 200 covers the case where no earlier success created the adapter, such as a failed first
        // load.
        getData(mAccountDetailsAdapter == null ? 200 : 201);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; a failed load-more moves it back in failed().
        page++;
        getData(202);
    }

    @Override
    public void success(String response) {
        // Each success makes a new adapter and registers its listeners again, so
        // mAccountDetailsAdapter is non-null from here on.
        List<AccountDetailsBean.RecordsBean> records = JsonUtils.GsonToBean(response, AccountDetailsBean.class).getData().getRecords();
        mAccountDetailsAdapter = new AccountDetailsAdapter(records);
        mRecyclerView.setAdapter(mAccountDetailsAdapter);

        mAccountDetailsAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mAccountDetailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_withdrawal:
                        // The row's maximum refund amount and order number go to
                        // WithdrawalActivity through the shared static bundle, which is cleared
                        // first so older extras do not leak in.
                        AccountDetailsBean.RecordsBean item = (AccountDetailsBean.RecordsBean) adapter.getData().get(position);
                        BasesActivity.mBundle.clear();
                        BasesActivity.mBundle.putString("refundAmount", item.getMaxRefundAmount());
                        BasesActivity.mBundle.putString("relateOrderNo", item.getOrderNo());
                        openActivity(WithdrawalActivity.class, BasesActivity.mBundle);
                        break;
                }
            }
        });

        // The placeholder view is shown only when the page has zero records.
        mLinearLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        // Fewer records than the page size of 10 means this was the last page; for example, 7
        // records stops further load-more calls.
        if (records.size() < 10) {
            mAccountDetailsAdapter.loadMoreEnd();
        }
        hideDialogCancelable();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void refresh(String response) {
        List<AccountDetailsBean.RecordsBean> records = JsonUtils.GsonToBean(response, AccountDetailsBean.class).getData().getRecords();
        // This assumes the adapter already exists, which the 201 type guarantees in onRefresh.
        mAccountDetailsAdapter.setNewData(records);
        mLinearLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        if (records.size() < 10) {
            mAccountDetailsAdapter.loadMoreEnd();
        }
        hideDialogCancelable();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadMore(String response) {
        List<AccountDetailsBean.RecordsBean> records = JsonUtils.GsonToBean(response, AccountDetailsBean.class).getData().getRecords();
        mAccountDetailsAdapter.addData(records);
        if (records.size() < 10) {
            mAccountDetailsAdapter.loadMoreEnd();
        } else {
            // A full page of 10 re-arms load more for the next page.
            mAccountDetailsAdapter.loadMoreComplete();
        }
    }

    @Override
    public void others(String response, int type) {
    }

    @Override
    public void failed(String msg) {
        hideDialogCancelable();
        mSwipeRefreshLayout.setRefreshing(false);
        // The page is stepped back only while a load-more was in progress. For example, a failed
        // page 3 returns to 2, so a retry asks for 3 again.
        if (mAccountDetailsAdapter != null && mAccountDetailsAdapter.isLoading()) {
            page--;
            mAccountDetailsAdapter.loadMoreFail();
        }
    }


    /**
     * dateFormat drops the time of day, and yearFormat tells whether two dates fall in the same
     * year.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    Calendar calendar = Calendar.getInstance();

    /**
     * Returns the whole days from one date to the other, negative if the other is earlier, or 0
     * when either date is null or parsing fails.
     */
    public int getDayDiffer(Date from, Date to) {
        int days = 0;
        if (from == null || to == null) {
            return days;
        }

        // For different years, each date is cut to midnight by a format and parse round trip, and
        // the millisecond gap is divided by one day. For example, 172,800,000 ms gives 2.
        if (!TextUtils.equals(yearFormat.format(from), yearFormat.format(to))) {
            try {
                from = dateFormat.parse(dateFormat.format(from));
                to = dateFormat.parse(dateFormat.format(to));
                days = (int) ((to.getTime() - from.getTime()) / (60 * 60 * 24 * 1000));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // For the same year, the difference of the day-of-year values is used. The shared
            // calendar field is reused for both dates.
            calendar.setTime(from);
            int fromDay = calendar.get(Calendar.DAY_OF_YEAR);
            calendar.setTime(to);
            days = calendar.get(Calendar.DAY_OF_YEAR) - fromDay;
        }
        return days;
    }

    @Override
    protected int getContentViewX() {
        return R.layout.activity_account_details;
    }
}
