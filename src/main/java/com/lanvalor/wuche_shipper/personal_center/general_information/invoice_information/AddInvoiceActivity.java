/*
 * Lets the user create a new invoice record, or edit one passed in as the "bean" extra, and sends
 * it to the invoice endpoint. On start it requests the bank and billing-type dictionaries; in edit
 * mode it also requests the receivers for the stored type. The response handlers fill the name
 * lists that one shared picker shows. Picker choices and the checkbox write codes into
 * mRecordsBean and isInvoiceDefault, while the text fields are read only when save is pressed.
 * Saving posts a new record, or in edit mode puts it with its code, and a successful answer closes
 * the screen.
 */
package com.lanvalor.wuche_shipper.personal_center.general_information.invoice_information;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.home.send_goods.DictBean;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

public class AddInvoiceActivity extends WCBaseActivity implements BaseView<String>, CompoundButton.OnCheckedChangeListener {

    EditText et_invoiceTitle;
    EditText et_taxRegistrationNumber;
    TextView tv_bankName;
    TextView tv_typeName;
    EditText et_accountNumber;
    EditText et_registeredAddress;
    EditText et_registeredFixedPhone;
    TextView tv_receiverUserName;

    CheckBox mCheckBox;
    Button btn_save;
    RelativeLayout rl_layout;
    LinearLayout ll_layout;
    ImageView iv_image1;
    ImageView iv_image2;

    /**
     * Display names shown by the picker. Each index lines up with the same index in mBankList,
     * mBillingTypeList and mRecords, which is how a picked position becomes a code.
     */
    private ArrayList<String> banks = new ArrayList<>();
    private ArrayList<String> billings = new ArrayList<>();
    private ArrayList<String> payees = new ArrayList<>();

    /**
     * One picker serves all three lists. type, set just before show, tells the select callback
     * which list options1 indexes.
     */
    private OptionsPickerView<String> mPvOptions;
    /**
     * 0：银行名称
     * 1：开票类型
     * 2：实际收票人
     */
    private int type;

    private BasePresenterImpl mPresenter;

    // 银行名称列表
    private List<DictBean.DictListBean> mBankList;
    // 开票类型列表
    private List<DictBean.DictListBean> mBillingTypeList;
    // 实际收票人列表
    private List<PayeeBean.RecordsBean> mRecords;

    /**
     * The record passed in for editing, or null when creating. Whether it is null alone decides
     * the title, the button text, the save method and whether code is sent.
     */
    private InvoiceInformationBean.RecordsBean mBean;
    // 接口需要传递的对象值
    private InvoiceInformationBean.RecordsBean mRecordsBean;

