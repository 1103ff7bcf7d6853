/*
 * Lets a logged-in user delete their account by confirming it either with an SMS verification code
 * or with their password. Tapping tv_getVerificationCode starts a 60-second countdown whose
 * subscription hook also posts the code request. tv_change switches between the two modes.
 * btn_submit checks the active mode's field and sends a delete request. The presenter reports back
 * through the BaseView callbacks. refresh then clears the stored session and returns to
 * MainActivity. mParams and mHeaders are shared by both requests, so each request clears mParams
 * before filling it.
 */
package com.lanvalor.wuche_shipper.personal_center.user_info.logout;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lanvalor.wuche_shipper.MainActivity;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.Md5Utils;
import com.xu.xbase.tools.SPUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * 申请注销界面
 */
public class ApplyLogoutActivity extends WCBaseActivity implements BaseView<String> {
    /**
     * These view fields are filled by ApplyLogoutActivity_ViewBinding, so they must keep package
     * access and their names.
     */
    TextView tv_phone;
    EditText et_code;
    TextView tv_getVerificationCode;
    LinearLayout ll_layout1;
    LinearLayout ll_layout2;
    EditText et_password;
    /**
     * Starting value of the countdown in seconds; the chain emits countdown + 1 values.
     */
    private int countdown = 60;
    /**
     * Either "phone" or "passwd". It is toggled by tv_change, sent as the "type" parameter, and
     * decides which input must be non-empty on submit.
     */
    private String type = "phone";

    private BasePresenterImpl mPresenter;
    /**
     * Holds the latest countdown so onDestroy can cancel it. Only one countdown runs at a time
     * because the button stays disabled until the countdown ends.
     */
    private Subscription mSubscribe;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_apply_logout;
    }

    @Override
    protected void initView() {
        appBar("注销");
        tv_phone.setText(UrlContent.USER_PHONE);
        // setFlags replaces every paint flag, so anti-aliasing has to be switched back on in the
        // next line.
        tv_getVerificationCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_getVerificationCode.getPaint().setAntiAlias(true);
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_getVerificationCode:
                // The countdown emits 60, 59, … 0: take(countdown + 1) gives 61 ticks starting
                // immediately, and map turns tick n into countdown - n, so the last tick shows
                // "0s" before onCompleted restores the label.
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
                                tv_getVerificationCode.setEnabled(false);//设置不可点击，防止多次点击
                                // doOnSubscribe runs once per subscription, before the first tick,
                                // so each tap sends exactly one code request while the countdown
                                // starts.
                                mParams.clear();
                                mParams.put("phone", UrlContent.USER_PHONE);
                                mParams.put("partyGroupCode", UrlContent.BRANCH_CODE);
                                mPresenter.postData(UrlContent.GET_VERIFICATION_CODE_URL, mParams, mHeaders, 200);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onCompleted() {
                                tv_getVerificationCode.setEnabled(true);
                                tv_getVerificationCode.setText("获取验证码");
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // On error the button is restored just as on completion, so the
                                // user can ask again.
                                tv_getVerificationCode.setEnabled(true);
                                tv_getVerificationCode.setText("获取验证码");
                            }

                            @Override
                            public void onNext(Long aLong) {
                                tv_getVerificationCode.setText(aLong + "s");
                            }
                        });
                break;
            case R.id.tv_change:
                // Example: starting from "phone", a tap sets "passwd", shows ll_layout1 and hides
                // ll_layout2; a second tap reverses this.
                type = type.equals("phone") ? "passwd" : "phone";
                ll_layout1.setVisibility(type.equals("passwd") ? View.VISIBLE : View.GONE);
                ll_layout2.setVisibility(type.equals("phone") ? View.VISIBLE : View.GONE);
                break;
            case R.id.btn_submit:
                String code = getETString(et_code);
                String password = getETString(et_password);
                // Only the field for the current mode is checked; the other may be empty.
                if (type.equals("phone") && TextUtils.isEmpty(code)) {
                    toastShow("验证码不能为空");
                    return;
                }
                if (type.equals("passwd") && TextUtils.isEmpty(password)) {
                    toastShow("密码不能为空");
                    return;
                }
                showDialog();
                mParams.clear();
                mParams.put("type", type);
                // Both values are sent whatever the mode, and the password goes through
                // Md5Utils.getBase64 first.
                mParams.put("verifyCode", code);
                mParams.put("passwd", Md5Utils.getBase64(password));
                // The dialog shown above is hidden again in refresh or failed.
                mPresenter.deleteData(UrlContent.CONFIRM_LOGOUT_URL, mParams, mHeaders, 201);
                break;
        }
    }

    @Override
    public void success(String result) {
        // Parses the reply into a BaseBean and shows only its msg text.
        toastShow(JsonUtils.GsonToBean(result, BaseBean.class).msg);
    }

    @Override
    public void loadMore(String result) {

    }

    @Override
    public void refresh(String result) {
        // Logs the user out locally: it empties the token, resets the branch code, drops the push
        // alias and clears shared preferences before going back to MainActivity.
        hideDialog();
        toastShow(JsonUtils.GsonToBean(result, BaseBean.class).msg);
        UrlContent.TOKEN = "";
        UrlContent.BRANCH_CODE = UrlContent.DEFAULT_BRANCH_CODE;
        JPushInterface.deleteAlias(this, 101);
        SPUtils.clear(this);
        finish();
        openActivity(MainActivity.class);
    }

    @Override
    public void failed(String msg) {
        hideDialog();
        toastShow(msg);
    }

    @Override
    public void others(String result, int flat) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its observer no longer touches this activity's views after it is
        // destroyed.
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) mSubscribe.unsubscribe();
    }
}
