/*
 * Tests the supply tab of the main screen against the local server. Setup logs in as S001, opens
 * the tab, takes the SupplyFragment's root view and waits for ten rows. The helpers drive the UI
 * synchronously: click idles the main looper after each click, and confirm checks the latest
 * popup's text and presses its confirm button. row and rowWith first lay the RecyclerView out at a
 * fixed large size, so rows far down the list get views. Each test compares on-screen text and
 * toasts with the server's JSON state, read through supply(code) or the waybills array.
 */
package com.lanvalor.wuche_shipper.my_supply;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvalor.wuche_shipper.MainActivity;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.PagedList;
import com.lanvalor.wuche_shipper.StandInTest;
import com.lanvalor.wuche_shipper.my_supply.quote.QuoteActivity;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J26-J29: the supply tab's list, details, actions, price and the drivers' bids.
 */
public class SupplyTest extends StandInTest {
    /**
     * main, tab and list are set afresh by openSupplyTab before each test. tab is the fragment's
     * root view.
     */
    private MainActivity main;
    private View tab;
    private RecyclerView list;

    @Before
    public void openSupplyTab() {
        main = loginAs("S001");
        click(findText(main.findViewById(R.id.ctl_layout), "我的货源"));
        // If no SupplyFragment is attached, tab stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof SupplyFragment)
                tab = f.getView();
        list = (RecyclerView) tab.findViewById(R.id.recyclerView);
        // The adapter is filled asynchronously, so setup blocks until the first ten rows are
        // present.
        waitFor(() -> count() == 10);
    }

    /** J26: the first page, the next page, a status tab, a search and a tab within the search. */
    @Test
    public void listTabsPagingSearch() {
        assertEquals("HY20240513013", text(row(0), R.id.tv_mainOrderNumber));
        // Scrolling to the last loaded row and then laying out prompts the next page, which brings
        // the total from 10 to 13.
        list.getLayoutManager().scrollToPosition(9);
        layout();
        waitFor(() -> count() == 13);
        assertEquals("HY20240501001", text(row(12), R.id.tv_mainOrderNumber));

        selectTab("已撤销");
        waitFor(() -> count() == 1);
        assertEquals("已撤销", text(row(0), R.id.tv_status));

        selectTab("全部");
        waitFor(() -> count() == 10);
        click(tab.findViewById(R.id.rl_search));
        Intent open = nextStarted(main);
        SupplySearchActivity search = start(open, SupplySearchActivity.class);
        ((EditText) search.findViewById(R.id.et_loadAddress)).setText("大同");
        // The search screen returns code 133, and that result is handed to main manually, because
        // Robolectric does not deliver results itself.
        click(search.findViewById(R.id.btn_determine));
        assertEquals(133, shadowOf(search).getResultCode());
        shadowOf(main).receiveResult(open, 133, shadowOf(search).getResultIntent());
        waitFor(() -> count() == 2);
        // The filtered list holds two rows, and the search counter reads "1".
        assertEquals("1", text(tab, R.id.tv_searchNumber));
        assertNotNull(rowWith("HY20240502002"));

        // A status tab still applies inside the search, narrowing its two rows to one.
        selectTab("已完成");
        waitFor(() -> count() == 1);
        assertEquals("HY20240508008", text(row(0), R.id.tv_mainOrderNumber));
    }

