/*
 * Shows the user's account balances and sends taps on the account rows to their screens. initView
 * reads UrlContent.PAYMENT_TYPE and PersonalCenterFragment.mPaymentChannel to decide which rows
 * are shown. onResume asks the presenter for UrlContent.BALANCE_URL under request code 201 behind
 * a loading dialog. The BaseView callbacks below turn the JSON reply into balance text, or hide
 * the dialog and toast the message. mParams and mHeaders come from the base activity and are
 * shared by every request it sends.
 */
package com.lanvalor.wuche_shipper.personal_center.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.personal_center.PersonalCenterFragment;
import com.lanvalor.wuche_shipper.personal_center.UserInfoBean;
import com.lanvalor.wuche_shipper.personal_center.account.accountDetails.AccountDetailsActivity;
import com.lanvalor.wuche_shipper.personal_center.account.withdrawal.MerchantWithdrawalActivity;
import com.lanvalor.wuche_shipper.personal_center.account.withdrawalRecord.WithdrawalRecordActivity;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.NumberUtils;

public class AccountActivity extends WCBaseActivity implements BaseView<String> {


    @BindView(R.id.ll_bankBalance)
    LinearLayout ll_bankBalance;
    @BindView(R.id.ll_withdrawal)
    LinearLayout ll_withdrawal;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.ll_accountDetails)
    LinearLayout ll_accountDetails;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_bankBalance)
    TextView tv_bankBalance;
    @BindView(R.id.tv_platformBalance)
    TextView tv_platformBalance;

    @BindView(R.id.iv_image)
    ImageView mImageView;

    /**
     * Created in initView, which runs before onResume uses it. This activity is passed as both of
     * the first two arguments, and its BaseView methods below handle the replies.
     */
    private BasePresenterImpl mPresenter;

    @Override
    protected void initView() {
        appBar("账户信息");
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        //托管
        boolean entrusted = "arpa".equals(UrlContent.PAYMENT_TYPE);
        // When PAYMENT_TYPE is "arpa", ll_layout, the bank balance row and the withdrawal row are
        // all hidden. Any other value shows them, including null, because the literal is on the
        // left of equals.
        ll_layout.setVisibility(entrusted ? View.GONE : View.VISIBLE);
        ll_bankBalance.setVisibility(entrusted ? View.GONE : View.VISIBLE);
        ll_withdrawal.setVisibility(entrusted ? View.GONE : View.VISIBLE);
        // The details row stays only for "mybank"; every other value, "arpa" included, hides it,
        // and nothing in this class sets it back to VISIBLE.
        if (!"mybank".equals(UrlContent.PAYMENT_TYPE)) {
            ll_accountDetails.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the image's space in the layout; the same flag makes a tap on the bank
        // balance row do nothing in onClick.
        mImageView.setVisibility(PersonalCenterFragment.mPaymentChannel ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only the first, so the balances are fetched
        // again each time; refresh, others and failed each hide this dialog.
        showDialog();
        // The map is shared with the activity's other requests, so it is emptied to send the
        // balance request with no parameters.
        mParams.clear();
        mPresenter.getData(UrlContent.BALANCE_URL, mParams, mHeaders, 201);
    }

    @Override
    protected int getContentViewX() {
        return R.layout.activity_account;
    }

    /**
     * Receives clicks from the five rows wired in AccountActivity_ViewBinding;
     * ll_transaction_record and ll_withdrawalRecord have listeners there but no field here.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_bankBalance:
                // With mPaymentChannel true, the bank balance row opens nothing, matching the
                // image hidden in initView.
                if (PersonalCenterFragment.mPaymentChannel) {
                    return;
                }
                openActivity(BankBalanceActivity.class);
                break;
            case R.id.ll_transaction_record:
                openActivity(TransactionRecordActivity.class);
                break;
            case R.id.ll_withdrawal:
                openActivity(MerchantWithdrawalActivity.class);
                break;
            case R.id.ll_accountDetails:
                openActivity(AccountDetailsActivity.class);
                break;
            case R.id.ll_withdrawalRecord:
                openActivity(WithdrawalRecordActivity.class);
                break;
        }
    }

    /**
     * Parses the reply as UserInfoBean and shows its balance in tv_money. It then clears mParams
     * and sends the same BALANCE_URL request with code 201 that onResume sends.
     */
    @Override
    public void success(String result) {
        UserInfoBean bean = JsonUtils.GsonToBean(result, UserInfoBean.class);
        tv_money.setText(bean.getData().getBalance());
        mParams.clear();
        mPresenter.getData(UrlContent.BALANCE_URL, mParams, mHeaders, 201);
    }

    @Override
    public void loadMore(String result) {

    }

    /**
     * Fills the two balance rows from BalanceBean and shows their total in tv_money. For example,
     * if getDouble gives 12.5 and 3.25, the sum 15.75 goes through NumberUtils.getDecimal and "%s"
     * turns the result into text.
     */
    @Override
    public void refresh(String result) {
        hideDialog();
        BalanceBean bean = JsonUtils.GsonToBean(result, BalanceBean.class);
        tv_bankBalance.setText(bean.getData().getMybankBalance());
        tv_platformBalance.setText(bean.getData().getPlatformBalance());
        tv_money.setText(String.format("%s", NumberUtils.getDecimal(getDouble(bean.getData().getMybankBalance()) + getDouble(bean.getData().getPlatformBalance()))));
    }

    /**
     * Any reply outside the success and refresh paths ends the loading dialog and shows the
     * returned text as a toast; flat is not read.
     */
    @Override
    public void others(String result, int flat) {
        hideDialog();
        toastShow(result);
    }

    @Override
    public void failed(String msg) {
        hideDialog();
        toastShow(msg);
    }
}
