/*
 * Shows a paged, searchable list of the user's common routes. From it the user can pick a route to
 * hand back to the caller, edit or delete a route, or open the add screen. Every list request goes
 * to the same route endpoint with pageNum and searchInfo through a presenter rebuilt in onResume,
 * and replies come back through the success, refresh, loadMore, failed and others callbacks. The
 * requests share page, mSearchInfo and the shared parameter map: refresh, search and resume
 * restart at page 1, and scrolling to the end advances it. A delete stores the row's code and
 * position when its popup opens and uses both when the server replies.
 */
package com.lanvalor.wuche_shipper.home.common_sit;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.xu.xbase.bases.BasesActivity;
import com.xu.xbase.tools.JsonUtils;

import java.util.List;

import butterknife.BindView;

/**
 * @Description : 常用路线
 */
public class CommonSitActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {
    /***  常用路线选择路线跳转 */
    public static final int COMMON_SIT_CODE = 105;

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_layout)
    LinearLayout mLinearLayout;
    @BindView(R.id.et_searchContent)
    EditText et_searchContent;
    /**
     * Serves as the add-route button and also as the anchor view the delete popup is shown
     * against.
     */
    @BindView(R.id.tv_right_text)
    TextView tv_right_text;

    /**
     * Page numbers start at 1; refresh and search reset to 1, load-more increments and a failed
     * load-more steps back.
     */
    private int page = 1;
    /**
     * Kept between requests, so load-more and resume reuse the last search text; an empty value is
     * sent as it is.
     */
    private String mSearchInfo = "";
    private BasePresenterImpl mPresenter;
    private CommonSitAdapter mCommonSitAdapter;
    private WCPopupWindow mWCPopupWindow;
    /**
     * Code and position of the row whose delete popup was opened last; the confirm handler and the
     * delete reply read them later.
     */
    private String mCode;
    private int mPosition;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_common_sit;
    }

    @Override
    protected void initView() {
        appBar("常用路线");
        tv_right_text.setVisibility(View.VISIBLE);
        tv_right_text.setText("新增路线");

        mSwipeRefreshLayout.setOnRefreshListener(this);
        setRecycleViewLayoutManager(mRecyclerView);

        // Built once here and reused for every delete prompt.
        mWCPopupWindow = new WCPopupWindow(this);
        //点击确定（type 为 "1"）后删除该路线
        mWCPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object type) {
                // Only type "1" sends the delete; any other value leaves the list unchanged.
                if (type.equals("1")) {
                    showDialog();
                    // The static shared map is cleared first so list keys such as pageNum are not
                    // sent along with the delete.
                    BasesActivity.mParams.clear();
                    BasesActivity.mParams.put("codes", mCode);
                    // Tag 10 sets the delete apart from the list requests, which use 200, 201 and
                    // 202.
                    mPresenter.deleteData(UrlContent.COMMON_ROUTE_URL, BasesActivity.mParams, BasesActivity.mHeaders, 10);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_search:
                // The field is updated before the empty check, so an empty box still replaces the
                // stored search text used by later resumes and load-mores, even though no request
                // is sent.
                mSearchInfo = getETString(et_searchContent);
                if (TextUtils.isEmpty(mSearchInfo)) {
                    toastShow("请填写搜索内容");
                    return;
                }
                // A new search always starts again from page 1.
                page = 1;
                mParams.clear();
                mParams.put("pageNum", page);
                mParams.put("searchInfo", mSearchInfo);
                mPresenter.getData(UrlContent.COMMON_ROUTE_URL, mParams, mHeaders, 201);
                break;
            case R.id.tv_right_text:
                // Type 0 with no bean, unlike the modify button's type 1 with a bean.
                mBundle.clear();
                mBundle.putInt("type", 0);
                openActivity(AddAddressActivity.class, mBundle);
                break;
            default:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume runs on first show and again after returning from the add or edit screen, so the
        // list is reloaded each time with the current search text.
        showDialog();
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        page = 1;
        mParams.clear();
        mParams.put("pageNum", page);
        mParams.put("searchInfo", mSearchInfo);
        // Tag 200 on the first load, when no adapter exists yet, and 201 once one does.
        int type = mCommonSitAdapter == null ? 200 : 201;
        mPresenter.getData(UrlContent.COMMON_ROUTE_URL, mParams, mHeaders, type);
    }

    @Override
    public void success(String result) {
        hideDialog();
        // Each call builds a new adapter, replaces any previous one and registers every listener
        // again.
        CommonSitBean bean = JsonUtils.GsonToBean(result, CommonSitBean.class);
        List<CommonRouteBean> list = bean.getData().getRecords();
        mCommonSitAdapter = new CommonSitAdapter(list);
        mRecyclerView.setAdapter(mCommonSitAdapter);
        mCommonSitAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mCommonSitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current data, so the position matches the rows as shown
                // after additions or removals.
                List<CommonRouteBean> list = adapter.getData();
                Intent intent = new Intent();
                intent.putExtra("bean", list.get(position));
                // The route goes back under result code 105, not RESULT_OK, so the caller has to
                // check for COMMON_SIT_CODE.
                setResult(COMMON_SIT_CODE, intent);
                finish();
            }
        });
        mCommonSitAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CommonRouteBean> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.tv_modify:
                        mBundle.clear();
                        mBundle.putSerializable("bean", list.get(position));
                        mBundle.putInt("type", 1);
                        openActivity(AddAddressActivity.class, mBundle);
                        break;
                    case R.id.tv_delete:
                        mWCPopupWindow.setShow("", "您确定要删除该条路线么？", "", "");
                        mWCPopupWindow.showAtLocation(tv_right_text, Gravity.CENTER, 0, 0);
                        // Code and position are recorded while the popup is open; the request uses
                        // them only after confirmation.
                        mCode = list.get(position).getCode();
                        mPosition = position;
                        break;
                    default:
                }
            }
        });
        // Pages hold ten rows: fewer than 10, say 7, marks the last page and switches load-more
        // off, while exactly 10 leaves it on.
        if (10 > list.size()) {
            mCommonSitAdapter.loadMoreEnd();
        }
        // The empty-state layout shows only when the first page has no rows.
        mLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh(String result) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // With no adapter yet, a refresh reply is handled as a first load.
        if (mCommonSitAdapter == null) {
            success(result);
            return;
        }
        CommonSitBean bean = JsonUtils.GsonToBean(result, CommonSitBean.class);
        List<CommonRouteBean> list = bean.getData().getRecords();
        // setNewData replaces the whole list with page 1; later pages load again on scrolling.
        mCommonSitAdapter.setNewData(list);
        if (10 > list.size()) {
            mCommonSitAdapter.loadMoreEnd();
        }
        mLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMore(String result) {
        CommonSitBean bean = JsonUtils.GsonToBean(result, CommonSitBean.class);
        List<CommonRouteBean> list = bean.getData().getRecords();
        // Rows are appended after those already shown; page was advanced in onLoadMoreRequested
        // before this request.
        mCommonSitAdapter.addData(list);
        // A short page ends loading; a full page of 10 lets the next scroll ask for another.
        if (10 > list.size()) {
            mCommonSitAdapter.loadMoreEnd();
        } else {
            mCommonSitAdapter.loadMoreComplete();
        }
    }

    @Override
    public void failed(String msg) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // page is stepped back only when a load-more was in flight, so the next scroll retries the
        // same page; other failed requests leave page alone.
        if (mCommonSitAdapter != null && mCommonSitAdapter.isLoading()) {
            page--;
            mCommonSitAdapter.loadMoreFail();
        }
        toastShow(msg);
    }

    @Override
    public void others(String result, int type) {
        hideDialog();
        try {
            BaseBean bean = JsonUtils.GsonToBean(result, BaseBean.class);
            // The server's message is shown whatever the status.
            toastShow(bean.msg);
            // The row is removed only when the server accepted the delete; a parse failure only
            // prints the stack trace.
            if (bean.status == 0)
                mCommonSitAdapter.remove(mPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh drops the stored search so the full list comes back, though the search
        // box keeps its text.
        mSearchInfo = "";
        page = 1;
        mParams.clear();
        mParams.put("pageNum", page);
        mParams.put("searchInfo", mSearchInfo);
        mPresenter.getData(UrlContent.COMMON_ROUTE_URL, mParams, mHeaders, 201);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the request; a failed request steps it back in failed().
        page++;
        mParams.clear();
        mParams.put("pageNum", page);
        mParams.put("searchInfo", mSearchInfo);
        mPresenter.getData(UrlContent.COMMON_ROUTE_URL, mParams, mHeaders, 202);
    }
}
