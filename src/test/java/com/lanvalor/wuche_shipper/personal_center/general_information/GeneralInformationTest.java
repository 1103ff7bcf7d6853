/*
 * Exercises the general information screen's address and invoice-information pages, checking
 * validation toasts, the rows shown on return and the invoiceInfos array held in the user's server
 * data. The open helper starts the general screen from the centre row, taps one of its rows and
 * builds the target activity through a controller. A test can then pause and resume that activity
 * to make it reload after a child editor finishes. Child screens are started from the intent the
 * list screen fired. The last test loads invoice information offline, then pulls to refresh once
 * the network is back.
 */
package com.lanvalor.wuche_shipper.personal_center.general_information;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.personal_center.UserTestBase;
import com.lanvalor.wuche_shipper.personal_center.general_information.delivery_address.DeliveryAddressActivity;
import com.lanvalor.wuche_shipper.personal_center.general_information.invoice_information.AddInvoiceActivity;
import com.lanvalor.wuche_shipper.personal_center.general_information.invoice_information.InvoiceInformationActivity;
import com.lanvalor.wuche_shipper.personal_center.general_information.shipping_address.CommonAddressActivity;
import com.lanvalor.wuche_shipper.personal_center.general_information.shipping_address.ShippingAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.lanvalor.wuche_shipper.PagedList.pullToRefresh;
import static org.junit.Assert.assertEquals;

/**
 * J15: the general information screen, its addresses and its invoice information (add, edit,
 * delete).
 */
public class GeneralInformationTest extends UserTestBase {

    /**
     * The general information screen of the current test, set by open and by the offline test. It
     * is reused to reach a second row after the first page is done with.
     */
    private GeneralInformationActivity general;

    /** The screen the row opens, kept resumable: returning to it is pause then resume. */
    private <T extends Activity> ActivityController<T> open(int row, Class<T> cls) {
        general = start(fromCentre("S001", "张三物流", R.id.ll_layout7), GeneralInformationActivity.class);
        click(general.findViewById(row));
        // setup brings the activity up to resumed. Keeping the controller is what lets tests call
        // pause().resume() to act out coming back from a child screen.
        return Robolectric.buildActivity(cls, nextStarted(general)).setup();
    }

    @Test
    public void aDeliveryAddressIsAddedAndEdited() {
        ActivityController<DeliveryAddressActivity> screen = open(R.id.rl_layout1, DeliveryAddressActivity.class);
        click(screen.get().findViewById(R.id.btn_addAddress));
        CommonAddressActivity add = start(nextStarted(screen.get()), CommonAddressActivity.class);
        type(add, R.id.et_name, "赵收货");
        // A seven-digit phone number is refused when saving.
        type(add, R.id.et_phone, "1390000");
        click(add.findViewById(R.id.btn_save));
        assertEquals("请填写正确的手机号", lastToast());
        type(add, R.id.et_phone, "13900000001");
        type(add, R.id.et_address, "太原市小店区长风街8号");
        click(add.findViewById(R.id.btn_save));
        // A valid save finishes the editor; the list shows the new address only after the resume
        // below.
        assertEquals(true, add.isFinishing());
        // Coming back to the list is acted out by a pause then a resume, and that is when the list
        // is expected to reload.
        screen.pause().resume();
        RecyclerView list = (RecyclerView) screen.get().findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getChildCount() == 1);
        // The row joins name, phone and address with single spaces.
        assertEquals("赵收货 13900000001 太原市小店区长风街8号", text(list.getChildAt(0), R.id.tv_address));

