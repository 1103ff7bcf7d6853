package com.lanvalor.wuche_shipper.personal_center.invoice_request;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.my_supply.waybill.invoice.InvoicingListActivity;
import com.lanvalor.wuche_shipper.personal_center.MoneyTestBase;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * J48: the invoice request: finished waybills not yet invoiced, selected one by one or all, their
 * count and freight total, then requested through the invoicing screen.
 */
public class InvoiceRequestTest extends MoneyTestBase {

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
        assertEquals("YD202405120007", text(row(list, 0), R.id.tv_orderCode));

        click(screen, R.id.btn_determine);
        assertEquals("请选取发票", lastToast());

        row(list, 1).performClick();
        assertEquals("1", text(screen, R.id.tv_count));
        assertEquals("2550.00", text(screen, R.id.tv_freightAmount));
        click(screen, R.id.check1);
        assertEquals("2", text(screen, R.id.tv_count));
        assertEquals("5100.00", text(screen, R.id.tv_invoiceAmount));

        click(screen, R.id.btn_determine);
        Intent request = nextStarted(screen);
        assertEquals("W007,W009", request.getStringExtra("code"));
        assertEquals("0", request.getStringExtra("type"));
        InvoicingListActivity invoicing = start(request, InvoicingListActivity.class);
        waitFor(() -> !text(invoicing, R.id.tv_invoiceTitle).isEmpty());
        click(invoicing, R.id.btn_requestInvoice);
        waitFor(invoicing::isFinishing);
        returnResult(screen, request, invoicing);

        // Both are invoiced now, so the list reloads empty.
        waitFor(() -> rows(list) == 0);
        assertEquals("0", text(screen, R.id.tv_count));
        for (JsonElement e : server.state.getAsJsonArray("waybills")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("code").getAsString().matches("W00[79]"))
                assertEquals(1, w.get("invoiceStatus").getAsInt());
        }
    }

    @Test
    public void selectAllIsRefusedOverTheMaximum() {
        money().addProperty("invoiceMaxRecord", 1);
        InvoiceRequestActivity screen = start(InvoiceRequestActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 2);
        click(screen, R.id.check2);
        assertEquals("全选最大条数为1，已超最大条数，无法进行全选", lastToast());
        assertEquals("0", text(screen, R.id.tv_count));
    }
}
