/*
 * Exercises the message screens against the test server's JSON state and the push library's
 * delivery call. The message list is checked for its row contents, for marking a message read on
 * the server and opening its waybill, for retrying a failed page, and for refusing to load without
 * a login. Pushes go through JPushInterface.deliverNotification. An arrived push is stored under
 * the message_key preference and shows in the kept-message screen. An opened push launches its
 * target, passing through the splash and permission screens first when the main screen is not
 * running.
 */
package com.lanvalor.wuche_shipper.home.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvalor.wuche_shipper.MainActivity;
import com.lanvalor.wuche_shipper.SetPermissionActivity;
import com.lanvalor.wuche_shipper.SplashActivity;
import com.lanvalor.wuche_shipper.PagedList;
import com.lanvalor.wuche_shipper.StandInTest;
import com.lanvalor.wuche_shipper.my_supply.quote.QuoteActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.WaybillInfoActivity;
import com.xu.xbase.tools.SPUtils;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J54: the message list (mark read, open the target) and pushes delivered through the JPush
 * stand-in.
 */
public class MessageTest extends StandInTest {

    /**
     * A quote push whose params carry the supply code that the opened quote screen is expected to
     * receive as its code extra; two tests deliver it, once as arrived and once as opened.
     */
    private static final String QUOTE_PUSH = "{\"type\":\"2003\",\"isSystem\":\"0\",\"params\":\"code=M002\","
            + "\"pushTime\":\"2024-05-21 08:00:00\",\"content\":\"您的货源收到3条新报价\"}";

    /**
     * Scans the server's shell.messages array for the given code and returns the live entry, so
     * polling its read flag sees server-side changes; it returns null when no entry matches.
     */
    private JsonObject message(String code) {
        for (JsonElement e : server.state.getAsJsonObject("shell").getAsJsonArray("messages"))
            if (code.equals(e.getAsJsonObject().get("code").getAsString()))
                return e.getAsJsonObject();
        return null;
    }

    @Test
    public void tappingAnUnreadMessageMarksItReadAndOpensTheWaybill() {
        loginAs("S001");
        MessageActivity screen = start(MessageActivity.class);
        RecyclerView list = screen.mRecyclerView;
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(6, ((MessageAdapter) list.getAdapter()).getData().size());
        View first = row(list, 0);
        assertNotNull(findText(first, "运单YD202405200001已装货，请及时确认"));
        assertNotNull(findText(first, "业务消息"));
        assertNotNull(findText(first, "未读"));

        first.performClick();
        // The read flag is taken from the server state, so this waits until the click's mark-read
        // request has reached the server; the row's label is checked only after that.
        waitFor(() -> "1".equals(message("MSG001").get("havaRead").getAsString()));
        waitFor(() -> findText(row(list, 0), "已读") != null);
        // The tap also starts the waybill screen, which Robolectric records instead of launching,
        // so the intent is taken off the application's started-activity queue and its class and
        // code extra are checked.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WaybillInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("W001", opened.getStringExtra("code"));
    }

