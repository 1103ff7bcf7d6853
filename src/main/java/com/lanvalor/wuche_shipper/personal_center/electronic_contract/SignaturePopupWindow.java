/*
 * Popup that shows a contract's order numbers and phone, runs a 60-second countdown for requesting
 * an SMS code, and hands the typed code to its click listener. Pressing the get-code text starts
 * the countdown, and its subscription first calls the listener with an empty string so the owner
 * requests the SMS. Confirming with a non-empty code calls the listener with that code and then
 * dismisses. Dismissing, or the owner calling clearData, stops the countdown and restores the
 * get-code text.
 */
package com.lanvalor.wuche_shipper.personal_center.electronic_contract;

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

public class SignaturePopupWindow extends BasePopupWindow {
    private TextView mTv_sourceNumber, tv_orderNumber, tv_phone, mTv_getVerificationCode;
    private EditText et_verificationCode;

    // 验证码倒计时
    private int count = 60;
    /**
     * Subscription of the running countdown, kept so clearData can stop it.
     */
    private Subscription mSubscribe;

    protected SignaturePopupWindow(Activity activity) {
        super(activity);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_determine = view.findViewById(R.id.btn_determine);
        btn_cancel.setOnClickListener(this);
        btn_determine.setOnClickListener(this);
        mTv_sourceNumber = view.findViewById(R.id.tv_sourceNumber);
        tv_orderNumber = view.findViewById(R.id.tv_orderNumber);
        tv_phone = view.findViewById(R.id.tv_phone);
        mTv_getVerificationCode = view.findViewById(R.id.tv_getVerificationCode);
        mTv_getVerificationCode.setOnClickListener(this);
        et_verificationCode = view.findViewById(R.id.et_verificationCode);
    }

    private void getVerificationCode() {
        // interval emits 0, 1, 2 and so on, one second apart, starting at once. take(count + 1)
        // keeps 61 ticks, and the map turns tick t into count - t, so the text runs 60s, 59s … 0s
        // before onCompleted.
        mSubscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)  // 总的倒计时时间
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long tick) {
                        return count - tick;
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Disabling the text before the first tick blocks a second countdown while
                        // one runs; the listener gets an empty string, which the activity reads as
                        // a request to send the SMS.
                        mTv_getVerificationCode.setEnabled(false);
                        if (mClickListener != null){
                            mClickListener.onClickListener("");
                        }
                    }
                })  // 在订阅前执行任务
                .observeOn(AndroidSchedulers.mainThread())  // 切换回主线程更新 UI
                .subscribe(new Observer<Long>() {
                    // Both completion and error re-enable the get-code text and restore its label.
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
                    public void onNext(Long secondsLeft) {
                        mTv_getVerificationCode.setText(secondsLeft + "s");
                    }
                });
    }

    @Override
    public int getViewId() {
        return R.layout.popup_signature;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel breaks out to dismiss, which also stops the countdown.
            case R.id.btn_cancel:
                break;
            case R.id.btn_determine:
                String smsCode = et_verificationCode.getText().toString().trim();
                // An empty code keeps the popup open with a prompt, so the listener never gets an
                // empty string from confirming; empty always means a code request.
                if (TextUtils.isEmpty(smsCode)){
                    T.showShort(mActivity,"请填写验证码");
                    return;
                }
                if (mClickListener != null){
                    mClickListener.onClickListener(smsCode);
                }
                break;
            case R.id.tv_getVerificationCode:
                getVerificationCode();
                // Returns without dismissing so the user can type the code while the countdown
                // runs.
                return;
            default:
                return;
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before dismissing; then the countdown is stopped and the input
        // cleared so the next opening starts empty.
        KeyBoardUtils.hideSoftInput(et_verificationCode, mActivity);
        super.dismiss();
        clearData();
        et_verificationCode.setText("");
    }

    /**
     * Also called by the activity when the SMS request fails, so a code can be requested again
     * straight away.
     */
    void clearData() {
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
        mTv_getVerificationCode.setEnabled(true);
        mTv_getVerificationCode.setText("获取验证码");
        count = 60;
    }

    /**
     * Filled by the activity from the tapped row before the popup is shown.
     */
    void setData(String sourceNumber, String orderNumber,String phone) {
        mTv_sourceNumber.setText(sourceNumber);
        tv_orderNumber.setText(orderNumber);
        tv_phone.setText(phone);
    }
}
