/*
 * Shows the shipper's personal center: a logged-in or logged-out header, account figures, and a
 * grid of entries that open other screens. On resume and on pull-to-refresh it fetches the user
 * info. When that reply arrives, success() fills the views, copies many fields into static
 * UrlContent values that other screens read, and then requests the balance. Every request goes
 * through one BasePresenterImpl, and the numeric tags route replies in others() to the
 * authorization, protocol-signing and phone bind/unbind flows. The inherited mParams, mHeaders and
 * mBundle are shared by all requests and are cleared before each reuse, while failed() resets the
 * screen and stored state to logged out.
 */
package com.lanvalor.wuche_shipper.personal_center;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.jpush.android.api.JPushInterface;

import com.lanvalor.wuche_shipper.MainActivity;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.WebActivity;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.personal_center.about_us.AboutUsActivity;
import com.lanvalor.wuche_shipper.personal_center.account.AccountActivity;
import com.lanvalor.wuche_shipper.personal_center.account.BalanceBean;
import com.lanvalor.wuche_shipper.personal_center.account.CertificationActivity;
import com.lanvalor.wuche_shipper.personal_center.bank.BankCardActivity;
import com.lanvalor.wuche_shipper.personal_center.bind_unbind.BindUnBindPopupWindow;
import com.lanvalor.wuche_shipper.personal_center.bind_unbind.MerchantNumberBean;
import com.lanvalor.wuche_shipper.personal_center.carrier_group.CarrierGroupActivity;
import com.lanvalor.wuche_shipper.personal_center.common_problem.CommonProblemActivity;
import com.lanvalor.wuche_shipper.personal_center.complaint_record.ComplaintRecordActivity;
import com.lanvalor.wuche_shipper.personal_center.consignor_contract.ConsignorContractActivity;
import com.lanvalor.wuche_shipper.personal_center.data_statistics.DataStatisticsActivity;
import com.lanvalor.wuche_shipper.personal_center.electronic_contract.ElectronicContractActivity;
import com.lanvalor.wuche_shipper.personal_center.general_information.GeneralInformationActivity;
import com.lanvalor.wuche_shipper.personal_center.guaranteed_amount.GuaranteedAmountActivity;
import com.lanvalor.wuche_shipper.personal_center.insurance_policy.InsurancePolicyActivity;
import com.lanvalor.wuche_shipper.personal_center.invoice_request.InvoiceRequestActivity;
import com.lanvalor.wuche_shipper.personal_center.login_register.LoginActivity;
import com.lanvalor.wuche_shipper.personal_center.my_comment.CommentListActivity;
import com.lanvalor.wuche_shipper.personal_center.user_info.UserInfoActivity;
import com.lanvalor.wuche_shipper.personal_center.workes.WorkersActivity;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;
import com.xu.xbase.bases.BasesActivity;
import com.xu.xbase.bases.BasesFragment;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.NumberUtils;
import com.xu.xbase.tools.SPUtils;

import java.util.List;

/**
 * Receives presenter results through the BaseViewLoadingAndRefresh callbacks, typed to the raw
 * String reply, and acts as the SwipeRefreshLayout listener through onRefresh().
 */
