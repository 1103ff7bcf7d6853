/*
 * Tests the order flow's route screens. These are editing an order's route with the province, city
 * and county picker; the common-routes list with search, delete, add, edit and paging after failed
 * requests; and the map picker with location, place search and a contact pick. logIn logs in as
 * S001 before each test. Results pass between activities through receiveResult, because
 * Robolectric does not return a started activity's result to its opener by itself. Server sections
 * are read and changed directly, so tests can check what a save or delete stored. pickRegion,
 * tapText and rowWith drive the three-level region lists, and Contacts answers the phone-book
 * query the contact picker makes.
 */
package com.lanvalor.wuche_shipper.home.common_sit;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.PagedList;
import com.lanvalor.wuche_shipper.StandInTest;
import com.lanvalor.wuche_shipper.home.send_goods.AddRouteActivity;
import com.lanvalor.wuche_shipper.home.send_goods.ReleaseSourceActivity;
import com.lanvalor.wuche_shipper.home.send_goods.ReleaseSourceBean;
import com.lanvalor.wuche_shipper.home.send_goods.select_address.SelectAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J23-J25: the route of an order with the region or map picker, common routes, the map picker.
 */
public class RoutesTest extends StandInTest {

    @Before
    public void logIn() {
        // Some tests log in again after changing the branch, so that the changed flag arrives with
        // the user info.
        loginAs("S001");
    }

    /** J23: modify an order's route, picking the consignee's region province, city, county. */
    @Test
    public void modifyRouteWithRegionPicker() {
        ReleaseSourceBean order = new ReleaseSourceBean();
        order.setShipperName("张三");
        order.setShipperPhone("13800000001");
        order.setShipperAddress("山西省太原市小店区");
        order.setShipperDetailAddress("晋阳街1号煤场");
        order.setShipperSubdivisionCode("140105");
        order.setConsigneeName("王五");
        order.setConsigneePhone("13700000001");
        order.setConsigneeAddress("河北省石家庄市长安区");
        order.setConsigneeDetailAddress("中山东路88号电厂");
        order.setConsigneeSubdivisionCode("130102");
        // type 2 opens the form in modify mode, as the title check confirms, and the bean fills
        // both parties' fields.
        AddRouteActivity route = start(new Intent(app, AddRouteActivity.class).putExtra("bean", order).putExtra("type", 2),
                AddRouteActivity.class);
        assertEquals("修改路线", text(route, R.id.tv_bar_title));
        assertEquals("张三", text(route, R.id.et_name1));

        // Only the consignee's region is re-picked, so the shipper's county code 140105 must come
        // back unchanged.
        click(route.findViewById(R.id.tv_sit2));
        pickRegion(route, "广东省", "深圳市", "南山区");
        assertEquals("广东省深圳市南山区", text(route, R.id.tv_sit2));
        type(route, R.id.et_address2, "科技园南区仓库");
        click(route.findViewById(R.id.btn_save));

        ShadowActivity shadow = shadowOf(route);
        // The form returns 104 on save, and the consignee's county code is now the picked county's
        // code instead of 130102.
        assertEquals(104, shadow.getResultCode());
        ReleaseSourceBean saved = (ReleaseSourceBean) shadow.getResultIntent().getSerializableExtra("bean");
        assertEquals("440305", saved.getConsigneeSubdivisionCode());
        assertEquals("广东省深圳市南山区", saved.getConsigneeAddress());
        assertEquals("科技园南区仓库", saved.getConsigneeDetailAddress());
        assertEquals("140105", saved.getShipperSubdivisionCode());
    }

