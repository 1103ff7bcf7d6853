/*
 * Exercises the data statistics screens against the test server: the menu's four entries, the
 * shipping, receipt and freight lists filtered by dates, goods type or consignee, and the invoice
 * list with one invoice's details. Dates are set by tapping a time field and choosing in the date
 * dialog. Each filter reloads the list, and tv_right_text resets the filters. Each list is also
 * run through listOutlastsFailuresOffline, some after copies are added to the seeded data.
 */
package com.lanvalor.wuche_shipper.personal_center.data_statistics;

import android.content.Intent;
import android.view.View;

import com.lanvalor.wuche_shipper.PagedList;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.my_supply.waybill.WaybillInfoActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.WaybillListActivity;
import com.lanvalor.wuche_shipper.personal_center.DataTestBase;
import com.lanvalor.wuche_shipper.personal_center.data_statistics.freight_statistics.FreightStatisticsActivity;
import com.lanvalor.wuche_shipper.personal_center.data_statistics.invoice_list.InvoiceListActivity;
import com.lanvalor.wuche_shipper.personal_center.data_statistics.invoice_list.InvoicingInfoActivity;
import com.lanvalor.wuche_shipper.personal_center.data_statistics.receipt_statistics.ReceiptStatisticsActivity;
import com.lanvalor.wuche_shipper.personal_center.data_statistics.shipping_statistics.ShippingStatisticsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * J49: the statistics menu, shipping, receipt and freight statistics with their date ranges and
 * totals, and the invoice list with an invoice's details.
 */
public class DataStatisticsTest extends DataTestBase {

    @Test
    public void theMenuOpensTheFourStatistics() {
        DataStatisticsActivity menu = start(DataStatisticsActivity.class);
        // Row ids and screen classes pair up by index, so both arrays must keep the same length
        // and order.
        int[] rows = {R.id.rl_layout1, R.id.rl_layout2, R.id.rl_layout3, R.id.rl_layout4};
        Class<?>[] screens = {ShippingStatisticsActivity.class, ReceiptStatisticsActivity.class,
                FreightStatisticsActivity.class, InvoiceListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(menu, rows[i]);
            // Only the class of the started screen is checked; the screens themselves are not run.
            assertEquals(screens[i].getName(), startedClass(nextStarted(menu)));
        }
    }

    @Test
    public void shippingStatisticsFollowTheDateRangeAndGoodsType() {
        ShippingStatisticsActivity screen = start(ShippingStatisticsActivity.class);
        waitFor(() -> rows(screen) == 10);   // 12 supplies not cancelled, a page of 10

        tap(screen, R.id.tv_startTime);
        // The month is passed as shown, not counted from zero: 2024, 5, 5 appears as 2024-05-05.
        pickDate(2024, 5, 5);
        tap(screen, R.id.tv_endTime);
        pickDate(2024, 5, 8);
        // Four supplies remain between 5 and 8 May.
        waitFor(() -> rows(screen) == 4);
        assertEquals("2024-05-05", text(screen.getWindow().getDecorView(), R.id.tv_startTime));
        tap(screen, R.id.tv_type);
        pickOption(3);   // 矿石, among every small goods type
        waitFor(() -> rows(screen) == 1);
        View first = row(screen, 0);
        assertEquals("矿石", text(first, R.id.tv_coalTypeName));
        assertEquals("60吨", text(first, R.id.tv_weight));

        tap(first);
        Intent waybills = nextStarted(screen);
        assertEquals(WaybillListActivity.class.getName(), startedClass(waybills));
        // A supply row opens the waybill list for its main order, here M008.
        assertEquals("M008", waybills.getStringExtra("mainOrderCode"));

        tap(screen, R.id.tv_right_text);   // 重置
        waitFor(() -> rows(screen) == 10);
        // The reset sets the date text back to its 开始时间 placeholder and restores the first page of
        // ten.
        assertEquals("开始时间", text(screen.getWindow().getDecorView(), R.id.tv_startTime));
    }

    @Test
    public void shippingStatisticsOutlastAFailedLoadPageAndPull() {
        listOutlastsFailuresOffline(ShippingStatisticsActivity.class);
    }

    @Test
    public void receiptStatisticsListTheWaybillsOfTheDays() {
        ReceiptStatisticsActivity screen = start(ReceiptStatisticsActivity.class);
        // Any rows will do here, before the range is set.
        waitFor(() -> rows(screen) > 0);
        tap(screen, R.id.tv_startTime);
        pickDate(2024, 5, 15);
        tap(screen, R.id.tv_endTime);
        pickDate(2024, 5, 16);
        waitFor(() -> rows(screen) == 2);   // W005 and W006, made on those days
        View first = row(screen, 0);
        // Weights keep one decimal place, as in 59.9吨.
        assertEquals("59.9吨", text(first, R.id.tv_weight));
        tap(first);
        Intent details = nextStarted(screen);
        assertEquals(WaybillInfoActivity.class.getName(), startedClass(details));
        // A receipt row opens that waybill's details by its code.
        assertEquals("W005", details.getStringExtra("code"));
    }

