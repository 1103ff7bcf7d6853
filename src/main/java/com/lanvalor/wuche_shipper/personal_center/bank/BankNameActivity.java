/*
 * Lets the user pick an issuing bank from a paged list that filters as they type. Each text change
 * stores the text in name, resets page to 1 and reloads with action 201, and scrolling to the end
 * requests the next page with action 202 using the same name. Tapping a row puts that record into
 * the reused intent as bankData, sets result code BANK_NAME_CODE and closes the screen, so the
 * caller reads the choice when the activity result arrives.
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

import java.io.Serializable;
import java.util.List;

import butterknife.BindView;

public class BankNameActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {

    @BindView(R.id.et_searchLocation)
    EditText searchContent;
    @BindView(R.id.rlv_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_view)
    LinearLayout mLinearLayout;

    private BasePresenterImpl mPresenter;
    private BankNameAdapter mBankNameAdapter;
    /**
     * Sent as the result code, not the request code, so callers must compare it against
     * resultCode.
     */
    public static final int BANK_NAME_CODE = 131;
    /**
     * Current search text, empty until the user types; sent as name with every page request.
     */
    private String name = "";
    private int page = 1;
    Intent intent = new Intent();

    @Override
    protected int getContentViewX() {
        return R.layout.activity_bank_name;
    }

    @Override
    protected void initView() {
        appBar("选择开户银行");
        searchContent.setHint("请填写开户银行");
        setRecycleViewLayoutManager(mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The adapter starts with no data and must exist before the first response, since
        // success() calls setNewData on it without a null check.
        setAdapter();
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        showDialogCancelable();
        // Runs after the presenter is created because getData() uses it.
        getData(name, 200);

        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change fires a request, including clearing the field, which reloads
                // with an empty name.
                name = editable.toString();
                page = 1;
                getData(name, 201);
            }
        });
    }

    private void setAdapter() {
        mBankNameAdapter = new BankNameAdapter(null);
        mRecyclerView.setAdapter(mBankNameAdapter);
        mBankNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<BankNameBean.RecordsBean> list = adapter.getData();
                // The record is cast to Serializable, so BankNameBean.RecordsBean must implement
                // it or the cast throws here.
                intent.putExtra("bankData", (Serializable) list.get(position));
                setResult(BANK_NAME_CODE, intent);
                finish();
            }
        });
        mBankNameAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    private void getData(String name, final int page_action) {
        mParams.clear();
        // The fixed filters type "bank" and status 0 go with every request, alongside the current
        // name and page.
        mParams.put("type", "bank");
        mParams.put("status", 0);
        mParams.put("name", name);
        mParams.put("pageNum", page);
        mPresenter.getData(UrlContent.BANK_DICT_URL, mParams, mHeaders, page_action);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(name, 201);
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        getData(name, 202);
    }

    @Override
    public void others(String response, int code) {

    }

    @Override
    public void success(String response) {
        List<BankNameBean.RecordsBean> list = JsonUtils.GsonToBean(response,
                BankNameBean.class).getData().getRecords();
        mBankNameAdapter.setNewData(list);
        // Fewer than 10 records ends paging; a full page of 10 leaves load-more active.
        if (10 > list.size()) {
            mBankNameAdapter.loadMoreEnd();
        }
        mLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        hideDialogCancelable();
    }

    @Override
    public void refresh(String response) {
        mSwipeRefreshLayout.setRefreshing(false);
        List<BankNameBean.RecordsBean> list = JsonUtils.GsonToBean(response,
                BankNameBean.class).getData().getRecords();
        mBankNameAdapter.setNewData(list);
        if (10 > list.size()) {
            mBankNameAdapter.loadMoreEnd();
        }
        mLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMore(String response) {
        List<BankNameBean.RecordsBean> list = JsonUtils.GsonToBean(response,
                BankNameBean.class).getData().getRecords();
        // New records are appended, and the load-more footer is re-armed only after a full page of
        // 10.
        mBankNameAdapter.addData(list);
        if (10 > list.size()) {
            mBankNameAdapter.loadMoreEnd();
        } else {
            mBankNameAdapter.loadMoreComplete();
        }
    }

    @Override
    public void failed(String msg) {
        // Both the loading dialog and the swipe spinner are stopped so neither stays on screen
        // after an error.
        hideDialogCancelable();
        mSwipeRefreshLayout.setRefreshing(false);
        toastShow(msg);
    }
}
