/*
 * Checks the account screens against the money and accounts records in server.state, asserting
 * both what the views show and what the server holds afterwards. Every test runs with the seeded
 * account's paymentType set to "mybank" before logging in. Screens reached from the account screen
 * are opened with follow, so each sees the intent its caller started. The last test switches the
 * network off and on between loads to check failure toasts, pull-to-refresh and paging after a
 * failed page.
 */
package com.lanvalor.wuche_shipper.personal_center.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.personal_center.MoneyTestBase;
import com.lanvalor.wuche_shipper.personal_center.account.accountDetails.AccountDetailsActivity;
import com.lanvalor.wuche_shipper.personal_center.account.withdrawal.MerchantWithdrawalActivity;
import com.lanvalor.wuche_shipper.personal_center.account.withdrawalRecord.WithdrawalRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.lanvalor.wuche_shipper.PagedList.nextPageAfterAFailure;
import static com.lanvalor.wuche_shipper.PagedList.pullToRefresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * J43 the account: balances, bank balance, transaction records, account details with a date filter
 * and a per-order withdrawal; J44 merchant withdrawal and withdrawal records.
 */
public class AccountTest extends MoneyTestBase {

    /** The seeded shipper, paying through its bank account. */
    @Before
    @Override
    public void logIn() {
        // Set before super.logIn, so the login and every later request see it; account() reads
        // server.state directly and needs no request.
        account().addProperty("paymentType", "mybank");
        super.logIn();
    }

    @Test
    public void balancesBankBalanceAndTransactionRecords() {
        AccountActivity account = start(AccountActivity.class);
        // The total is the bank balance plus the platform balance: 6200.00 + 50000.00 = 56200.00.
        waitFor(() -> "56200.00".equals(text(account, R.id.tv_money)));
        assertEquals("6200.00", text(account, R.id.tv_bankBalance));
        assertEquals("50000.00", text(account, R.id.tv_platformBalance));

        click(account, R.id.ll_bankBalance);
        BankBalanceActivity bank = follow(account, BankBalanceActivity.class);
        waitFor(() -> "8888880012345678".equals(text(bank, R.id.tv_bankCardNo)));
        assertEquals("浙江网商银行", text(bank, R.id.tv_branchName));
        assertEquals("323331000001", text(bank, R.id.tv_branchNo));

        click(account, R.id.ll_transaction_record);
        TransactionRecordActivity records = follow(account, TransactionRecordActivity.class);
        RecyclerView list = records.mRecyclerView;
        // Five transactions are seeded.
        waitFor(() -> rows(list) == 5);
        View newest = row(list, 0);
        // The newest row is a withdrawal and hides rl_layout.
        assertEquals("提现至中国工商银行(3445)", text(newest, R.id.tv_paymentTypes));
        assertEquals("-591.00", text(newest, R.id.tv_payment));
        assertEquals(View.GONE, newest.findViewById(R.id.rl_layout).getVisibility());
        View payment = row(list, 1);
        assertEquals("YD202405120007", text(payment, R.id.tv_waybillNumber));
        // The payment row's balance is the one before that withdrawal: 50591.00 − 591.00 =
        // 50000.00, the platform balance shown above.
        assertEquals("50591.00", text(payment, R.id.tv_balance));
    }

    @Test
    public void accountDetailsByDateAndAWithdrawalFromOneOrder() {
        AccountActivity account = start(AccountActivity.class);
        click(account, R.id.ll_accountDetails);
        AccountDetailsActivity details = follow(account, AccountDetailsActivity.class);
        RecyclerView list = (RecyclerView) details.findViewById(R.id.recyclerView);
        // Three account records show before any date is picked.
        waitFor(() -> rows(list) == 3);

        click(details, R.id.ll_startLayout);
        // Months are passed as shown on screen: (2024, 4, 1) appears as 2024-04-01.
        pickDate(2024, 4, 1);
        click(details, R.id.ll_endLayout);
        pickDate(2024, 4, 30);
        // Only one record falls between 2024-04-01 and 2024-04-30.
        waitFor(() -> rows(list) == 1);
        assertEquals("2024-04-01", text(details, R.id.tv_startTime));
        View order = row(list, 0);
        assertEquals("5000.00", text(order, R.id.tv_withdrawalAmount));

        order.findViewById(R.id.tv_withdrawal).performClick();
        WithdrawalActivity withdrawal = follow(details, WithdrawalActivity.class);
        waitFor(() -> "6222020200112233445".equals(text(withdrawal, R.id.tv_bankInfo)));
        type(withdrawal, R.id.et_money, "6000");
        click(withdrawal, R.id.btn_save);
        // 6000 is over the order's 5000.00, and the toast is checked with no wait, so the screen
        // refuses it before sending anything.
        assertEquals("提现金额不得大于最高可提现金额", lastToast());
        type(withdrawal, R.id.et_money, "1500");
        click(withdrawal, R.id.btn_save);
        waitFor(withdrawal::isFinishing);
        assertEquals("提现申请已提交", lastToast());

        JsonObject charge = find(money().getAsJsonArray("charges"), "orderNo", "PO20240418002");
        // The order keeps what is left of it: 5000.00 − 1500 = 3500.00.
        assertEquals("3500.00", charge.get("maxRefundAmount").getAsString());
        JsonObject record = find(money().getAsJsonArray("withdrawals"), "relateOrderNo", "PO20240418002");
        assertEquals("WAIT_AUDIT", record.get("status").getAsString());
        AccountActivity again = start(AccountActivity.class);
        // A new account screen shows the bank balance less the withdrawal: 6200.00 − 1500 =
        // 4700.00.
        waitFor(() -> "4700.00".equals(text(again, R.id.tv_bankBalance)));
    }