    @Test
    public void receiptStatisticsOutlastAFailedLoadPageAndPull() {
        listOutlastsFailuresOffline(ReceiptStatisticsActivity.class);
    }

    @Test
    public void freightStatisticsTotalTheSettledWaybillsOfTheRange() {
        FreightStatisticsActivity screen = start(FreightStatisticsActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(() -> rows(screen) == 2);
        // The totals add up: 8409.00 is 7980.00 plus 429.00 for the two listed waybills.
        assertEquals("8409.00", text(root, R.id.tv_shipperDeliveryFee));
        assertEquals("7980.00", text(root, R.id.tv_transportationCost));
        assertEquals("429.00", text(root, R.id.tv_taxPayFee));

        tap(screen, R.id.tv_startTime);
        pickDate(2024, 5, 8);
        // With only a start date set, one waybill is left, with a 2550.00 delivery fee and 150.00
        // tax.
        waitFor(() -> rows(screen) == 1);
        assertEquals("2550.00", text(root, R.id.tv_shipperDeliveryFee));
        assertEquals("150.00", text(root, R.id.tv_taxPayFee));
        assertEquals("王五", text(row(screen, 0), R.id.tv_consigneeName));

        type(screen, R.id.et_content, "孙六");   // W010's consignee, settled before the range
        tap(screen, R.id.iv_search);
        // No row matches, so the totals drop to 0.00 and the empty-list image shows.
        waitFor(() -> rows(screen) == 0);
        assertEquals("0.00", text(root, R.id.tv_shipperDeliveryFee));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.default_img).getVisibility());

        tap(screen, R.id.tv_right_text);   // 重置
        waitFor(() -> rows(screen) == 2);
        // Resetting brings back both waybills and the full total.
        assertEquals("8409.00", text(root, R.id.tv_shipperDeliveryFee));
    }

    @Test
    public void freightStatisticsOutlastAFailedLoadPageAndPull() {
        // Ten copies of W009 enlarge the waybills before the offline check.
        PagedList.copies(server.state.getAsJsonArray("waybills"), "code", "W009", 10);
        listOutlastsFailuresOffline(FreightStatisticsActivity.class);
    }

    @Test
    public void theInvoiceListFiltersByStatusAndOpensAnInvoice() {
        InvoiceListActivity screen = start(InvoiceListActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(() -> rows(screen) == 2);
        tap(findText(root, "待审核"));
        // There are two invoices in all: none awaits review and one has been issued.
        waitFor(() -> rows(screen) == 0);
        tap(findText(root, "已开票"));
        waitFor(() -> rows(screen) == 1);
        View invoice = row(screen, 0);
        // The invoice number shown here also appears as the tax registration number on the details
        // screen.
        assertEquals("04418520", text(invoice, R.id.tv_invoiceNumber));
        assertEquals("开票金额:5859.00", text(invoice, R.id.tv_invoiceAmount));

        tap(invoice);
        Intent opened = nextStarted(screen);
        // The row passes the invoice code, I001, in its extras.
        assertEquals("I001", opened.getStringExtra("code"));
        InvoicingInfoActivity details = start(opened, InvoicingInfoActivity.class);
        View detailsRoot = details.getWindow().getDecorView();
        waitFor(() -> rows(details) == 1);
        assertEquals("04418520", text(detailsRoot, R.id.tv_taxRegistrationNumber));
        assertEquals("¥ 5859.00", text(detailsRoot, R.id.tv_invoiceAmount));
        // The invoice amount, 5859.00, is above the freight amount, 5580.00; the waybill row
        // carries the invoice amount.
        assertEquals("¥ 5580.00", text(detailsRoot, R.id.tv_freightAmount));
        View waybill = row(details, 0);
        assertEquals("YD202405060010", text(waybill, R.id.tv_orderCode));
        assertEquals("已完成", text(waybill, R.id.tv_status));
        assertNotNull(findText(waybill, "¥ 5859.00"));
    }

    @Test
    public void theInvoiceListOutlastsAFailedLoadPageAndPull() {
        // Ten copies of I001 enlarge the invoices before the offline check.
        PagedList.copies(steps("invoices"), "code", "I001", 10);
        listOutlastsFailuresOffline(InvoiceListActivity.class);
    }
}
