/*
 * Shows a paged list of records filtered by start date, end date and goods type. Clicking a record
 * opens WaybillListActivity with the record's code. initView issues the first list request (200),
 * and success() builds the adapter and then requests the goods types (request 10), which others()
 * loads into the type picker. Pull-to-refresh, a picker choice and the reset button all go through
 * refreshData() back to page 1. Load-more advances page. Every request reuses the shared mParams
 * map, so each caller clears it before getData() writes the page and the three filter values.
 */
package com.lanvalor.wuche_shipper.personal_center.data_statistics.shipping_statistics;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.home.send_goods.goods.GoodsNameBean;
import com.lanvalor.wuche_shipper.my_supply.waybill.WaybillListActivity;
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

/**
 * 发货统计
 */
public class ShippingStatisticsActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {
    /**
     * These view fields are assigned from the layout by ShippingStatisticsActivity_ViewBinding and
     * nulled again by its unbind().
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;

    private ShippingStatisticsAdapter mShippingStatisticsAdapter;
    private BasePresenterImpl mPresenter;

    TextView tv_startTime;
    TextView tv_endTime;
    TextView tv_type;
    LinearLayout mLinearLayout;
    TextView tv_right_text;

    private TimePickerView mPvTime;
    private OptionsPickerView<String> mPvOptions;//货物类型选择

    /**
     * The filter values sent on every list request. They start as empty strings and go back to
     * empty strings on reset.
     */
    private String startGmtCreated = "";
    private String endGmtCreated = "";
    private String coalType = "";    // 货物类型
    /**
     * The 1-based page sent as pageNum. refreshData() sets it to 1, load-more increments it, and a
     * failed load-more decrements it again.
     */
    private int page = 1;
    /**
     * Tells the single shared time picker which label to fill: 0 after the start label was
     * clicked, 1 after the end label.
     */
    private int timeField;

    /**
     * Holds the goods types from the second request, in the same order as coalTypes, so a picker
     * index maps straight back to a record and its code.
     */
    private List<GoodsNameBean.RecordsBean> mRecords;
    private ArrayList<String> coalTypes = new ArrayList<>();

