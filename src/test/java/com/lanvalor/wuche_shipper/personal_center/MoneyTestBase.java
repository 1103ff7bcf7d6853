package com.lanvalor.wuche_shipper.personal_center;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.StandInTest;

import org.junit.Before;


import static org.robolectric.Shadows.shadowOf;

/**
 * What the money screens' tests share: the seeded shipper logged in, list rows, pickers, popups and
 * the stand-in's money records.
 */
public abstract class MoneyTestBase extends StandInTest {

    @Before
    public void logIn() {
        loginAs("S001");
    }

    /** Taps the view; the bound buttons ignore a tap until the previous one has been handled. */
    protected static void click(Activity screen, int id) {
        // The idle comes first, so a previous tap has been handled before this one.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /** Starts the screen the activity just asked for, and hands its result back to the activity. */
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        return start(nextStarted(from), cls);
    }

    protected static void returnResult(Activity from, Intent request, Activity picked) {
        // The request is passed in because the earlier start already took it off the queue.
        shadowOf(from).receiveResult(request, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
    }

    /** Taps "确定" in the confirmation popup now showing. */
    protected void confirmPopup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_determine).performClick();
    }

    protected JsonObject money() {
        return server.state.getAsJsonObject("money");
    }

    /** The seeded shipper's account record. */
    protected JsonObject account() {
        // This may be null if no account has code S001.
        return find(server.state.getAsJsonArray("accounts"), "code", "S001");
    }

    /** The record of the stand-in's collection whose field has this value, or null. */
    protected static JsonObject find(Iterable<JsonElement> all, String field, String value) {
        for (JsonElement e : all)
            if (e.getAsJsonObject().has(field) && value.equals(e.getAsJsonObject().get(field).getAsString()))
                return e.getAsJsonObject();
        return null;
    }
}
