/*
 * Lists settled waybills (status 5 is always sent) with per-row fees and three fee totals from the
 * server. The list can be filtered by an optional settle-date range and by search text, and
 * tapping a row opens its waybill details. initView wires the list and the date picker and makes
 * the first request. The picker, the reset and search buttons and pull-to-refresh all go through
 * refreshData, which sets page back to 1. getData builds the query from the current filter fields.
 * success, refresh and loadMore parse the JSON into a ShippingStatisticsBean, update the list and
 * rewrite the totals, while failed rolls a load-more page back.
 */
package com.lanvalor.wuche_shipper.personal_center.data_statistics.freight_statistics;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.home.send_goods.goods.GoodsNameBean;
import com.lanvalor.wuche_shipper.my_supply.waybill.WaybillInfoActivity;
import com.lanvalor.wuche_shipper.personal_center.data_statistics.shipping_statistics.ShippingStatisticsBean;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;
import com.xu.xbase.tools.JsonUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 运费统计
 */

public class FreightStatisticsActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {

    TextView tv_startTime;
    TextView tv_endTime;
    TextView tv_right_text;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    LinearLayout mLinearLayout;
    TextView tv_shipperDeliveryFee;
    TextView tv_transportationCost;
    EditText et_content;
    TextView tv_taxPayFee;

    private BasePresenterImpl mPresenter;
    private FreightStatisticsAdapter mFreightStatisticsAdapter;
    private TimePickerView mPvTime;
    /**
     * Set to 0 when the start date is being picked and 1 for the end date; onClick sets it just
     * before showing the picker, and onTimeSelect reads it.
     */
    private int timeField;
    /**
     * Settle-time bounds sent with every request; they stay empty until a date is picked and
     * become empty again after a reset.
     */
    private String gmtCreatedStart = "";
    private String gmtCreatedEnd = "";
    private List<GoodsNameBean.RecordsBean> mRecords;
    private int page = 1;
    /**
     * Search text actually sent; it changes only when the search icon is tapped or the filters are
     * reset, so typing alone does not change the query.
     */
    private String mSearchInfo = "";
    BigDecimal fee = new BigDecimal(0);

    @Override
    protected void initView() {
        appBar("运费统计");

        tv_right_text.setVisibility(View.VISIBLE);
        tv_right_text.setText("重置");


        setRecycleViewLayoutManager(mRecyclerView);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Closed again by success, refresh or failed.
        showDialog();

        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());

        getData(200);

