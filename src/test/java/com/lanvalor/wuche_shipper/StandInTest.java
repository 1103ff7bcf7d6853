package com.lanvalor.wuche_shipper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.home.send_goods.CarTypeActivity;
import com.lanvalor.wuche_shipper.home.send_goods.goods.GoodsNameActivity;
import com.lanvalor.wuche_shipper.personal_center.PersonalCenterFragment;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.lzy.okgo.OkGo;
import com.xu.xbase.bases.BasesActivity;
import com.xu.xbase.tools.SPUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import fi.iki.elonen.NanoHTTPD;
import rx.Subscription;
import rx.plugins.RxJavaHooks;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a screen under Robolectric against the backend stand-in, started in-process on a free port
 * and reached through the app's own server setting (ip_key).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected BackendServer server;
    protected Application app;
    /** The session values of UrlContent as a fresh start has them; each test begins from them. */
    private static final Map<Field, Object> SESSION = new HashMap<>();
    /** What the test's screens subscribed to, such as the code buttons' 60-second countdowns. */
    private static final List<Subscription> SUBSCRIPTIONS = new CopyOnWriteArrayList<>();

    @Before
    public void startStandIn() throws Exception {
        // Static state is reset before anything runs, so this test sees none of the last test's
        // session or selections.
        restart();
        // Every subscription the app makes is recorded and returned unchanged, so stopStandIn can
        // end the ones still running.
        RxJavaHooks.setOnObservableReturn(subscription -> {
            SUBSCRIPTIONS.add(subscription);
            return subscription;
        });
        // Port 0 lets the system choose a free port, so tests never clash over a fixed one;
        // getListeningPort gives the real port.
        server = new BackendServer(0);
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        app = RuntimeEnvironment.getApplication();
        online();
    }

    /** The server setting points at the stand-in again. */
    protected void online() {
        point("http://localhost:" + server.getListeningPort() + "/");
    }

    /** The phone loses its connection: each request from now on fails, until online(). */
    protected void offline() {
        // Nothing in the test listens on port 1, so each connection is refused at once.
        point("http://localhost:1/");
    }

    /**
     * Both the saved setting and the live field change, so code reading either one reaches the
     * same server.
     */
    private void point(String url) {
        SPUtils.put(app, "ip_key", url);
        UrlContent.BASE_URL = url;
        UrlContent.refreshUrl();
    }

    /** The app's static state as a fresh process has it; what is saved on the phone stays. */
    protected static void restart() throws Exception {
        // putIfAbsent keeps the values seen on the very first call, before any test changed them;
        // later calls only restore those. Only public static non-final fields are covered.
        for (Field f : UrlContent.class.getFields())
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()))
                SESSION.putIfAbsent(f, f.get(null));
        for (Map.Entry<Field, Object> e : SESSION.entrySet())
            e.getKey().set(null, e.getValue());
        // The app's other static state, as a fresh process has it.
        MainActivity.isExist = false;
        PersonalCenterFragment.mPaymentChannel = false;
        WCBaseActivity.mListData.clear();
        GoodsNameActivity.mSelections.clear();
        CarTypeActivity.selectedLengths.clear();
        CarTypeActivity.selectedClassifications.clear();
        BasesActivity.mBundle.clear();
        // A click the last test left un-idled keeps ButterKnife's debounce shut: open it again.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        BasesActivity.mHeaders.clear();
        BasesActivity.mParams.clear();
    }

    /**
     * Replies are drained first, then countdowns stopped, then the server; stopping the server
     * first would fail calls still in flight.
     */
    @After
    public void stopStandIn() {
        // The replies still on their way reach this test's screens, not the next test's.
        waitForReplies();
        // A countdown left ticking would post to the main thread while the next test sets up.
        for (Subscription subscription : SUBSCRIPTIONS)
            subscription.unsubscribe();
        SUBSCRIPTIONS.clear();
        server.stop();
    }

    /** Waits until every request sent so far has been answered and its reply shown. */
    protected void waitForReplies() {
        // A finished call posts its reply to the main looper, so no running calls alone does not
        // mean the screen is updated.
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Opens the app with the account's session saved as its login saves it: the main screen
     * restores it and loads the user info, which sets the session's values.
     */
    protected MainActivity loginAs(String account) {
        // The token comes from the server's own issuer, so the restored session is one it accepts.
        SPUtils.put(app, "wc_token", server.auth.issue(account));
        SPUtils.put(app, "user_code", account);
        MainActivity main = start(MainActivity.class);
        View loggedIn = main.findViewById(R.id.ll_login);
        // The logged-in panel shows only after the user info reply, when the session's values are
        // set.
        waitFor(() -> loggedIn.getVisibility() == View.VISIBLE);
        return main;
    }

    /** Idles the main looper until the condition holds (replies arrive on other threads). */
    protected void waitFor(BooleanSupplier condition) {
        // Ten seconds at most, polling every 10 ms, then the test fails rather than hanging.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idled before each check, so replies posted from OkHttp's threads are applied before
            // the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for the screen to change");
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(new Intent(app, cls), cls);
    }

    protected <T extends Activity> T start(Intent intent, Class<T> cls) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next screen the activity started, or null. */
    protected Intent nextStarted(Activity activity) {
        // Each call takes the intent off the activity's queue, so a second call returns the next
        // start, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The rows the list's adapter holds (the load-more footer not counted), or -1 with none. */
    protected static int rows(RecyclerView list) {
        // -1 tells "no adapter yet" apart from an empty list (0). An adapter that is not a
        // BaseQuickAdapter throws here.
        return list.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The row's view once the list has scrolled to it, as a user does, and laid it out. */
    protected View row(RecyclerView list, int position) {
        // The row is bound only at a later layout pass, so its holder stays null until the looper
        // has run.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The first view under root of the type, or null. */
    protected static <V extends View> V find(View root, Class<V> type) {
        // Pre-order: root itself is checked before its children, and the first match wins.
        if (type.isInstance(root))
            return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The row at the position once the whole list is laid out on a tall screen. */
    protected static View layout(RecyclerView rv, int position) {
        // Exactly 1080 by 30000 pixels, so every row gets a holder at once: rows 300 px high fit
        // 100, and a row starting past 30000 px fails the assertion.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 30000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        return holder.itemView;
    }

    /** In the goods picker the screen has just opened: taps the big type, then the goods, then 确定; the screen gets the answer. */
    protected void pickGoods(Activity screen, String bigType, String name) {
        // Takes the intent the screen started, so nothing else may read nextStarted(screen) first.
        Intent open = nextStarted(screen);
        GoodsNameActivity goods = start(open, GoodsNameActivity.class);
        ViewGroup bigTypes = (ViewGroup) goods.findViewById(R.id.id_flowlayout);
        waitFor(() -> findText(bigTypes, bigType) != null);
        findText(bigTypes, bigType).performClick();
        RecyclerView smallTypes = (RecyclerView) goods.findViewById(R.id.recyclerView);
        waitFor(() -> findText(smallTypes, name) != null);
        findText(smallTypes, name).performClick();
        goods.findViewById(R.id.btn_determine).performClick();
        // Robolectric does not pass results between activities built apart, so the result is
        // handed over by hand.
        shadowOf(screen).receiveResult(open, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses the option at index in the options picker now showing and taps "确定". */
    protected static void pickOption(int index) {
        columns().get(0).setValue(index);
        confirmPicker();
    }

    /**
     * Chooses the date (month 1-12) in the date picker now showing, column by column, taps "确定"
     * and waits for the reply to what the pick sends, so a later pick's reply comes after it.
     */
    protected void pickDate(int year, int month, int day) {
        List<NumberPicker> columns = columns();
        // Labels as the picker shows them: 2024, 3, 7 give "2024", "03", "07". A label the column
        // lacks gives index -1.
        String[] labels = {String.valueOf(year), String.format("%02d", month), String.format("%02d", day)};
        for (int i = 0; i < 3; i++) {
            NumberPicker column = columns.get(i);
            // setValue does not notify the listener, so the old value is kept to report the move
            // by hand.
            int old = column.getValue();
            column.setValue(Arrays.asList(column.getDisplayedValues()).indexOf(labels[i]));
            // As a fling would, tell the picker the column moved, so the next column offers that year's months.
            shadowOf(column).getOnValueChangeListener().onValueChange(column, old, column.getValue());
        }
        confirmPicker();
        waitForReplies();
    }

    private static List<NumberPicker> columns() {
        List<NumberPicker> columns = new ArrayList<>();
        // The picker must be the latest dialog shown; columns come in layout order, which pickDate
        // takes as year, month, day.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), columns);
        return columns;
    }

    private static void collect(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker)
            out.add((NumberPicker) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }

    private static void confirmPicker() {
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root showing exactly this text, or null. */
    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}
