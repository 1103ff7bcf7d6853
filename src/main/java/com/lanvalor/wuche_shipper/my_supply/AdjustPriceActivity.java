/*
 * Screen for changing the unit price of a supply order, identified by the "code" intent extra. On
 * start it fetches the order details and shows the remaining weight, the vehicles not yet received
 * and the current unit price. Submitting sends the code and the new price as a PUT request.
 * success fills the fields from a DetailsBean, refresh shows the server message and closes the
 * screen, and failed only reports the error.
 */
package com.lanvalor.wuche_shipper.my_supply;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

import java.math.BigDecimal;

public class AdjustPriceActivity extends WCBaseActivity implements BaseView<String> {

    TextView tv_remainingAmount, tv_remainingCar, tv_freightUnitPrice;
    EditText et_adjustUnitPrice;

    private BasePresenterImpl mPresenter;
    private String mCode;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_adjust_price;
    }

    @Override
    protected void initView() {
        appBar("调价");
        setEditText(et_adjustUnitPrice, 2);
        // The same code is used both in the detail URL path and in the body of the price update.
        mCode = getIntent().getStringExtra("code");
        showDialog();
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        // mParams is shared, so it is cleared first and the detail GET carries no leftover
        // parameters.
        mParams.clear();
        mPresenter.getData(UrlContent.SUPPLY_LIST_URL + "/" + mCode, mParams, mHeaders, 200);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_submit:
                String price = getETString(et_adjustUnitPrice);
                // Only emptiness is checked here, and the text is sent as typed.
                if (TextUtils.isEmpty(price)) {
                    toastShow("请填写调整单价");
                    return;
                }
                showDialog();
                mParams.clear();
                mParams.put("code", mCode);
                mParams.put("price", price);
                mPresenter.putData(UrlContent.ADJUST_PRICE_URL, mParams, mHeaders, 201);
                break;
        }
    }

    @Override
    public void success(String result) {
        hideDialog();
        DetailsBean bean = JsonUtils.GsonToBean(result, DetailsBean.class);
        DetailsBean.DataBean dataBean = bean.getData();
        // compareTo is used so that zero at any scale, such as 0.000, counts as zero and shows a
        // literal "0". Any other value has its trailing zeros stripped, so 12.500 shows as "12.5".
        boolean lastWeightIsZero = dataBean.getLastWeight().compareTo(BigDecimal.ZERO) == 0;
        tv_remainingAmount.setText(lastWeightIsZero ? "0" : dataBean.getLastWeight().stripTrailingZeros().toPlainString());
        tv_remainingCar.setText(dataBean.getNotReceivedCount());
        tv_freightUnitPrice.setText(dataBean.getPrice());
    }

    @Override
    public void refresh(String result) {
        hideDialog();
        BaseBean bean = JsonUtils.GsonToBean(result, BaseBean.class);
        toastShow(bean.msg);
        // The screen closes after any reply that reaches refresh, and the toast shows the returned
        // msg.
        finish();
    }

    @Override
    public void loadMore(String result) {

    }

    @Override
    public void failed(String msg) {
        // On failure the screen stays open with the entered price, so the user can submit again.
        toastShow(msg);
        hideDialog();
    }

    @Override
    public void others(String result, int flat) {

    }
}
