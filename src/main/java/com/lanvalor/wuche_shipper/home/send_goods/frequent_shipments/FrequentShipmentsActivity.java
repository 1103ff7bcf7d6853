/*
 * Shows a paged list of the shipper's orders that are marked frequent and not cancelled, and
 * returns the full detail of the order tapped. List pages come back through success, refresh and
 * loadMore at ten rows a page. The detail request uses code 10 and comes back through others. The
 * loading dialog shows for the first page and for a tap, and hides when a response or failure
 * returns.
 */
package com.lanvalor.wuche_shipper.home.send_goods.frequent_shipments;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.my_supply.DetailsBean;
import com.lanvalor.wuche_shipper.my_supply.SupplyBean;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;
import com.xu.xbase.tools.JsonUtils;

import java.util.List;

/**
 * 常发货源: the orders marked as frequent. Tapping one loads it in full and answers
 * FREQUENT_SHIPMENTS_CODE with it, so the order form is filled from it.
 */
public class FrequentShipmentsActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {

    /**
     * Result code the caller checks to know the answer carries a frequent order.
     */
    public static final int FREQUENT_SHIPMENTS_CODE = 124;

    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    LinearLayout mLinearLayout;

    private BasePresenterImpl mPresenter;
    private FrequentShipmentsAdapter mAdapter;
    /**
     * Current page; reset to 1 on refresh and raised by one on each load-more.
     */
    private int page = 1;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_frequent_shipments;
    }

    @Override
    protected void initView() {
        appBar("常发货源");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        setRecycleViewLayoutManager(mRecyclerView);
        mAdapter = new FrequentShipmentsAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showDialog();
                // The detail is addressed by path, with the code after a slash, so the shared
                // mParams is cleared of the list fields.
                mParams.clear();
                mPresenter.getData(UrlContent.SUPPLY_LIST_URL + "/" + mAdapter.getData().get(position).getCode(), mParams, mHeaders, 10);
            }
        });
        // Built after the click listener, which only reads mPresenter when tapped, after initView
        // has run.
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        showDialog();
        getData(200);
    }

    /** Frequent, not cancelled orders of the page: 200/201 from page 1, 202 the next page. */
    private void getData(int requestCode) {
        mParams.clear();
        mParams.put("pageNum", page);
        mParams.put("pageSize", 10);
        mParams.put("isOftenOrder", "1");
        mParams.put("isCancel", "0");
        mPresenter.getData(UrlContent.SUPPLY_LIST_URL, mParams, mHeaders, requestCode);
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

    private List<SupplyBean.RecordsBean> records(String result) {
        hideDialog();
        // Shared by refresh and loadMore, so both stop the dialog and the swipe spinner.
        mSwipeRefreshLayout.setRefreshing(false);
        return JsonUtils.GsonToBean(result, SupplyBean.class).getData().getRecords();
    }

    @Override
    public void success(String result) {
        refresh(result);
    }

    @Override
    public void refresh(String result) {
        List<SupplyBean.RecordsBean> list = records(result);
        mAdapter.setNewData(list);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // A page under 10 rows ends paging; the empty view shows only when the first page is
        // empty.
        if (10 > list.size())
            mAdapter.loadMoreEnd();
        mLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMore(String result) {
        List<SupplyBean.RecordsBean> list = records(result);
        mAdapter.addData(list);
        // For example, 12 frequent orders load as 10 and then 2, and the second page calls
        // loadMoreEnd.
        if (10 > list.size())
            mAdapter.loadMoreEnd();
        else
            mAdapter.loadMoreComplete();
    }

    @Override
    public void failed(String msg) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        toastShow(msg);
    }

    /** The chosen order in full (10). */
    @Override
    public void others(String result, int code) {
        hideDialog();
        DetailsBean bean = JsonUtils.GsonToBean(result, DetailsBean.class);
        // With no data, the reply is parsed again as BaseBean to get its msg, and the screen stays
        // open.
        if (bean.getData() == null) {
            toastShow(JsonUtils.GsonToBean(result, BaseBean.class).msg);
            return;
        }
        Intent intent = new Intent();
        // Only the detail's data goes back, under the key "bean".
        intent.putExtra("bean", bean.getData());
        setResult(FREQUENT_SHIPMENTS_CODE, intent);
        finish();
    }
}