public class PersonalCenterFragment extends BasesFragment implements BaseViewLoadingAndRefresh<String> {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_notLogin)
    LinearLayout ll_notLogin;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.iv_headImg)
    ImageView iv_headImg;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_margin)
    TextView tv_margin;
    @BindView(R.id.tv_carNumber)
    TextView tv_carNumber;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.ll_layout16)
    LinearLayout ll_layout16;
    @BindView(R.id.ll_layout17)
    LinearLayout ll_layout17;
    @BindView(R.id.ll_layout19)
    LinearLayout ll_layout19;
    @BindView(R.id.ll_layout20)
    LinearLayoutCompat ll_layout20;
    @BindView(R.id.ll_bind)
    LinearLayout ll_bind;
    @BindView(R.id.ll_unbind)
    LinearLayout ll_unbind;
    @BindView(R.id.tv_authorization)
    TextView tv_authorization;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view_1)
    View view1;
    /**
     * Cast from the hosting activity in initView, so the fragment must be hosted by MainActivity,
     * which owns the loading dialog, the remind layout and the login checks used below.
     */
    private MainActivity mMainActivity;
    private BasePresenterImpl mPresenter;
    /**
     * Null until the first user-info reply is parsed, and kept after that; the ll_layout19 click
     * checks it for null before reading merchant-sign fields.
     */
    private UserInfoBean.DataBean mData;
    /**
     * Assigned only when the authorization URL is opened; the dial case in onClick declares its
     * own local intent and does not touch this field.
     */
    private Intent intent;
    /**
     * Public and static, so other classes can read it; it is true only when the payment type is
     * "arpa_2" and the payment channel is "6", and it decides whether ll_layout20 is shown.
     */
    public static boolean mPaymentChannel;

    /**
     * Returns a new instance on each call rather than a shared one.
     */
    public static PersonalCenterFragment getInstance() {
        return new PersonalCenterFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.framgent_personal_center;
    }

    /**
     * Runs before any click or resume handling here, because the presenter, the MainActivity
     * reference and both popups it creates are used by those paths.
     */
    @Override
    public void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mMainActivity = (MainActivity) mActivity;
        mPresenter = new BasePresenterImpl(mActivity, this, new BaseModelImpl());
        // Shows whatever phone number is stored at this point; success() overwrites it with the
        // branch phone once the user info is loaded.
        tv_tel.setText(UrlContent.TEL_PHONE);
        mBindPopupWindow = new BindUnBindPopupWindow(getActivity());
        // The popup reports its action through the tag: an empty tag means the send-SMS button was
        // pressed (tag 102), while a non-empty tag is the typed code and submits the binding (tag
        // 103).
        mBindPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object tag) {
                // Cleared first because mParams is shared with every other request; leftover keys
                // would be posted along with the SMS or bind call.
                mParams.clear();
                if (TextUtils.isEmpty(tag.toString())) {
                    mPresenter.postData(UrlContent.SEND_BIND_SMS_URL, mParams, mHeaders, 102);
                } else {
                    mMainActivity.showDialog();
                    mParams.put("verificationCode", tag.toString());
                    mPresenter.postData(UrlContent.BIND_MOBILE_URL, mParams, mHeaders, 103);
                }
            }
        });

        // Same protocol as the bind popup, but for unbinding: an empty tag sends the unbind SMS
        // (tag 104) and a code submits the unbind (tag 105).
        mUnBindPopupWindow = new BindUnBindPopupWindow(getActivity());
        mUnBindPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object tag) {
                mParams.clear();
                if (TextUtils.isEmpty(tag.toString())) {
                    mPresenter.postData(UrlContent.SEND_UNBIND_SMS_URL, mParams, mHeaders, 104);
                } else {
                    mMainActivity.showDialog();
                    mParams.put("verificationCode", tag.toString());
                    mPresenter.postData(UrlContent.UNBIND_MOBILE_URL, mParams, mHeaders, 105);
                }
            }
        });
    }

    private BindUnBindPopupWindow mBindPopupWindow;
    private BindUnBindPopupWindow mUnBindPopupWindow;

    /**
     * Reloads only while the fragment is visible, so a hidden tab does not fire requests. The
     * dialog shown here is closed by getUserInfo on the no-token path, or by the reply callbacks
     * otherwise.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            mMainActivity.showRemindLayout(false);
            mMainActivity.showDialog();
            getUserInfo();
        }
    }

    /**
     * Without a token it switches to the logged-out header, stops the refresh spinner, closes the
     * dialog, clears the headers and zeroes the three figures, and it sends no request. With a
     * token it requests the user info under tag 200, whose reply is handled in success().
     */
    public void getUserInfo() {
        if (TextUtils.isEmpty(UrlContent.TOKEN)) {
            ll_login.setVisibility(View.GONE);
            ll_notLogin.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(false);
            mMainActivity.hideDialog();
            // Clearing the shared headers keeps later requests from carrying values from an
            // earlier session.
            mHeaders.clear();
            tv_margin.setText("0");
            tv_carNumber.setText("0");
            tv_balance.setText("0");
            return;
        }
        mParams.clear();
        mPresenter.getData(UrlContent.USER_INFO_URL, mParams, mHeaders, 200);
    }

    @Override
    public void onLoadMoreRequested() {

    }

    /**
     * Most entries first call loginAuthentication() and many also call clickToJudge(); if either
     * returns true, the click stops there. The ll_layout12 entry and the header rows skip these
     * checks entirely.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_login:
                openActivity(UserInfoActivity.class);
                break;
            case R.id.ll_notLogin:
                openActivity(LoginActivity.class);
                break;
            case R.id.tv_tel:
                // With no branch phone known, the click is ignored. Otherwise ACTION_DIAL opens
                // the dialer with the number filled in, without placing the call.
                if (TextUtils.isEmpty(UrlContent.TEL_PHONE)) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + UrlContent.TEL_PHONE));
                startActivity(intent);
                break;
            case R.id.ll_layout1://我的钱包
                if (mMainActivity.loginAuthentication()) return;
                if (mMainActivity.clickToJudge()) return;
                openActivity(AccountActivity.class);
                break;
            case R.id.ll_layout14://电子签约
                if (mMainActivity.loginAuthentication()) return;
                if (mMainActivity.clickToJudge()) return;
                openActivity(ElectronicContractActivity.class);
                break;
            case R.id.ll_layout2:
                if (mMainActivity.loginAuthentication()) return;
                openActivity(BankCardActivity.class);
                break;
            case R.id.ll_layout3:
                if (mMainActivity.loginAuthentication()) return;
                openActivity(CertificationActivity.class);
                break;
            case R.id.ll_layout4:
                if (mMainActivity.loginAuthentication()) return;
                if (mMainActivity.clickToJudge()) return;
                openActivity(CarrierGroupActivity.class);
                break;
            // CommonProblemActivity serves two entries and is told which list to show by the
            // bundle: type "5" here and type "4" for ll_layout11.
            case R.id.ll_layout5:
                if (mMainActivity.loginAuthentication()) return;
                mBundle.clear();
                mBundle.putString("title", "法律咨询");
                mBundle.putString("type", "5");
                openActivity(CommonProblemActivity.class, mBundle);
                break;
            case R.id.ll_layout10:
                if (mMainActivity.loginAuthentication()) return;
                openActivity(FeedbackActivity.class);
                break;
            case R.id.ll_layout11:
                if (mMainActivity.loginAuthentication()) return;
                mBundle.clear();
                mBundle.putString("title", "常见问题");
                mBundle.putString("type", "4");
                openActivity(CommonProblemActivity.class, mBundle);
                break;
            case R.id.ll_layout12:
                openActivity(AboutUsActivity.class);
                break;
            case R.id.ll_layout6:
                if (mMainActivity.loginAuthentication()) return;
                if (mMainActivity.clickToJudge()) return;
                openActivity(DataStatisticsActivity.class);
                break;
            case R.id.ll_layout7:
                if (mMainActivity.loginAuthentication()) return;
                if (mMainActivity.clickToJudge()) return;
                openActivity(GeneralInformationActivity.class);
                break;
            case R.id.ll_layout8:
                if (mMainActivity.loginAuthentication()) return;
                if (mMainActivity.clickToJudge()) return;
                openActivity(CommentListActivity.class);
                break;
            case R.id.ll_layout9:
                if (mMainActivity.loginAuthentication()) return;
                if (mMainActivity.clickToJudge()) return;
                openActivity(ComplaintRecordActivity.class);
                break;
            case R.id.ll_layout13:
                if (mMainActivity.loginAuthentication()) return;
                if (mMainActivity.clickToJudge()) return;
                openActivity(InsurancePolicyActivity.class);
                break;
            case R.id.ll_layout15:
                if (mMainActivity.loginAuthentication()) return;
                if (mMainActivity.clickToJudge()) return;
                openActivity(InvoiceRequestActivity.class);
                break;
            case R.id.ll_layout16:
                if (mMainActivity.loginAuthentication()) return;
                if (mMainActivity.clickToJudge()) return;
                openActivity(WorkersActivity.class);
                break;
            case R.id.ll_layout17://保证额度
                if (mMainActivity.loginAuthentication()) return;
                if (mMainActivity.clickToJudge()) return;
                openActivity(GuaranteedAmountActivity.class);
                break;
            case R.id.ll_layout18:
                if (mMainActivity.loginAuthentication()) return;
                if (mMainActivity.clickToJudge()) return;
                openActivity(ConsignorContractActivity.class);
                break;
            case R.id.ll_layout19:
                if (mMainActivity.loginAuthentication()) return;
                if (mMainActivity.clickToJudge()) return;
                // Authorization is requested only when merchSign is "0" and merchSignType is "0"
                // or "1". In every other case, also before the user info has loaded, only the
                // toast is shown.
                if (mData != null && "0".equals(mData.getMerchSign()) && ("0".equals(mData.getMerchSignType()) || "1".equals(mData.getMerchSignType()))) {
                    mMainActivity.showDialog();
                    mParams.clear();
                    mParams.put("sysType", "app");
                    mParams.put("appType", "shipper");
                    mParams.put("branchCode", UrlContent.BRANCH_CODE);
                    mParams.put("page", "main");
                    mPresenter.postData(UrlContent.AUTHORIZATION_URL, mParams, mHeaders, 10);
                } else {
                    toastShow("暂不支持免签授权");
                }
                break;
            case R.id.ll_layout20:
                if (mMainActivity.loginAuthentication()) return;
                if (mMainActivity.clickToJudge()) return;
                // The dialog opened here is closed in others(), and a status-0 reply with
                // isForward "true" opens the signing page (tag 20).
                mMainActivity.showDialog();
                mParams.clear();
                mPresenter.postData(UrlContent.SIGN_PROTOCOL_URL, mParams, mHeaders, 20);
                break;
            // Both bind and unbind first load the merchant's contact phone (tags 100 and 101), and
            // the reply opens the matching popup with that number.
            case R.id.ll_bind:
                if (mMainActivity.loginAuthentication()) return;
                if (mMainActivity.clickToJudge()) return;
                mParams.clear();
                mPresenter.getData(UrlContent.GET_MERCHANT_NUMBER_URL, mParams, mHeaders, 100);
                break;
            case R.id.ll_unbind:
                if (mMainActivity.loginAuthentication()) return;
                if (mMainActivity.clickToJudge()) return;
                mParams.clear();
                mPresenter.getData(UrlContent.GET_MERCHANT_NUMBER_URL, mParams, mHeaders, 101);
                break;
        }
    }

    /**
     * Pull-to-refresh runs the same path as onResume, minus the dialog and the remind-layout
     * reset.
     */
    @Override
    public void onRefresh() {
        getUserInfo();
    }

    /**
     * Expects the reply to the tag 200 user-info request. It swaps the header to the logged-in
     * view, then fills the views and the static UrlContent values that other screens read, and it
     * ends by requesting the balance.
     */
    @Override
    public void success(String result) {
        UserInfoBean userInfoBean = JsonUtils.GsonToBean(result, UserInfoBean.class);
        ll_login.setVisibility(View.VISIBLE);
        ll_notLogin.setVisibility(View.GONE);
        // Kept in a field so the ll_layout19 authorization check in onClick can read the
        // merchant-sign fields later.
        mData = userInfoBean.getData();
        tv_name.setText(mData.getName());
        tv_phone.setText(mData.getPhone());
        mMainActivity.glide(mData.getHeadImg(), iv_headImg, BasesActivity.mCircleRequestOptions);
        // Example: paymentType "arpa_2" with paymentChannel "6" gives true and shows ll_layout20;
        // "arpa_2" with channel "5" gives false and hides it.
        mPaymentChannel = "arpa_2".equals(mData.getPaymentType()) && "6".equals(mData.getPaymentChannel());
        ll_layout20.setVisibility(mPaymentChannel ? View.VISIBLE : View.GONE);
        UrlContent.PARTY_TYPE = mData.getPartyType();
        // Only the party type "SHIPMENT_COMPANY" shows ll_layout16 together with its divider
        // view1; every other value hides both.
        ll_layout16.setVisibility(mData.getPartyType().equals("SHIPMENT_COMPANY") ? View.VISIBLE : View.GONE);
        view1.setVisibility(mData.getPartyType().equals("SHIPMENT_COMPANY") ? View.VISIBLE : View.GONE);
        tv_carNumber.setText(mData.getBankCardNum() + "");
        UrlContent.AUTH_STATUS = mData.getAuthStatus();
        UrlContent.INDEPENDENT_CHECKOUT = mData.getIsIndependentCheckout();
        // Also saved to SharedPreferences under "user_phone", so the phone survives beyond the
        // static field, until failed() clears the preferences.
        SPUtils.put(mActivity, "user_phone", mData.getPhone());
        UrlContent.USER_PHONE = mData.getPhone();
        UrlContent.USER_NAME = mData.getName();
        UrlContent.STAFF_TYPE = mData.getStaffType();
        UrlContent.IS_TAX = WCBaseActivity.getStringText(mData.getIsTax());
        UrlContent.SIGN_TYPE = mData.getElecSignType();
        UrlContent.CHOOSE_MAP = WCBaseActivity.getNumber(mData.getFillAndSignLimitOnOff());
        UrlContent.BRANCH_CODE = mData.getBranchCode();
        // From here on, the tel row and the dial action use the branch phone from this reply.
        UrlContent.TEL_PHONE = mData.getBranchPhone();
        UrlContent.ID_EXPIRE = mData.getIdcardDueWarn();
        UrlContent.PAYMENT_TYPE = mData.getPaymentType();
        UrlContent.RAINBOW_ON = mData.getRainbowOnOff();
        // AUTH_STATUS 3 shows the passed icon, unless idCardDateHasDue is "1"; in that case the
        // warning icon replaces it. For example, status 3 with due "1" ends on the warning icon,
        // status 2 shows the rejected icon, and any other status shows the warning icon.
        if (UrlContent.AUTH_STATUS == 3) {
            iv_image.setImageResource(R.mipmap.icon_tongguo);
            if ("1".equals(mData.getIdCardDateHasDue())) {
                iv_image.setImageResource(R.mipmap.icon_yujing);
            }
        } else if (UrlContent.AUTH_STATUS == 2) {
            iv_image.setImageResource(R.mipmap.icon_bohui);
        } else {
            iv_image.setImageResource(R.mipmap.icon_yujing);
        }
        tv_tel.setText(UrlContent.TEL_PHONE);
        // An isEnsure of 0 hides the guaranteed-amount entry; any other value shows it.
        ll_layout17.setVisibility(mData.getIsEnsure() == 0 ? View.GONE : View.VISIBLE);
        tv_margin.setText(mData.getEnsureFeeAmount());
        // tlBindPhone "0" offers binding, "1" offers unbinding, and any other value hides both
        // rows.
        if (mData.getTlBindPhone().equals("0")) {
            ll_bind.setVisibility(View.VISIBLE);
            ll_unbind.setVisibility(View.GONE);
        } else if (mData.getTlBindPhone().equals("1")) {
            ll_bind.setVisibility(View.GONE);
            ll_unbind.setVisibility(View.VISIBLE);
        } else {
            ll_bind.setVisibility(View.GONE);
            ll_unbind.setVisibility(View.GONE);
        }
        if (mData.getStaffType().equals("0")) {
        } else if (mData.getStaffType().equals("1")) {
        }
        if ("mybank".equals(UrlContent.PAYMENT_TYPE)) {
        }
        // Maps merchSign to the authorization label: "1" in progress, "2" authorized, "3" failed,
        // and anything else, including "0", pending. Only "0" lets the ll_layout19 click request
        // authorization.
        switch (WCBaseActivity.getStringText(mData.getMerchSign())) {
            case "1":
                tv_authorization.setText("授权中");
                break;
            case "2":
                tv_authorization.setText("已授权");
                break;
            case "3":
                tv_authorization.setText("授权失败");
                break;
            default:
                tv_authorization.setText("待授权");
                break;
        }
        List<UserInfoBean.AppRoleConfig> appRoleConfig = mData.getAppRoleConfig();
        // With a non-empty list, only the keys present update their flag, and a key missing from
        // the list keeps its earlier static value. With a null or empty list, all three flags are
        // set to "1".
        if (appRoleConfig != null && !appRoleConfig.isEmpty()) {
            for (int i = 0; i < appRoleConfig.size(); i++) {
                if (appRoleConfig.get(i).getConfigKey().equals("accounting")) {//我的钱包
                    UrlContent.ACCOUNTING = (appRoleConfig.get(i).getConfigValue());
                }
                if (appRoleConfig.get(i).getConfigKey().equals("apply_for_money")) {//申请货款
                    UrlContent.APPLY_FOR_MONEY = (appRoleConfig.get(i).getConfigValue());
                }
                if (appRoleConfig.get(i).getConfigKey().equals("withdrawal_application")) {//提现申请
                    UrlContent.WITHDRAWAL_APPLICATION = (appRoleConfig.get(i).getConfigValue());
                }
            }
        } else {
            UrlContent.ACCOUNTING = "1";
            UrlContent.APPLY_FOR_MONEY = "1";
            UrlContent.WITHDRAWAL_APPLICATION = "1";
        }

        // The remind layout is shown only when MainActivity allows it, and then only when the ID
        // card date is flagged as due ("1").
        if (mMainActivity.showRemind) {
            mMainActivity.showRemindLayout("1".equals(mData.getIdCardDateHasDue()));
        }
        // The balance is fetched only after the user info has loaded, so the balance figure is
        // filled after the rest of the header.
        mParams.clear();
        mPresenter.getData(UrlContent.BALANCE_URL, mParams, mHeaders, 202);
    }

    /**
     * Only closes the dialog, and the reply itself is not read.
     */
    @Override
    public void refresh(String result) {
        mMainActivity.hideDialog();
    }

    /**
     * Parses the reply as a BalanceBean and shows the sum of the two balances. Example: mybank
     * "12.5" plus platform "7.5" gives 20.0, which is passed to NumberUtils.getDecimal for
     * display. It also stops the refresh spinner and closes the dialog.
     */
    @Override
    public void loadMore(String result) {
        mSwipeRefreshLayout.setRefreshing(false);
        mMainActivity.hideDialog();
        BalanceBean balanceBean = JsonUtils.GsonToBean(result, BalanceBean.class);
        tv_balance.setText(String.format("%s", NumberUtils.getDecimal(WCBaseActivity.getDouble(balanceBean.getData().getMybankBalance()) +
                WCBaseActivity.getDouble(balanceBean.getData().getPlatformBalance()))));
    }

    /**
     * Resets the screen to logged out: it hides the header, the protocol row and both bind rows,
     * and zeroes the figures. It then clears the token, the headers and all saved preferences,
     * restores the default branch code, deletes the push alias (sequence 101), and shows the
     * message.
     */
    @Override
    public void failed(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        mMainActivity.hideDialog();
        ll_login.setVisibility(View.GONE);
        ll_notLogin.setVisibility(View.VISIBLE);
        tv_carNumber.setText("0");
        tv_balance.setText("0");
        tv_margin.setText("0");
        ll_layout20.setVisibility(View.GONE);
        ll_bind.setVisibility(View.GONE);
        ll_unbind.setVisibility(View.GONE);
        mHeaders.clear();
        // An empty token makes the next getUserInfo take the logged-out path without sending a
        // request.
        UrlContent.TOKEN = "";
        UrlContent.BRANCH_CODE = UrlContent.DEFAULT_BRANCH_CODE;
        SPUtils.clear(mActivity);
        JPushInterface.deleteAlias(mActivity, 101);
        toastShow(msg);
    }

    /**
     * The dialog is closed once here for every tag. Each branch parses the reply and, when status
     * is not 0, shows its msg and stops. A parse exception is only printed, so the user sees
     * nothing.
     */
    @Override
    public void others(String result, int tag) {
        mMainActivity.hideDialog();
        // For tag 10 the data field is a URL, opened with ACTION_VIEW in whatever app handles it.
        if (tag == 10) {
            try {
                AuthorizationBean authorizationBean = JsonUtils.GsonToBean(result, AuthorizationBean.class);
                if (authorizationBean.getStatus() != 0) {
                    toastShow(authorizationBean.getMsg());
                    return;
                }
                Uri uri = Uri.parse(authorizationBean.getData());
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag == 20) {
            try {
                SignProtocolBean signProtocolBean = JsonUtils.GsonToBean(result, SignProtocolBean.class);
                if (signProtocolBean.getStatus() != 0) {
                    toastShow(signProtocolBean.getMsg());
                    return;
                }
                SignProtocolBean.DataBean data = signProtocolBean.getData();
                // The signing page opens in WebActivity only when isForward is the string "true";
                // otherwise only the message is shown.
                if ("true".equals(data.getIsForward())) {
                    mBundle.clear();
                    mBundle.putString("title", "提现协议签约");
                    mBundle.putString("url", data.getSignUrl());
                    openActivity(WebActivity.class, mBundle);
                } else {
                    toastShow(signProtocolBean.getMsg());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag == 100) {
            try {
                MerchantNumberBean merchantNumberBean = JsonUtils.GsonToBean(result, MerchantNumberBean.class);
                if (merchantNumberBean.getStatus() != 0) {
                    toastShow(merchantNumberBean.getMsg());
                    return;
                }
                MerchantNumberBean.DataBean data = merchantNumberBean.getData();
                // Fills the bind popup with the merchant contact phone and centers it on screen,
                // anchored to the bind row's window.
                mBindPopupWindow.setData("绑定手机号", data.getContactPhone());
                mBindPopupWindow.showAtLocation(ll_bind, Gravity.CENTER, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag == 101) {
            try {
                MerchantNumberBean merchantNumberBean = JsonUtils.GsonToBean(result, MerchantNumberBean.class);
                if (merchantNumberBean.getStatus() != 0) {
                    toastShow(merchantNumberBean.getMsg());
                    return;
                }
                MerchantNumberBean.DataBean data = merchantNumberBean.getData();
                mUnBindPopupWindow.setData("解绑手机号", data.getContactPhone());
                mUnBindPopupWindow.showAtLocation(ll_unbind, Gravity.CENTER, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag == 102 || tag == 104) {
            try {
                MerchantNumberBean merchantNumberBean = JsonUtils.GsonToBean(result, MerchantNumberBean.class);
                if (merchantNumberBean.getStatus() != 0) {
                    toastShow(merchantNumberBean.getMsg());
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag == 103 || tag == 105) {
            mMainActivity.hideDialog();
            try {
                MerchantNumberBean merchantNumberBean = JsonUtils.GsonToBean(result, MerchantNumberBean.class);
                if (merchantNumberBean.getStatus() != 0) {
                    toastShow(merchantNumberBean.getMsg());
                    return;
                }
                getUserInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
