package com.lanvalor.wuche_shipper.personal_center.login_register;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.StandInTest;
import com.lanvalor.wuche_shipper.common.UrlContent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J04-J08: choose the branch, log in with a password (captcha after a wrong one) or with an SMS
 * code, register, and reset a forgotten password, against the backend stand-in.
 */
public class LoginRegisterTest extends StandInTest {

    @Before
    public void signedOut() {
        UrlContent.LOGIN_NEED_SMS = "";
        UrlContent.USER_PHONE = "";
        UrlContent.USER_CODE = null;
    }

    private LoginActivity openLogin() {
        LoginActivity login = start(LoginActivity.class);
        // The branches, then the app's branch settings (SMS login or not) arrive.
        waitFor(() -> !UrlContent.LOGIN_NEED_SMS.isEmpty());
        return login;
    }

    /** Picks the item at index in the open picker and confirms. */
    static void pick(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker column = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        column.setValue(index);
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root))
            return (V) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The captcha popup now showing: the user reads the image and types its code. */
    private void answerCaptcha(String phone, boolean right) throws Exception {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        try (InputStream in = new URL(UrlContent.VERIFICATION_CODE_IMAGE_URL + phone).openStream()) {
            assertEquals(0x89, in.read());
        }
        String code = server.state.getAsJsonObject("user").getAsJsonObject("captchas").get(phone).getAsString();
        ((EditText) popup.getContentView().findViewById(R.id.et_verificationCode)).setText(right ? code : "x" + code);
        popup.getContentView().findViewById(R.id.btn_determine).performClick();
    }

    /** The last SMS code the stand-in sent to the phone. */
    private String smsTo(String phone) {
        waitFor(() -> !server.smsLog.isEmpty() && server.smsLog.get(server.smsLog.size() - 1).contains(phone));
        Matcher m = Pattern.compile("(\\d{6})").matcher(server.smsLog.get(server.smsLog.size() - 1).replace(phone, ""));
        assertTrue(m.find());
        return m.group(1);
    }

    private JsonObject account(String phone) {
        for (JsonElement e : server.state.getAsJsonArray("accounts"))
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString()))
                return e.getAsJsonObject();
        return null;
    }

    @Test
    public void theBranchIsChosenFromTheStandInsList() {
        LoginActivity login = openLogin();
        assertEquals("总部机构", login.tv_branch.getText().toString());
        login.ll_branch.performClick();
        pick(1);
        assertEquals("江苏机构", login.tv_branch.getText().toString());
    }

    @Test
    public void aWrongPasswordBringsTheCaptchaAndTheRightOneLogsIn() throws Exception {
        LoginActivity login = openLogin();
        login.et_phone.setText("13800000001");
        login.et_password.setText("wrong1");
        login.checkbox.setChecked(true);
        login.btnLogin.performClick();
        waitFor(() -> "账号或密码错误".equals(lastToast()));

        login.et_password.setText("abc123");
        login.btnLogin.performClick();
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().isShowing());
        answerCaptcha("13800000001", true);
        waitFor(login::isFinishing);
        assertEquals("S001", UrlContent.USER_CODE);
        assertEquals("13800000001", UrlContent.USER_PHONE);
        assertFalse(UrlContent.TOKEN.isEmpty());
    }
}
