/*
 * Runs a two-stage advance-payment dialog for WaybillListActivity. setData resets it to an entry
 * stage where the amount can be edited and the main button reads 预付. Pressing that button passes
 * ("A-A", amount) to the PopupClickListener and keeps the popup open. The caller then applies
 * setData6001, setData6003 or setData6004, which lock the amount, relabel the button 确认 and may
 * show an SMS-code row; pressing it then sends the amount and code and dismisses. A code request
 * disables the code button until setDetermine starts a countdown, and dismiss cancels that
 * countdown and clears the code.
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

public class PopupWindowPayAdvance extends BasePopupWindow {
    private PopupClickListener mPopupClickListener;
    private TextView mTv_freight, mTv_paid, mTv_getVerificationCode, mTv_text3, mTv_text5, mTv_paymentTypes;
    private EditText mEt_payInAdvance, mEt_verificationCode;
    private Button mBtn_determine;
    /**
     * Number of seconds the code button counts down; clearData sets it back to 60.
     */
    private int countdownSeconds = 60;
    private Subscription mSubscribe;
    private String mCode;
    /**
     * Mode set by the setData600x methods; it starts at 6001 and setData does not change it. Only
     * 6003 makes confirm require a code, and the mode also decides which tag a code request sends.
     */
    private int type = 6001;

    /**
     * Casting to WaybillListActivity means this popup can only be built from that activity; any
     * other Activity throws ClassCastException here.
     */
    protected PopupWindowPayAdvance(Activity activity) {
        super(activity, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        WaybillListActivity waybillActivity = (WaybillListActivity) activity;
        mTv_freight = view.findViewById(R.id.tv_freight);
        mTv_paid = view.findViewById(R.id.tv_paid);
        mEt_payInAdvance = view.findViewById(R.id.et_payInAdvance);
        mEt_verificationCode = view.findViewById(R.id.et_verificationCode);
        mTv_getVerificationCode = view.findViewById(R.id.tv_getVerificationCode);
        mTv_text3 = view.findViewById(R.id.tv_text3);
        mBtn_determine = view.findViewById(R.id.btn_determine);
        mTv_text5 = view.findViewById(R.id.tv_text5);
        mTv_paymentTypes = view.findViewById(R.id.tv_paymentTypes);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        mBtn_determine.setOnClickListener(this);
        mTv_getVerificationCode.setOnClickListener(this);
        waybillActivity.setEditText(mEt_payInAdvance, 2);
    }

    @Override
    public int getViewId() {
        return R.layout.popup_pay_advance;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_determine:
                // The branch follows the button's current label: 预付 after setData, 确认 after any
                // setData600x call.
                String caption = mBtn_determine.getText().toString();
                String amount = mEt_payInAdvance.getText().toString().trim();
                if (caption.equals("预付")) {
                    if (TextUtils.isEmpty(amount)) {
                        T.showShort(mActivity, "请填写预付金额");
                        return;
                    }
                    // The keyboard is hidden only when a listener exists. The popup is not
                    // dismissed, so it stays open for the caller's next setData600x call.
                    if (mPopupClickListener != null) {
                        mPopupClickListener.onClickListener("A-A", amount);
                        KeyBoardUtils.hideSoftInput(mEt_payInAdvance, mActivity);
                    }
                } else {
                    String verificationCode = mEt_verificationCode.getText().toString().trim();
                    // Only type 6003 rejects an empty code here; 6001 and 6004 pass whatever was
                    // typed, including an empty string.
                    if (type == 6003 && TextUtils.isEmpty(verificationCode)) {
                        T.showShort(mActivity, "请填写验证码");
                        return;
                    }
                    if (mPopupClickListener != null) {
                        mPopupClickListener.onClickListener(amount, verificationCode);
                    }
                    dismiss();
                }
                break;
            case R.id.tv_getVerificationCode:
                // Disabled before the listener call so further taps are ignored. It is enabled
                // again when the countdown started by setDetermine ends, or when clearData runs.
                mTv_getVerificationCode.setEnabled(false);
                if (mPopupClickListener != null) {
                    // Type 6003 sends "B-B" and any other type sends "C-C", each with the current
                    // amount text.
                    mPopupClickListener.onClickListener(type == 6003 ? "B-B" : "C-C", mEt_payInAdvance.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Puts every view the setData600x methods change back to the entry stage and leaves type
     * alone. Both amounts get a 元 suffix: a tax fee of 120.5 shows "120.5 元".
     */
    public void setData(WaybillListBean.RecordsBean record) {
        mCode = record.getCode();
        mTv_freight.setText(String.format("%s 元", record.getTaxFee()));
        mTv_paid.setText(String.format("%s 元", record.getAllotTaxAmount()));
        mTv_text3.setVisibility(View.GONE);
        mEt_verificationCode.setVisibility(View.GONE);
        mTv_getVerificationCode.setVisibility(View.GONE);
        mBtn_determine.setText("预付");
        mEt_payInAdvance.setText("");
        mEt_payInAdvance.setEnabled(true);
        mTv_text5.setVisibility(View.VISIBLE);
        mTv_paymentTypes.setVisibility(View.GONE);
        mTv_paymentTypes.setText("");
        mBtn_determine.setEnabled(true);
        mBtn_determine.setBackgroundResource(R.drawable.shape_hollow_blue_5);
    }

    /**
     * Type 6001 shows the payment-type text but no code row, and leaves confirm enabled as setData
     * left it.
     */
    public void setData6001(String data) {
        type = 6001;
        mEt_payInAdvance.setEnabled(false);
        mBtn_determine.setText("确认");
        mTv_text5.setVisibility(View.GONE);
        mTv_paymentTypes.setVisibility(View.VISIBLE);
        mTv_paymentTypes.setText(data);
    }

    /**
     * Type 6003 shows the code row and disables confirm, with the grey background, until
     * setDetermine.
     */
    public void setData6003(String data) {
        type = 6003;
        mEt_payInAdvance.setEnabled(false);
        mBtn_determine.setText("确认");
        mTv_text3.setVisibility(View.VISIBLE);
        mEt_verificationCode.setVisibility(View.VISIBLE);
        mTv_getVerificationCode.setVisibility(View.VISIBLE);
        mTv_text5.setVisibility(View.GONE);
        mTv_paymentTypes.setVisibility(View.VISIBLE);
        mTv_paymentTypes.setText(data);
        mBtn_determine.setEnabled(false);
        mBtn_determine.setBackgroundResource(R.drawable.shape_fill_blue_gray_5);
    }

    /**
     * A needSmsCodeValue of "yes" shows the SMS-code row and keeps confirm disabled until
     * setDetermine.
     */
    public void setData6004(String data, String needSmsCodeValue) {
        boolean needSMSCode = "yes".equals(needSmsCodeValue);
        this.type = 6004;
        mEt_payInAdvance.setEnabled(false);
        mBtn_determine.setText("确认");
        mTv_text3.setVisibility(needSMSCode ? View.VISIBLE : View.GONE);
        mEt_verificationCode.setVisibility(needSMSCode ? View.VISIBLE : View.GONE);
        mTv_getVerificationCode.setVisibility(needSMSCode ? View.VISIBLE : View.GONE);
        mTv_text5.setVisibility(View.GONE);
        mTv_paymentTypes.setVisibility(View.VISIBLE);
        mTv_paymentTypes.setText(data);
        // When no SMS code is needed the button stays enabled with the background it already had,
        // which is the hollow one after setData.
        mBtn_determine.setEnabled(!needSMSCode);
        if (needSMSCode) {
            mBtn_determine.setBackgroundResource(R.drawable.shape_fill_blue_gray_5);
        }
    }

    /**
     * Enables confirm and starts the countdown on the code button. The code button stays disabled
     * from the tap in onClick until the countdown completes.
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
        // interval(0,1s) with take(countdownSeconds + 1) emits countdownSeconds+1 ticks mapped to
        // countdownSeconds..0; with 60 that shows 60s down to 0s over 60 seconds before completing.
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
                        mTv_getVerificationCode.setEnabled(true);
                        mTv_getVerificationCode.setText("获取验证码");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error resets the button the same way as completion, so the user can
                        // ask for a code again.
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
        // code box emptied so the next showing starts fresh; only setData clears the amount field.
        KeyBoardUtils.hideSoftInput(mTv_getVerificationCode, mActivity);
        super.dismiss();
        clearData();
        mEt_verificationCode.setText("");
    }

    void clearData() {
        // Stopping the subscription keeps later ticks from overwriting the label reset that
        // follows; without it an old countdown would keep running after dismiss.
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


    /**
     * code carries a tag ("A-A", "B-B" or "C-C") or, on confirm, the amount. money carries the
     * amount or, on confirm, the verification code. The meaning depends on which click made the
     * call.
     */
    public interface PopupClickListener {
        void onClickListener(String code, String money);
    }
}
