/*
 * Lets the user pick a bank branch for the bank code passed in the "bankNo" extra, and hands the
 * chosen record back to the caller. Requests go through a presenter with a tag: 200 for the first
 * load, 201 for a reload after a search edit or pull-to-refresh, and 202 for the next page. The
 * replies come back through success, refresh and loadMore, which replace or extend the adapter's
 * list. The search text and page number are fields shared by all three paths, so every reload
 * resets the page to 1 before asking again.
 */
package com.lanvalor.wuche_shipper.personal_center.bank;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

import butterknife.BindView;

/**
 * Implements the loading-and-refresh view so the presenter can report first loads, reloads, extra
 * pages and failures back to this screen.
 */
public class AccountOpeningOutletsActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.linear_layout)
    LinearLayout mLinearLayout;
    @BindView(R.id.et_search)
    EditText searchContent;
    private AccountOpeningOutletsAdapter mOutletsAdapter;
    private BasePresenterImpl mPresenter;
    private String mBankNo;
    /**
     * Current search text; it starts empty, so the first request sends an empty bankName filter.
     */
    private String name = "";
    /**
     * 1-based page number sent as pageNum; reset to 1 on each new search or refresh and raised by
     * one for each load-more.
     */
    private int page = 1;
    /**
     * Returned as the result code instead of RESULT_OK, so the caller tells this screen's reply
     * apart by resultCode.
     */
    public static final int ACCOUNT_OPENING_OUTLETS_CODE = 132;
    /**
     * Reused for the result; only the "outletsData" extra is put into it before setResult.
     */
    Intent intent = new Intent();

    @Override
    protected int getContentViewX() {
        return R.layout.activity_bank_name;
    }

    @Override
    protected void initView() {
        appBar("选择开户网点");
        setRecycleViewLayoutManager(mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Bank code chosen on the previous screen; it is sent as bankCode with every request, so
        // each page is limited to that bank.
        mBankNo = getIntent().getStringExtra("bankNo");
        setAdapter();
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        // The first load uses tag 200, and its reply arrives in success, which hides the dialog
        // shown here.
        showDialogCancelable();
        getData(name, 200);
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts the search from page 1 with tag 201, so the list is replaced
                // rather than appended.
                name = s.toString();
                page = 1;
                getData(name, 201);
            }
        });
    }

    private void setAdapter() {
        // Starts with no data; rows arrive only from the network callbacks.
        mOutletsAdapter = new AccountOpeningOutletsAdapter(null);
        mRecyclerView.setAdapter(mOutletsAdapter);
        mOutletsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<AccountOpeningOutletsBean.RecordsBean> data = adapter.getData();
                // The record is put as a Serializable extra; the caller casts it back to
                // RecordsBean.
                intent.putExtra("outletsData", data.get(position));
                setResult(ACCOUNT_OPENING_OUTLETS_CODE, intent);
                finish();
            }
        });
        // Scrolling to the end of the list calls onLoadMoreRequested on this activity.
        mOutletsAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    /**
     * The name parameter shadows the field, but every caller passes the field, so the filter sent
     * matches the current search; mParams is cleared first so keys from an earlier request are not
     * sent.
     */
    private void getData(String name, int type) {
        mParams.clear();
        mParams.put("bankCode", mBankNo);
        mParams.put("bankName", name);
        mParams.put("pageNum", page);
        mPresenter.getData(UrlContent.BANK_ASSOCIATION_NUMBER_URL, mParams, mHeaders, type);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(name, 201);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before asking; for example, after a first page of ten rows the next
        // request sends pageNum 2.
        page++;
        getData(name, 202);
    }

    @Override
    public void success(String result) {
        List<AccountOpeningOutletsBean.RecordsBean> records = JsonUtils.GsonToBean(result, AccountOpeningOutletsBean.class).getData().getRecords();
        mOutletsAdapter.setNewData(records);
        // Fewer than 10 records marks the last page, so load-more is switched off; a reply of 7
        // rows ends paging at once.
        if (10 > records.size())
            mOutletsAdapter.loadMoreEnd();
        // The empty-state layout is shown only when the reply has no rows.
        mLinearLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        hideDialogCancelable();
    }

    @Override
    public void refresh(String result) {
        // Same handling as success but for tag 201 replies, so it stops the swipe spinner instead
        // of the dialog.
        mSwipeRefreshLayout.setRefreshing(false);
        List<AccountOpeningOutletsBean.RecordsBean> records = JsonUtils.GsonToBean(result, AccountOpeningOutletsBean.class).getData().getRecords();
        mOutletsAdapter.setNewData(records);
        if (10 > records.size())
            mOutletsAdapter.loadMoreEnd();
        mLinearLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMore(String result) {
        List<AccountOpeningOutletsBean.RecordsBean> records = JsonUtils.GsonToBean(result, AccountOpeningOutletsBean.class).getData().getRecords();
        // Appends rather than replaces; a full page of 10 re-arms load-more through
        // loadMoreComplete, and a short one ends it.
        mOutletsAdapter.addData(records);
        if (10 > records.size())
            mOutletsAdapter.loadMoreEnd();
        else
            mOutletsAdapter.loadMoreComplete();
    }

    @Override
    public void others(String result, int code) {
    }

    @Override
    public void failed(String msg) {
        // Both indicators are cleared because a failure may come from the first load or from a
        // refresh.
        hideDialogCancelable();
        mSwipeRefreshLayout.setRefreshing(false);
        toastShow(msg);
    }
}
