package com.lanvalor.wuche_shipper.personal_center;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvalor.wuche_shipper.MainActivity;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.StandInTest;


import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the login and personal-centre tests share: tapping, the picker, popups, the SMS the
 * stand-in sent, and the accounts it holds.
 */
public abstract class UserTestBase extends StandInTest {

    /** A tap, then the main looper runs what it posted (ButterKnife re-arms its clicks so). */
    protected static void click(View view) {
        // The posted work runs before this method returns, so the caller's next step already sees
        // its effects.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in, shows the personal centre once the account's name is loaded, taps the row and
     *  gives the screen it starts. */
    protected Intent fromCentre(String account, String name, int row) {
        MainActivity main = loginAs(account);
        click(findText(main.findViewById(R.id.ctl_layout), "个人中心"));
        View page = null;
        // If several fragments are PersonalCenterFragment, the last one listed is the one used.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof PersonalCenterFragment)
                page = f.getView();
        TextView shown = (TextView) page.findViewById(R.id.tv_name);
        waitFor(() -> name.equals(shown.getText().toString()));
        click(page.findViewById(row));
        return nextStarted(main);
    }

    @SuppressWarnings("unchecked")

    /** The popup that is showing now (waits for it). */
    protected PopupWindow popup() {
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        return shadowOf(app).getLatestPopupWindow();
    }

    /** The last SMS code the stand-in sent to the phone. */
    protected String smsTo(String phone) {
        // Only the newest SMS counts, and only once it names this phone; an older SMS to the same
        // phone is never read.
        waitFor(() -> !server.smsLog.isEmpty() && server.smsLog.get(server.smsLog.size() - 1).contains(phone));
        // The phone is cut out first so no six-digit run inside it is taken for the code. For
        // example, 13800000001 holds 138000, which would otherwise match first.
        Matcher m = Pattern.compile("(\\d{6})").matcher(server.smsLog.get(server.smsLog.size() - 1).replace(phone, ""));
        assertTrue(m.find());
        return m.group(1);
    }

    protected JsonObject account(String phone) {
        for (JsonElement e : server.state.getAsJsonArray("accounts"))
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString()))
                return e.getAsJsonObject();
        return null;
    }

    protected JsonObject user() {
        return server.state.getAsJsonObject("user");
    }
}