        click(list.getChildAt(0).findViewById(R.id.tv_modify));
        CommonAddressActivity edit = start(nextStarted(screen.get()), CommonAddressActivity.class);
        assertEquals("太原市小店区长风街8号", text(edit, R.id.et_address));
        type(edit, R.id.et_address, "太原市小店区长风街9号");
        click(edit.findViewById(R.id.btn_save));
        screen.pause().resume();
        waitFor(() -> "赵收货 13900000001 太原市小店区长风街9号".equals(text(list.getChildAt(0), R.id.tv_address)));
        // Editing replaces the address in place: the adapter still holds one item.
        assertEquals(1, list.getAdapter().getItemCount());
        // The frequent receiving addresses show the same list and edit it the same way.
        click(general.findViewById(R.id.rl_layout2));
        ShippingAddressActivity shipping = start(nextStarted(general), ShippingAddressActivity.class);
        RecyclerView shown = (RecyclerView) shipping.findViewById(R.id.mRecyclerView);
        waitFor(() -> shown.getChildCount() == 1);
        click(shown.getChildAt(0).findViewById(R.id.tv_modify));
        assertEquals("太原市小店区长风街9号", text(start(nextStarted(shipping), CommonAddressActivity.class), R.id.et_address));
    }

    @Test
    public void invoiceInformationIsAddedEditedAndDeleted() {
        ActivityController<InvoiceInformationActivity> screen = open(R.id.rl_layout3, InvoiceInformationActivity.class);
        RecyclerView list = (RecyclerView) screen.get().findViewById(R.id.mRecyclerView);
        waitFor(() -> rows(list) == 1);
        assertEquals("中国工商银行", text(row(list, 0), R.id.tv_bank));

        // Add one with a receiver, as the default.
        click(screen.get().findViewById(R.id.btn_addInvoice));
        AddInvoiceActivity add = start(nextStarted(screen.get()), AddInvoiceActivity.class);
        // Fields are filled only after the add screen's opening dialog has closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(add, R.id.et_invoiceTitle, "张三物流太原分公司");
        type(add, R.id.et_taxRegistrationNumber, "91140100MA0000002Y");
        type(add, R.id.et_accountNumber, "0502000000000000002");
        type(add, R.id.et_registeredAddress, "太原市迎泽区1号");
        type(add, R.id.et_registeredFixedPhone, "0351-8000002");
        click(add.findViewById(R.id.btn_save));
        // With every text field filled but no bank chosen, the save is refused.
        assertEquals("请选择基本开户银行名称", lastToast());
        click(add.findViewById(R.id.tv_bankName));
        // pickOption(1) takes the second entry of the option list the tap opened; the bank shown
        // after saving is 中国农业银行.
        pickOption(1);
        click(add.findViewById(R.id.tv_typeName));
        // Choosing the second type stores type "1", which is checked below and is the type that
        // needs a receiver.
        pickOption(1);
        View receiver = add.findViewById(R.id.tv_receiverUserName);
        // The receiver is asked for: the stand-in refuses the type without one.
        click(add.findViewById(R.id.btn_save));
        waitFor(() -> "请选择实际收票人".equals(lastToast()));
        // The receiver list may not be ready at first, so the tap is repeated until its dialog
        // shows.
        waitFor(() -> {
            click(receiver);
            return ShadowDialog.getLatestDialog().isShowing();
        });
        // The first receiver is 钱会计, stored with receiverUserCode E003.
        pickOption(0);
        assertEquals("钱会计", text(add.getWindow().getDecorView(), R.id.tv_receiverUserName));
        ((CheckBox) add.findViewById(R.id.checkbox)).setChecked(true);
        click(add.findViewById(R.id.btn_save));
        waitFor(add::isFinishing);
        assertEquals("保存成功", lastToast());
        screen.pause().resume();
        waitFor(() -> rows(list) == 2);
        View added = row(list, 1);
        assertEquals("中国农业银行", text(added, R.id.tv_bank));
        assertEquals("钱会计", text(added, R.id.tv_receiverUserName));
        assertEquals("是", text(added, R.id.tv_default));
        assertEquals("否", text(row(list, 0), R.id.tv_default));
        // kept is the server's own array, so the size check after deleting reads the same object.
        JsonArray kept = user().getAsJsonArray("invoiceInfos");
        assertEquals("1", kept.get(1).getAsJsonObject().get("type").getAsString());
        assertEquals("E003", kept.get(1).getAsJsonObject().get("receiverUserCode").getAsString());

        // Edit the added one's account number: its receiver stays.
        click(row(list, 1).findViewById(R.id.tv_modify));
        AddInvoiceActivity edit = start(nextStarted(screen.get()), AddInvoiceActivity.class);
        // The editor opens filled with the saved values.
        assertEquals("0502000000000000002", text(edit.getWindow().getDecorView(), R.id.et_accountNumber));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(edit, R.id.et_accountNumber, "0502000000000000003");
        click(edit.findViewById(R.id.btn_save));
        waitFor(edit::isFinishing);
        assertEquals("修改成功", lastToast());
        screen.pause().resume();
        waitFor(() -> "0502000000000000003".equals(text(row(list, 1), R.id.tv_accountNumber)));
        assertEquals("钱会计", text(row(list, 1), R.id.tv_receiverUserName));

        // Delete the first.
        click(row(list, 0).findViewById(R.id.tv_delete));
        // Deleting first asks for confirmation in a popup.
        click(popup().getContentView().findViewById(R.id.btn_determine));
        waitFor(() -> rows(list) == 1);
        assertEquals("删除成功", lastToast());
        // With the first entry gone, only the added one is left, with its receiver name under the
        // receiver key.
        assertEquals(1, kept.size());
        JsonObject left = kept.get(0).getAsJsonObject();
        assertEquals("张三物流太原分公司", left.get("invoiceTitle").getAsString());
        assertEquals("钱会计", left.get("receiver").getAsString());
    }

    @Test
    public void invoiceInformationThatFailedToLoadIsPulledInOnceTheNetworkIsBack() {
        general = start(fromCentre("S001", "张三物流", R.id.ll_layout7), GeneralInformationActivity.class);
        // Going offline only after the general screen's requests are answered puts the failure on
        // the invoice list's own load.
        waitForReplies();   // what the centre asked for has come
        offline();
        click(general.findViewById(R.id.rl_layout3));
        InvoiceInformationActivity screen = start(nextStarted(general), InvoiceInformationActivity.class);
        waitForReplies();
        assertEquals("网络连接失败，请稍后重试", lastToast());
        online();
        // Once online, a pull reloads the single saved entry.
        pullToRefresh(this, screen);
        assertEquals(1, rows((RecyclerView) screen.findViewById(R.id.mRecyclerView)));
        // A second pull is made offline after rows have been shown.
        offline();
        pullToRefresh(this, screen);
    }
}