    @Test
    public void aFailedPageCanBeAskedAgainAndAMessageWithoutParamsOpensNothing() {
        loginAs("S001");
        JsonArray messages = server.state.getAsJsonObject("shell").getAsJsonArray("messages");
        // Adds ten copies of an existing message with codes MSG010 to MSG019. This gives 6 + 10 =
        // 16 messages, so the list needs a second page after its first ten rows.
        for (int i = 10; i < 20; i++) {
            JsonObject older = message("MSG006").deepCopy();
            older.addProperty("code", "MSG0" + i);
            older.addProperty("time", "2024-04-" + i + " 09:00:00");
            // Each copy's extras carry a type but no params, which is the case the end of this
            // test taps on.
            older.addProperty("extras", "{\"type\":\"2001\",\"isSystem\":\"0\"}");
            messages.add(older);
        }
        MessageActivity screen = start(MessageActivity.class);
        RecyclerView list = screen.mRecyclerView;
        waitFor(() -> rows(list) == 10);
        // Hands the list to PagedList with the expected total of 16 rows once a failed page has
        // been asked for again.
        new PagedList(this, screen, list).retryFailedPage(16);

        // Clears earlier recorded launches so that the null check below only sees what the tap on
        // row 15, one of the copies without params, starts.
        shadowOf(app).clearNextStartedActivities();
        row(list, 15).performClick();
        // Lets any request the tap makes finish before asserting that no screen was started.
        waitForReplies();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aPushKeptWhileTheKeptListIsOpenShowsOnRefresh() {
        MainActivity main = loginAs("S001");
        main.findViewById(com.lanvalor.wuche_shipper.R.id.ll_pushMessage).performClick();
        // The tap on the push-message entry records the kept-list screen's intent; building the
        // screen from it means the screen is already open before the push arrives.
        MessageTwoActivity kept = start(nextStarted(main), MessageTwoActivity.class);
        // The false flag delivers the push as arrived rather than opened; the wait polls the
        // message_key preference until the push content has been stored there.
        JPushInterface.deliverNotification(app, QUOTE_PUSH, false);
        waitFor(() -> ((String) SPUtils.get(app, "message_key", "")).contains("收到3条新报价"));
        // Refreshing is set by hand before onRefresh, so the final assertion shows the screen
        // switched it off once the reloaded list includes the stored push.
        kept.mSwipeRefreshLayout.setRefreshing(true);
        kept.onRefresh();
        waitFor(() -> kept.mRecyclerView.findViewHolderForAdapterPosition(0) != null);
        assertNotNull(findText(row(kept.mRecyclerView, 0), "您的货源收到3条新报价"));
        assertFalse(kept.mSwipeRefreshLayout.isRefreshing());
    }

    @Test
    public void messagesNeedALogin() {
        // No loginAs call comes first, so the screen loads without a login and should show the
        // expired-login toast.
        start(MessageActivity.class);
        waitFor(() -> "登录已失效，请重新登录".equals(lastToast()));
    }

    @Test
    public void anArrivedPushIsKeptAndAnOpenedOneShowsItsTarget() {
        MainActivity main = loginAs("S001");
        JPushInterface.deliverNotification(app, QUOTE_PUSH, false);
        waitFor(() -> ((String) SPUtils.get(app, "message_key", "")).contains("收到3条新报价"));
        main.findViewById(com.lanvalor.wuche_shipper.R.id.ll_pushMessage).performClick();
        MessageTwoActivity kept = start(nextStarted(main), MessageTwoActivity.class);
        RecyclerView list = kept.mRecyclerView;
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertNotNull(findText(row(list, 0), "您的货源收到3条新报价"));
        row(list, 0).findViewById(com.lanvalor.wuche_shipper.R.id.rl_layout).performClick();
        Intent quote = shadowOf(app).getNextStartedActivity();
        assertEquals(QuoteActivity.class.getName(), quote.getComponent().getClassName());
        assertEquals("M002", quote.getStringExtra("code"));

        // Delivering the same push with the opened flag set launches the quote screen directly.
        // peekNextStartedActivity waits without consuming the intent, so the following get can
        // inspect it.
        JPushInterface.deliverNotification(app, QUOTE_PUSH, true);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        quote = shadowOf(app).getNextStartedActivity();
        assertEquals(QuoteActivity.class.getName(), quote.getComponent().getClassName());
        assertEquals("M002", quote.getStringExtra("code"));
    }

    @Test
    public void aPushOpenedWhileTheAppIsClosedGoesThroughTheSplashToItsTarget() {
        loginAs("S001");
        SPUtils.put(app, "agreement_key", true);
        MainActivity.isExist = false; // the main screen is not running
        String push = "{\"type\":\"2001\",\"isSystem\":\"0\",\"params\":\"code=W002\",\"pushTime\":\"2024-05-21 09:00:00\"}";
        // With isExist false, opening the push starts the splash screen rather than the waybill
        // target itself.
        JPushInterface.deliverNotification(app, push, true);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        SplashActivity splashScreen = start(splash, SplashActivity.class);
        // Each screen is built from the intent its predecessor recorded: splash to permission,
        // then permission (after its skip button and finish) to main, and main then opens the
        // waybill with the push's W002 code.
        Intent permission = nextStarted(splashScreen);
        SetPermissionActivity permissionScreen = start(permission, SetPermissionActivity.class);
        permissionScreen.findViewById(com.lanvalor.wuche_shipper.R.id.tv_skip).performClick();
        waitFor(permissionScreen::isFinishing);
        MainActivity main = start(nextStarted(permissionScreen), MainActivity.class);
        Intent target = nextStarted(main);
        assertEquals(WaybillInfoActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("W002", target.getStringExtra("code"));
        // Starting the main screen has set isExist back to true.
        assertTrue(MainActivity.isExist);
    }
}
