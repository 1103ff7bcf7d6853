/*
 * Drives the login, registration and password-reset screens through their views, the way a user
 * would, and checks the results in the server's JSON state and in UrlContent's static login
 * fields. Each test starts signed out, because the @Before method clears those fields. openLogin
 * waits for the branch settings to arrive before a test reads the form. Captcha codes are read
 * from the "captchas" object that the server fills per phone when the popup's image is fetched,
 * and SMS codes come from smsTo. A captcha must therefore be answered before the SMS code it
 * unlocks can be read. The lost-phone test also feeds four picked images through
 * ForgetUploadImageActivity by hand.
 */
package com.lanvalor.wuche_shipper.personal_center.login_register;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.personal_center.UserTestBase;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J04-J08: choose the branch, log in with a password (captcha after a wrong one) or with an SMS
 * code, register, and reset a forgotten password, against the backend stand-in.
 */
public class LoginRegisterTest extends UserTestBase {

    /**
     * Clears the static sign-in state, which outlives each test. LOGIN_NEED_SMS in particular must
     * be empty so that openLogin's wait can only end once this run's settings have come in.
     */
    @Before
    public void signedOut() {
        UrlContent.LOGIN_NEED_SMS = "";
        UrlContent.USER_PHONE = "";
        UrlContent.USER_CODE = null;
    }

    /**
     * Returns only after LOGIN_NEED_SMS has become non-empty, so smsLayout's visibility is settled
     * before any test asserts on it.
     */
    private LoginActivity openLogin() {
        LoginActivity login = start(LoginActivity.class);
        // The branches, then the app's branch settings (SMS login or not) arrive.
        waitFor(() -> !UrlContent.LOGIN_NEED_SMS.isEmpty());
        return login;
    }

    /** The captcha popup now showing: the user reads the image and types its code. */
    private void answerCaptcha(String phone, boolean right) {
        PopupWindow popup = popup();
        // The popup's image loader fetches the picture; the stand-in keeps the code it drew.
        JsonObject captchas = server.state.getAsJsonObject("user").getAsJsonObject("captchas");
        // The code exists only after the popup's image request has reached the server, so reading
        // it any earlier would find no entry for the phone.
        waitFor(() -> captchas.has(phone));
        String code = captchas.get(phone).getAsString();
        ((EditText) popup.getContentView().findViewById(R.id.et_verificationCode)).setText(right ? code : "x" + code);
        click(popup.getContentView().findViewById(R.id.btn_determine));
    }

    @Test
    public void theBranchIsChosenFromTheStandInsListAndItsAccountLogsIn() {
        LoginActivity login = openLogin();
        // The default branch is shown first, and pickOption(1) selects the second entry of the
        // branch list.
        assertEquals("总部机构", login.tv_branch.getText().toString());
        click(login.ll_branch);
        pickOption(1);
        assertEquals("江苏机构", login.tv_branch.getText().toString());
        // The app was given the default branch's rule (no SMS step), and the stand-in keeps to it.
        assertEquals(View.GONE, login.smsLayout.getVisibility());
        login.et_phone.setText("13800000002");
        login.et_password.setText("abc123");
        login.checkbox.setChecked(true);
        click(login.btnLogin);
        waitFor(login::isFinishing);
        // A finished login fills USER_CODE and BRANCH_CODE from the account of the chosen branch,
        // not from the default one.
        assertEquals("S002", UrlContent.USER_CODE);
        assertEquals("JS", UrlContent.BRANCH_CODE);
    }

    @Test
    public void aWrongPasswordBringsTheCaptchaAndTheRightOneLogsIn() {
        LoginActivity login = openLogin();
        login.et_phone.setText("13800000001");
        login.et_password.setText("wrong1");
        login.checkbox.setChecked(true);
        click(login.btnLogin);
        // A first wrong password only raises a toast. The captcha popup appears on the next
        // attempt.
        waitFor(() -> "账号或密码错误".equals(lastToast()));

        login.et_password.setText("abc123");
        click(login.btnLogin);
        // A tap on the captcha draws a new one, for the phone typed.
        ImageView image = (ImageView) popup().getContentView().findViewById(R.id.iv_image);
        waitFor(() -> image.getDrawable() != null);
        // Dropping the recorded code before tapping the image means answerCaptcha's wait can only
        // pass once the tap has fetched and recorded a new code. This proves that the tap
        // refreshes the captcha.
        user().getAsJsonObject("captchas").remove("13800000001");
        click(image);
        answerCaptcha("13800000001", false);
        waitFor(() -> "图形验证码错误".equals(lastToast()));
        // After the wrong captcha is refused, login is tapped again so the popup can be answered
        // correctly this time.
        click(login.btnLogin);
        answerCaptcha("13800000001", true);
        waitFor(login::isFinishing);
        assertEquals("S001", UrlContent.USER_CODE);
        assertEquals("13800000001", UrlContent.USER_PHONE);
        assertFalse(UrlContent.TOKEN.isEmpty());
    }

