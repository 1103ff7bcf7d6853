/*
 * Drives the invoice request screen against the server state: which finished, uninvoiced waybills
 * each billing-type tab lists, how selecting rows changes the count and totals, and what the
 * invoicing screen it starts does with the default invoice header. A @Before step marks W007
 * finished, so the first tab starts with two rows. The paging test loads offline, then follows
 * PagedList's recovery steps. invoicingW009 is shared by the two header tests and returns a
 * controller, so the invoicing screen can be paused and resumed.
 */
package com.lanvalor.wuche_shipper.personal_center.invoice_request;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvalor.wuche_shipper.PagedList;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.my_supply.waybill.invoice.InvoicingListActivity;
import com.lanvalor.wuche_shipper.personal_center.MoneyTestBase;
import com.lanvalor.wuche_shipper.personal_center.general_information.invoice_information.AddInvoiceActivity;
import com.lanvalor.wuche_shipper.personal_center.general_information.invoice_information.InvoiceInformationActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J48: the invoice request: finished waybills not yet invoiced, listed by the tab's billing type,
 * selected one by one or all, their count and freight total, then requested through the invoicing
 * screen (J42), which shows the default invoice header as saved or asks for one.
 */
public class InvoiceRequestTest extends MoneyTestBase {

    /**
     * Runs before each test and changes the shared server state directly: status 5 makes W007
     * count as finished like W009.
     */
    @Before
    public void secondFinishedWaybill() {
        // W007 has been paid since the seed, so it is finished like W009.
        for (JsonElement e : server.state.getAsJsonArray("waybills"))
            if ("W007".equals(e.getAsJsonObject().get("code").getAsString()))
                e.getAsJsonObject().addProperty("status", 5);
    }

    @Test
    public void selectWaybillsSeeTheTotalsAndRequestTheInvoice() {
        InvoiceRequestActivity screen = start(InvoiceRequestActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 2);
        // W007's row comes first.
        assertEquals("YD202405120007", text(row(list, 0), R.id.tv_orderCode));

        // Confirming with nothing selected is refused.
        click(screen, R.id.btn_determine);
        assertEquals("请选取发票", lastToast());

        // Tapping a row selects it: one waybill with 2550.00 of freight.
        row(list, 1).performClick();
        assertEquals("1", text(screen, R.id.tv_count));
        assertEquals("2550.00", text(screen, R.id.tv_freightAmount));
        // check1 adds the other row as well: two waybills, and 5100.00 − 2550.00 shows W007 also
        // carries 2550.00.
        click(screen, R.id.check1);
        assertEquals("2", text(screen, R.id.tv_count));
        assertEquals("5100.00", text(screen, R.id.tv_invoiceAmount));

        click(screen, R.id.btn_determine);
        Intent request = nextStarted(screen);
        // The selected codes travel as one comma-joined extra, along with the tab's type, which is
        // 0 on the first tab.
        assertEquals("W007,W009", request.getStringExtra("code"));
        assertEquals("0", request.getStringExtra("type"));
        InvoicingListActivity invoicing = start(request, InvoicingListActivity.class);
        waitFor(() -> !text(invoicing, R.id.tv_invoiceTitle).isEmpty());
        click(invoicing, R.id.btn_requestInvoice);
        waitFor(invoicing::isFinishing);
        // The invoicing screen's result is handed back to the request screen, which then reloads.
        returnResult(screen, request, invoicing);

        // Both are invoiced now, so the list reloads empty.
        waitFor(() -> rows(list) == 0);
        assertEquals("0", text(screen, R.id.tv_count));
        for (JsonElement e : server.state.getAsJsonArray("waybills")) {
            JsonObject w = e.getAsJsonObject();
            // Matches only W007 and W009, the two just invoiced.
            if (w.get("code").getAsString().matches("W00[79]"))
                assertEquals(1, w.get("invoiceStatus").getAsInt());
        }
    }

    @Test
    public void selectAllIsRefusedOverTheMaximum() {
        // With the maximum set to one, select-all over two rows is refused and nothing stays
        // selected.
        money().addProperty("invoiceMaxRecord", 1);
        InvoiceRequestActivity screen = start(InvoiceRequestActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 2);
        click(screen, R.id.check2);
        assertEquals("全选最大条数为1，已超最大条数，无法进行全选", lastToast());
        assertEquals("0", text(screen, R.id.tv_count));
    }

