/*
 * Shows a payment confirmation popup for an ApplyPaymentBean, with an optional SMS-code row.
 * setData fills the labels, stores the bean's data and uses needSmsCode to decide whether confirm
 * starts disabled. A code request disables the code button and notifies the PopupClickListener;
 * the caller then calls setDetermine to enable confirm and start the countdown. Confirm passes the
 * typed code and the pay type to the listener and dismisses, which also stops the countdown and
 * clears the code.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class PopupWindowPayment extends BasePopupWindow {
    private PopupClickListener mPopupClickListener;
    private TextView mTv_paymentType, mTv_paymentFee, mTv_getVerificationCode, mTv_text3;
    private EditText mEt_verificationCode;
    private Button mBtn_determine;
    private int countdownSeconds = 60;
    private Subscription mSubscribe;
    private ApplyPaymentBean.DataBean mData;

    /**
     * The pay-type and fee labels use the ids tv_freight and tv_paid from the layout.
     */
    protected PopupWindowPayment(Activity activity) {
        super(activity, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mTv_paymentType = view.findViewById(R.id.tv_freight);
        mTv_paymentFee = view.findViewById(R.id.tv_paid);
        mEt_verificationCode = view.findViewById(R.id.et_verificationCode);
        mTv_getVerificationCode = view.findViewById(R.id.tv_getVerificationCode);
        mTv_text3 = view.findViewById(R.id.tv_text3);
        mBtn_determine = view.findViewById(R.id.btn_determine);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        mBtn_determine.setOnClickListener(this);
        mTv_getVerificationCode.setOnClickListener(this);
    }

    @Override
    public int getViewId() {
        return R.layout.popup_payment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_determine:
                String code = mEt_verificationCode.getText().toString().trim();
                // setData must run before this click because mData is read here. The code is
                // required only when needSmsCode is exactly "yes".
                if (mData.getNeedSmsCode().equals("yes") && TextUtils.isEmpty(code)) {
                    T.showShort(mActivity, "请填写验证码");
                    return;
                }
                if (mPopupClickListener != null) {
                    // The first argument may be empty when no code was needed.
                    mPopupClickListener.onClickListener(code, mData.getPayType());
                }
                dismiss();
                break;
            case R.id.tv_getVerificationCode:
                mTv_getVerificationCode.setEnabled(false);
                if (mPopupClickListener != null) {
                    // A pay type of "arpa_2" sends "B-B" with the total amount; any other type
                    // sends "A-A" with an empty string. Here the second argument is not the pay
                    // type.
                    if ("arpa_2".equals(mData.getPayType())) {
                        mPopupClickListener.onClickListener("B-B", mData.getTotalAmount());
                    } else {
                        mPopupClickListener.onClickListener("A-A", "");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A needSmsCode of "yes" shows the code row and disables confirm with the grey background; any
     * other value hides the row and enables confirm with the hollow one. The fee gets a 元 suffix:
     * a total of 300 shows "300 元".
     */
    public void setData(ApplyPaymentBean data) {
        mTv_paymentType.setText(data.getMsg());
        mData = data.getData();
        mTv_paymentFee.setText(mData.getTotalAmount() + " 元");
        boolean needSMSCode = mData.getNeedSmsCode().equals("yes");
        mTv_text3.setVisibility(needSMSCode ? View.VISIBLE : View.GONE);
        mEt_verificationCode.setVisibility(needSMSCode ? View.VISIBLE : View.GONE);
        mTv_getVerificationCode.setVisibility(needSMSCode ? View.VISIBLE : View.GONE);
        mBtn_determine.setEnabled(!needSMSCode);
        mBtn_determine.setBackgroundResource(needSMSCode ? R.drawable.shape_fill_blue_gray_5 : R.drawable.shape_hollow_blue_5);
    }

    /**
     * Enables confirm and starts the countdown. The code button stays disabled from its click
     * until the countdown finishes.
     */
    public void setDetermine() {
        if (mBtn_determine != null) {
            mBtn_determine.setEnabled(true);
            mBtn_determine.setBackgroundResource(R.drawable.shape_hollow_blue_5);
            getVerificationCode();
        }
    }

    // Counts down once per second from countdownSeconds to 0 on the code button, then re-enables it
    private void getVerificationCode() {
        // Emits countdownSeconds+1 ticks, one per second starting immediately, shown as
        // countdownSeconds down to 0; with 60 the button reads 60s to 0s, then resets.
        mSubscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countdownSeconds + 1)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long tick) {
                        return countdownSeconds - tick;
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // After the 0s tick the label goes back to 获取验证码 and the button can be
                        // tapped again.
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
    public void dismiss() {
        // The keyboard is hidden before the window closes. Then the countdown is cancelled and the
        // code cleared, while the labels set by setData stay until it runs again.
        KeyBoardUtils.hideSoftInput(mTv_getVerificationCode, mActivity);
        super.dismiss();
        clearData();
        mEt_verificationCode.setText("");
    }

    void clearData() {
        // Stopping the subscription keeps later ticks from overwriting the label reset below.
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
        mTv_getVerificationCode.setEnabled(true);
        mTv_getVerificationCode.setText("获取验证码");
        countdownSeconds = 60;
    }

    public void setPopupClickListener(PopupClickListener popupClickListener) {
        mPopupClickListener = popupClickListener;
    }


    public interface PopupClickListener {
        void onClickListener(String code, String payType);
    }
}
