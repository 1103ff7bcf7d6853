/*
 * Shows the user's default invoice header for one waybill and lets them edit it or apply for an
 * invoice. Each onResume reloads the header, and success() fills eight text fields from the first
 * record and keeps that record in mRecordsBean. With no record, a popup points to the
 * invoice-information screen. The modify button passes mRecordsBean to the edit screen. The
 * request button posts the waybill code and billing type, and refresh() reports the outcome and
 * closes the screen on status 0.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.invoice;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.personal_center.general_information.invoice_information.AddInvoiceActivity;
import com.lanvalor.wuche_shipper.personal_center.general_information.invoice_information.InvoiceInformationActivity;
import com.lanvalor.wuche_shipper.personal_center.general_information.invoice_information.InvoiceInformationBean;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.lanvalor.wuche_shipper.x_base.WCPopupWindow;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

public class InvoicingListActivity extends WCBaseActivity implements BaseView<String> {
    @BindView(R.id.tv_invoiceTitle)
    TextView tv_invoiceTitle;//发票抬头
    @BindView(R.id.tv_taxRegistrationNumber)
    TextView tv_taxRegistrationNumber;//纳税人识别码
    @BindView(R.id.tv_bank)
    TextView tv_bank;//开户行
    @BindView(R.id.tv_accountNumber)
    TextView tv_accountNumber;//账号
    @BindView(R.id.tv_registeredAddress)
    TextView tv_registeredAddress;//地址
    @BindView(R.id.tv_registeredFixedPhone)
    TextView tv_registeredFixedPhone;//电话
    @BindView(R.id.tv_typeName)
    TextView tv_typeName;//发票类型
    @BindView(R.id.tv_receiverUserName)
    TextView tv_receiverUserName;//收票人
    /**
     * One popup instance is reused; its click listener is set once in initView.
     */
    private WCPopupWindow mWcPopupWindow;
    private BasePresenterImpl mPresenter;
    /**
     * Null until a load returns a record; it also stays unchanged when a later load returns none.
     */
    private InvoiceInformationBean.RecordsBean mRecordsBean;
    /**
     * Read from the launching intent; sent as code when loading and as detailCodes when applying.
     */
    private String mCode;
    private int first = 0;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_invoicing;
    }

    @Override
    protected void initView() {
        appBar("发票详情");
        mCode = getIntent().getStringExtra("code");
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());

        mWcPopupWindow = new WCPopupWindow(this);
        mWcPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object choice) {
                // Only choice "1" opens the invoice-information list; any other choice does
                // nothing here.
                if (choice.equals("1")) {
                    openActivity(InvoiceInformationActivity.class);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_modify:
                // Before the first record arrives there is nothing to edit, so the tap is ignored.
                if (mRecordsBean == null) {
                    return;
                } else {
                    mBundle.clear();
                    // type 1 and the stored record go to AddInvoiceActivity together; the bundle
                    // is cleared first so no key from an earlier launch goes along.
                    mBundle.putInt("type", 1);
                    mBundle.putSerializable("bean", mRecordsBean);
                    openActivity(AddInvoiceActivity.class, mBundle);
                }
                break;
            case R.id.btn_requestInvoice:
                // The dialog shown here is hidden in refresh() or failed().
                showDialog();
                mParams.clear();
                // Sends the waybill code (or comma-joined codes) as detailCodes, with the billing type
                // the caller passed as "type".
                mParams.put("detailCodes", mCode);
                mParams.put("billingType", getStringText(getIntent().getStringExtra("type")));
                mPresenter.postData(UrlContent.INVOICE_URL, mParams, mHeaders, 201);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so a header edited meanwhile shows as saved. The loading dialog
        // stays until success() or failed() hides it.
        showDialog();
        mParams.clear();
        mParams.put("pageNum", 1);
        // Asks for page 1 with type 0 and isInvoiceDefault 1 for this waybill code; success() then
        // uses record 0 of that page.
        mParams.put("type", 0);
        mParams.put("isInvoiceDefault", 1);
        mParams.put("code", mCode);
        mPresenter.getData(UrlContent.INVOICE_INFORMATION_URL, mParams, mHeaders, 200);
    }

    @Override
    public void success(String result) {
        hideDialog();
        InvoiceInformationBean bean = JsonUtils.GsonToBean(result, InvoiceInformationBean.class);
        // Uses only the first record; with none, the user is asked to set a default header first.
        if (bean.getData().getRecords().isEmpty()) {
            // The popup is centered, with tv_invoiceTitle as its anchor view; mRecordsBean keeps
            // its previous value.
            mWcPopupWindow.setShow("操作提示", "请先设置默认开票信息，才能申请开票", "", "");
            mWcPopupWindow.showAtLocation(tv_invoiceTitle, Gravity.CENTER, 0, 0);
            return;
        }
        mRecordsBean = bean.getData().getRecords().get(0);
        tv_invoiceTitle.setText(mRecordsBean.getInvoiceTitle());
        tv_taxRegistrationNumber.setText(mRecordsBean.getTaxRegistrationNumber());
        tv_bank.setText(mRecordsBean.getBankName());
        tv_accountNumber.setText(mRecordsBean.getAccountNumber());
        tv_registeredAddress.setText(mRecordsBean.getRegisteredAddress());
        tv_registeredFixedPhone.setText(mRecordsBean.getRegisteredFixedPhone());
        tv_typeName.setText(mRecordsBean.getTypeName());
        tv_receiverUserName.setText(mRecordsBean.getReceiverUserName());
    }

    @Override
    public void loadMore(String result) {

    }

    @Override
    public void others(String result, int flat) {

    }

    @Override
    public void refresh(String result) {
        hideDialog();
        // Reads the generic reply; its message is shown whatever the status.
        BaseBean bean = JsonUtils.GsonToBean(result, BaseBean.class);
        toastShow(bean.msg);
        // Only status 0 sets result code 126 and closes; any other status leaves the screen open
        // for another try.
        if (bean.status == 0){
            setResult(126);
            finish();
        }
    }

    @Override
    public void failed(String error) {
        // Hides the dialog from either request, so a failure doesn't leave it showing.
        hideDialog();
        toastShow(error);
    }
}
