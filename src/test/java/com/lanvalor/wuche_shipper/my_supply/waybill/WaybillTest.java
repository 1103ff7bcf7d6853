/*
 * Exercises the waybill list screen and the actions on its rows under Robolectric, logging in as
 * S001 and opening the list through the main screen's supply tab. Tests read tab badges and
 * adapter data from the views, trigger row buttons and their popups, then check the effect in
 * server.state (status, fees, balance) or in the intents the screens start. Payment tests read
 * their SMS code from server.smsLog. Two tests start screens offline and hand them to PagedList to
 * check recovery after failed page loads.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvalor.wuche_shipper.MainActivity;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.PagedList;
import com.lanvalor.wuche_shipper.StandInTest;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.image.PictureViewActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.other_fee.ShowOtherFeeActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.trace_list.TraceListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J30-J35: the waybill list and what its rows offer, the details screen, against the stand-in's
 * seeded waybills of S001 (12 waybills: 3 accepted, 3 loaded, 2 unloaded, 2 accounted, 2 finished).
 */
public class WaybillTest extends StandInTest {

    @Test
    public void listShowsTabsWithCountsPagesAndSearches() {
        WaybillListActivity list = openList();
        // The first page holds 10 of the 12 waybills.
        assertEquals(10, adapter(list).getData().size());
        // Badge 0 counts all 12, badge 1 the 3 accepted and badge 5 the 2 finished; later tests
        // show badge 3 counting unloaded and badge 4 accounted.
        assertEquals("12", badge(list, 0));
        assertEquals("3", badge(list, 1));
        assertEquals("2", badge(list, 5));

        row(list, 0); // lays the list out to its end: the footer asks for page 2
        waitFor(() -> adapter(list).getData().size() == 12);

        // The accounted tab loads only its 2 waybills, both at status 4.
        findText(list.findViewById(R.id.tab_layout), "已核算").performClick();
        waitFor(() -> adapter(list).getData().size() == 2);
        for (WaybillListBean.RecordsBean r : adapter(list).getData())
            assertEquals(4, r.getStatus());

        list.findViewById(R.id.rl_search).performClick();
        Intent intent = nextStarted(list);
        WaybillSearchActivity search = start(intent, WaybillSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_driverInfo)).setText("李师傅");
        search.findViewById(R.id.btn_determine).performClick();
        // Confirming the search finishes with result 134, which is fed back to the list by hand.
        assertEquals(134, shadowOf(search).getResultCode());
        shadowOf(list).receiveResult(intent, 134, shadowOf(search).getResultIntent());
        // The driver search leaves one waybill, W007, and shows the result count.
        waitFor(() -> adapter(list).getData().size() == 1);
        assertEquals("W007", adapter(list).getData().get(0).getCode());
        assertEquals("1", ((TextView) list.findViewById(R.id.tv_searchNumber)).getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_searchNumber).getVisibility());
        assertEquals("4", badge(list, 0)); // the counts follow the search too
    }

    @Test
    public void searchCargoTypeFromGoodsPicker() {
        WaybillListActivity list = openList();
        tap(list.findViewById(R.id.rl_search));
        WaybillSearchActivity search = start(nextStarted(list), WaybillSearchActivity.class);
        tap(search.findViewById(R.id.et_cargoType));
        // Picks a category and then an item in the goods picker; the second name ends up in the
        // field.
        pickGoods(search, "煤炭", "焦炭");
        assertEquals("焦炭", text(search, R.id.et_cargoType));
    }

    @Test
    public void detailsShowWaybillPhotosTraceAndExtraFees() {
        WaybillListActivity list = openList();
        // Clicking a row body opens the details screen for that waybill.
        row(list, position(list, "W007")).performClick();
        WaybillInfoActivity info = start(nextStarted(list), WaybillInfoActivity.class);
        // The order number appearing marks the details as loaded.
        waitFor(() -> text(info, R.id.tv_orderNumber).equals("YD202405120007"));
        assertEquals("已核算", text(info, R.id.tv_text));
        assertEquals("李师傅", text(info, R.id.tv_driverName));
        assertEquals("山西省太原市小店区晋阳街1号煤场", text(info, R.id.tv_shipperAddress));
        assertEquals("30吨", text(info, R.id.tv_loadQuantity));
        assertEquals("120.00元", text(info, R.id.tv_extraFee));
        // The extra-fee row is shown because W007 has 120.00 in extra fees.
        assertEquals(View.VISIBLE, info.findViewById(R.id.rl_extraFee).getVisibility());

        tap(info.findViewById(R.id.rl_load));
        Intent photos = nextStarted(info);
        assertEquals(PictureViewActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("装车单照片", photos.getStringExtra("title"));
        // The photo viewer gets a title and the image URLs, the first pointing at the seeded load
        // photo.
        List<?> urls = (List<?>) photos.getSerializableExtra("imageUrls");
        assertTrue(urls.get(0).toString().endsWith("/files/seed_load.png"));

        tap(info.findViewById(R.id.rl_transportationTrack));
        TraceListActivity trace = start(nextStarted(info), TraceListActivity.class);
        RecyclerView steps = (RecyclerView) trace.findViewById(R.id.recyclerView);
        // The trace screen lists 4 steps; the first is the accounting line with the 2550.00
        // freight.
        assertEquals(4, steps.getAdapter().getItemCount());
        View first = layout(steps, 0);
        assertEquals("运单已核算，运费 2550.00 元", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());

        tap(info.findViewById(R.id.tv_extraFee));
        Intent fees = nextStarted(info);
        // Tapping the extra fee opens the fee display for W007.
        assertEquals(ShowOtherFeeActivity.class.getName(), fees.getComponent().getClassName());
        assertEquals("W007", fees.getStringExtra("code"));

        tap(info.findViewById(R.id.rl_vehicleTrajectory));
        // The track row starts an intent whose data is the map URL with the waybill code appended.
        assertEquals(UrlContent.MAP_URL + "W007", nextStarted(info).getDataString());
    }

    @Test
    public void cancelWaybillAndAnswerDriversCancelRequest() {
        WaybillListActivity list = openList();
        View row = row(list, position(list, "W001"));
        row.findViewById(R.id.ll_cancel).performClick();
        PopupWindow popup = popup();
        click(popup, R.id.btn_determine);
        // An empty reason is refused synchronously, and the popup stays open.
        assertEquals("请填写取消原因", lastToast());
        type(popup, R.id.et_cancelReason, "货源已取消");
        click(popup, R.id.btn_determine);
        // Cancelling removes W001 from the list and drops the total badge from 12 to 11.
        waitFor(() -> position(list, "W001") < 0 && "11".equals(badge(list, 0)));
        // isCancel becomes 2 on the cancelled waybill.
        assertEquals(2, waybill("W001").get("isCancel").getAsInt());

        View request = row(list, position(list, "W002"));
        // W002 carries the driver's cancel request, so its row hides cancel and shows the answer
        // button.
        assertEquals(View.GONE, request.findViewById(R.id.ll_cancel).getVisibility());
        request.findViewById(R.id.ll_cancelConfirm).performClick();
        PopupWindow answer = popup();
        // The popup shows the driver's stated reason.
        assertEquals("车辆故障，无法按时装货", text(answer.getContentView(), R.id.tv_reasonForApplication));
        click(answer, R.id.btn_agree);
        assertEquals("请填写处理描述", lastToast());
        type(answer, R.id.et_processDescription, "同意，另派车辆");
        click(answer, R.id.btn_agree);
        // Agreeing removes W002 as well, leaving 10.
        waitFor(() -> position(list, "W002") < 0 && "10".equals(badge(list, 0)));
        assertEquals("同意，另派车辆", waybill("W002").get("shipperDealRemark").getAsString());
    }

    @Test
    public void applyForPaymentAndPayWithSmsCode() {
        WaybillListActivity list = openList();
        findText(list.findViewById(R.id.tab_layout), "已核算").performClick();
        waitFor(() -> adapter(list).getData().size() == 2);
        PopupWindow popup = openPayment(list);
        // The popup offers a balance payment of 1550.00 for W007, and confirm stays disabled until
        // a code is requested.
        assertEquals("账户余额支付", text(popup.getContentView(), R.id.tv_freight));
        assertEquals("1550.00 元", text(popup.getContentView(), R.id.tv_paid));
        assertFalse(popup.getContentView().findViewById(R.id.btn_determine).isEnabled());

        click(popup, R.id.tv_getVerificationCode);
        // Each code request adds one message to smsLog.
        waitFor(() -> server.smsLog.size() == 1);
        waitFor(() -> popup.getContentView().findViewById(R.id.btn_determine).isEnabled());
        type(popup, R.id.et_verificationCode, "000000");
        click(popup, R.id.btn_determine);
        // A wrong code is refused: the status stays 4 and the balance stays 50000.00.
        waitFor(() -> "验证码错误或已失效".equals(lastToast()));
        assertEquals(4, waybill("W007").get("status").getAsInt());
        assertEquals("50000.00", balance());

        // A new popup is opened for the second try, and it needs its own code.
        PopupWindow again = openPayment(list);
        click(again, R.id.tv_getVerificationCode);
        waitFor(() -> server.smsLog.size() == 2);
        waitFor(() -> again.getContentView().findViewById(R.id.btn_determine).isEnabled());
        type(again, R.id.et_verificationCode, smsCode());
        click(again, R.id.btn_determine);
        waitFor(() -> waybill("W007").get("status").getAsInt() == 5 && adapter(list).getData().size() == 1);
        // 50000.00 minus 1550.00 leaves 48450.00.
        assertEquals("48450.00", balance());
        // W007 moves from accounted to finished: badge 4 goes from 2 to 1, and badge 5 from 2 to
        // 3.
        assertEquals("1", badge(list, 4));
        assertEquals("3", badge(list, 5));
    }

    @Test
    public void prepayFreightConfirmedWithSmsCode() {
        // An account that does not pay by "arpa" prepays from its balance with an SMS code.
        server.state.getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("paymentType", "mybank");
        WaybillListActivity list = openList();
        row(list, position(list, "W004")).findViewById(R.id.ll_payInAdvance).performClick();
        PopupWindow popup = popup();
        View v = popup.getContentView();
        // The popup shows W004's freight of 6720.00.
        assertEquals("6720.00 元", text(v, R.id.tv_freight));
        type(popup, R.id.et_payInAdvance, "2000");
        click(popup, R.id.btn_determine);
        // The first determine switches the popup to its confirm step, which needs an SMS code.
        waitFor(() -> "确认".equals(text(v, R.id.btn_determine)));
        assertEquals("本次预付 2000.00 元，将从账户余额扣除，需短信验证码确认", text(v, R.id.tv_paymentTypes));
        assertFalse(v.findViewById(R.id.btn_determine).isEnabled());

        click(popup, R.id.tv_getVerificationCode);
        waitFor(() -> v.findViewById(R.id.btn_determine).isEnabled());
        type(popup, R.id.et_verificationCode, smsCode());
        click(popup, R.id.btn_determine);
        waitFor(() -> "2000.00".equals(waybill("W004").get("allotTaxAmount").getAsString()));
        // 50000.00 minus the 2000.00 prepayment leaves 48000.00, and the waybill's newest trace
        // line records the prepayment.
        assertEquals("48000.00", balance());
        assertEquals("货主预付运费 2000.00 元",
                waybill("W004").getAsJsonArray("orderTraceList").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void rejectAccounting() {
        WaybillListActivity list = openList();
        row(list, position(list, "W007")).findViewById(R.id.ll_reject).performClick();
        PopupWindow popup = popup();
        assertEquals("确定要驳回核算吗？", text(popup.getContentView(), R.id.tv_content));
        click(popup, R.id.btn_determine);
        // Rejection returns W007 to status 3: badge 4 goes from 2 to 1, and badge 3 from 2 to 3.
        waitFor(() -> waybill("W007").get("status").getAsInt() == 3 && "1".equals(badge(list, 4)));
        assertEquals("3", badge(list, 3));
        assertEquals("0", waybill("W007").get("isSettle").getAsString());
        // The row, now unloaded again, no longer offers reject.
        assertEquals(View.GONE, row(list, position(list, "W007")).findViewById(R.id.ll_reject).getVisibility());
    }

    @Test
    public void refusalsOfTheStandInReachTheUser() {
        // Prepaying from the balance (the seeded account pays by "arpa") is refused beyond the freight left.
        WaybillListActivity list = openList();
        row(list, position(list, "W005")).findViewById(R.id.ll_payInAdvance).performClick();
        PopupWindow popup = popup();
        click(popup, R.id.btn_determine);
        // An empty amount is refused at once.
        assertEquals("请填写预付金额", lastToast());
        type(popup, R.id.et_payInAdvance, "20000");
        click(popup, R.id.btn_determine);
        // 20000 is over W005's remaining freight of 12600.00, so the popup stays open.
        waitFor(() -> "预付金额不能超过剩余运费 12600.00 元".equals(lastToast()));
        assertTrue(popup.isShowing());
        type(popup, R.id.et_payInAdvance, "500");
        click(popup, R.id.btn_determine);
        waitFor(() -> !popup.isShowing());
        // 500 is accepted with no SMS step, which closes the popup and saves 500.00.
        assertEquals("500.00", waybill("W005").get("allotTaxAmount").getAsString());

        // A payment larger than the balance is refused even with the right code.
        server.state.getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("balance", 100);
        PopupWindow pay = openPayment(list);
        click(pay, R.id.tv_getVerificationCode);
        waitFor(() -> pay.getContentView().findViewById(R.id.btn_determine).isEnabled());
        type(pay, R.id.et_verificationCode, smsCode());
        click(pay, R.id.btn_determine);
        waitFor(() -> "账户余额不足".equals(lastToast()));
        assertEquals(4, waybill("W007").get("status").getAsInt());

        // Another shipper's waybill is not shown.
        Intent other = new Intent(app, WaybillInfoActivity.class).putExtra("code", "W013");
        // Started directly with a code outside S001's waybills, the details stay empty after the
        // refusal.
        WaybillInfoActivity info = start(other, WaybillInfoActivity.class);
        waitFor(() -> "运单不存在".equals(lastToast()));
        assertEquals("", text(info, R.id.tv_orderNumber));
    }

    @Test
    public void listAfterFailedLoads() {
        // Logs in without opening the list; the list is then started offline, so its first load
        // fails.
        loginAs("S001");
        offline();
        WaybillListActivity list = start(WaybillListActivity.class);
        waitForReplies();
        assertEquals("网络连接失败，请稍后重试", lastToast());
        // PagedList receives 10 and 12, the page size and total seen in the list test.
        new PagedList(this, list, (RecyclerView) list.findViewById(R.id.recyclerView)).outlastsFailures(10, 12);
    }

    @Test
    public void extraFeesAfterFailedLoads() {
        loginAs("S001");
        JsonArray fees = server.section("waybillSteps").getAsJsonObject("otherFees").getAsJsonArray("W007");
        // The deep copies are appended to W007's fee list before the screen opens, so the screen
        // loads the longer list.
        for (int i = 0; i < 10; i++)
            fees.add(fees.get(1).deepCopy());
        offline();
        Intent open = new Intent(app, ShowOtherFeeActivity.class).putExtra("code", "W007");
        ShowOtherFeeActivity show = start(open, ShowOtherFeeActivity.class);
        waitForReplies();
        // After the failed load, the loading dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        new PagedList(this, show, (RecyclerView) show.findViewById(R.id.recycleView)).outlastsFailures(10, 12);
    }

    // ---- helpers

    /** The waybill list as the supply tab's 运单 opens it for the seeded shipper. */
    private WaybillListActivity openList() {
        MainActivity main = loginAs("S001");
        // Opens the supply tab, then its waybill entry, and builds the list from the started
        // intent.
        findText(main.findViewById(R.id.ctl_layout), "我的货源").performClick();
        main.findViewById(R.id.tv_waybill).performClick();
        WaybillListActivity list = start(nextStarted(main), WaybillListActivity.class);
        // A non-empty adapter marks the first page as loaded.
        waitFor(() -> adapter(list) != null && !adapter(list).getData().isEmpty());
        return list;
    }

    private PopupWindow openPayment(WaybillListActivity list) {
        row(list, position(list, "W007")).findViewById(R.id.ll_applyForPayment).performClick();
        // Waits for a showing popup of the payment class, since a popup from an earlier step may
        // still be the latest.
        waitFor(() -> popupNow() instanceof PopupWindowPayment && popupNow().isShowing());
        return popupNow();
    }

    private static WaybillListAdapter adapter(WaybillListActivity list) {
        return (WaybillListAdapter) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter();
    }

    private static int position(WaybillListActivity list, String code) {
        List<WaybillListBean.RecordsBean> data = adapter(list).getData();
        for (int i = 0; i < data.size(); i++)
            if (data.get(i).getCode().equals(code))
                return i;
        // Returns -1 when the code is absent, which the cancel waits use to see a row leave.
        return -1;
    }

    /** The row view at the position, after laying the whole list out. */
    private static View row(WaybillListActivity list, int position) {
        return layout((RecyclerView) list.findViewById(R.id.recyclerView), position);
    }

    /** The text of the tab's count badge, "" when hidden. */
    private static String badge(WaybillListActivity list, int tab) {
        // The tab strip is the first child of the tab layout, and in each tab the badge is the
        // second child.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) list.findViewById(R.id.tab_layout)).getChildAt(0);
        TextView badge = (TextView) ((ViewGroup) tabs.getChildAt(tab)).getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    private static PopupWindow popupNow() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static PopupWindow popup() {
        // Asserts without waiting; used after clicks that show the popup at once.
        PopupWindow popup = popupNow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /** Clicks a view bound with a debouncing listener, then lets the next click through. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(PopupWindow popup, int id) {
        // Unlike tap, this does not idle the main looper after the click.
        popup.getContentView().findViewById(id).performClick();
    }

    private static void type(PopupWindow popup, int id, String text) {
        ((EditText) popup.getContentView().findViewById(id)).setText(text);
    }

    private JsonObject waybill(String code) {
        for (JsonElement e : server.state.getAsJsonArray("waybills"))
            if (code.equals(e.getAsJsonObject().get("code").getAsString()))
                return e.getAsJsonObject();
        throw new AssertionError(code);
    }

    private String balance() {
        // Read as a string, so the checks compare two-decimal text such as 48450.00.
        return server.state.getAsJsonArray("accounts").get(0).getAsJsonObject().get("balance").getAsString();
    }

    /** The code in the last SMS the stand-in sent. */
    private String smsCode() {
        // Waits for at least one message, then copies the log before taking its last entry.
        waitFor(() -> !server.smsLog.isEmpty());
        List<String> log = new ArrayList<>(server.smsLog);
        // Keeps only the digits after the code label; a message without that label comes back
        // whole.
        return log.get(log.size() - 1).replaceAll(".*验证码是 (\\d+).*", "$1");
    }
}
