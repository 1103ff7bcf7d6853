/*
 * Drives the consignor-contract and electronic-contract screens opened from the personal centre,
 * checking rows, toasts, started view intents and the signed flag held in the user's server data.
 * Each test opens its screen through fromCentre with an account code, a name and the centre row
 * id, then reads the rows of that screen's RecyclerView. Signing goes through a popup: a code is
 * requested, read back from the SMS sent to the phone, entered wrong once and then right. The
 * paging tests copy a contract, go offline once the centre's replies have come, and hand the list
 * to PagedList.
 */
package com.lanvalor.wuche_shipper.personal_center.electronic_contract;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvalor.wuche_shipper.PagedList;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.personal_center.UserTestBase;
import com.lanvalor.wuche_shipper.personal_center.consignor_contract.ConsignorContractActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J16 (consignor contracts) and J17 (electronic contracts: list, search, sign with an SMS code or
 * by confirming), opened from their personal-centre rows.
 */
public class ContractTest extends UserTestBase {

    /**
     * Looks up an electronic contract by its code in the user's elecContracts array, so assertions
     * read what the server stored rather than what is shown; it returns null when nothing matches,
     * and the callers' get("signed") would then throw a NullPointerException.
     */
    private JsonObject contract(String code) {
        for (com.google.gson.JsonElement e : user().getAsJsonArray("elecContracts"))
            if (code.equals(e.getAsJsonObject().get("code").getAsString()))
                return e.getAsJsonObject();
        return null;
    }

    @Test
    public void consignorContractFilesOpen() {
        ConsignorContractActivity screen = start(fromCentre("S001", "张三物流", R.id.ll_layout18), ConsignorContractActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.mRecyclerView);
        // Waiting for both rows lets the load finish before any row is read.
        waitFor(() -> rows(list) == 2);
        View first = row(list, 0);
        assertEquals("HT20240501001", text(first, R.id.tv_contractNo));
        assertEquals("2024-05-01", text(first, R.id.tv_time));
        // Each contract row holds its own nested list of files: the first file has a copy to open
        // and the second is paper only.
        RecyclerView files = (RecyclerView) first.findViewById(R.id.recyclerView);
        View file = row(files, 0);
        assertEquals("运输合同.pdf", text(file, R.id.tv_name));
        click(file);
        // The started VIEW intent's data ends in the contract number, not the file name.
        Intent view = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("/contract/file/HT20240501001"));
        // A paper-only file has no copy to open.
        click(row(files, 1));
        assertEquals("合同详情无法查看", lastToast());
    }

    @Test
    public void consignorContractsOutlastAFailedLoadPageAndPull() {
        // Copies the first consignor contract ten times by its serialNum key, so the list has more
        // rows to page through.
        PagedList.copies(user().getAsJsonArray("consignorContracts"), "serialNum", "HT20240501001", 10);
        Intent open = fromCentre("S001", "张三物流", R.id.ll_layout18);
        waitForReplies();   // what the main screen asked for has come
        // Going offline only after the centre's own requests are answered makes the failure land
        // on the contract screen's first load instead of on the centre.
        offline();
        ConsignorContractActivity screen = start(open, ConsignorContractActivity.class);
        new PagedList(this, screen, (RecyclerView) screen.findViewById(R.id.mRecyclerView)).outlastsFailures(10, 12);
    }

    @Test
    public void anElectronicContractIsSignedWithAnSmsCode() {
        ElectronicContractActivity screen = start(fromCentre("S001", "张三物流", R.id.ll_layout14), ElectronicContractActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerViewId);
        waitFor(() -> rows(list) == 2);
        assertEquals("2440.00", text(row(list, 0), R.id.tv_amount));
        click(row(list, 0));
        // Tapping an unsigned contract shows a toast instead of starting a viewer.
        assertEquals("合同详情无法查看", lastToast());   // not signed yet
        ((EditText) screen.findViewById(R.id.et_searchContent)).setText("0521");
        click(screen.findViewById(R.id.iv_search));
        waitFor(() -> rows(list) == 1);
        assertEquals("DZ20240521002", text(row(list, 0), R.id.tv_contractNo));

        // A signed contract cannot be signed again: the code is refused and the countdown stops.
        click(row(list, 0).findViewById(R.id.btn_signature));
        PopupWindow popup = popup();
        TextView getCode = (TextView) popup.getContentView().findViewById(R.id.tv_getVerificationCode);
        click(getCode);
        waitFor(() -> "合同已签署".equals(lastToast()));
        assertEquals("获取验证码", getCode.getText().toString());
        click(popup.getContentView().findViewById(R.id.btn_cancel));

        // Refreshing drops the search filter, so both contracts are listed again.
        screen.onRefresh();
        waitFor(() -> rows(list) == 2);
        click(row(list, 0).findViewById(R.id.btn_signature));
        popup = popup();
        assertEquals("YD202405200001", text(popup.getContentView(), R.id.tv_orderNumber));
        assertEquals("13800000001", text(popup.getContentView(), R.id.tv_phone));
        click(popup.getContentView().findViewById(R.id.tv_getVerificationCode));
        // smsTo returns the code sent to that phone. The wrong code is built to differ from it:
        // 111111 is used only when the real code is 000000, and 000000 otherwise.
        String code = smsTo("13800000001");
        EditText entry = (EditText) popup.getContentView().findViewById(R.id.et_verificationCode);
        entry.setText("000000".equals(code) ? "111111" : "000000");
        click(popup.getContentView().findViewById(R.id.btn_determine));
        waitFor(() -> "短信验证码错误".equals(lastToast()));
        // A wrong code leaves the stored contract unsigned.
        assertEquals(false, contract("EC001").get("signed").getAsBoolean());

        click(row(list, 0).findViewById(R.id.btn_signature));
        popup = popup();
        ((EditText) popup.getContentView().findViewById(R.id.et_verificationCode)).setText(code);
        click(popup.getContentView().findViewById(R.id.btn_determine));
        waitFor(() -> "签署成功".equals(lastToast()));
        assertEquals(true, contract("EC001").get("signed").getAsBoolean());
        // The list is reloaded, and the signed contract now opens.
        waitFor(() -> {
            click(row(list, 0));
            Intent view = nextStarted(screen);
            return view != null && view.getDataString().endsWith("/contract/file/DZ20240520001");
        });
    }

    @Test
    public void anElectronicContractIsSignedByConfirming() {
        // This account's signing type needs no SMS code.
        ElectronicContractActivity screen = start(fromCentre("S002", "李四煤业", R.id.ll_layout14), ElectronicContractActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerViewId);
        // Account S002 has a single contract, EC003.
        waitFor(() -> rows(list) == 1);
        click(row(list, 0).findViewById(R.id.btn_signature));
        // No code is entered: confirming the popup on its own signs the contract.
        click(popup().getContentView().findViewById(R.id.btn_determine));
        waitFor(() -> "签署成功".equals(lastToast()));
        assertEquals(true, contract("EC003").get("signed").getAsBoolean());
    }

    @Test
    public void electronicContractsOutlastAFailedLoadPageAndPull() {
        // The same paging check as for consignor contracts, with EC001 copied ten times by its
        // code key.
        PagedList.copies(user().getAsJsonArray("elecContracts"), "code", "EC001", 10);
        Intent open = fromCentre("S001", "张三物流", R.id.ll_layout14);
        waitForReplies();   // what the main screen asked for has come
        offline();
        ElectronicContractActivity screen = start(open, ElectronicContractActivity.class);
        new PagedList(this, screen, (RecyclerView) screen.findViewById(R.id.recyclerViewId)).outlastsFailures(10, 12);
    }
}
