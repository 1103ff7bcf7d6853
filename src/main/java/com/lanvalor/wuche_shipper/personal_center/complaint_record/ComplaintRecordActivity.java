/*
 * Shows a paged list of complaints for the order code passed as the "code" extra. Two tabs choose
 * abnormalFrom 0 (我投诉的, filed by me) or 1 (投诉我的, against me). onResume reloads page 1 each time
 * the screen returns and after every tab change, using tag 200 while there is no adapter and 201
 * after that. refresh() falls back to success() when the adapter is still missing. Load-more uses
 * tag 202 and appends. Tapping a row opens ComplaintDetailsActivity with that record as "bean",
 * and mLinearLayout is shown as the empty view when a page-1 reply has no records.
 */
package com.lanvalor.wuche_shipper.personal_center.complaint_record;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;
import com.xu.xbase.tools.JsonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 投诉记录/投诉我的页面
 */
public class ComplaintRecordActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String>,
        OnTabSelectListener {

    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    SegmentTabLayout mSegmentTabLayout;

    LinearLayout mLinearLayout;

    /**
     * Order detail code from the intent, sent as "orderDetailCode" with every request.
     */
    private String mCode;
    private BasePresenterImpl mPresenter;
    private ComplaintRecordAdapter mComplaintRecordAdapter;
    /**
     * Tab index matches the abnormalFrom value: index 0 is 0 and index 1 is 1.
     */
    private String[] mTitles = new String[]{"我投诉的", "投诉我的"};
    /**
     * Kept across reloads, so refresh and load-more stay on the selected tab.
     */
    private int abnormalFrom = 0;
    private int page = 1;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_complaint_record;
    }

    @Override
    protected void initView() {

        // No request is sent here. The list is fetched in onResume.
        setRecycleViewLayoutManager(mRecyclerView);
        mCode = getIntent().getStringExtra("code");

        mSegmentTabLayout.setTabData(mTitles);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSegmentTabLayout.setOnTabSelectListener(this);

        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onTabSelect(int position) {
        page = 1;
        switch (position) {
            case 0:
                abnormalFrom = 0;
                break;
            case 1:
                abnormalFrom = 1;
                break;
        }

        // Goes through onResume so a tab switch refetches page 1 for the new abnormalFrom, with
        // the loading dialog shown.
        onResume();
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs every time the screen comes back, for example after ComplaintDetailsActivity
        // finishes, so the list reflects any rating made there.
        showDialog();
        page = 1;
        mParams.clear();
        mParams.put("abnormalFrom", abnormalFrom);
        mParams.put("pageNum", page);
        mParams.put("orderDetailCode", mCode);
        // Tag 200 builds the adapter through success(). Once one exists, 201 updates it in place
        // through refresh().
        mPresenter.getData(UrlContent.COMPLAINT_RECORD_URL, mParams, mHeaders, mComplaintRecordAdapter == null ? 200 : 201);
    }

    @Override
    public void onRefresh() {
        page = 1;
        mParams.clear();
        mParams.put("abnormalFrom", abnormalFrom);
        mParams.put("pageNum", page);
        mParams.put("orderDetailCode", mCode);
        mPresenter.getData(UrlContent.COMPLAINT_RECORD_URL, mParams, mHeaders, 201);
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        mParams.clear();
        mParams.put("abnormalFrom", abnormalFrom);
        mParams.put("pageNum", page);
        mParams.put("orderDetailCode", mCode);
        mPresenter.getData(UrlContent.COMPLAINT_RECORD_URL, mParams, mHeaders, 202);
    }

    @Override
    public void success(String response) {

        hideDialog();

        ComplaintRecordBean complaintRecordBean = JsonUtils.GsonToBean(response, ComplaintRecordBean.class);
        final List<ComplaintRecordBean.RecordsBean> records = complaintRecordBean.getData().getRecords();
        mComplaintRecordAdapter = new ComplaintRecordAdapter(records);
        mRecyclerView.setAdapter(mComplaintRecordAdapter);
        mComplaintRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List recordsBeanList = adapter.getData();
                mBundle.clear();
                // The adapter's live data is read instead of the captured records, because
                // setNewData and addData change the list after this listener is set.
                mBundle.putSerializable("bean", (Serializable) recordsBeanList.get(position));
                openActivity(ComplaintDetailsActivity.class, mBundle);
            }
        });
        // Each new adapter must get the load-more listener again, or scrolling to the end would no
        // longer call onLoadMoreRequested.
        mComplaintRecordAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // For example, 4 records (less than 10) is the last page, so load-more is shut off.
        if (10 > records.size()) {
            mComplaintRecordAdapter.loadMoreEnd();
        }

        // The empty view depends only on this page-1 reply. loadMore() never touches it.
        mLinearLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh(String response) {
        // The dialog is closed here as well because onResume opens it and, once an adapter exists,
        // its reply comes through this method.
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        if (mComplaintRecordAdapter == null) {
            success(response);
            return;
        }

        ComplaintRecordBean complaintRecordBean = JsonUtils.GsonToBean(response, ComplaintRecordBean.class);
        List<ComplaintRecordBean.RecordsBean> records = complaintRecordBean.getData().getRecords();
        // setNewData replaces the whole list, so rows from later pages are dropped and paging
        // restarts at page 2.
        mComplaintRecordAdapter.setNewData(records);

        if (10 > records.size()) {
            mComplaintRecordAdapter.loadMoreEnd();
        }

        mLinearLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMore(String response) {
        ComplaintRecordBean complaintRecordBean = JsonUtils.GsonToBean(response, ComplaintRecordBean.class);
        List<ComplaintRecordBean.RecordsBean> records = complaintRecordBean.getData().getRecords();
        // addData appends to the current list, unlike setNewData in refresh().
        mComplaintRecordAdapter.addData(records);

        if (10 > records.size()) {
            mComplaintRecordAdapter.loadMoreEnd();
        } else {
            mComplaintRecordAdapter.loadMoreComplete();
        }
    }

    @Override
    public void failed(String msg) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a failed load-more takes page back. For example, a failed page 3 returns page to 2,
        // so the next scroll asks for 3 again.
        if (mComplaintRecordAdapter != null && mComplaintRecordAdapter.isLoading()) {
            page--;
            mComplaintRecordAdapter.loadMoreFail();
        }
        toastShow(msg);
    }

    @Override
    public void others(String response, int type) {

    }
}
