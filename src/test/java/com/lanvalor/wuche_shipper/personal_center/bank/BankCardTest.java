/*
 * Covers the bank card screens against the test server: listing cards, adding one through each
 * picker, the row actions, editing with a number taken from a picked photo, and reloading after a
 * network failure. Pickers that are screens are started from the intent the add screen launched,
 * and their results are returned against that intent. Account and card types are chosen in option
 * dialogs instead. Results are checked in the server's cards array, looked up by account or code.
 * Only the edit test sets picture.dir, and clearPictures removes it after every test.
 */
package com.lanvalor.wuche_shipper.personal_center.bank;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.personal_center.MoneyTestBase;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import static com.lanvalor.wuche_shipper.PagedList.pullToRefresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J46: bank cards, added through the bank, outlet, city, account-type and card-type pickers, then
 * made default, bound, unbound and deleted; edited with the number read from a photo.
 */
public class BankCardTest extends MoneyTestBase {

    @After
    public void clearPictures() {
        System.clearProperty("picture.dir");
    }

    /** Taps the row's action and confirms it in the popup; waits for the stand-in's answer. */
    private void act(BankCardActivity cards, int position, int action, String answer) {
        // Looks up the action view inside the row at that position, so the row has to be bound on
        // screen.
        row(cards.mRecyclerView, position).findViewById(action).performClick();
        confirmPopup();
        // Waiting on the toast text means the server has answered before the next action starts.
        waitFor(() -> answer.equals(lastToast()));
    }

    @Test
    public void addACardThroughThePickersThenDefaultBindUnbindDelete() {
        BankCardActivity cards = start(BankCardActivity.class);
        // The list starts with two seeded cards.
        waitFor(() -> rows(cards.mRecyclerView) == 2);
        click(cards, R.id.btn_addBank);
        AddBankCardActivity add = follow(cards, AddBankCardActivity.class);
        // The card types are loaded while the progress dialog shows.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        click(add, R.id.tv_bank);
        Intent request = nextStarted(add);
        BankNameActivity banks = start(request, BankNameActivity.class);
        // The full list has ten banks; typing 建设 narrows it to one, which is then picked.
        waitFor(() -> rows(banks.mRecyclerView) == 10);
        type(banks, R.id.et_searchLocation, "建设");
        waitFor(() -> rows(banks.mRecyclerView) == 1);
        row(banks.mRecyclerView, 0).performClick();
        returnResult(add, request, banks);
        assertEquals("中国建设银行", text(add, R.id.tv_bank));

        click(add, R.id.tv_accountOpening);
        request = nextStarted(add);
        // The bank picked sets bankNo 105, which is passed to the outlet picker; the outlets it
        // lists are that bank's branches.
        assertEquals("105", request.getStringExtra("bankNo"));
        AccountOpeningOutletsActivity outlets = start(request, AccountOpeningOutletsActivity.class);
        waitFor(() -> rows(outlets.mRecyclerView) == 2);
        row(outlets.mRecyclerView, 0).performClick();
        returnResult(add, request, outlets);
        assertEquals("中国建设银行北京西城支行", text(add, R.id.tv_accountOpening));

        click(add, R.id.tv_accountCity);
        request = nextStarted(add);
        SelectCityActivity city = start(request, SelectCityActivity.class);
        // City picking has two levels: a province row fills the second list, a city row in it is
        // picked, and tv_right_text confirms. Picking the first of each gives 北京市北京市 and city code
        // 110100.
        waitFor(() -> rows(city.recycler_view1) > 0);
        row(city.recycler_view1, 0).performClick();
        waitFor(() -> rows(city.recycler_view2) > 0);
        row(city.recycler_view2, 0).performClick();
        click(city, R.id.tv_right_text);
        returnResult(add, request, city);
        assertEquals("北京市北京市", text(add, R.id.tv_accountCity));

        click(add, R.id.tv_accountType);
        // Account and card types come from option dialogs rather than screens, so option 0 is
        // picked in place.
        pickOption(0);
        assertEquals("个人账户", text(add, R.id.tv_accountType));
        click(add, R.id.tv_cardType);
        pickOption(0);
        assertEquals("借记卡", text(add, R.id.tv_cardType));

        type(add, R.id.et_accountHolderName, "李四");
        type(add, R.id.et_reservedPhoneNumber, "13912345678");
        click(add, R.id.btn_save);
        // With no card number typed, the save is refused for the number even though the other
        // fields are filled.
        assertEquals("银行卡号不正确", lastToast());
        type(add, R.id.et_bankCardNumber, "62170000");
        click(add, R.id.btn_save);
        // The same text is expected twice, so the toast count is captured and a new toast is
        // awaited; checking the text alone would pass on the earlier toast.
        int shown = ShadowToast.shownToastCount();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("银行卡号不正确", lastToast());
        // A 19-digit number is accepted where the 8-digit one was not.
        type(add, R.id.et_bankCardNumber, "6217000010005566778");
        click(add, R.id.btn_save);
        waitFor(add::isFinishing);
        assertEquals("添加成功", lastToast());
        JsonObject card = find(money().getAsJsonArray("cards"), "account", "6217000010005566778");
        // The stored association number begins with 105, the bank number that was passed to the
        // outlet picker.
        assertEquals("105100000017", card.get("bankAssociationNumber").getAsString());
        assertEquals("110100", card.get("cityCode").getAsString());

        // Back on the list: the new card is the third row, neither default nor bound.
        BankCardActivity list = start(BankCardActivity.class);
        waitFor(() -> rows(list.mRecyclerView) == 3);
        // The row shows the holder and the number joined by " - "; a default card gets (默认)
        // appended, which the next wait checks.
        assertEquals("李四 - 6217000010005566778", text(row(list.mRecyclerView, 2), R.id.tv_cardNumber));
        assertEquals("未绑卡", text(row(list.mRecyclerView, 2), R.id.tv_bankState));

        act(list, 2, R.id.tv_default, "设置成功");
        waitFor(() -> text(row(list.mRecyclerView, 2), R.id.tv_cardNumber).endsWith("(默认)"));
        act(list, 2, R.id.tv_bindCard, "绑卡成功");
        waitFor(() -> "已绑卡".equals(text(row(list.mRecyclerView, 2), R.id.tv_bankState)));
        // A bound card's row hides the delete action, so the card is unbound before it is deleted.
        assertEquals(View.GONE, row(list.mRecyclerView, 2).findViewById(R.id.tv_delete).getVisibility());
        act(list, 2, R.id.tv_unbind, "解绑成功");
        waitFor(() -> "未绑卡".equals(text(row(list.mRecyclerView, 2), R.id.tv_bankState)));
        act(list, 2, R.id.tv_delete, "删除成功");
        waitFor(() -> rows(list.mRecyclerView) == 2);
        assertNull(find(money().getAsJsonArray("cards"), "account", "6217000010005566778"));
        // Once the new default card is deleted, BC001 is marked default again on the server.
        assertEquals(1, find(money().getAsJsonArray("cards"), "code", "BC001").get("isDefault").getAsInt());
    }