    @Test
    public void theLoginFormChecksItsInputsFirst() {
        LoginActivity login = openLogin();
        click(login.btnLogin);
        // These first three toasts are asserted at once, without waitFor, because the phone,
        // password-length and agreement checks run locally, in that order, before any request is
        // made.
        assertEquals("请填写正确的手机号", lastToast());
        login.et_phone.setText("13800000001");
        login.et_password.setText("abc");
        click(login.btnLogin);
        assertEquals("密码错误", lastToast());
        login.et_password.setText("abc123");
        click(login.btnLogin);
        assertEquals("请阅读并同意《隐私政策》", lastToast());
        // A phone the branch does not know is refused by the stand-in.
        login.checkbox.setChecked(true);
        login.et_phone.setText("13800000009");
        click(login.btnLogin);
        waitFor(() -> "该手机号未注册".equals(lastToast()));
        // After the server refuses, the button is enabled again so the user can retry.
        assertTrue(login.btnLogin.isEnabled());
    }

    @Test
    public void aBranchThatAsksForItLogsInWithAnSmsCode() {
        // The default branch's settings, the rule the app is given, ask for the SMS step.
        server.state.getAsJsonArray("branches").get(0).getAsJsonObject().addProperty("isLoginNeedSMS", "yes");
        LoginActivity login = openLogin();
        assertEquals(View.VISIBLE, login.smsLayout.getVisibility());
        click(login.ll_branch);
        pickOption(1);
        login.et_phone.setText("13800000002");
        // Asking for an SMS code first requires the captcha, and only the right answer sends the
        // code that smsTo reads.
        click(login.btn_getVerificationCode);
        answerCaptcha("13800000002", true);
        String code = smsTo("13800000002");
        assertFalse(login.btn_getVerificationCode.isEnabled());

        // Picks a six-digit code that surely differs from the real one: if the code is "000000" it
        // types "111111", otherwise "000000".
        login.smsCode.setText("000000".equals(code) ? "111111" : "000000");
        login.et_password.setText("abc123");
        login.checkbox.setChecked(true);
        click(login.btnLogin);
        waitFor(() -> "短信验证码错误".equals(lastToast()));
        login.smsCode.setText(code);
        click(login.btnLogin);
        waitFor(login::isFinishing);
        assertEquals("S002", UrlContent.USER_CODE);
        assertEquals("JS", UrlContent.BRANCH_CODE);
        // A login through this branch also sets SECOND_UPLOAD_DETAIL to "1".
        assertEquals("1", UrlContent.SECOND_UPLOAD_DETAIL);
    }

