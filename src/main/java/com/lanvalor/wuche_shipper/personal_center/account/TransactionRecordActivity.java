/*
 * Shows the user's transaction records as a paged list with pull-to-refresh and load-more.
 * initView requests the first page, onRefresh always requests page 1 again, and
 * onLoadMoreRequested asks for the next page; each sends its own request tag (200, 201 or 202).
 * success builds the adapter, refresh replaces its data and loadMore appends to it. A page with
 * fewer than 10 records is treated as the last one and stops further loading. page is the state
 * these paths share, and failed steps it back when a load-more fails.
 */
package com.lanvalor.wuche_shipper.personal_center.account;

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

//交易记录
public class TransactionRecordActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {

    /**
     * Used from initView on, so these views must already be bound when it runs.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    LinearLayout mLinearLayout;
    private BasePresenterImpl mPresenter;
    private TransactionRecordAdapter mTransactionRecordAdapter;
    /**
     * Number of the last requested page, starting at 1; onRefresh resets it and
     * onLoadMoreRequested advances it before sending the request.
     */
    private int page = 1;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_transaction_record;
    }

    @Override
    protected void initView() {
        appBar("交易记录");
        setRecycleViewLayoutManager(mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());

        showDialog();
        // mParams is shared by every request, so it is cleared first to keep keys from an earlier
        // call out of this one.
        mParams.clear();
        mParams.put("pageNum", page);
        mPresenter.getData(UrlContent.TRANSACTION_RECORD_URL, mParams, mHeaders, 200);
    }

    @Override
    public void onRefresh() {
        page = 1;

        mParams.clear();
        mParams.put("pageNum", page);
        mPresenter.getData(UrlContent.TRANSACTION_RECORD_URL, mParams, mHeaders, 201);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request so that the query asks for the next page; failed steps it
        // back if the request fails.
        page++;

        mParams.clear();
        mParams.put("pageNum", page);
        mPresenter.getData(UrlContent.TRANSACTION_RECORD_URL, mParams, mHeaders, 202);
    }

    @Override
    public void success(String result) {
        hideDialog();
        TransactionRecordBean transactionRecordBean = JsonUtils.GsonToBean(result, TransactionRecordBean.class);
        List<TransactionRecordBean.RecordsBean> list = transactionRecordBean.getData().getRecords();
        // The adapter is created only here, for the first page: refresh hands its page here while
        // there is no adapter, and loadMore is only asked for once the adapter exists.
        mTransactionRecordAdapter = new TransactionRecordAdapter(list);
        mRecyclerView.setAdapter(mTransactionRecordAdapter);
        mTransactionRecordAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // The empty-state layout is shown only when the page has no records.
        mLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // A short page, for example 7 records, means there are no more pages, so load-more is
        // switched off; a full page of 10 leaves it on.
        if (10 > list.size()) {
            mTransactionRecordAdapter.loadMoreEnd();
        }
    }

    @Override
    public void refresh(String result) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (mTransactionRecordAdapter == null) {
            success(result);
            return;
        }
        TransactionRecordBean transactionRecordBean = JsonUtils.GsonToBean(result, TransactionRecordBean.class);
        List<TransactionRecordBean.RecordsBean> list = transactionRecordBean.getData().getRecords();
        // setNewData replaces the whole list, so records from later pages are dropped and paging
        // starts again from page 1, which matches the reset page counter.
        mTransactionRecordAdapter.setNewData(list);

        mLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        if (10 > list.size()) {
            mTransactionRecordAdapter.loadMoreEnd();
        }
    }

    @Override
    public void others(String result, int flat) {

    }

    @Override
    public void loadMore(String result) {
        TransactionRecordBean transactionRecordBean = JsonUtils.GsonToBean(result, TransactionRecordBean.class);
        List<TransactionRecordBean.RecordsBean> list = transactionRecordBean.getData().getRecords();
        // Appends after the records already shown.
        mTransactionRecordAdapter.addData(list);
        // Here a full page calls loadMoreComplete to allow the next request: 10 records keep
        // paging going, while 3 records end it.
        if (10 > list.size()) {
            mTransactionRecordAdapter.loadMoreEnd();
        } else {
            mTransactionRecordAdapter.loadMoreComplete();
        }
    }

    @Override
    public void failed(String msg) {
        // A failed refresh stops its spinner; a failed load-more gives its page back and offers a
        // retry in the footer.
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        if (mTransactionRecordAdapter != null && mTransactionRecordAdapter.isLoading()) {
            page--;
            mTransactionRecordAdapter.loadMoreFail();
        }
    }
}
