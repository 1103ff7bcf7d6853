package com.lanvalor.wuche_shipper;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

/**
 * What a user does on a paged list screen whose requests may fail: pull the list down, and take
 * the next page at the footer while the phone has no network.
 */
public final class ListFailures {

    private ListFailures() {
    }

    /** Pulls the screen's list down, as a user does, and waits for the spinner to stop. */
    public static void pullToRefresh(StandInTest test, Activity screen) {
        SwipeRefreshLayout swipe = StandInTest.find(screen.getWindow().getDecorView(), SwipeRefreshLayout.class);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
        test.waitFor(() -> !swipe.isRefreshing());
    }

    /** Scrolls to the footer with no network until it says the page failed; back online, taps it. */
    public static void nextPageAfterAFailure(StandInTest test, RecyclerView list) {
        test.offline();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        test.waitFor(() -> StandInTest.findText(list, "加载失败，点击重试") != null);
        test.online();
        StandInTest.findText(list, "加载失败，点击重试").performClick();
    }
}
