/*
 * Returns its layout through getContentViewX and, in initView, titles the bar and loads the "url"
 * string extra into iv_qr with mOptions; a missing extra hands null to glide.
 */
package com.lanvalor.wuche_shipper.my_supply;

import android.widget.ImageView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;

/**
 * 功能：装货/卸货二维码大图，extra "url"
 */
public class QRActivity extends WCBaseActivity {

    @Override
    protected int getContentViewX() {
        return R.layout.activity_qr;
    }

    @Override
    protected void initView() {
        appBar("二维码");
        ImageView iv_qr = (ImageView) findViewById(R.id.iv_qr);
        glide(getIntent().getStringExtra("url"), iv_qr, mOptions);
    }
}
