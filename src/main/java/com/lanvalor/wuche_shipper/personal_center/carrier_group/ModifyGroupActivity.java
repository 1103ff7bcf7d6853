/*
 * Shows one carrier group's drivers in a paged, pull-to-refresh list and lets the user rename the
 * group, add drivers and remove a driver. The team code and name arrive as intent extras. Every
 * request reuses the inherited mParams map and passes a numeric tag; tags 10, 11 and 12 are the
 * cases handled in others, while list responses are parsed in success, refresh and loadMore.
 * success creates the adapter, so refresh and loadMore rely on it already existing. mDriverCodes
 * from the latest list response is sent back when the group is renamed.
 */
package com.lanvalor.wuche_shipper.personal_center.carrier_group;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.lanvalor.wuche_shipper.x_base.WCEditPopupWindow;
import com.lanvalor.wuche_shipper.x_base.WCPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;
import com.xu.xbase.tools.JsonUtils;

import java.util.List;

public class ModifyGroupActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView tv_teamName;
    private WCPopupWindow mWCPopupWindow;
    private WCEditPopupWindow mWCEditPopupWindow;
    LinearLayout mLinearLayout;
    private ModifyGroupAdapter mModifyGroupAdapter;
    private BasePresenterImpl mPresenter;
    /**
     * Current page number: reset to 1 for the first load and on refresh, raised by load-more, and
     * lowered again when a load-more fails.
     */
    private int page = 1;
    /**
     * Position and record code of the driver whose delete icon was tapped last; the confirm popup
     * sends mCode, and a successful delete removes the row at mPosition.
     */
    private int mPosition;
    private String mCode;
    private String mTeamCode;
    private String mTeamName;
    private String mNewTeamName;
    /**
     * Driver codes from the latest list response; sent unchanged with a rename and passed to
     * AddDriverActivity.
     */
    private String mDriverCodes;
    /**
     * Request code used when starting AddDriverActivity.
     */
    public static final int MODIFY_GROUP_CODE = 113;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_modify_group;
    }

    @Override
    protected void initView() {
        appBar("分组信息");
        setRecycleViewLayoutManager(mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mTeamCode = getIntent().getStringExtra("teamCode");
        mTeamName = getIntent().getStringExtra("teamName");
        tv_teamName.setText(mTeamName);
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        showDialog();
        page = 1;
        // mParams is shared by every request, so it is cleared first to keep keys from an earlier
        // request, such as codes or driverCodes, out of this one.
        mParams.clear();
        mParams.put("pageNum", page);
        mParams.put("teamCode", mTeamCode);
        // Tag 200 is also the tag onRefresh uses while no adapter exists yet.
        mPresenter.getData(UrlContent.ACCEPT_VEHICLE_URL, mParams, mHeaders, 200);
        //删除司机弹框
        mWCPopupWindow = new WCPopupWindow(this);
        mWCPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object tag) {
                // Only a tag equal to "1" sends the delete; any other tag sends no request.
                if (tag.equals("1")) {
                    showDialog();
                    mParams.clear();
                    mParams.put("codes", mCode);
                    // Tag 11 makes others remove the row at mPosition once the server answers with
                    // status 0.
                    mPresenter.deleteData(UrlContent.ACCEPT_VEHICLE_URL, mParams, mHeaders, 11);
                }
            }
        });
        //修改分组弹框
        mWCEditPopupWindow = new WCEditPopupWindow(this);
        mWCEditPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object name) {
                // The new name is shown in the title only after others gets status 0 for tag 12;
                // mDriverCodes goes along so the post carries the group's current driver codes.
                mNewTeamName = name.toString();
                showDialog();
                mParams.clear();
                mParams.put("name", mNewTeamName);
                mParams.put("teamCode", mTeamCode);
                mParams.put("driverCodes", mDriverCodes);
                mPresenter.postData(UrlContent.ADD_VEHICLE_TEAM_URL, mParams, mHeaders, 12);
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_addDriver:
                mBundle.clear();
                mBundle.putString("partyCode", mDriverCodes);
                Intent intent = new Intent(this, AddDriverActivity.class);
                intent.putExtra("partyCode", mDriverCodes);
                intent.putExtra("driverName", mDriverCodes);
                startActivityForResult(intent, MODIFY_GROUP_CODE);
                break;

            case R.id.rl_layout:
                mWCEditPopupWindow.showAtLocation(mSwipeRefreshLayout, Gravity.CENTER, 0, 0);
                break;


        }
    }

    @Override
    public void success(String result) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        ModifyGroupBean modifyGroupBean = JsonUtils.GsonToBean(result, ModifyGroupBean.class);
        // Each list response overwrites mDriverCodes, so later renames and driver additions use
        // the newest codes.
        mDriverCodes = modifyGroupBean.getData().getDriverCodes();
        List<ModifyGroupBean.RecordsBean> records = modifyGroupBean.getData().getPage().getRecords();
        // A new adapter and new listeners are built on every call here, while refresh and loadMore
        // reuse the existing instance.
        mModifyGroupAdapter = new ModifyGroupAdapter(records);
        mRecyclerView.setAdapter(mModifyGroupAdapter);
        mModifyGroupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ModifyGroupBean.RecordsBean> data = adapter.getData();
                if (view.getId() == R.id.iv_delete) {
                    // Position and code are stored before the popup opens, because the popup's
                    // listener and others read them later.
                    mPosition = position;
                    mCode = data.get(mPosition).getCode();
                    mWCPopupWindow.setShow("", "确定要删除" + data.get(position).getDriverName() + "吗？", "", "");
                    mWCPopupWindow.showAtLocation(mSwipeRefreshLayout, Gravity.CENTER, 0, 0);
                }
            }
        });
        mModifyGroupAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // A page with fewer than 10 records counts as the last one: with 7 records load-more is
        // ended, with 10 it stays enabled.
        if (10 > records.size()) mModifyGroupAdapter.loadMoreEnd();
        // The empty view is visible only when no records came back.
        mLinearLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh(String result) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        ModifyGroupBean modifyGroupBean = JsonUtils.GsonToBean(result, ModifyGroupBean.class);
        mDriverCodes = modifyGroupBean.getData().getDriverCodes();
        List<ModifyGroupBean.RecordsBean> records = modifyGroupBean.getData().getPage().getRecords();
        // Replaces all rows in place; onRefresh sends tag 201 only once an adapter exists.
        mModifyGroupAdapter.setNewData(records);
        if (10 > records.size()) mModifyGroupAdapter.loadMoreEnd();
        mLinearLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMore(String result) {
        ModifyGroupBean modifyGroupBean = JsonUtils.GsonToBean(result, ModifyGroupBean.class);
        List<ModifyGroupBean.RecordsBean> records = modifyGroupBean.getData().getPage().getRecords();
        mModifyGroupAdapter.addData(records);
        // With a full page of 10, loadMoreComplete keeps load-more enabled, so the next scroll
        // requests page + 1.
        if (10 > records.size()) mModifyGroupAdapter.loadMoreEnd();
        else mModifyGroupAdapter.loadMoreComplete();
    }

    @Override
    public void failed(String error) {
        hideDialog();
        toastShow(error);
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a failed load-more rolls page back, so a retry asks for the same page: if page 3
        // fails, page returns to 2 and the next onLoadMoreRequested asks for 3 again.
        if (mModifyGroupAdapter != null && mModifyGroupAdapter.isLoading()) {
            page--;
            mModifyGroupAdapter.loadMoreFail();
        }
    }

    @Override
    public void others(String result, int flat) {
        hideDialog();
        try {
            BaseBean baseBean = JsonUtils.GsonToBean(result, BaseBean.class);
            // The server message is shown whatever the status; the follow-up step runs only when
            // status is 0.
            toastShow(baseBean.msg);
            if (baseBean.status == 0) {
                switch (flat) {
                    case 10:
                        //添加个人到一个分组
                        onRefresh();
                        break;
                    case 11:
                        //删除
                        mModifyGroupAdapter.remove(mPosition);
                        break;
                    case 12:
                        //修改分组名字
                        tv_teamName.setText(mNewTeamName);
                        mTeamName = mNewTeamName;
                        break;
                }
            }
        } catch (Exception e) {
            // A response that cannot be parsed is only printed; the dialog was already hidden
            // above.
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        //下拉刷新
        page = 1;
        mParams.clear();
        mParams.put("pageNum", page);
        mParams.put("teamCode", mTeamCode);
        // While no adapter exists, tag 200 is sent so the response can build one.
        mPresenter.getData(UrlContent.ACCEPT_VEHICLE_URL, mParams, mHeaders, mModifyGroupAdapter == null ? 200 : 201);
    }

    @Override
    public void onLoadMoreRequested() {
        //加载更多
        page++;
        mParams.clear();
        mParams.put("pageNum", page);
        mParams.put("teamCode", mTeamCode);
        mPresenter.getData(UrlContent.ACCEPT_VEHICLE_URL, mParams, mHeaders, 202);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择司机返回后添加到分组
        if (resultCode == AddDriverActivity.ADD_DRIVER_CODE) {
            String partyCode = data.getStringExtra("partyCode");
            showDialog();
            mParams.clear();
            mParams.put("name", mTeamName);
            mParams.put("teamCode", mTeamCode);
            mParams.put("driverCodes", partyCode);
            mPresenter.postData(UrlContent.ADD_VEHICLE_TEAM_URL, mParams, mHeaders, 10);
        }
    }
}
