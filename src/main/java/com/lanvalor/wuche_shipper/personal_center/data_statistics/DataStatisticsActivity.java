/*
 * Shows a menu screen for statistics. getContentViewX names the layout, initView sets the app bar
 * title, and onClick maps each of the four row ids to the screen that openActivity starts.
 */
package com.lanvalor.wuche_shipper.personal_center.data_statistics;

import android.view.View;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.personal_center.data_statistics.freight_statistics.FreightStatisticsActivity;
import com.lanvalor.wuche_shipper.personal_center.data_statistics.invoice_list.InvoiceListActivity;
import com.lanvalor.wuche_shipper.personal_center.data_statistics.receipt_statistics.ReceiptStatisticsActivity;
import com.lanvalor.wuche_shipper.personal_center.data_statistics.shipping_statistics.ShippingStatisticsActivity;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;

/**
 * 数据统计: a menu of the four statistics screens.
 */
public class DataStatisticsActivity extends WCBaseActivity {

    @Override
    protected int getContentViewX() {
        return R.layout.activity_data_statistics;
    }

    @Override
    protected void initView() {
        appBar("数据统计");
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first. Any id not matched below falls through the
        // switch and triggers nothing more here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_layout1:   //发货统计
                openActivity(ShippingStatisticsActivity.class);
                break;
            case R.id.rl_layout2:   //收货统计
                openActivity(ReceiptStatisticsActivity.class);
                break;
            case R.id.rl_layout3:   //运费统计
                openActivity(FreightStatisticsActivity.class);
                break;
            case R.id.rl_layout4:   //发票列表
                openActivity(InvoiceListActivity.class);
                break;
        }
    }
}
