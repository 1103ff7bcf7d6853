/*
 * Shows a paged, pull-to-refresh list of upstream customers that match the shipment filters passed
 * in the starting Intent, and hands the tapped record back to the caller. initView reads the five
 * filter extras once into fields, and every request re-sends them with a pageNum: the first page
 * is tagged 200, a pull-to-refresh 201 and each load-more 202. success builds the adapter and its
 * listeners, refresh replaces the rows, and loadMore appends to them. failed steps the page
 * counter back when a load-more was pending, and any page with fewer than 10 records ends paging.
 */
package com.lanvalor.wuche_shipper.home.send_goods.upstream_customer;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;
import com.xu.xbase.tools.JsonUtils;

import java.io.Serializable;
import java.util.List;

// 上游客户
public class UpstreamCustomerActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {

    /**
     * Passed as the resultCode to setResult when a record is picked, in place of RESULT_OK.
     */
    public static final int UPSTREAM_CUSTOMER_CODE = 107;
    /**
     * 1-based page sent as pageNum. It is reset to 1 by a refresh, raised by a load-more and
     * lowered again by a failed load-more.
     */
    private int page = 1;
    private BasePresenterImpl mPresenter = null;
    private UpstreamCustomerAdapter mUpstreamCustomerAdapter = null;

    /**
     * These filters are read from the Intent in initView and re-sent unchanged with every request.
     * A missing extra is null, and that null is still put into the params.
     */
    private String mShipperSubdivisionCode;// 发货区县code
    private String mConsigneeSubdivisionCode;// 收货区县code
    private String mWeight;// 吨数
    private String mDistance;// 距离
    private String mCoalType;// 煤种code

    /**
     * Nothing in this class assigns these views, so they must already be bound when initView runs.
     * mLinearLayout is the empty-state view.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    LinearLayout mLinearLayout;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_upstream_customer;
    }

    @Override
    protected void initView() {
        appBar("上游客户");

        mSwipeRefreshLayout.setOnRefreshListener(this);
        setRecycleViewLayoutManager(mRecyclerView);

        mShipperSubdivisionCode = getIntent().getStringExtra("shipperSubdivisionCode");
        mConsigneeSubdivisionCode = getIntent().getStringExtra("consigneeSubdivisionCode");
        mWeight = getIntent().getStringExtra("weight");
        mDistance = getIntent().getStringExtra("distance");
        mCoalType = getIntent().getStringExtra("coalType");

        // The activity serves as both the context and the view that receives results.
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        // The dialog shown here is hidden again in success or failed.
        showDialog();
        // mParams is a map shared from the base class, so it is cleared first to keep keys from an
        // earlier request out of this one.
        mParams.clear();
        mParams.put("shipperSubdivisionCode", mShipperSubdivisionCode);
        mParams.put("consigneeSubdivisionCode", mConsigneeSubdivisionCode);
        mParams.put("weight", mWeight);
        mParams.put("distance", mDistance);
        mParams.put("coalType", mCoalType);
        mParams.put("pageNum", page);
        mPresenter.getData(UrlContent.UPSTREAM_CUSTOMER_URL, mParams, mHeaders, 200);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next load-more ask for page 2.
        page = 1;
        mParams.clear();
        mParams.put("shipperSubdivisionCode", mShipperSubdivisionCode);
        mParams.put("consigneeSubdivisionCode", mConsigneeSubdivisionCode);
        mParams.put("weight", mWeight);
        mParams.put("distance", mDistance);
        mParams.put("coalType", mCoalType);
        mParams.put("pageNum", page);
        // Tagged 201, apart from the 200 of the first load and the 202 of load-more.
        mPresenter.getData(UrlContent.UPSTREAM_CUSTOMER_URL, mParams, mHeaders, 201);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; a failed load-more steps it back in failed().
        page++;
        mParams.clear();
        mParams.put("shipperSubdivisionCode", mShipperSubdivisionCode);
        mParams.put("consigneeSubdivisionCode", mConsigneeSubdivisionCode);
        mParams.put("weight", mWeight);
        mParams.put("distance", mDistance);
        mParams.put("coalType", mCoalType);
        mParams.put("pageNum", page);
        mPresenter.getData(UrlContent.UPSTREAM_CUSTOMER_URL, mParams, mHeaders, 202);
    }

    /**
     * Builds the adapter on the first page (and on a refresh before one has come); loadMore
     * assumes mUpstreamCustomerAdapter is already set.
     */
    @Override
    public void success(String result) {
        hideDialog();
        UpstreamCustomerBean upstreamCustomerBean = JsonUtils.GsonToBean(result, UpstreamCustomerBean.class);
        List<UpstreamCustomerBean.RecordsBean> records = upstreamCustomerBean.getData().getRecords();
        // A new adapter replaces any earlier one, so calling this again drops every row loaded so
        // far.
        mUpstreamCustomerAdapter = new UpstreamCustomerAdapter(records);
        mRecyclerView.setAdapter(mUpstreamCustomerAdapter);
        // Attaching the load-more listener here means onLoadMoreRequested can only fire once a
        // first page has arrived.
        mUpstreamCustomerAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mUpstreamCustomerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List data = adapter.getData();
                Intent intent = new Intent();
                // The record goes back under "data". The cast throws ClassCastException at runtime
                // if the record type is not Serializable.
                intent.putExtra("data", (Serializable) data.get(position));
                setResult(UPSTREAM_CUSTOMER_CODE, intent);
                finish();
            }
        });

        // 10 is taken as the page size. For example, 7 records end paging, while exactly 10 leave
        // load-more enabled even if no further rows exist.
        if (10 > records.size()) {
            mUpstreamCustomerAdapter.loadMoreEnd();
        }
        // The empty-state view is visible only when this page has zero records.
        mLinearLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh(String result) {
        // The spinner is stopped first so it also stops on the path that hands off to success.
        mSwipeRefreshLayout.setRefreshing(false);
        // If no adapter exists yet, for example because the first load failed, the result is
        // treated as a first page.
        if (mUpstreamCustomerAdapter == null) {
            success(result);
            return;
        }
        UpstreamCustomerBean upstreamCustomerBean = JsonUtils.GsonToBean(result, UpstreamCustomerBean.class);
        List<UpstreamCustomerBean.RecordsBean> records = upstreamCustomerBean.getData().getRecords();
        // setNewData replaces every row with page 1.
        mUpstreamCustomerAdapter.setNewData(records);
        if (10 > records.size()) {
            mUpstreamCustomerAdapter.loadMoreEnd();
        }
        mLinearLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMore(String result) {
        UpstreamCustomerBean upstreamCustomerBean = JsonUtils.GsonToBean(result, UpstreamCustomerBean.class);
        List<UpstreamCustomerBean.RecordsBean> records = upstreamCustomerBean.getData().getRecords();
        mUpstreamCustomerAdapter.addData(records);
        // With 10 records, loadMoreComplete lets the adapter ask for the next page at the bottom.
        // With 3 records, paging ends.
        if (10 > records.size()) {
            mUpstreamCustomerAdapter.loadMoreEnd();
        } else {
            mUpstreamCustomerAdapter.loadMoreComplete();
        }
    }

    @Override
    public void failed(String msg) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a pending load-more rolls back. For example, a failed request for page 3 sets page
        // back to 2, so the retry asks for page 3 again. A failed first load or refresh leaves
        // page as it is.
        if (mUpstreamCustomerAdapter != null && mUpstreamCustomerAdapter.isLoading()) {
            page--;
            mUpstreamCustomerAdapter.loadMoreFail();
        }
    }

    @Override
    public void others(String result, int method) {
    }
}
