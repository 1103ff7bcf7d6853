/*
 * Shows notification messages as a paged list loaded from MESSAGE_URL, ten per page, with refresh
 * and load-more that work the same way as the freight index list. Tapping an unread row sends a
 * putData request with the message code and type 10, and the reply is handled in others. others
 * then opens the linked screen and marks the row read. Tapping a row that is already read opens
 * the linked screen at once. The tapped record and its position are kept in fields between the tap
 * and the reply. jpushOpen reads the record's extras JSON to decide which screen to start.
 */
package com.lanvalor.wuche_shipper.home.message;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.jpush.PushBean;
import com.lanvalor.wuche_shipper.my_supply.quote.QuoteActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.WaybillInfoActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.WaybillListActivity;
import com.lanvalor.wuche_shipper.personal_center.account.CertificationActivity;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCApplication;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;
import com.xu.xbase.tools.JsonUtils;

import java.util.List;

import butterknife.BindView;

/**
 * 功能：通知消息
 */
public class MessageActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {

    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_refresh_view)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_search_layout)
    LinearLayout mLinearLayout;

    private int page = 1;//页号
    private BasePresenterImpl mPresenter;
    private MessageAdapter mMessageAdapter;
    /**
     * This field holds the record last tapped, and mPosition below holds its row index. Both are
     * set in the click listener and read by jpushOpen and others, so a second tap made before a
     * reply arrives replaces them.
     */
    private MessageBean.RecordsBean mRecordsBean;
    private int mPosition;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        appBar("通知消息");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        setRecycleViewLayoutManager(mRecyclerView);
        showDialog();
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        getData(page,200);
    }

    /**
     * Sends pageNum and a fixed pageSize of 10, which matches the 10-record last-page check in the
     * callbacks. defaultType picks which callback handles the reply.
     */
    private void getData(int page,int defaultType) {
        mParams.clear();
        mParams.put("pageNum", page);
        mParams.put("pageSize", 10);
        mPresenter.getData(UrlContent.MESSAGE_URL, mParams, mHeaders, defaultType);
    }

    @Override
    public void onRefresh() {
        page = 1;//重置页号
        // Type 200 is used until the first success has built mMessageAdapter, because refresh
        // calls methods on that adapter.
        getData(page,mMessageAdapter == null ? 200 : 201);
    }

    @Override//预加载
    public void onLoadMoreRequested() {
        // The page is raised before sending, and failed lowers it again so the retry asks for the
        // same page.
        page++;
        getData(page,202);
    }

    @Override//请求成功的回调
    public void success(String result) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        MessageBean messageBean = JsonUtils.GsonToBean(result, MessageBean.class);
        List<MessageBean.RecordsBean> records = messageBean.getData().getRecords();
        // A new adapter is built on every success, so the click and load-more listeners are
        // attached again to each new instance.
        mMessageAdapter = new MessageAdapter(records);
        mRecyclerView.setAdapter(mMessageAdapter);
        mMessageAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MessageBean.RecordsBean> data = adapter.getData();
                mPosition = position;
                mRecordsBean = data.get(mPosition);
                // "0" marks an unread message, the same value the adapter shows as 未读. Only unread
                // messages go through the server request before opening.
                if (mRecordsBean.getHavaRead().equals("0")) {
                    showDialog();
                    mParams.clear();
                    mParams.put("code", mRecordsBean.getCode());
                    // The reply to this type-10 request is handled in others, which relies on
                    // mRecordsBean and mPosition set just above.
                    mPresenter.putData(UrlContent.MESSAGE_URL, mParams, mHeaders, 10);
                } else {
                    jpushOpen();
                }
            }
        });
        if (10 > records.size()) mMessageAdapter.loadMoreEnd();
        mLinearLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens a screen only for business messages, where isSystem is "0". Extras that do not parse,
     * a blank isSystem, or any other isSystem value open nothing.
     */
    private void jpushOpen() {
        PushBean pushBean = JsonUtils.GsonToBean(mRecordsBean.getExtras(), PushBean.class);
        if (pushBean == null || TextUtils.isEmpty(pushBean.getIsSystem())) return;
        if (!pushBean.getIsSystem().equals("0")) return;
        // Type 3001 opens certification without needing params, so it is checked before the params
        // parsing.
        if ("3001".equals(pushBean.getType())) {
            openActivity(CertificationActivity.class);
            return;
        }
        // params is expected as "key=value" and the value after the first "=" is passed on, e.g.
        // "code=A1" gives "A1"; a missing params or text with no "=" stops here.
        if (pushBean.getParams() == null) return;
        String[] split = pushBean.getParams().split("=");
        if (split.length < 2) return;
        // Each listed type starts its screen with split[1] as the extra, and a type not listed
        // here opens nothing.
        switch (pushBean.getType()) {
            case "2001"://订单详情
                Intent infoIntent = new Intent(WCApplication.getContext(), WaybillInfoActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context rather than from an activity.
                infoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                infoIntent.putExtra("code", split[1]);
                WCApplication.getContext().startActivity(infoIntent);
                break;
            case "2002"://众包单
                Intent listIntent = new Intent(WCApplication.getContext(), WaybillListActivity.class);
                listIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                listIntent.putExtra("mainOrderCode", split[1]);
                WCApplication.getContext().startActivity(listIntent);
                break;
            case "3001"://实名认证
                Intent intent = new Intent(WCApplication.getContext(), CertificationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("code", split[1]);
                WCApplication.getContext().startActivity(intent);
                break;
            case "2003"://运费报价
                Intent quoteIntent = new Intent(WCApplication.getContext(), QuoteActivity.class);
                quoteIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                quoteIntent.putExtra("code", split[1]);
                WCApplication.getContext().startActivity(quoteIntent);
                break;
        }
    }

    @Override//刷新成功
    public void refresh(String result) {
        mSwipeRefreshLayout.setRefreshing(false);
        MessageBean messageBean = JsonUtils.GsonToBean(result, MessageBean.class);
        List<MessageBean.RecordsBean> records = messageBean.getData().getRecords();
        mMessageAdapter.setNewData(records);
        // A refreshed page shorter than 10 records ends load-more, and the placeholder follows the
        // same empty rule as the first load.
        if (10 > records.size()) mMessageAdapter.loadMoreEnd();
        mLinearLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override//加载更多
    public void loadMore(String result) {
        MessageBean messageBean = JsonUtils.GsonToBean(result, MessageBean.class);
        List<MessageBean.RecordsBean> list = messageBean.getData().getRecords();
        mMessageAdapter.addData(list);
        if (10 > list.size()) {
            mMessageAdapter.loadMoreEnd();
        } else {
            mMessageAdapter.loadMoreComplete();
        }
    }

    @Override
    public void failed(String message) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // A failed page load lowers the page only while load-more is in progress, and then marks
        // the load-more footer as failed.
        if (mMessageAdapter != null && mMessageAdapter.isLoading()) {
            page--;
            mMessageAdapter.loadMoreFail();
        }
        toastShow(message);
    }

    @Override
    public void others(String result, int tag) {
        hideDialog();
        // The target screen is opened before the status is checked, so it opens even when marking
        // the message read fails.
        jpushOpen();
        BaseBean baseBean = JsonUtils.GsonToBean(result, BaseBean.class);
        // Status 0 flips the cached record to read and redraws only that row. Any other status
        // shows the server's message, and the row stays unread.
        if (baseBean.status == 0) {
            mRecordsBean.setHavaRead("1");
            mMessageAdapter.notifyItemChanged(mPosition, mRecordsBean);
        } else {
            toastShow(baseBean.msg);
        }
    }
}
