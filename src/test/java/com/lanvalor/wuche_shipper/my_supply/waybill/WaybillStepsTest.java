/*
 * Drives each waybill step screen end to end under Robolectric. Each test opens the waybill list
 * as S001 and taps a row's action button through open. It builds the activity from the intent that
 * tap started, fills in and submits the screen, then reads the waybill back from server.state to
 * check its status, fees, images and newest trace line. setUp runs before every test and prepares
 * shared state: a temp picture folder named by the picture.dir property, granted permissions, an
 * account flag, a saved preference, the login and a reset of the debounce flag. Screens started
 * for a result are chained by hand with receiveResult.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.PagedList;
import com.lanvalor.wuche_shipper.StandInTest;
import com.lanvalor.wuche_shipper.home.send_goods.designated_driver.DriverBean;
import com.lanvalor.wuche_shipper.my_supply.waybill.accounting.AccountingActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.complaint.ComplaintActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.evaluation.EvaluationLNActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.evaluation.ViewEvaluationActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.invoice.InvoicingListActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.loading.LoadConfirmActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.loading.LoadingActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.other_fee.AddOtherFeeActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.other_fee.OtherFeeActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.transfer_order.TransferOrderActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.unloading_comfirm.UnloadingConfirmActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.xu.xbase.tools.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J36-J42: the steps a waybill row opens (loading/unloading, the shipper's confirmations,
 * accounting with other fees, transfer, complaint, evaluation, invoicing), each started from its
 * row button against the stand-in's seeded waybills of S001, checking the waybill it moved.
 */
