/*
 * Drives the comment list through its two tabs and opens one comment's details from a row,
 * checking the texts, the rating and the intent passed along. A comment code that has none ends in
 * a toast. A final test fills the data so the list has enough rows for the shared paging and
 * offline checks.
 */
package com.lanvalor.wuche_shipper.personal_center.my_comment;

import android.content.Intent;
import android.view.View;

import com.lanvalor.wuche_shipper.PagedList;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.personal_center.DataTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * J52: the comments the shipper gave and got, and one comment's details.
 */
public class CommentTest extends DataTestBase {

    @Test
    public void theCommentsOfEachSideOpenTheirDetails() {
        CommentListActivity screen = start(CommentListActivity.class);
        waitFor(() -> rows(screen) == 2);   // the shipper rated the drivers of W006 and W010
        View mine = row(screen, 0);
        assertEquals("周师傅", text(mine, R.id.tv_driverName));
        assertEquals("4.6", text(mine, R.id.tv_avgBasicGrade));
        assertEquals("订单号:YD202405150006 2024-05-16 10:00:00", text(mine, R.id.tv_info));

        // Switching to the second tab reloads the list, so the test waits for its single row
        // instead of reading the old rows.
        tap(findText(screen.findViewById(R.id.segmentTabLayout), "评论我的"));
        waitFor(() -> rows(screen) == 1);
        View got = row(screen, 0);
        assertEquals("货主结算及时。", text(got, R.id.tv_commentContent));
        tap(got);
        Intent opened = nextStarted(screen);
        // The details screen gets the tab position and the order code as intent extras.
        assertEquals(1, opened.getIntExtra("position", -1));
        assertEquals("W006", opened.getStringExtra("code"));

        CommentInfoActivity details = start(opened, CommentInfoActivity.class);
        View root = details.getWindow().getDecorView();
        waitFor(() -> "货主结算及时。".equals(text(root, R.id.tv_content)));
        assertEquals("货物相符性", text(root, R.id.tv_text1));
        // The second rating bar shows this comment's score of 4, checked to within 0.01.
        assertEquals(4f, ((android.widget.RatingBar) details.findViewById(R.id.rating_bar2)).getRating(), 0.01f);
        assertEquals(View.GONE, details.findViewById(R.id.tv1).getVisibility());
    }

    @Test
    public void aMissingCommentIsReported() {
        // The intent is built by hand, skipping the list, for a code the data holds no comment
        // for.
        Intent intent = new Intent(app, CommentInfoActivity.class);
        intent.putExtra("code", "W009");
        intent.putExtra("position", 0);
        start(intent, CommentInfoActivity.class);
        waitFor(() -> "暂无评价".equals(lastToast()));
    }

    @Test
    public void theCommentsOutlastAFailedLoadPageAndPull() {
        // Ten copies of record E001 are added to the comments data so the list has enough rows for
        // listOutlastsFailuresOffline to page through.
        PagedList.copies(steps("comments"), "code", "E001", 10);
        listOutlastsFailuresOffline(CommentListActivity.class);
    }
}
