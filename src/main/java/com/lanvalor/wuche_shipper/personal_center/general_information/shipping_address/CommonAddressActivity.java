/*
 * Edits a shared list of address strings. initView reads the optional position and, for an
 * existing entry, splits it into the three fields. The save click checks the fields in order,
 * writes them back joined by spaces, and then closes the screen.
 */
package com.lanvalor.wuche_shipper.personal_center.general_information.shipping_address;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.tools.TextCheckUtil;

/**
 * 常用地址: adds one address (contact, phone, address) to the list the address screens show
 * (WCBaseActivity.mListData), or, given the "position" of one, edits that address in place.
 */
public class CommonAddressActivity extends WCBaseActivity {
    private EditText et_name;
    private EditText et_phone;
    private EditText et_address;
    /**
     * This is -1 when no position extra was given, which makes save append a new entry.
     */
    private int mPosition;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_common_address;
    }

    @Override
    protected void initView() {
        appBar("常用地址");
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_address = (EditText) findViewById(R.id.et_address);
        findViewById(R.id.btn_save).setOnClickListener(this);
        mPosition = getIntent().getIntExtra("position", -1);
        if (mPosition >= 0) {
            // The limit of 3 keeps spaces inside the address: the entry "A 13800000000 East Road
            // 5" gives A, 13800000000 and East Road 5.
            String[] parts = mListData.get(mPosition).split(" ", 3);
            et_name.setText(parts[0]);
            et_phone.setText(parts[1]);
            et_address.setText(parts[2]);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.btn_save)
            return;
        String name = getETString(et_name);
        String phone = getETString(et_phone);
        String address = getETString(et_address);
        // The checks run name, then phone, then address; the first failure shows a toast and
        // nothing is saved.
        if (TextUtils.isEmpty(name)) {
            toastShow("请填写联系人");
            return;
        }
        if (!TextCheckUtil.isMobile(phone)) {
            toastShow("请填写正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            toastShow("请填写详细地址");
            return;
        }
        if (mPosition >= 0) {
            // This is the same space-joined form that initView splits, so an entry saved here can
            // be opened again for editing.
            mListData.set(mPosition, name + " " + phone + " " + address);
        } else {
            mListData.add(name + " " + phone + " " + address);
        }
        toastShow("保存成功");
        finish();
    }
}
