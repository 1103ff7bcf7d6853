/*
 * Walks the app through a first start under Robolectric and prints the visible texts of each
 * screen: the splash and its agreement popup, the permission screen, then the main screen and each
 * of its tabs. start first picks a backend URL and stores it in SPUtils under "ip_key" and in
 * UrlContent, before any activity is built. It then chains the screens by taking the intent each
 * activity started and building that activity through launch. print, texts and collect walk the
 * view tree, while idle and waitFor drain the main looper so posted work lands before views are
 * read. ownServer is set only when the test starts its own server, and stopOwnServer shuts that
 * server down after the test.
 */
package com.lanvalor.wuche_shipper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.common.UrlContent;
import com.xu.xbase.tools.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import fi.iki.elonen.NanoHTTPD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does the first time and prints what each screen shows: the splash with
 * its agreement, the permission screen, then the main screen and each of its tabs. It talks to the
 * backend stand-in named by -Dapp.server, else to one running on localhost:8686, else to one it
 * starts itself. Run it with the README's start command (surefire runs it only when named).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Null unless start launched a server itself, so stopOwnServer leaves a server found by
     * property or port probe running.
     */
    private BackendServer ownServer;

    @After
    public void stopOwnServer() {
        if (ownServer != null)
            ownServer.stop();
    }

    @Test
    public void start() throws Exception {
        String server = System.getProperty("app.server");
        // Order of choice: the app.server property, then a server already listening on the default
        // port, then a new in-process one.
        if (server == null || server.isEmpty()) {
            if (reachable(BackendServer.DEFAULT_PORT)) {
                server = "http://localhost:" + BackendServer.DEFAULT_PORT + "/";
            } else {
                // Port 0 lets the system choose a free port, read back through getListeningPort,
                // so this server does not clash with one that is already bound.
                ownServer = new BackendServer(0);
                // The second argument makes NanoHTTPD run its listener as a daemon thread, so it
                // cannot keep the JVM alive if the test ends without stopOwnServer.
                ownServer.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
                server = "http://localhost:" + ownServer.getListeningPort() + "/";
            }
        }
        if (!server.endsWith("/"))
            server += "/";
        System.out.println("== Backend: " + server + (ownServer != null ? " (started in-process)" : ""));
        // Both the saved preference and UrlContent are set before the splash is built, so the
        // screens below talk to the chosen server from their first request.
        SPUtils.put(RuntimeEnvironment.getApplication(), "ip_key", server);
        UrlContent.BASE_URL = server;
        UrlContent.refreshUrl();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("Splash", splash.getWindow().getDecorView());
        // The agreement is shown in a popup window rather than in the splash's own view tree, so
        // it is read from the latest popup Robolectric recorded.
        View agreement = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        print("Agreement (popup)", agreement);
        StandInTest.findText(agreement, "同意").performClick();

        // launch fails the test unless the splash's next started intent names
        // SetPermissionActivity.
        SetPermissionActivity permission = launch(shadowOf(splash).getNextStartedActivity(), SetPermissionActivity.class);
        print("Permissions", permission.getWindow().getDecorView());
        // The user allows every permission asked for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        permission.findViewById(R.id.btn_permission).performClick();
        // The permission screen finishes only after asynchronous work, so it is polled rather than
        // checked right after the click; the assertNotNull below expects TEL_PHONE to be filled by
        // then.
        waitFor(permission::isFinishing);
        System.out.println("   (branch config: service phone " + UrlContent.TEL_PHONE + ")");
        assertNotNull("the backend did not answer the branch config", UrlContent.TEL_PHONE);

        MainActivity main = launch(shadowOf(permission).getNextStartedActivity(), MainActivity.class);
        // ctl_layout is the tab strip, and its visible texts become the tab titles, so each tab is
        // clicked by its label.
        ViewGroup tabs = main.ctl_layout;
        View pages = main.findViewById(R.id.fl_container);
        List<String> titles = texts(tabs);
        System.out.println("== Main screen, tabs: " + titles);
        for (String title : titles) {
            StandInTest.findText(tabs, title).performClick();
            idle();
            print("Tab " + title, pages);
        }
        // Checked after the loop, so every tab's texts are printed even when the count is wrong.
        assertEquals(3, titles.size());
    }

    private <T extends Activity> T launch(Intent intent, Class<T> cls) {
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName()))
            fail("expected " + cls.getSimpleName() + " to open, got " + intent);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void print(String screen, View root) {
        // Idling first lets pending layout and callbacks run, so the printed texts are current.
        idle();
        System.out.println("== " + screen + ":");
        for (String text : texts(root))
            System.out.println("   " + text);
    }

    /** The texts shown under root, in layout order. */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Invisible and gone views are skipped together with their whole subtree, so a hidden
        // tab's page adds nothing to another tab's printout.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Button and EditText extend TextView, so their labels and contents are collected too, and
        // empty texts are dropped. The walk is depth-first in child order: for example, a layout
        // holding a title TextView and then a button yields [title, button label].
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second wall-clock limit; each round drains the main looper and then sleeps 10 ms so
        // background threads can deliver their replies.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("the screen did not change");
            idle();
            Thread.sleep(10);
        }
    }

    private static boolean reachable(int port) {
        try (Socket socket = new Socket()) {
            // A 300 ms connect timeout keeps the probe short when nothing listens, and any
            // exception, not only a refused connection, counts as unreachable.
            socket.connect(new InetSocketAddress("localhost", port), 300);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