    @Override
    protected void initView() {
        appBar("发货统计");

        tv_right_text.setVisibility(View.VISIBLE);
        tv_right_text.setText("重置");

        setRecycleViewLayoutManager(mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        // The dialog is hidden again in others() or failed().
        showDialogCancelable();
        // mParams may still hold keys from a previous request, so it is emptied before getData()
        // fills it.
        mParams.clear();
        // 200 is the first-load request type and is answered by success(), which builds the
        // adapter; a refresh (201) answered before it exists builds it the same way.
        getData(200);

        //时间选择器
        mPvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (0 == timeField) {
                    tv_startTime.setText(getTime(date));
                    // Only year, month and day are picked, so the start is that day's midnight
                    // and the end its last second: both picked days are in the range.
                    startGmtCreated = getTime(date) + " 00:00:00";
                } else {
                    tv_endTime.setText(getTime(date));
                    endGmtCreated = getTime(date) + " 23:59:59";
                }
                refreshData();
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();

        mPvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is a position in coalTypes, which others() built in mRecords order, so
                // it indexes mRecords directly.
                tv_type.setText(mRecords.get(options1).getName());
                coalType = mRecords.get(options1).getCode();

                refreshData();
            }
        }).build();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_startTime: //开始时间
                timeField = 0;
                mPvTime.show();
                break;
            case R.id.tv_endTime:   //结束时间
                timeField = 1;
                mPvTime.show();
                break;
            case R.id.tv_type:  //货物类型选择
                // The types arrive only after a list response has gone through success(). Before
                // that, or when the server sent no types, there is nothing to pick.
                if (null == mRecords || mRecords.isEmpty()) {
                    toastShow("选择数据为空");
                    return;
                }
                mPvOptions.show();
                break;
            case R.id.tv_right_text:    //重置
                startGmtCreated = "";
                endGmtCreated = "";
                coalType = "";
                // The labels go back to their placeholders and the list is fetched again from page
                // 1 with every filter empty.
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

    //刷新
    private void refreshData() {
        // Clearing mParams drops the level and pageSize keys that the goods-type request in
        // success() leaves behind, so they are not sent with the list request.
        page = 1;
        mParams.clear();
        getData(201);
    }

    /**
     * Writes pageNum and the three filters onto mParams and sends them with the caller's request
     * type. Callers must clear mParams first.
     */
    private void getData(int refreshType) {
        mParams.put("pageNum", page);
        mParams.put("startGmtCreated", startGmtCreated);//开始时间
        mParams.put("endGmtCreated", endGmtCreated);    //结束时间
        mParams.put("coalType", coalType);              //货物类型

        mPresenter.getData(UrlContent.PLACE_ORDER_URL, mParams, mHeaders, refreshType);
    }

    @Override
    public void onLoadMoreRequested() {
        // Page is advanced before the request; a failed load-more takes it back in failed().
        page++;
        // Cleared for the same reason as in refreshData(), since mParams is shared with the
        // goods-type request.
        mParams.clear();
        getData(202);
    }

    @Override
    public void success(String data) {
        List<ShippingStatisticsBean.RecordsBean> mData = JsonUtils.GsonToBean(data, ShippingStatisticsBean.class).getData().getRecords();
        // A new adapter is created and attached on each call, and the click and load-more
        // listeners are registered again on it.
        mShippingStatisticsAdapter = new ShippingStatisticsAdapter(mData);
        mRecyclerView.setAdapter(mShippingStatisticsAdapter);
        mShippingStatisticsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShippingStatisticsBean.RecordsBean record = (ShippingStatisticsBean.RecordsBean) adapter.getData().get(position);
                // mBundle is a static bundle shared through BasesActivity. It is cleared so extras
                // from an earlier navigation do not travel along with mainOrderCode.
                BasesActivity.mBundle.clear();
                BasesActivity.mBundle.putString("mainOrderCode", record.getCode());
                openActivity(WaybillListActivity.class, BasesActivity.mBundle);
            }
        });
        mShippingStatisticsAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // A page holding fewer than 10 records is taken as the last one. For example, 7 records
        // disables load-more, while exactly 10 leaves it enabled.
        if (10 > mData.size()) {
            mShippingStatisticsAdapter.loadMoreEnd();
        }
        // The empty-state view is shown only when the page has no records.
        mLinearLayout.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);

        // 加载货物类型列表
        mParams.clear();
        // The goods-type request: level "4", up to 100 entries, request type 10. The dialog opened
        // in initView stays up until others() handles this response.
        mParams.put("level", "4");
        mParams.put("pageSize", 100);
        mPresenter.getData(UrlContent.GOODS_LIST_URL, mParams, mHeaders, 10);
    }

    @Override
    public void refresh(String data) {
        // Stops the pull-to-refresh spinner whether the data goes to the new-adapter path or the
        // replace path.
        mSwipeRefreshLayout.setRefreshing(false);
        if (mShippingStatisticsAdapter == null) {
            success(data);
            return;
        }
        List<ShippingStatisticsBean.RecordsBean> mData = JsonUtils.GsonToBean(data, ShippingStatisticsBean.class).getData().getRecords();
        // setNewData replaces every row, which fits a request that always asks for page 1.
        mShippingStatisticsAdapter.setNewData(mData);
        if (10 > mData.size()) {
            mShippingStatisticsAdapter.loadMoreEnd();
        }
        mLinearLayout.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMore(String data) {
        List<ShippingStatisticsBean.RecordsBean> mData = JsonUtils.GsonToBean(data, ShippingStatisticsBean.class).getData().getRecords();
        mShippingStatisticsAdapter.addData(mData);
        // A full page of 10 calls loadMoreComplete so the next scroll asks for the following page.
        // A shorter page ends paging.
        if (10 > mData.size()) {
            mShippingStatisticsAdapter.loadMoreEnd();
        } else {
            mShippingStatisticsAdapter.loadMoreComplete();
        }
    }

    @Override
    public void failed(String msg) {
        hideDialogCancelable();
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a load-more that was still pending rolls back the page. For example, if the request
        // for page 3 fails, page returns to 2, and the next attempt asks for page 3 again.
        if (mShippingStatisticsAdapter != null && mShippingStatisticsAdapter.isLoading()) {
            page--;
            mShippingStatisticsAdapter.loadMoreFail();
        }
    }

    @Override
    public void others(String data, int request) {
        try {
            // coalTypes is refilled from each response, as mRecords is replaced.
            mRecords = JsonUtils.GsonToBean(data, GoodsNameBean.class).getData().getRecords();
            if (null == mRecords) {
                return;
            }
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

    @Override
    protected int getContentViewX() {
        // Layout that ShippingStatisticsActivity_ViewBinding searches for the swipe layout, list,
        // labels and empty-state view.
        return R.layout.activity_shipping_statistics;
    }
}
