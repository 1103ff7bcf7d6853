/*
 * Collects four supply-search filters (main order number, loading place, unloading place, cargo
 * type) and hands them back to the activity that opened this screen. The fields start filled from
 * the same extra keys that the confirm button writes back, so a search can be reopened with its
 * filters intact. Tapping the cargo-type field opens GoodsNameActivity. Its answer is joined into
 * a comma-separated list of names and written into that field. Reset only empties the fields, and
 * nothing is returned until confirm.
 */
package com.lanvalor.wuche_shipper.my_supply;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.home.send_goods.goods.GoodsNameActivity;
import com.lanvalor.wuche_shipper.home.send_goods.goods.SelectGoodsBean;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;

import java.util.List;

import butterknife.BindView;

public class SupplySearchActivity extends WCBaseActivity {

    /**
     * One result intent is kept for the screen's lifetime, and confirm fills it just before
     * finishing.
     */
    Intent intent = new Intent();

    @BindView(R.id.et_mainOrderNumber)
    EditText mainOrderNumber;

    @BindView(R.id.et_loadAddress)
    EditText loadAddress;

    @BindView(R.id.et_unloadAddress)
    EditText unloadAddress;

    @BindView(R.id.et_cargoType)
    EditText cargoType;

    /**
     * Result code sent back on confirm in place of RESULT_OK.
     */
    public static final int SUPPLY_SEARCH_CODE = 133;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_supply_search;
    }

    @Override
    protected void initView() {
        appBar("货源搜索");

        // A missing extra gives null, and setText then shows an empty field.
        String mOrderNumber = getIntent().getStringExtra("mainOrderNumber");
        String mLoadAddress = getIntent().getStringExtra("placeOfShipment");
        String mUnloadAddress = getIntent().getStringExtra("placeOfReceipt");
        String mCargoType = getIntent().getStringExtra("coalTypeName");

        mainOrderNumber.setText(mOrderNumber);
        loadAddress.setText(mLoadAddress);
        unloadAddress.setText(mUnloadAddress);
        cargoType.setText(mCargoType);

    }

    @Override
    public void onClick(View view) {
        // The base class gets the click first, then this switch handles this screen's own ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_determine:
                // The raw field text is passed on unchanged, so an empty field is returned as an
                // empty filter value.
                String mOrderNumber = getETString(mainOrderNumber);
                String mLoadAddress = getETString(loadAddress);
                String mUnloadAddress = getETString(unloadAddress);
                String mCargoType = getETString(cargoType);

                intent.putExtra("mainOrderNumber", mOrderNumber);
                intent.putExtra("placeOfShipment", mLoadAddress);
                intent.putExtra("placeOfReceipt", mUnloadAddress);
                intent.putExtra("coalTypeName", mCargoType);
                // Callers must check for result code 133 (SUPPLY_SEARCH_CODE), not RESULT_OK, to
                // read these filters.
                setResult(SUPPLY_SEARCH_CODE, intent);
                finish();

                break;

            case R.id.btn_reset:
                // Only the screen is cleared; the caller keeps its filters unless confirm is
                // pressed afterwards.
                mainOrderNumber.setText("");
                loadAddress.setText("");
                unloadAddress.setText("");
                cargoType.setText("");

                break;
            case R.id.et_cargoType:
                // The goods picker gets its own intent, so the result intent is untouched. It
                // answers with result code GOODS_NAME_CODE, which onActivityResult checks.
                startActivityForResult(new Intent(this, GoodsNameActivity.class), 10);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check; returning with no result intent under this result
        // code would throw.
        if (resultCode == GoodsNameActivity.GOODS_NAME_CODE) {
            // The picker returns a SelectGoodsBean under the "bean" extra, and its small types are
            // the chosen goods.
            SelectGoodsBean goodsBean = (SelectGoodsBean) data.getSerializableExtra("bean");
            List<SelectGoodsBean.SmallType> smallTypes = goodsBean.getSmallTypes();
            String goodsNames = "";
            String goodsCodes = "";
            // Each name gets a leading comma. For names A and B the loop builds ",A,B", and
            // substring(1) turns it into "A,B". This relies on at least one small type being
            // present.
            for (int i = 0; i < smallTypes.size(); i++) {
                goodsNames = goodsNames + "," + smallTypes.get(i).getSmallTypeName();
                goodsCodes = goodsCodes + "," + smallTypes.get(i).getSmallTypeCode();
            }
            goodsNames = goodsNames.substring(1, goodsNames.length());
            cargoType.setText(goodsNames);
        }
    }
}
