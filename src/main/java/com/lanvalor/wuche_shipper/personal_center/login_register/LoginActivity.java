/*
 * Runs the shipper login screen: it loads the branch list, lets the user pick a branch, can
 * request an SMS code behind an image check, and posts the login form. Every request first clears
 * and refills the shared mParams map, then goes through mPresenter, and replies arrive through the
 * BaseView callbacks or through others with their request code. The branch reply preselects the
 * first branch and then asks whether SMS is required, which sets UrlContent.LOGIN_NEED_SMS and
 * shows or hides the SMS views. A successful login replaces mHeaders with the bearer token, saves
 * the token and codes to SPUtils and UrlContent, then fetches user info, whose handler fills more
 * UrlContent values and closes the screen.
 */
package com.lanvalor.wuche_shipper.personal_center.login_register;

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

import com.lanvalor.wuche_shipper.GetBranchCodeBean;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.WebActivity;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.personal_center.UserInfoBean;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.KeyBoardUtils;
import com.xu.xbase.tools.Md5Utils;
import com.xu.xbase.tools.SPUtils;
import com.xu.xbase.tools.TextCheckUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * Implements OnCheckedChangeListener only for the show-password checkbox, which initView
 * registers.
 */
public class LoginActivity extends WCBaseActivity implements BaseView<String>, CompoundButton.OnCheckedChangeListener {

    EditText et_phone;
    EditText et_password;//密码
    CheckBox cb_show_password;
    TextView tv_branch;//机构
    Button btnLogin, btn_getVerificationCode;
    LinearLayout ll_branch;

    /**
     * Created in initView with this activity as the BaseView, so its replies come back to the
     * callbacks below.
     */
    private BasePresenterImpl mPresenter;
    /**
     * Built in initView and filled in refresh; the selected index maps straight into mData.
     */
    private OptionsPickerView<String> mPvOptions;

    /**
     * Null until the branch list arrives; taps on ll_branch are ignored until then.
     */
    private List<BranchCodeBean.DataBean> mData;
    /**
     * Set to the first branch in refresh and on each picker choice; while empty, both get-code and
     * login are refused.
     */
    private String mBranchCode;
    /**
     * Holds group names in the same order as mData, so picker index i matches mData index i.
     */
    private ArrayList<String> branchList = new ArrayList<>();
    private SimpleDateFormat mFormatter;
    private PopupWindowGraphicVerification mPopupWindowGraphicVerification;
    /**
     * The resend lock length in seconds; getVerificationCode emits countdown + 1 values, from 60
     * down to 0.
     */
    private int countdown = 60;
    private Subscription mSubscribe;//计时器
    private String mPhone;//手机号码
    /**
     * Takes the branch that was selected when the SMS code was requested; while it is still empty
     * and SMS is required, login is refused because it cannot equal a chosen mBranchCode.
     */
    private String mSmsBranchCode = "";
    EditText smsCode;
    LinearLayout smsLayout;
    CheckBox checkbox;
    /**
     * Chooses what a popup submission does: 0 requests the SMS code with the image code, 1 logs in
     * with the image code as phoneCode. Set in others for replies 10 and 13.
     */
    private int type = 0;

