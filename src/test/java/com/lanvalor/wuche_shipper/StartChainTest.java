/*
 * Tests the start chain from the splash to the main tabs, the ID-card reminder bar on the personal
 * centre page, and the web and QR pages. Screens are chained by reading the intent one activity
 * started and starting the next activity from it. click drains the main looper after each tap, so
 * handlers and posted work have run before the assertions. Server data is changed through
 * server.state before the screens that read it start, and page finds a MainActivity tab fragment
 * by class so the test can check which tab is shown.
 */
package com.lanvalor.wuche_shipper;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.home.HomeFragment;
import com.lanvalor.wuche_shipper.home.freight_index.FreightIndexActivity;
import com.lanvalor.wuche_shipper.home.message.MessageActivity;
import com.lanvalor.wuche_shipper.home.send_goods.ReleaseSourceActivity;
import com.lanvalor.wuche_shipper.my_supply.QRActivity;
import com.lanvalor.wuche_shipper.my_supply.SupplyFragment;
import com.lanvalor.wuche_shipper.my_supply.waybill.WaybillListActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.WaybillListBean;
import com.lanvalor.wuche_shipper.personal_center.PersonalCenterFragment;
import com.lanvalor.wuche_shipper.personal_center.account.AccountActivity;
import com.lanvalor.wuche_shipper.personal_center.account.CertificationActivity;
import com.lanvalor.wuche_shipper.personal_center.account.WithdrawalActivity;
import com.lanvalor.wuche_shipper.personal_center.account.accountDetails.AccountDetailsActivity;
import com.lanvalor.wuche_shipper.personal_center.login_register.LoginActivity;
import com.xu.xbase.tools.SPUtils;

import org.junit.Test;

import java.net.URL;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J01-J03: the start chain (splash, agreement, permissions, main screen and its tabs), the
 * ID-card reminder bar, and the web and QR pages.
 */
public class StartChainTest extends StandInTest {

    private void click(View view) {
        // performClick only runs the listener, and idling the main looper afterwards also runs
        // whatever the listener posted.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String started(Intent intent) {
        // Returns null for a missing intent, so assertEquals reports "nothing started" as a
        // mismatch instead of throwing a NullPointerException.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private Fragment page(MainActivity main, Class<?> cls) {
        // Matches with isInstance, so the first fragment of that class or a subclass is returned;
        // it returns null when there is none, and the caller's isHidden would then throw.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f))
                return f;
        return null;
    }

    @Test
    public void firstStartShowsAgreementThenPermissionsThenMainTabs() {
        SplashActivity splash = start(SplashActivity.class);
        // The agreement popup must already be showing right after the splash starts, on a first
        // run with nothing saved.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View agreement = popup.getContentView();
        click(findText(agreement, "《服务协议》"));
        Intent web = nextStarted(splash);
        assertEquals(WebActivity.class.getName(), started(web));
        // The service-agreement link opens AGREEMENT_URL with 8 appended, and the privacy link
        // opens it with 7 appended, as the two assertions require.
        assertEquals(UrlContent.AGREEMENT_URL + "8", web.getStringExtra("url"));
        click(findText(agreement, "《隐私政策》"));
        assertEquals(UrlContent.AGREEMENT_URL + "7", nextStarted(splash).getStringExtra("url"));

        click(findText(agreement, "同意"));
        // Agreeing finishes the splash and starts the permission screen; refusing, in the test
        // further below, finishes it without starting anything.
        assertTrue(splash.isFinishing());
        Intent permission = nextStarted(splash);
        assertEquals(SetPermissionActivity.class.getName(), started(permission));

        SetPermissionActivity setPermission = start(permission, SetPermissionActivity.class);
        // Skipping without granting still has to finish the screen, and by then the service phone
        // number must already be set from the branch data.
        click(setPermission.findViewById(R.id.tv_skip));
        waitFor(setPermission::isFinishing);
        assertEquals("400-800-8686", UrlContent.TEL_PHONE);
        Intent mainIntent = nextStarted(setPermission);
        assertEquals(MainActivity.class.getName(), started(mainIntent));

        MainActivity main = start(mainIntent, MainActivity.class);
        assertTrue(MainActivity.isExist);
        // The home tab shows first, and the other tabs are hidden fragments rather than removed
        // ones, which is why page finds all of them.
        assertFalse(page(main, HomeFragment.class).isHidden());
        assertTrue(page(main, SupplyFragment.class).isHidden());
        assertNotNull(findText(main.findViewById(R.id.fl_container), "发布货源"));
        click(findText(main.ctl_layout, "个人中心"));
        assertFalse(page(main, PersonalCenterFragment.class).isHidden());
        assertTrue(page(main, HomeFragment.class).isHidden());
        click(findText(main.ctl_layout, "我的货源"));
        assertFalse(page(main, SupplyFragment.class).isHidden());

        // Once accepted, a later start goes straight to the permission screen.
        SplashActivity again = start(SplashActivity.class);
        // Relies on the acceptance above being remembered, so the second splash finishes at once
        // with no popup and starts the permission screen.
        assertTrue(again.isFinishing());
        assertEquals(SetPermissionActivity.class.getName(), started(nextStarted(again)));
    }