    /** J24: the list the order form opens, a search, deleting a route and picking one into the order. */
    @Test
    public void commonRoutesListSearchDeletePick() {
        ReleaseSourceActivity form = start(ReleaseSourceActivity.class);
        click(form.findViewById(R.id.tv_commentSit));
        Intent open = nextStarted(form);
        CommonSitActivity sit = start(open, CommonSitActivity.class);
        RecyclerView list = (RecyclerView) sit.findViewById(R.id.recycler_view);
        // The seeded list has two routes, and waiting on that count confirms the first load has
        // finished.
        waitFor(() -> rows(list) == 2);

        type(sit, R.id.et_searchContent, "孙七");
        click(sit.findViewById(R.id.iv_search));
        waitFor(() -> rows(list) == 1);
        assertEquals("孙七", text(row(list, 0), R.id.tv_consigneeName));

        click(row(list, 0).findViewById(R.id.tv_delete));
        // Deleting asks first: confirmPopup checks the popup's message and taps its confirm
        // button.
        confirmPopup("您确定要删除该条路线么？");
        waitFor(() -> rows(list) == 0);
        assertEquals("路线已删除", lastToast());
        // route reads the server's data, so null shows the delete reached the server and not only
        // the list.
        assertNull(route("R002"));

        type(sit, R.id.et_searchContent, "王五");
        click(sit.findViewById(R.id.iv_search));
        waitFor(() -> rows(list) == 1);
        // Tapping the row itself, not a button in it, picks the route: the list answers with
        // result code 105 and finishes.
        click(row(list, 0));
        ShadowActivity shadow = shadowOf(sit);
        assertEquals(105, shadow.getResultCode());
        CommonRouteBean picked = (CommonRouteBean) shadow.getResultIntent().getSerializableExtra("bean");
        assertEquals("R001", picked.getCode());
        assertEquals("140105", picked.getConsignorCountyCode());
        assertTrue(sit.isFinishing());
        // The result is handed to the order form by hand, after which the form's consignee name
        // matches the picked route.
        shadowOf(form).receiveResult(open, 105, shadow.getResultIntent());
        assertEquals(picked.getConsigneeName(), text(form, R.id.tv_consigneeName));
    }

