package com.lanvalor.wuche_shipper.personal_center;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.StandInTest;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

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
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /** Starts the screen the activity just asked for, and hands its result back to the activity. */
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        return start(nextStarted(from), cls);
    }

    protected static void returnResult(Activity from, Intent request, Activity picked) {
        shadowOf(from).receiveResult(request, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
    }

    /** Taps "确定" in the confirmation popup now showing. */
    protected void confirmPopup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_determine).performClick();
    }

    /** Chooses the option at index in the options picker now showing and taps "确定". */
    protected static void pickOption(int index) {
        List<NumberPicker> columns = columns();
        columns.get(0).setValue(index);
        confirmPicker();
    }

    /** Chooses the date (month 1-12) in the date picker now showing, column by column, and taps "确定". */
    protected static void pickDate(int year, int month, int day) {
        List<NumberPicker> columns = columns();
        String[] labels = {String.valueOf(year), String.format("%02d", month), String.format("%02d", day)};
        for (int i = 0; i < 3; i++) {
            NumberPicker column = columns.get(i);
            int old = column.getValue();
            column.setValue(java.util.Arrays.asList(column.getDisplayedValues()).indexOf(labels[i]));
            // As a fling would, tell the picker the column moved, so the next column offers that year's months.
            shadowOf(column).getOnValueChangeListener().onValueChange(column, old, column.getValue());
        }
        confirmPicker();
    }

    private static List<NumberPicker> columns() {
        List<NumberPicker> columns = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), columns);
        return columns;
    }

    private static void confirmPicker() {
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    private static void collect(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker)
            out.add((NumberPicker) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }

    private static Button findButton(View view, String label) {
        if (view instanceof Button && label.equals(((Button) view).getText().toString()))
            return (Button) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), label);
                if (found != null)
                    return found;
            }
        return null;
    }

    protected JsonObject money() {
        return server.state.getAsJsonObject("money");
    }

    /** The seeded shipper's account record. */
    protected JsonObject account() {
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
