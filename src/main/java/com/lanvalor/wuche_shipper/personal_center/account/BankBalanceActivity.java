/*
 * Shows the bank details returned by the account info request for "/TRADE_DEPOSIT". initView shows
 * a loading dialog and sends that request once, under request code 200, when the view is set up
 * rather than on every resume. success parses the reply into BankBalanceBean and fills four text
 * views, while others and failed end the dialog with a toast.
 */
package com.lanvalor.wuche_shipper.personal_center.account;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

import java.util.List;

public class BankBalanceActivity extends WCBaseActivity implements BaseView<String> {

    private BasePresenterImpl presenter;
    /**
     * The list follows the order of these ids, so success relies on index 0 being the cert name, 1
     * the branch name, 2 the card number and 3 the branch number.
     */
    @BindViews({R.id.tv_bankCertName, R.id.tv_branchName, R.id.tv_bankCardNo, R.id.tv_branchNo})
    List<TextView> tvs;
    @BindView(R.id.cl_layout)
    ConstraintLayout cl_layout;


    @Override
    protected int getContentViewX() {
        return R.layout.activity_bank_balance;
    }

    @Override
    protected void initView() {
        appBar("钱包信息");
        showDialog();
        presenter = new BasePresenterImpl(this,this,new BaseModelImpl());
        mParams.clear();
        // mParams is cleared first so that no entries left in the shared map are sent with this
        // request.
        presenter.getData(UrlContent.ACCOUNT_INFO_URL+"/TRADE_DEPOSIT",mParams,mHeaders,200);
    }

    @Override
    public void loadMore(String result) {

    }

    @Override
    public void refresh(String result) {

    }

    @Override
    public void success(String result) {
        hideDialog();
        BankBalanceBean bean = JsonUtils.GsonToBean(result,BankBalanceBean.class);
        BankBalanceBean.DataBean data = bean.getData();
        // With no data, the dialog is already hidden and the views keep whatever text the layout
        // gives them.
        if (data == null){
            return;
        }
        tvs.get(0).setText(data.getBankCertName());
        tvs.get(1).setText(data.getBranchName());
        tvs.get(2).setText(data.getBankCardNo());
        tvs.get(3).setText(data.getBranchNo());
        // TextUtils.isEmpty is true for null or "", so a missing branch number hides cl_layout;
        // any other value shows it.
        cl_layout.setVisibility(TextUtils.isEmpty(data.getBranchNo())?View.GONE:View.VISIBLE);
    }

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
