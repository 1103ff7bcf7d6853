/*
 * Lets a merchant request a withdrawal by entering an amount and a remark, then posts both to the
 * merchant withdrawal endpoint through a presenter. A click on the save button checks the amount,
 * shows a cancelable dialog and sends the request. The presenter's answer comes back through
 * success or failed, and both hide the dialog again.
 */
package com.lanvalor.wuche_shipper.personal_center.account.withdrawal;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

/**
 * 商户提现
 */
public class MerchantWithdrawalActivity extends WCBaseActivity implements BaseView<String> {

    EditText et_money;//提现金额
    EditText et_remark;//备注

    private BasePresenterImpl mPresenter;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_merchant_withdrawal;
    }

    @Override
    protected void initView() {
        appBar("提现申请");
        setEditText(et_money, 2);

        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        //保存
        if (v.getId() == R.id.btn_save) {
            String money = getETString(et_money);
            String remark = getETString(et_remark);

            // An empty field or an amount that getDouble reads as zero stops here, before any
            // dialog or request.
            if (TextUtils.isEmpty(money) || getDouble(money) == 0) {
                toastShow("提现金额不能少于0");
                return;
            }

            showDialogCancelable();
            // The shared parameter map is cleared first so that keys from an earlier request are
            // not sent again; the remark is sent even when it is empty.
            mParams.clear();
            mParams.put("transferAmount", money);
            mParams.put("memo", remark);
            // The 200 is the flag handed to the presenter for this single request.
            mPresenter.postData(UrlContent.MERCHANT_WITHDRAWAL_URL, mParams, mHeaders, 200);
        }

    }

    @Override
    public void success(String response) {
        hideDialogCancelable();
        // The server's msg is toasted and the screen closes on any successful response, without
        // checking the content of the body.
        BaseBean baseBean = JsonUtils.GsonToBean(response, BaseBean.class);
        toastShow(baseBean.msg);
        finish();
    }

    @Override
    public void failed(String errorMsg) {
        hideDialogCancelable();
        toastShow(errorMsg);
    }

    @Override
    public void loadMore(String response) {

    }

    @Override
    public void refresh(String response) {

    }

    @Override
    public void others(String result, int flat) {

    }

}