public class WaybillStepsTest extends StandInTest {
    /**
     * Image bytes decoded once when the class loads; setUp writes them into a fresh temp folder
     * for each test, so every photo pick returns that one file.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT);

    @Before
    public void setUp() throws Exception {
        // The picture picker stand-in hands back the newest image of the "picture.dir" folder.
        File pictures = Files.createTempDirectory("pictures").toFile();
        // Each test gets its own temp folder holding only this file.
        Files.write(new File(pictures, "slip.png").toPath(), PNG);
        // tearDown clears this property, so it names this test's folder only while the test runs.
        System.setProperty("picture.dir", pictures.getPath());
        // Granted on the application shadow so screens that check storage and camera permissions
        // can go on without asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The account settles on its own, and its login saved a branch that has the second upload.
        server.state.getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("isIndependentCheckout", "1");
        SPUtils.put(app, "second_upload_detail_key", "1");
        // Login comes after the account flag and the saved preference, so the session starts with
        // both in place.
        loginAs("S001");
        // A debounced click re-enables clicks from a posted task; one dropped when an earlier test
        // ended would leave every bound button dead.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The flag is private and static: setAccessible opens it, and setBoolean takes null as the
        // instance.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void tearDown() {
        // Only the property is cleared; the temp folder and its file stay on disk.
        System.clearProperty("picture.dir");
    }

    @Test
    public void reloadAndReunloadWithStampedPhotos() {
        // open fails unless W003's row shows the reload button.
        LoadingActivity loading = open("W003", R.id.ll_reload, LoadingActivity.class);
        // Waiting for the seeded quantity shows the details have arrived before any field is
        // edited.
        waitFor(() -> "29.8".equals(text(loading, R.id.et_quantity)));
        assertEquals("重新装货", text(loading, R.id.btn_submit));
        // The empty weight is refused on the client: its toast is read straight after tap, with no
        // wait.
        type(loading, R.id.et_weight, "");
        tap(loading, R.id.btn_submit);
        assertEquals("请填写装车吨位", lastToast());
        // The slip photo (slot 1) is missing from the driver's first loading: refused.
        type(loading, R.id.et_weight, "29.8");
        // With the weight filled in again, the refusal arrives asynchronously, so it is awaited,
        // and it names the missing photos.
        tap(loading, R.id.btn_submit);
        waitFor(() -> "请上传人车货合照和装货交接单".equals(lastToast()));

        // Cell 1 is the slip slot; the screen records the chosen picture in images.get(1), which
        // the next line waits for.
        pickPhoto(loading, R.id.recyclerView, 1);
        waitFor(() -> !loading.images.get(1).isEmpty());
        tap(loading, R.id.btn_submit);
        // The screen finishes only after a successful submit, so server state is read after that.
        waitFor(loading::isFinishing);
        JsonObject w = waybill("W003");
        assertEquals(2, w.get("status").getAsInt());
        // The path the screen kept for slot 1 is the one the server saved at index 1 of
        // fillImageInfoList.
        assertEquals(loading.images.get(1), w.getAsJsonArray("fillImageInfoList").get(1).getAsString());
        assertEquals("29.8", w.get("loadWeight").getAsString());
        assertEquals("重新装货，装货量 29.8吨", trace(w));

        // The same LoadingActivity class handles re-unloading; here it is opened from W005's
        // reUnload button and first shows the seeded 59.9.
        LoadingActivity unloading = open("W005", R.id.ll_reUnload, LoadingActivity.class);
        waitFor(() -> "59.9".equals(text(unloading, R.id.et_quantity)));
        pickPhoto(unloading, R.id.recyclerView, 1);
        waitFor(() -> !unloading.images.get(1).isEmpty());
        type(unloading, R.id.et_weight, "59.5");
        // Both fields change to 59.5, so the trace line below reports the new quantity rather than
        // the seeded 59.9.
        type(unloading, R.id.et_quantity, "59.5");
        tap(unloading, R.id.btn_submit);
        waitFor(unloading::isFinishing);
        w = waybill("W005");
        // Re-unloading leaves W005 at status 3 with two sign images saved.
        assertEquals(3, w.get("status").getAsInt());
        assertEquals(2, w.getAsJsonArray("signImageInfoList").size());
        assertEquals("重新卸货，卸货量 59.5吨", trace(w));
    }

    @Test
    public void confirmLoadingAndUnloading() {
        LoadConfirmActivity load = open("W003", R.id.ll_loadConfirm, LoadConfirmActivity.class);
        // The driver name appearing marks the details as loaded.
        waitFor(() -> "周师傅".equals(text(load, R.id.tv_driverName)));
        tap(load, R.id.btn_confirm);
        waitFor(load::isFinishing);
        // Confirming turns W003's loading-confirm flag to 1.
        assertEquals(1, waybill("W003").get("isLoadingConfirm").getAsInt());

        UnloadingConfirmActivity unload = open("W005", R.id.ll_unloadConfirm, UnloadingConfirmActivity.class);
        waitFor(() -> "59.9".equals(text(unload, R.id.tv_quantity)));
        ((SwitchCompat) unload.findViewById(R.id.sc_switch2)).setChecked(true);
        // Switching on the second switch shows the exception section at once, without a wait.
        assertEquals(View.VISIBLE, unload.findViewById(R.id.el_layout2).getVisibility());
        tap(unload, R.id.btn_save);
        // With that section open, saving needs a note first; the toast is checked synchronously.
        assertEquals("请填写异常说明", lastToast());
        type(unload, R.id.et_exceptionNotes, "包装破损");
        type(unload, R.id.et_abnormalFee, "50");
        pickPhoto(unload, R.id.recycler_abnormal, 0);
        // The grid counts one item besides the picture, so 2 items means the picture is in, while
        // the saved list below holds 1 image.
        waitFor(() -> ((RecyclerView) unload.findViewById(R.id.recycler_abnormal)).getAdapter().getItemCount() == 2);
        tap(unload, R.id.btn_save);
        waitFor(unload::isFinishing);
        JsonObject w = waybill("W005");
        assertEquals(1, w.get("isUnloadingConfirm").getAsInt());
        // The typed 50 is stored with two decimals as 50.00.
        assertEquals("50.00", w.get("abnormalFee").getAsString());
        assertEquals("包装破损", w.get("exceptionNotes").getAsString());
        assertEquals(1, w.getAsJsonArray("abnormalImgList").size());
    }

    @Test
    public void turnDownUnloading() {
        UnloadingConfirmActivity unload = open("W005", R.id.ll_unloadConfirm, UnloadingConfirmActivity.class);
        waitFor(() -> "赵师傅".equals(text(unload, R.id.tv_driverName)));
        tap(unload, R.id.btn_turnDown);
        // The confirmation popup is already showing after the tap; its determine button sends the
        // rejection.
        popup().getContentView().findViewById(R.id.btn_determine).performClick();
        waitFor(unload::isFinishing);
        JsonObject w = waybill("W005");
        // Rejection sends W005 back to status 2 and empties its sign images.
        assertEquals(2, w.get("status").getAsInt());
        assertEquals(0, w.getAsJsonArray("signImageInfoList").size());
        assertEquals("货主驳回卸货，等待司机重新卸货", trace(w));
    }

    @Test
    public void accountWithOtherFees() {
        AccountingActivity accounting = open("W006", R.id.ll_accounting, AccountingActivity.class);
        waitFor(() -> "YD202405150006".equals(text(accounting, R.id.tv_waybillNumber)));
        // The unload quantity is prefilled from the waybill with two decimals.
        assertEquals("29.90", text(accounting, R.id.et_unloadQuantity));

        tap(accounting, R.id.tv_otherFee);
        // Robolectric only records started activities, so each screen of the fee chain is built
        // from its recorded intent and its result is handed back with receiveResult.
        Intent feesIntent = nextStarted(accounting);
        OtherFeeActivity fees = start(feesIntent, OtherFeeActivity.class);
        tap(fees, R.id.tv_right_text);
        Intent addIntent = nextStarted(fees);
        AddOtherFeeActivity add = start(addIntent, AddOtherFeeActivity.class);
        tap(add, R.id.btn_save);
        assertEquals("请填写费用", lastToast());
        // The fee type picker may not be ready on the first tap; pick then returns false, having
        // dismissed any dialog without the option, and the tap repeats.
        waitFor(() -> {
            tap(add, R.id.tv_typesOfFee);
            return pick(0);
        });
        tap(add, R.id.tv_expenditureType);
        // The expenditure type is picked without a retry, once the fee type dialog has worked.
        pick(0);
        type(add, R.id.et_fee, "200");
        tap(add, R.id.btn_save);
        // Saving with a fee sets ADD_OTHER_FEE_CODE as the result, which the fee list receives on
        // the next line.
        assertEquals(AddOtherFeeActivity.ADD_OTHER_FEE_CODE, shadowOf(add).getResultCode());
        shadowOf(fees).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // The list total shows the single 200 fee with two decimals.
        assertEquals("200.00", text(fees, R.id.tv_allFee));
        tap(fees, R.id.btn_determine);
        // The fee list's determine sets its result, which is then delivered to the accounting
        // screen.
        shadowOf(accounting).receiveResult(feesIntent, shadowOf(fees).getResultCode(), shadowOf(fees).getResultIntent());
        assertEquals("200.00", text(accounting, R.id.tv_otherFee));

        // Recalculated: 30 t x 80 + 200 is the driver's due; more cash than that is refused.
        PopupWindow popup = recalculate(accounting);
        EditText cash = (EditText) popup.getContentView().findViewById(R.id.et_driverActualCash);
        // The prefilled cash is the full due of 2600.00, the cap quoted by the refusal below.
        assertEquals("2600.00", cash.getText().toString());
        cash.setText("2700");
        popup.getContentView().findViewById(R.id.btn_determine).performClick();
        waitFor(() -> "司机实收金额不能超过 2600.00 元".equals(lastToast()));
        // The refused attempt leaves W006 at status 3.
        assertEquals(3, waybill("W006").get("status").getAsInt());

        // A fresh recalculate reopens the popup and confirms with the prefilled cash.
        recalculate(accounting).getContentView().findViewById(R.id.btn_determine).performClick();
        waitFor(accounting::isFinishing);
        JsonObject w = waybill("W006");
        // Status 4 marks the waybill accounted, with the 200.00 fee saved as extraFee.
        assertEquals(4, w.get("status").getAsInt());
        assertEquals("2750.00", w.get("shipperDeliveryFee").getAsString());
        assertEquals("200.00", w.get("extraFee").getAsString());
        // Fee records are kept per waybill code; the first one carries the name of fee type 0.
        JsonArray saved = server.state.getAsJsonObject("waybillSteps").getAsJsonObject("otherFees").getAsJsonArray("W006");
        assertEquals("装卸费", saved.get(0).getAsJsonObject().get("extraFeeName").getAsString());
    }

    @Test
    public void transferAfterFailedLoadsAndPagedSearch() {
        // After this, the name search finds 12 drivers: 10 on the first page and 2 on the second,
        // as the waits below expect.
        PagedList.copies(server.state.getAsJsonArray("drivers"), "partyCode", "D004", 11);
        WaybillListActivity list = openList();
        row(list, "W001").findViewById(R.id.ll_transferOrder).performClick();
        // Offline while the screen is built, so its first driver load fails before the search
        // runs.
        offline();
        TransferOrderActivity transfer = start(nextStarted(list), TransferOrderActivity.class);
        waitForReplies();
        online();
        // Back online, the search returns the first page of matches.
        type(transfer, R.id.et_searchContent, "孙师傅");
        tap(transfer, R.id.tv_search);
        RecyclerView drivers = (RecyclerView) transfer.findViewById(R.id.recyclerView);
        waitFor(() -> rows(drivers) == 10);

        // The next page fails, then comes on a tap: the rest of the search, not of all drivers.
        offline();
        // Laying out from row 0 brings the footer into view, and the footer asks for the next
        // page; offline, that request fails and the footer shows the retry text.
        waitFor(() -> {
            layout(drivers, 0);
            return findText(drivers, "加载失败，点击重试") != null;
        });
        online();
        // Tapping the retry text while online loads page 2, giving 12 rows.
        findText(drivers, "加载失败，点击重试").performClick();
        waitFor(() -> {
            layout(drivers, 0);
            return rows(drivers) == 12;
        });
        for (int i = 0; i < 12; i++)
            assertEquals("孙师傅", ((DriverBean.RecordsBean) ((BaseQuickAdapter<?, ?>) drivers.getAdapter()).getData().get(i)).getName());

        // A refresh while offline fails: the spinner stops and the 12 rows already shown stay.
        offline();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) transfer.findViewById(R.id.swipe_layout);
        swipe.setRefreshing(true);
        transfer.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(12, rows(drivers));
    }

    @Test
    public void transferToAnotherDriver() {
        TransferOrderActivity transfer = open("W001", R.id.ll_transferOrder, TransferOrderActivity.class);
        RecyclerView drivers = (RecyclerView) transfer.findViewById(R.id.recyclerView);
        // More than one item means at least one driver besides the footer has loaded.
        waitFor(() -> drivers.getAdapter() != null && drivers.getAdapter().getItemCount() > 1);
        type(transfer, R.id.et_searchContent, "孙师傅");
        tap(transfer, R.id.tv_search);
        waitFor(() -> drivers.getAdapter().getItemCount() == 2); // the driver and the end footer
        // Clicking the first row opens a confirmation popup naming the chosen driver.
        layout(drivers, 0).performClick();
        PopupWindow confirm = popup();
        assertEquals("确定调单给孙师傅吗？", ((TextView) confirm.getContentView().findViewById(R.id.tv_content)).getText().toString());
        confirm.getContentView().findViewById(R.id.btn_determine).performClick();
        waitFor(transfer::isFinishing);
        JsonObject w = waybill("W001");
        // The waybill now carries D004 and that driver's vehicle, and stays at status 1.
        assertEquals("D004", w.get("driverCode").getAsString());
        assertEquals("晋A55667", w.get("vehicleLicense").getAsString());
        assertEquals(1, w.get("status").getAsInt());
    }

    @Test
    public void complainAboutAWaybill() {
        ComplaintActivity complaint = open("W003", R.id.ll_complaint, ComplaintActivity.class);
        tap(complaint, R.id.btn_report);
        // Reporting without a reason is refused at once, before any request.
        assertEquals("请选择投诉原因", lastToast());
        // The reason picker is retried until option 1 can be chosen.
        waitFor(() -> {
            tap(complaint, R.id.tv_exceptionDescription);
            return pick(1);
        });
        assertEquals("货物短少", text(complaint, R.id.tv_exceptionDescription));
        type(complaint, R.id.et_exceptionExplain, "少了两吨");
        pickPhoto(complaint, R.id.recyclerView, 0);
        // One picked photo gives one entry in images.
        waitFor(() -> complaint.images.size() == 1);
        tap(complaint, R.id.btn_report);
        waitFor(complaint::isFinishing);
        // last reads the newest complaint record, which must name W003, the chosen reason and the
        // photo path the screen kept.
        JsonObject c = last("complaints");
        assertEquals("W003", c.get("orderDetailCode").getAsString());
        assertEquals("货物短少", c.get("abnormalTypeName").getAsString());
        assertEquals(complaint.images.get(0), c.getAsJsonArray("abnormalImageList").get(0).getAsString());
        assertEquals("货主投诉：货物短少", trace(waybill("W003")));
    }

    @Test
    public void evaluateTheDriverAndViewTheEvaluation() {
        EvaluationLNActivity evaluation = open("W005", R.id.ll_evaluation, EvaluationLNActivity.class);
        tap(evaluation, R.id.btn_submit);
        // Submitting with no ratings is refused straight away.
        assertEquals("请为每一项评分", lastToast());
        for (int id : new int[]{R.id.rating_bar1, R.id.rating_bar2, R.id.rating_bar3, R.id.rating_bar4, R.id.rating_bar5})
            ((AppCompatRatingBar) evaluation.findViewById(id)).setRating(id == R.id.rating_bar2 ? 3 : 5);
        type(evaluation, R.id.et_content, "准时送达");
        tap(evaluation, R.id.btn_submit);
        waitFor(evaluation::isFinishing);
        // Submitting sets W005's comment flag to 1.
        assertEquals(1, waybill("W005").get("isShipmentComment").getAsInt());

        ViewEvaluationActivity view = open("W005", R.id.ll_viewReviews, ViewEvaluationActivity.class);
        waitFor(() -> "准时送达".equals(text(view, R.id.tv_content)));
        AppCompatRatingBar service = (AppCompatRatingBar) view.findViewById(R.id.rating_bar2);
        // Bar 2 shows the 3 stars given above, under its service label.
        assertEquals(3f, service.getRating(), 0);
        assertEquals("服务态度", text(view, R.id.tv_text2));
        // The driver has not rated this shipper yet: the other tab says so and shows no ratings.
        findText(view.findViewById(R.id.tl_1), "评论我的").performClick();
        waitFor(() -> "暂无评价".equals(lastToast()));
        assertEquals(0f, service.getRating(), 0);
        assertEquals("", text(view, R.id.tv_content));
        // Switching back to the first tab loads this shipper's evaluation again.
        findText(view.findViewById(R.id.tl_1), "我评论的").performClick();
        waitFor(() -> "准时送达".equals(text(view, R.id.tv_content)));
        assertEquals(3f, service.getRating(), 0);
    }

    @Test
    public void invoiceAFinishedWaybill() {
        // Asked from the invoice request's 到付 tab (billing type 1), W009 (type 0) is refused.
        Intent other = new Intent(app, InvoicingListActivity.class).putExtra("code", "W009").putExtra("type", "1");
        // The screen is started directly from this intent, not from a row.
        InvoicingListActivity refused = start(other, InvoicingListActivity.class);
        waitFor(() -> !text(refused, R.id.tv_invoiceTitle).isEmpty());
        tap(refused, R.id.btn_requestInvoice);
        waitFor(() -> "运单YD202405080009的开票类型不符".equals(lastToast()));
        // The refused screen stays open, and W009's invoice status stays 0.
        assertTrue(!refused.isFinishing());
        assertEquals(0, waybill("W009").get("invoiceStatus").getAsInt());

        InvoicingListActivity invoicing = open("W009", R.id.ll_invoicing, InvoicingListActivity.class);
        waitFor(() -> "张三物流有限公司".equals(text(invoicing, R.id.tv_invoiceTitle)));
        tap(invoicing, R.id.btn_requestInvoice);
        waitFor(invoicing::isFinishing);
        // A successful request finishes with result code 126 and sets the invoice status to 1.
        assertEquals(126, shadowOf(invoicing).getResultCode());
        assertEquals(1, waybill("W009").get("invoiceStatus").getAsInt());
        JsonObject invoice = last("invoices");
        // The newest invoice record holds an amount of 2550.00.
        assertEquals("2550.00", invoice.get("invoiceAmount").getAsString());

        // With no default invoice header the screen asks for one.
        for (JsonElement e : server.section("user").getAsJsonArray("invoiceInfos"))
            e.getAsJsonObject().addProperty("isInvoiceDefault", 0);
        // The same type-1 intent is reused, now with every invoice header marked as not default.
        InvoicingListActivity none = start(other, InvoicingListActivity.class);
        waitFor(() -> {
            PopupWindow p = shadowOf(app).getLatestPopupWindow();
            return p != null && p.isShowing() && findText(p.getContentView(), "请先设置默认开票信息，才能申请开票") != null;
        });
        // No title is filled in when there is no default header.
        assertEquals("", text(none, R.id.tv_invoiceTitle));
    }

    // ---- helpers

    /** Opens the waybill list, taps the row button of the waybill and builds the screen it starts. */
    private <T extends Activity> T open(String code, int button, Class<T> cls) {
        // Each call builds a fresh list, so two calls in one test use two list screens.
        WaybillListActivity list = openList();
        View action = row(list, code).findViewById(button);
        // The button must be visible, so a step the row does not offer fails here instead of
        // clicking a hidden view.
        assertEquals(View.VISIBLE, action.getVisibility());
        action.performClick();
        Intent intent = nextStarted(list);
        // The started screen receives the waybill code as its code extra.
        assertEquals(code, intent.getStringExtra("code"));
        return start(intent, cls);
    }