    @Test
    public void theRequestOutlastsAFailedLoadPageAndPull() {
        // 31 finished waybills: a page of 30 and one more.
        PagedList.copies(server.state.getAsJsonArray("waybills"), "code", "W009", 29);
        waitForReplies();   // what the main screen asked for has come
        offline();
        InvoiceRequestActivity screen = start(InvoiceRequestActivity.class);
        waitForReplies();
        click(screen, R.id.check1);   // no list yet: nothing to select
        click(screen, R.id.check2);   // select all asks for the list, and fails too
        waitForReplies();
        // A second select-all after the failed one still selects nothing.
        click(screen, R.id.check2);
        assertEquals("0", text(screen, R.id.tv_count));
        PagedList list = new PagedList(this, screen, (RecyclerView) screen.findViewById(R.id.recyclerView));
        // A pull after the failed first load brings in the first 30 rows, and retrying the failed
        // next page brings the total to 31.
        list.pullAfterFailedLoad(30);
        list.retryFailedPage(31);
        // Select all, the second page shown: the first page comes again, with every waybill.
        click(screen, R.id.check2);
        waitFor(() -> "31".equals(text(screen, R.id.tv_count)));
        // Select-all keeps every waybill in the list, so all 31 rows are held.
        assertEquals(31, list.rows());
        list.failedPull();
    }

    @Test
    public void eachTabListsItsBillingType() {
        // W008 (billing type 1, 到付) is finished too.
        find(server.state.getAsJsonArray("waybills"), "code", "W008").addProperty("status", 5);
        InvoiceRequestActivity screen = start(InvoiceRequestActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 2);
        // Tabs are found by their label; 到付开票 lists only billing type 1, which leaves W008 alone.
        findText(screen.getWindow().getDecorView(), "到付开票").performClick();
        waitFor(() -> rows(list) == 1);
        assertEquals("YD202405110008", text(row(list, 0), R.id.tv_orderCode));
        findText(screen.getWindow().getDecorView(), "代付开票").performClick();
        // No finished waybill has the 代付 billing type, so that tab is empty.
        waitFor(() -> rows(list) == 0);
    }

    @Test
    public void theHeaderEditedFromTheInvoicingScreenShowsOnReturn() {
        ActivityController<InvoicingListActivity> controller = invoicingW009();
        InvoicingListActivity invoicing = controller.get();
        // The invoicing screen first shows the saved default header.
        waitFor(() -> "张三物流有限公司".equals(text(invoicing, R.id.tv_invoiceTitle)));
        click(invoicing, R.id.btn_modify);
        AddInvoiceActivity edit = follow(invoicing, AddInvoiceActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(edit, R.id.et_invoiceTitle, "张三物流集团有限公司");
        click(edit, R.id.btn_save);
        waitFor(edit::isFinishing);
        // Pause then resume acts out the return from the editor, and the header is loaded again
        // then.
        controller.pause().resume();
        waitFor(() -> "张三物流集团有限公司".equals(text(invoicing, R.id.tv_invoiceTitle)));
    }

    @Test
    public void withoutADefaultHeaderTheInvoicingScreenAsksForOne() {
        // Clearing every entry's default flag leaves the invoicing screen no header to show.
        for (JsonElement e : server.state.getAsJsonObject("user").getAsJsonArray("invoiceInfos"))
            e.getAsJsonObject().addProperty("isInvoiceDefault", 0);
        InvoicingListActivity invoicing = invoicingW009().get();
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertEquals("请先设置默认开票信息，才能申请开票", text(popup.getContentView(), R.id.tv_content));
        // Confirming the prompt starts the invoice information screen.
        confirmPopup();
        assertEquals(InvoiceInformationActivity.class.getName(), nextStarted(invoicing).getComponent().getClassName());
    }

    /** Selects W009 on the 现付 tab, taps 确定 and opens the invoicing screen it asks for. */
    private ActivityController<InvoicingListActivity> invoicingW009() {
        InvoiceRequestActivity screen = start(InvoiceRequestActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 2);
        // Row 1 is W009.
        row(list, 1).performClick();
        click(screen, R.id.btn_determine);
        // Built through a controller so that callers can pause and resume the invoicing screen.
        return Robolectric.buildActivity(InvoicingListActivity.class, nextStarted(screen)).setup();
    }
}
