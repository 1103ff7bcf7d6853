/*
 * Checks the complaint record list and the complaint details against the test server's complaints:
 * the two tabs for complaints made and received, the list for one waybill, and rating a handled
 * complaint. details opens a row's details screen from the intent the list launched, so several
 * detail screens can be open over one complaint at once. The rating test uses this to see a second
 * rating refused.
 */
package com.lanvalor.wuche_shipper.personal_center.complaint_record;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanvalor.wuche_shipper.PagedList;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.personal_center.DataTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * J40 records: the complaints made and received, one waybill's complaints, the details and the
 * shipper's satisfaction with a handled complaint.
 */
public class ComplaintRecordTest extends DataTestBase {

    private ComplaintDetailsActivity details(ComplaintRecordActivity list, int position) {
        // Each call taps the row again and starts a new details screen; earlier ones stay open.
        tap(row(list, position));
        return start(nextStarted(list), ComplaintDetailsActivity.class);
    }

    @Test
    public void complaintsAreListedBySideAndByWaybill() {
        ComplaintRecordActivity screen = start(ComplaintRecordActivity.class);
        waitFor(() -> rows(screen) == 3);
        assertEquals("处理中", text(row(screen, 1), R.id.tv_processingProgress));   // C002, not handled yet
        // Switching to 投诉我的 reloads the list with the complaints made against the shipper, which
        // is one row.
        tap(findText(screen.findViewById(R.id.segmentTabLayout), "投诉我的"));
        waitFor(() -> rows(screen) == 1);
        assertEquals("山西省太原市小店区晋阳街1号煤场", text(row(screen, 0), R.id.tv_content));

        Intent fromWaybill = new Intent(app, ComplaintRecordActivity.class);
        // A waybill code in the extras limits the list to that waybill's complaints.
        fromWaybill.putExtra("code", "W005");
        ComplaintRecordActivity ofWaybill = start(fromWaybill, ComplaintRecordActivity.class);
        waitFor(() -> rows(ofWaybill) == 1);
        assertEquals("赵师傅", text(row(ofWaybill, 0), R.id.tv_name));
    }

    @Test
    public void aHandledComplaintIsRatedOnce() {
        ComplaintRecordActivity screen = start(ComplaintRecordActivity.class);
        waitFor(() -> rows(screen) == 3);
        ComplaintDetailsActivity first = details(screen, 0);   // C001, handled, not rated
        // Both screens load C001 before it is rated, so both show the rating buttons.
        ComplaintDetailsActivity second = details(screen, 0);
        View root = first.getWindow().getDecorView();
        waitFor(() -> "已处理".equals(text(root, R.id.tv_processingStatus)));
        assertEquals("被投诉人：", text(root, R.id.tv_text));
        assertEquals("服务态度差：司机装货时态度恶劣", text(root, R.id.tv_complaintDescription));
        // cl_layout holds the rating buttons and shows while the complaint is unrated; ll_layout1
        // shows the rating and stays hidden until then.
        assertEquals(View.VISIBLE, first.findViewById(R.id.cl_layout).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.ll_layout1).getVisibility());

        type(first, R.id.et_feedback, "处理得很快");
        tap(first, R.id.btn_satisfied);
        waitFor(first::isFinishing);
        assertEquals("评价成功", lastToast());
        JsonObject c001 = find(steps("complaints"), "code", "C001");
        // Satisfied is stored as "1", together with the typed feedback.
        assertEquals("1", c001.get("satisfy").getAsString());
        assertEquals("处理得很快", c001.get("abnormalFeedback").getAsString());

        waitFor(() -> second.findViewById(R.id.cl_layout).getVisibility() == View.VISIBLE);
        tap(second, R.id.btn_unSatisfied);   // opened before the rating: the stand-in refuses
        waitFor(() -> "该投诉已评价".equals(lastToast()));
        // A refused rating leaves the screen open.
        assertFalse(second.isFinishing());

        ComplaintDetailsActivity again = details(screen, 0);
        waitFor(() -> again.findViewById(R.id.ll_layout1).getVisibility() == View.VISIBLE);
        assertEquals("满意", text(again.getWindow().getDecorView(), R.id.tv_satisfaction));
        assertEquals(View.GONE, again.findViewById(R.id.cl_layout).getVisibility());
    }

    @Test
    public void complaintsOutlastAFailedLoadPageAndPull() {
        // Nine copies of C001 give the list more rows to page through before the shared offline
        // check runs.
        PagedList.copies(steps("complaints"), "code", "C001", 9);
        listOutlastsFailuresOffline(ComplaintRecordActivity.class);
    }
}
