/*
 * Drives the main screen's personal-centre tab and the screens it opens, checking both what the
 * views show and what server.state holds afterwards. Most tests begin with openCentre, which logs
 * in, switches tabs, finds the PersonalCenterFragment and waits until its account data has
 * arrived; it leaves the main screen in the main field, which nextStarted reads started intents
 * from. Signing out is also checked with a raw HTTP request using the old token. Offline loading
 * and paging are checked with PagedList.
 */
package com.lanvalor.wuche_shipper.personal_center;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.MainActivity;
import com.lanvalor.wuche_shipper.PagedList;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.personal_center.about_us.AboutUsActivity;
import com.lanvalor.wuche_shipper.personal_center.account.AccountActivity;
import com.lanvalor.wuche_shipper.personal_center.account.CertificationActivity;
import com.lanvalor.wuche_shipper.personal_center.bank.BankCardActivity;
import com.lanvalor.wuche_shipper.personal_center.carrier_group.CarrierGroupActivity;
import com.lanvalor.wuche_shipper.personal_center.complaint_record.ComplaintRecordActivity;
import com.lanvalor.wuche_shipper.personal_center.data_statistics.DataStatisticsActivity;
import com.lanvalor.wuche_shipper.personal_center.guaranteed_amount.GuaranteedAmountActivity;
import com.lanvalor.wuche_shipper.personal_center.insurance_policy.InsurancePolicyActivity;
import com.lanvalor.wuche_shipper.personal_center.invoice_request.InvoiceRequestActivity;
import com.lanvalor.wuche_shipper.personal_center.my_comment.CommentListActivity;
import com.lanvalor.wuche_shipper.personal_center.workes.WorkersActivity;
import com.lanvalor.wuche_shipper.personal_center.common_problem.CommonProblemActivity;
import com.lanvalor.wuche_shipper.personal_center.user_info.UserInfoActivity;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J09, J12-J14: the personal centre (user info, balance, authorization, bind/unbind the mobile,
 * log out), feedback, common problems with paging, about us.
 */
public class PersonalCenterTest extends UserTestBase {

    /**
     * Set by openCentre and aboutUsNeedsNoLogin; the tests read the intents the rows start from
     * this screen.
     */
    private MainActivity main;

