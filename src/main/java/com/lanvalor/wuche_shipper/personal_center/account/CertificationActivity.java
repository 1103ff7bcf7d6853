/*
 * Loads the certification record when the screen opens, fills the form from it and reapplies the
 * person or company layout. It then validates the edited form and posts it back. City and photo
 * choices return through onActivityResult into the city fields and mImages, while both validity
 * dates come from one date picker steered by mTimeType. Both requests share the presenter and the
 * mParams map, with the load tagged 200 and the submit tagged 201. Submitting is refused while
 * mAuthStatus is 1; a successful submit sets the global UrlContent.AUTH_STATUS to 1 and closes the
 * screen.
 */
package com.lanvalor.wuche_shipper.personal_center.account;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.image.UploadImageActivity;
import com.lanvalor.wuche_shipper.personal_center.bank.SelectCityActivity;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.tool.WCTool;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 实名认证: shows the review state of the account's certification and submits the person's or
 * company's data with the ID (and licence) photos, which leaves the account waiting for review.
 * Rows are indexed alike in tv, linearLayouts and views (label, row, divider): 0 name, 1 ID number,
 * 2 credit code, 3 legal person, 4 legal person's ID number, 5 contact, 6 account, 7 city,
 * 8 address, 9 prefix, 10-13 the photos (ID front, back, in hand, licence), 14 ID validity,
 * 15 licence validity.
 */
public class CertificationActivity extends WCBaseActivity implements BaseView<String> {

    /**
     * These are never assigned here, yet initView dereferences tv_link, linkPhone, the check boxes
     * and the lists at once, so every one must be set before initView runs.
     */
    EditText et_identityNumber;
    EditText et_address;
    EditText et_linkName;
    EditText et_companyName;
    EditText et_businessLicenseImgNumber;
    EditText et_legalName;
    EditText et_legalNumber;
    EditText et_branch;
    EditText et_prefix;
    TextView tv_accountCity;
    TextView tv_text1;
    TextView tv_text2;
    TextView tv_text3;
    TextView tv_text4;
    TextView tv_text1_1;
    TextView tv_text2_1;
    TextView tv_text3_1;
    TextView tv_text4_1;
    TextView tv_authStatus;
    TextView tv_idTime1;
    TextView tv_idText1;
    TextView tv_idTime2;
    TextView tv_idText2;
    TextView linkPhone;
    TextView tv_link;
    TextView tv_account;
    TextView tv_showReject;
    LinearLayout ll_layout;
    LinearLayout ll_layout1;
    LinearLayout ll_layout2;
    LinearLayout ll_image14;
    RelativeLayout rl_layout;
    ImageView iv_image;
    ConstraintLayout cl_layout1;
    ConstraintLayout cl_layout2;
    CheckBox cbLongTerm;
    CheckBox cbLongTerm2;
    /**
     * Label views by row index; showParty renames only index 0.
     */
    List<TextView> tv;
    List<ViewGroup> linearLayouts;
    List<View> views;

    /** Request code for the city and photo screens; their results are told apart by result code. */
    private static final int PICK_REQUEST_CODE = 107;
    /**
     * Sent instead of a date when a long-term box is ticked, and matched on load to tick the box
     * again.
     */
    private static final String LONG_TERM = "长期";
    /** Rows shown only for a person, and only for a company. */
    private static final int[] PERSON_ROWS = {1};
    /**
     * Rows 0, 5 to 8, 10 to 12 and 14 belong to neither array, so showParty never hides them; for
     * example, a person sees row 1 but not rows 2 to 4, 9, 13 or 15.
     */
    private static final int[] COMPANY_ROWS = {2, 3, 4, 9, 13, 15};
    private static final String[] IMAGE_TITLES = {"身份证正面", "身份证反面", "手持身份证", "营业执照"};

