/*
 * Runs the password-reset screen as a chain of server requests. The replies to the first three
 * arrive in others() under a what code. initView loads the branches (10) and selects the first.
 * The code button checks the phone and branch and asks whether the phone is registered (12); a
 * fitting answer opens the image captcha popup, whose typed code starts getVerificationCode. That
 * method sends the SMS request (11) and runs a 60-second countdown. Photos come back through
 * onActivityResult into mImages, and resetPassword checks every input before posting the reset.
 * Each request clears and refills the shared mParams first, so no parameters carry over.
 */
package com.lanvalor.wuche_shipper.personal_center.login_register;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.lanvalor.wuche_shipper.x_base.WCUtils;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.KeyBoardUtils;
import com.xu.xbase.tools.Md5Utils;
import com.xu.xbase.tools.TextCheckUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 忘记密码: the phone gets an SMS code (after the image captcha) and the password is set anew.
 * When the original phone is no longer in use (checkbox), the account is named by its original
 * phone, the code goes to the new phone, and the four ID photos must be uploaded.
 */
public class ForgetActivity extends WCBaseActivity implements BaseView<String>, CompoundButton.OnCheckedChangeListener {
    /**
     * These views are package-private with no lookup in this class, so they must be assigned
     * before initView, which already uses checkbox and cb_show_password.
     */
    CheckBox checkbox;
    LinearLayout ll_originalPhone;
    EditText et_originalPhone;
    EditText et_newPhone;
    LinearLayout ll_layout;
    Button btn_getVerificationCode;
    EditText et_verificationCode;
    EditText et_newPassword1;
    EditText et_newPassword2;
    TextView tv_text1;
    TextView tv_text2;
    TextView tv_text3;
    TextView tv_text4;
    CheckBox cb_show_password;
    TextView tv_branch;
    LinearLayout ll_branch;

    /**
     * The index is the image type: it picks the title, the mImages slot and the request code.
     */
    private static final String[] IMAGE_TITLES = {"身份证正面", "身份证反面", "手持身份证", "营业执照"};

    private BasePresenterImpl mPresenter;
    private OptionsPickerView<String> mPvOptions;
    /**
     * Shows the captcha image and reports either a reload request or the typed code.
     */
    private PopupWindowGraphicVerification mPopupWindowGraphicVerification;
    /**
     * This is null until the branch reply (what 10) is read, and the branch row ignores clicks
     * until then.
     */
    private List<BranchCodeBean.DataBean> mData;
    /**
     * Holds the group names in the same order as mData, so a picker index selects the same entry
     * in both.
     */
    private ArrayList<String> branchList = new ArrayList<>();
    private String mBranchCode;
    /** The branch the SMS code was sent for; the reset must name the same one. */
    private String mSmsBranchCode = "";
    /**
     * The number taken when the code button is pressed. The captcha image and the SMS request use
     * it, not the field's current text.
     */
    private String mPhone;
    /**
     * The running countdown, kept so that a refused SMS reply and onDestroy can stop it.
     */
    private Subscription mSubscribe;
    /**
     * With take(countdown + 1) this gives 61 ticks, shown as 60s down to 0s.
     */
    private int countdown = 60;
    /** The uploaded ID photos, by type 0..3. */
    private String[] mImages = new String[4];

