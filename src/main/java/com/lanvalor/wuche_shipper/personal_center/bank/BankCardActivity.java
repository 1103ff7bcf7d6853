/*
 * Shows the user's bank cards in a paged, pull-to-refresh list and runs card actions after a
 * confirmation popup. Each request goes through one BasePresenterImpl with an action code: 200 for
 * the first load, 201 for a reload of page 1, 202 for the next page, and the responses arrive in
 * success, refresh, loadMore, others or failed. A tap on a row button records the row's position,
 * card code and chosen operation in mPosition, mCode and type. Confirming the popup sends the
 * delete, set-default, bind or unbind request built from those three fields.
 */
package com.lanvalor.wuche_shipper.personal_center.bank;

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

public class BankCardActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {

    @BindView(R.id.rlv_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_view)
    LinearLayout mLinearLayout;

    private BasePresenterImpl mPresenter;
    private BankCardAdapter mBankCardAdapter;

    /**
     * Page number sent as pageNum; reset to 1 on every reload and advanced only by
     * onLoadMoreRequested().
     */
    private int page = 1;
    private String mCode;
    private WCPopupWindow mWCPopupWindow;

    /**
     * mPosition and type are written together with mCode by a row-button tap and read later when
     * the popup is confirmed and again in others(); type 0 is delete, 1 set default, 2 bind, 3
     * unbind.
     */
    private int mPosition, type = 0;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initView() {
        appBar("银行卡");
        setRecycleViewLayoutManager(mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The dialog shown here is hidden by success() or failed() once the first list request
        // from onResume() completes.
        showDialogCancelable();
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());

        mWCPopupWindow = new WCPopupWindow(this);
        mWCPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object data) {
                // Only the data value "1" leads to a request; any other value from the popup does
                // nothing here.
                if (data.equals("1")) {
                    showDialogCancelable();
                    // The shared mParams map is cleared so keys from an earlier list request, such
                    // as pageNum, are not sent along with the action.
                    mParams.clear();
                    if (type == 0) {//删除
                        mParams.put("codes", mCode);
                        // The row position is passed as the last argument because others() treats
                        // its code argument as the row to remove after a successful delete.
                        mPresenter.deleteData(UrlContent.BANK_CARD_URL, mParams, mHeaders, mPosition);
                    } else if (type == 1) {//设置为默认
                        // For the other three actions the card code is appended to the URL and no
                        // parameters are sent; others() does not read the value 100 in these cases
                        // and reloads the list instead.
                        mPresenter.putData(UrlContent.DEFAULT_CARD_URL + mCode, mParams, mHeaders, 100);
                    } else if (type == 2) {//绑卡
                        mPresenter.postData(UrlContent.BIND_CARD_URL + mCode, mParams, mHeaders, 100);
                    } else if (type == 3) {//解绑
                        mPresenter.postData(UrlContent.UNBIND_CARD_URL + mCode, mParams, mHeaders, 100);
                    }

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 1, which also shows a card added or edited
        // in AddBankCardActivity. Before any adapter exists the action is 200, afterwards 201, so
        // a later reload replaces the rows.
        page = 1;
        getData(mBankCardAdapter != null ? 201 : 200);
    }

    private void getData(final int page_action) {
        // pageNum is the only parameter; headers come from the shared mHeaders.
        mParams.clear();
        mParams.put("pageNum", page);
        mPresenter.getData(UrlContent.BANK_CARD_URL, mParams, mHeaders, page_action);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_addBank:
                openActivity(AddBankCardActivity.class);
                break;

        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(201);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request; failed() steps it back if this load fails, so a retry asks
        // for the same page.
        page++;
        getData(202);
    }


    @Override
    public void success(String response) {
        List<BankCardBean.RecordsBean> list = JsonUtils.GsonToBean(response,
                BankCardBean.class).getData().getRecords();
        // A new adapter and click listener are created on every success(). This runs only for the
        // first page, because later reloads use action 201 (refresh() hands a page here while there
        // is no adapter).
        mBankCardAdapter = new BankCardAdapter(list);
        mRecyclerView.setAdapter(mBankCardAdapter);
        mBankCardAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mBankCardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row data is read from the adapter at tap time, so the position matches rows
                // added by loadMore() or removed after a delete.
                List<BankCardBean.RecordsBean> list = adapter.getData();
                mPosition = position;
                mCode = list.get(mPosition).getCode();
                switch (view.getId()) {
                    case R.id.tv_default:
                        type = 1;
                        mWCPopupWindow.setShow("操作提醒", "确定要设置此银行卡为默认银行卡吗？", "", "");
                        mWCPopupWindow.showAtLocation(mLinearLayout, Gravity.CENTER, 0, 0);
                        break;
                    // Editing opens the add screen with the card code in the bundle and leaves
                    // type unchanged, so no popup or request follows.
                    case R.id.tv_edit:
                        mBundle.clear();
                        mBundle.putString("bankCardCode", mCode);
                        openActivity(AddBankCardActivity.class, mBundle);
                        break;
                    case R.id.tv_delete:
                        type = 0;
                        mWCPopupWindow.setShow("操作提醒", "你确定要删除该银行卡吗？", "", "");
                        mWCPopupWindow.showAtLocation(mLinearLayout, Gravity.CENTER, 0, 0);
                        break;
                    case R.id.tv_bindCard:
                        type = 2;
                        mWCPopupWindow.setShow("操作提醒", "你确定要绑定该银行卡吗？", "", "");
                        mWCPopupWindow.showAtLocation(mLinearLayout, Gravity.CENTER, 0, 0);
                        break;
                    case R.id.tv_unbind:
                        type = 3;
                        mWCPopupWindow.setShow("操作提醒", "你确定要解绑该银行卡吗？", "", "");
                        mWCPopupWindow.showAtLocation(mLinearLayout, Gravity.CENTER, 0, 0);
                        break;
                }
            }
        });
        // Fewer than 10 rows means no further page: with 7 rows loadMoreEnd() stops the load-more
        // footer, while 10 rows leave it active and the next scroll calls onLoadMoreRequested().
        if (10 > list.size()) {
            mBankCardAdapter.loadMoreEnd();
        }
        // The empty-state view is shown only when the loaded page has no cards.
        mLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        hideDialogCancelable();
    }

    @Override
    public void refresh(String response) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (mBankCardAdapter == null) {
            success(response);
            return;
        }
        List<BankCardBean.RecordsBean> list = JsonUtils.GsonToBean(response,
                BankCardBean.class).getData().getRecords();
        // setNewData replaces every row, dropping pages loaded earlier, which matches page having
        // been reset to 1.
        mBankCardAdapter.setNewData(list);
        if (10 > list.size()) {
            mBankCardAdapter.loadMoreEnd();
        }
        mLinearLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMore(String response) {
        List<BankCardBean.RecordsBean> list = JsonUtils.GsonToBean(response,
                BankCardBean.class).getData().getRecords();
        // Appends the page below the existing rows; loadMoreComplete() re-enables the footer only
        // when a full page of 10 arrived.
        mBankCardAdapter.addData(list);
        if (10 > list.size()) {
            mBankCardAdapter.loadMoreEnd();
        } else {
            mBankCardAdapter.loadMoreComplete();
        }
    }

    @Override
    public void others(String response, int code) {
        try {
            BaseBean baseBean = JsonUtils.GsonToBean(response, BaseBean.class);
            toastShow(baseBean.msg);
            // Status 0 counts as success, and the message is toasted either way. A delete removes
            // only the row at the position passed as code, while the other actions reload the
            // whole list through onResume().
            if (baseBean.status == 0) {
                if (type == 0) {
                    mBankCardAdapter.remove(code);
                } else {
                    onResume();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideDialogCancelable();
    }

    @Override
    public void failed(String msg) {
        hideDialogCancelable();
        toastShow(msg);
        mSwipeRefreshLayout.setRefreshing(false);
        // isLoading() is true only while a load-more request is pending, so page is rolled back
        // for that case and not for a failed reload.
        if (mBankCardAdapter != null && mBankCardAdapter.isLoading()) {
            page--;
            mBankCardAdapter.loadMoreFail();
        }
    }

}
