/*
 * Shows the user's insurance policies as a paged list loaded from INSURED_LIST_URL, with
 * pull-to-refresh, page-by-page loading and a search screen. Every request goes through mPresenter
 * with a command number: 200 for the first load, 201 for a reload from page 1, 202 for the next
 * page. The seven filter fields are shared state: onActivityResult fills them from the search
 * screen, onRefresh empties them, and every reload or next-page request sends them. The page
 * counter moves up before each next-page request and moves back when that request fails. Fewer
 * than 10 records in a response ends paging.
 */
package com.lanvalor.wuche_shipper.personal_center.insurance_policy;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;
import com.xu.xbase.tools.JsonUtils;

import java.util.List;

/**
 * Receives server results as raw JSON strings through the success, refresh, loadMore and failed
 * callbacks.
 */
public class InsurancePolicyActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {

    /**
     * 搜索保单
     */
    public static final int INSURANCE_POLICY_CODE = 122;
    /**
     * Shown as a search icon in initView; a click opens the search screen. This field and the
     * three views below must be assigned before initView runs, because initView uses them
     * directly.
     */
    ImageView iv_right_image;

    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    LinearLayout mLinearLayout;

    /**
     * Created in initView, so no request can be sent before initView has run.
     */
    private BasePresenterImpl mPresenter;
    private InsurancePolicyAdapter mInsurancePolicyAdapter;

    /**
     * The 1-based page number sent as pageNum. searchData resets it to 1, onLoadMoreRequested
     * increments it, and failed rolls it back after a failed next-page request.
     */
    private int page = 1;
    /**
     * Filter values start empty; the first load in initView does not send them at all.
     */
    private String mainOrderNumber = "";
    private String orderDetailNumber = "";
    private String policyNo = "";
    private String gmtCreatedStart = "";
    private String gmtCreatedEnd = "";
    private String shipmentInfo = "";
    private String driverInfo = "";

    /**
     * The first load sends only pageNum under command 200. The loading dialog shown here is hidden
     * again by success, refresh or failed.
     */
    @Override
    protected void initView() {
        appBar("保单列表");

        iv_right_image.setVisibility(View.VISIBLE);
        iv_right_image.setImageResource(R.mipmap.search1);

        // 设置下拉监听
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // 设置列表管理器
        setRecycleViewLayoutManager(mRecyclerView);

        showDialog();

        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());