    @Override
    protected int getContentViewX() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initView() {
        appBar("忘记密码");
        // This activity is the view, so replies come back to success, failed and others.
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        checkbox.setOnCheckedChangeListener(this);
        cb_show_password.setOnCheckedChangeListener(this);

        // options1 indexes mData directly, which works because branchList was filled in the same
        // order.
        mPvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            BranchCodeBean.DataBean bean = mData.get(options1);
            tv_branch.setText(bean.getGroupName());
            mBranchCode = bean.getCode();
        }).build();

        mPopupWindowGraphicVerification = new PopupWindowGraphicVerification(this);
        mPopupWindowGraphicVerification.setClickListener(object -> {
            // The value "a-a" from the popup asks for a fresh captcha image for mPhone; any other
            // value is taken as the typed captcha.
            if (object.toString().equals("a-a")) {
                mPopupWindowGraphicVerification.setIv_image(UrlContent.VERIFICATION_CODE_IMAGE_URL + mPhone);
            } else {
                getVerificationCode(object.toString());
            }
        });

        showDialogCancelable();
        mParams.clear();
        // Requests the branch list; the reply is handled in others() under what 10.
        mPresenter.getData(UrlContent.BRANCH_CODE_URL, mParams, mHeaders, 10);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_branch:
                // There is nothing to pick before the branch list has loaded or when it came back
                // empty.
                if (mData == null || mData.isEmpty())
                    return;
                KeyBoardUtils.hideSoftInput(this);
                mPvOptions.show();
                break;
            case R.id.btn_getVerificationCode:
                // In both modes the code goes to the number in et_newPhone; the original phone
                // only names the account in the reset.
                mPhone = getETString(et_newPhone);
                if (!TextCheckUtil.isMobile(mPhone)) {
                    toastShow("请填写正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(mBranchCode)) {
                    toastShow("请先选择机构");
                    return;
                }
                showDialog();
                mParams.clear();
                mParams.put("phone", mPhone);
                mParams.put("branchCode", mBranchCode);
                // This first asks whether the number is registered (what 12); the captcha popup
                // opens only after that reply.
                mPresenter.getData(UrlContent.DUPLICATE_VERIFICATION_URL, mParams, mHeaders, 12);
                break;
            case R.id.ll_image1:
                uploadImage(0);
                break;
            case R.id.ll_image2:
                uploadImage(1);
                break;
            case R.id.ll_image3:
                uploadImage(2);
                break;
            case R.id.ll_image4:
                uploadImage(3);
                break;
            case R.id.btn_resetPassword:
                resetPassword();
                break;
        }
    }

    /**
     * The type doubles as the request code, so onActivityResult knows which slot the returned url
     * fills. The slot's current url, null before any upload, is passed along too.
     */
    private void uploadImage(int type) {
        Intent intent = new Intent(this, ForgetUploadImageActivity.class);
        intent.putExtra("title", IMAGE_TITLES[type]);
        intent.putExtra("type", type);
        intent.putExtra("url", mImages[type]);
        startActivityForResult(intent, type);
    }

    private void resetPassword() {
        boolean lostPhone = checkbox.isChecked();
        String phone = getETString(et_newPhone);
        String originalPhone = getETString(et_originalPhone);
        String code = getETString(et_verificationCode);
        String password = getETString(et_newPassword1);
        String again = getETString(et_newPassword2);
        // The checks run in this order; the first failure shows a toast and nothing is sent.
        if (TextUtils.isEmpty(mBranchCode)) {
            toastShow("请选择机构");
            return;
        }
        if (lostPhone && !TextCheckUtil.isMobile(originalPhone)) {
            toastShow("请填写正确的原手机号");
            return;
        }
        if (!TextCheckUtil.isMobile(phone)) {
            toastShow(getString(R.string.toast1));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toastShow(getString(R.string.toast2));
            return;
        }
        if (!WCUtils.isPasswordVerification(password)) {
            toastShow("请填写6-20位新密码");
            return;
        }
        if (!password.equals(again)) {
            toastShow("密码2次输入不一致");
            return;
        }
        // mSmsBranchCode starts as "" and is set only when a code is requested, so the reset is
        // refused until a code has been sent. Picking another branch after the countdown ends also
        // fails here.
        if (!mSmsBranchCode.equals(mBranchCode)) {
            toastShow("当前机构与获取验证码机构不一致");
            return;
        }
        // With the original phone lost, all four photos are required, and the toast names the
        // first missing one in IMAGE_TITLES order.
        if (lostPhone) {
            for (int i = 0; i < mImages.length; i++) {
                if (TextUtils.isEmpty(mImages[i])) {
                    toastShow("请上传" + IMAGE_TITLES[i]);
                    return;
                }
            }
        }
        showDialogCancelable();
        mParams.clear();
        mParams.put("phone", phone);
        mParams.put("verifyCode", code);
        mParams.put("branchCode", mBranchCode);
        // The password is sent encoded by Md5Utils.getBase64, not as typed.
        mParams.put("newPwd", Md5Utils.getBase64(password));
        // The original phone and the photo urls are sent only in lost-phone mode.
        if (lostPhone) {
            mParams.put("originalPhone", originalPhone);
            mParams.put("identificationImg", mImages[0]);
            mParams.put("identificationBackImg", mImages[1]);
            mParams.put("identificationInhandImg", mImages[2]);
            mParams.put("businessLicenseImg", mImages[3]);
        }
        mPresenter.postData(UrlContent.FORGET_PASSWORD_URL, mParams, mHeaders, 200);
    }

    private void getVerificationCode(final String imageCode) {
        // interval(0, 1 s) emits 0, 1, 2 … at once and then every second. take(61) with map turns
        // these into 60, 59 … 0, after which onCompleted resets the button.
        mSubscribe = Observable.interval(0, 1, TimeUnit.SECONDS).take(countdown + 1)
                .map(aLong -> countdown - aLong)
                .doOnSubscribe(() -> {
                    // doOnSubscribe runs at subscribe time, before the first tick. It locks the
                    // branch row and the button for the countdown and records which branch this
                    // code belongs to.
                    ll_branch.setEnabled(false);
                    btn_getVerificationCode.setEnabled(false);
                    mSmsBranchCode = mBranchCode;
                    mParams.clear();
                    mParams.put("phone", mPhone);
                    // This request names the branch as partyGroupCode; the other requests send
                    // branchCode.
                    mParams.put("partyGroupCode", mBranchCode);
                    mParams.put("imageCode", imageCode);
                    mPresenter.postData(UrlContent.GET_VERIFICATION_CODE_URL, mParams, mHeaders, 11);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        resetCountdown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        resetCountdown();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Ticks arrive on the main thread through observeOn, so the button text
                        // can be set directly.
                        btn_getVerificationCode.setText(aLong + "s");
                    }
                });
    }

    /**
     * This is the shared end of the countdown: normal completion, an error and a refused SMS
     * request all come here.
     */
    private void resetCountdown() {
        ll_branch.setEnabled(true);
        btn_getVerificationCode.setEnabled(true);
        btn_getVerificationCode.setText("验证码");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both checkboxes use this listener. The id picks out the lost-phone toggle, and anything
        // else is the show-password box.
        if (buttonView.getId() == R.id.checkbox) {
            ll_originalPhone.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            ll_layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            et_newPhone.setHint(isChecked ? "请输入新手机号" : "请输入手机号");
            return;
        }
        // Changing the transformation moves the cursor, so setSelection puts it back at the end of
        // the text.
        et_newPassword1.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        et_newPassword1.setSelection(et_newPassword1.getText().length());
        et_newPassword2.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        et_newPassword2.setSelection(et_newPassword2.getText().length());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the upload screen's own result code counts, and requestCode must be a slot from 0
        // to 3, so a cancelled or unrelated result leaves mImages unchanged.
        if (resultCode == ForgetUploadImageActivity.UPLOAD_IMAGE_CODE && data != null && requestCode >= 0 && requestCode < 4) {
            mImages[requestCode] = data.getStringExtra("url");
            // The label order matches the image types, so the same index marks the right row.
            TextView[] texts = {tv_text1, tv_text2, tv_text3, tv_text4};
            texts[requestCode].setText("已上传");
        }
    }

    /** The new password is set: back to the login screen. */
    @Override
    public void success(String result) {
        hideDialogCancelable();
        toastShow(JsonUtils.GsonToBean(result, BaseBean.class).msg);
        finish();
    }

    @Override
    public void refresh(String result) {
    }

    @Override
    public void loadMore(String result) {
    }

    @Override
    public void failed(String msg) {
        // Either loading dialog may be showing, so both are hidden.
        hideDialog();
        hideDialogCancelable();
        toastShow(msg);
    }

    @Override
    public void others(String result, int what) {
        hideDialog();
        hideDialogCancelable();
        BaseBean bean;
        // A reply that does not parse as BaseBean is dropped after logging, with no toast.
        try {
            bean = JsonUtils.GsonToBean(result, BaseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (what == 10) {
            // Any non-zero status leaves mData null, so the branch row stays inert.
            if (bean.status != 0)
                return;
            mData = JsonUtils.GsonToBean(result, BranchCodeBean.class).getData();
            for (int i = 0; i < mData.size(); i++)
                branchList.add(mData.get(i).getGroupName());
            mPvOptions.setPicker(branchList);
            // Preselects the first branch so a code can be requested without opening the picker.
            if (!mData.isEmpty()) {
                tv_branch.setText(mData.get(0).getGroupName());
                mBranchCode = mData.get(0).getCode();
            }
        } else if (what == 12) {
            // The reset names a registered phone; with the original phone lost, the new phone
            // must not belong to another account yet.
            boolean registered = bean.status == 400;
            // This goes on only when the mode and the registration differ. In normal mode, status
            // 400 goes on. In lost-phone mode, status 400 stops with the registered toast. In
            // normal mode without 400, it stops with the not-registered toast.
            if (checkbox.isChecked() == registered) {
                toastShow(registered ? "该手机号已注册" : "该手机号未注册");
                return;
            }
            mPopupWindowGraphicVerification.setIv_image(UrlContent.VERIFICATION_CODE_IMAGE_URL + mPhone);
            mPopupWindowGraphicVerification.showAtLocation(ll_branch, Gravity.CENTER, 0, 0);
        } else if (what == 11) {
            // A refused SMS request stops the countdown early. unsubscribe does not call
            // onCompleted, so the button is reset here.
            if (bean.status != 0) {
                toastShow(bean.msg);
                if (mSubscribe != null && !mSubscribe.isUnsubscribed())
                    mSubscribe.unsubscribe();
                resetCountdown();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they no longer touch this screen's views after it is destroyed.
        if (mSubscribe != null && !mSubscribe.isUnsubscribed())
            mSubscribe.unsubscribe();
    }
}