    /**
     * Carries both requests, the load under tag 200 and the submit under tag 201.
     */
    private BasePresenterImpl mPresenter;
    /**
     * Set only by showParty; it decides which fields submit checks and which it sends as empty.
     */
    private boolean mCompany;
    /**
     * It is 0 until a record loads. Then 1 blocks submit, 2 shows the reject reason and 3 reads as
     * certified; the status row is hidden only at 0.
     */
    private int mAuthStatus;
    /**
     * These start empty rather than null, so the params map never carries null before a city is
     * chosen; they are filled from the picker or from the loaded record.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mProvinceCode = "";
    private String mCityCode = "";
    /** Photo URLs by UploadImageActivity type: ID front, ID back, ID in hand, business licence. */
    private final String[] mImages = new String[4];
    /**
     * The slot the upload screen was opened for, needed because its result carries only the URL.
     */
    private int mImageType;
    /**
     * 0 for the ID validity row and 1 for the licence row; the picker callback reads it to know
     * which text to fill.
     */
    private int mTimeType;
    private TimePickerBuilder mTimePickerBuilder;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_certification;
    }

    @Override
    protected void initView() {
        appBar("实名认证");
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        tv_link.setText("如有疑问请联系客服：");
        linkPhone.setText(getStringText(UrlContent.TEL_PHONE));
        // An expiry date lies ahead; picking one clears "long-term", ticking it clears the date.
        mTimePickerBuilder = new TimePickerBuilder(this, (date, v) -> {
            // The picker was built with year, month and day columns only, so the chosen value
            // carries no time of day.
            if (mTimeType == 0) {
                tv_idTime1.setText(getTime(date));
                cbLongTerm.setChecked(false);
            } else {
                tv_idTime2.setText(getTime(date));
                cbLongTerm2.setChecked(false);
            }
        }).setType(new boolean[]{true, true, true, false, false, false});
        // Unticking leaves the date empty, so submit keeps asking for a date until one is picked.
        cbLongTerm.setOnCheckedChangeListener((button, checked) -> {
            if (checked)
                tv_idTime1.setText("");
        });
        cbLongTerm2.setOnCheckedChangeListener((button, checked) -> {
            if (checked)
                tv_idTime2.setText("");
        });
        // Lays out by the global party type before the record arrives; success lays out again by
        // the record's own party type.
        showParty("SHIPMENT".equals(UrlContent.PARTY_TYPE));
        showDialogCancelable();
        // mParams is shared by both requests, so it is emptied first to keep stale keys out.
        mParams.clear();
        mPresenter.getData(UrlContent.CERTIFICATION_URL, mParams, mHeaders, 200);
    }

    /** Shows the rows of a person or of a company and names the first row accordingly. */
    private void showParty(boolean person) {
        mCompany = !person;
        for (int i : PERSON_ROWS)
            showRow(i, person);
        for (int i : COMPANY_ROWS)
            showRow(i, !person);
        // ll_layout1 sits outside the indexed rows and is shown only for a company.
        ll_layout1.setVisibility(person ? View.GONE : View.VISIBLE);
        tv.get(0).setText(person ? "真实姓名" : "企业名称");
        et_companyName.setHint(person ? "请填写真实姓名" : "请填写企业名称");
    }

    /**
     * Hides a row and its divider together, so linearLayouts and views must keep the same order.
     */
    private void showRow(int index, boolean show) {
        linearLayouts.get(index).setVisibility(show ? View.VISIBLE : View.GONE);
        views.get(index).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // ll_image11 to ll_image14 map to photo slots 0 to 3, which are also the indexes into
        // mImages and IMAGE_TITLES.
        switch (v.getId()) {
            case R.id.tv_accountCity:
                startActivityForResult(new Intent(this, SelectCityActivity.class), PICK_REQUEST_CODE);
                break;
            case R.id.ll_image11:
                openImage(0);
                break;
            case R.id.ll_image12:
                openImage(1);
                break;
            case R.id.ll_image13:
                openImage(2);
                break;
            case R.id.ll_image14:
                openImage(3);
                break;
            case R.id.cl_layout15:
                mTimeType = 0;
                // The range starts at the current moment, so an expiry date that has already
                // passed cannot be picked.
                mTimePickerBuilder.setRangDate(Calendar.getInstance(), null).build().show();
                break;
            case R.id.cl_layout16:
                mTimeType = 1;
                mTimePickerBuilder.setRangDate(Calendar.getInstance(), null).build().show();
                break;
            case R.id.btn_save:
                submit();
                break;
        }
    }

    /**
     * mImages[type] is null until a photo is loaded or uploaded, so the first visit passes a null
     * url extra.
     */
    private void openImage(int type) {
        mImageType = type;
        Intent intent = new Intent(this, UploadImageActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", IMAGE_TITLES[type]);
        intent.putExtra("url", mImages[type]);
        startActivityForResult(intent, PICK_REQUEST_CODE);
    }

    /**
     * Checks run in a fixed order and stop at the first failure; for example, a company with an
     * empty credit code and no photos sees only the credit-code prompt.
     */
    private void submit() {
        // A record that is under review cannot be sent again.
        if (mAuthStatus == 1) {
            toastShow("认证资料审核中，请耐心等待");
            return;
        }
        String name = getETString(et_companyName);
        String identityNumber = getETString(et_identityNumber);
        String creditCode = getETString(et_businessLicenseImgNumber);
        String legalName = getETString(et_legalName);
        String legalNumber = getETString(et_legalNumber);
        // A ticked long-term box wins over any date text.
        String idCardDate = cbLongTerm.isChecked() ? LONG_TERM : tv_idTime1.getText().toString();
        String licenseDate = cbLongTerm2.isChecked() ? LONG_TERM : tv_idTime2.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toastShow(mCompany ? "请填写企业名称" : "请填写真实姓名");
            return;
        }
        if (mCompany) {
            if (TextUtils.isEmpty(creditCode)) {
                toastShow("请填写统一社会信用代码");
                return;
            }
            if (TextUtils.isEmpty(legalName)) {
                toastShow("请填写法人姓名");
                return;
            }
            // The legal person's ID number is checked only for a company, and the applicant's own
            // only for a person.
            if (!WCTool.checkIdentityCode(legalNumber)) {
                toastShow("请填写正确的法人身份证号码");
                return;
            }
        } else if (!WCTool.checkIdentityCode(identityNumber)) {
            toastShow("请填写正确的身份证号码");
            return;
        }
        // A person needs slots 0 to 2, and a company also needs slot 3, the licence; for example,
        // a person with only the licence uploaded still fails at the ID front.
        for (int i = 0; i < (mCompany ? 4 : 3); i++) {
            if (TextUtils.isEmpty(mImages[i])) {
                toastShow("请上传" + IMAGE_TITLES[i] + "照片");
                return;
            }
        }
        // The ID validity is required for both parties, and the licence validity only for a
        // company.
        if (TextUtils.isEmpty(idCardDate)) {
            toastShow("请选择身份证有效期");
            return;
        }
        if (mCompany && TextUtils.isEmpty(licenseDate)) {
            toastShow("请选择营业执照有效期");
            return;
        }
        showDialogCancelable();
        mParams.clear();
        mParams.put("name", name);
        // Fields that do not apply to the party are sent as empty strings, so every key is present
        // in each submit.
        mParams.put("identityNumber", mCompany ? "" : identityNumber);
        mParams.put("businessLicenseImgNumber", mCompany ? creditCode : "");
        mParams.put("legalName", mCompany ? legalName : "");
        mParams.put("legalNumber", mCompany ? legalNumber : "");
        mParams.put("linkName", getETString(et_linkName));
        mParams.put("province", mProvince);
        mParams.put("city", mCity);
        mParams.put("provinceCode", mProvinceCode);
        mParams.put("cityCode", mCityCode);
        mParams.put("address", getETString(et_address));
        mParams.put("branch", mCompany ? getETString(et_branch) : "");
        mParams.put("prefix", mCompany ? getETString(et_prefix) : "");
        mParams.put("identificationImg", mImages[0]);
        mParams.put("identificationBack_img", mImages[1]);
        mParams.put("identificationInhandImg", mImages[2]);
        mParams.put("businessLicenseImg", mCompany ? mImages[3] : "");
        mParams.put("idCardDate", idCardDate);
        mParams.put("businessLicenseDate", mCompany ? licenseDate : "");
        mPresenter.postData(UrlContent.CERTIFICATION_URL, mParams, mHeaders, 201);
    }

    /**
     * Only resultCode is checked, and data is read without a null check, so both screens must
     * return an Intent along with their codes; any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == SelectCityActivity.SELECT_CITY_CODE) {
            mProvince = data.getStringExtra("province");
            mCity = data.getStringExtra("city");
            mProvinceCode = data.getStringExtra("provinceCode");
            mCityCode = data.getStringExtra("cityCode");
            tv_accountCity.setText(String.format("%s%s", mProvince, mCity));
        } else if (resultCode == UploadImageActivity.UPLOAD_IMAGE_CODE) {
            // Fills the slot remembered by openImage, then redraws all four states.
            mImages[mImageType] = data.getStringExtra("url");
            showImages();
        }
    }

    /**
     * Redraws all four states even for a person, whose licence slot shows as not uploaded unless
     * the record had one.
     */
    private void showImages() {
        TextView[] states = {tv_text1_1, tv_text2_1, tv_text3_1, tv_text4_1};
        for (int i = 0; i < 4; i++) {
            boolean uploaded = !TextUtils.isEmpty(mImages[i]);
            states[i].setText(uploaded ? "已上传" : "未上传");
            states[i].setTextColor(getResources().getColor(uploaded ? R.color.x_blue : R.color.x_gray));
        }
    }

    /** The certification on file: its state, and the data to fill in again. */
    @Override
    public void success(String result) {
        hideDialogCancelable();
        // Without a data object the form keeps its current content, and the dialog is already
        // hidden.
        CertificationBean.DataBean data = JsonUtils.GsonToBean(result, CertificationBean.class).getData();
        if (data == null)
            return;
        mAuthStatus = data.getAuthStatus();
        showParty("SHIPMENT".equals(data.getPartyType()));
        tv_account.setText(data.getAccount());
        // The status row stays hidden only for status 0; any value other than 2 or 3 reads as
        // under review.
        rl_layout.setVisibility(mAuthStatus == 0 ? View.GONE : View.VISIBLE);
        tv_authStatus.setText(mAuthStatus == 3 ? "已认证" : mAuthStatus == 2 ? "认证未通过" : "审核中");
        iv_image.setImageResource(mAuthStatus == 3 ? R.mipmap.icon_tongguo : mAuthStatus == 2 ? R.mipmap.icon_bohui : R.mipmap.icon_yujing);
        tv_showReject.setVisibility(mAuthStatus == 2 ? View.VISIBLE : View.GONE);
        // The reason text is set even when its view is hidden.
        tv_showReject.setText("驳回原因：" + getStringText(data.getRejectReason()));
        et_companyName.setText(data.getName());
        et_identityNumber.setText(data.getIdentityNumber());
        et_businessLicenseImgNumber.setText(data.getBusinessLicenseImgNumber());
        et_legalName.setText(data.getLegalName());
        et_legalNumber.setText(data.getLegalNumber());
        et_linkName.setText(data.getLinkName());
        et_address.setText(data.getAddress());
        et_branch.setText(data.getBranch());
        et_prefix.setText(data.getPrefix());
        mProvince = getStringText(data.getProvince());
        mCity = getStringText(data.getCity());
        mProvinceCode = getStringText(data.getProvinceCode());
        mCityCode = getStringText(data.getCityCode());
        tv_accountCity.setText(String.format("%s%s", mProvince, mCity));
        // Slots take the record's URLs as they are, so an empty or null URL counts as not uploaded
        // in showImages and in submit.
        mImages[0] = data.getIdentificationImg();
        mImages[1] = data.getIdentificationBack_img();
        mImages[2] = data.getIdentificationInhandImg();
        mImages[3] = data.getBusinessLicenseImg();
        showImages();
        // Ticking the box fires its listener, which clears the date text; the next line then sets
        // the text only for a real date.
        cbLongTerm.setChecked(LONG_TERM.equals(data.getIdCardDate()));
        tv_idTime1.setText(LONG_TERM.equals(data.getIdCardDate()) ? "" : data.getIdCardDate());
        cbLongTerm2.setChecked(LONG_TERM.equals(data.getBusinessLicenseDate()));
        tv_idTime2.setText(LONG_TERM.equals(data.getBusinessLicenseDate()) ? "" : data.getBusinessLicenseDate());
    }

    /** The submit went through: the account now waits for review. */
    @Override
    public void refresh(String result) {
        hideDialogCancelable();
        toastShow(JsonUtils.GsonToBean(result, BaseBean.class).msg);
        // Records the new status in the shared UrlContent field, because mAuthStatus ends with
        // this screen on finish.
        UrlContent.AUTH_STATUS = 1;
        finish();
    }

    @Override
    public void loadMore(String result) {
    }

    @Override
    public void others(String result, int flat) {
    }

    /**
     * Serves a failed load as well as a failed submit; in both cases the form stays as it is.
     */
    @Override
    public void failed(String msg) {
        hideDialogCancelable();
        toastShow(msg);
    }
}
