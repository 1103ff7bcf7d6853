/*
 * Shows, read-only and page by page, the extra fees recorded for the order code passed in the
 * "code" extra. Each request carries orderCode and pageNum and a tag: 200 for the first load, 201
 * for pull-to-refresh, 202 for load-more. The replies arrive in success, refresh and loadMore. A
 * page with fewer than 10 records is taken as the last one, which stops further load-more
 * requests, and failed stops the spinners.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.other_fee;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;
import com.xu.xbase.tools.JsonUtils;

import java.util.List;

import butterknife.BindView;

/**
 * 显示上传的其他费用
 * ShowOtherFeeActivity
 */
public class ShowOtherFeeActivity extends WCBaseActivity
        implements BaseViewLoadingAndRefresh<String> {
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_no_info)
    LinearLayout mLinearLayout;
    /**
     * Made once in initView and reused for every first-load, refresh and load-more request.
     */
    private BasePresenterImpl mPresenter;
    private ShowOtherFeeAdapter mShowOtherFeeAdapter;
    /**
     * Page number sent as "pageNum"; it is reset to 1 on pull-to-refresh and raised by one on each
     * load-more (taken back when that load-more fails).
     */
    private int page = 1;
    private String mCode;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_show_other_fee;
    }

    @Override
    protected void initView() {
        appBar("其他费用");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        setRecycleViewLayoutManager(mRecyclerView);
        mCode = getIntent().getStringExtra("code");
        showDialog();
        mPresenter = new BasePresenterImpl(this, this,
                new BaseModelImpl());
        getData(200);
    }

    private void getData(int flat) {
        mParams.clear();
        mParams.put("orderCode", mCode);
        // mParams is shared and cleared first, so only these two keys are sent.
        mParams.put("pageNum", page);
        mPresenter.getData(UrlContent.OTHER_FEE_URL, mParams, mHeaders,
                flat);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(201);
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        getData(202);
    }

    @Override
    public void success(String response) {
        hideDialog();
        ShowOtherFeeBean showOtherFeeBean = JsonUtils.GsonToBean(response,
                ShowOtherFeeBean.class);
        List<OtherBean> otherBeans =
                showOtherFeeBean.getData().getRecords();
        // The first load creates the adapter; loadMore() uses it, and refresh() comes here while
        // there is none.
        mShowOtherFeeAdapter = new ShowOtherFeeAdapter(otherBeans);
        mRecyclerView.setAdapter(mShowOtherFeeAdapter);
        mShowOtherFeeAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The empty-state layout shows when this page has no records and hides otherwise.
        mLinearLayout.setVisibility(otherBeans.isEmpty() ? View.VISIBLE : View.GONE);
        // Example: a reply with 7 records ends paging, while one with 10 leaves load-more open.
        if (10 > otherBeans.size()) {
            mShowOtherFeeAdapter.loadMoreEnd();
        }
    }

    @Override
    public void refresh(String response) {
        mSwipeRefreshLayout.setRefreshing(false);
        // If the first load has not finished, there is no adapter to receive the data, so the
        // reply is handled as a first load.
        if (mShowOtherFeeAdapter == null) {
            success(response);
            return;
        }
        ShowOtherFeeBean showOtherFeeBean = JsonUtils.GsonToBean(response,
                ShowOtherFeeBean.class);
        List<OtherBean> otherBeans =
                showOtherFeeBean.getData().getRecords();
        mShowOtherFeeAdapter.setNewData(otherBeans);
        mLinearLayout.setVisibility(otherBeans.isEmpty() ? View.VISIBLE : View.GONE);
        if (10 > otherBeans.size()) {
            mShowOtherFeeAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMore(String response) {
        ShowOtherFeeBean showOtherFeeBean = JsonUtils.GsonToBean(response,
                ShowOtherFeeBean.class);
        List<OtherBean> otherBeans =
                showOtherFeeBean.getData().getRecords();
        // New records are appended after the rows already shown; loadMoreComplete lets the next
        // scroll to the end ask for another page.
        mShowOtherFeeAdapter.addData(otherBeans);
        if (10 > otherBeans.size()) {
            mShowOtherFeeAdapter.loadMoreEnd();
        } else {
            mShowOtherFeeAdapter.loadMoreComplete();
        }
    }

    @Override
    public void failed(String msg) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // isLoading limits the page rollback to a failed load-more; a failed refresh or first load
        // leaves page unchanged. Example: if page 3 fails, page returns to 2 and a retry asks for
        // 3 again.
        if (mShowOtherFeeAdapter != null && mShowOtherFeeAdapter.isLoading()) {
            page--;
            mShowOtherFeeAdapter.loadMoreFail();
        }
    }

    @Override
    public void others(String response, int flat) {
    }
}
