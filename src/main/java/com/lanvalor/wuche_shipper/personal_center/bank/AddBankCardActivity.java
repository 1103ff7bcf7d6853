/*
 * Collects and submits the details of a bank card: it creates a new card, or, when a
 * "bankCardCode" extra is given, loads and updates an existing one. Start-up first fetches the
 * card-type dictionary (tag 200, handled in success), and only after that, for an edit, fetches
 * the saved card (tag 11, handled in others). Bank, branch and city come back from child screens
 * through onActivityResult, told apart by their result codes, while account type and card type
 * come from one shared picker switched by the type field. A card photo is uploaded (tag 202) and
 * its file id sent for recognition (tag 10), which can fill the card number; saving posts or puts
 * the form (tag 201) and closes the screen.
 */
package com.lanvalor.wuche_shipper.personal_center.bank;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.home.send_goods.DictBean;
import com.lanvalor.wuche_shipper.image.UploadBean;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.KeyBoardUtils;
import com.xu.xbase.tools.TextCheckUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Implements BaseView so the presenter reports each tagged request back to success, refresh,
 * loadMore, others or failed.
 */
public class AddBankCardActivity extends WCBaseActivity implements BaseView<String> {

    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.tv_accountOpening)
    TextView mAccountOpening;
    @BindView(R.id.et_accountOpening)
    EditText mETAccountOpening;
    @BindView(R.id.tv_accountCity)
    TextView tv_accountCity;
    @BindView(R.id.tv_accountType)
    TextView tv_accountType;
    @BindView(R.id.et_bankCardNumber)
    EditText et_bankCardNumber;
    @BindView(R.id.et_accountHolderName)
    EditText et_accountHolderName;
    @BindView(R.id.et_reservedPhoneNumber)
    EditText et_reservedPhoneNumber;
    @BindView(R.id.iv_image)
    ImageView iv_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_cardType)
    TextView tv_cardType;
    private BasePresenterImpl mPresenter;
    private String mProvince;
    private String mCity;
    private String mProvinceCode;
    private String mCityCode;
    /**
     * Zero-based position in the accountType array, -1 until a type is picked or loaded; the value
     * sent to the server is this plus one.
     */
    private int mAccountTypeIndex = -1;
    private List<String> mAccountType;
    private PictureSelectionModel mPictureSelectionModel;
    /**
     * Branch name: taken from the branch list when mArpa is true, otherwise read from the
     * free-text field at save time.
     */
    private String mBankName;
    /**
     * Code of the card being edited; empty means a new card, which decides the title, whether the
     * saved card is fetched, and POST or PUT on save.
     */
    private String mBankCardCode;
    Intent intent;
    /**
     * Code of the selected bank; it is required before a branch can be picked and before saving.
     */
    private String bankNo;
    /**
     * Branch number from the branch list; kept as an empty string rather than null, and cleared
     * when a new bank is picked in list mode.
     */
    private String bankAssociationNumber = "";
    public static final int ADD_BANK_CARD_CODE = 109;
    /**
     * Code of the chosen card type from the dictionary; the name shown beside it is read from
     * tv_cardType at save time.
     */
    private String cardType;
    /**
     * True unless PAYMENT_TYPE is "mybank"; chooses between picking the branch from a list (with
     * the photo button) and typing it in.
     */
    private boolean mArpa;
    /**
     * One picker shared by account type and card type; setPicker swaps its list before each show.
     */
    private OptionsPickerView<String> mPvOptions;
    // Which list the shared picker shows: 1 account type, 2 card type
    private int type = 0;


    @Override
    protected int getContentViewX() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initView() {
        mArpa = !UrlContent.PAYMENT_TYPE.equals("mybank");
        mBankCardCode = getIntent().getStringExtra("bankCardCode");
        if (TextUtils.isEmpty(mBankCardCode)) {
            appBar("新增银行卡");
        } else {
            appBar("编辑银行卡");
        }
        // List mode shows the branch selector and the photo button; typed mode hides the photo
        // button with INVISIBLE, so the layout keeps its space.
        if (mArpa) {
            mAccountOpening.setVisibility(View.VISIBLE);
            mETAccountOpening.setVisibility(View.GONE);
            iv_img.setVisibility(View.VISIBLE);
        } else {
            mAccountOpening.setVisibility(View.GONE);
            mETAccountOpening.setVisibility(View.VISIBLE);
            iv_img.setVisibility(View.INVISIBLE);
        }
        // Label and hint change depending on whether PARTY_TYPE is "SHIPMENT".
        tv_name.setText(UrlContent.PARTY_TYPE.equals("SHIPMENT") ? "开户人姓名" : "开户企业名称");
        et_accountHolderName.setHint(UrlContent.PARTY_TYPE.equals("SHIPMENT") ? "请填写开户人姓名" : "请填写开户企业名称");
        // Picker positions map to the type sent on save: position 0 becomes 1 and position 1
        // becomes 2.
        mAccountType = Arrays.asList(getResources().getStringArray(R.array.accountType));
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        // The dialog stays up through the dictionary request and, for an edit, the card request
        // that follows it; success or others with tag 11 hides it.
        showDialogCancelable();
        mParams.clear();
        mParams.put("types", "cardType");
        mPresenter.getData(UrlContent.DICT_URL, mParams, mHeaders, 200);
        mPvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                switch (type) {
                    case 0:
                        DictBean.DictListBean bean = mDictList.get(options1);
                        tv_bank.setText(bean.getName());
                        bankNo = bean.getCode();
                        break;
                    case 1:
                        // The index is stored rather than the text, so save can send index plus
                        // one.
                        mAccountTypeIndex = options1;
                        tv_accountType.setText(mAccountType.get(mAccountTypeIndex));
                        break;
                    case 2:
                        // options1 indexes mDictList directly because cardTypes was built from it
                        // in the same order.
                        DictBean.DictListBean cardTypeBean = mDictList.get(options1);
                        tv_cardType.setText(cardTypeBean.getName());
                        cardType = cardTypeBean.getCode();
                        break;
                }
            }
        }).build();
        // Single-image gallery with camera and compression; onActivityResult uploads the
        // compressed file path this produces.
        mPictureSelectionModel = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .compress(true)
                .minimumCompressSize(100)
                .synOrAsy(true);
    }

    private List<DictBean.DictListBean> mDictList;
    private ArrayList<String> cardTypes = new ArrayList<>();

    @Override
    public void success(String result) {
        DictBean dictBean = JsonUtils.GsonToBean(result, DictBean.class);
        List<DictBean.DataBean> data = dictBean.getData();
        // Only the first dictionary group is read; the request named a single type, cardType.
        mDictList = data.get(0).getDictList();
        // A null list leaves cardTypes empty, and the card-type click then shows a toast instead
        // of opening the picker.
        if (mDictList != null)
            for (int i = 0; i < mDictList.size(); i++) {
                cardTypes.add(mDictList.get(i).getName());
            }
        // The saved card is fetched only after the dictionary arrives, so the two requests run one
        // after the other under the same dialog.
        if (!TextUtils.isEmpty(mBankCardCode)) {
            mParams.clear();
            // Tag 11 sends the reply to others, which fills the form.
            mPresenter.getData(UrlContent.BANK_CARD_URL + "/" + mBankCardCode, mParams, mHeaders, 11);
        } else {
            hideDialogCancelable();
        }
    }

    @Override
    public void refresh(String result) {
        // Reply to save (tag 201): the server message is shown and the screen closes, for both a
        // new card and an edit.
        BaseBean baseBean = JsonUtils.GsonToBean(result, BaseBean.class);
        toastShow(baseBean.msg);
        hideDialogCancelable();
        finish();
    }

    @Override
    public void loadMore(String result) {
        // Reply to the photo upload (tag 202): the returned file id is passed on to recognition
        // under tag 10.
        UploadBean upload = JsonUtils.GsonToBean(result, UploadBean.class);
        String fileId = upload.getData();
        mParams.clear();
        mParams.put("image", fileId);
        mParams.put("ocrType", "ocrBankCard");
        mPresenter.getData(UrlContent.BASIC_OCR_URL, mParams, mHeaders, 10);
    }

    @Override
    @OnClick({R.id.iv_image, R.id.btn_save, R.id.tv_bank, R.id.tv_accountOpening, R.id.tv_accountCity,
            R.id.tv_accountType, R.id.tv_cardType})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_bank:
                intent = new Intent(this, BankNameActivity.class);
                startActivityForResult(intent, ADD_BANK_CARD_CODE);
                break;
            case R.id.iv_image:
                int readPermission = ContextCompat.checkSelfPermission(this, permissions[0]);
                int cameraPermission = ContextCompat.checkSelfPermission(this, permissions[2]);
                // When either checked permission is missing, a dialog comes first; confirming
                // still opens the gallery and cancelling does nothing.
                if (readPermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED) {
                    new AlertDialog.Builder(this).setTitle("权限提示").setMessage("图片上传，需要申请【存储、相机】权限").setNegativeButton("确定", (dialog, which) -> {
                        mPictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
                    }).setNeutralButton("取消", (dialog, which) -> {
                    }).create().show();
                } else {
                    mPictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case R.id.tv_accountOpening:
                // The branch list is filtered by bank code, so a bank must be chosen first.
                if (TextUtils.isEmpty(bankNo)) {
                    toastShow("请先选择开户银行");
                    return;
                }
                // All child screens share request code 109; their replies are told apart by result
                // code in onActivityResult.
                intent = new Intent(this, AccountOpeningOutletsActivity.class);
                intent.putExtra("bankNo", bankNo);
                startActivityForResult(intent, ADD_BANK_CARD_CODE);
                break;
            case R.id.tv_accountCity:
                intent = new Intent(this, SelectCityActivity.class);
                startActivityForResult(intent, ADD_BANK_CARD_CODE);
                break;
            case R.id.tv_accountType:
                // The keyboard is hidden so it does not cover the picker.
                KeyBoardUtils.hideSoftInput(this);
                type = 1;
                mPvOptions.setPicker(mAccountType);
                mPvOptions.show();
                break;
            case R.id.tv_cardType:
                // cardTypes stays empty until the dictionary reply arrives, or when that reply has
                // no entries.
                if (cardTypes.isEmpty()) {
                    toastShow("暂无银行卡类型");
                    return;
                }
                KeyBoardUtils.hideSoftInput(this);
                type = 2;
                mPvOptions.setPicker(cardTypes);
                mPvOptions.show();
                break;
            case R.id.btn_save:
                // Checks run in a fixed order and stop at the first failure with a toast: bank,
                // card type, card number, name, phone, account type, branch, then city.
                String number = getETString(et_bankCardNumber);
                String name = getETString(et_accountHolderName);
                String phone = getETString(et_reservedPhoneNumber);
                String bankName = tv_bank.getText().toString();
                if (TextUtils.isEmpty(bankNo)) {
                    toastShow("请选择开户银行");
                    return;
                }
                if (TextUtils.isEmpty(cardType)) {
                    toastShow("请选择银行卡类型");
                    return;
                }
                String cardTypeName = tv_cardType.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    toastShow("银行卡号不正确");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    toastShow("请填写开户人姓名");
                    return;
                }
                // Unlike the other text fields, the phone must pass the mobile-number check, not
                // just be non-empty.
                if (!TextCheckUtil.isMobile(phone)) {
                    toastShow("请填写银行预留手机号");
                    return;
                }
                if (mAccountTypeIndex == -1) {
                    toastShow("请选择账户类型");
                    return;
                }
                // In list mode both branch name and number must come from the branch screen; in
                // typed mode the field is read now, and the branch number stays as loaded or
                // empty.
                if (mArpa) {
                    if (TextUtils.isEmpty(mBankName) || TextUtils.isEmpty(bankAssociationNumber)) {
                        toastShow("请选择开户网点");
                        return;
                    }
                } else {
                    mBankName=getETString(mETAccountOpening);
                    if (TextUtils.isEmpty(mBankName)) {
                        toastShow("请选择开户网点");
                        return;
                    }
                }
                // Only the city is checked; province and the codes arrive with it, from the city
                // screen or from the loaded card.
                if (TextUtils.isEmpty(mCity)) {
                    toastShow("请选择开户城市");
                    return;
                }
                showDialogCancelable();
                mParams.clear();
                mParams.put("name", name);
                mParams.put("mobile", phone);
                mParams.put("account", number);
                // bankName carries the visible bank text, while branche carries the branch held in
                // mBankName.
                mParams.put("bankName", bankName);
                mParams.put("province", mProvince);
                mParams.put("city", mCity);
                mParams.put("branche", mBankName);
                mParams.put("bankAssociationNumber", bankAssociationNumber);
                // Example: the second picker row, index 1, is sent as type 2.
                mParams.put("type", mAccountTypeIndex + 1);
                mParams.put("bankNo", bankNo);
                mParams.put("provinceCode", mProvinceCode);
                mParams.put("cityCode", mCityCode);
                mParams.put("cardType", cardType);
                mParams.put("cardTypeName", cardTypeName);
                // A new card is POSTed; an edit adds its code and is PUT to the same URL.
                if (TextUtils.isEmpty(mBankCardCode)) {
                    mPresenter.postData(UrlContent.BANK_CARD_URL, mParams, mHeaders, 201);
                } else {
                    mParams.put("code", mBankCardCode);
                    mPresenter.putData(UrlContent.BANK_CARD_URL, mParams, mHeaders, 201);
                }
                break;
        }
    }

    @Override
    public void others(String result, int tag) {
        // Tag 10, recognition reply: a parse error, a non-zero status or missing data leaves the
        // form unchanged.
        if (tag == 10) {
            hideDialog();
            BankIdBean bankIdBean = null;
            BankIdBean.DataBean data = null;
            try {
                bankIdBean = JsonUtils.GsonToBean(result, BankIdBean.class);
                data = bankIdBean.getData();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (bankIdBean.getStatus() != 0)
                return;
            if (data == null)
                return;
            // The number is filled in only when it is present and not equal to "无".
            if (!TextUtils.isEmpty(data.getBankCardNumber()) && !data.getBankCardNumber().equals("无"))
                et_bankCardNumber.setText(data.getBankCardNumber());
        } else if (tag == 11) {
            // Tag 11, saved card: fills the visible fields and also the state save needs, such as
            // bankNo, the region codes and cardType.
            try {
                BankCardInfoBean bankCardInfoBean = JsonUtils.GsonToBean(result, BankCardInfoBean.class);
                BankCardInfoBean.DataBean data = bankCardInfoBean.getData();
                tv_bank.setText(data.getBankName());
                bankNo = data.getBankNo();
                et_bankCardNumber.setText(data.getAccount());
                et_accountHolderName.setText(data.getName());
                et_reservedPhoneNumber.setText(data.getMobile());
                int type = data.getType();
                // The server type is 1-based; type 2 becomes index 1, so an unchanged save sends 2
                // back.
                mAccountTypeIndex = type - 1;
                tv_accountType.setText(type == 1 ? "个人账户" : "企业账户");
                // The branch is written into both the selector and the text field, since only one
                // of them is visible.
                mAccountOpening.setText(data.getBranche());
                mETAccountOpening.setText(data.getBranche());
                mCity = data.getCity();
                mProvince = data.getProvince();
                mProvinceCode = data.getProvinceCode();
                mCityCode = data.getCityCode();
                tv_accountCity.setText(String.format("%s%s", mProvince, mCity));
                mBankName = data.getBranche();
                bankAssociationNumber = data.getBankAssociationNumber();
                tv_cardType.setText(data.getCardTypeName());
                cardType = data.getCardType();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Hidden after the try block, so a parse error still clears the dialog.
            hideDialogCancelable();
        }
    }

    @Override
    public void failed(String msg) {
        // Both dialog kinds are closed because a failure may come from any request; an empty
        // message is not shown.
        hideDialog();
        hideDialogCancelable();
        if (TextUtils.isEmpty(msg))
            return;
        toastShow(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies are matched by resultCode, since each child screen returns its own code; only
        // the gallery reply is checked against RESULT_OK and its request code.
        if (resultCode == SelectCityActivity.SELECT_CITY_CODE) {
            mProvince = data.getStringExtra("province");
            mCity = data.getStringExtra("city");
            mProvinceCode = data.getStringExtra("provinceCode");
            mCityCode = data.getStringExtra("cityCode");
            tv_accountCity.setText(String.format("%s%s", mProvince, mCity));
        } else if (resultCode == BankNameActivity.BANK_NAME_CODE) {
            BankNameBean.RecordsBean record = (BankNameBean.RecordsBean) data.getSerializableExtra("bankData");
            tv_bank.setText(record.getName());
            bankNo = record.getCode();
            // In list mode a new bank clears the branch name and number chosen for the earlier
            // bank; typed mode keeps the text.
            if (mArpa) {
                mBankName = "";
                bankAssociationNumber = "";
                mAccountOpening.setText(mBankName);
            }
        } else if (resultCode == AccountOpeningOutletsActivity.ACCOUNT_OPENING_OUTLETS_CODE) {
            AccountOpeningOutletsBean.RecordsBean record = (AccountOpeningOutletsBean.RecordsBean) data.getSerializableExtra("outletsData");
            mBankName = record.getBankName();
            // The branch record's bank number is stored as bankAssociationNumber.
            bankAssociationNumber = record.getBankNo();
            mAccountOpening.setText(mBankName);
        } else if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                try {
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    // The compressed copy is uploaded; any exception while reading the result ends
                    // in the toast below.
                    File file = new File(localMedias.get(0).getCompressPath());
                    showDialog();
                    mParams.clear();
                    mParams.put("file", file);
                    // Tag 202 sends the upload reply to loadMore, which starts recognition.
                    mPresenter.postData(UrlContent.UPLOAD_IMAGE_URL, mParams, mHeaders, 202);
                } catch (Exception e) {
                    toastShow("上传图片失败，不支持的图片格式");
                    e.printStackTrace();
                }
            }
        }
    }
}