    @Test
    public void merchantWithdrawalThenItsRecordByStatus() {
        AccountActivity account = start(AccountActivity.class);
        click(account, R.id.ll_withdrawal);
        MerchantWithdrawalActivity withdrawal = follow(account, MerchantWithdrawalActivity.class);
        type(withdrawal, R.id.et_money, "1000");
        type(withdrawal, R.id.et_remark, "运费结余");
        click(withdrawal, R.id.btn_save);
        waitFor(withdrawal::isFinishing);
        assertEquals("提现申请已提交，请等待审核", lastToast());
        // The server takes the amount off at once: 50000 − 1000 = 49000.
        assertEquals(49000, account().get("balance").getAsDouble(), 0.001);

        click(account, R.id.ll_withdrawalRecord);
        WithdrawalRecordActivity records = follow(account, WithdrawalRecordActivity.class);
        RecyclerView list = (RecyclerView) records.findViewById(R.id.recyclerView);
        // Five seeded records plus the new one make 6.
        waitFor(() -> rows(list) == 6);
        View newest = row(list, 0);
        assertEquals("1000.00", text(newest, R.id.tv_amount));
        assertEquals("待审核", text(newest, R.id.tv_status));
        assertEquals("备注：运费结余", text(newest, R.id.tv_remarkContent));

        // The 驳回 tab lists only the rejected one, with its reason.
        findText(records.findViewById(R.id.tab_layout), "驳回").performClick();
        // The tab reloads the list, so the wait ends when the rejected record alone is showing.
        waitFor(() -> rows(list) == 1);
        assertEquals("收款账户信息有误", text(row(list, 0), R.id.tv_reasonsForFailure));
    }

    @Test
    public void emptyOrTooLargeAmountsAreRefused() {
        MerchantWithdrawalActivity withdrawal = start(MerchantWithdrawalActivity.class);
        click(withdrawal, R.id.btn_save);
        // An empty amount is refused on the screen, with no wait.
        assertEquals("提现金额不能少于0", lastToast());
        type(withdrawal, R.id.et_money, "60000");
        click(withdrawal, R.id.btn_save);
        // Unlike the empty case, this refusal is waited for, and the balance stays at 50000.
        waitFor(() -> "提现金额不能大于账户余额".equals(lastToast()));
        assertFalse(withdrawal.isFinishing());
        assertEquals(50000, account().get("balance").getAsDouble(), 0.001);

        // An order allows no more than what is left of it, whatever the screen was told.
        WithdrawalActivity order = start(new Intent(app, WithdrawalActivity.class)
                .putExtra("refundAmount", "9999").putExtra("relateOrderNo", "PO20240305001"), WithdrawalActivity.class);
        type(order, R.id.et_money, "1300");
        click(order, R.id.btn_save);
        waitFor(() -> "提现金额不得大于最高可提现金额".equals(lastToast()) && !order.isFinishing());
        assertEquals("1200.00", find(money().getAsJsonArray("charges"), "orderNo", "PO20240305001")
                .get("maxRefundAmount").getAsString());
    }

    @Test
    public void withNoNetworkTheScreensSaySoAndTheirListsGoOnOnceItIsBack() {
        offline();
        start(AccountActivity.class);
        // The account screen's failed load shows the network toast.
        waitFor(() -> "网络连接失败，请稍后重试".equals(lastToast()));
        WithdrawalRecordActivity withdrawals = start(WithdrawalRecordActivity.class);
        waitForReplies();
        // Offline, a pull fails with the same toast; once online again, the pull loads the 5
        // seeded records.
        pullToRefresh(this, withdrawals);
        assertEquals("网络连接失败，请稍后重试", lastToast());
        online();
        pullToRefresh(this, withdrawals);
        assertEquals(5, rows((RecyclerView) withdrawals.findViewById(R.id.recyclerView)));
        offline();
        // The account-details screen is opened offline and pulled, and its outcome is not checked.
        pullToRefresh(this, start(AccountDetailsActivity.class));

        // Eleven transactions: a first page that failed, then pages of ten and one.
        JsonArray transactions = money().getAsJsonArray("transactions");
        // Five seeded plus six copies make eleven; at i = 5 the array already holds the first
        // copy, so that entry is copied again.
        for (int i = 0; i < 6; i++)
            transactions.add(transactions.get(i).deepCopy());
        // Started offline, so its first page fails; the pull once online loads ten.
        TransactionRecordActivity records = start(TransactionRecordActivity.class);
        waitForReplies();
        online();
        pullToRefresh(this, records);
        RecyclerView list = records.mRecyclerView;
        assertEquals(10, rows(list));
        offline();
        // The offline pull fails, and nextPageAfterAFailure then makes the page-2 request succeed
        // with the one remaining row.
        pullToRefresh(this, records);
        nextPageAfterAFailure(this, list);
        waitFor(() -> rows(list) == 11);

        // Eleven account records: back from a withdrawal after the second page, the first again.
        JsonArray charges = money().getAsJsonArray("charges");
        // Three seeded records plus eight copies of the first make eleven.
        for (int i = 0; i < 8; i++)
            charges.add(charges.get(0).deepCopy());
        // Built through an ActivityController, so the test can pause and resume the screen below.
        ActivityController<AccountDetailsActivity> details = Robolectric.buildActivity(AccountDetailsActivity.class).setup();
        RecyclerView detailRows = (RecyclerView) details.get().findViewById(R.id.recyclerView);
        waitFor(() -> rows(detailRows) == 10);
        // Scrolling to position 10 loads the second page, which holds the eleventh record.
        detailRows.scrollToPosition(10);
        waitFor(() -> rows(detailRows) == 11);
        details.pause().resume();
        // Resuming reloads only the first page, so the list drops back to 10 rows.
        waitFor(() -> rows(detailRows) == 10);
    }
}
