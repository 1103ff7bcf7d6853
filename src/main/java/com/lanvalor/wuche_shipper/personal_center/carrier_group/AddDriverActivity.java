/*
 * Lets the user page through and search a driver list, tick drivers, and return the ticked codes
 * and names to the caller. The selection comes in as the partyCode and driverName extras and is
 * held in two parallel comma-joined strings. Row taps append to these strings or blank entries in
 * them, and the strings reach the adapter through setSelect so that rows redraw ticked. Every
 * request goes through getData, and the presenter answers in success, refresh or loadMore by
 * request code, or in failed. The confirm button compacts both strings and finishes with
 * ADD_DRIVER_CODE as the result code.
 */
package com.lanvalor.wuche_shipper.personal_center.carrier_group;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.home.send_goods.designated_driver.DriverBean;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;
import com.xu.xbase.tools.JsonUtils;

import java.util.Arrays;
import java.util.List;

public class AddDriverActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    EditText et_searchContent;
    LinearLayout mLinearLayout;

    /**
     * Sent as the result code, not a request code; AddGroupActivity switches on the result code to
     * pick up the selection.
     */
    public static final int ADD_DRIVER_CODE = 111;
    private BasePresenterImpl mPresenter;
    private AddDriverAdapter mAddDriverAdapter;
    /**
     * Last requested page: reset to 1 for a new list, raised before a load-more, and lowered again
     * if that load-more fails.
     */
    private int page = 1;
    /**
     * Search term resent with each load-more so later pages match the first; the search button
     * sets it and pull-to-refresh clears it.
     */
    private String mSearchInfo = "";
    /**
     * Parallel comma-joined lists of selected driver codes and names, where entry i of one belongs
     * to entry i of the other. They may hold a leading comma and empty entries such as ",A,,C",
     * which only the confirm handler strips out.
     */
    private String mPartyCode, mDriverName;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_add_driver;
    }

    @Override
    protected void initView() {
        appBar("司机列表");

        mSwipeRefreshLayout.setOnRefreshListener(this);
        setRecycleViewLayoutManager(mRecyclerView);

        mPartyCode = getIntent().getStringExtra("partyCode");
        mDriverName = getIntent().getStringExtra("driverName");

        // Missing extras become empty strings so that the splitting and concatenation below never
        // meet null.
        if (mPartyCode == null) {
            mPartyCode = "";
        }
        if (mDriverName == null) {
            mDriverName = "";
        }

        // The first page is sent with request code 200, which lands in success() and builds the
        // adapter; 201 goes to refresh(), which hands the page to success() while there is no
        // adapter, and 202 to loadMore(), which assumes the adapter exists.
        showDialogCancelable();
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        mParams.clear();
        getData(200);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.btn_determine:
                // Deselecting only blanks a code and its name out of the strings, so the splits
                // leave empty entries; codes and names are blanked at the same index, so they stay
                // aligned and are walked by the same index.
                String[] codes = mPartyCode.split(",");
                String[] names = mDriverName.split(",");
                String keptCodes = "", keptNames = "";

                // Skip the empty entries left behind by deselected drivers
                for (int i = 0; i < codes.length; i++) {
                    if (!TextUtils.isEmpty(codes[i])) {
                        keptCodes = keptCodes + "," + codes[i];
                        keptNames = keptNames + "," + names[i];
                    }
                }

                if (TextUtils.isEmpty(keptCodes)) {
                    toastShow("请选择指定司机");
                    return;
                }

                // Each kept entry was prefixed with a comma, so dropping the first character gives
                // a clean list. For example, codes ",,B" (left after deselecting A from ",A,B")
                // give keptCodes ",B" and partyCode "B".
                String partyCode = keptCodes.substring(1, keptCodes.length());
                String driverName = keptNames.substring(1, keptNames.length());

                Intent intent = new Intent();
                intent.putExtra("partyCode", partyCode);
                intent.putExtra("driverName", driverName);

                setResult(ADD_DRIVER_CODE, intent);
                finish();
                break;

            case R.id.iv_search:
                // The trimmed text is stored in mSearchInfo even when it is empty; in that case no
                // request is sent.
                if (TextUtils.isEmpty(mSearchInfo = et_searchContent.getText().toString().trim())) {
                    toastShow("请填写搜索内容");
                    return;
                }

                showDialogCancelable();

                // A search starts again from page 1 and is sent as 201, so refresh() replaces the
                // current rows instead of appending to them.
                page = 1;
                mParams.clear();
                mParams.put("searchInfo", mSearchInfo);
                getData(201);
                break;
        }
    }

    /**
     * Adds the page number and branch code to whatever the caller put in mParams, so callers clear
     * mParams first and add only their own keys.
     */
    private void getData(int requestCode) {
        mParams.put("pageNum", page);
        mParams.put("branchCodeExt", UrlContent.BRANCH_CODE);
        mPresenter.getData(UrlContent.CARRIER_GROUP_DRIVER_URL, mParams, mHeaders, requestCode);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh drops the search term, so it always reloads the unfiltered first page.
        page = 1;
        mSearchInfo = "";
        mParams.clear();
        getData(201);
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page keeps the search term of the current list.
        page++;
        // Clearing first removes the old pageNum; getData puts the incremented one back.
        mParams.clear();
        mParams.put("searchInfo", mSearchInfo);
        getData(202);
    }

    @Override
    public void success(String response) {
        List<DriverBean.RecordsBean> list = JsonUtils.
                GsonToBean(response, DriverBean.class).getData().getRecords();

        // Each call builds a fresh adapter that replaces any rows shown before. The adapter gets
        // the current selection before it is attached, so ticked drivers appear on the first draw.
        mAddDriverAdapter = new AddDriverAdapter(list);
        mAddDriverAdapter.setSelect(mPartyCode);
        mRecyclerView.setAdapter(mAddDriverAdapter);
        mAddDriverAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAddDriverAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<DriverBean.RecordsBean> list = adapter.getData();

                switch (view.getId()) {
                    case R.id.iv_select:
                        DriverBean.RecordsBean record = list.get(position);

                        // Deselecting blanks the driver's entry in both lists at the position of
                        // its code, so a shared name or a code inside another code is left alone.
                        if (record.getSelect().equals("1")) {
                            // Splitting with limit -1 keeps trailing empty entries, so both arrays
                            // keep the positions of their strings and join back unchanged apart
                            // from the blanked slot. For example, codes ",A,B" and a tap on A give
                            // index 1 and a new mPartyCode of ",,B".
                            String[] codes = mPartyCode.split(",", -1), names = mDriverName.split(",", -1);
                            int index = Arrays.asList(codes).indexOf(record.getPartyCode());
                            codes[index] = names[index] = "";
                            mPartyCode = TextUtils.join(",", codes);
                            mDriverName = TextUtils.join(",", names);
                            mAddDriverAdapter.setSelect(mPartyCode);
                            // The adapter only ever marks rows as selected, so the bean itself
                            // must be reset to "0" for the row to show unticked.
                            record.setSelect("0");
                        } else {
                            // Selecting appends with a leading comma: starting from no selection,
                            // tapping A and then B gives ",A" and then ",A,B".
                            mPartyCode = mPartyCode + "," + record.getPartyCode();
                            mDriverName = mDriverName + "," + record.getName();
                            mAddDriverAdapter.setSelect(mPartyCode);
                            record.setSelect("1");
                        }

                        // Redraws every row so that the tick images follow the new selection.
                        mAddDriverAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        // A page shorter than 10 rows counts as the last one and stops further load-more calls.
        // For example, 7 records end paging, while exactly 10 leave it open.
        if (10 > list.size()) {
            mAddDriverAdapter.loadMoreEnd();
        }

        // The default image is shown only when the page came back empty.
        mLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        hideDialogCancelable();
    }

    @Override
    public void refresh(String response) {
        // A refresh that arrives before any adapter exists is handled as a first load.
        if (mAddDriverAdapter == null) {
            mSwipeRefreshLayout.setRefreshing(false);
            success(response);
            return;
        }
        // Passes the latest selection so that rows on the new page whose codes were ticked earlier
        // show as ticked.
        mAddDriverAdapter.setSelect(mPartyCode);
        mSwipeRefreshLayout.setRefreshing(false);

        List<DriverBean.RecordsBean> list = JsonUtils.
                GsonToBean(response, DriverBean.class).getData().getRecords();
        // setNewData replaces the rows, unlike addData in loadMore, which appends.
        mAddDriverAdapter.setNewData(list);

        if (10 > list.size()) {
            mAddDriverAdapter.loadMoreEnd();
        }

        mLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        hideDialogCancelable();
    }

    @Override
    public void loadMore(String response) {
        // Gives the adapter the current selection so appended rows show their ticked state.
        mAddDriverAdapter.setSelect(mPartyCode);

        List<DriverBean.RecordsBean> list = JsonUtils.
                GsonToBean(response, DriverBean.class).getData().getRecords();
        mAddDriverAdapter.addData(list);

        // A full page of 10 re-enables load-more, while a shorter one marks the end.
        if (10 > list.size()) {
            mAddDriverAdapter.loadMoreEnd();
        } else {
            mAddDriverAdapter.loadMoreComplete();
        }
    }

    @Override
    public void failed(String errorMsg) {
        toastShow(errorMsg);
        hideDialogCancelable();
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a failed load-more undoes the page increment, so the retry asks for the same page;
        // a failed first load or refresh leaves page unchanged.
        if (mAddDriverAdapter != null && mAddDriverAdapter.isLoading()) {
            page--;
            mAddDriverAdapter.loadMoreFail();
        }
    }

    @Override
    public void others(String response, int requestCode) {

    }
}
