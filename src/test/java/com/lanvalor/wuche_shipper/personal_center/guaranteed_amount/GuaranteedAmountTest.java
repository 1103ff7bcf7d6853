/*
 * Moves money between the account balance and the guarantee deposit through the deposit screen's
 * transfer-in and transfer-out pages, then reads the amounts back from the server's account and
 * money data. A second test checks that empty and over-large amounts are refused and leave the
 * balance as it was.
 */
package com.lanvalor.wuche_shipper.personal_center.guaranteed_amount;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.personal_center.MoneyTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * J47: the guarantee deposit, filled from the balance and given back to it.
 */
public class GuaranteedAmountTest extends MoneyTestBase {

    @Test
    public void transferIntoTheDepositAndBackOut() {
        GuaranteedAmountActivity deposit = start(GuaranteedAmountActivity.class);
        // The deposit starts at 8000.00 and the balance at 50000.00.
        waitFor(() -> "8000.00".equals(text(deposit, R.id.tv_money2)));
        click(deposit, R.id.ll_transferInto);
        TransferIntoActivity into = follow(deposit, TransferIntoActivity.class);
        assertEquals("50000.00", text(into, R.id.tv_money));
        type(into, R.id.et_intoMoney, "2000");
        click(into, R.id.btn_confirm);
        waitFor(into::isFinishing);
        assertEquals("转入成功", lastToast());
        // Transferring 2000 in leaves 50000 − 2000 = 48000 in the balance, and the reopened screen
        // shows the deposit at 10000.00.
        assertEquals(48000, account().get("balance").getAsDouble(), 0.001);

        GuaranteedAmountActivity again = start(GuaranteedAmountActivity.class);
        waitFor(() -> "10000.00".equals(text(again, R.id.tv_money2)));
        click(again, R.id.ll_transferOut);
        TransferOutActivity out = follow(again, TransferOutActivity.class);
        assertEquals("10000.00", text(out, R.id.tv_money));
        type(out, R.id.et_outMoney, "500");
        click(out, R.id.btn_confirm);
        waitFor(out::isFinishing);
        assertEquals("转出成功", lastToast());
        // Transferring 500 out returns it to the balance, 48000 + 500 = 48500, and lowers the
        // deposit from 10000 to 9500.
        assertEquals(48500, account().get("balance").getAsDouble(), 0.001);
        assertEquals(9500, account().get("ensureFeeAmount").getAsDouble(), 0.001);
        // The transfer out is also recorded as a transaction.
        assertNotNull(find(money().getAsJsonArray("transactions"), "paidItemName", "保证金转出"));
    }

    @Test
    public void emptyOrTooLargeTransfersAreRefused() {
        TransferIntoActivity into = start(TransferIntoActivity.class);
        click(into, R.id.btn_confirm);
        assertEquals("请填写转入金额", lastToast());
        type(into, R.id.et_intoMoney, "50000.01");
        click(into, R.id.btn_confirm);
        // 50000.01 is one cent over the balance; 8000.01 below is one cent over the deposit.
        waitFor(() -> "转入金额不能大于账户余额".equals(lastToast()));
        assertFalse(into.isFinishing());

        TransferOutActivity out = start(TransferOutActivity.class);
        type(out, R.id.et_outMoney, "8000.01");
        click(out, R.id.btn_confirm);
        waitFor(() -> "转出金额不能大于保证金余额".equals(lastToast()));
        // The refused transfers leave the balance at its starting 50000.
        assertEquals(50000, account().get("balance").getAsDouble(), 0.001);
    }
}
