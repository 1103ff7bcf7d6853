package com.lanvalor.wuche_shipper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.home.send_goods.CarTypeActivity;
import com.lanvalor.wuche_shipper.home.send_goods.goods.GoodsNameActivity;
import com.lanvalor.wuche_shipper.personal_center.PersonalCenterFragment;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BasesActivity;
import com.xu.xbase.tools.SPUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import fi.iki.elonen.NanoHTTPD;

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

    @Before
    public void startStandIn() throws Exception {
        for (Field f : UrlContent.class.getFields())
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()))
                SESSION.putIfAbsent(f, f.get(null));
        for (Map.Entry<Field, Object> e : SESSION.entrySet())
            e.getKey().set(null, e.getValue());
        // The app's other static state, as a fresh process has it.
        MainActivity.isExist = false;
        PersonalCenterFragment.mPaymentChannel = false;
        WCBaseActivity.mListData.clear();
        GoodsNameActivity.mMap.clear();
        CarTypeActivity.set1.clear();
        CarTypeActivity.set2.clear();
        BasesActivity.mBundle.clear();
        // A click the last test left un-idled keeps ButterKnife's debounce shut: open it again.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        server = new BackendServer(0);
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        app = RuntimeEnvironment.getApplication();
        String url = "http://localhost:" + server.getListeningPort() + "/";
        SPUtils.put(app, "ip_key", url);
        UrlContent.BASE_URL = url;
        UrlContent.refreshUrl();
        UrlContent.TOKEN = "";
        BasesActivity.mHeaders.clear();
        BasesActivity.mParams.clear();
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    /** Logs the account in as a saved session, the way the app finds it after a restart. */
    protected void loginAs(String account) {
        String token = server.auth.issue(account);
        SPUtils.put(app, "wc_token", token);
        UrlContent.TOKEN = token;
    }

    /** Idles the main looper until the condition holds (replies arrive on other threads). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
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
        return shadowOf(activity).getNextStartedActivity();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The rows the list's adapter holds (the load-more footer not counted), or -1 with none. */
    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The row's view once the list has scrolled to it, as a user does, and laid it out. */
    protected View row(RecyclerView list, int position) {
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
