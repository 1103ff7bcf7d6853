/*
 * Shows a list of the trace entries passed in the Intent and makes no request of its own.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.trace_list;

import android.support.v7.widget.RecyclerView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.my_supply.waybill.WaybillInfoBean;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The transport trace of one waybill, handed over by the details screen as the "traceList" extra.
 */
public class TraceListActivity extends WCBaseActivity {

    @Override
    protected int getContentViewX() {
        return R.layout.activity_trace_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        appBar("运输轨迹");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        setRecycleViewLayoutManager(recyclerView);
        // The unchecked cast trusts the sender to put a list of OrderTraceListBean under
        // "traceList"; an absent extra gives null, which the next line turns into an empty list.
        List<WaybillInfoBean.OrderTraceListBean> traceList =
                (List<WaybillInfoBean.OrderTraceListBean>) getIntent().getSerializableExtra("traceList");
        recyclerView.setAdapter(new TraceListAdapter(traceList == null ? new ArrayList<>() : traceList));
    }
}
