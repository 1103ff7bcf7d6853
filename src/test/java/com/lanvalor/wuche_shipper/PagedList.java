package com.lanvalor.wuche_shipper;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static org.junit.Assert.assertEquals;

/**
 * A screen's paged list worked as a user works it, through the failures a user meets: pulled down
 * to refresh, scrolled to the footer that asks for the next page, the footer tapped after that
 * page failed; the phone's connection lost and found again with the test's offline() and online().
 */
public class PagedList {
    private final StandInTest test;
    private final SwipeRefreshLayout.OnRefreshListener screen;
    private final RecyclerView list;

    /** screen: the activity or fragment that refreshes the list, inside its pull-to-refresh layout. */
    public PagedList(StandInTest test, SwipeRefreshLayout.OnRefreshListener screen, RecyclerView list) {
        this.test = test;
        this.screen = screen;
        this.list = list;
    }

    /** The rows shown (the footer not counted), or -1 before the list has an adapter. */
    public int rows() {
        return StandInTest.rows(list);
    }

    /** Pulls the list down and waits until the spinner stops. */
    public void pull() {
        // The list must sit inside a SwipeRefreshLayout. The loop climbs the parents until it
        // reaches the nearest one.
        View layout = list;
        while (!(layout instanceof SwipeRefreshLayout))
            layout = (View) layout.getParent();
        pull(test, screen, (SwipeRefreshLayout) layout);
    }

    /** Pulls the screen's list down, as a user does, and waits for the spinner to stop. */
    public static void pullToRefresh(StandInTest test, Activity screen) {
        pull(test, (SwipeRefreshLayout.OnRefreshListener) screen,
                StandInTest.find(screen.getWindow().getDecorView(), SwipeRefreshLayout.class));
    }

    private static void pull(StandInTest test, SwipeRefreshLayout.OnRefreshListener screen, SwipeRefreshLayout layout) {
        // The spinner is set first, as a real pull does, so the wait below ends only when the
        // screen clears it.
        layout.setRefreshing(true);
        screen.onRefresh();
        // The wait ends only when the screen turns the spinner off, after success or failure
        // alike.
        test.waitFor(() -> !layout.isRefreshing());
    }

    /** The screen was opened offline: once its load has failed and the phone is online, a pull shows the first page. */
    public void pullAfterFailedLoad(int first) {
        // The phone goes online only after the offline load has answered, so that load is sure to
        // have failed.
        test.waitForReplies();
        test.online();
        pull();
        assertEquals(first, rows());
    }

    /** Offline, the next page fails and its footer says so; online, tapping the footer loads that page. */
    public void retryFailedPage(int all) {
        nextPageAfterAFailure(test, list);
        test.waitFor(() -> rows() == all);
    }

    /** Scrolls to the footer with no network until it says the page failed; back online, taps it. */
    public static void nextPageAfterAFailure(StandInTest test, RecyclerView list) {
        test.offline();
        test.waitFor(() -> {
            // Scrolling happens inside the wait because the footer asks for the next page only
            // when it comes into view. The last position is the footer.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return StandInTest.findText(list, "加载失败，点击重试") != null;
        });
        test.online();
        // The footer is looked up again after going online. It keeps the failure text until it is
        // tapped.
        StandInTest.findText(list, "加载失败，点击重试").performClick();
    }

    /** Offline, a pull fails: its spinner stops and the rows stay. */
    public void failedPull() {
        // The rows are counted before going offline, so a failed pull that emptied the list shows
        // up as a mismatch.
        int shown = rows();
        test.offline();
        pull();
        // The phone is back online before the check, so later steps start connected.
        test.online();
        assertEquals(shown, rows());
    }

    /** The screen was opened offline: its failed load, a failed next page and a failed pull, in turn. */
    public void outlastsFailures(int first, int all) {
        // The order matters: each step leaves the phone online and the list where the next step
        // expects it.
        pullAfterFailedLoad(first);
        retryFailedPage(all);
        failedPull();
    }

    /** Adds n copies of the stand-in's record whose key has the value, each with its own value. */
    public static void copies(JsonArray all, String key, String value, int n) {
        JsonObject like = null;
        // value must match some record, or like stays null. With several matches, the last one is
        // copied.
        for (JsonElement e : all)
            if (value.equals(e.getAsJsonObject().get(key).getAsString()))
                like = e.getAsJsonObject();
        for (int i = 1; i <= n; i++) {
            JsonObject copy = like.deepCopy();
            // For example, value "a" with n 3 adds records whose key holds "a-1", "a-2" and "a-3".
            // deepCopy leaves the original unchanged.
            copy.addProperty(key, value + "-" + i);
            all.add(copy);
        }
    }
}
