/*
 * Shows a paged, searchable list of contracts and lets the user sign one. Each list request sends
 * the search text, the page number and contract type 1, tagged with a code. The first load (200)
 * is handled by success, which builds the adapter; a refresh (201) is handled by refresh, which
 * replaces the rows; a further page (202) is handled by loadMore, which appends rows. Tapping a
 * row's signature button stores its code in mCode and opens one of two popups, chosen by
 * UrlContent.SIGN_TYPE. Their listeners send the SMS or signing requests, whose replies come back
 * to others under codes 1 and 2.
 */
package com.lanvalor.wuche_shipper.personal_center.electronic_contract;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;
import com.xu.xbase.tools.JsonUtils;

import java.util.List;

import butterknife.BindView;

/**
 * 电子合同列表Activity
 */
public class ElectronicContractActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {
    @BindView(R.id.et_searchContent)
    EditText et_searchContent;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_noView)
    LinearLayout mLinearLayout;
    @BindView(R.id.recyclerViewId)
    RecyclerView mRecyclerView;
    private BasePresenterImpl mPresenter;
    private ElectronicContractAdapter mElectronicContractAdapter;
    private SignaturePopupWindow mSignaturePopupWindow;
    private SignatureTwoPopupWindow mSignatureTwoPopupWindow;

    /**
     * Search text sent with every list request; the search button sets it and a pull-to-refresh
     * clears it back to empty.
     */
    private String searchInfo = "";
    /**
     * 1-based page number; searching and refreshing reset it to 1, and loading more raises it by
     * one.
     */
    private int page = 1;
    /**
     * Code of the contract whose row child was tapped last; both popups' listeners send it, so a
     * row must be tapped before any signing request.
     */
    private String mCode;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_electronic_contract;
    }

    @Override
    protected void initView() {
        appBar("合同列表");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        setRecycleViewLayoutManager(mRecyclerView);
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        mSignaturePopupWindow = new SignaturePopupWindow(this);
        mSignaturePopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object object) {
                // mParams is one map reused by every request, so it is cleared first to drop keys
                // such as searchInfo or pageNum left over from the list request.
                mParams.clear();
                mParams.put("code", mCode);
                // The popup passes an empty string when its countdown starts, which asks for an
                // SMS code (reply code 1). It passes the typed code when confirmed, which signs
                // the contract (reply code 2).
                if (TextUtils.isEmpty(object.toString())) {
                    mPresenter.putData(UrlContent.ELEC_SMS_URL, mParams, mHeaders, 1);
                } else {
                    showDialogCancelable();
                    mParams.put("smsCode", object.toString());
                    mPresenter.putData(UrlContent.ELEC_SIGN_URL, mParams, mHeaders, 2);
                }
            }
        });
        mSignatureTwoPopupWindow = new SignatureTwoPopupWindow(this);
        mSignatureTwoPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object object) {
                // Only the value "1" from this popup sends a request; the contract code goes both
                // in the path and as a parameter, and the reply arrives in others as code 2, like
                // SMS signing.
                if (object.toString().equals("1")) {
                    showDialogCancelable();
                    mParams.clear();
                    mParams.put("code", mCode);
                    mPresenter.getData(UrlContent.SIGN_URL+mCode, mParams, mHeaders, 2);
                }
            }
        });
        showDialog();
        getData(200);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_search) {
            page = 1;
            searchInfo = getETString(et_searchContent);
            // Before the first successful load there is no adapter for refresh to update, so code
            // 200 is used to build one; once it exists, 201 replaces its rows.
            getData(mElectronicContractAdapter == null ? 200 : 201);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Unlike a search, a pull-to-refresh drops the search text and lists everything from page
        // 1.
        searchInfo = "";
        getData(mElectronicContractAdapter == null ? 200 : 201);
    }

    // 200: first load, 201: refresh, 202: load more
    private void getData(int refreshCode) {
        mParams.clear();
        mParams.put("searchInfo", searchInfo);
        mParams.put("pageNum", page);
        mParams.put("contractType", 1);
        mPresenter.getData(UrlContent.ELECTRONIC_CONTRACT_URL, mParams, mHeaders, refreshCode);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is incremented before the request; failed() takes it back if the request fails.
        page++;
        getData(202);
    }

    @Override
    public void success(String result) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        ElectronicContractBean mContractBean = JsonUtils.GsonToBean(result, ElectronicContractBean.class);
        List<ElectronicContractBean.RecordsBean> mData = mContractBean.getData().getRecords();
        // A new adapter is created and its listeners attached on each call, so earlier rows are
        // dropped rather than merged.
        mElectronicContractAdapter = new ElectronicContractAdapter(mData);
        mRecyclerView.setAdapter(mElectronicContractAdapter);
        mElectronicContractAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mElectronicContractAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ElectronicContractBean.RecordsBean bean = (ElectronicContractBean.RecordsBean) adapter.getData().get(position);
                String contractPath = bean.getContractPath();
                // Rows without a contract path cannot be opened; otherwise the path is parsed as a
                // URI and handed to any app that can view it.
                if (TextUtils.isEmpty(contractPath)) {
                    toastShow("合同详情无法查看");
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(contractPath));
                    startActivity(intent);
                }
            }
        });
        mElectronicContractAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ElectronicContractBean.RecordsBean bean = (ElectronicContractBean.RecordsBean) adapter.getData().get(position);
                // mCode is overwritten for a tap on any child view; it is the value the popups
                // later send.
                mCode = bean.getCode();
                if (view.getId() == R.id.btn_signature) {
                    // SIGN_TYPE "1" uses the SMS-code popup, filled with the row's order numbers
                    // and phone; any other value, null included, uses the second popup.
                    if (UrlContent.SIGN_TYPE != null && UrlContent.SIGN_TYPE.equals("1")) {
                        mSignaturePopupWindow.setData(bean.getMainOrderNumber(), bean.getOrderCode(), bean.getOrderCreatedPhone());
                        mSignaturePopupWindow.showAtLocation(et_searchContent, Gravity.CENTER, 0, 0);
                    } else {
                        mSignatureTwoPopupWindow.showAtLocation(et_searchContent, Gravity.CENTER, 0, 0);
                    }
                }
            }
        });
        // 10 is taken as the full page size, so a shorter page is treated as the last one; for
        // example, 7 rows stops further load-more requests.
        if (10 > mData.size()) {
            mElectronicContractAdapter.loadMoreEnd();
        }
        mLinearLayout.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh(String result) {
        mSwipeRefreshLayout.setRefreshing(false);
        ElectronicContractBean mContractBean = JsonUtils.GsonToBean(result, ElectronicContractBean.class);
        List<ElectronicContractBean.RecordsBean> mData = mContractBean.getData().getRecords();
        // setNewData replaces all rows on the adapter built by success, which is why onClick and
        // onRefresh send 200 while the adapter is still null.
        mElectronicContractAdapter.setNewData(mData);
        if (10 > mData.size()) {
            mElectronicContractAdapter.loadMoreEnd();
        }
        mLinearLayout.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMore(String result) {
        ElectronicContractBean mContractBean = JsonUtils.GsonToBean(result, ElectronicContractBean.class);
        List<ElectronicContractBean.RecordsBean> mData = mContractBean.getData().getRecords();
        // New rows are appended; a full page of 10 keeps load-more open for the next page, and a
        // shorter page ends it.
        mElectronicContractAdapter.addData(mData);
        if (10 > mData.size()) {
            mElectronicContractAdapter.loadMoreEnd();
        } else {
            mElectronicContractAdapter.loadMoreComplete();
        }
    }

    @Override
    public void failed(String msg) {
        hideDialog();
        // This clears both loading indicators, because a failure can follow a first load or a
        // refresh, and lets a failed page be asked for again.
        mSwipeRefreshLayout.setRefreshing(false);
        if (mElectronicContractAdapter != null && mElectronicContractAdapter.isLoading()) {
            page--;
            mElectronicContractAdapter.loadMoreFail();
        }
        toastShow(msg);
    }

    @Override
    public void others(String result, int code) {
        // The cancelable dialog shown before signing requests is hidden for either reply code.
        hideDialogCancelable();
        switch (code) {
            case 1:
                try {
                    BaseBean baseBean = JsonUtils.GsonToBean(result, BaseBean.class);
                    // Code 1 is the SMS request. A non-zero status shows the server message and
                    // stops the popup's countdown so a new code can be asked for at once; status 0
                    // shows nothing.
                    if (baseBean.status != 0) {
                        toastShow(baseBean.msg);
                        mSignaturePopupWindow.clearData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    BaseBean base = JsonUtils.GsonToBean(result, BaseBean.class);
                    // Code 2 is a signing reply. Its message is always shown, and only status 0
                    // reloads the list from page 1 through onRefresh.
                    toastShow(base.msg);
                    if (base.status != 0) {
                        return;
                    }
                    onRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
