/*
 * Binds each contract record to a row that shows its serial number and signing time, with a nested
 * vertical list of the record's files. Tapping a file hands its URL to the system to open, or
 * shows a toast when the file has no URL.
 */
package com.lanvalor.wuche_shipper.personal_center.consignor_contract;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xu.xbase.tools.T;

import java.util.List;

public class ConsignorContractAdapter extends BaseQuickAdapter<ConsignorContractBean.RecordsBean, BaseViewHolder> {


    public ConsignorContractAdapter(List<ConsignorContractBean.RecordsBean> data) {
        super(R.layout.item_consignor_contract, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsignorContractBean.RecordsBean item) {
        //合同编号
        helper.setText(R.id.tv_contractNo, item.getSerialNum());
        //签订日期
        helper.setText(R.id.tv_time, item.getSignTime());
        // A new inner adapter and layout manager are made on every bind, so a recycled row never
        // keeps the file list of the record it showed before.
        List<ConsignorContractBean.FileMapBean> fileMapBeans = item.getFileMap();
        ItemConsignorContractAdapter itemConsignorContractAdapter = new ItemConsignorContractAdapter(fileMapBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(itemConsignorContractAdapter);

        itemConsignorContractAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Here adapter is the inner file adapter, so position indexes this record's file
                // list, not the contract list.
                List<ConsignorContractBean.FileMapBean> data = adapter.getData();
                String url = data.get(position).getUrl();
                // TextUtils.isEmpty treats null and an empty string alike, so both show the toast.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent();
                    // The system picks an app, such as a browser, to open the file URL.
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    mContext.startActivity(intent);
                } else {
                    T.showShort(mContext, "合同详情无法查看");
                }

            }
        });
    }
}
