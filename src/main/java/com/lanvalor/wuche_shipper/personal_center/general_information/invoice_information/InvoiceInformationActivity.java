/*
 * Shows the user's invoice records in a paged list with pull-to-refresh, and lets each row be
 * modified or deleted. Each onResume and each pull-to-refresh asks for page 1 under "pageNum", and
 * reaching the list's end asks for the next page. The presenter hands the raw JSON back to
 * success, refresh, loadMore, failed or others. A page with fewer than 10 records tells the
 * adapter there is nothing more to load. Deletion takes two steps: the row tap stores mPosition
 * and mCode and opens a confirmation popup, its confirm sends the delete, and others removes the
 * stored row when the reply succeeds.
 */
package com.lanvalor.wuche_shipper.personal_center.general_information.invoice_information;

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

/**
 * 开票信息页面
 */
public class InvoiceInformationActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {
    
    private BasePresenterImpl mPresenter;
    
    private WCPopupWindow mWcPopupWindow;
    private InvoiceInformationAdapter mInvoiceInformationAdapter;
    /**
     * mPosition and mCode hold the adapter position and record code of the row whose delete was
     * tapped, so the popup's confirm and the server's reply act on that same row.
     */
    private int mPosition;
    private String mCode;
    
    /**
     * The 1-based page number sent as "pageNum". It is reset to 1 on resume and refresh, raised on
     * load-more, and lowered again when that load fails.
     */
    private int page = 1;
    
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    
    @Override
    protected int getContentViewX() {
        return R.layout.activity_invoice_information;
    }
    
    @Override
    protected void initView() {
        appBar("开票信息");
    
        mSwipeRefreshLayout.setOnRefreshListener(this);
        setRecycleViewLayoutManager(mRecyclerView);
        
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
    
        mWcPopupWindow = new WCPopupWindow(this);
        mWcPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object object) {
                // Only the value "1" from the popup sends the delete request; any other value does
                // nothing here.
                if (object.equals("1")) {
                    mParams.clear();
                    // The delete goes to the same URL as the list, with the stored record code
                    // under "codes".
                    mParams.put("codes", mCode);
                    mPresenter.deleteData(UrlContent.INVOICE_INFORMATION_URL, mParams, mHeaders, 10);
                }
            }
        });
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // Going back to page 1 on every resume reloads the list after AddInvoiceActivity returns,
        // so new or edited records appear.
        page = 1;
        showDialog();
        mParams.clear();
        mParams.put("pageNum", page);
        // The first load, made before any adapter exists, is sent with a different action code
        // from later reloads.
        mPresenter.getData(UrlContent.INVOICE_INFORMATION_URL, mParams, mHeaders, mInvoiceInformationAdapter == null ? 200 : 201);
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        
        switch (v.getId()) {
            case R.id.btn_addInvoice:
                openActivity(AddInvoiceActivity.class);
                break;
        }
    }
    
    @Override
    public void onRefresh() {
        page = 1;
        mParams.clear();
        mParams.put("pageNum", page);
        mPresenter.getData(UrlContent.INVOICE_INFORMATION_URL, mParams, mHeaders, 201);
    }
    
    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; a failed load-more moves it back in failed().
        page++;
        mParams.clear();
        mParams.put("pageNum", page);
        mPresenter.getData(UrlContent.INVOICE_INFORMATION_URL, mParams, mHeaders, 202);
    }
    
    @Override
    public void success(String response) {
        hideDialog();
    
        List<InvoiceInformationBean.RecordsBean> list = JsonUtils.GsonToBean(response, InvoiceInformationBean.class).getData().getRecords();
    
        // A new adapter is built and attached on each call, replacing any earlier one, and its
        // load-more and child-click listeners are set up again.
        mInvoiceInformationAdapter = new InvoiceInformationAdapter(list);
        mRecyclerView.setAdapter(mInvoiceInformationAdapter);
        mInvoiceInformationAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mInvoiceInformationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are read from the adapter's current data, not from the first-page list
                // captured above, so positions still match after load-more appends rows or refresh
                // replaces them.
                List<InvoiceInformationBean.RecordsBean> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.tv_modify:
                        mBundle.clear();
                        // The whole record goes under "bean" so AddInvoiceActivity receives the
                        // entry to modify.
                        mBundle.putSerializable("bean", list.get(position));
                        openActivity(AddInvoiceActivity.class, mBundle);
                        break;
                        
                    case R.id.tv_delete:
                        mPosition = position;
                        mCode = list.get(position).getCode();
                        mWcPopupWindow.setShow("删除提醒", "确定要删除此条开票信息吗？", "", "");
                        mWcPopupWindow.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
                        break;
                }
            }
        });
        
        // Fewer than 10 records marks the last page. For example, 7 records end load-more, while
        // exactly 10 leave it on so scrolling asks for page 2.
        if (10 > list.size())
            mInvoiceInformationAdapter.loadMoreEnd();
    
        // The empty-state layout is shown only when this first page has no records.
        mLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void refresh(String response) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // When no adapter exists yet, a refresh result is handled as a first load so the list and
        // its listeners get set up.
        if (mInvoiceInformationAdapter == null) {
            success(response);
            return;
        }
    
        List<InvoiceInformationBean.RecordsBean> list = JsonUtils.GsonToBean(response, InvoiceInformationBean.class).getData().getRecords();
        // setNewData replaces every row and drops pages loaded earlier; the caller has already set
        // page back to 1.
        mInvoiceInformationAdapter.setNewData(list);
        
        if (10 > list.size())
            mInvoiceInformationAdapter.loadMoreEnd();
    
        mLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void loadMore(String response) {
        List<InvoiceInformationBean.RecordsBean> list = JsonUtils.GsonToBean(response, InvoiceInformationBean.class).getData().getRecords();
        mInvoiceInformationAdapter.addData(list);
    
        // For example, if page 3 returns 4 records, loadMoreEnd stops further requests; if it
        // returns 10, loadMoreComplete lets the footer ask for page 4.
        if (10 > list.size())
            mInvoiceInformationAdapter.loadMoreEnd();
        else
            mInvoiceInformationAdapter.loadMoreComplete();
    
        // The empty check uses all accumulated rows, not just this page, so an empty last page
        // keeps the earlier rows visible.
        mLinearLayout.setVisibility(mInvoiceInformationAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void failed(String msg) {
        hideDialog();
        
        toastShow(msg);
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a load-more still in progress rolls page back, so a retry asks for the same page.
        // For example, if page 3 fails, page drops to 2 and the retry raises it to 3 again.
        if (mInvoiceInformationAdapter != null && mInvoiceInformationAdapter.isLoading()) {
            page--;
            mInvoiceInformationAdapter.loadMoreFail();
        }
    }
    
    @Override
    public void others(String response, int action) {
        try {
            BaseBean bean = JsonUtils.GsonToBean(response, BaseBean.class);
        
            toastShow(bean.msg);
        
            // A status of 0 removes the row at mPosition, the one whose delete was confirmed; any
            // other status only shows the message. A parse failure is caught and printed.
            if (bean.status == 0)
                mInvoiceInformationAdapter.remove(mPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
