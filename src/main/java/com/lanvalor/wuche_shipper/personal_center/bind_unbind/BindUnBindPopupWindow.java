/*
 * Popup that confirms binding or unbinding a phone number using a verification code. setData fills
 * in the title and phone text. The get-code text starts a one-second countdown shown on itself and
 * calls mClickListener with an empty string. Confirm sends the typed code to the same listener
 * once it is non-empty, then closes. Every dismiss hides the keyboard, stops any countdown and
 * resets the button and the input.
 */
package com.lanvalor.wuche_shipper.personal_center.bind_unbind;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.tools.KeyBoardUtils;
import com.xu.xbase.tools.T;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

public class BindUnBindPopupWindow extends BasePopupWindow {
    /**
     * Length of the countdown in seconds; clearData sets it back to 60.
     */
    private int countdown = 60;
    /**
     * Field initializers run after super(act) returns, so the inherited view must already be
     * inflated by the base constructor.
     */
    private TextView mTv_getVerificationCode = view.findViewById(R.id.tv_getVerificationCode);

    private Subscription mSubscribe;
    private TextView tvTitle = view.findViewById(R.id.tv_title);
    private TextView tv_phone = view.findViewById(R.id.tv_phoneNumber);
    private EditText et_verificationCode = view.findViewById(R.id.et_verificationCode);

    public BindUnBindPopupWindow(Activity act) {
        super(act);

        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_determine = view.findViewById(R.id.btn_determine);
        btn_cancel.setOnClickListener(this);
        btn_determine.setOnClickListener(this);
        mTv_getVerificationCode.setOnClickListener(this);

    }

    @Override
    public int getViewId() {
        return R.layout.popup_bind_unbind_mobile;
    }

    private void getVerificationCode() {
        // interval emits 0, 1, 2, … one second apart, and take(61) keeps 61 ticks; the map turns
        // them into 60, 59, …, 0 before the stream completes.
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
                        mTv_getVerificationCode.setEnabled(false);
                        if (mClickListener != null) mClickListener.onClickListener("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        mTv_getVerificationCode.setEnabled(true);
                        mTv_getVerificationCode.setText("获取验证码");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mTv_getVerificationCode.setEnabled(true);
                        mTv_getVerificationCode.setText("获取验证码");
                    }

                    @Override
                    public void onNext(Long aLong) {
                        mTv_getVerificationCode.setText(aLong + "s");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Cancel and a confirmed code break out of the switch and reach dismiss(); the get-code
        // and default cases return, which keeps the popup open.
        switch (v.getId()) {
            case R.id.btn_cancel:
                break;
            case R.id.btn_determine:
                String verificationCode = et_verificationCode.getText().toString().trim();
                if (TextUtils.isEmpty(verificationCode)) {
                    T.showShort(mActivity, "请填写验证码");
                    // An empty code shows a toast and keeps the popup open, and the listener is
                    // not called.
                    return;
                }
                if (mClickListener != null) mClickListener.onClickListener(verificationCode);
                break;
            case R.id.tv_getVerificationCode:
                getVerificationCode();
                return;
            default:
                return;
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        KeyBoardUtils.hideSoftInput(et_verificationCode, mActivity);

        super.dismiss();
        // Unsubscribing stops a running countdown, so reopening the popup starts with an enabled
        // button and the default text.
        clearData();
        et_verificationCode.setText("");
    }

    void clearData() {
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) mSubscribe.unsubscribe();
        mTv_getVerificationCode.setEnabled(true);
        mTv_getVerificationCode.setText("获取验证码");
        countdown = 60;
    }

    public void setData(String title, String phone) {
        tvTitle.setText(title);
        tv_phone.setText(phone);
    }
}
