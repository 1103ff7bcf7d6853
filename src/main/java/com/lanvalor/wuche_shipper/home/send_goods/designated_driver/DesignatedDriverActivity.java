/*
 * Lets the shipper choose drivers for an order from a paged, searchable list, or choose one fleet
 * from a second tab, and returns the choice to the calling screen. mSelected holds the ticks. It
 * is seeded from the intent and changed by taps on a row's tick icon, and the determine button
 * joins its codes and names in tick order. The driver and fleet lists keep separate page counters
 * but share mParams, the swipe spinner and the empty view. Pages are ten rows, and a shorter page
 * ends paging.
 */
package com.lanvalor.wuche_shipper.home.send_goods.designated_driver;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.personal_center.carrier_group.AddDriverAdapter;
import com.lanvalor.wuche_shipper.personal_center.carrier_group.CarrierGroupBean;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;
import com.xu.xbase.tools.JsonUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 指定司机: the order goes only to the ticked drivers (answered with DESIGNATED_DRIVER_CODE, codes
 * and names comma-joined) or to one of the shipper's fleets (DESIGNATED_TEAM_CODE).
 */
public class DesignatedDriverActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {

    /**
     * Passed to setResult as result codes, so the caller can tell a driver answer from a fleet
     * answer.
     */
    public static final int DESIGNATED_DRIVER_CODE = 106;
    public static final int DESIGNATED_TEAM_CODE = 125;

    TextView tv_driverTab, tv_teamTab;
    LinearLayout ll_search, mLinearLayout;
    EditText et_searchContent;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView, mTeamRecyclerView;
    Button btn_determine;

    private BasePresenterImpl mPresenter;
    private AddDriverAdapter mDriverAdapter;
    private BaseQuickAdapter<CarrierGroupBean.RecordsBean, BaseViewHolder> mTeamAdapter;
    /**
     * True while the fleet tab is shown; onRefresh and onLoadMoreRequested read it to decide which
     * list to load.
     */
    private boolean mTeamTab;
    /**
     * Driver and fleet page numbers are kept apart so each list pages on its own; each is reset to
     * 1 on refresh and raised by one on each load-more.
     */
    private int page = 1, teamPage = 1;
    /**
     * Sent with every driver request, so later pages stay within the same search; it changes only
     * when the search icon is tapped.
     */
    private String mSearchInfo = "";
    /** The ticked drivers, code to name, in the order they were ticked. */
    private final Map<String, String> mSelected = new LinkedHashMap<>();

    @Override
    protected int getContentViewX() {
        return R.layout.activity_designated_driver;
    }