        // mParams is shared by every request, so it is cleared first; otherwise keys left from an
        // earlier request would be sent again.
        mParams.clear();
        mParams.put("pageNum", page);
        mPresenter.getData(UrlContent.INSURED_LIST_URL, mParams, mHeaders, 200);
    }

    /**
     * The refresh icon goes through onRefresh, so it also drops any active search. The search icon
     * opens the search screen for a result, with request code 122.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_refresh:
                showDialog();
                onRefresh();
                break;
            case R.id.iv_right_image:
                startActivityForResult(new Intent(this, InsurancePolicySearchActivity.class), INSURANCE_POLICY_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void others(String json, int command) {

    }

    /**
     * Called by the swipe gesture and by the refresh icon. Clearing the filters means a pull-down
     * always returns the full, unfiltered list from page 1.
     */
    @Override
    public void onRefresh() {
        mainOrderNumber = "";
        orderDetailNumber = "";
        policyNo = "";
        gmtCreatedStart = "";
        gmtCreatedEnd = "";
        shipmentInfo = "";
        driverInfo = "";

        searchData();
    }

    /**
     * Reloads from page 1 with the current filters. The result replaces the list through refresh,
     * which builds the adapter through success if the first load has not.
     */
    private void searchData() {
        page = 1;

        mParams.clear();
        mParams.put("pageNum", page);
        mParams.put("mainOrderNumber", mainOrderNumber);
        mParams.put("orderDetailNumber", orderDetailNumber);
        mParams.put("policyNo", policyNo);
        mParams.put("gmtCreatedStart", gmtCreatedStart);
        mParams.put("gmtCreatedEnd", gmtCreatedEnd);
        mParams.put("shipmentInfo", shipmentInfo);
        mParams.put("driverInfo", driverInfo);

        mPresenter.getData(UrlContent.INSURED_LIST_URL, mParams, mHeaders, 201);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request. If page 2 is showing and the request for page 3 fails,
        // failed sets page back to 2, so the next attempt asks for page 3 again.
        page++;

        mParams.clear();
        mParams.put("pageNum", page);
        mParams.put("mainOrderNumber", mainOrderNumber);
        mParams.put("orderDetailNumber", orderDetailNumber);
        mParams.put("policyNo", policyNo);
        mParams.put("gmtCreatedStart", gmtCreatedStart);
        mParams.put("gmtCreatedEnd", gmtCreatedEnd);
        mParams.put("shipmentInfo", shipmentInfo);
        mParams.put("driverInfo", driverInfo);

        mPresenter.getData(UrlContent.INSURED_LIST_URL, mParams, mHeaders, 202);
    }

    @Override
    public void success(String result) {
        hideDialog();

        InsurancePolicyBean insurancePolicyBean = JsonUtils.GsonToBean(result, InsurancePolicyBean.class);
        List<InsurancePolicyBean.RecordsBean> list = insurancePolicyBean.getData().getRecords();

        mInsurancePolicyAdapter = new InsurancePolicyAdapter(list);
        mRecyclerView.setAdapter(mInsurancePolicyAdapter);

        // 设置条目点击事件
        mInsurancePolicyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so rows appended by loadMore are
                // reachable by their position.
                List<InsurancePolicyBean.RecordsBean> dataList = adapter.getData();

                String openInsurePDF = dataList.get(position).getOpenInsurePDF();
                // A null or empty PDF link shows a toast. Otherwise ACTION_VIEW passes the link to
                // whichever installed app handles it.
                if (TextUtils.isEmpty(openInsurePDF)) {
                    toastShow("保单详情无法查看");
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(openInsurePDF));
                    startActivity(intent);
                }
            }
        });

        // 设置加载监听
        mInsurancePolicyAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // 设置是否显示没有更多分页
        if (10 > list.size()) {
            // With pages of 10, a first page of 7 records means there is nothing more to load, so
            // paging is closed at once.
            mInsurancePolicyAdapter.loadMoreEnd();
        }

        // mLinearLayout is the empty-state view and is visible only when no records came back.
        mLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh(String data) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        if (mInsurancePolicyAdapter == null) {
            success(data);
            return;
        }

        InsurancePolicyBean insurancePolicyBean = JsonUtils.GsonToBean(data, InsurancePolicyBean.class);
        List<InsurancePolicyBean.RecordsBean> list = insurancePolicyBean.getData().getRecords();

        mInsurancePolicyAdapter.setNewData(list);

        // 设置是否显示没有更多分页
        if (10 > list.size()) {
            mInsurancePolicyAdapter.loadMoreEnd();
        }

        mLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMore(String data) {
        InsurancePolicyBean insurancePolicyBean = JsonUtils.GsonToBean(data, InsurancePolicyBean.class);
        List<InsurancePolicyBean.RecordsBean> list = insurancePolicyBean.getData().getRecords();

        mInsurancePolicyAdapter.addData(list);

        if (10 > list.size()) {
            mInsurancePolicyAdapter.loadMoreEnd();
        } else {
            mInsurancePolicyAdapter.loadMoreComplete();
        }
    }

    @Override
    public void failed(String error) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        if (mInsurancePolicyAdapter != null && mInsurancePolicyAdapter.isLoading()) {
            page--;
            mInsurancePolicyAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            // 保单搜索
            case InsurancePolicySearchActivity.INSURANCE_POLICY_SEARCH_CODE:
                mainOrderNumber = data.getStringExtra("mainOrderNumber");
                orderDetailNumber = data.getStringExtra("orderDetailNumber");
                policyNo = data.getStringExtra("policyNo");
                gmtCreatedStart = data.getStringExtra("gmtCreatedStart");
                gmtCreatedEnd = data.getStringExtra("gmtCreatedEnd");
                shipmentInfo = data.getStringExtra("shipmentInfo");
                driverInfo = data.getStringExtra("driverInfo");

                searchData();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewX() {
        return R.layout.activity_insurance_policy;
    }
}