    @Test
    public void editACardWithTheNumberReadFromAPhoto() throws IOException {
        File pictures = Files.createTempDirectory("pictures").toFile();
        // The file name carries the digits that the edit screen later shows as the card number,
        // once the picture is returned.
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "card_6217000010009988776.png"))) {
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT));
        }
        System.setProperty("picture.dir", pictures.getPath());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        BankCardActivity cards = start(BankCardActivity.class);
        waitFor(() -> rows(cards.mRecyclerView) == 2);
        row(cards.mRecyclerView, 1).findViewById(R.id.tv_edit).performClick();
        AddBankCardActivity edit = follow(cards, AddBankCardActivity.class);
        // The number is filled in only after the stored card loads, hence the wait.
        waitFor(() -> "6217000010002233445".equals(text(edit, R.id.et_bankCardNumber)));
        assertEquals("中国建设银行太原府西街支行", text(edit, R.id.tv_accountOpening));

        click(edit, R.id.iv_image);
        Intent pick = nextStarted(edit);
        Activity picker = start(pick, PictureSelectorActivity.class);
        // No further tap is needed: returning the picture is enough to replace the number field.
        returnResult(edit, pick, picker);
        waitFor(() -> "6217000010009988776".equals(text(edit, R.id.et_bankCardNumber)));
        click(edit, R.id.btn_save);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", lastToast());
        // The edit is saved to BC002's account field.
        assertEquals("6217000010009988776", find(money().getAsJsonArray("cards"), "code", "BC002").get("account").getAsString());
    }

    @Test
    public void cardsThatFailedToLoadArePulledInOnceTheNetworkIsBack() {
        // The screen is offline from the start, so the first load fails and only the failure toast
        // shows.
        offline();
        BankCardActivity cards = start(BankCardActivity.class);
        waitFor(() -> "网络连接失败，请稍后重试".equals(lastToast()));
        online();
        pullToRefresh(this, cards);
        // One pull after reconnecting brings in both cards.
        assertEquals(2, rows(cards.mRecyclerView));
        offline();
        // A second pull is made offline after rows are already present.
        pullToRefresh(this, cards);
    }
}
