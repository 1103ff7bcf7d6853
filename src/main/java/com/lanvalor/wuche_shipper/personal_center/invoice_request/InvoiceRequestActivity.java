/*
 * Lists invoice records for one billing method at a time and lets the user select them one by one,
 * per loaded page, or all at once, then sends the selected codes to InvoicingListActivity. Tab
 * selection, pull-to-refresh and the select-all box all go through getData, passing request code
 * 200 while no adapter exists, 201 after that, and 202 for the next page. Results come back
 * through success, refresh, loadMore or failed. success creates the adapter that refresh and
 * loadMore then reuse. codeList, freightAmount and selectCount hold the selection and must agree
 * with the rows' check flags. Whenever the code sets a checkbox itself, it first detaches the
 * listener so onCheckedChanged does not fire.
 */
package com.lanvalor.wuche_shipper.personal_center.invoice_request;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.my_supply.SimpleCardFragment;
import com.lanvalor.wuche_shipper.my_supply.waybill.invoice.InvoicingListActivity;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票申请
 */

public class InvoiceRequestActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String>, OnTabSelectListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Request code passed to startActivityForResult; onActivityResult tests only for result code
     * 126, not for this value.
     */
    public static final int INVOICE_REQUEST_CODE = 127;

    SlidingTabLayout mSlidingTabLayout;
    ViewPager mViewPager;
    private String[] mStringArray;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private BasePresenterImpl mPresenter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    private InvoiceRequestAdapter mInvoiceRequestAdapter;
    LinearLayout mLinearLayout;
    TextView tv_freightAmount;
    TextView tv_invoiceAmount;
    CheckBox mCheckBox1;
    CheckBox mCheckBox2;
    TextView tv_count;
    /**
     * Running sum of shipperDeliveryFee over the selected rows; both amount labels display it.
     */
    private double freightAmount = 0.0;
    private double invoiceAmount = 0.0;
    private int page = 1;
    /**
     * Codes of the selected rows in the order they were picked; the confirm button joins them with
     * commas.
     */
    private ArrayList<String> codeList = new ArrayList<>();
    private boolean pageAllCheck = false;// 当前页是否全选
    /**
     * Set from each response's sumObject; "1" makes the select-all box refuse and spring back off.
     */
    private String mInvoiceIsAll = "0";// 是否可全选发票
    private int mInvoiceMaxRecord;// 最大发票记录数量
    private int invoiceAll = 0;// 全选发票 = 0 默认 = 1 全选发票
    private int selectCount = 0;// 当前选择发票数
    /**
     * Current tab index, sent as billingType and passed on as the "type" extra.
     */
    private int mPosition;// 付款方式

    @Override
    protected int getContentViewX() {
        return R.layout.activity_invoice_request;
    }

    @Override
    protected void initView() {
        // 标题
        appBar("发票索取");
        // 开票方式 标签
        mStringArray = getResources().getStringArray(R.array.billingMethod);
        // Builds one fragment per billing-method title so the tabs have pages; the list itself
        // stays the single mRecyclerView, which is reloaded on each tab change.
        for (String title : mStringArray) {
            mFragments.add(SimpleCardFragment.getInstance(title));
        }
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setOnTabSelectListener(this);
        // 刷新
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // 列表
        setRecycleViewLayoutManager(mRecyclerView);
        // The presenter must exist before onTabSelect(0) below, because getData calls it.
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        // 首次加载数据
        onTabSelect(0);
        // 监听
        mCheckBox1.setOnCheckedChangeListener(this);
        mCheckBox2.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_determine:
                if (codeList.isEmpty()) {
                    toastShow("请选取发票");
                } else {
                    // Builds a string with a leading comma, then drops the first character; codes
                    // A1 and B2 become "A1,B2". The isEmpty check guarantees that substring(1) is
                    // valid.
                    String code = "";
                    for (int i = 0; i < codeList.size(); i++) {
                        code = code + "," + codeList.get(i);
                    }
                    // 逗号隔开得id
                    code = code.substring(1);
                    Intent intent = new Intent(this, InvoicingListActivity.class);
                    intent.putExtra("code", code);
                    intent.putExtra("type", mPosition + "");
                    startActivityForResult(intent, INVOICE_REQUEST_CODE);
                }
                break;
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Only page is reset here; the selection totals are reset when refresh() handles the
        // response.
        showDialogCancelable();
        page = 1;
        // 丢给全局
        mPosition = position;
        // 首次加载 刷新
        getData(mInvoiceRequestAdapter == null ? 200 : 201);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Rebuilds the query from the current page, select-all flag and tab. mParams is cleared first
     * so no key from an earlier call carries over. pageSize 30 is the same number the handlers
     * compare against to detect the last page.
     */
    private void getData(int requestCode) {
        mParams.clear();
        mParams.put("pageNum", page);
        mParams.put("invoiceAll", invoiceAll);
        mParams.put("pageSize", 30);
        mParams.put("billingType", mPosition);
        mPresenter.getData(UrlContent.INVOICE_REQUEST_URL, mParams, mHeaders, requestCode);
    }

    @Override
    public void onRefresh() {
        // Resets paging and the select-all mode and unticks both boxes with their listeners
        // removed, so no extra request or recount starts. codeList and freightAmount are cleared
        // in refresh().
        page = 1;
        invoiceAll = 0;
        selectCount = 0;
        mCheckBox1.setOnCheckedChangeListener(null);
        mCheckBox1.setChecked(false);
        mCheckBox1.setOnCheckedChangeListener(this);

        mCheckBox2.setOnCheckedChangeListener(null);
        mCheckBox2.setChecked(false);
        mCheckBox2.setOnCheckedChangeListener(this);
        // 首次加载 刷新
        getData(mInvoiceRequestAdapter == null ? 200 : 201);
    }

    @Override
    public void others(String responseStr, int requestCode) {

    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is incremented before the request; failed() rolls it back.
        page++;
        // 202 marks a next-page request, answered through loadMore.
        getData(202);
    }

    // 加载
    @Override
    public void success(String responseStr) {
        // Builds a fresh adapter from the first page, replacing any earlier one; the selection
        // state is not touched here.
        hideDialogCancelable();
        mSwipeRefreshLayout.setRefreshing(false);
        // 加载
        InvoiceRequestBean invoiceRequestBean = JsonUtils.GsonToBean(responseStr, InvoiceRequestBean.class);
        List<InvoiceRequestBean.RecordsBean> data = invoiceRequestBean.getData().getRecords();
        mInvoiceRequestAdapter = new InvoiceRequestAdapter(data);
        mRecyclerView.setAdapter(mInvoiceRequestAdapter);
        // 加入更多
        mInvoiceRequestAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // 点击事件
        mInvoiceRequestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                // A null or "0" check flag counts as unselected, so the click selects the row; any
                // other value deselects it.
                List<InvoiceRequestBean.RecordsBean> data = adapter.getData();
                InvoiceRequestBean.RecordsBean item = data.get(position);
                if (item.getCheck() == null || item.getCheck().equals("0")) {
                    item.setCheck("1");
                    codeList.add(item.getCode());
                    // 金额变化
                    freightAmount += Double.parseDouble(getNumber(item.getShipperDeliveryFee()));
                    selectCount++;
                    tv_count.setText(selectCount + "");

                    // 页面 是否全选了
                    for (int i = 0; i < data.size(); i++) {
                        InvoiceRequestBean.RecordsBean recordsBean = data.get(i);
                        if (!"1".equals(recordsBean.getCheck())) {
                            pageAllCheck = false;
                            break;
                        }
                        pageAllCheck = true;
                    }
                    if (pageAllCheck) {
                        mCheckBox1.setOnCheckedChangeListener(null);
                        mCheckBox1.setChecked(pageAllCheck);
                        mCheckBox1.setOnCheckedChangeListener(InvoiceRequestActivity.this);
                    }
                } else {
                    // After a deselect, neither the whole page nor the whole result set is
                    // selected, so both boxes are unticked silently.
                    item.setCheck("0");
                    // remove(Object) drops the first matching code from the list.
                    codeList.remove(item.getCode());
                    // 金额变化
                    freightAmount -= Double.parseDouble(getNumber(item.getShipperDeliveryFee()));
                    selectCount--;
                    tv_count.setText(selectCount + "");
                    // 取消
                    mCheckBox1.setOnCheckedChangeListener(null);
                    mCheckBox1.setChecked(false);
                    mCheckBox1.setOnCheckedChangeListener(InvoiceRequestActivity.this);

                    mCheckBox2.setOnCheckedChangeListener(null);
                    mCheckBox2.setChecked(false);
                    mCheckBox2.setOnCheckedChangeListener(InvoiceRequestActivity.this);
                }
                tv_freightAmount.setText(NumberUtils.getDecimal(freightAmount));
                tv_invoiceAmount.setText(NumberUtils.getDecimal(freightAmount));
                // Redraws only this row so convert shows the new selection icon.
                adapter.notifyItemChanged(position);// CheckBox
            }
        });
        // 最后一页
        if (30 > data.size()) {
            mInvoiceRequestAdapter.loadMoreEnd();
        }
        // 是否全选发票
        InvoiceRequestBean.DataBean.SumObjectBean sumObject = invoiceRequestBean.getData().getSumObject();
        // Both values are read again on every load, so the select-all limit follows the latest
        // response.
        mInvoiceIsAll = sumObject.getInvoiceIsAll();
        // 最大发票记录数量
        mInvoiceMaxRecord = sumObject.getInvoiceMaxRecord();
        // 没有数据 显示默认图
        mLinearLayout.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh(String responseStr) {
        // 金额清零
        freightAmount = 0.0;
        // 列表清空
        codeList.clear();
        // Totals are zeroed first and rebuilt below only in select-all mode; otherwise the
        // reloaded rows arrive unselected.
        selectCount = 0;
        // 选择数量变化
        tv_count.setText("0");

        tv_freightAmount.setText(NumberUtils.getDecimal(freightAmount));
        tv_invoiceAmount.setText(NumberUtils.getDecimal(freightAmount));

        // 刷新
        mSwipeRefreshLayout.setRefreshing(false);
        // 数据
        InvoiceRequestBean invoiceRequestBean = JsonUtils.GsonToBean(responseStr, InvoiceRequestBean.class);
        List<InvoiceRequestBean.RecordsBean> data = invoiceRequestBean.getData().getRecords();
        // In select-all mode, every returned row is marked and summed. For example, 30 rows with a
        // fee of 100.00 each give a count of 30 and 3000.00.
        if (invoiceAll == 1) {
            for (int i = 0; i < data.size(); i++) {
                InvoiceRequestBean.RecordsBean item = data.get(i);
                item.setCheck("1");
                freightAmount = freightAmount + Double.parseDouble(getNumber(item.getShipperDeliveryFee()));
                // 添加状态
                codeList.add(item.getCode());
            }
            selectCount = data.size();
            tv_count.setText(selectCount + "");

            tv_freightAmount.setText(NumberUtils.getDecimal(freightAmount));
            tv_invoiceAmount.setText(NumberUtils.getDecimal(freightAmount));

            mCheckBox1.setOnCheckedChangeListener(null);
            mCheckBox1.setChecked(true);
            mCheckBox1.setOnCheckedChangeListener(InvoiceRequestActivity.this);
        }
        // Needs the adapter created by success; the rows replace the list's contents.
        mInvoiceRequestAdapter.setNewData(data);
        // 最后一页
        if (30 > data.size()) {
            mInvoiceRequestAdapter.loadMoreEnd();
        }
        // In select-all mode, load-more is ended even after a full page, so the selection covers
        // only the rows of this response.
        if (invoiceAll == 1) {
            mInvoiceRequestAdapter.loadMoreEnd();
        }
        // 判断符不符合 显示默认图
        mLinearLayout.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        // 是否全选发票
        InvoiceRequestBean.DataBean.SumObjectBean sumObject = invoiceRequestBean.getData().getSumObject();
        mInvoiceIsAll = sumObject.getInvoiceIsAll();
        // 最大发票记录数量
        mInvoiceMaxRecord = sumObject.getInvoiceMaxRecord();
        // 隐藏转动
        hideDialogCancelable();
    }

    // 加载更多
    @Override
    public void loadMore(String responseStr) {
        // The rows are marked before addData below so they show as ticked when they first appear.
        InvoiceRequestBean invoiceRequestBean = JsonUtils.GsonToBean(responseStr, InvoiceRequestBean.class);
        List<InvoiceRequestBean.RecordsBean> data = invoiceRequestBean.getData().getRecords();
        // Load-more keeps the running freightAmount and adds this page's size to selectCount.
        if (invoiceAll == 1) {
            for (int i = 0; i < data.size(); i++) {
                InvoiceRequestBean.RecordsBean item = data.get(i);
                item.setCheck("1");
                freightAmount = freightAmount + Double.parseDouble(getNumber(item.getShipperDeliveryFee()));
                // 添加状态
                codeList.add(item.getCode());
            }
            selectCount += data.size();
            tv_count.setText(selectCount + "");

            tv_freightAmount.setText(NumberUtils.getDecimal(freightAmount));
            tv_invoiceAmount.setText(NumberUtils.getDecimal(freightAmount));

            mCheckBox1.setOnCheckedChangeListener(null);
            mCheckBox1.setChecked(true);
            mCheckBox1.setOnCheckedChangeListener(InvoiceRequestActivity.this);
        } else {
            mCheckBox1.setOnCheckedChangeListener(null);
            mCheckBox1.setChecked(false);
            mCheckBox1.setOnCheckedChangeListener(InvoiceRequestActivity.this);

            mCheckBox2.setOnCheckedChangeListener(null);
            mCheckBox2.setChecked(false);
            mCheckBox2.setOnCheckedChangeListener(InvoiceRequestActivity.this);
        }
        mInvoiceRequestAdapter.addData(data);
        if (30 > data.size()) {
            mInvoiceRequestAdapter.loadMoreEnd();
        } else {
            // A full page re-arms load-more for the next page.
            mInvoiceRequestAdapter.loadMoreComplete();
        }
    }

    @Override
    public void failed(String error) {
        hideDialogCancelable();
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a pending load-more rolls page back. A failed first load or refresh leaves the list
        // as it was, and the toast shows the error in every case.
        if (mInvoiceRequestAdapter != null && mInvoiceRequestAdapter.isLoading()) {
            page--;
            mInvoiceRequestAdapter.loadMoreFail();
        }
        toastShow(error);
    }

    /**
     * Page count and titles come from mFragments and mStringArray, which initView fills in step,
     * so one position indexes both.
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
            return mStringArray[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 126 resets the selection and reloads page 1 of the current tab.
        if (resultCode == 126) {
            onRefresh();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The page box toggles every loaded row (none while no list has loaded). The counts and
        // sums are rebuilt from the adapter data rather than adjusted.
        if (buttonView.getId() == R.id.check1 && mInvoiceRequestAdapter != null) {
            List<InvoiceRequestBean.RecordsBean> data = mInvoiceRequestAdapter.getData();
            freightAmount = 0.0;
            // 重新统计已选发票
            codeList.clear();
            for (int i = 0; i < data.size(); i++) {
                InvoiceRequestBean.RecordsBean item = data.get(i);
                if (isChecked) {
                    item.setCheck("1");
                    freightAmount += Double.parseDouble(getNumber(item.getShipperDeliveryFee()));
                    codeList.add(item.getCode());
                } else {
                    item.setCheck("0");
                }
            }
            if (isChecked) {
                // Counts every loaded row, across all pages; for example, two pages of 30 give 60.
                selectCount = data.size();
            } else {
                // Unticking the page box also unticks select-all, because the two must not
                // disagree.
                codeList.clear();
                selectCount = 0;
                freightAmount = 0.0;


                mCheckBox2.setOnCheckedChangeListener(null);
                mCheckBox2.setChecked(false);
                mCheckBox2.setOnCheckedChangeListener(InvoiceRequestActivity.this);
            }
            tv_count.setText(selectCount + "");
            tv_freightAmount.setText(NumberUtils.getDecimal(freightAmount));
            tv_invoiceAmount.setText(NumberUtils.getDecimal(freightAmount));
            mInvoiceRequestAdapter.notifyDataSetChanged();
        } else if (buttonView.getId() == R.id.check2) {
            // 判断是否可以全选
            if ("1".equals(mInvoiceIsAll)) {
                mCheckBox2.setOnCheckedChangeListener(null);
                mCheckBox2.setChecked(false);
                mCheckBox2.setOnCheckedChangeListener(InvoiceRequestActivity.this);
                toastShow("全选最大条数为" + mInvoiceMaxRecord + "，已超最大条数，无法进行全选");
            } else {
                // Select-all fetches page 1 again with invoiceAll=1, and refresh() then marks
                // every row.
                invoiceAll = isChecked ? 1 : 0;
                page = 1;
                if (isChecked) {
                    showDialogCancelable();
                    getData(mInvoiceRequestAdapter == null ? 200 : 201);
                } else if (mInvoiceRequestAdapter != null) {
                    // 列表清空
                    codeList.clear();
                    // Deselecting all is handled locally without a request; the loaded rows stay
                    // and are only unmarked.
                    List<InvoiceRequestBean.RecordsBean> data = mInvoiceRequestAdapter.getData();
                    freightAmount = 0.0;
                    for (int i = 0; i < data.size(); i++) {
                        InvoiceRequestBean.RecordsBean item = data.get(i);
                        item.setCheck("0");
                        freightAmount = 0.0;
                    }
                    selectCount = 0;
                    tv_count.setText(selectCount + "");
                    tv_freightAmount.setText("0.00");
                    tv_invoiceAmount.setText("0.00");
                    mCheckBox1.setOnCheckedChangeListener(null);
                    mCheckBox1.setChecked(false);
                    mCheckBox1.setOnCheckedChangeListener(InvoiceRequestActivity.this);
                    mInvoiceRequestAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
