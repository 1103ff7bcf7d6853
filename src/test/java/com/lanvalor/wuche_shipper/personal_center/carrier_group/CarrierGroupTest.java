/*
 * Tests the carrier group screens against the test server's teams and drivers: the group list, a
 * new group, renaming a group and changing its drivers, deleting a group, and paging after
 * failures. Drivers are picked in AddDriverActivity: pick searches it, ticks one row and confirms,
 * and the caller hands the result to its own screen. Group membership is checked on the server's
 * team object, as the comma-joined list of party codes that members builds.
 */
package com.lanvalor.wuche_shipper.personal_center.carrier_group;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.personal_center.DataTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.lanvalor.wuche_shipper.PagedList.copies;
import static com.lanvalor.wuche_shipper.PagedList.nextPageAfterAFailure;
import static com.lanvalor.wuche_shipper.PagedList.pullToRefresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * J50: carrier groups: the list, a new group with drivers picked from the branch's drivers,
 * renaming, adding and removing drivers, deleting a group.
 */
public class CarrierGroupTest extends DataTestBase {

    /**
     * Joins the members' party codes in array order, for example D001,D002,D004, so the assertions
     * also check the order.
     */
    private static String members(JsonObject team) {
        List<String> codes = new ArrayList<>();
        team.getAsJsonArray("members").forEach(m -> codes.add(m.getAsJsonObject().get("partyCode").getAsString()));
        return String.join(",", codes);
    }

    /** Searches the driver list, ticks the first driver found and confirms the pick. */
    private AddDriverActivity pick(AddDriverActivity drivers, String search) {
        waitFor(() -> rows(drivers) > 0);   // the first page is in: the search replaces it
        type(drivers, R.id.et_searchContent, search);
        tap(drivers, R.id.iv_search);
        // The search is expected to leave exactly one row, and that row is the one ticked.
        waitFor(() -> rows(drivers) == 1);
        tap(row(drivers, 0).findViewById(R.id.iv_select));
        tap(drivers, R.id.btn_determine);
        return drivers;
    }

    @Test
    public void aNewGroupNeedsANameAndDrivers() {
        CarrierGroupActivity groups = start(CarrierGroupActivity.class);
        // Two groups are seeded, T001 among them.
        waitFor(() -> rows(groups) == 2);
        tap(groups, R.id.btn_add);
        AddGroupActivity add = start(nextStarted(groups), AddGroupActivity.class);

        // Validation checks the name first and then the members, so each save shows one message.
        tap(add, R.id.btn_save);
        assertEquals("请填写分组名称", lastToast());
        type(add, R.id.et_groupName, "夜班车队");
        tap(add, R.id.btn_save);
        assertEquals("请选择分组成员", lastToast());

        tap(add, R.id.ll_addDriver);
        AddDriverActivity drivers = startForResult(add, AddDriverActivity.class);
        waitFor(() -> rows(drivers) == 7);   // the drivers of branch WC
        returnResult(add, pick(drivers, "孙师傅"));
        // The chosen driver's name shows in the member line; 孙师傅 is party code D004 on the server.
        assertEquals("孙师傅", text(add.getWindow().getDecorView(), R.id.tv_groupMember));

        tap(add, R.id.btn_save);
        waitFor(add::isFinishing);
        assertEquals("添加成功", lastToast());
        JsonObject team = find(data("teams"), "name", "夜班车队");
        assertEquals("D004", members(team));

        CarrierGroupActivity again = start(CarrierGroupActivity.class);
        waitFor(() -> rows(again) == 3);
        // The newest group is listed first.
        assertEquals("夜班车队", text(row(again, 0), R.id.tv_name));
    }