        // Picking a date sets the chosen bound and reloads from page 1: a start day gives
        // "<date> 00:00:00", an end day "<date> 23:59:59", so both days are in the range.
        mPvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                if (timeField == 0) {

                    tv_startTime.setText(WCBaseActivity.getTime(date));
                    gmtCreatedStart = WCBaseActivity.getTime(date) + " 00:00:00";
                } else {
                    tv_endTime.setText(WCBaseActivity.getTime(date));
                    gmtCreatedEnd = WCBaseActivity.getTime(date) + " 23:59:59";
                }
                refreshData();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
    }

    private void getData(int defaultType) {
        mParams.clear();
        mParams.put("pageNum", page);
        mParams.put("settleTimeStart", gmtCreatedStart);
        mParams.put("settleTimeEnd", gmtCreatedEnd);
        // The status filter is fixed at 5 and the reset button does not touch it.
        mParams.put("status", 5);
        mParams.put("searchInfo", mSearchInfo);
        mPresenter.getData(UrlContent.COST_STATISTICS_URL, mParams, mHeaders, defaultType);

    }

    @Override
    public void onClick(View view) {
        // super runs first, for any click handling the base class does.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_startTime:

                timeField = 0;

                mPvTime.show();
                break;

            case R.id.tv_endTime:

                timeField = 1;

                mPvTime.show();
                break;

            case R.id.tv_right_text:

                // Reset clears all three filters and their labels, then reloads page 1; unlike
                // search, it shows no dialog.
                gmtCreatedStart = "";
                gmtCreatedEnd = "";
                mSearchInfo = "";

                tv_startTime.setText("开始时间");
                tv_endTime.setText("结束时间");
                et_content.setText("");

                refreshData();
                break;
            case R.id.iv_search:

                // The text is read only here, and then a dialog is shown that refresh will close.
                mSearchInfo = getETString(et_content);
                showDialog();
                refreshData();
                break;

        }
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    /**
     * Every filter change and every swipe comes through here, so page 1 is fetched with type 201
     * and the results replace the list instead of appending.
     */
    private void refreshData() {
        page = 1;
        getData(201);

    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request; failed lowers it again, so a retry asks for the same
        // page.
        page++;
        getData(202);
    }

    /**
     * The first load (or a refresh answered before it) creates the adapter; refresh and loadMore
     * reuse it.
     */
    @Override
    public void success(String data) {
        hideDialog();
        ShippingStatisticsBean shippingStatisticsBean = JsonUtils.GsonToBean(data, ShippingStatisticsBean.class);
        List<ShippingStatisticsBean.RecordsBean> records = shippingStatisticsBean.getData().getRecords();

        mFreightStatisticsAdapter = new FreightStatisticsAdapter(records);
        mRecyclerView.setAdapter(mFreightStatisticsAdapter);

        // Tapping a row opens WaybillInfoActivity with that row's code; the shared mBundle is
        // cleared first so extras from an earlier navigation are not passed along.
        mFreightStatisticsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShippingStatisticsBean.RecordsBean> data = adapter.getData();

                mBundle.clear();
                mBundle.putString("code", data.get(position).getCode());
                openActivity(WaybillInfoActivity.class, mBundle);
            }
        });

        mFreightStatisticsAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // Fewer than 10 records means there is no further page: 4 records calls loadMoreEnd, while
        // 10 keeps load-more on.
        if (10 > records.size()) {
            mFreightStatisticsAdapter.loadMoreEnd();
        }

        mLinearLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);

        // The totals come from the response's sumObject and go to the labels as received, without
        // the two-decimal cut the adapter applies to row fees.
        ShippingStatisticsBean.DataBean.SumObjectBean sumObject = shippingStatisticsBean.getData().getSumObject();
        tv_shipperDeliveryFee.setText(sumObject.getShipperDeliveryFee());
        tv_transportationCost.setText(sumObject.getTransportationCost());
        tv_taxPayFee.setText(sumObject.getTaxPayFee());
    }


    @Override
    public void refresh(String data) {
        // The search button shows the dialog and then refreshes, so refresh has to close it too.
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // A refresh answered before any success has no adapter yet, so it takes the first-load
        // path.
        if (mFreightStatisticsAdapter == null) {
            success(data);
            return;
        }
        ShippingStatisticsBean shippingStatisticsBean = JsonUtils.GsonToBean(data, ShippingStatisticsBean.class);
        List<ShippingStatisticsBean.RecordsBean> records = shippingStatisticsBean.getData().getRecords();
        mFreightStatisticsAdapter.setNewData(records);

        if (10 > records.size()) {
            mFreightStatisticsAdapter.loadMoreEnd();
        }

        mLinearLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        ShippingStatisticsBean.DataBean.SumObjectBean sumObject = shippingStatisticsBean.getData().getSumObject();
        tv_shipperDeliveryFee.setText(sumObject.getShipperDeliveryFee());
        tv_transportationCost.setText(sumObject.getTransportationCost());
        tv_taxPayFee.setText(sumObject.getTaxPayFee());

    }

    @Override
    public void loadMore(String data) {

        ShippingStatisticsBean shippingStatisticsBean = JsonUtils.GsonToBean(data, ShippingStatisticsBean.class);
        List<ShippingStatisticsBean.RecordsBean> records = shippingStatisticsBean.getData().getRecords();
        // addData appends this page below the rows already shown.
        mFreightStatisticsAdapter.addData(records);


        if (10 > records.size()) {
            mFreightStatisticsAdapter.loadMoreEnd();
        } else {
            mFreightStatisticsAdapter.loadMoreComplete();//完成加载更多数据
        }

        // Each page's response carries the totals again, and they overwrite the labels.
        ShippingStatisticsBean.DataBean.SumObjectBean sumObject = shippingStatisticsBean.getData().getSumObject();
        tv_shipperDeliveryFee.setText(sumObject.getShipperDeliveryFee());
        tv_transportationCost.setText(sumObject.getTransportationCost());
        tv_taxPayFee.setText(sumObject.getTaxPayFee());
    }

    /**
     * A failure closes the loading dialog and the refresh spinner, lets a failed page be asked
     * for again and shows the message.
     */
    @Override
    public void failed(String msg) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // isLoading holds only during a load-more, so page drops only for a failed load-more; a
        // failed refresh leaves page at 1.
        if (mFreightStatisticsAdapter != null && mFreightStatisticsAdapter.isLoading()) {
            page--;
            mFreightStatisticsAdapter.loadMoreFail();
        }
        toastShow(msg);
    }

    @Override
    public void others(String data, int type) {

    }

    @Override
    protected int getContentViewX() {
        return R.layout.activity_freight_statistics;
    }

}
