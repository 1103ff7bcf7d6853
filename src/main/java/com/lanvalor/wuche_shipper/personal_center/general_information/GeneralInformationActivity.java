/*
 * Shows a menu screen with three rows, each opening one screen for the shipper's saved data; the
 * screen keeps no state of its own.
 */
package com.lanvalor.wuche_shipper.personal_center.general_information;

import android.view.View;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.personal_center.general_information.delivery_address.DeliveryAddressActivity;
import com.lanvalor.wuche_shipper.personal_center.general_information.invoice_information.InvoiceInformationActivity;
import com.lanvalor.wuche_shipper.personal_center.general_information.shipping_address.ShippingAddressActivity;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;

/**
 * 常用信息: the shipper's delivery addresses, receiving addresses and invoice information.
 */
public class GeneralInformationActivity extends WCBaseActivity {

    @Override
    protected int getContentViewX() {
        return R.layout.activity_general_information;
    }

    @Override
    protected void initView() {
        appBar("常用信息");
    }

    @Override
    public void onClick(View v) {
        // The click goes to the base class first, so any clicks it handles still work alongside
        // the row navigation below.
        super.onClick(v);
        // Only the three row ids do anything; any other id falls through with no effect.
        switch (v.getId()) {
            case R.id.rl_layout1:
                openActivity(DeliveryAddressActivity.class);
                break;
            case R.id.rl_layout2:
                openActivity(ShippingAddressActivity.class);
                break;
            case R.id.rl_layout3:
                openActivity(InvoiceInformationActivity.class);
                break;
        }
    }
}
