/*
 * Registration screen that takes a phone number, an SMS code, a password, a name and a referrer
 * for a branch chosen from a list the server sends. At start it requests the branch list (tag 10),
 * fills the picker and preselects the first entry. "Get code" checks the phone number and the
 * branch and sends a request tagged 202; loadMore then opens the image-code popup. Submitting the
 * image code runs getVerificationCode, which starts a 60-second countdown and posts the SMS
 * request (tag 11); a failed tag-11 reply stops the countdown early. Register checks every field
 * and posts the form (tag 201); refresh shows the reply message and closes the screen.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.WebActivity;
import com.lanvalor.wuche_shipper.common.UrlContent;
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
import com.xu.xbase.tools.TextCheckUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

public class RegisterActivity extends WCBaseActivity implements BaseView<String>, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.btn_getVerificationCode)
    Button btn_getVerificationCode;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_verificationCode)
    EditText et_verificationCode;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_againPassword)
    EditText et_againPassword;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_referrer)
    EditText et_referrer;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.cb_show_password)
    CheckBox cb_show_password;
    @BindView(R.id.tv_branch)
    TextView tv_branch;
    @BindView(R.id.ll_branch)
    LinearLayout ll_branch;

    private RegisterBean mRegisterBean;
    private BasePresenterImpl mPresenter;
    private PopupWindowGraphicVerification mPopupWindowGraphicVerification;
    private String mVerifyCode;
    /**
     * Phone number captured when "get code" is pressed; the image address and the SMS request use
     * this value, not the field's current text.
     */
    private String mPhone;

    /**
     * Length of the countdown in seconds; with take(countdown + 1) the button shows 60s down to
     * 0s.
     */
    private int countdown=60;
    /**
     * Sent as partyType with the registration: 2 for rb_1, 3 for rb_2, and 2 until the radio group
     * changes.
     */
    private int partyType = 2;

    private OptionsPickerView<String> mPvOptions;
    /**
     * Branches from the server, in the same order as branchList, so a picker index selects the
     * matching entry here.
     */
    private List<BranchCodeBean.DataBean> mData;        //机构码

    /**
     * Null until the branch list loads; then it is set to the first branch and later to each
     * picker choice.
     */
    private String mBranchCode;        //当前选中的机构码

    private ArrayList<String> branchList = new ArrayList<>();

    /**
     * Countdown subscription, kept so a failed SMS reply and onDestroy can cancel it.
     */
    private Subscription mSubscribe;
    /**
     * Branch that was current when the SMS code was requested. It starts as "", and register
     * requires a non-empty mBranchCode first, so registering before any SMS request always fails
     * the branch match.
     */
    private String mSmsBranchCode = "";        //获取验证码时的机构码

    @Override
    protected int getContentViewX() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {

        appBar("注册");

        mPresenter = new BasePresenterImpl(this,this,new BaseModelImpl());

        mRadioGroup.setOnCheckedChangeListener(this);

        mRegisterBean = new RegisterBean();

        cb_show_password.setOnCheckedChangeListener(this);

        //获取机构码
        showDialogCancelable();
        // mParams is shared by every request, so it is cleared each time to keep keys from an
        // earlier request out of this one.
        mParams.clear();
        mPresenter.getData(UrlContent.BRANCH_CODE_URL,mParams,mHeaders,10);

        //机构选择器
        mPvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                BranchCodeBean.DataBean dataBean = mData.get(options1);
                tv_branch.setText(dataBean.getGroupName());
                mBranchCode = dataBean.getCode();
            }
        }).build();

        mPopupWindowGraphicVerification = new PopupWindowGraphicVerification(this);
        mPopupWindowGraphicVerification.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object object) {
                // The marker from an image tap reloads the image for the same mPhone; any other
                // value is the typed image code.
                if(object.toString().equals("a-a")){
                    mPopupWindowGraphicVerification.setIv_image(UrlContent.VERIFICATION_CODE_IMAGE_URL + mPhone);

                }else {
                    getVerificationCode(object.toString());
                }
            }
        });

    }

    @Override
    @OnClick({R.id.btn_getVerificationCode, R.id.ll_branch, R.id.tv_protocol, R.id.btn_register})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_getVerificationCode:        //获取按钮
                mPhone = et_phone.getText().toString().trim();

                if (!TextCheckUtil.isMobile(mPhone)) {
                    toastShow("请填写正确的手机号");
                    return;
                }

                // mBranchCode stays null until the branch list has loaded, so no code can be
                // requested before a branch exists.
                if(TextUtils.isEmpty(mBranchCode)){
                    toastShow("请先选择机构");
                    return;
                }

                showDialog();

                mParams.clear();
                mParams.put("phone",mPhone);
                mParams.put("branchCode",mBranchCode);
                // Tag 202 checks the phone number against the branch before any code is sent; this
                // screen does not handle the reply in others.
                mPresenter.getData(UrlContent.DUPLICATE_VERIFICATION_URL,mParams,mHeaders,202);
                break;
            case R.id.btn_register:

                //注册
                String phone = getETString(et_phone);
                String verificationCode = getETString(et_verificationCode);
                String password = getETString(et_password);
                String againPassword = getETString(et_againPassword);
                String name = getETString(et_name);
                String referrer = getETString(et_referrer);

                // Checks run in this order, and the first one that fails shows its toast and stops
                // the registration.
                if(TextUtils.isEmpty(mBranchCode)){
                    toastShow("请选择机构");
                    return;
                }

                if (!TextCheckUtil.isMobile(phone)) {
                    toastShow(getString(R.string.toast1));
                    return;
                }

                if (TextUtils.isEmpty(verificationCode)) {
                    toastShow(getString(R.string.toast2));
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    toastShow("请填写密码");
                    return;
                }

                if (TextUtils.isEmpty(againPassword)) {
                    toastShow("请填写确认密码");
                    return;
                }

                if(!password.equals(againPassword)){
                    toastShow("密码2次输入不一致");
                    return;
                }

                // Catches a branch changed after the SMS request. The branch row is locked only
                // while the countdown runs, so the user can pick another branch once it ends.
                if(!mSmsBranchCode.equals(mBranchCode)){
                    toastShow("当前机构与获取验证码机构不一致");
                    return;
                }

                if(!checkbox.isChecked()){
                    toastShow("请阅读并同意" + getString(R.string.register_agreement));
                    return;
                }


                showDialogCancelable();
                mParams.clear();
                mParams.put("partyType",partyType);
                mParams.put("phone",phone);
                // The password is sent only after passing through Md5Utils.getBase64, never as the
                // typed text.
                mParams.put("upass", Md5Utils.getBase64(password));
                mParams.put("verifyCode",verificationCode);
                mParams.put("branchCode",mBranchCode);
                mParams.put("name",name);
                mParams.put("referrer",referrer);
                mPresenter.postData(UrlContent.REGISTER_URL, mParams, mHeaders, 201);

                break;
            case R.id.ll_branch:      //选择机构
                // Does nothing until the branch list has loaded, because the picker would have no
                // entries.
                if(mData == null || mData.isEmpty()){
                    return;
                }

                KeyBoardUtils.hideSoftInput(RegisterActivity.this);
                mPvOptions.show();
                break;

            case R.id.tv_protocol:         //注册协议
                mBundle.clear();
                mBundle.putString("title","服务协议");
                mBundle.putString("url", UrlContent.AGREEMENT_URL + "8");
                openActivity(WebActivity.class,mBundle);
                break;
        }
    }

    @Override
    public void refresh(String data) {
        hideDialogCancelable();
        BaseBean baseBean = JsonUtils.GsonToBean(data, BaseBean.class);
        toastShow(baseBean.msg);
        finish();
    }

    @Override
    public void loadMore(String data) {
        hideDialog();
        // The image address is the fixed base followed by the captured phone number. et_name
        // serves only as the anchor view for showing the popup centered in the window.
        mPopupWindowGraphicVerification.setIv_image(UrlContent.VERIFICATION_CODE_IMAGE_URL + mPhone);
        mPopupWindowGraphicVerification.showAtLocation(et_name, Gravity.CENTER,0,0);
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode(String imageCode){
        // interval(0, 1s) emits 0, 1, 2…, and take(61) with the map countdown - n turns these into
        // 60, 59, … 0 before it completes. The SMS request is posted in doOnSubscribe, so it goes
        // out when the timer starts, not after the first tick.
        mSubscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countdown + 1)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return countdown - aLong;
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ll_branch.setEnabled(false);
                        btn_getVerificationCode.setEnabled(false);
                        // Records the branch used for this code so that register can reject a
                        // branch chosen afterward.
                        mSmsBranchCode = mBranchCode;

                        mParams.clear();
                        mParams.put("phone",mPhone);
                        // This request names the branch "partyGroupCode", while the other requests
                        // send it as "branchCode".
                        mParams.put("partyGroupCode",mBranchCode);
                        mParams.put("imageCode",imageCode);
                        mPresenter.postData(UrlContent.GET_VERIFICATION_CODE_URL,mParams,mHeaders,11);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // Completion after the 0s tick unlocks the branch row and the button and
                        // restores the label.
                        ll_branch.setEnabled(true);
                        btn_getVerificationCode.setEnabled(true);
                        btn_getVerificationCode.setText("验证码");
                    }

                    @Override
                    public void onError(Throwable e) {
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
    public void failed(String msg) {

        // Both kinds of dialog are hidden because a failure can follow a request that showed
        // either one.
        hideDialog();
        hideDialogCancelable();
        toastShow(msg);
    }

    @Override
    public void success(String data) {

    }

    @Override
    public void others(String data, int what) {

        if(what == 10){    //机构码返回的数据
            hideDialogCancelable();
            BranchCodeBean branchCodeBean = null;
            int status;
            // If parsing fails, the picker stays empty and mBranchCode stays null, so both "get
            // code" and register stop at the branch check.
            try {
                branchCodeBean = JsonUtils.GsonToBean(data, BranchCodeBean.class);
                status = branchCodeBean.getStatus();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            if (status == 0) {
                mData = branchCodeBean.getData();

                for (int i = 0; i < mData.size(); i++) {
                    branchList.add(mData.get(i).getGroupName());
                }

                mPvOptions.setPicker(branchList);

                // An empty list leaves no branch preselected, and the picker row ignores taps.
                if (branchList.isEmpty()) {
                    return;
                }

                BranchCodeBean.DataBean dataBean = mData.get(0);
                tv_branch.setText(dataBean.getGroupName());
                mBranchCode = dataBean.getCode();
            }
        }else if(what == 11){

            try {
                BaseBean baseBean = JsonUtils.GsonToBean(data, BaseBean.class);
                // Only a non-zero status is handled; on success the countdown keeps running until
                // it finishes.
                if(baseBean.status != 0){
                    toastShow(baseBean.msg);
                    ll_branch.setEnabled(true);
                    btn_getVerificationCode.setEnabled(true);
                    btn_getVerificationCode.setText("验证码");

                    // Unsubscribing does not call onCompleted, which is why the button and branch
                    // row are restored by hand just above.
                    if(mSubscribe != null && !mSubscribe.isUnsubscribed()){
                        mSubscribe.unsubscribe();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the timer so it does not keep updating views after the screen is destroyed.
        if(mSubscribe != null && !mSubscribe.isUnsubscribed()){
            mSubscribe.unsubscribe();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_1:
                partyType = 2;
                break;
            case R.id.rb_2:
                partyType = 3;
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // Switching between plain and masked text, then moving the cursor to the end of the text,
        // keeps the caret where the user was typing.
        et_password.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        String pwd = et_password.getText().toString();
        et_password.setSelection(pwd.length());

        //显示或隐藏确认密码
        et_againPassword.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        pwd = et_againPassword.getText().toString();
        et_againPassword.setSelection(pwd.length());
    }
}