    private WaybillListActivity openList() {
        WaybillListActivity list = start(WaybillListActivity.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerView);
        // More than one item means at least one waybill row beyond the footer.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1);
        layout(rv, 0); // lays the rows out: the footer asks for page 2
        // 12 rows means both pages of S001's waybills are in.
        waitFor(() -> ((WaybillListAdapter) rv.getAdapter()).getData().size() == 12);
        return list;
    }

    /** Clicks a view bound with a debounced listener, then lets its re-enabling task run. */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(WaybillListActivity list, String code) {
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerView);
        java.util.List<WaybillListBean.RecordsBean> data = ((WaybillListAdapter) rv.getAdapter()).getData();
        // Searches the adapter data, then lays the list out up to that position to get its view.
        for (int i = 0; i < data.size(); i++)
            if (data.get(i).getCode().equals(code))
                return layout(rv, i);
        // Fails the test when the code is not among the loaded rows.
        throw new AssertionError("no row " + code);
    }

    /** Taps the photo cell, lets the picker stand-in choose and hands its result back. */
    private void pickPhoto(Activity screen, int grid, int cell) {
        layout((RecyclerView) screen.findViewById(grid), cell).performClick();
        Intent pick = nextStarted(screen);
        // The photo cell must start the picture selector.
        assertEquals(PictureSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is built from the started intent and set up, which lets it choose a file and
        // set its result.
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        // Its result code and intent are handed back to the screen that started it.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Chooses the option of the picker dialog showing now; false while it has no such option. */
    private static boolean pick(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The column is the first NumberPicker under the latest dialog's decor view; with no
        // dialog or no column, nothing can be chosen yet.
        NumberPicker column = dialog == null ? null : find(dialog.getWindow().getDecorView(), NumberPicker.class);
        if (column == null)
            return false;
        // An index past the last value, or a blank label, means the options are not loaded; the
        // dialog is dismissed so the next tap opens a fresh one.
        if (column.getMaxValue() < index || column.getDisplayedValues()[index].isEmpty()) {
            dialog.dismiss();
            return false;
        }
        // Sets the column, then clicks the dialog's confirm text.
        column.setValue(index);
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
        return true;
    }

    /** Taps 核算 and waits for the popup with the recalculated figures (none is showing before). */
    private PopupWindow recalculate(AccountingActivity accounting) {
        tap(accounting, R.id.btn_1);
        waitFor(() -> {
            PopupWindow p = shadowOf(app).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        // Returns the popup the wait found showing.
        return shadowOf(app).getLatestPopupWindow();
    }

    private PopupWindow popup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // No wait here: callers use it right after a click that shows the popup synchronously.
        assertTrue(popup.isShowing());
        return popup;
    }

    private JsonObject waybill(String code) {
        // Reads live server state, so changes made by the screens show up; an unknown code fails
        // the test.
        for (JsonElement e : server.state.getAsJsonArray("waybills"))
            if (code.equals(e.getAsJsonObject().get("code").getAsString()))
                return e.getAsJsonObject();
        throw new AssertionError(code);
    }

    /** The newest record of the stand-in's waybill steps list. */
    private JsonObject last(String list) {
        JsonArray records = server.state.getAsJsonObject("waybillSteps").getAsJsonArray(list);
        // Index size-1 is the newest record; an empty list would throw.
        return records.get(records.size() - 1).getAsJsonObject();
    }

    /** The waybill's newest trace line. */
    private static String trace(JsonObject w) {
        // Element 0 is taken as the newest trace line.
        return w.getAsJsonArray("orderTraceList").get(0).getAsJsonObject().get("content").getAsString();
    }
}
