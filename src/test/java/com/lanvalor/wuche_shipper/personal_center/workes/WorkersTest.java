/*
 * Drives the company members screen, where a tab per role lists that role's members, through
 * adding, editing and deleting a member and then through paging. membersOf opens a role's tab and
 * waits until its one member is the expected one. Changes are checked in the "staff" data, looked
 * up by phone or code. The paging test adds copies of a member so the first tab needs a second
 * page, then checks that resuming reloads the first page.
 */
package com.lanvalor.wuche_shipper.personal_center.workes;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.personal_center.DataTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.lanvalor.wuche_shipper.PagedList.copies;
import static com.lanvalor.wuche_shipper.PagedList.nextPageAfterAFailure;
import static com.lanvalor.wuche_shipper.PagedList.pullToRefresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J51: company members by role, adding one with a role from the picker, editing and deleting.
 */
public class WorkersTest extends DataTestBase {

    /** The members screen showing the one member of the role tab. */
    private WorkersActivity membersOf(String role, String member) {
        WorkersActivity screen = start(WorkersActivity.class);
        waitFor(() -> rows(screen) == 1);   // the first role, 管理员, has one member
        tap(findText(screen.findViewById(R.id.tab_layout), role));
        // The previous tab also shows one row, so the wait checks the member's name and not just
        // the row count, so that old rows are never read.
        waitFor(() -> rows(screen) == 1 && member.equals(((WorkersBean.RecordsBean)
                ((BaseQuickAdapter<?, ?>) list(screen).getAdapter()).getData().get(0)).getUserName()));
        return screen;
    }

    @Test
    public void aMemberIsAddedWithTheRolePicked() {
        WorkersActivity screen = membersOf("调度员", "孙调度");
        assertEquals("孙调度", text(row(screen, 0), R.id.tv_name));

        tap(screen, R.id.tv_right_text);   // 添加成员
        AddWorkersActivity add = start(nextStarted(screen), AddWorkersActivity.class);
        // A new member starts with the first role in the picker.
        assertEquals("管理员", text(add.getWindow().getDecorView(), R.id.tv_workerRoles));
        type(add, R.id.et_workerName, "赵新人");
        type(add, R.id.et_workerPhone, "1360000");
        tap(add, R.id.btn_save);
        // A short phone number is refused locally, before any request.
        assertEquals("请填写正确的手机号", lastToast());

        type(add, R.id.et_workerPhone, "13600000002");   // 孙调度's phone
        type(add, R.id.et_workerPassword, "pw123");
        tap(add, R.id.tv_workerRoles);
        // Option 1 of the role picker is the dispatcher role, and it shows in the form.
        pickOption(1);
        assertEquals("调度员", text(add.getWindow().getDecorView(), R.id.tv_workerRoles));
        tap(add, R.id.btn_save);
        waitFor(() -> "该手机号已是公司成员".equals(lastToast()));
        // Refused by the server because the phone is already a member, the form stays open for a
        // correction.
        assertFalse(add.isFinishing());

        type(add, R.id.et_workerPhone, "13600000009");
        tap(add, R.id.btn_save);
        waitFor(add::isFinishing);
        assertEquals("添加成功", lastToast());
        JsonObject member = find(data("staff"), "phone", "13600000009");
        assertEquals("赵新人", member.get("userName").getAsString());
        // The role picked is stored as roleCode R02 with shipmentRoleType "2".
        assertEquals("R02", member.get("roleCode").getAsString());
        assertEquals("2", member.get("shipmentRoleType").getAsString());
    }

    @Test
    public void aMemberIsEditedAndDeleted() {
        WorkersActivity screen = membersOf("财务", "钱会计");
        View member = row(screen, 0);
        tap(member.findViewById(R.id.tv_modify));
        Intent edit = nextStarted(screen);
        AddWorkersActivity form = start(edit, AddWorkersActivity.class);
        View root = form.getWindow().getDecorView();
        assertEquals("修改", text(root, R.id.btn_save));
        assertEquals("财务", text(root, R.id.tv_workerRoles));
        // When editing, the role cannot be changed, so the record keeps its shipmentRoleType.
        assertFalse(form.findViewById(R.id.tv_workerRoles).isEnabled());
        assertEquals("钱会计", text(root, R.id.et_workerName));
        type(form, R.id.et_workerName, "钱总账");
        tap(form, R.id.btn_save);
        waitFor(form::isFinishing);
        assertEquals("修改成功", lastToast());
        JsonObject record = find(data("staff"), "code", "E003");
        assertEquals("钱总账", record.get("userName").getAsString());
        assertEquals("4", record.get("shipmentRoleType").getAsString());
        assertEquals("abc123", record.get("upass").getAsString());   // no new password: kept

        // The row view taken before the edit is still in the list, so its delete button can be
        // tapped.
        tap(member.findViewById(R.id.tv_delete));
        assertNotNull(findText(popup(), "确定要删除钱会计吗？"));
        // Confirming the popup sends the delete, and afterwards the list reloads to no rows.
        confirmPopup();
        waitFor(() -> rows(screen) == 0);
        assertEquals("删除成功", lastToast());
        assertNull(find(data("staff"), "code", "E003"));
        // An empty list shows the default_img placeholder.
        assertTrue(screen.findViewById(R.id.default_img).getVisibility() == View.VISIBLE);
    }

    @Test
    public void elevenMembersComePageByPageAndStartOverOnReturn() {
        // Ten copies of E001 give the first tab eleven members, one more than the first page
        // shows.
        copies(data("staff"), "code", "E001", 10);   // 管理员, the first tab
        ActivityController<WorkersActivity> controller = Robolectric.buildActivity(WorkersActivity.class).setup();
        WorkersActivity screen = controller.get();
        waitFor(() -> rows(screen) == 10);
        // nextPageAfterAFailure is given the list, and only the eleventh member appears on the
        // second page that follows.
        nextPageAfterAFailure(this, list(screen));
        waitFor(() -> rows(screen) == 11);
        // Back from another screen, such as a member's edit: the first page again.
        controller.pause().resume();
        waitFor(() -> rows(screen) == 10);
        // With the server unreachable, pullToRefresh runs its own checks of a failed refresh.
        offline();
        pullToRefresh(this, screen);
    }
}