    @Test
    public void permissionButtonGoesOnOnlyWhenEveryPermissionIsGranted() {
        // Only one of the permissions is granted, so the button must request the whole set again
        // instead of going on.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        SetPermissionActivity screen = start(SetPermissionActivity.class);
        click(screen.findViewById(R.id.btn_permission));
        assertFalse(screen.isFinishing());
        // The request lists all four permissions, including the one already granted.
        assertEquals(4, shadowOf(screen).getLastRequestedPermission().requestedPermissions.length);

        // screen.permissions is the activity's own list, so granting it grants exactly what the
        // button checks.
        shadowOf(app).grantPermissions(screen.permissions);
        click(screen.findViewById(R.id.btn_permission));
        waitFor(screen::isFinishing);
        assertEquals(MainActivity.class.getName(), started(nextStarted(screen)));
    }

    @Test
    public void refusingTheAgreementLeavesAndAsksAgainNextTime() {
        SplashActivity splash = start(SplashActivity.class);
        click(findText(shadowOf(app).getLatestPopupWindow().getContentView(), "不同意"));
        assertTrue(splash.isFinishing());
        assertNull(nextStarted(splash));
        // The refusal leaves agreement_key false, so the next splash shows the popup again.
        assertFalse((Boolean) SPUtils.get(app, "agreement_key", false));
        start(SplashActivity.class);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    @Test
    public void homeEntriesAskForLoginThenCertification() {
        // No one is logged in yet, so the release entry opens the login screen.
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.ll_releaseSource));
        assertEquals(LoginActivity.class.getName(), started(nextStarted(main)));