    @Override
    protected void initView() {
        appBar("登录");
        // Produces a 14-digit timestamp that login uses both to salt the password and as the time
        // field.
        mFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        cb_show_password.setOnCheckedChangeListener(this);

        // The dialog stays up until refresh or failed hides it.
        showDialogCancelable();
        mParams.clear();
        mPresenter.getData(UrlContent.BRANCH_CODE_URL, mParams, mHeaders, 201);

        // Only the first picker column is used; options1 indexes mData and updates both the label
        // and mBranchCode.
        mPvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                BranchCodeBean.DataBean bean = mData.get(options1);
                tv_branch.setText(bean.getGroupName());
                mBranchCode = bean.getCode();
            }
        }).build();

        // One popup serves both the get-code path and the image-check login path, told apart by
        // type.
        mPopupWindowGraphicVerification = new PopupWindowGraphicVerification(this);
        mPopupWindowGraphicVerification.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object object) {
                // This exact value from the popup means reload the image for mPhone instead of
                // submitting.
                if (object.toString().equals("a-a")) {
                    mPopupWindowGraphicVerification.setIv_image(UrlContent.VERIFICATION_CODE_IMAGE_URL + mPhone);
                    return;
                }

                if (type == 0) {
                    getVerificationCode(object.toString());
                } else if (type == 1) {
                    showDialogCancelable();
                    String phone = et_phone.getText().toString().trim();
                    String password = et_password.getText().toString().trim();
                    login(phone, object.toString(), password);
                }
            }
        });
    }

    /**
     * interval(0, 1 s) fires at once and then each second; take(61) keeps ticks 0..60 and map
     * turns them into 60..0, so the button reads 60s down to 0s before onCompleted restores it.
     */
    private void getVerificationCode(final String imageCode) {
        mSubscribe = Observable.interval(0, 1, TimeUnit.SECONDS).take(countdown + 1)//设置循环次数
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return countdown - aLong;//调整循环范围
                    }
                }).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs once on subscribe, before the first tick: the branch selector and
                        // button are locked so the branch cannot change while a code is pending,
                        // and mSmsBranchCode records the branch.
                        ll_branch.setEnabled(false);
                        btn_getVerificationCode.setEnabled(false);
                        mSmsBranchCode = mBranchCode;
                        //获取验证码
                        mParams.clear();
                        mParams.put("phone", mPhone);
                        mParams.put("partyGroupCode", mBranchCode);
                        mParams.put("imageCode", imageCode);
                        mPresenter.postData(UrlContent.GET_VERIFICATION_CODE_URL, mParams, mHeaders, 11);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        ll_branch.setEnabled(true);
                        btn_getVerificationCode.setEnabled(true);
                        btn_getVerificationCode.setText("验证码");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error resets the views the same way completion does.
                        e.printStackTrace();
                        ll_branch.setEnabled(true);
                        btn_getVerificationCode.setEnabled(true);
                        btn_getVerificationCode.setText("验证码");
                    }

                    @Override
                    public void onNext(Long aLong) {
                        btn_getVerificationCode.setText(aLong + "s");
                    }
                });
    }

    @Override
    protected int getContentViewX() {
        return R.layout.activity_login;
    }


    /**
     * UrlContent.USER_PHONE is set by loadMore after a login, so reopening this screen prefills
     * the last logged-in phone; an empty value leaves the field untouched.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(UrlContent.USER_PHONE)) {
            et_phone.setText(UrlContent.USER_PHONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        String phone;
        String verificationCode;
        String password;
        switch (v.getId()) {
            case R.id.btn_getVerificationCode:
                // Kept in mPhone because the popup later needs it for the image URL and the SMS
                // request.
                mPhone = et_phone.getText().toString().trim();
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
                // Reply 10 in others shows the image popup for status 400 and a not-registered
                // toast for status 0.
                mPresenter.getData(UrlContent.DUPLICATE_VERIFICATION_URL, mParams, mHeaders, 10);
                break;

            case R.id.tv_text:
                mBundle.clear();
                mBundle.putString("title", "隐私政策");
                mBundle.putString("url", UrlContent.AGREEMENT_URL + "7");
                openActivity(WebActivity.class, mBundle);
                break;

            case R.id.tv_forget://忘记密码
                openActivity(ForgetActivity.class);
                break;

            case R.id.ll_branch:
                // The picker has nothing to show until refresh has filled mData.
                if (mData == null || mData.isEmpty()) {
                    return;
                }
                // Hides the keyboard so it does not cover the picker.
                KeyBoardUtils.hideSoftInput(this);
                mPvOptions.show();
                break;

            case R.id.tv_register:
                openActivity(RegisterActivity.class);
                break;

            case R.id.btn_login:
                phone = et_phone.getText().toString().trim();
                verificationCode = getETString(smsCode);

                // Checks run in order: phone, SMS code only when required, password of at least 6
                // characters, branch, same branch as the SMS request, privacy checkbox. The first
                // failure toasts and returns before the button is disabled.
                if (!TextCheckUtil.isMobile(phone)) {
                    toastShow(getString(R.string.toast1));
                    return;
                }

                if (UrlContent.LOGIN_NEED_SMS.equals("yes") && TextUtils.isEmpty(verificationCode)) {
                    toastShow("请填写验证码");
                    return;
                }

                password = et_password.getText().toString().trim();
                if (password.length() < 6) {
                    toastShow("密码错误");
                    return;
                }

                if (TextUtils.isEmpty(mBranchCode)) {
                    toastShow("请选择机构");
                    return;
                }

                // Stops a code requested for one branch from being used after switching to
                // another.
                if (UrlContent.LOGIN_NEED_SMS.equals("yes") && !mSmsBranchCode.equals(mBranchCode)) {
                    toastShow("当前机构与获取验证码机构不一致");
                    return;
                }

                if (!checkbox.isChecked()) {
                    toastShow("请阅读并同意" + getString(R.string.privacy));
                    return;
                }

                // Stays disabled until failed or a non-login outcome of reply 13 re-enables it; on
                // success the activity finishes.
                btnLogin.setEnabled(false);
                showDialogCancelable();

                // With SMS required the form is posted at once; otherwise reply 13 decides whether
                // an image check comes first.
                if (UrlContent.LOGIN_NEED_SMS.equals("yes")) {
                    login(phone, verificationCode, password);
                } else {
                    mParams.clear();
                    mParams.put("username", phone);
                    mParams.put("branchCode", mBranchCode);
                    mPresenter.getData(UrlContent.LOGIN_VERIFY_URL, mParams, mHeaders, 13);
                }

                break;
        }
    }

    /**
     * Builds the password-grant form. The password is salted with the time, e.g. "abc123" becomes
     * "abc123_arpa_" plus the 14-digit timestamp, then passed through Md5Utils.getBase64. The same
     * timestamp goes in the time field, so the two must come from one call.
     */
    private void login(String phone, String verificationCode, String password) {
        Date myDate = new Date(System.currentTimeMillis());
        String time = mFormatter.format(myDate);
        mParams.clear();
        mParams.put("client_id", UrlContent.CLIENT_ID);
        mParams.put("client_secret", UrlContent.CLIENT_SECRET);
        mParams.put("grant_type", "password");
        mParams.put("response_type", "token");
        mParams.put("device_id", UrlContent.DEVICE_ID);
        mParams.put("username", phone);
        password += "_arpa_" + time;
        String base64 = Md5Utils.getBase64(password);
        mParams.put("password", base64);
        mParams.put("login_type", "SHIPMENT");
        mParams.put("time", time);
        mParams.put("branchCode", mBranchCode);
        // Carries the SMS code, the image code on the type 1 path, or whatever the SMS field holds
        // when SMS is off.
        mParams.put("phoneCode", verificationCode);
        mParams.put("isLoginNeedSMS", UrlContent.LOGIN_NEED_SMS);
        mParams.put("versionCode", 1);
        mPresenter.postData(UrlContent.LOGIN_URL, mParams, mHeaders, 200);
    }

    @Override
    public void success(String result) {
        LoginBean bean = JsonUtils.GsonToBean(result, LoginBean.class);
        String token = bean.getData().getAccess_token();
        mHeaders.clear();
        mHeaders.put("Authorization", "Bearer " + token);
        mHeaders.put("deviceId", UrlContent.DEVICE_ID);
        SPUtils.put(this, "wc_token", token);
        UrlContent.TOKEN = token;//登陆
        UrlContent.USER_CODE = bean.getData().getParty().getCode();//获取用户Code
        SPUtils.put(this, "user_code", UrlContent.USER_CODE);
        // Branch and config lookups sit in a try, so a missing branch or config in the reply only
        // skips those values and login still goes on to user info.
        try {
            UrlContent.BRANCH_CODE = bean.getData().getBranch().getCode();//获取机构code
            SPUtils.put(this, "branch_code", UrlContent.BRANCH_CODE);
            UrlContent.SECOND_UPLOAD_DETAIL = bean.getData().getBranch().getPartyGroupConfigCacheMap().getOrderDetailOperate_secondUploadDetail().getConfigValue();
            SPUtils.put(this, "second_upload_detail_key", UrlContent.SECOND_UPLOAD_DETAIL);//二级分拨
        } catch (Exception e) {
            e.printStackTrace();
        }

        setAliasAndTags();
        mParams.clear();
        // Fetches the user profile with the new headers; loadMore parses a UserInfoBean and closes
        // the screen.
        mPresenter.getData(UrlContent.USER_INFO_URL, mParams, mHeaders, 202);
    }

    @Override
    public void refresh(String result) {
        BranchCodeBean bean = JsonUtils.GsonToBean(result, BranchCodeBean.class);
        mData = bean.getData();

        for (int i = 0; i < mData.size(); i++) {
            branchList.add(mData.get(i).getGroupName());
        }

        mPvOptions.setPicker(branchList);
        hideDialogCancelable();

        if (branchList.isEmpty())
            return;

        BranchCodeBean.DataBean dataBean = mData.get(0);
        tv_branch.setText(dataBean.getGroupName());
        mBranchCode = dataBean.getCode();

        hideDialogCancelable();
        mParams.clear();
        mPresenter.getData(UrlContent.GET_BRANCH_CODE_URL, mParams, mHeaders, 12);
    }

    @Override
    public void loadMore(String result) {
        UserInfoBean bean = JsonUtils.GsonToBean(result, UserInfoBean.class);
        UserInfoBean.DataBean data = bean.getData();
        UrlContent.AUTH_STATUS = data.getAuthStatus();//认证状态
        UrlContent.INDEPENDENT_CHECKOUT = data.getIsIndependentCheckout();//独立结算
        UrlContent.USER_PHONE = data.getPhone();//用户的手机号
        UrlContent.USER_NAME = data.getName();//用户的姓名
        UrlContent.STAFF_TYPE = data.getStaffType();//人员类型
        UrlContent.IS_TAX = getStringText(data.getIsTax());//是否含税
        UrlContent.SIGN_TYPE = data.getElecSignType();//电子签章类型

        UrlContent.CHOOSE_MAP = getNumber(data.getFillAndSignLimitOnOff());//是否允许输入地址

        UrlContent.BRANCH_CODE = data.getBranchCode();//机构Code
        UrlContent.TEL_PHONE = data.getBranchPhone();//机构电话
        UrlContent.ID_EXPIRE = data.getIdcardDueWarn();//身份证过期提醒

        UrlContent.PAYMENT_TYPE = data.getPaymentType();
        List<UserInfoBean.AppRoleConfig> appRoleConfig = data.getAppRoleConfig();

        // With no role config all three permissions default to "1"; otherwise each matching key
        // overwrites its value, absent keys keep their earlier value, and a repeated key takes the
        // last entry.
        if (appRoleConfig == null || appRoleConfig.isEmpty()) {
            UrlContent.ACCOUNTING = "1";
            UrlContent.APPLY_FOR_MONEY = "1";
            UrlContent.WITHDRAWAL_APPLICATION = "1";
        } else {
            for (int i = 0; i < appRoleConfig.size(); i++) {
                if (appRoleConfig.get(i).getConfigKey().equals("accounting")) {
                    UrlContent.ACCOUNTING = appRoleConfig.get(i).getConfigValue();
                }

                if (appRoleConfig.get(i).getConfigKey().equals("apply_for_money")) {
                    UrlContent.APPLY_FOR_MONEY = appRoleConfig.get(i).getConfigValue();
                }

                if (appRoleConfig.get(i).getConfigKey().equals("withdrawal_application")) {
                    UrlContent.WITHDRAWAL_APPLICATION = appRoleConfig.get(i).getConfigValue();
                }
            }
        }

        hideDialogCancelable();
        finish();
    }

    @Override
    public void failed(String msg) {
        hideDialogCancelable();
        btnLogin.setEnabled(true);
        toastShow(msg);
    }

    @Override
    public void others(String result, int requestCode) {
        if (requestCode == 10) {
            try {
                BaseBean bean = JsonUtils.GsonToBean(result, BaseBean.class);
                // Status 0 means unregistered, 400 opens the image popup in get-code mode, and
                // other statuses only hide the dialog.
                if (bean.status == 0)
                    toastShow("该手机号未注册");
                else if (bean.status == 400) {
                    type = 0;
                    mPopupWindowGraphicVerification.setIv_image(UrlContent.VERIFICATION_CODE_IMAGE_URL + mPhone);
                    mPopupWindowGraphicVerification.showAtLocation(ll_branch, Gravity.CENTER, 0, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            hideDialog();
        } else if (requestCode == 11) {
            // A non-zero status toasts the message and stops the countdown early; unsubscribing
            // does not call onCompleted, so the views are reset here by hand.
            BaseBean bean = JsonUtils.GsonToBean(result, BaseBean.class);
            if (bean.status != 0) {
                toastShow(bean.msg);
                if (mSubscribe != null && !mSubscribe.isUnsubscribed())
                    mSubscribe.unsubscribe();
                ll_branch.setEnabled(true);
                btn_getVerificationCode.setEnabled(true);
                btn_getVerificationCode.setText("验证码");
            }
        } else if (requestCode == 12) {
            try {
                GetBranchCodeBean.DataBean data = JsonUtils.GsonToBean(result, GetBranchCodeBean.class).getData();
                // A missing or empty value counts as "no", and anything but "yes" hides the SMS
                // field and the get-code button.
                UrlContent.LOGIN_NEED_SMS = TextUtils.isEmpty(data.getIsLoginNeedSMS()) ? "no" : data.getIsLoginNeedSMS();
                smsLayout.setVisibility(UrlContent.LOGIN_NEED_SMS.equals("yes") ? View.VISIBLE : View.GONE);
                btn_getVerificationCode.setVisibility(UrlContent.LOGIN_NEED_SMS.equals("yes") ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            hideDialog();
        } else if (requestCode == 13) {
            try {
                // Status 0 with needImage "0" logs in straight away; any other needImage opens the
                // popup with type 1 and hands control back to the user. A non-zero status toasts
                // the message and re-enables login.
                LoginVerifyBean bean = JsonUtils.GsonToBean(result, LoginVerifyBean.class);
                if (bean.status == 0) {
                    // "0"：无需图形验证，直接登录；否则先弹出图形验证
                    if ("0".equals(bean.getData().getNeedImage())) {
                        String phone = et_phone.getText().toString().trim();
                        String verificationCode = getETString(smsCode);
                        String password = et_password.getText().toString().trim();
                        login(phone, verificationCode, password);
                    } else {
                        btnLogin.setEnabled(true);
                        type = 1;
                        String phone = et_phone.getText().toString().trim();
                        mPhone = phone;
                        mPopupWindowGraphicVerification.setIv_image(UrlContent.VERIFICATION_CODE_IMAGE_URL + phone);
                        mPopupWindowGraphicVerification.showAtLocation(et_password, Gravity.CENTER, 0, 0);
                        hideDialogCancelable();
                    }
                } else {
                    toastShow(bean.msg);
                    hideDialogCancelable();
                    btnLogin.setEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            //显示明文
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //显示密文
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        //这里是为了切换后，输入框光标在文字最后
        CharSequence text = et_password.getText().toString();
        et_password.setSelection(text.length());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
    }
}
