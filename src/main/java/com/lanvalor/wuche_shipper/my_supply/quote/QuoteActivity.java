/*
 * Shows a paged list of bids for the main order code passed in the "code" extra, with
 * pull-to-refresh and load-more. Every request rebuilds the shared mParams map and goes through
 * mPresenter with a distinct flag (200 first load, 201 refresh, 202 next page, 11 select). Answers
 * come back through the success, refresh, loadMore, failed and others callbacks. Tapping a row's
 * select button stores that record and opens a confirm popup. Confirming posts the driver choice,
 * and a status of 0 in the reply reloads the list from page 1.
 */
package com.lanvalor.wuche_shipper.my_supply.quote;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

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

import butterknife.BindView;

public class QuoteActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {


    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private BasePresenterImpl mPresenter;

    private QuoteAdapter mQuoteAdapter;
    /**
     * The page number is 1-based and is sent as pageNum.
     */
    private int page = 1;

    private String mCode;
    private WCPopupWindow mWcPopupWindow;
    /**
     * Holds the record whose select button was tapped last; the popup's confirm reads it.
     */
    private QuoteBean.RecordsBean mRecordsBean;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_quote;
    }

    @Override
    protected void initView() {
        appBar("竞价列表");
        mCode = getIntent().getStringExtra("code");

        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        showDialog();
        // mParams is shared by all requests, so it is cleared first and no keys left from an
        // earlier request (such as "code") go into the bid-list query.
        mParams.clear();
        mParams.put("mainOrderCode", mCode);
        mParams.put("pageNum", page);
        mPresenter.getData(UrlContent.BID_LIST_URL, mParams, mHeaders, 200);

        setRecycleViewLayoutManager(mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mWcPopupWindow = new WCPopupWindow(this);
        mWcPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object choice) {
                // Only choice "1" sends the selection; any other choice does nothing here.
                if (choice.equals("1")) {
                    showDialog();
                    mParams.clear();
                    mParams.put("code", mRecordsBean.getCode());
                    // toPlainString keeps the weight out of exponent notation, so a value such as
                    // 1E+1 is sent as "10".
                    mParams.put("selectBidWeight", mRecordsBean.getBidWeight().toPlainString());
                    mParams.put("selectBidCount", mRecordsBean.getBidCount());
                    mPresenter.postData(UrlContent.SELECT_CARRIER_URL, mParams, mHeaders, 11);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next load-more ask for page 2.
        page = 1;
        mParams.clear();
        mParams.put("mainOrderCode", mCode);
        mParams.put("pageNum", page);
        mPresenter.getData(UrlContent.BID_LIST_URL, mParams, mHeaders, 201);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; failed() takes it back, so a retry asks for
        // the same page.
        page++;
        mParams.clear();
        mParams.put("mainOrderCode", mCode);
        mParams.put("pageNum", page);
        mPresenter.getData(UrlContent.BID_LIST_URL, mParams, mHeaders, 202);
    }

    @Override
    public void success(String response) {
        hideDialog();
        QuoteBean quoteBean = JsonUtils.GsonToBean(response, QuoteBean.class);
        List<QuoteBean.RecordsBean> records = quoteBean.getData().getRecords();
        // The first page builds a new adapter (also a refresh while there is none); later pages
        // reuse it through setNewData and addData.
        mQuoteAdapter = new QuoteAdapter(records);
        mRecyclerView.setAdapter(mQuoteAdapter);
        mQuoteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_select) {
                    List data = adapter.getData();
                    // The record comes from the adapter's current data, so the position also
                    // covers rows appended by load-more.
                    mRecordsBean = (QuoteBean.RecordsBean) data.get(position);
                    mWcPopupWindow.setShow("操作提示", "确定要选择司机" + mRecordsBean.getDriverName() + "承运货物吗", "", "");
                    mWcPopupWindow.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
                }
            }
        });
        // Load-more is registered only here, so loadMore runs only after an adapter exists.
        mQuoteAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // fewer than one full page (10) means there is nothing more to load
        if (10 > records.size()) {
            mQuoteAdapter.loadMoreEnd();
        }
        // mLinearLayout is the empty-state view, visible only when the page has no records.
        mLinearLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh(String response) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (mQuoteAdapter == null) {
            success(response);
            return;
        }
        QuoteBean quoteBean = JsonUtils.GsonToBean(response, QuoteBean.class);
        List<QuoteBean.RecordsBean> records = quoteBean.getData().getRecords();
        mQuoteAdapter.setNewData(records);
        if (10 > records.size()) {
            mQuoteAdapter.loadMoreEnd();
        }
        mLinearLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMore(String response) {
        QuoteBean quoteBean = JsonUtils.GsonToBean(response, QuoteBean.class);
        List<QuoteBean.RecordsBean> records = quoteBean.getData().getRecords();
        mQuoteAdapter.addData(records);
        // For example, a page of 7 records ends paging, while exactly 10 lets another request
        // start.
        if (10 > records.size()) {
            mQuoteAdapter.loadMoreEnd();
        } else {
            mQuoteAdapter.loadMoreComplete();
        }
    }

    @Override
    public void failed(String msg) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // isLoading singles out a failed load-more; a failed first load or refresh leaves page
        // unchanged.
        if (mQuoteAdapter != null && mQuoteAdapter.isLoading()) {
            page--;
            mQuoteAdapter.loadMoreFail();
        }
        toastShow(msg);
    }

    @Override
    public void others(String response, int flat) {
        hideDialog();
        // A reply that cannot be parsed is only printed, and the dialog is already hidden.
        try {
            BaseBean baseBean = JsonUtils.GsonToBean(response, BaseBean.class);
            toastShow(baseBean.msg);
            // Status 0 reloads from page 1, so the chosen bid shows its new deal state.
            if (baseBean.status == 0) {
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
