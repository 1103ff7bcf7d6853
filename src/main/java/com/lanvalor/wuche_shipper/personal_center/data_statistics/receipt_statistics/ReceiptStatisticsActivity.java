/*
 * Shows a paged list of received waybills, filtered by a creation-date range and a coal type, and
 * opens a waybill's detail screen when a row is tapped. Every list request goes through getData,
 * which rebuilds the shared mParams from page and the three filter fields. refreshData restarts at
 * page 1, while onLoadMoreRequested moves one page forward. Results come back through success,
 * refresh, loadMore and others; the first list result builds the adapter and then requests the
 * coal-type list, whose names feed the options picker. Picking a date, picking a type, tapping
 * reset and swiping down all lead to refreshData.
 */
package com.lanvalor.wuche_shipper.personal_center.data_statistics.receipt_statistics;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.home.send_goods.goods.GoodsNameBean;
import com.lanvalor.wuche_shipper.my_supply.waybill.WaybillInfoActivity;
import com.lanvalor.wuche_shipper.personal_center.data_statistics.shipping_statistics.ShippingStatisticsBean;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;
import com.xu.xbase.bases.BasesActivity;
import com.xu.xbase.tools.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReceiptStatisticsActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    TextView tv_startTime;
    TextView tv_endTime;
    TextView tv_type;
    LinearLayout mLinearLayout;
    TextView tv_right_text;

    private ReceiptStatisticsAdapter mReceiptStatisticsAdapter;
    private BasePresenterImpl mPresenter;
    private TimePickerView mPvTime;
    private OptionsPickerView<String> mPvOptions;

    /**
     * Coal-type records from the goods list; null until others() has parsed one, which is why the
     * type button checks it before showing the picker.
     */
    private List<GoodsNameBean.RecordsBean> mRecords;
    private String gmtCreatedStart = "";
    private String gmtCreatedEnd = "";
    private String coalType = "";
    /**
     * Number of the last requested list page: it starts at 1, refreshData resets it,
     * onLoadMoreRequested raises it, and failed lowers it again when a next-page load fails.
     */
    private int page = 1;
    /**
     * Names of mRecords in the same order, so an index picked in the options picker selects the
     * matching record.
     */
    private ArrayList<String> coalTypes = new ArrayList<>();

    /**
     * Tells the shared time picker which label to write: 0 for the start date, anything else for
     * the end date; onClick sets it just before showing the picker.
     */
    private int timeField;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_receipt_statistics;
    }

    @Override
    protected void initView() {
        appBar("收货统计");
        tv_right_text.setVisibility(View.VISIBLE);
        tv_right_text.setText("重置");

        setRecycleViewLayoutManager(mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The loading dialog stays up until the coal-type list arrives in others() or a request
        // fails.
        showDialogCancelable();

        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        // First list load at page 1 with empty filters; 200 is the request code for this first
        // load, while refreshData uses 201 and onLoadMoreRequested uses 202.
        getData(200);

        mPvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (timeField == 0) {
                    tv_startTime.setText(getTime(date));
                    // The start is sent as midnight of the picked day and the end as its last
                    // second, so both picked days are in the range.
                    gmtCreatedStart = getTime(date) + " 00:00:00";
                } else {
                    tv_endTime.setText(getTime(date));
                    gmtCreatedEnd = getTime(date) + " 23:59:59";
                }
                refreshData();
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();

        mPvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is an index into coalTypes, which others() fills from mRecords in
                // order, so the same index gives the record's code.
                tv_type.setText(mRecords.get(options1).getName());
                coalType = mRecords.get(options1).getCode();
                refreshData();
            }
        }).build();
    }

    /**
     * mParams is cleared and refilled on every call because success() reuses it for the coal-type
     * request; the current filters are always sent, so later pages stay under the same filters as
     * page 1.
     */
    private void getData(int type) {
        mParams.clear();

        mParams.put("pageNum", page);
        mParams.put("gmtCreatedStart", gmtCreatedStart);
        mParams.put("gmtCreatedEnd", gmtCreatedEnd);
        mParams.put("coalType", coalType);

        mPresenter.getData(UrlContent.WAYBILL_LIST_URL, mParams, mHeaders, type);
    }

    @Override
    public void onClick(View view) {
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
            case R.id.tv_type:
                // Before the coal-type list has arrived, or when it is empty, there is nothing to
                // pick, so a toast is shown instead.
                if (mRecords == null || mRecords.isEmpty()) {
                    toastShow("选择数据为空");
                    return;
                }
                mPvOptions.show();
                break;
            case R.id.tv_right_text:
                // 重置
                gmtCreatedStart = "";
                gmtCreatedEnd = "";
                coalType = "";

                tv_startTime.setText("开始时间");
                tv_endTime.setText("结束时间");
                tv_type.setText("选择类型");

                refreshData();
                break;
        }
    }


    @Override
    public void onRefresh() {
        refreshData();
    }

    private void refreshData() {
        page = 1;
        getData(201);
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        getData(202);
    }

    @Override
    public void success(String result) {
        List<ShippingStatisticsBean.RecordsBean> records = JsonUtils.GsonToBean(result, ShippingStatisticsBean.class).getData().getRecords();

        // A new adapter is built here because success() handles the first load (or a refresh
        // answered before it). Later loads reuse this adapter through setNewData and addData.
        mReceiptStatisticsAdapter = new ReceiptStatisticsAdapter(records);
        mRecyclerView.setAdapter(mReceiptStatisticsAdapter);

        mReceiptStatisticsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShippingStatisticsBean.RecordsBean> mWaybillRecords = adapter.getData();

                // The shared static bundle is cleared first so no extras from an earlier screen
                // are sent along with the waybill code.
                BasesActivity.mBundle.clear();
                BasesActivity.mBundle.putString("code", mWaybillRecords.get(position).getCode());
                openActivity(WaybillInfoActivity.class, mBundle);
            }
        });

        mReceiptStatisticsAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // A page with fewer than 10 rows is taken as the last one; for example, 7 rows ends
        // load-more, so no further page is requested.
        if (10 > records.size())
            mReceiptStatisticsAdapter.loadMoreEnd();

        // The empty-state view default_img is shown only when there are no rows.
        mLinearLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);

        // With the list shown, the coal types are requested: level 4, up to 100 per page, with
        // request code 10.
        mParams.clear();
        mParams.put("level", "4");
        mParams.put("pageSize", 100);
        mPresenter.getData(UrlContent.GOODS_LIST_URL, mParams, mHeaders, 10);
    }

    @Override
    public void refresh(String result) {
        mSwipeRefreshLayout.setRefreshing(false);
        // A refresh result that arrives before any first-load result has no adapter to update, so
        // it goes through success() instead.
        if (mReceiptStatisticsAdapter == null) {
            success(result);
            return;
        }

        List<ShippingStatisticsBean.RecordsBean> records = JsonUtils.GsonToBean(result, ShippingStatisticsBean.class).getData().getRecords();

        // setNewData replaces all rows, discarding the pages added by earlier load-mores.
        mReceiptStatisticsAdapter.setNewData(records);

        if (10 > records.size())
            mReceiptStatisticsAdapter.loadMoreEnd();

        mLinearLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMore(String result) {
        List<ShippingStatisticsBean.RecordsBean> records = JsonUtils.GsonToBean(result, ShippingStatisticsBean.class).getData().getRecords();

        mReceiptStatisticsAdapter.addData(records);

        // Same last-page rule as the first load: a page of 10 or more rows lets load-more ask for
        // the next page, and an empty page ends it.
        if (10 > records.size()) {
            mReceiptStatisticsAdapter.loadMoreEnd();
        } else {
            mReceiptStatisticsAdapter.loadMoreComplete();
        }
    }

    @Override
    public void failed(String msg) {
        hideDialogCancelable();
        mSwipeRefreshLayout.setRefreshing(false);
        if (mReceiptStatisticsAdapter != null && mReceiptStatisticsAdapter.isLoading()) {
            // Undoes the increment from onLoadMoreRequested; for example, if page 3 fails, page
            // drops back to 2, so the retry asks for page 3 again. Other failures only stop the
            // dialog and spinner.
            page--;
            mReceiptStatisticsAdapter.loadMoreFail();
        }
    }

    @Override
    public void others(String result, int type) {
        try {
            // Parsing errors are caught and printed, so a bad type list leaves the picker as it
            // was.
            mRecords = JsonUtils.GsonToBean(result, GoodsNameBean.class).getData().getRecords();
            if (mRecords == null) {
                return;
            }

            // Cleared first so the names stay in step with mRecords if the types come twice.
            coalTypes.clear();
            for (int i = 0; i < mRecords.size(); i++) {
                coalTypes.add(mRecords.get(i).getName());
            }

            mPvOptions.setPicker(coalTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        hideDialogCancelable();
    }

}