    @Test
    public void aNewShipperRegistersWithAnSmsCodeAndCanLogIn() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.tv_register));
        // nextStarted yields the intent that the login screen launched, and start opens
        // RegisterActivity from it.
        RegisterActivity register = start(nextStarted(login), RegisterActivity.class);
        // The branch name fills in asynchronously, so the form is not used until the default
        // branch shows.
        waitFor(() -> "总部机构".equals(register.tv_branch.getText().toString()));

        // A registered phone gets no code.
        register.et_phone.setText("13800000001");
        click(register.btn_getVerificationCode);
        waitFor(() -> "该手机号已注册".equals(lastToast()));

        register.et_phone.setText("13900000099");
        click(register.btn_getVerificationCode);
        answerCaptcha("13900000099", true);
        String code = smsTo("13900000099");
        register.et_verificationCode.setText(code);
        register.et_password.setText("pass1234");
        register.et_againPassword.setText("pass1234");
        register.et_name.setText("王五运输");
        // The rb_2 choice is what the server later stores as partyType SHIPMENT_COMPANY.
        click(register.findViewById(R.id.rb_2));
        click(register.findViewById(R.id.btn_register));
        // The agreement check is local, so its toast is there at once, before any request.
        assertEquals("请阅读并同意《服务协议》", lastToast());
        register.checkbox.setChecked(true);
        click(register.findViewById(R.id.btn_register));
        waitFor(register::isFinishing);
        assertEquals("注册成功", lastToast());
        JsonObject account = account("13900000099");
        assertEquals("pass1234", account.get("password").getAsString());
        assertEquals("王五运输", account.get("name").getAsString());
        assertEquals("SHIPMENT_COMPANY", account.get("partyType").getAsString());
        // No branch was picked, so the account is stored under the default branch's code, WC.
        assertEquals("WC", account.get("branchCode").getAsString());

        // The login screen is still open under the finished registration, so the new account can
        // log in from it straight away.
        login.et_phone.setText("13900000099");
        login.et_password.setText("pass1234");
        login.checkbox.setChecked(true);
        click(login.btnLogin);
        waitFor(login::isFinishing);
        // The user code comes from whatever code the server gave the new account, not from a fixed
        // value.
        assertEquals(account.get("code").getAsString(), UrlContent.USER_CODE);
    }

    private ForgetActivity openForget() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.tv_forget));
        // The reset screen is reached from the login screen's forget link, after the branch
        // settings have loaded.
        ForgetActivity forget = start(nextStarted(login), ForgetActivity.class);
        waitFor(() -> "总部机构".equals(forget.tv_branch.getText().toString()));
        return forget;
    }

    /**
     * Types the phone, answers the captcha correctly and returns the SMS code that was sent to
     * that phone.
     */
    private String codeFor(ForgetActivity forget, String phone) {
        forget.et_newPhone.setText(phone);
        click(forget.btn_getVerificationCode);
        answerCaptcha(phone, true);
        return smsTo(phone);
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        ForgetActivity forget = openForget();
        String code = codeFor(forget, "13800000001");
        forget.et_newPassword1.setText("newpass1");
        forget.et_newPassword2.setText("newpass2");
        click(forget.findViewById(R.id.btn_resetPassword));
        // The missing code is caught before the mismatched passwords, and both checks are local,
        // as the immediate asserts show.
        assertEquals("请填写验证码", lastToast());
        forget.et_verificationCode.setText(code);
        click(forget.findViewById(R.id.btn_resetPassword));
        assertEquals("密码2次输入不一致", lastToast());
        forget.et_newPassword2.setText("newpass1");
        click(forget.findViewById(R.id.btn_resetPassword));
        waitFor(forget::isFinishing);
        assertEquals("密码重置成功，请重新登录", lastToast());
        // The server's account now holds the new password under the same phone.
        assertEquals("newpass1", account("13800000001").get("password").getAsString());
    }

    @Test
    public void aLostPhoneIsReplacedAfterTheIdPhotosAreUploaded() throws IOException {
        // The start screens keep the upload salt the app was given.
        UrlContent.SALT = server.state.getAsJsonObject("shell").getAsJsonObject("branchInfo").get("salt").getAsString();
        // A temporary folder holds the only picture. Its path goes into the picture.dir system
        // property, which points the picture picker at it.
        File pictures = Files.createTempDirectory("pictures").toFile();
        // Writes the decoded base64 bytes as id.png, the one file the picker can return.
        Files.write(new File(pictures, "id.png").toPath(), Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT));
        System.setProperty("picture.dir", pictures.getPath());
        // Granting storage and camera permissions up front lets the picker open without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The finally block clears picture.dir even if an assertion fails, so later tests do not
        // see this folder.
        try {
            ForgetActivity forget = openForget();
            // Checking the checkbox switches the screen to phone replacement and shows ll_layout,
            // with the original-phone and ID-photo rows.
            click(forget.checkbox);
            assertEquals(View.VISIBLE, forget.ll_layout.getVisibility());
            forget.et_originalPhone.setText("13800000001");
            String code = codeFor(forget, "13900000077");
            forget.et_verificationCode.setText(code);
            forget.et_newPassword1.setText("newpass1");
            forget.et_newPassword2.setText("newpass1");
            click(forget.findViewById(R.id.btn_resetPassword));
            // Without photos the reset stops at the first missing one, the front of the ID card.
            assertEquals("请上传身份证正面", lastToast());

            // Each of the four rows goes through the same chain. The row opens
            // ForgetUploadImageActivity, its button starts PictureSelectorActivity, the picker's
            // result is handed back to the upload screen, and the upload screen's result is handed
            // back to the reset screen with the intent that opened it.
            int[] rows = {R.id.ll_image1, R.id.ll_image2, R.id.ll_image3, R.id.ll_image4};
            for (int row : rows) {
                click(forget.findViewById(row));
                Intent open = nextStarted(forget);
                ForgetUploadImageActivity upload = start(open, ForgetUploadImageActivity.class);
                click(upload.btn_uploadImg);
                Intent pick = nextStarted(upload);
                Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
                shadowOf(upload).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
                waitFor(upload::isFinishing);
                shadowOf(forget).receiveResult(open, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
            }
            // tv_text4 is the last row's status, so it shows uploaded only after the whole loop.
            assertEquals("已上传", forget.tv_text4.getText().toString());
            click(forget.findViewById(R.id.btn_resetPassword));
            waitFor(forget::isFinishing);
            JsonObject account = account("13900000077");
            assertNotNull(account);
            // The account keeps code S001 under the new phone, so the reset moved the existing
            // account rather than creating one.
            assertEquals("S001", account.get("code").getAsString());
            assertEquals("newpass1", account.get("password").getAsString());
            // All four uploaded images are stored on the account.
            assertEquals(4, account.getAsJsonObject("resetImages").size());
        } finally {
            System.clearProperty("picture.dir");
        }
    }
}
