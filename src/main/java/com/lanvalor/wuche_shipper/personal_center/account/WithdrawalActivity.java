/*
 * Lets the user request a withdrawal of up to the amount passed in the intent. initView reads
 * refundAmount and relateOrderNo from the intent, shows the maximum in the input hint and fetches
 * the business account info, whose bank card number success displays. Tapping btn_save checks the
 * entered sum against zero and the maximum, then posts it with tag 201. refresh shows the reply's
 * msg and closes the screen, while failed only hides the dialog and shows the message.
 */
package com.lanvalor.wuche_shipper.personal_center.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.personal_center.account.accountDetails.InternetBusinessInfoBean;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

//提现申请
public class WithdrawalActivity extends WCBaseActivity implements BaseView<String> {

    TextView bankInfo;
    EditText mMoney;
    private BasePresenterImpl mPresenter;
    /**
     * Maximum withdrawable amount as received from the intent; it stays text for the hint and is
     * parsed with getDouble only when saving.
     */
    private String mRefundAmount;
    private String mRelateOrderNo;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initView() {
        appBar("提现申请");

        setEditText(mMoney, 2);

        mRefundAmount = getIntent().getStringExtra("refundAmount");
        mRelateOrderNo = getIntent().getStringExtra("relateOrderNo");
        mMoney.setHint("最高可提现¥" + mRefundAmount + "元");
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        showDialogCancelable();
        mParams.clear();
        mPresenter.getData(UrlContent.INTERNET_BUSINESS_INFO_URL + UrlContent.USER_CODE, mParams, mHeaders, 200);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.btn_save:
                // Both values are compared as doubles. For example, with a maximum of "100.50", an
                // entry of "100.6" is refused as too large, while "100.5" passes.
                double money = getDouble(getETString(mMoney));
                double refundAmount = getDouble(mRefundAmount);

                // Zero and negative entries stop here: the message is shown and nothing is sent.
                if (money <= 0) {
                    toastShow("提现金额不能少于0");
                } else if (money > refundAmount) {
                    toastShow("提现金额不得大于最高可提现金额");
                } else {
                    showDialogCancelable();

                    mParams.clear();
                    mParams.put("relateOrderNo", mRelateOrderNo);
                    // The parsed amount is sent rather than the typed text.
                    mParams.put("refundAmount", money);//提现金额
                    mPresenter.postData(UrlContent.WITHDRAWAL_URL, mParams, mHeaders, 201);
                }
                break;
        }
    }

    @Override
    public void success(String result) {
        InternetBusinessInfoBean infoBean = JsonUtils.GsonToBean(result, InternetBusinessInfoBean.class);
        bankInfo.setText(infoBean.getData().getCard().getBankCardNo());
        hideDialogCancelable();
    }

    @Override
    public void others(String result, int flat) {

    }

    @Override
    public void loadMore(String result) {

    }

    @Override
    public void refresh(String result) {
        // The reply is read only as a BaseBean for its msg, and the screen closes whatever that
        // message says.
        toastShow(JsonUtils.GsonToBean(result, BaseBean.class).msg);
        hideDialogCancelable();
        finish();
    }

    @Override
    public void failed(String msg) {
        hideDialogCancelable();
        toastShow(msg);
    }
}