    @Override
    protected void initView() {
        appBar("指定司机");
        // The drivers chosen before come back in the comma-joined form this screen answers with.
        String partyCode = getIntent().getStringExtra("partyCode");
        String driverName = getIntent().getStringExtra("driverName");
        // Both extras must be present, and codes and names are paired by position. Any surplus on
        // the longer side is dropped: codes "a,b,c" with names "x,y" keep only a→x and b→y.
        if (!TextUtils.isEmpty(partyCode) && driverName != null) {
            String[] codes = partyCode.split(",");
            String[] names = driverName.split(",");
            for (int i = 0; i < codes.length && i < names.length; i++)
                mSelected.put(codes[i], names[i]);
        }
        mSwipeRefreshLayout.setOnRefreshListener(this);
        setRecycleViewLayoutManager(mRecyclerView);
        setRecycleViewLayoutManager(mTeamRecyclerView);

        mDriverAdapter = new AddDriverAdapter(null);
        // The adapter gets the comma-joined ticked codes before the first page arrives, and again
        // after every tap below.
        mDriverAdapter.setSelect(selectedCodes());
        mRecyclerView.setAdapter(mDriverAdapter);
        mDriverAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's tick icon toggles it; taps elsewhere in the row do nothing.
                if (view.getId() != R.id.iv_select)
                    return;
                DriverBean.RecordsBean record = mDriverAdapter.getData().get(position);
                // The row's own select flag decides the toggle: "1" removes the driver, anything
                // else adds it. Re-adding a code already in the LinkedHashMap keeps its first
                // position.
                if ("1".equals(record.getSelect())) {
                    mSelected.remove(record.getPartyCode());
                    record.setSelect("0");
                } else {
                    mSelected.put(record.getPartyCode(), record.getName());
                    record.setSelect("1");
                }
                mDriverAdapter.setSelect(selectedCodes());
                // The whole list is redrawn because the adapter receives a fresh set of codes, not
                // one changed row.
                mDriverAdapter.notifyDataSetChanged();
            }
        });

        mTeamAdapter = new BaseQuickAdapter<CarrierGroupBean.RecordsBean, BaseViewHolder>(R.layout.item_designated_team, null) {
            @Override
            protected void convert(BaseViewHolder helper, CarrierGroupBean.RecordsBean item) {
                helper.setText(R.id.tv_name, item.getName());
            }
        };
        mTeamRecyclerView.setAdapter(mTeamAdapter);
        // One tap chooses a fleet and closes the screen at once; fleets carry no tick state, and
        // the determine button is hidden on this tab.
        mTeamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CarrierGroupBean.RecordsBean team = mTeamAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("teamCode", team.getCode());
                intent.putExtra("teamName", team.getName());
                setResult(DESIGNATED_TEAM_CODE, intent);
                finish();
            }
        });

        // Built after the listeners, which only read mPresenter when tapped, after initView has
        // finished.
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        showDialog();
        getDrivers(200);
    }

    private String selectedCodes() {
        // Keys come out in tick order: ticking "a" then "b" gives "a,b", and an empty map gives
        // "".
        return TextUtils.join(",", mSelected.keySet());
    }

    /** Drivers: 200 first page, 201 again from page 1, 202 the next page. */
    private void getDrivers(int requestCode) {
        // mParams is shared with getTeams, so it is cleared to keep acceptType out of driver
        // requests.
        mParams.clear();
        mParams.put("searchInfo", mSearchInfo);
        mParams.put("pageNum", page);
        mParams.put("pageSize", 10);
        mPresenter.getData(UrlContent.DESIGNATED_DRIVER_URL, mParams, mHeaders, requestCode);
    }

    /** Fleets: 10 from page 1, 11 the next page. */
    private void getTeams(int requestCode) {
        // Clearing drops the searchInfo and pageSize left by getDrivers.
        mParams.clear();
        mParams.put("acceptType", 1);
        mParams.put("pageNum", teamPage);
        mPresenter.getData(UrlContent.VEHICLE_TEAM_URL, mParams, mHeaders, requestCode);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_driverTab:
            case R.id.tv_teamTab:
                // Both tabs use this branch: the flag follows the tapped tab, the colours and
                // visible list swap, and the search bar and determine button show only for
                // drivers. onRefresh then reloads the newly shown tab from page 1.
                mTeamTab = v.getId() == R.id.tv_teamTab;
                tv_driverTab.setTextColor(getResources().getColor(mTeamTab ? R.color.x_black : R.color.x_blue));
                tv_teamTab.setTextColor(getResources().getColor(mTeamTab ? R.color.x_blue : R.color.x_black));
                mRecyclerView.setVisibility(mTeamTab ? View.GONE : View.VISIBLE);
                mTeamRecyclerView.setVisibility(mTeamTab ? View.VISIBLE : View.GONE);
                ll_search.setVisibility(mTeamTab ? View.GONE : View.VISIBLE);
                btn_determine.setVisibility(mTeamTab ? View.GONE : View.VISIBLE);
                onRefresh();
                break;
            case R.id.iv_search:
                // A new search starts again at page 1 with request 201, so its result replaces the
                // list instead of adding to it.
                mSearchInfo = getETString(et_searchContent);
                page = 1;
                showDialog();
                getDrivers(201);
                break;
            case R.id.btn_determine:
                // With no driver ticked, the screen stays open.
                if (mSelected.isEmpty()) {
                    toastShow("请选择指定司机");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("partyCode", selectedCodes());
                // Names are joined from the same map as the codes, so the nth name belongs to the
                // nth code.
                intent.putExtra("driverName", TextUtils.join(",", mSelected.values()));
                setResult(DESIGNATED_DRIVER_CODE, intent);
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (mTeamTab) {
            teamPage = 1;
            getTeams(10);
        } else {
            page = 1;
            getDrivers(201);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (mTeamTab) {
            teamPage++;
            getTeams(11);
        } else {
            page++;
            getDrivers(202);
        }
    }

    private List<DriverBean.RecordsBean> drivers(String result) {
        // Shared by refresh and loadMore, so both stop the loading dialog and the swipe spinner.
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        return JsonUtils.GsonToBean(result, DriverBean.class).getData().getRecords();
    }

    @Override
    public void success(String result) {
        refresh(result);
    }

    @Override
    public void refresh(String result) {
        List<DriverBean.RecordsBean> list = drivers(result);
        mDriverAdapter.setNewData(list);
        mDriverAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Fewer rows than the page size of 10 means there is no next page: a search that finds 4
        // drivers ends paging at once.
        if (10 > list.size())
            mDriverAdapter.loadMoreEnd();
        // The empty view is set only from a first page; loadMore never changes it.
        mLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMore(String result) {
        List<DriverBean.RecordsBean> list = drivers(result);
        mDriverAdapter.addData(list);
        // A full page of 10 lets paging continue, and a short page ends it: 23 drivers load as 10,
        // 10 and then 3, and the 3 calls loadMoreEnd.
        if (10 > list.size())
            mDriverAdapter.loadMoreEnd();
        else
            mDriverAdapter.loadMoreComplete();
    }

    @Override
    public void failed(String msg) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        toastShow(msg);
    }

    @Override
    public void others(String result, int code) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // Fleet pages arrive here under their request code.
        CarrierGroupBean bean = JsonUtils.GsonToBean(result, CarrierGroupBean.class);
        // With no data the fleet list is left as it was, though both indicators have already
        // stopped.
        if (bean.getData() == null)
            return;
        List<CarrierGroupBean.RecordsBean> list = bean.getData().getRecords();
        // Code 10 replaces the fleet list and sets the empty view; any other code appends a
        // further page.
        if (code == 10) {
            mTeamAdapter.setNewData(list);
            mTeamAdapter.setOnLoadMoreListener(this, mTeamRecyclerView);
            mLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            mTeamAdapter.addData(list);
        }
        if (10 > list.size())
            mTeamAdapter.loadMoreEnd();
        else
            mTeamAdapter.loadMoreComplete();
    }
}
