/*
 * Gives the statistics and people screens' tests one base on top of StandInTest, so each test
 * starts signed in and can drive screens in a few calls. Taps click a view and then drain the main
 * looper, so the next check sees what the click posted. Row helpers read a screen's recyclerView
 * through its BaseQuickAdapter. Picker helpers hand a started screen's result back through
 * Robolectric's shadow activity. Record helpers read the live JSON in server.state.
 */
package com.lanvalor.wuche_shipper.personal_center;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvalor.wuche_shipper.PagedList;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.StandInTest;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;


import static org.robolectric.Shadows.shadowOf;

/**
 * What the statistics and people screens' tests share: the seeded shipper logged in, taps, list
 * rows, pickers, popups, results and the stand-in's records.
 */
public abstract class DataTestBase extends StandInTest {

    /**
     * JUnit runs this before every test, so each subclass test begins logged in as S001; a
     * subclass that overrides logIn has to call super to keep it.
     */
    @Before
    public void logIn() {
        loginAs("S001");
    }

    protected static void tap(View view) {
        view.performClick();
        // Idling the main looper runs whatever the click posted, so assertions right after a tap
        // see its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    protected static RecyclerView list(Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.recyclerView);
    }

    /**
     * Once the main screen's loads have come, the phone goes offline and the screen opens: its list
     * outlasts the failed load, page and pull.
     */
    protected <T extends Activity & SwipeRefreshLayout.OnRefreshListener> void listOutlastsFailuresOffline(Class<T> cls) {
        // Going offline only after this wait means the main screen's own requests succeed and only
        // the opened screen's loads meet the outage.
        waitForReplies();   // what the main screen asked for has come
        offline();
        T screen = start(cls);
        new PagedList(this, screen, list(screen)).outlastsFailures(10, 12);
    }

    protected static int rows(Activity screen) {
        RecyclerView list = list(screen);
        // A -1 tells "adapter not set yet" apart from an empty list (0); counting the adapter's
        // data rather than getItemCount leaves out the adapter's header, footer and load-more
        // views.
        return list.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    protected View row(Activity screen, int position) {
        RecyclerView list = list(screen);
        // RecyclerView only holds view holders for laid-out rows, so the row is scrolled to and
        // polled for until it is bound; only then is the second lookup non-null.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected <T extends Activity> T startForResult(Activity from, Class<T> cls) {
        // Peeking leaves the request queued, so returnResult can still take it afterwards; call
        // this first, then returnResult with the same screen.
        return start(shadowOf(from).peekNextStartedActivityForResult().intent, cls);
    }

    protected static void returnResult(Activity from, Activity picked) {
        // Taking the request removes it from the queue, so each started request can be answered
        // once; the result code and intent the picked screen set are delivered to from.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(request.intent, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
    }

    protected View popup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup.getContentView();
    }

    protected void confirmPopup() {
        tap(popup().findViewById(R.id.btn_determine));
    }

    protected static String startedClass(Intent intent) {
        return intent.getComponent().getClassName();
    }

    protected JsonArray data(String name) {
        // Gson hands back the array inside server.state itself, so a test that edits it changes
        // that state.
        return server.state.getAsJsonObject("data").getAsJsonArray(name);
    }

    /** Complaints, comments and invoices, kept by the waybill steps area. */
    protected JsonArray steps(String name) {
        return server.state.getAsJsonObject("waybillSteps").getAsJsonArray(name);
    }

    /**
     * Returns the first record whose field, read as a string, equals value; records without the
     * field are skipped and null means none matched. value must not be null.
     */
    protected static JsonObject find(JsonArray all, String field, String value) {
        for (JsonElement e : all)
            if (e.getAsJsonObject().has(field) && value.equals(e.getAsJsonObject().get(field).getAsString()))
                return e.getAsJsonObject();
        return null;
    }
}
