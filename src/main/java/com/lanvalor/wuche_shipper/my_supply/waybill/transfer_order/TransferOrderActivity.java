/*
 * Lets the user pick a driver to take over an order: it pages through a driver list with fixed
 * filters, optionally narrowed by a search term, and on confirmation sends the order code with the
 * chosen driver's party and vehicle codes. The first load sends type 200, pull-to-refresh and
 * search both send 201, and load-more sends 202. Replies come back through success(), refresh(),
 * loadMore(), failed() and others(). Every request fills the inherited mParams map, so each caller
 * clears it before adding its own keys.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.transfer_order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.home.send_goods.designated_driver.DriverBean;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.lanvalor.wuche_shipper.x_base.WCPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;
import com.xu.xbase.tools.JsonUtils;

import java.util.List;

public class TransferOrderActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {

    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    LinearLayout mLinearLayout;
    /**
     * Sent as pageNum. It starts at 1, search and refresh reset it to 1, load-more raises it, and
     * a failed load-more lowers it again.
     */
    private int page = 1;
    private BasePresenterImpl mPresenter;
    private TransferOrderAdapter mTransferOrderAdapter;

    EditText et_searchContent;
    /**
     * Current search term, where empty means unfiltered. The search button sets it,
     * pull-to-refresh clears it, and every load-more sends it again.
     */
    private String mSearchInfo = "";

    private WCPopupWindow mWCPopupWindow;

    /**
     * mDriverCode and mVehicleCode are filled by tapping a driver row and read when the popup is
     * confirmed, so a row must be tapped first. mCode is the intent's "code" extra, sent as the
     * order code.
     */
    private String mCode,mDriverCode,mVehicleCode;//司机code，车辆code
    private String mPartyCode,mDriverName;
    public static final int DRIVER_CODE = 106;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_transfer_order;
    }

    @Override
    protected void initView() {
        appBar("调单");
        mCode = getIntent().getStringExtra("code");

        mSwipeRefreshLayout.setOnRefreshListener(this);
        setRecycleViewLayoutManager(mRecyclerView);//设置RecycleView的布局管理器


        mPartyCode = getIntent().getStringExtra("partyCode");
        mDriverName = getIntent().getStringExtra("driverName");
        // If the partyCode extra is missing, both fields are blanked, even when a driverName extra
        // was passed.
        if (mPartyCode == null){
            mPartyCode = "";
            mDriverName = "";
        }

        // The first load uses type 200, which reaches success(); that call creates the adapter the
        // load-more path relies on (refresh() hands its reply to success() while there is none).
        showDialog();
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        mParams.clear();
        getData(200);
        mWCPopupWindow = new WCPopupWindow(this);
        mWCPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object choice) {
                // Choice "1" submits the order code together with the driver and vehicle codes
                // from the last row tap, under type 11.
                if (choice.equals("1")) {
                    showDialog();
                    mParams.clear();
                    mParams.put("code", mCode);
                    mParams.put("driverCode", mDriverCode);
                    mParams.put("vehicleCode", mVehicleCode);
                    mPresenter.putData(UrlContent.TRANSFER_ORDER_URL, mParams, mHeaders, 11);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_search){
            mSearchInfo = et_searchContent.getText().toString().trim();

            // An empty or all-blank entry is refused before any request is made, so the list and
            // page stay unchanged.
            if (TextUtils.isEmpty(mSearchInfo)){

                toastShow("请填写搜索内容");

                return;
            }

            showDialog();
            // Search restarts from page 1, and mParams then holds only the term and the fixed
            // filters.
            page = 1;
            mParams.clear();
            mParams.put("searchInfo",mSearchInfo);
            getData(201);

        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Pull-to-refresh drops any search term, so the refreshed list and its later pages are
        // unfiltered.
        mSearchInfo = "";
        mParams.clear();
        getData(201);//下拉刷新
    }

    /**
     * Adds the page number and the fixed driver filters to whatever the caller already put in
     * mParams. Callers therefore clear it and add searchInfo before calling. The type travels with
     * the request.
     */
    private void getData(int type){
        mParams.put("pageNum", page);
        mParams.put("isFreeze", 0);
        mParams.put("authStatus", 3);
        mParams.put("workStatus", 1);
        mParams.put("driverType", 6);
        mParams.put("branchCodeExt", UrlContent.BRANCH_CODE);
        mPresenter.getData(UrlContent.DRIVER_LIST_URL, mParams, mHeaders, type);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more keeps the current search term, so later pages stay filtered like the first.
        page ++;
        mParams.clear();
        if (!TextUtils.isEmpty(mSearchInfo)) mParams.put("searchInfo", mSearchInfo);
        getData(202);//上拉加载
    }

    @Override
    public void success(String data) {
        hideDialog();
        DriverBean driverBean = JsonUtils.GsonToBean(data,DriverBean.class);
        List<DriverBean.RecordsBean> list = driverBean.getData().getRecords();
        // A new adapter and listeners are built on each call; refresh and loadMore reuse this
        // instance once it exists.
        mTransferOrderAdapter = new TransferOrderAdapter(list);
        mRecyclerView.setAdapter(mTransferOrderAdapter);
        mTransferOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped record supplies the codes that the confirm handler will send. Tapping
                // another row before confirming replaces them.
                DriverBean.RecordsBean recordsBean = (DriverBean.RecordsBean)adapter.getData().get(position);
                mDriverCode = recordsBean.getPartyCode();
                mVehicleCode = recordsBean.getVehicleCode();

                mWCPopupWindow.setShow("友情提示","确定调单给"+recordsBean.getName()+"吗？","","");
                mWCPopupWindow.showAtLocation(et_searchContent, Gravity.CENTER, 0, 0);
            }
        });
        mTransferOrderAdapter.setOnLoadMoreListener(this,mRecyclerView);
        // A reply with fewer than 10 records, for example 7, is treated as the last page and
        // load-more is switched off. Exactly 10 leaves load-more on.
        if (10 > list.size()){
            mTransferOrderAdapter.loadMoreEnd();//加载更多结束
        }
        // mLinearLayout is shown only when the reply has no records and is hidden otherwise.
        mLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh(String data) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        if (mTransferOrderAdapter == null) {
            success(data);
            return;
        }
        DriverBean driverBean = JsonUtils.GsonToBean(data,DriverBean.class);
        List<DriverBean.RecordsBean> list = driverBean.getData().getRecords();
        // setNewData replaces the rows, so a search or refresh result never mixes with earlier
        // pages.
        mTransferOrderAdapter.setNewData(list);
        if (10 > list.size()){
            mTransferOrderAdapter.loadMoreEnd();//加载更多结束
        }
        mLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMore(String data) {
        DriverBean driverBean = JsonUtils.GsonToBean(data,DriverBean.class);
        List<DriverBean.RecordsBean> list = driverBean.getData().getRecords();
        // New records are appended to the current rows. With 10 or more, loadMoreComplete keeps
        // load-more open; with fewer, load-more ends.
        mTransferOrderAdapter.addData(list);
        if (10 > list.size()){
            mTransferOrderAdapter.loadMoreEnd();//加载更多结束
        }else {
            mTransferOrderAdapter.loadMoreComplete();
        }

    }


    @Override
    public void failed(String message) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a failed load-more rolls the page back, for example from 3 to 2, so the retry asks
        // for the same page. Failures of the first load, a search or a refresh leave page
        // unchanged.
        if (mTransferOrderAdapter != null && mTransferOrderAdapter.isLoading()) {
            page--;
            mTransferOrderAdapter.loadMoreFail();
        }
        toastShow(message);
    }

    @Override
    public void others(String data, int flat) {
        hideDialog();
        BaseBean baseBean = JsonUtils.GsonToBean(data,BaseBean.class);
        toastShow(baseBean.msg);
        // Status 0 closes the screen. Any other status keeps it open, with the server message
        // already shown.
        if (baseBean.status == 0){
            finish();
        }
    }
}
