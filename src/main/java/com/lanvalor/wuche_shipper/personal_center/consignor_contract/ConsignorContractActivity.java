/*
 * Shows the shipper's contracts as a paged list with pull-to-refresh and load-more. initView makes
 * the first request, and onRefresh and onLoadMoreRequested adjust the shared page counter before
 * calling getData. The type code it passes marks the request as initial (200), refresh (201) or
 * load-more (202). The presenter answers through success, refresh, loadMore or failed, which parse
 * the JSON into records and then fill, replace or extend one adapter; failed rolls a load-more
 * page back.
 */
package com.lanvalor.wuche_shipper.personal_center.consignor_contract;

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

public class ConsignorContractActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {

    /**
     * The methods below use these views without null checks, so they must be bound before initView
     * runs.
     */
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    LinearLayout mLinearLayout;

    /**
     * Page number sent as pageNum; it starts at 1 and every refresh sets it back to 1.
     */
    private int page = 1;
    private BasePresenterImpl presenter;
    private ConsignorContractAdapter mConsignorContractAdapter;

    @Override
    protected void initView() {

        appBar("货主合同");

        setRecycleViewLayoutManager(mRecyclerView);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        presenter = new BasePresenterImpl(this, this, new BaseModelImpl());

        // The dialog is closed again in success or failed.
        showDialog();
        getData(200);

    }

    private void getData(int type) {
        // mParams is shared with the base class, so clearing it keeps keys from an earlier request
        // out of this one.
        mParams.clear();
        mParams.put("pageNum", page);
        presenter.getData(UrlContent.CONSIGNOR_CONTRACT_URL, mParams, mHeaders, type);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(201);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request; failed() lowers it again, so a retry asks for
        // the same page.
        page++;
        getData(202);
    }

    /**
     * The first load (or a refresh answered before it) builds the adapter and attaches the
     * load-more listener; refresh and loadMore reuse it.
     */
    @Override
    public void success(String data) {
        hideDialog();
        ConsignorContractBean consignorContractBean = JsonUtils.GsonToBean(data, ConsignorContractBean.class);
        List<ConsignorContractBean.RecordsBean> records = consignorContractBean.getData().getRecords();
        // Each call builds a new adapter, so a later success replaces the list instead of
        // appending to it.
        mConsignorContractAdapter = new ConsignorContractAdapter(records);
        mRecyclerView.setAdapter(mConsignorContractAdapter);
        mConsignorContractAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mLinearLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);//判断是否显示默认图

        // Fewer than 10 records marks the last page: 7 records calls loadMoreEnd and stops further
        // load-more, while exactly 10 leaves load-more on, and the next page may come back empty.
        if (10 > records.size()) {
            mConsignorContractAdapter.loadMoreEnd();
        }

    }

    @Override
    public void refresh(String data) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Without this branch, setNewData below would run on a null adapter.
        if (mConsignorContractAdapter == null) {
            success(data);
            return;
        }
        ConsignorContractBean consignorContractBean = JsonUtils.GsonToBean(data, ConsignorContractBean.class);
        List<ConsignorContractBean.RecordsBean> records = consignorContractBean.getData().getRecords();
        mConsignorContractAdapter.setNewData(records);
        mLinearLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);//判断是否显示默认图
        if (10 > records.size()) {
            mConsignorContractAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMore(String data) {
        ConsignorContractBean consignorContractBean = JsonUtils.GsonToBean(data, ConsignorContractBean.class);
        List<ConsignorContractBean.RecordsBean> records = consignorContractBean.getData().getRecords();
        mConsignorContractAdapter.addData(records);
        if (10 > records.size()) {
            mConsignorContractAdapter.loadMoreEnd();
        } else {
            mConsignorContractAdapter.loadMoreComplete();//完成加载更多数据
        }

    }

    @Override
    public void failed(String msg) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // isLoading is true only while a load-more is pending, so page drops only for a failed
        // load-more; a failed initial load or refresh leaves page unchanged.
        if (mConsignorContractAdapter != null && mConsignorContractAdapter.isLoading()) {
            page--;
            mConsignorContractAdapter.loadMoreFail();
        }
        toastShow(msg);
    }

    @Override
    public void others(String data, int type) {

    }

    @Override
    protected int getContentViewX() {
        return R.layout.activity_consignor_contract;
    }



}