        // S003 is logged in but not certified: the same entry shows a toast and opens
        // certification instead of the release form.
        MainActivity uncertified = loginAs("S003");
        click(uncertified.findViewById(R.id.ll_releaseSource));
        assertEquals("请先完成实名认证", lastToast());
        assertEquals(CertificationActivity.class.getName(), started(nextStarted(uncertified)));
    }

    /** A certified user's saved session: the home entries open straight away. */
    @Test
    public void aSavedSessionOpensTheHomeEntries() {
        MainActivity main = loginAs("S001");
        click(main.findViewById(R.id.ll_releaseSource));
        Intent release = nextStarted(main);
        assertEquals(ReleaseSourceActivity.class.getName(), started(release));
        // The home entry passes no bean extra to the release form.
        assertNull(release.getSerializableExtra("bean"));
        click(main.findViewById(R.id.ll_message));
        assertEquals(MessageActivity.class.getName(), started(nextStarted(main)));
        click(main.findViewById(R.id.ll_freightIndex));
        assertEquals(FreightIndexActivity.class.getName(), started(nextStarted(main)));
    }

    /** Logged in, the app closed and opened again: the session's values are back before any tab loads them. */
    @Test
    public void aLoginSurvivesARestart() throws Exception {
        // Both values are set on the server before login, because the checks after the restart
        // depend on what the app saved at login.
        JsonObject account = server.state.getAsJsonArray("accounts").get(0).getAsJsonObject();
        account.addProperty("paymentType", "mybank");
        server.state.getAsJsonArray("branches").get(0).getAsJsonObject().addProperty("secondUploadDetail", "1");
        MainActivity before = start(MainActivity.class);
        click(before.findViewById(R.id.ll_releaseSource));
        LoginActivity login = start(nextStarted(before), LoginActivity.class);
        // Waits until the branch list has loaded and the default branch is shown before filling
        // the form.
        waitFor(() -> "总部机构".equals(text(login, R.id.tv_branch)));
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "abc123");
        click(login.findViewById(R.id.checkbox));
        click(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);

        // agreement_key is put back by hand after the restart, because this test never accepted
        // the agreement on a splash; the chain below then runs as a normal later start.
        restart();
        SPUtils.put(app, "agreement_key", true);
        SplashActivity splash = start(SplashActivity.class);
        SetPermissionActivity permission = start(nextStarted(splash), SetPermissionActivity.class);
        click(permission.findViewById(R.id.tv_skip));
        waitFor(permission::isFinishing);
        MainActivity main = start(nextStarted(permission), MainActivity.class);
        View loggedIn = main.findViewById(R.id.ll_login);
        // ll_login becomes visible once the saved session is recognised, so waiting for it makes
        // the next click act as a logged-in user.
        waitFor(() -> loggedIn.getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.ll_releaseSource));
        assertEquals(ReleaseSourceActivity.class.getName(), started(nextStarted(main)));

        // The waybill rows offer the second loading of the branch saved at login.
        click(findText(main.ctl_layout, "我的货源"));
        click(main.findViewById(R.id.tv_waybill));
        WaybillListActivity waybills = start(nextStarted(main), WaybillListActivity.class);
        RecyclerView rows = (RecyclerView) waybills.findViewById(R.id.recyclerView);
        waitFor(() -> rows(rows) > 0);
        List<?> data = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        // Finds the first row whose status is 2; the seeded waybills must contain one, otherwise
        // get runs past the list and throws.
        int loaded = 0;
        while (((WaybillListBean.RecordsBean) data.get(loaded)).getStatus() != 2)
            loaded++;
        // The reload entry shows on that row because secondUploadDetail was 1 on the branch when
        // the user logged in.
        assertEquals(View.VISIBLE, layout(rows, loaded).findViewById(R.id.ll_reload).getVisibility());

        // The per-order withdrawal finds the account's card by the user code saved at login.
        click(findText(main.ctl_layout, "个人中心"));
        click(main.findViewById(R.id.ll_layout1));
        AccountActivity wallet = start(nextStarted(main), AccountActivity.class);
        click(wallet.findViewById(R.id.ll_accountDetails));
        AccountDetailsActivity details = start(nextStarted(wallet), AccountDetailsActivity.class);
        RecyclerView orders = (RecyclerView) details.findViewById(R.id.recyclerView);
        waitFor(() -> rows(orders) > 0);
        View order = layout(orders, 0);
        click(order.findViewById(R.id.tv_withdrawal));
        WithdrawalActivity withdrawal = start(nextStarted(details), WithdrawalActivity.class);
        waitFor(() -> "6222020200112233445".equals(text(withdrawal, R.id.tv_bankInfo)));
    }

    @Test
    public void idCardReminderShowsForADueCardAndCanBeHidden() {
        // Index 1 is checked to be S002, so a reordered seed fails here rather than in the
        // reminder checks.
        JsonObject account = server.state.getAsJsonArray("accounts").get(1).getAsJsonObject();
        assertEquals("S002", account.get("code").getAsString());
        MainActivity main = loginAs("S002"); // the seeded account whose ID card is due
        click(findText(main.ctl_layout, "个人中心"));
        // The bar appears only after the personal centre page has loaded the user info, so it is
        // awaited.
        waitFor(() -> main.ll_remind.getVisibility() == View.VISIBLE);

        // The bar's refresh button leads to certification.
        click(main.findViewById(R.id.btn_refresh));
        assertEquals(CertificationActivity.class.getName(), started(nextStarted(main)));

        click(main.findViewById(R.id.iv_hideRemind));
        assertEquals(View.GONE, main.ll_remind.getVisibility());
        // Hiding both sets the view to GONE and clears showRemind, which a later reload must
        // respect.
        assertFalse(main.showRemind);
        // Reloading the page (the user info now names the account anew) does not bring the bar back.
        account.addProperty("name", "李四煤业二部");
        click(findText(main.ctl_layout, "首页"));
        click(findText(main.ctl_layout, "个人中心"));
        waitFor(() -> findText(main.findViewById(R.id.fl_container), "李四煤业二部") != null);
        assertEquals(View.GONE, main.ll_remind.getVisibility());
    }

    @Test
    public void webPageShowsTheAgreementAndQrPageTheCode() throws Exception {
        // Page 10 of the agreement URL is used for a direct open with its own title.
        String url = UrlContent.AGREEMENT_URL + "10";
        WebActivity web = start(new Intent(app, WebActivity.class).putExtra("title", "物流协议").putExtra("url", url), WebActivity.class);
        assertEquals("物流协议", ((TextView) web.findViewById(R.id.tv_bar_title)).getText().toString());
        // Robolectric's WebView only records the loaded URL, so the page content is checked
        // separately below.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Reads the same URL straight from the server; the \A delimiter makes next return the
        // whole stream as one token.
        try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("承运人应按约定时间将货物安全运达收货地"));
        }

        // The QR image is served under static/ of BASE_URL, and a non-null drawable shows the
        // download completed and was set on the view.
        QRActivity qr = start(new Intent(app, QRActivity.class).putExtra("url", UrlContent.BASE_URL + "static/qr_M001.png"), QRActivity.class);
        assertEquals("二维码", ((TextView) qr.findViewById(R.id.tv_bar_title)).getText().toString());
        ImageView code = (ImageView) qr.findViewById(R.id.iv_qr);
        waitFor(() -> code.getDrawable() != null);
    }
}
