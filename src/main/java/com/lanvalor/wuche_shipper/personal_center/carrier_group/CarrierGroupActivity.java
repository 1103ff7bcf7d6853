/*
 * Shows the user's carrier groups as a paged list with pull-to-refresh, and lets the user add a
 * group, open one for editing, or delete one after confirming in a popup. onResume reloads the
 * first page each time the screen comes back, so changes made on the add or edit screens show up.
 * List responses go by request code to success (first load, builds the adapter), refresh (replaces
 * rows) or loadMore (appends). The delete response, sent with code 10, is handled in others. The
 * row to delete is remembered in mPosition and mCode between the tap and the response.
 */
package com.lanvalor.wuche_shipper.personal_center.carrier_group;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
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

public class CarrierGroupActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;

    private BasePresenterImpl mPresenter;
    private CarrierGroupAdapter mCarrierGroupAdapter;
    /**
     * page is the last requested page; mPosition is the adapter position of the group awaiting
     * deletion.
     */
    private int page = 1, mPosition;
    /**
     * Code of the group the delete popup refers to; it is sent as teamCodes once the user
     * confirms.
     */
    private String mCode;
    private WCPopupWindow mWCPopupWindow;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_carrier_group;
    }

    @Override
    protected void initView() {
        appBar("承运分组");
        setRecycleViewLayoutManager(mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());

        mWCPopupWindow = new WCPopupWindow(this);
        mWCPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object tag) {
                // Only a tag of "1" sends the delete; any other tag does nothing.
                if (tag.equals("1")) {
                    showDialog();
                    mParams.clear();
                    mParams.put("teamCodes", mCode);
                    // Request code 10 lies outside 200 to 202, and its response is processed in
                    // others().
                    mPresenter.deleteData(UrlContent.DELETE_VEHICLE_TEAM_URL, mParams, mHeaders, 10);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen restarts at page 1.
        page = 1;
        showDialog();
        mParams.clear();
        mParams.put("acceptType", 1);
        mParams.put("pageNum", page);
        // Before an adapter exists the request goes as 200 to build it; afterwards it goes as 201
        // to swap in fresh rows.
        mPresenter.getData(UrlContent.VEHICLE_TEAM_URL, mParams, mHeaders, mCarrierGroupAdapter == null ? 200 : 201);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.btn_add:
                openActivity(AddGroupActivity.class);
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        mParams.clear();
        mParams.put("acceptType", 1);
        mParams.put("pageNum", page);
        mPresenter.getData(UrlContent.VEHICLE_TEAM_URL, mParams, mHeaders, 201);
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request and lowered again in failed() if the load-more fails.
        page++;
        mParams.clear();
        mParams.put("acceptType", 1);
        mParams.put("pageNum", page);
        mPresenter.getData(UrlContent.VEHICLE_TEAM_URL, mParams, mHeaders, 202);
    }

    @Override
    public void success(String response) {
        hideDialog();
        List<CarrierGroupBean.RecordsBean> list = JsonUtils.
                GsonToBean(response, CarrierGroupBean.class).getData().getRecords();

        // A new adapter, with its listeners, replaces any earlier one.
        mCarrierGroupAdapter = new CarrierGroupAdapter(list);
        mRecyclerView.setAdapter(mCarrierGroupAdapter);
        mCarrierGroupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CarrierGroupBean.RecordsBean> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.tv_modify:
                        mBundle.clear();
                        // The edit screen receives the group's code and name.
                        mBundle.putString("teamCode", list.get(position).getCode());
                        mBundle.putString("teamName", list.get(position).getName());
                        openActivity(ModifyGroupActivity.class, mBundle);
                        break;

                    case R.id.tv_delete:
                        // Position and code are saved now because the delete is sent later, from
                        // the popup callback.
                        mPosition = position;
                        mCode = list.get(mPosition).getCode();
                        mWCPopupWindow.setShow("", "确定要删除" + list.get(position).getName() + "？", "", "");
                        mWCPopupWindow.showAtLocation(mSwipeRefreshLayout, Gravity.CENTER, 0, 0);
                        break;
                }
            }
        });
        mCarrierGroupAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // Fewer than 10 rows means the last page; for example, 4 groups end paging at once.
        if (10 > list.size()) {
            mCarrierGroupAdapter.loadMoreEnd();
        }
    }

    @Override
    public void refresh(String response) {
        // The dialog is hidden here too because onResume also shows it for 201 requests.
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // If no adapter exists yet, the response is treated as a first load.
        if (mCarrierGroupAdapter == null) {
            success(response);
            return;
        }

        List<CarrierGroupBean.RecordsBean> list = JsonUtils.
                GsonToBean(response, CarrierGroupBean.class).getData().getRecords();
        mCarrierGroupAdapter.setNewData(list);

        if (10 > list.size()) {
            mCarrierGroupAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMore(String response) {
        List<CarrierGroupBean.RecordsBean> list = JsonUtils.
                GsonToBean(response, CarrierGroupBean.class).getData().getRecords();
        mCarrierGroupAdapter.addData(list);

        // A full page of 10 keeps load-more open.
        if (10 > list.size()) {
            mCarrierGroupAdapter.loadMoreEnd();
        } else {
            mCarrierGroupAdapter.loadMoreComplete();
        }
    }

    @Override
    public void failed(String errorMsg) {
        toastShow(errorMsg);
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a failed load-more rolls the page back, so the retry fetches the same page.
        if (mCarrierGroupAdapter != null && mCarrierGroupAdapter.isLoading()) {
            page--;
            mCarrierGroupAdapter.loadMoreFail();
        }
    }

    @Override
    public void others(String response, int requestCode) {
        hideDialog();
        // Any exception while reading the response is printed and otherwise dropped.
        try {
            BaseBean baseBean = JsonUtils.GsonToBean(response, BaseBean.class);
            toastShow(baseBean.msg);

            // The message is shown either way, but the row is removed only when status is 0.
            if (baseBean.status == 0) {
                mCarrierGroupAdapter.remove(mPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