    // 设为默认发票信息，0:不是, 1:是
    private int isInvoiceDefault = 0;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_add_invoice;
    }

    @Override
    protected void initView() {
        // A "type" extra of 1 hides rl_layout; any other value, or no extra, leaves it shown.
        int layoutType = getIntent().getIntExtra("type", 0);
        if (layoutType == 1) {
            rl_layout.setVisibility(View.GONE);
        }
        // The listener is attached before the setChecked call below. So restoring a stored default
        // of 1 flips the box and sets isInvoiceDefault through onCheckedChanged, while a stored 0
        // changes neither.
        mCheckBox.setOnCheckedChangeListener(this);
        mRecordsBean = new InvoiceInformationBean.RecordsBean();
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        mBean = (InvoiceInformationBean.RecordsBean) getIntent().getSerializableExtra("bean");
        if (mBean != null) {
            iv_image1.setVisibility(View.GONE);
            iv_image2.setVisibility(View.GONE);
            appBar("修改开票信息");
            btn_save.setText("修改");
            // Codes are copied into mRecordsBean so a save without new picks resends the stored
            // bank, type and receiver. The text views get the display names instead.
            mRecordsBean.setCode(mBean.getCode());
            mRecordsBean.setInvoiceTitle(mBean.getInvoiceTitle());
            mRecordsBean.setTaxRegistrationNumber(mBean.getTaxRegistrationNumber());
            mRecordsBean.setAccountNumber(mBean.getAccountNumber());
            mRecordsBean.setRegisteredAddress(mBean.getRegisteredAddress());
            mRecordsBean.setRegisteredFixedPhone(mBean.getRegisteredFixedPhone());
            mRecordsBean.setBank(mBean.getBank());
            mRecordsBean.setType(mBean.getType());
            mRecordsBean.setReceiverUserCode(mBean.getReceiverUserCode());
            mRecordsBean.setReceiver(mBean.getReceiver());
            mRecordsBean.setIsInvoiceDefault(mBean.getIsInvoiceDefault());

            et_invoiceTitle.setText(mBean.getInvoiceTitle());
            et_taxRegistrationNumber.setText(mBean.getTaxRegistrationNumber());
            tv_bankName.setText(mBean.getBankName());
            et_accountNumber.setText(mBean.getAccountNumber());
            et_registeredAddress.setText(mBean.getRegisteredAddress());
            et_registeredFixedPhone.setText(mBean.getRegisteredFixedPhone());
            tv_typeName.setText(mBean.getTypeName());
            tv_receiverUserName.setText(mBean.getReceiverUserName());

            // Billing type "0" hides the receiver row.
            ll_layout.setVisibility(mBean.getType().equals("0") ? View.GONE : View.VISIBLE);
            mCheckBox.setChecked(mBean.getIsInvoiceDefault() == 1);

            // Receivers depend on the type: "1" requests staffType 4 and "2" requests staffType 6.
            // Any other type loads none, so the receiver picker will not open.
            if (mBean.getType().equals("1")) {
                mParams.clear();
                mParams.put("staffType", 4);
                mPresenter.getData(UrlContent.PAYEE_URL, mParams, mHeaders, 201);
            } else if (mBean.getType().equals("2")) {
                mParams.clear();
                mParams.put("staffType", 6);
                mPresenter.getData(UrlContent.PAYEE_URL, mParams, mHeaders, 201);
            }

            iv_image1.setVisibility(View.GONE);
            iv_image2.setVisibility(View.GONE);
            // Type and receiver cannot be re-picked when editing, so the receiver list fetched
            // above stays matched to the stored type.
            tv_typeName.setEnabled(false);
            tv_receiverUserName.setEnabled(false);
        } else {
            appBar("新增开票信息");
        }

        // The loading dialog shown here is hidden by success or failed. The bank and billing-type
        // dictionaries are asked for in this one request.
        showDialog();
        mParams.clear();
        mParams.put("types", "bank,billingType");
        mPresenter.getData(UrlContent.DICT_URL, mParams, mHeaders, 200);

        // 创建选择器
        mPvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the list that matches type; onClick opens the bank and type
                // pickers only once the dictionary has filled them.
                switch (type) {
                    case 0:
                        tv_bankName.setText(mBankList.get(options1).getName());
                        mRecordsBean.setBank(mBankList.get(options1).getCode());
                        break;
                    case 1:
                        // Changing the type drops any receiver picked before, since each receiver
                        // list belongs to one type. For example, options1 2 shows the receiver row
                        // and fetches staffType 6 receivers, while options1 0 hides the row and
                        // fetches none.
                        tv_typeName.setText(mBillingTypeList.get(options1).getName());
                        mRecordsBean.setType(mBillingTypeList.get(options1).getCode());
                        tv_receiverUserName.setText("");
                        mRecordsBean.setReceiverUserCode("");
                        mRecordsBean.setReceiver("");

                        ll_layout.setVisibility(options1 == 0 ? View.GONE : View.VISIBLE);
                        if (options1 == 1) {
                            mParams.clear();
                            mParams.put("staffType", 4);
                            mPresenter.getData(UrlContent.PAYEE_URL, mParams, mHeaders, 201);
                        } else if (options1 == 2) {
                            mParams.clear();
                            mParams.put("staffType", 6);
                            mPresenter.getData(UrlContent.PAYEE_URL, mParams, mHeaders, 201);
                        }
                        break;
                    case 2:
                        // mRecords is not empty here, since onClick opens this picker only after
                        // checking it.
                        PayeeBean.RecordsBean bean = mRecords.get(options1);
                        tv_receiverUserName.setText(bean.getUserName());
                        mRecordsBean.setReceiverUserCode(bean.getCode());
                        mRecordsBean.setReceiver(bean.getUserName());
                        break;
                }
            }
        }).build();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_bankName:
                // Each picker case hides the keyboard first and opens nothing while its list is
                // still empty, as it is before the dictionary response arrives.
                KeyBoardUtils.hideSoftInput(this);
                if (banks.isEmpty()) {
                    return;
                }
                type = 0;
                mPvOptions.setPicker(banks);
                mPvOptions.show();
                break;
            case R.id.tv_typeName:
                KeyBoardUtils.hideSoftInput(this);
                if (billings.isEmpty()) {
                    return;
                }
                type = 1;
                mPvOptions.setPicker(billings);
                mPvOptions.show();
                break;
            case R.id.tv_receiverUserName:
                KeyBoardUtils.hideSoftInput(this);
                // mRecords stays null until a receiver list arrives in refresh, e.g. for a new
                // record whose type is not yet picked.
                if (mRecords == null || mRecords.isEmpty()) {
                    toastShow("暂无实际收票人信息");
                    return;
                }
                type = 2;
                mPvOptions.setPicker(payees);
                mPvOptions.show();
                break;
            case R.id.btn_save:
                // Fields are checked in screen order, and the first empty one stops the save with
                // its own message.
                String invoiceTitle = getETString(et_invoiceTitle);
                if (TextUtils.isEmpty(invoiceTitle)) {
                    toastShow("请填写发票抬头");
                    return;
                }
                String taxRegistrationNumber = getETString(et_taxRegistrationNumber);
                if (TextUtils.isEmpty(taxRegistrationNumber)) {
                    toastShow("请填写税务登记证号");
                    return;
                }
                String accountNumber = getETString(et_accountNumber);
                if (TextUtils.isEmpty(accountNumber)) {
                    toastShow("请填写基本开户账号");
                    return;
                }
                String registeredAddress = getETString(et_registeredAddress);
                if (TextUtils.isEmpty(registeredAddress)) {
                    toastShow("请填写注册场所地址");
                    return;
                }
                String registeredFixedPhone = getETString(et_registeredFixedPhone);
                if (TextUtils.isEmpty(registeredFixedPhone)) {
                    toastShow("请填写注册固定电话");
                    return;
                }

                // The bank comes from the picker, not a text field, so the stored code is what
                // gets checked.
                if (TextUtils.isEmpty(mRecordsBean.getBank())) {
                    toastShow("请选择基本开户银行名称");
                    return;
                }
                showDialog();
                mParams.clear();
                mParams.put("invoiceTitle", invoiceTitle);
                mParams.put("taxRegistrationNumber", taxRegistrationNumber);
                mParams.put("accountNumber", accountNumber);
                mParams.put("registeredAddress", registeredAddress);
                mParams.put("registeredFixedPhone", registeredFixedPhone);
                mParams.put("bank", mRecordsBean.getBank());
                // type is the invoice type picked (0 when none was); receiverUserCode and receiver
                // may be null or "".
                mParams.put("type", TextUtils.isEmpty(mRecordsBean.getType()) ? "0" : mRecordsBean.getType());
                mParams.put("receiverUserCode", mRecordsBean.getReceiverUserCode());
                mParams.put("receiver", mRecordsBean.getReceiver());
                mParams.put("isInvoiceDefault", isInvoiceDefault);

                // Editing sends the record's code with a PUT; creating sends a POST without one.
                // Both use request code 202.
                if (mBean != null) {
                    mParams.put("code", mRecordsBean.getCode());
                    mPresenter.putData(UrlContent.INVOICE_INFORMATION_URL, mParams, mHeaders, 202);
                } else {
                    mPresenter.postData(UrlContent.INVOICE_INFORMATION_URL, mParams, mHeaders, 202);
                }
                break;
        }
    }

    @Override
    public void success(String response) {
        hideDialog();
        // Expects at least two groups in data: index 0 fills the bank lists and index 1 the
        // billing-type lists. Names are appended, and a null group list leaves its names empty, so
        // its picker will not open.
        DictBean dictBean = JsonUtils.GsonToBean(response, DictBean.class);
        List<DictBean.DataBean> data = dictBean.getData();
        // 银行名称赋值
        mBankList = data.get(0).getDictList();
        if (mBankList != null) {
            for (int i = 0; i < mBankList.size(); i++) {
                banks.add(mBankList.get(i).getName());
            }
        }
        // 开票类型赋值
        mBillingTypeList = dictBean.getData().get(1).getDictList();
        if (mBillingTypeList != null) {
            for (int i = 0; i < mBillingTypeList.size(); i++) {
                billings.add(mBillingTypeList.get(i).getName());
            }
        }

    }

    @Override
    public void others(String response, int flat) {

    }

    @Override
    public void refresh(String response) {
        // 实际收票人赋值
        PayeeBean payeeBean = JsonUtils.GsonToBean(response, PayeeBean.class);
        // Cleared first because each type change fetches a new receiver list. That list replaces
        // mRecords whole, so payees keeps the same indexes as mRecords.
        payees.clear();
        mRecords = payeeBean.getData().getRecords();
        for (int i = 0; i < mRecords.size(); i++) {
            payees.add(mRecords.get(i).getUserName());
        }
    }

    @Override
    public void loadMore(String response) {
        // Shows the message from the response and closes the screen; this is the only place here
        // that calls finish.
        hideDialog();
        BaseBean baseBean = JsonUtils.GsonToBean(response, BaseBean.class);
        toastShow(baseBean.msg);
        finish();
    }

    @Override
    public void failed(String msg) {
        // Closes the loading dialog and shows the error text. The form keeps what was entered, so
        // the user can try again.
        hideDialog();
        toastShow(msg);
    }

    // 设置默认发票信息
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        isInvoiceDefault = isChecked ? 1 : 0;
    }
}