    /** J27: a supply's details, its QR section and the QR page. */
    @Test
    public void detailsAndQrPage() {
        selectTab("已接单");
        waitFor(() -> rowWith("HY20240501001") != null);
        click(rowWith("HY20240501001").findViewById(R.id.ll_details));
        DetailsActivity details = start(nextStarted(main), DetailsActivity.class);
        // Details load asynchronously. The order number appearing in tv_carNumber marks that they
        // have arrived.
        waitFor(() -> "HY20240501001".equals(text(details, R.id.tv_carNumber)));
        assertEquals("600吨", text(details, R.id.tv_weight));
        assertEquals("269.2吨", text(details, R.id.tv_lastWeight));
        assertEquals("78.00元/吨", text(details, R.id.tv_price));
        assertEquals("山西省太原市小店区晋阳街1号煤场", text(details, R.id.tv_shipperAddress));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_QR).getVisibility());

        click(details.findViewById(R.id.cl_loadQR));
        // Clicking the header expands the load QR section before its image can be tapped.
        assertTrue(((ExpandableLayout) details.findViewById(R.id.el_loadQR)).isExpanded());
        click(details.findViewById(R.id.iv_loadQR));
        Intent qr = nextStarted(details);
        assertEquals(QRActivity.class.getName(), qr.getComponent().getClassName());
        // The QR page gets a server url built from the main order code, M001.
        assertTrue(qr.getStringExtra("url").endsWith("/files/qr_M001_load.png"));
        QRActivity page = start(qr, QRActivity.class);
        assertEquals("二维码", text(page, R.id.tv_bar_title));
    }

    /** J28: pause, push again, finish and delete from the row buttons; adjust the price. */
    @Test
    public void pauseRefreshFinishDeleteAdjustPrice() {
        click(rowWith("HY20240513013").findViewById(R.id.ll_pause));
        confirm("订单暂停后司机不可接单！确认要暂停订单吗？");
        waitFor(() -> "货源已暂停，司机不可接单".equals(lastToast()));
        // Pausing changes only the isPause flag in server state. The row's status text follows
        // once the list reloads.
        assertEquals("1", supply("M013").get("isPause").getAsString());
        waitFor(() -> "已暂停".equals(text(rowWith("HY20240513013"), R.id.tv_status)));

        click(rowWith("HY20240513013").findViewById(R.id.ll_refresh));
        confirm("确定要向司机重新推送本单吗？");
        waitFor(() -> "已重新推送给司机".equals(lastToast()));
        // Pushing the order again sets isPause back to "0".
        assertEquals("0", supply("M013").get("isPause").getAsString());

        click(rowWith("HY20240511011").findViewById(R.id.ll_finish));
        confirm("确定要结束货源吗？");
        waitFor(() -> "货源已结束".equals(lastToast()));
        // Finishing a supply keeps its record and sets isCancel to "1", whereas deleting removes
        // the record entirely.
        assertEquals("1", supply("M011").get("isCancel").getAsString());

        click(rowWith("HY20240513013").findViewById(R.id.ll_delete));
        confirm("删除订单后不可恢复！确认要删除订单吗？");
        // The test waits for both the toast and the row disappearing, since the list refreshes
        // after the delete.
        waitFor(() -> "货源已删除".equals(lastToast()) && rowWith("HY20240513013") == null);
        assertNull(supply("M013"));

        click(rowWith("HY20240510010").findViewById(R.id.ll_adjustThePrice));
        AdjustPriceActivity price = start(nextStarted(main), AdjustPriceActivity.class);
        waitFor(() -> "130.00".equals(text(price, R.id.tv_freightUnitPrice)));
        assertEquals("45", text(price, R.id.tv_remainingAmount));
        assertEquals("2", text(price, R.id.tv_remainingCar));
        click(price.findViewById(R.id.btn_submit));
        // An empty price is refused on the screen with a toast, and the activity stays open.
        assertEquals("请填写调整单价", lastToast());
        ((EditText) price.findViewById(R.id.et_adjustUnitPrice)).setText("135.5");
        click(price.findViewById(R.id.btn_submit));
        waitFor(price::isFinishing);
        assertEquals("调价成功", lastToast());
        // The entered "135.5" is stored formatted with two decimals as "135.50".
        assertEquals("135.50", supply("M010").get("price").getAsString());
    }

    /** J29: the drivers' bids on a supply; choosing one turns it into a waybill. */
    @Test
    public void quotesAndSelectCarrier() {
        selectTab("未接单");
        // Six supplies fall under this tab.
        waitFor(() -> count() == 6);
        View row = rowWith("HY20240503003");
        assertEquals("竞价(3)", text(row, R.id.tv_bidCount));
        click(row.findViewById(R.id.ll_quoteLayout));
        QuoteActivity quotes = start(nextStarted(main), QuoteActivity.class);
        RecyclerView bids = (RecyclerView) quotes.findViewById(R.id.mRecyclerView);
        // Three bids load, matching the "竞价(3)" count shown on the row.
        waitFor(() -> count(bids) == 3);
        assertEquals("车队", text(rowWith(bids, "鑫达车队"), R.id.tv_driverType));

        click(rowWith(bids, "赵师傅").findViewById(R.id.tv_select));
        confirm("确定要选择司机赵师傅承运货物吗");
        waitFor(() -> "已选择赵师傅承运，生成运单1个".equals(lastToast()));
        // After a choice, the chosen bid's select button is hidden and tv_text is shown in its
        // place.
        waitFor(() -> rowWith(bids, "赵师傅").findViewById(R.id.tv_select).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, rowWith(bids, "赵师傅").findViewById(R.id.tv_text).getVisibility());

        JsonObject waybill = null;
        // Every waybill is scanned, and the last one for M003 is kept.
        for (JsonElement e : server.state.getAsJsonArray("waybills"))
            if ("M003".equals(e.getAsJsonObject().get("mainOrderCode").getAsString()))
                waybill = e.getAsJsonObject();
        assertNotNull(waybill);
        assertEquals("赵师傅", waybill.get("driverName").getAsString());
        assertEquals("晋B67890", waybill.get("vehicleLicense").getAsString());
        assertEquals("S001", waybill.get("shipperCode").getAsString());
        // Choosing a carrier creates a waybill with status 1, sets the supply's status to "1" and
        // changes its lastWeight to "167".
        assertEquals(1, waybill.get("status").getAsInt());
        assertEquals("1", supply("M003").get("status").getAsString());
        assertEquals("167", supply("M003").get("lastWeight").getAsString());
    }

    /** Actions the stand-in refuses reach the user with its message, and nothing changes. */
    @Test
    public void refusalsShownToUser() {
        selectTab("已接单");
        waitFor(() -> rowWith("HY20240501001") != null);
        click(rowWith("HY20240501001").findViewById(R.id.ll_delete));
        confirm("删除订单后不可恢复！确认要删除订单吗？");
        waitFor(() -> "货源HY20240501001已有运单，不能删除".equals(lastToast()));
        // The refused delete leaves the supply in server state.
        assertNotNull(supply("M001"));

        click(rowWith("HY20240501001").findViewById(R.id.ll_adjustThePrice));
        AdjustPriceActivity price = start(nextStarted(main), AdjustPriceActivity.class);
        waitFor(() -> "78.00".equals(text(price, R.id.tv_freightUnitPrice)));
        ((EditText) price.findViewById(R.id.et_adjustUnitPrice)).setText("99");
        click(price.findViewById(R.id.btn_submit));
        // 99 exceeds the highest bid of 90.00, so the server refuses it, the screen stays open and
        // the price stays "78.00".
        waitFor(() -> "调整单价不能高于最高报价90.00".equals(lastToast()));
        assertFalse(price.isFinishing());
        assertEquals("78.00", supply("M001").get("price").getAsString());
    }

    /** J26: the search's cargo type is the one chosen in the goods picker. */
    @Test
    public void searchCargoTypeFromGoodsPicker() {
        click(tab.findViewById(R.id.rl_search));
        SupplySearchActivity search = start(nextStarted(main), SupplySearchActivity.class);
        // Clicking the cargo field opens the goods picker. The value chosen there in the second
        // level is written back to the field.
        click(search.findViewById(R.id.et_cargoType));
        pickGoods(search, "煤炭", "焦炭");
        assertEquals("焦炭", text(search, R.id.et_cargoType));
    }

    /** J26: a failed first load, refresh or page leaves a list the user can pull or page again. */
    @Test
    public void supplyListAfterFailedLoads() {
        // A fresh login gives a new MainActivity, and offline() comes before the tab click so the
        // first load fails.
        MainActivity again = loginAs("S001");
        offline();
        click(findText(again.findViewById(R.id.ctl_layout), "我的货源"));
        SupplyFragment supplies = null;
        for (Fragment f : again.getSupportFragmentManager().getFragments())
            if (f instanceof SupplyFragment)
                supplies = (SupplyFragment) f;
        RecyclerView rv = supplies.mRecyclerView;
        waitForReplies();
        // -1 means the adapter was never set, which is different from an empty list that would
        // count 0.
        assertEquals(-1, count(rv));
        // The list helper is given the fragment, its list and the counts 10 and 13 seen when the
        // server is reachable.
        new PagedList(this, supplies, rv).outlastsFailures(10, 13);
        assertEquals("HY20240501001", text(row(rv, 12), R.id.tv_mainOrderNumber));
    }

    /** J29: the bids after a failed first load, refresh or page. */
    @Test
    public void quotesAfterFailedLoads() {
        JsonArray all = server.section("supply").getAsJsonArray("bids");
        // Ten copies of the first bid, with codes B100 to B109 and hours 10 to 19, add enough bids
        // for a second page.
        for (int i = 0; i < 10; i++) {
            JsonObject bid = all.get(0).getAsJsonObject().deepCopy();
            bid.addProperty("code", "B10" + i);
            bid.addProperty("gmtCreated", "2024-05-02 1" + i + ":00:00");
            all.add(bid);
        }
        offline();
        QuoteActivity quotes = start(new Intent(app, QuoteActivity.class).putExtra("code", "M003"), QuoteActivity.class);
        new PagedList(this, quotes, (RecyclerView) quotes.findViewById(R.id.mRecyclerView)).outlastsFailures(10, 13);
    }

    // ---- helpers ----

    private void selectTab(String title) {
        // The tab is found by its title text inside tab_layout and clicked.
        click(findText(tab.findViewById(R.id.tab_layout), title));
    }

    private void confirm(String content) {
        // The dialog is taken from the latest PopupWindow. The check throws if the expected text
        // is absent, and idling lets the confirmed request's reply reach the screen.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(findText(popup.getContentView(), content));
        ((Button) popup.getContentView().findViewById(R.id.btn_determine)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This returns the live object from server state, so a later read sees changes. It returns
     * null once the supply has been deleted.
     */
    private JsonObject supply(String code) {
        for (JsonElement e : server.state.getAsJsonArray("supplies"))
            if (code.equals(e.getAsJsonObject().get("code").getAsString()))
                return e.getAsJsonObject();
        return null;
    }

    private int count() {
        return count(list);
    }

    private static int count(RecyclerView rv) {
        // The cast assumes the list uses a BaseQuickAdapter. Counting the adapter's data includes
        // rows that have no view yet.
        return rv.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private void layout() {
        layout(list);
    }

    private static void layout(RecyclerView rv) {
        // A 1080 by 20000 exact size lets the layout manager create views for rows far past a
        // phone screen. Rows beyond that height would still return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
    }

    private View row(int position) {
        // New data reaches item views only on layout, so layout runs before each lookup.
        layout();
        return list.getLayoutManager().findViewByPosition(position);
    }

    private View rowWith(String text) {
        return rowWith(list, text);
    }

    /**
     * The first row holding the text anywhere in its views is returned. Unbound rows are skipped,
     * and null means no match.
     */
    private static View rowWith(RecyclerView rv, String text) {
        layout(rv);
        for (int i = 0; i < count(rv); i++) {
            View row = rv.getLayoutManager().findViewByPosition(i);
            if (row != null && findText(row, text) != null)
                return row;
        }
        return null;
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs work the click posted, so its effects are visible when click
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
