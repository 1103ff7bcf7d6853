/*
 * Shows a paged list of help questions whose type comes from the intent extra "type", with the
 * screen title taken from the "title" extra. Every request goes to PROBLEM_URL with the same four
 * parameters and differs only in pageNum and its tag: 200 for the first load, 201 for
 * pull-to-refresh and 202 for the next page. The field page is the state these paths share.
 * onRefresh sets it back to 1, onLoadMoreRequested raises it, and failed() takes one back only
 * when a load-more was running. A reply with fewer than 10 records is treated as the last page,
 * and the adapter then stops asking for more.
 */
package com.lanvalor.wuche_shipper.personal_center.common_problem;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;
import com.xu.xbase.tools.JsonUtils;

import java.util.List;

/**
 * 常见问题
 */
public class CommonProblemActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {

    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;

    private String mType;
    private BasePresenterImpl mPresenter;
    private CommonProblemAdapter mCommonProblemAdapter;
    /**
     * 1-based page number sent as "pageNum". Only a successful load-more leaves it raised.
     */
    private int page = 1;

    @Override
    protected void initView() {

        appBar(getIntent().getStringExtra("title"));

        // Kept in a field because refresh and load-more requests resend the same type.
        mType = getIntent().getStringExtra("type");

        setRecycleViewLayoutManager(mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The loading dialog is closed by success() or failed(). The refresh path never opens it.
        showDialog();

        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        // mParams is shared by every request, so it is cleared before each refill to drop keys
        // left by an earlier call.
        mParams.clear();
        mParams.put("type", mType);
        mParams.put("isRelease", 1);
        mParams.put("pageNum", page);
        mParams.put("branchCode", UrlContent.BRANCH_CODE);
        // Request tag 200 routes the reply to success(), which builds the adapter; a refresh
        // answered before it exists builds it the same way.
        mPresenter.getData(UrlContent.PROBLEM_URL, mParams, mHeaders, 200);
    }

    @Override
    protected int getContentViewX() {
        return R.layout.activity_common_problem;
    }

    @Override
    public void success(String response) {
        hideDialog();

        CommonProblemBean commonProblemBean = JsonUtils.GsonToBean(response, CommonProblemBean.class);
        List<CommonProblemBean.RecordsBean> records = commonProblemBean.getData().getRecords();
        // A new adapter replaces whatever list was shown before. This path is used only for the
        // first load, or for a refresh that arrives with no adapter yet.
        mCommonProblemAdapter = new CommonProblemAdapter(records);
        mRecyclerView.setAdapter(mCommonProblemAdapter);
        // Each new adapter must get the load-more listener again, or scrolling to the end would no
        // longer call onLoadMoreRequested.
        mCommonProblemAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // For example, 7 records (less than 10) means there is no further page, so load-more is
        // shut off. Exactly 10 leaves it on.
        if (10 > records.size()) {
            mCommonProblemAdapter.loadMoreEnd();
        }
    }

    @Override
    public void refresh(String response) {
        // The spinner is stopped before the branch, so both the fallback and the update path end
        // the pull-to-refresh.
        mSwipeRefreshLayout.setRefreshing(false);
        if (mCommonProblemAdapter == null) {
            success(response);
            return;
        }

        CommonProblemBean commonProblemBean = JsonUtils.GsonToBean(response, CommonProblemBean.class);
        List<CommonProblemBean.RecordsBean> records = commonProblemBean.getData().getRecords();
        // setNewData replaces the whole list, unlike addData in loadMore(), so rows from pages 2
        // and up are dropped.
        mCommonProblemAdapter.setNewData(records);

        if (10 > records.size()) {
            mCommonProblemAdapter.loadMoreEnd();
        }
    }

    /**
     * Appends the next page to the list (the load-more request's tag 202).
     */
    @Override
    public void loadMore(String response) {
        CommonProblemBean commonProblemBean = JsonUtils.GsonToBean(response, CommonProblemBean.class);
        List<CommonProblemBean.RecordsBean> records = commonProblemBean.getData().getRecords();
        mCommonProblemAdapter.addData(records);

        if (10 > records.size()) {
            mCommonProblemAdapter.loadMoreEnd();
        } else {
            // A full page of 10 lets the adapter request the next page when the user scrolls to
            // the end again.
            mCommonProblemAdapter.loadMoreComplete();
        }
    }

    @Override
    public void failed(String msg) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a failed load-more rolls back. For example, if page 3 fails, page goes back to 2
        // and the next scroll asks for 3 again. A failed first load or refresh leaves page
        // untouched.
        if (mCommonProblemAdapter != null && mCommonProblemAdapter.isLoading()) {
            page--;
            mCommonProblemAdapter.loadMoreFail();
        }
        toastShow(msg);
    }

    @Override
    public void others(String response, int type) {

    }

    @Override
    public void onRefresh() {
        // Restarting at 1 means the next load-more asks for page 2.
        page = 1;
        mParams.clear();
        mParams.put("type", mType);
        mParams.put("isRelease", 1);
        mParams.put("pageNum", page);
        mParams.put("branchCode", UrlContent.BRANCH_CODE);
        mPresenter.getData(UrlContent.PROBLEM_URL, mParams, mHeaders, 201);
    }

    /**
     * page is advanced before the request is sent; a failed request takes it back in failed().
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        mParams.clear();
        mParams.put("type", mType);
        mParams.put("isRelease", 1);
        mParams.put("pageNum", page);
        mParams.put("branchCode", UrlContent.BRANCH_CODE);
        mPresenter.getData(UrlContent.PROBLEM_URL, mParams, mHeaders, 202);
    }

}
