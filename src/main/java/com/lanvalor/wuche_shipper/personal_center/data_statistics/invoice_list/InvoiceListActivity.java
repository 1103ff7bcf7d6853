/*
 * Shows the user's invoices as a paged list that can be filtered by status tabs, and opens a
 * detail screen when a row is tapped. Every request goes through mPresenter to
 * UrlContent.INVOICE_URL with a pageNum and an invoiceStatus, built from the page and
 * invoiceStatus fields, which all handlers share. The request code marks the kind of request: 200
 * for the first load, 201 for pull-to-refresh and tab switches, and 202 for the next page. The
 * results come back through success, refresh and loadMore, and these build, replace or extend the
 * single InvoiceListAdapter.
 */
package com.lanvalor.wuche_shipper.personal_center.data_statistics.invoice_list;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.my_supply.SimpleCardFragment;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;
import com.xu.xbase.bases.BasesActivity;
import com.xu.xbase.tools.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class InvoiceListActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String>, OnTabSelectListener {

    SlidingTabLayout mSlidingTabLayout;
    ViewPager mViewPager;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    LinearLayout mLinearLayout;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab labels, in order. Each title gets its own pager fragment, and onTabSelect turns a tab's
     * index into the status filter.
     */
    private final String[] mTitles = {
            "全部","待审核","已开票","已取消"
    };

    private BasePresenterImpl mPresenter;
    private InvoiceListAdapter mInvoiceListAdapter;
    /**
     * The 1-based page number that is sent as pageNum. Refresh and tab switches set it back to 1,
     * and load-more raises it by one.
     */
    private int page = 1;
    /**
     * The status filter that is sent with every request. It is empty for the first tab and "0",
     * "1" or "2" for the others.
     */
    private String invoiceStatus = "";

    @Override
    protected int getContentViewX() {
        return R.layout.activity_invoice_list;
    }

    @Override
    protected void initView() {
        appBar("发票列表");

        mSwipeRefreshLayout.setOnRefreshListener(this);
        setRecycleViewLayoutManager(mRecyclerView);

        // The pager fragments only give the tabs their pages. Every tab shows its rows in the one
        // mRecyclerView, which is reloaded when the tab changes.
        for (String title : mTitles) {
            mFragments.add(SimpleCardFragment.getInstance(title));
        }
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setOnTabSelectListener(this);

        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        showDialog();
        // mParams is a map shared with the base class, so it is cleared before each request to
        // keep out keys from earlier requests.
        mParams.clear();
        mParams.put("pageNum", page);
        mParams.put("invoiceStatus", invoiceStatus);
        mPresenter.getData(UrlContent.INVOICE_URL, mParams, mHeaders, 200);
    }

    @Override
    public void onRefresh() {
        page = 1;
        mParams.clear();
        mParams.put("pageNum", page);
        mParams.put("invoiceStatus", invoiceStatus);
        mPresenter.getData(UrlContent.INVOICE_URL, mParams, mHeaders, 201);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request goes out; a failed load-more takes it back in
        // failed().
        page++;
        mParams.clear();
        mParams.put("pageNum", page);
        mParams.put("invoiceStatus", invoiceStatus);
        mPresenter.getData(UrlContent.INVOICE_URL, mParams, mHeaders, 202);
    }

    @Override
    public void success(String result) {
        hideDialog();
        InvoiceListBean listBean = JsonUtils.GsonToBean(result, InvoiceListBean.class);
        List<InvoiceListBean.RecordsBean> list = listBean.getData().getRecords();
        // A new adapter is built on every first-load success (or a refresh answered before it);
        // refresh and loadMore then reuse it.
        mInvoiceListAdapter = new InvoiceListAdapter(list);
        mRecyclerView.setAdapter(mInvoiceListAdapter);
        mInvoiceListAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mInvoiceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's current data, not the first page's list, so
                // rows added by loadMore or setNewData match their position.
                List<InvoiceListBean.RecordsBean> list = adapter.getData();
                // The shared static bundle is cleared so no extras from an earlier screen come
                // along; InvoicingInfoActivity reads the value back under the key "code".
                BasesActivity.mBundle.clear();
                BasesActivity.mBundle.putString("code",list.get(position).getCode());
                openActivity(InvoicingInfoActivity.class,BasesActivity.mBundle);
            }
        });
        // A page with fewer than 10 rows is taken as the last one. For example, 7 rows stop
        // load-more, while 10 rows leave it on.
        if (10 > list.size()) {
            mInvoiceListAdapter.loadMoreEnd();
        }
        // The empty-state view appears only when the page has no rows.
        mLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh(String result) {
        mSwipeRefreshLayout.setRefreshing(false);
        // A refresh or tab switch that comes back before any adapter exists is handled as a first
        // load, so the adapter and its listeners get built.
        if (mInvoiceListAdapter == null) {
            success(result);
            return;
        }
        InvoiceListBean listBean = JsonUtils.GsonToBean(result, InvoiceListBean.class);
        List<InvoiceListBean.RecordsBean> list = listBean.getData().getRecords();
        mInvoiceListAdapter.setNewData(list);
        if (10 > list.size()) {
            mInvoiceListAdapter.loadMoreEnd();
        }
        mLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMore(String result) {
        InvoiceListBean listBean = JsonUtils.GsonToBean(result, InvoiceListBean.class);
        List<InvoiceListBean.RecordsBean> list = listBean.getData().getRecords();
        // New rows are appended. loadMoreComplete re-arms the footer for the next page, and
        // loadMoreEnd stops further requests.
        mInvoiceListAdapter.addData(list);
        if (10 > list.size()) {
            mInvoiceListAdapter.loadMoreEnd();
        } else {
            mInvoiceListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void failed(String msg) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // isLoading is true only while a load-more is pending, so only that case takes back the
        // page raised in onLoadMoreRequested. Refresh and first-load failures keep the page at 1.
        if (mInvoiceListAdapter != null && mInvoiceListAdapter.isLoading()) {
            page--;
            mInvoiceListAdapter.loadMoreFail();
        }
        toastShow(msg);
    }

    @Override
    public void others(String result, int code) {

    }

    @Override
    public void onTabSelect(int position) {
        // Position 0 clears the filter, and positions 1 to 3 send position minus one. For example,
        // tab 2 sends "1".
        switch (position) {
            case 0:
                invoiceStatus = "";
                break;
            case 1:
            case 2:
            case 3:
                invoiceStatus = (position - 1) + "";
                break;
            default:
                break;
        }
        // Switching tabs starts again from page 1 with code 201, so the result replaces the list
        // instead of adding to it.
        page = 1;
        mParams.clear();
        mParams.put("pageNum", page);
        mParams.put("invoiceStatus", invoiceStatus);
        mPresenter.getData(UrlContent.INVOICE_URL, mParams, mHeaders, 201);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Serves the fragment and the title at the same index. Both lists have the same length because
     * one fragment is made for each title.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