    /** The app's main screen of the seeded shipper on the personal tab, with the user info loaded. */
    private PersonalCenterFragment openCentre() {
        main = loginAs("S001");
        // The tab is found by its label text inside ctl_layout, not by an id.
        click(findText(main.findViewById(R.id.ctl_layout), "个人中心"));
        // The fragment manager may also hold the other tabs' fragments; the last
        // PersonalCenterFragment found wins.
        PersonalCenterFragment centre = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof PersonalCenterFragment)
                centre = (PersonalCenterFragment) f;
        // A final copy of centre, because the lambda below can only capture an effectively final
        // variable.
        PersonalCenterFragment page = centre;
        // Waits for both the logged-in block and a balance other than the initial "0", so the user
        // info and the balance have both been applied before any assertion.
        waitFor(() -> page.ll_login.getVisibility() == View.VISIBLE && !"0".equals(page.tv_balance.getText().toString()));
        return page;
    }

    @Test
    public void theCentreShowsTheAccountAndBindsAndUnbindsTheMobile() throws Exception {
        PersonalCenterFragment centre = openCentre();
        // These are the seeded S001 account's values as the server returns them.
        assertEquals("张三物流", centre.tv_name.getText().toString());
        assertEquals("13800000001", centre.tv_phone.getText().toString());
        assertEquals("待授权", centre.tv_authorization.getText().toString());
        assertEquals("400-800-8686", centre.tv_tel.getText().toString());
        assertEquals(View.VISIBLE, centre.ll_bind.getVisibility());

        // Bind: the code goes to the merchant's contact phone.
        click(centre.ll_bind);
        // popup() waits until a popup is showing, so the bind dialog has opened before its fields
        // are read.
        PopupWindow popup = popup();
        assertEquals("13800000001", ((TextView) popup.getContentView().findViewById(R.id.tv_phoneNumber)).getText().toString());
        // Asking for a code makes the server log an SMS; smsTo waits for a log line naming this
        // number and takes the six-digit code from it.
        click(popup.getContentView().findViewById(R.id.tv_getVerificationCode));
        String code = smsTo("13800000001");
        ((EditText) popup.getContentView().findViewById(R.id.et_verificationCode)).setText(code);
        // After confirming, the bind row gives way to the unbind row and the server's account has
        // tlBindPhone set to "1".
        click(popup.getContentView().findViewById(R.id.btn_determine));
        waitFor(() -> centre.ll_unbind.getVisibility() == View.VISIBLE);
        assertEquals("1", account("13800000001").get("tlBindPhone").getAsString());

        // Unbind with a wrong code is refused.
        click(centre.ll_unbind);
        popup = popup();
        click(popup.getContentView().findViewById(R.id.tv_getVerificationCode));
        code = smsTo("13800000001");
        ((EditText) popup.getContentView().findViewById(R.id.et_verificationCode)).setText("000000".equals(code) ? "111111" : "000000");
        click(popup.getContentView().findViewById(R.id.btn_determine));
        waitFor(() -> "短信验证码错误".equals(lastToast()));
        // The refused unbind leaves the unbind row showing.
        assertEquals(View.VISIBLE, centre.ll_unbind.getVisibility());

        // Authorization: the provider's page is opened; once done there, the centre shows it.
        click(centre.getView().findViewById(R.id.ll_layout19));
        // The browser intent is started only after a reply, so nextStarted is polled, calling
        // waitFor with an always-true condition on each pass, for up to ten seconds; if none
        // comes, page stays null and the next line throws.
        Intent page = null;
        for (long end = System.currentTimeMillis() + 10000; page == null && System.currentTimeMillis() < end; ) {
            waitFor(() -> true);
            page = nextStarted(main);
        }
        // The authorization row opens a VIEW intent, and by then the server has set merchSign to
        // "1" for the account.
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("1", account("13800000001").get("merchSign").getAsString());
        // Requesting the page's URL, as a browser would, is what completes the authorization on
        // the server's side; nothing returns to the centre, so it is refreshed by hand next.
        try (InputStream in = new URL(page.getDataString()).openStream()) {
            in.read();
        }
        centre.onRefresh();
        waitFor(() -> "已授权".equals(centre.tv_authorization.getText().toString()));
    }

    /** The rows of the jobs whose tests start at their screen: each opens it, the account being certified. */
    @Test
    public void eachRowOpensItsScreen() {
        PersonalCenterFragment centre = openCentre();
        // rows and screens are parallel arrays: the row at index i must start the screen at the
        // same index, so a new row needs its screen added at the same position.
        int[] rows = {R.id.ll_layout1, R.id.ll_layout2, R.id.ll_layout3, R.id.ll_layout4, R.id.ll_layout6, R.id.ll_layout8,
                R.id.ll_layout9, R.id.ll_layout10, R.id.ll_layout13, R.id.ll_layout15, R.id.ll_layout16, R.id.ll_layout17};
        Class<?>[] screens = {AccountActivity.class, BankCardActivity.class, CertificationActivity.class,
                CarrierGroupActivity.class, DataStatisticsActivity.class, CommentListActivity.class,
                ComplaintRecordActivity.class, FeedbackActivity.class, InsurancePolicyActivity.class, InvoiceRequestActivity.class,
                WorkersActivity.class, GuaranteedAmountActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(centre.getView().findViewById(rows[i]));
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
    }

    @Test
    public void theUserLogsOutFromTheUserInfoScreen() throws Exception {
        PersonalCenterFragment centre = openCentre();
        click(centre.ll_login);
        UserInfoActivity info = start(nextStarted(main), UserInfoActivity.class);
        TextView name = (TextView) info.findViewById(R.id.tv_name);
        waitFor(() -> "张三物流".equals(name.getText().toString()));
        click(info.findViewById(R.id.tv_log_out));
        // The token is saved before confirming, because logging out empties UrlContent.TOKEN and
        // the old value is needed below to show the server no longer accepts it.
        String token = UrlContent.TOKEN;
        click(popup().getContentView().findViewById(R.id.btn_determine));
        waitFor(info::isFinishing);
        assertEquals("", UrlContent.TOKEN);
        // The session is over at the stand-in too.
        HttpURLConnection old = (HttpURLConnection) new URL(UrlContent.USER_INFO_URL).openConnection();
        // The request carries the old token; the server's answer must say the login has expired.
        old.setRequestProperty("Authorization", "Bearer " + WCBaseActivity.getToken(token));
        try (InputStream in = old.getInputStream()) {
            assertTrue(new String(readAll(in), "UTF-8").contains("登录已失效"));
        }
        // Back on the centre, pulling to refresh shows the signed-out state.
        centre.onRefresh();
        waitFor(() -> centre.ll_notLogin.getVisibility() == View.VISIBLE);
    }

    @Test
    public void feedbackIsKeptByTheStandIn() {
        // Signed in without opening the centre, since feedback is started directly.
        loginAs("S001");
        FeedbackActivity feedback = start(FeedbackActivity.class);
        // Submitting with no text is refused at once by a toast, with nothing kept by the server.
        click(feedback.findViewById(R.id.btn_determine));
        assertEquals("请填写您的意见", lastToast());
        feedback.et_content.setText("希望增加夜间客服");
        click(feedback.findViewById(R.id.btn_determine));
        waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", lastToast());
        // The server keeps the text as the first entry of user.feedback.
        assertEquals("希望增加夜间客服", user().getAsJsonArray("feedback").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void commonProblemsLoadPageByPage() {
        PersonalCenterFragment centre = openCentre();
        click(centre.getView().findViewById(R.id.ll_layout11));
        Intent open = nextStarted(main);
        // The common-problems row starts its screen with type "4" in the intent; the test only
        // checks that value.
        assertEquals("4", open.getStringExtra("type"));
        CommonProblemActivity problems = start(open, CommonProblemActivity.class);
        RecyclerView list = (RecyclerView) problems.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds 10 questions.
        assertEquals(10, adapter.getData().size());
        // Scrolling to the end asks for page 2, which is added under page 1.
        list.scrollToPosition(adapter.getItemCount() - 1);
        // Scrolling to the last row asks for page 2, whose 2 questions follow the first 10: 10 + 2
        // = 12.
        waitFor(() -> adapter.getData().size() == 12);
        list.scrollToPosition(11);
        waitFor(() -> list.findViewHolderForAdapterPosition(11) != null);
        // Position 11 is the twelfth question, so its title carries the number 12.
        assertEquals("12、常见问题12：如何注销账号？",
                ((TextView) list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void commonProblemsOutlastAFailedLoadPageAndPull() {
        PersonalCenterFragment centre = openCentre();
        click(centre.getView().findViewById(R.id.ll_layout11));
        // The row's intent was started while still online; only CommonProblemActivity's loads run
        // offline. Its list uses the id mRecyclerView, so DataTestBase's helper, which looks for
        // recyclerView, is not used here.
        waitForReplies();   // what the main screen asked for has come
        offline();
        CommonProblemActivity problems = start(nextStarted(main), CommonProblemActivity.class);
        PagedList list = new PagedList(this, problems, (RecyclerView) problems.findViewById(R.id.mRecyclerView));
        list.outlastsFailures(10, 12);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until the stream ends; with a 4096-byte buffer, read blocks for at least one byte,
        // so it only returns -1 at the end.
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    @Test
    public void aboutUsNeedsNoLogin() {
        PersonalCenterFragment centre;
        // Started without loginAs, so the centre is in its signed-out state.
        main = start(MainActivity.class);
        click(findText(main.findViewById(R.id.ctl_layout), "个人中心"));
        centre = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof PersonalCenterFragment)
                centre = (PersonalCenterFragment) f;
        click(centre.getView().findViewById(R.id.ll_layout12));
        AboutUsActivity about = start(nextStarted(main), AboutUsActivity.class);
        // The version line must start with its label, whatever the version number is.
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().startsWith("版本号："));
    }

    /** A new main screen, as a password change opens, tapped before its user info has come. */
    @Test
    public void theAuthorizationRowBeforeTheUserInfoHasComeIsNotSupported() {
        // Logs in first, so the second main screen has a token to ask for user info with.
        openCentre();
        synchronized (server) {   // the stand-in answers only once the taps are done
            MainActivity again = start(MainActivity.class);
            // performClick without idling, so nothing the taps post runs while the server is held.
            findText(again.findViewById(R.id.ctl_layout), "个人中心").performClick();
            for (Fragment f : again.getSupportFragmentManager().getFragments())
                if (f instanceof PersonalCenterFragment)
                    f.getView().findViewById(R.id.ll_layout19).performClick();
        }
        // Read right after the block, so the toast comes from the tap made before any user info
        // arrived.
        assertEquals("暂不支持免签授权", lastToast());
    }
}
