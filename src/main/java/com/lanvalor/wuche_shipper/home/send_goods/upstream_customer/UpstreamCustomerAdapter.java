/*
 * Fills each row of the upstream-customer list with six text fields taken from one record.
 */
package com.lanvalor.wuche_shipper.home.send_goods.upstream_customer;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UpstreamCustomerAdapter extends BaseQuickAdapter<UpstreamCustomerBean.RecordsBean, BaseViewHolder> {

    public UpstreamCustomerAdapter(List<UpstreamCustomerBean.RecordsBean> data) {
        // Every row inflates item_upstream_customer, and the given list becomes the adapter's
        // data.
        super(R.layout.item_upstream_customer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UpstreamCustomerBean.RecordsBean item) {
        // 上游客户名称
        helper.setText(R.id.tv_text1, item.getUpstreamCustomerName());
        // 电话
        helper.setText(R.id.tv_text2, item.getUpstreamCustomerPhone());
        // 煤种
        helper.setText(R.id.tv_text3, item.getCoalTypeName());
        // 品级
        helper.setText(R.id.tv_text4, item.getClassificationName());
        // 价格
        helper.setText(R.id.tv_text5, item.getPrice() + "");
        // 计价方式
        helper.setText(R.id.tv_text6, item.getChargingTypeName());

    }
}
