/*
 * Shows push messages stored locally under "message_key" as a PushListBean JSON list, without any
 * network call. initView builds the adapter only when stored text exists, and onRefresh reads
 * storage again and replaces the list. Tapping the rl_layout block of a business row opens a
 * screen chosen by the message type, with the value after "=" in params passed as the extra.
 */
package com.lanvalor.wuche_shipper.home.message;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.jpush.PushBean;
import com.lanvalor.wuche_shipper.jpush.PushListBean;
import com.lanvalor.wuche_shipper.my_supply.quote.QuoteActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.WaybillInfoActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.WaybillListActivity;
import com.lanvalor.wuche_shipper.personal_center.account.CertificationActivity;
import com.lanvalor.wuche_shipper.x_base.WCApplication;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.SPUtils;

import java.util.List;

import butterknife.BindView;

/**
 * 功能：通知消息
 */
public class MessageTwoActivity extends WCBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_refresh_view)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_search_layout)
    LinearLayout mLinearLayout;

    private MessageTwoAdapter mMessageTwoAdapter;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        appBar("通知消息");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        setRecycleViewLayoutManager(mRecyclerView);
        String msgList = (String) SPUtils.get(this, "message_key", "");
        // When nothing is stored, no adapter is created, the list stays empty, and the
        // placeholder's visibility is left as the layout sets it.
        if (TextUtils.isEmpty(msgList)) return;
        PushListBean pushListBean = JsonUtils.GsonToBean(msgList, PushListBean.class);
        List<PushBean> pushJson = pushListBean.getPushJson();
        mMessageTwoAdapter = new MessageTwoAdapter(pushJson);
        mRecyclerView.setAdapter(mMessageTwoAdapter);
        // The placeholder is shown only when the stored list has no messages.
        mLinearLayout.setVisibility(pushJson.isEmpty() ? View.VISIBLE : View.GONE);
        mMessageTwoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<PushBean> data = adapter.getData();
                PushBean pushBean = data.get(position);
                // Only rl_layout is registered as a clickable child, and it is visible only for
                // business messages.
                if (view.getId() == R.id.rl_layout) {
                    // Type 3001 opens certification with no extra and does not need params.
                    if ("3001".equals(pushBean.getType())) {
                        Intent intent = new Intent(WCApplication.getContext(), CertificationActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        WCApplication.getContext().startActivity(intent);
                        return;
                    }
                    // params is expected as "key=value", and split[1] is the value passed on; a
                    // value with no "=" (or no params) opens nothing.
                    if (pushBean.getParams() == null) return;
                    String[] split = pushBean.getParams().split("=");
                    if (split.length < 2) return;
                    // A type not listed here opens nothing. FLAG_ACTIVITY_NEW_TASK is needed
                    // because each screen is started from the application context.
                    switch (pushBean.getType()) {
                        case "2001"://订单详情
                            Intent infoIntent = new Intent(WCApplication.getContext(), WaybillInfoActivity.class);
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
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh reads storage again instead of calling the network; if storage was empty at
        // start-up, there is no adapter yet and initView builds the list.
        String msgList = (String) SPUtils.get(this, "message_key", "");
        if (TextUtils.isEmpty(msgList)) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        PushListBean pushListBean = JsonUtils.GsonToBean(msgList, PushListBean.class);
        List<PushBean> pushJson = pushListBean.getPushJson();
        // Calling initView repeats the title, listener and layout-manager setup as well as
        // building the adapter. setNewData then sets the same list on it again.
        if (mMessageTwoAdapter == null) initView();
        mMessageTwoAdapter.setNewData(pushJson);
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
