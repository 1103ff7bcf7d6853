package com.lanvalor.wuche_shipper;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.home.HomeFragment;
import com.lanvalor.wuche_shipper.home.message.MessageActivity;
import com.lanvalor.wuche_shipper.jpush.PushBean;
import com.lanvalor.wuche_shipper.jpush.PushListBean;
import com.lanvalor.wuche_shipper.my_supply.SupplyFragment;
import com.lanvalor.wuche_shipper.my_supply.quote.QuoteActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.WaybillInfoActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.WaybillListActivity;
import com.lanvalor.wuche_shipper.personal_center.PersonalCenterFragment;
import com.lanvalor.wuche_shipper.personal_center.account.CertificationActivity;
import com.lanvalor.wuche_shipper.personal_center.login_register.LoginActivity;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.RxBus;
import com.xu.xbase.tools.SPUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 功能：主界面，底部三个标签：首页、我的货源、个人中心
 */
public class MainActivity extends WCBaseActivity {

    /** True while the main screen is alive; MyReceiver routes an opened push itself only then. */
    public static boolean isExist;

    /** Whether the ID-card reminder may still be shown; the user turns it off with iv_hideRemind. */
    public boolean showRemind = true;

    CommonTabLayout ctl_layout;
    LinearLayoutCompat ll_remind;

    private Subscription mPushSubscription;
    private PersonalCenterFragment mPersonalCenter;
    /** Whether the user info was loaded for the session this screen opened with. */
    private boolean mUserInfoLoaded;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        isExist = true;
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("首页"));
        tabs.add(new TabEntity("我的货源"));
        tabs.add(new TabEntity("个人中心"));
        // The fragments are in the same order as the tab titles, because onTabSelect uses the tab
        // position to index this list.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.getInstance());
        fragments.add(SupplyFragment.getInstance());
        // The reference is kept so that onResume can load the user info through this fragment.
        fragments.add(mPersonalCenter = PersonalCenterFragment.getInstance());
        ctl_layout.setTabData(tabs, this, R.id.fl_container, fragments);
        // The pages reload in onResume only while shown, so a page the user switches to reloads then.
        ctl_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // This runs the pending show/add transaction first, so the page's views exist
                // before its onResume is called by hand.
                getSupportFragmentManager().executePendingTransactions();
                fragments.get(position).onResume();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Each arrived push is kept in "message_key" (newest first), the list MessageTwoActivity shows.
        mPushSubscription = RxBus.getInstance().toObservable(PushBean.class).subscribe(pushBean -> {
            // This is an empty string when nothing has been stored yet, and then a fresh
            // PushListBean is started.
            String saved = (String) SPUtils.get(this, "message_key", "");
            PushListBean listBean = TextUtils.isEmpty(saved) ? new PushListBean() : JsonUtils.GsonToBean(saved, PushListBean.class);
            // A stored list without entries comes back with a null list, so a new one is started
            // instead.
            List<PushBean> pushJson = listBean.getPushJson() == null ? new ArrayList<>() : listBean.getPushJson();
            pushJson.add(0, pushBean);
            listBean.setPushJson(pushJson);
            SPUtils.put(this, "message_key", JsonUtils.GsonString(listBean));
        }, Throwable::printStackTrace);

        // This is set only when the app was opened from a notification; SplashActivity passes it
        // on.
        String extras = getIntent().getStringExtra("notificationExtras");
        if (!TextUtils.isEmpty(extras)) {
            openPush(extras);
        }
    }

    /**
     * A restored session (WCBaseActivity.onResume reads the saved token) loads the user info once,
     * so the values the personal centre sets are there before any tab needs them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set before the call, so later resumes never repeat the load even if the call
        // fails.
        if (!mUserInfoLoaded && !TextUtils.isEmpty(UrlContent.TOKEN)) {
            mUserInfoLoaded = true;
            mPersonalCenter.getUserInfo();
        }
    }

    /** Opens the screen a tapped push names, as MyReceiver does while this screen is alive. */
    private void openPush(String extras) {
        PushBean pushBean;
        try {
            pushBean = JsonUtils.GsonToBean(extras, PushBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // A payload that is not valid JSON is dropped, and nothing opens.
            return;
        }
        if (pushBean == null) return;
        // Type "3001" is checked before the system flag, so it goes to certification even when it
        // is also marked as a system push.
        if ("3001".equals(pushBean.getType())) {
            openActivity(CertificationActivity.class);
            return;
        }
        if ("1".equals(pushBean.getIsSystem())) {
            openActivity(MessageActivity.class);
            return;
        }
        if (TextUtils.isEmpty(pushBean.getParams())) return;
        // Only the text between the first and second "=" is used: "a=123" gives ["a", "123"], and
        // "a=1=2" gives ["a", "1", "2"], so the value is "1".
        String[] params = pushBean.getParams().split("=");
        // A switch on a null String throws NullPointerException, so a missing type returns here.
        if (params.length < 2 || pushBean.getType() == null) return;
        // mBundle is shared by every open, so it is cleared first; otherwise keys from an earlier
        // open would ride along.
        mBundle.clear();
        // Any other type opens nothing.
        switch (pushBean.getType()) {
            case "2001":
                mBundle.putString("code", params[1]);
                openActivity(WaybillInfoActivity.class, mBundle);
                break;
            case "2002":
                mBundle.putString("mainOrderCode", params[1]);
                openActivity(WaybillListActivity.class, mBundle);
                break;
            case "2003":
                mBundle.putString("code", params[1]);
                openActivity(QuoteActivity.class, mBundle);
                break;
        }
    }

    /** Not logged in: opens the login screen and returns true, so the caller stops. */
    public boolean loginAuthentication() {
        if (TextUtils.isEmpty(UrlContent.TOKEN)) {
            openActivity(LoginActivity.class);
            return true;
        }
        return false;
    }

    /** Not certified: says so, opens the certification screen and returns true, so the caller stops. */
    public boolean clickToJudge() {
        // Only 3 passes. A status of 2 gets the "rejected, try again" text, and any other value
        // gets "complete it first".
        if (UrlContent.AUTH_STATUS != 3) {
            toastShow(UrlContent.AUTH_STATUS == 2 ? "实名认证未通过，请重新认证" : "请先完成实名认证");
            openActivity(CertificationActivity.class);
            return true;
        }
        return false;
    }

    public void showRemindLayout(boolean show) {
        ll_remind.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_hideRemind:
                // This is not saved, so the reminder stays hidden only while this screen lives.
                showRemind = false;
                showRemindLayout(false);
                break;
            case R.id.btn_refresh:
                openActivity(CertificationActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared first, so from here on MyReceiver routes pushes itself.
        isExist = false;
        if (mPushSubscription != null) {
            mPushSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /** One bottom tab: a title, no icons. */
    static class TabEntity implements CustomTabEntity {
        private final String title;

        TabEntity(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
}
