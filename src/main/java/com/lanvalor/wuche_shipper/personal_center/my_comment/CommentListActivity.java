/*
 * Lists comments in two tabs, with paging, pull-to-refresh and load-more. Selecting a tab (tab 0
 * at startup) resets the page to 1 and requests with type 200. A pull requests page 1 with type
 * 201, and load-more requests the next page with type 202; the answers arrive in success, refresh
 * and loadMore. page and mPosition are shared by every request, and a failed load-more rolls page
 * back. Tapping a row opens CommentInfoActivity with the row's order code and the tab index.
 */
package com.lanvalor.wuche_shipper.personal_center.my_comment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;
import com.xu.xbase.tools.JsonUtils;

import java.util.List;

import butterknife.BindView;

public class CommentListActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String>,
        OnTabSelectListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll)
    LinearLayout mLinearLayout;
    @BindView(R.id.segmentTabLayout)
    SegmentTabLayout mSegmentTabLayout;

    /**
     * Tab titles; the selected index becomes mPosition and is sent as commentType.
     */
    private String[] mTitles = new String[]{"我评论的", "评论我的"};
    private BasePresenterImpl mPresenter;

    private CommentListAdapter mCommentListAdapter;
    /**
     * Page number sent as pageNum. It starts at 1 and is reset to 1 on tab select and on refresh.
     */
    private int page = 1;
    private int mPosition = 0;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initView() {
        setRecycleViewLayoutManager(mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSegmentTabLayout.setTabData(mTitles);
        mSegmentTabLayout.setOnTabSelectListener(this);
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        // The first load goes through the same path as a tab tap, so it shows the dialog and sets
        // page and mPosition in the same way.
        onTabSelect(0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(201);
    }

    /**
     * Sends pageNum and commentType from the current fields, so callers must set page and
     * mPosition before calling. refreshType is the only value that tells the three kinds of
     * request apart.
     */
    private void getData(int refreshType) {
        mParams.clear();
        mParams.put("pageNum", page);
        mParams.put("commentType", mPosition);
        mPresenter.getData(UrlContent.COMMENT_FORM_URL, mParams, mHeaders, refreshType);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request is sent, and failed lowers it again if the load fails,
        // so a retry asks for the same page.
        page += 1;
        getData(202);
    }

    @Override
    public void success(String result) {
        hideDialog();
        CommentListBean commentListBean = JsonUtils.GsonToBean(result, CommentListBean.class);
        List<CommentListBean.RecordsBean> list = commentListBean.getData().getRecords();
        // A new adapter is built on every success, which resets the list and its load-more state.
        // For that reason the load-more and click listeners are attached again to each new
        // instance.
        mCommentListAdapter = new CommentListAdapter(list);
        mRecyclerView.setAdapter(mCommentListAdapter);
        mCommentListAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mCommentListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                List<CommentListBean.RecordsBean> data = baseQuickAdapter.getData();
                mBundle.clear();
                mBundle.putInt("position", mPosition);
                // The tab index, not the row's own comment type, decides which grade set the
                // detail screen shows.
                mBundle.putString("code", data.get(position).getOrderCode());
                openActivity(CommentInfoActivity.class, mBundle);
            }
        });
        // A page with fewer than 10 records is treated as the last one. For example, with 7
        // records loadMoreEnd marks the list as having no more data.
        if (10 > list.size()) {
            mCommentListAdapter.loadMoreEnd();
        }
        // The empty-state layout is shown only when the page has no records.
        mLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void failed(String error) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a failed load-more rolls page back: if page went from 2 to 3 and the load fails,
        // page returns to 2 and the adapter shows its load-more failure state. A failed first load
        // or refresh leaves page at 1.
        if (mCommentListAdapter != null && mCommentListAdapter.isLoading()) {
            page--;
            mCommentListAdapter.loadMoreFail();
        }
        toastShow(error);
    }

    @Override
    public void others(String result, int refreshType) {

    }

    @Override
    public void onTabSelect(final int position) {
        // This dialog is closed by success or by failed.
        showDialog();
        mPosition = position;
        page = 1;
        getData(200);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void refresh(String result) {
        mSwipeRefreshLayout.setRefreshing(false);
        // A refresh answered before the first load built the adapter builds it the same way.
        if (mCommentListAdapter == null) {
            success(result);
            return;
        }
        CommentListBean commentListBean = JsonUtils.GsonToBean(result, CommentListBean.class);
        List<CommentListBean.RecordsBean> list = commentListBean.getData().getRecords();
        // setNewData replaces the whole list with page 1 instead of appending to it.
        mCommentListAdapter.setNewData(list);
        if (10 > list.size()) {
            mCommentListAdapter.loadMoreEnd();
        }
        mLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMore(String result) {
        CommentListBean commentListBean = JsonUtils.GsonToBean(result, CommentListBean.class);
        List<CommentListBean.RecordsBean> list = commentListBean.getData().getRecords();
        // addData appends the new records. loadMoreComplete lets the next scroll request another
        // page, while a short page ends paging.
        mCommentListAdapter.addData(list);
        if (10 > list.size()) {
            mCommentListAdapter.loadMoreEnd();
        } else {
            mCommentListAdapter.loadMoreComplete();
        }
    }
}
