/*
 * Walks the personal centre's user info screen: changing the avatar, the phone and the password in
 * turn, and cancelling an account. Every test opens the screen through openUserInfo, which keeps
 * it in the info field. Each step checks the server's account record by phone, so a later step
 * looks the account up under the phone set by an earlier one. Cancellation goes through the
 * conditions list and then the confirm screen, and it is refused when the account does not meet
 * the conditions.
 */
package com.lanvalor.wuche_shipper.personal_center.user_info;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.MainActivity;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.personal_center.UserTestBase;
import com.lanvalor.wuche_shipper.personal_center.login_register.LoginActivity;
import com.lanvalor.wuche_shipper.personal_center.user_info.logout.ApplyLogoutActivity;
import com.lanvalor.wuche_shipper.personal_center.user_info.logout.LogoutActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J10 (change the avatar, the phone and the password) and J11 (cancel the account), from the user info
 * screen the personal centre opens.
 */
public class UserSettingsTest extends UserTestBase {

    /**
     * Set by openUserInfo, and every sub-screen in a test is started from the intents this
     * activity launches.
     */
    private UserInfoActivity info;

    /** The personal centre with this account loaded, then its user info row. */
    private void openUserInfo(String account, String name) {
        // fromCentre opens the personal centre with the given account, taps the ll_login row and
        // returns the intent that was started.
        info = start(fromCentre(account, name, R.id.ll_login), UserInfoActivity.class);
    }

    @Test
    public void theUserChangesTheAvatarThePhoneAndThePassword() throws Exception {
        openUserInfo("S001", "张三物流");
        // The avatar: a picture from the gallery (the picker stand-in's folder) is uploaded and kept.
        File pictures = Files.createTempDirectory("pictures").toFile();
        Files.write(new File(pictures, "me.png").toPath(), Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT));
        System.setProperty("picture.dir", pictures.getPath());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Tapping the avatar starts the picker. The picker is built from that intent, and its
        // result is handed back to the info screen as the gallery's answer.
        click(info.findViewById(R.id.iv_header));
        Intent pick = nextStarted(info);
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        shadowOf(info).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        System.clearProperty("picture.dir");
        waitFor(() -> "修改成功".equals(lastToast()));
        // The stored avatar is a URL under BASE_URL, so the picked picture was uploaded and its
        // address saved.
        assertTrue(account("13800000001").get("headImg").getAsString().startsWith(UrlContent.BASE_URL));

        click(info.findViewById(R.id.ll_phone));
        ModifyPhoneActivity phone = start(nextStarted(info), ModifyPhoneActivity.class);
        assertEquals("13800000001", ((TextView) phone.findViewById(R.id.tv_oldPhone)).getText().toString());
        type(phone, R.id.et_newPhone, "13900000009");
        type(phone, R.id.et_againPhone, "13900000009");
        type(phone, R.id.et_password, "wrong123");
        click(phone.findViewById(R.id.btn_submit));
        // Both new-phone fields match, so it is the server's password check that refuses this
        // submit.
        waitFor(() -> "密码错误".equals(lastToast()));
        type(phone, R.id.et_password, "abc123");
        click(phone.findViewById(R.id.btn_submit));
        waitFor(phone::isFinishing);
        assertEquals("手机号修改成功", lastToast());
        // The account keeps code S001 under the new phone, which is why the password step below
        // looks it up by the new number.
        assertEquals("S001", account("13900000009").get("code").getAsString());

        click(info.findViewById(R.id.ll_modify_password));
        ModifyPasswordActivity password = start(nextStarted(info), ModifyPasswordActivity.class);
        type(password, R.id.et_oldPassword, "abc124");
        type(password, R.id.et_newPassword, "newpass1");
        type(password, R.id.et_againPassword, "newpass2");
        click(password.findViewById(R.id.btn_modify));
        // The mismatch is caught locally, before the wrong old password ever reaches the server.
        assertEquals("二次密码输入不一致", lastToast());
        type(password, R.id.et_againPassword, "newpass1");
        click(password.findViewById(R.id.btn_modify));
        waitFor(() -> "旧密码错误".equals(lastToast()));
        type(password, R.id.et_oldPassword, "abc123");
        click(password.findViewById(R.id.btn_modify));
        waitFor(password::isFinishing);
        assertEquals("密码修改成功，请重新登录", lastToast());
        assertEquals("newpass1", account("13900000009").get("password").getAsString());
        // A changed password clears TOKEN, and the app moves to the login screen.
        assertEquals("", UrlContent.TOKEN);
        // The app starts over, at the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted(password).getComponent().getClassName());
    }

    @Test
    public void anAccountThatMeetsTheConditionsIsCancelledWithAnSmsCode() {
        // The account S003 is one that meets the cancellation conditions, unlike S001 below.
        openUserInfo("S003", "王六");
        click(info.findViewById(R.id.tv_logout));
        LogoutActivity conditions = start(nextStarted(info), LogoutActivity.class);
        RecyclerView list = (RecyclerView) conditions.findViewById(R.id.mRecyclerView);
        // The conditions arrive asynchronously, so the test waits for the adapter and both rows.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        click(conditions.findViewById(R.id.btn_apply));
        assertEquals("请阅读并同意《注销须知》", lastToast());
        ((CheckBox) conditions.findViewById(R.id.checkbox)).setChecked(true);
        click(conditions.findViewById(R.id.btn_apply));
        ApplyLogoutActivity apply = start(nextStarted(conditions), ApplyLogoutActivity.class);
        assertEquals("13800000003", ((TextView) apply.findViewById(R.id.tv_phone)).getText().toString());

        // A wrong password is refused, then the SMS way: a wrong code is refused, the right one cancels.
        click(apply.findViewById(R.id.tv_change));
        type(apply, R.id.et_password, "abc999");
        click(apply.findViewById(R.id.btn_submit));
        waitFor(() -> "密码错误".equals(lastToast()));
        click(apply.findViewById(R.id.tv_change));
        click(apply.findViewById(R.id.tv_getVerificationCode));
        String code = smsTo("13800000003");
        // The request's own reply (its toast) comes before the code is typed, so it cannot follow the refusal's.
        waitFor(() -> "操作成功".equals(lastToast()));
        // The same six-digit trick as the login test: a code that surely differs from the one
        // sent.
        type(apply, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        click(apply.findViewById(R.id.btn_submit));
        waitFor(() -> "短信验证码错误".equals(lastToast()));
        type(apply, R.id.et_code, code);
        click(apply.findViewById(R.id.btn_submit));
        waitFor(apply::isFinishing);
        assertEquals("账号已注销", lastToast());
        // The account is gone from the server, the token is cleared, and the app restarts at
        // MainActivity.
        assertNull(account("13800000003"));
        assertEquals("", UrlContent.TOKEN);
        Intent next = nextStarted(apply);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anAccountWithABalanceCannotBeCancelled() {
        // The account S001 fails the balance condition, the first row, so applying is refused even
        // with the terms accepted.
        openUserInfo("S001", "张三物流");
        click(info.findViewById(R.id.tv_logout));
        LogoutActivity conditions = start(nextStarted(info), LogoutActivity.class);
        RecyclerView list = (RecyclerView) conditions.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("1、账户余额已全部提现", ((TextView) list.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());
        ((CheckBox) conditions.findViewById(R.id.checkbox)).setChecked(true);
        click(conditions.findViewById(R.id.btn_apply));
        assertEquals("您不满足注销条件", lastToast());
        // Nothing is started, so the confirm screen is never reached.
        assertNull(nextStarted(conditions));
    }
}
