/*
 * Shows the freight price index as a paged list loaded from FREIGHT_INDEX_URL, with
 * pull-to-refresh and load-more on scroll. Every request clears the shared mParams map and sends
 * only pageNum. A request is sent with type 200 from initView, and from onRefresh while no adapter
 * exists. Later refreshes use 201 and next pages use 202, and the matching callback parses the
 * JSON records. The page counter and mFreightIndexAdapter are shared by these callbacks, and the
 * adapter has to exist before refresh or loadMore can run.
 */
package com.lanvalor.wuche_shipper.home.freight_index;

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
 * 功能：运价指数
 */
public class FreightIndexActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {

    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_refresh_view)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_search_layout)
    LinearLayout mLinearLayout;

    /**
     * One-based page number sent as pageNum. onRefresh resets it to 1, onLoadMoreRequested raises
     * it, and failed lowers it again when a load-more fails.
     */
    private int page = 1;//页号
    private BasePresenterImpl mPresenter;
    /**
     * This adapter is created in success and used by refresh and loadMore.
     */
    private FreightIndexAdapter mFreightIndexAdapter;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_freight_index;
    }

    @Override
    protected void initView() {
        appBar("运价指数");
        setRecycleViewLayoutManager(mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        showDialog();
        // mParams is reused by every request in the activity, so it is emptied first and nothing
        // from an earlier request is sent again.
        mParams.clear();
        mParams.put("pageNum", page);
        mPresenter.getData(UrlContent.FREIGHT_INDEX_URL, mParams, mHeaders, 200);
    }

    @Override
    public void onRefresh() {
        page = 1;//重置页号
        mParams.clear();
        mParams.put("pageNum", page);
        // Type 201 routes the reply to refresh, which calls setNewData on mFreightIndexAdapter;
        // until the first success has built it, type 200 builds it instead.
        mPresenter.getData(UrlContent.FREIGHT_INDEX_URL, mParams, mHeaders, mFreightIndexAdapter == null ? 200 : 201);
    }

    @Override//预加载
    public void onLoadMoreRequested() {
        // The page is counted up before the request is sent; a failed request lowers it again in
        // failed(), so the retry asks for the same page.
        page++;
        mParams.clear();
        mParams.put("pageNum", page);
        mPresenter.getData(UrlContent.FREIGHT_INDEX_URL, mParams, mHeaders, 202);
    }

    @Override//请求成功的回调
    public void success(String result) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        FreightIndexBean freightIndexBean = JsonUtils.GsonToBean(result, FreightIndexBean.class);
        List<FreightIndexBean.RecordsBean> records = freightIndexBean.getData().getRecords();
        // Each success builds a new adapter and swaps it in, so a repeated type-200 reply starts
        // the list over instead of appending to it.
        mFreightIndexAdapter = new FreightIndexAdapter(records);
        mRecyclerView.setAdapter(mFreightIndexAdapter);
        mFreightIndexAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Fewer than 10 records is treated as the last page. For example, 7 records switch
        // load-more off, while 10 records leave it on so scrolling asks for page 2.
        if (10 > records.size()) mFreightIndexAdapter.loadMoreEnd();
        // The empty placeholder is shown only when this page has no records, and it is hidden
        // otherwise.
        mLinearLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override//刷新成功
    public void refresh(String result) {
        mSwipeRefreshLayout.setRefreshing(false);
        FreightIndexBean freightIndexBean = JsonUtils.GsonToBean(result, FreightIndexBean.class);
        List<FreightIndexBean.RecordsBean> records = freightIndexBean.getData().getRecords();
        mFreightIndexAdapter.setNewData(records);
        if (10 > records.size()) mFreightIndexAdapter.loadMoreEnd();
        mLinearLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override//加载更多
    public void loadMore(String result) {
        FreightIndexBean freightIndexBean = JsonUtils.GsonToBean(result, FreightIndexBean.class);
        List<FreightIndexBean.RecordsBean> list = freightIndexBean.getData().getRecords();
        // The next page's records are appended after the rows already shown.
        mFreightIndexAdapter.addData(list);
        // The same 10-record threshold decides whether load-more ends here or stays ready for
        // another page.
        if (10 > list.size()) {
            mFreightIndexAdapter.loadMoreEnd();
        } else {
            mFreightIndexAdapter.loadMoreComplete();
        }
    }

    @Override
    public void failed(String message) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a load-more that is still in progress rolls the page back. A failed first load or
        // refresh leaves the page at 1.
        if (mFreightIndexAdapter != null && mFreightIndexAdapter.isLoading()) {
            page--;
            mFreightIndexAdapter.loadMoreFail();
        }
        toastShow(message);
    }
    @Override
    public void others(String result, int defaultType) {
    }



}
