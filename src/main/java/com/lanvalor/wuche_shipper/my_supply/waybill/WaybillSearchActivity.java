/*
 * Waybill filter form that round-trips seven search fields with the screen that opens it. initView
 * copies the incoming extras into the seven fields, and the confirm button writes them back under
 * the same keys as its result. The cargo-type field opens a goods picker, whose result fills that
 * field. The field order in ets is fixed by the view binding class and must match the indices used
 * here.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.home.send_goods.goods.GoodsNameActivity;
import com.lanvalor.wuche_shipper.home.send_goods.goods.SelectGoodsBean;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;

import java.util.List;

public class WaybillSearchActivity extends WCBaseActivity {
    List<EditText> ets;
    /**
     * One Intent instance is reused as the result payload, so every confirm overwrites the same
     * seven extras.
     */
    Intent intent = new Intent();

    /**
     * Returned as the result code, not the request code. The caller has to compare resultCode
     * against 134 rather than RESULT_OK.
     */
    public static final int WAYBILL_SEARCH_CODE = 134;

    @Override
    protected void initView() {
        appBar("运单搜索");
        // A missing extra is null, and TextView shows null as empty text, so absent keys leave
        // their fields blank.
        String mainOrderNumber = getIntent().getStringExtra("mainOrderNumber");
        String placeOfShipment = getIntent().getStringExtra("placeOfShipment");
        String placeOfReceipt = getIntent().getStringExtra("placeOfReceipt");
        String coalTypeName = getIntent().getStringExtra("coalTypeName");
        String orderCode = getIntent().getStringExtra("orderCode");
        String driverInfo = getIntent().getStringExtra("driverInfo");
        String vehicleLicense = getIntent().getStringExtra("vehicleLicense");
        ets.get(0).setText(mainOrderNumber);
        ets.get(1).setText(placeOfShipment);
        ets.get(2).setText(placeOfReceipt);
        // Index 3 is et_cargoType, which is both a text field and the click target that opens the
        // goods picker.
        ets.get(3).setText(coalTypeName);
        ets.get(4).setText(orderCode);
        ets.get(5).setText(driverInfo);
        ets.get(6).setText(vehicleLicense);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_determine:
                intent.putExtra("mainOrderNumber", getETString(ets.get(0)));
                intent.putExtra("placeOfShipment", getETString(ets.get(1)));
                intent.putExtra("placeOfReceipt", getETString(ets.get(2)));
                intent.putExtra("coalTypeName", getETString(ets.get(3)));
                intent.putExtra("orderCode", getETString(ets.get(4)));
                intent.putExtra("driverInfo", getETString(ets.get(5)));
                intent.putExtra("vehicleLicense", getETString(ets.get(6)));
                setResult(WAYBILL_SEARCH_CODE, intent);
                finish();
                break;
            case R.id.btn_reset:
                // Clearing only empties the fields. Nothing is returned until confirm is pressed.
                for (int i = 0; i < ets.size(); i++) {
                    ets.get(i).setText("");
                }
                break;
            case R.id.et_cargoType:
                // Request code 10 is not checked in onActivityResult, which filters on
                // GOODS_NAME_CODE as the result code instead.
                startActivityForResult(new Intent(this, GoodsNameActivity.class), 10);
                break;


        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == GoodsNameActivity.GOODS_NAME_CODE && data != null) {
            SelectGoodsBean goodsBean = (SelectGoodsBean) data.getSerializableExtra("bean");
            //拼接所选种类的名称和编码
            List<SelectGoodsBean.SmallType> smallTypes = goodsBean.getSmallTypes();
            int count = smallTypes.size();
            String cargoTypeName = "";
            String cargoType = "";
            // Each name is prefixed with a comma and substring(1) drops the leading one: picking A
            // and B builds ",A,B" and shows "A,B". With no selections the field keeps its previous
            // text.
            for (int i = 0; i < count; i++) {
                cargoTypeName += "," + smallTypes.get(i).getSmallTypeName();
                cargoType += "," + smallTypes.get(i).getSmallTypeCode();
            }
            if (count > 0) ets.get(3).setText(cargoTypeName.substring(1, cargoTypeName.length()));
        }

    }

    @Override
    protected int getContentViewX() {
        return R.layout.activity_waybill_search;
    }
}