    @Test
    public void aGroupIsRenamedAndItsDriversChanged() {
        // Opened directly with the team code and name extras.
        Intent intent = new Intent(app, ModifyGroupActivity.class);
        intent.putExtra("teamCode", "T001");
        intent.putExtra("teamName", "太原短途车队");
        ModifyGroupActivity group = start(intent, ModifyGroupActivity.class);
        // T001 starts with two drivers, D001 and D002.
        waitFor(() -> rows(group) == 2);

        tap(group, R.id.rl_layout);
        ((EditText) popup().findViewById(R.id.et_content)).setText(" ");
        tap(popup().findViewById(R.id.btn_determine));
        assertEquals("请填写修改内容", lastToast());
        ((EditText) popup().findViewById(R.id.et_content)).setText("太原快运");
        tap(popup().findViewById(R.id.btn_determine));
        // The server object is read once, and later assertions see its changes because the server
        // updates it in place.
        JsonObject team = find(data("teams"), "code", "T001");
        waitFor(() -> "太原快运".equals(text(group.getWindow().getDecorView(), R.id.tv_teamName)));
        assertEquals("太原快运", team.get("name").getAsString());

        tap(group, R.id.btn_addDriver);
        AddDriverActivity drivers = startForResult(group, AddDriverActivity.class);
        // Searching by plate number finds D004, the same driver the name search found, and adds it
        // after D001 and D002.
        returnResult(group, pick(drivers, "晋A55667"));
        waitFor(() -> rows(group) == 3);
        assertEquals("D001,D002,D004", members(team));
        assertEquals("太原快运", team.get("name").getAsString());   // the new name is kept

        // Row 0 is D001, 李师傅, who is named in the confirmation text; removing him leaves
        // D002,D004.
        tap(row(group, 0).findViewById(R.id.iv_delete));
        assertNotNull(findText(popup(), "确定要删除李师傅吗？"));
        confirmPopup();
        waitFor(() -> rows(group) == 2);
        assertEquals("D002,D004", members(team));
    }

    @Test
    public void aGroupIsDeletedAfterConfirming() {
        CarrierGroupActivity groups = start(CarrierGroupActivity.class);
        waitFor(() -> rows(groups) == 2);
        // Row 1 is T001, 太原短途车队; after it is deleted, one team is left on the server.
        tap(row(groups, 1).findViewById(R.id.tv_delete));
        assertNotNull(findText(popup(), "确定要删除太原短途车队？"));
        confirmPopup();
        waitFor(() -> rows(groups) == 1);
        assertEquals("删除成功", lastToast());
        JsonArray teams = data("teams");
        assertNull(find(teams, "code", "T001"));
        assertEquals(1, teams.size());
    }

    @Test
    public void twoDriversOfOneNameArePickedAndOneIsDropped() {
        // Renaming D002 gives two drivers named 李师傅, D001 and D002.
        find(server.state.getAsJsonArray("drivers"), "partyCode", "D002").addProperty("name", "李师傅");
        AddGroupActivity add = start(AddGroupActivity.class);
        tap(add, R.id.ll_addDriver);
        AddDriverActivity drivers = startForResult(add, AddDriverActivity.class);
        waitFor(() -> rows(drivers) == 7);
        tap(row(drivers, 0).findViewById(R.id.iv_select));
        tap(row(drivers, 1).findViewById(R.id.iv_select));
        // A second tap on row 1 unticks it, so only D001 stays picked and its name shows once.
        tap(row(drivers, 1).findViewById(R.id.iv_select));
        tap(drivers, R.id.btn_determine);
        returnResult(add, drivers);
        assertEquals("李师傅", text(add.getWindow().getDecorView(), R.id.tv_groupMember));
        type(add, R.id.et_groupName, "同名车队");
        tap(add, R.id.btn_save);
        waitFor(add::isFinishing);
        assertEquals("D001", members(find(data("teams"), "name", "同名车队")));
    }

    @Test
    public void theListsGoOnAfterANetworkFailure() {
        offline();
        CarrierGroupActivity groups = start(CarrierGroupActivity.class);
        Intent intent = new Intent(app, ModifyGroupActivity.class).putExtra("teamCode", "T001");
        ModifyGroupActivity group = start(intent, ModifyGroupActivity.class);
        // Seventeen drivers, eleven of them named 李师傅.
        copies(server.state.getAsJsonArray("drivers"), "partyCode", "D001", 10);
        AddDriverActivity drivers = start(AddDriverActivity.class);
        // Each screen's first load fails while offline, before the network comes back.
        waitForReplies();
        online();
        pullToRefresh(this, groups);
        assertEquals(2, rows(groups));
        pullToRefresh(this, group);
        assertEquals(2, rows(group));
        pullToRefresh(this, drivers);
        assertEquals(10, rows(drivers));
        offline();
        pullToRefresh(this, groups);
        pullToRefresh(this, group);
        pullToRefresh(this, drivers);

        online();
        type(drivers, R.id.et_searchContent, "李师傅");
        tap(drivers, R.id.iv_search);
        // 李师傅 in row 1 shows that the search result has replaced the unfiltered list; ten of the
        // eleven matches come on the first page.
        waitFor(() -> "李师傅".equals(text(row(drivers, 1), R.id.tv_driverName)));
        // The next page fails once before it loads, bringing in the eleventh 李师傅 as row 10.
        nextPageAfterAFailure(this, list(drivers));
        waitFor(() -> rows(drivers) == 11);
        assertEquals("李师傅", text(row(drivers, 10), R.id.tv_driverName));
    }
}