    /** J24: "新增路线" with the region picker, then editing the saved route; the list shows both. */
    @Test
    public void addAndEditCommonRoute() {
        // Built through a kept controller so that pause().resume() below can make the list reload
        // when the add screen closes.
        ActivityController<CommonSitActivity> controller = Robolectric.buildActivity(CommonSitActivity.class).setup();
        CommonSitActivity sit = controller.get();
        RecyclerView list = (RecyclerView) sit.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list) == 2);

        click(sit.findViewById(R.id.tv_right_text));
        AddAddressActivity add = start(nextStarted(sit), AddAddressActivity.class);
        assertEquals("新增常用路线", text(add, R.id.tv_bar_title));
        fillRoute(add, "赵一", "13600000001", "钱二", "13600000002");
        click(add.findViewById(R.id.tv_sit1));
        pickRegion(add, "北京市", "北京市", "海淀区");
        click(add.findViewById(R.id.tv_sit2));
        pickRegion(add, "上海市", "上海市", "浦东新区");
        click(add.findViewById(R.id.btn_save));
        waitFor(add::isFinishing);
        assertEquals("路线已保存", lastToast());

        // After resuming, the new route comes first and the list holds three rows.
        controller.pause().resume();
        waitFor(() -> rows(list) == 3);
        assertEquals("赵一", text(row(list, 0), R.id.tv_shipper));
        // The address is the picked region followed by the detail fillRoute typed, e.g. 上海市上海市浦东新区
        // plus 外高桥.
        assertEquals("上海市上海市浦东新区外高桥", text(row(list, 0), R.id.tv_consigneeAddress));

        click(row(list, 0).findViewById(R.id.tv_modify));
        AddAddressActivity edit = start(nextStarted(sit), AddAddressActivity.class);
        assertEquals("修改常用路线", text(edit, R.id.tv_bar_title));
        // Edit mode fills the form from the saved route, so the first region shows what was picked
        // on add.
        assertEquals("北京市北京市海淀区", text(edit, R.id.tv_sit1));
        type(edit, R.id.et_phone2, "13600000009");
        click(edit.findViewById(R.id.btn_save));
        waitFor(edit::isFinishing);
        assertEquals("路线已修改", lastToast());
        // The edited route is found in server data by the code of the bean the edit screen was
        // opened with; the phone has changed and the shipper's county from the first pick is kept.
        JsonObject saved = route(((CommonRouteBean) edit.getIntent().getSerializableExtra("bean")).getCode());
        assertEquals("13600000009", saved.get("consigneePhone").getAsString());
        assertEquals("110108", saved.get("consignorCountyCode").getAsString());
    }

    /**
     * J25 (and J23's map branch): locate, drag the map, search a place, pick a contact, confirm; the
     * contact reaches the order's sender, and a common route's receiver.
     */
    @Test
    public void mapPicker() {
        // The branch has its shippers pick places on the map; the app learns it with the user info.
        server.state.getAsJsonArray("branches").get(0).getAsJsonObject().addProperty("fillAndSignLimitOnOff", "1");
        // Logs in again so the flag just set on the branch reaches the app with the user info.
        loginAs("S001");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A GPS location is fed to LocationManager before the picker opens, and the picker must
        // name the place at that point.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.8950);
        fix.setLongitude(116.3221);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Registers Contacts under the contacts authority, so the contact URI returned below is
        // answered by it.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);

        AddRouteActivity route = start(new Intent(app, AddRouteActivity.class).putExtra("bean", new ReleaseSourceBean()),
                AddRouteActivity.class);
        click(route.findViewById(R.id.iv_location1));
        Intent open = nextStarted(route);
        assertEquals("fa", open.getStringExtra("type"));
        ChooseAddressActivity map = start(open, ChooseAddressActivity.class);
        waitFor(() -> "北京西站".equals(text(map, R.id.tv_name)));
        assertEquals("张三物流", text(map, R.id.et_name));

        ((MapView) map.findViewById(R.id.map_view)).getMap()
                .moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(23.1064, 113.3245)));
        // Moving the camera makes the picker look up the new centre and show that place's name.
        waitFor(() -> "广州塔".equals(text(map, R.id.tv_name)));

        type(map, R.id.et_search, "天安门");
        RecyclerView tips = (RecyclerView) map.findViewById(R.id.recycler_view);
        // Typing alone starts the search, and the tips list appears with one result.
        waitFor(() -> tips.getVisibility() == View.VISIBLE && rows(tips) == 1);
        click(row(tips, 0));
        waitFor(() -> "天安门".equals(text(map, R.id.tv_name)) && text(map, R.id.tv_address).contains("东长安街"));

        click(map.findViewById(R.id.rl_get_info));
        // Without READ_CONTACTS, the first tap only requests that permission and starts no pick;
        // after granting, the second tap starts ACTION_PICK.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(map).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(Intent.ACTION_PICK.equals(nextStarted(map).getAction()));
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        click(map.findViewById(R.id.rl_get_info));
        Intent pick = nextStarted(map);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Contacts answers any query with 孙小明 and a number written with a space and a dash, and
        // the form must show it as 13912345678.
        shadowOf(map).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://" + ContactsContract.AUTHORITY + "/data/phones/1")));
        assertEquals("孙小明", text(map, R.id.et_name));
        assertEquals("13912345678", text(map, R.id.et_phone));

        click(map.findViewById(R.id.tv_confirm));
        // 130 is what the picker returns on confirm, and the bean carries the searched place's
        // code, region name and latitude, not the earlier GPS location.
        assertEquals(130, shadowOf(map).getResultCode());
        Intent result = shadowOf(map).getResultIntent();
        MapInfoBean place = (MapInfoBean) result.getSerializableExtra("bean");
        assertEquals("110101", place.getCityCode());
        assertEquals("北京市东城区", place.getCityName());
        assertEquals(39.9087, place.getLatitude(), 0.001);

        // Handed back to the route form, the place fills the sender's region and address, and the
        // contact fills the sender's name and phone.
        shadowOf(route).receiveResult(open, 130, result);
        assertEquals("北京市东城区", text(route, R.id.tv_sit1));
        assertEquals("天安门", text(route, R.id.et_address1));
        assertEquals("孙小明", text(route, R.id.et_name1));
        assertEquals("13912345678", text(route, R.id.et_phone1));

        // The same picker opened from the common-route form's receiver side must fill the receiver
        // fields. READ_CONTACTS is still granted from above, so the first tap already starts the
        // pick.
        AddAddressActivity add = start(new Intent(app, AddAddressActivity.class).putExtra("type", 0), AddAddressActivity.class);
        click(add.findViewById(R.id.iv_location2));
        Intent open2 = nextStarted(add);
        ChooseAddressActivity map2 = start(open2, ChooseAddressActivity.class);
        click(map2.findViewById(R.id.rl_get_info));
        shadowOf(map2).receiveResult(nextStarted(map2), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://" + ContactsContract.AUTHORITY + "/data/phones/1")));
        click(map2.findViewById(R.id.tv_confirm));
        shadowOf(add).receiveResult(open2, 130, shadowOf(map2).getResultIntent());
        assertEquals("孙小明", text(add, R.id.et_name2));
        assertEquals("13912345678", text(add, R.id.et_phone2));
    }

    /** J24: failed requests leave the list working; coming back from a route shows the first page again. */
    @Test
    public void commonRoutesAfterFailedRequests() {
        JsonArray routes = server.section("supply").getAsJsonArray("routes");
        // Adds ten copies of R002, coded R010 to R019 and created earlier, so there are 12 routes
        // and the list needs more than one page.
        for (int i = 10; i < 20; i++) {
            JsonObject older = route("R002").deepCopy();
            older.addProperty("code", "R0" + i);
            older.addProperty("gmtCreated", "2024-03-" + i + " 09:00:00");
            routes.add(older);
        }
        // With no network, the first load fails with the connection toast.
        offline();
        ActivityController<CommonSitActivity> controller = Robolectric.buildActivity(CommonSitActivity.class).setup();
        CommonSitActivity sit = controller.get();
        waitFor(() -> "网络连接失败，请稍后重试".equals(lastToast()));
        RecyclerView list = (RecyclerView) sit.findViewById(R.id.recycler_view);
        // outlastsFailures is given 10 and 12: the first page's size and the full count of routes.
        new PagedList(this, sit, list).outlastsFailures(10, 12);

        // Opening a route for edit and coming back must reset the list to its first page, 10 rows;
        // asking for row 10 then loads the remaining 2.
        click(row(list, 0).findViewById(R.id.tv_modify));
        assertEquals(AddAddressActivity.class.getName(), nextStarted(sit).getComponent().getClassName());
        controller.pause().resume();
        waitForReplies();
        assertEquals(10, rows(list));
        row(list, 10);
        waitFor(() -> rows(list) == 12);
    }

    /** J25: a map-mode route edited with location denied: the picker opens at its point; saving unpicked keeps both. */
    @Test
    public void editRouteOnTheMapWithoutLocation() {
        server.state.getAsJsonArray("branches").get(0).getAsJsonObject().addProperty("fillAndSignLimitOnOff", "1");
        loginAs("S001");
        CommonSitActivity sit = start(CommonSitActivity.class);
        RecyclerView list = (RecyclerView) sit.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list) == 2);
        // The route edited from row 1 is R001, whose stored coordinates are checked after saving.
        click(row(list, 1).findViewById(R.id.tv_modify));
        AddAddressActivity edit = start(nextStarted(sit), AddAddressActivity.class);
        click(edit.findViewById(R.id.iv_location1));
        ChooseAddressActivity map = start(nextStarted(edit), ChooseAddressActivity.class);
        // Location is denied by calling the permission callback directly, so the picker gets no
        // location and opens at the route's stored point.
        map.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        type(map, R.id.et_search, "天安门");
        RecyclerView tips = (RecyclerView) map.findViewById(R.id.recycler_view);
        waitFor(() -> tips.getVisibility() == View.VISIBLE && rows(tips) == 1);
        // Confirming without picking a search tip returns the route's stored latitude 37.736, not
        // the searched place's.
        click(map.findViewById(R.id.tv_confirm));
        assertEquals(37.736, ((MapInfoBean) shadowOf(map).getResultIntent().getSerializableExtra("bean")).getLatitude(), 0.0001);

        click(edit.findViewById(R.id.btn_save));
        waitFor(edit::isFinishing);
        // Saving without a pick keeps both stored points: the shipper's latitude and the
        // consignee's longitude.
        assertEquals("37.736", route("R001").get("shipperLatitude").getAsString());
        assertEquals("114.521", route("R001").get("consigneeLongitude").getAsString());
    }

    /** J25: relocating before the first fix, and a place search with no network, leave the picker working. */
    @Test
    public void mapPickerWithoutFixOrNetwork() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ChooseAddressActivity map = start(new Intent(app, ChooseAddressActivity.class).putExtra("bean", new MapInfoBean()),
                ChooseAddressActivity.class);
        waitFor(() -> "天安门".equals(text(map, R.id.tv_name)));
        // Relocate is tapped before any location has arrived, and the screen must survive it.
        click(map.findViewById(R.id.iv_location));

        // From here on there is no active network, so the lookup after the camera move has no
        // connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((MapView) map.findViewById(R.id.map_view)).getMap()
                .moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(23.1064, 113.3245)));
        // The site line shows 搜索中... while the lookup runs; once replies are drained, the earlier
        // place name is still shown and the picker stays open.
        waitFor(() -> "搜索中...".equals(text(map, R.id.tv_site)));
        waitForReplies();
        assertEquals("天安门", text(map, R.id.tv_name));
        assertFalse(map.isFinishing());
    }

    /** The rules the route forms rest on: an empty search, the form's checks, the stand-in's refusal. */
    @Test
    public void routeChecksAndRefusals() {
        CommonSitActivity sit = start(CommonSitActivity.class);
        waitFor(() -> rows((RecyclerView) sit.findViewById(R.id.recycler_view)) == 2);
        // An empty search box gives a toast instead of a request.
        click(sit.findViewById(R.id.iv_search));
        assertEquals("请填写搜索内容", lastToast());

        AddAddressActivity add = start(new Intent(app, AddAddressActivity.class).putExtra("type", 0), AddAddressActivity.class);
        type(add, R.id.et_name1, "赵一");
        click(add.findViewById(R.id.btn_save));
        // With only a name typed, the first missing field reported is the shipper's phone.
        assertEquals("发货人电话不能为空", lastToast());

        // The shipper phone has only 7 digits, yet the form's own checks stop first on the missing
        // receiver region. The complaint about the phone arrives only after saving with both
        // regions set, and asynchronously, so it is awaited.
        fillRoute(add, "赵一", "1360000", "钱二", "13600000002");
        click(add.findViewById(R.id.tv_sit1));
        pickRegion(add, "北京市", "北京市", "海淀区");
        click(add.findViewById(R.id.btn_save));
        assertEquals("请选择收货地址", lastToast());
        click(add.findViewById(R.id.tv_sit2));
        pickRegion(add, "上海市", "上海市", "闵行区");
        click(add.findViewById(R.id.btn_save));
        waitFor(() -> "请填写正确的发货人电话".equals(lastToast()));
        assertFalse(add.isFinishing());

        SelectAddressActivity select = start(SelectAddressActivity.class);
        waitFor(() -> rows((RecyclerView) select.findViewById(R.id.recycler_view1)) > 0);
        // Confirming the region picker before a county is chosen is refused with a toast.
        click(select.findViewById(R.id.tv_right_text));
        assertEquals("请选择县区", lastToast());

        // A province's cities, a city's counties, then the phone goes offline: the lists they
        // replace are gone, so no city or county of another place can be picked.
        RecyclerView cities = (RecyclerView) select.findViewById(R.id.recycler_view2);
        RecyclerView counties = (RecyclerView) select.findViewById(R.id.recycler_view3);
        tapText((RecyclerView) select.findViewById(R.id.recycler_view1), "北京市");
        tapText(cities, "北京市");
        waitFor(() -> rowWith(counties, "海淀区") != null);
        offline();
        // Tapping the city again while offline empties the county list instead of keeping the
        // earlier counties.
        click(rowWith(cities, "北京市"));
        waitForReplies();
        assertEquals(0, rows(counties));
        // Likewise, tapping another province while offline empties the city list.
        click(rowWith((RecyclerView) select.findViewById(R.id.recycler_view1), "上海市"));
        waitForReplies();
        assertEquals(0, rows(cities));
    }

    // ---- helpers ----

    /** Drives the region picker the activity just started and hands its answer back. */
    private void pickRegion(Activity from, String province, String city, String county) {
        // Must be called right after the tap that opened the picker, because it reads that
        // activity's next started intent.
        Intent open = nextStarted(from);
        SelectAddressActivity select = start(open, SelectAddressActivity.class);
        tapText((RecyclerView) select.findViewById(R.id.recycler_view1), province);
        tapText((RecyclerView) select.findViewById(R.id.recycler_view2), city);
        tapText((RecyclerView) select.findViewById(R.id.recycler_view3), county);
        click(select.findViewById(R.id.tv_right_text));
        // The picker answers 103 on confirm, and the result is handed to the opener by hand.
        assertEquals(103, shadowOf(select).getResultCode());
        shadowOf(from).receiveResult(open, 103, shadowOf(select).getResultIntent());
    }

    /** Waits for a row with this text in the list and taps it. */
    private void tapText(RecyclerView list, String label) {
        // Rows load asynchronously, so the label is awaited before it is tapped.
        waitFor(() -> rowWith(list, label) != null);
        click(rowWith(list, label));
    }

    private View rowWith(RecyclerView list, String label) {
        // Scans rows by index and returns the first one holding the label; returns null when none
        // does, which tapText's wait relies on.
        for (int i = 0; i < rows(list); i++)
            if (findText(row(list, i), label) != null)
                return row(list, i);
        return null;
    }

    /**
     * Both detail addresses are fixed values, which is why a new route's consignee address ends in
     * 外高桥.
     */
    private void fillRoute(Activity form, String name1, String phone1, String name2, String phone2) {
        type(form, R.id.et_name1, name1);
        type(form, R.id.et_phone1, phone1);
        type(form, R.id.et_address1, "中关村大街27号");
        type(form, R.id.et_name2, name2);
        type(form, R.id.et_phone2, phone2);
        type(form, R.id.et_address2, "外高桥");
    }

    private JsonObject route(String code) {
        // Looks up a route by code in the server's routes; returns null when none matches, as
        // after a delete.
        for (JsonElement e : server.section("supply").getAsJsonArray("routes"))
            if (code.equals(e.getAsJsonObject().get("code").getAsString()))
                return e.getAsJsonObject();
        return null;
    }

    private void confirmPopup(String content) {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(findText(popup.getContentView(), content));
        ((Button) popup.getContentView().findViewById(R.id.btn_determine)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Static, and the same as StartChainTest's click: tap, then drain the main looper before the
     * next assertion.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone book: one contact, for the contact picker's answer. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{1, "孙小明", "139 1234-5678"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Insert, delete, update and getType do nothing, since the picker only queries.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
