/*
 * Drives the shipment-publishing form and its child screens under Robolectric, checking both what
 * the form shows and what lands in the test server's JSON state. The system never launches child
 * screens here. Each test takes the intent the form recorded, builds the child with start, works
 * its controls, and then answer feeds the child's result back into the form; addRoute and the
 * photo test instead inject a result directly. Dialog pickers are driven through pick, which finds
 * the visible NumberPicker columns of the latest dialog. The main field is set by supplyTab and
 * read by fromSupplyList, so fromSupplyList always goes through supplyTab first.
 */
package com.lanvalor.wuche_shipper.home.send_goods;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvalor.wuche_shipper.MainActivity;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.PagedList;
import com.lanvalor.wuche_shipper.StandInTest;
import com.lanvalor.wuche_shipper.home.send_goods.default_setting.DefaultSettingActivity;
import com.lanvalor.wuche_shipper.home.send_goods.designated_driver.DesignatedDriverActivity;
import com.lanvalor.wuche_shipper.home.send_goods.frequent_shipments.FrequentShipmentsActivity;
import com.lanvalor.wuche_shipper.home.send_goods.goods.GoodsNameActivity;
import com.lanvalor.wuche_shipper.home.send_goods.industry.IndustryActivity;
import com.lanvalor.wuche_shipper.home.send_goods.upstream_customer.UpstreamCustomerActivity;
import com.lanvalor.wuche_shipper.my_supply.SupplyFragment;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J18-J22: publishing an order through the form and its pickers; modifying an order and placing it
 * again; default settings; frequent orders; filling the form from a photo; the required fields.
 */
public class ReleaseSourceTest extends StandInTest {

    /**
     * Every test runs as shipper S001, which the placed-order checks expect to find as
     * shipperCode.
     */
    @Before
    public void logIn() {
        loginAs("S001");
    }

    /** J18: route, goods, industry, quantities, pickers, times, car type, driver, upstream customer, submit. */
    @Test
    public void publishNewSupplyThroughThePickers() {
        ReleaseSourceActivity form = openForm(new Intent(app, ReleaseSourceActivity.class));
        // A fresh form already shows its units, because openForm waited for the dictionaries that
        // fill them.
        assertEquals("吨", text(form.tv_cargoUnit));
        assertEquals("元/吨", text(form.tv_freightUnit));

        addRoute(form);
        // The distance is filled after the route result comes back, so the test waits for the
        // kilometre suffix. The shipper address shown joins the address and detail address that
        // addRoute passed in.
        waitFor(() -> text(form.tv_distance).endsWith("公里"));
        assertEquals("山西省太原市小店区晋阳街1号煤场", text(form.tv_shipperAddress));

        click(form.findViewById(R.id.ll_layout1));
        pickGoods(form, "煤炭", "煤炭");
        assertEquals("煤炭", text(form.tv_goodsName));

        click(form.findViewById(R.id.ll_layout));
        Intent industryOpen = nextStarted(form);
        IndustryActivity industry = start(industryOpen, IndustryActivity.class);
        RecyclerView level1 = (RecyclerView) industry.findViewById(R.id.recycler_view1);
        waitFor(() -> findText(level1, "采矿业") != null);
        click(findText(level1, "采矿业"));
        RecyclerView level2 = (RecyclerView) industry.findViewById(R.id.recycler_view2);
        waitFor(() -> findText(level2, "煤炭开采和洗选业") != null);
        click(findText(level2, "煤炭开采和洗选业"));
        click(industry.findViewById(R.id.tv_right_text));
        // The industry screen must have finished after its right-hand button; answer checks that
        // and hands its result to the form.
        answer(form, industryOpen, industry);
        assertEquals("煤炭开采和洗选业", text(form.tv_industry));

        type(form.et_cargoNumber, "30");
        type(form.et_unitPriceOfGoods, "650");
        type(form.et_freightUnitPrice, "80");
        // Moving the first column of the loss-unit picker one step and confirming selects the
        // tonne unit, as the next assertion expects.
        click(form.tv_reasonableLossUnit);
        pick(0, 1);
        assertEquals("吨", text(form.tv_reasonableLossUnit));
        type(form.et_reasonableLoss, "0.2");
        // The start time is confirmed as shown (column -1 moves nothing); the end time's first
        // column is moved one step, so the end-time text sorts after the start-time text.
        click(form.findViewById(R.id.ll_timeLayout1));
        pick(-1, 0);
        click(form.findViewById(R.id.ll_timeLayout2));
        pick(0, 1);
        assertTrue(text(form.tv_endTime).compareTo(text(form.tv_startTime)) > 0);

        click(form.check_other);
        click(form.tv_billingMethod);
        // Moving the billing-method picker one step gives the unload-quantity billing name, which
        // is later stored as billingTypeName.
        pick(0, 1);
        assertEquals("按卸货量结算", text(form.tv_billingMethod));

        click(form.tv_carType);
        Intent carOpen = nextStarted(form);
        // The car screen's length and type choices are joined with a comma into tv_carType, and
        // the same string is later sent as pushVehicleUse.
        CarTypeActivity car = start(carOpen, CarTypeActivity.class);
        waitFor(() -> findText(car.findViewById(R.id.id_flowlayout1), "重型半挂车") != null);
        click(findText(car.findViewById(R.id.id_flowlayout), "13米"));
        click(findText(car.findViewById(R.id.id_flowlayout1), "重型半挂车"));
        click(car.findViewById(R.id.btn_determine));
        answer(form, carOpen, car);
        assertEquals("13米,重型半挂车", text(form.tv_carType));

        click(form.findViewById(R.id.ll_designatedDriver));
        Intent driversOpen = nextStarted(form);
        DesignatedDriverActivity drivers = start(driversOpen, DesignatedDriverActivity.class);
        RecyclerView driverList = (RecyclerView) drivers.findViewById(R.id.recyclerView);
        waitFor(() -> findText(driverList, "李师傅") != null);
        // Searching by plate narrows the driver list to a single row; the driver selected there is
        // stored on the order as pushTarget D004.
        type((EditText) drivers.findViewById(R.id.et_searchContent), "晋A55667");
        click(drivers.findViewById(R.id.iv_search));
        waitFor(() -> driverList.getChildCount() == 1 && findText(driverList, "孙师傅") != null);
        click(rowOf(driverList, "孙师傅").findViewById(R.id.iv_select));
        click(drivers.findViewById(R.id.btn_determine));
        answer(form, driversOpen, drivers);
        assertEquals("孙师傅", text(form.tv_designatedDriver));

        click(form.findViewById(R.id.ll_upstreamCustomerLayout));
        Intent upstreamOpen = nextStarted(form);
        UpstreamCustomerActivity upstream = start(upstreamOpen, UpstreamCustomerActivity.class);
        RecyclerView customers = (RecyclerView) upstream.findViewById(R.id.recyclerView);
        // The list is expected to contain one customer and not another. Picking the row closes the
        // screen and fills et_inFee, which is later sent as inFee 300.0 with upstreamCode U003.
        waitFor(() -> findText(customers, "石家庄热电") != null);
        assertEquals(null, findText(customers, "唐山焦化"));
        click(rowOf(customers, "石家庄热电"));
        answer(form, upstreamOpen, upstream);
        assertEquals("300.0", text(form.et_inFee));

        RecyclerView requirements = (RecyclerView) form.findViewById(R.id.recyclerView);
        // The requirement list starts with one editable row, whose text is sent as the first
        // element of requirementContents.
        waitFor(() -> requirements.getChildCount() == 1);
        type((EditText) requirements.getChildAt(0).findViewById(R.id.et_requirement), "车辆需加盖篷布");
        // Ticks mCheckBox before submitting, as every submission in these tests that is meant to
        // reach the server does.
        click(form.mCheckBox);
        // Counts the supplies before submitting, so the new entry can be read at index before, the
        // end of the array.
        int before = supplies().size();
        click(form.btn_placeOrder);
        // A successful submission finishes the form and shows the success toast.
        waitFor(form::isFinishing);
        assertEquals("操作成功", lastToast());

        assertEquals(before + 1, supplies().size());
        JsonObject placed = supplies().get(before).getAsJsonObject();
        assertEquals("S001", str(placed, "shipperCode"));
        assertEquals("0", str(placed, "status"));
        assertEquals("140105", str(placed, "shipperSubdivisionCode"));
        assertEquals("C01", str(placed, "coalType"));
        assertEquals("B06", str(placed, "industryCode"));
        assertEquals("30", str(placed, "weight"));
        // Worked numbers: 30 tonnes at 80 per tonne gives allFee 30 × 80 = 2400.00, and price is
        // formatted with two decimals as 80.00.
        assertEquals("80.00", str(placed, "price"));
        assertEquals("2400.00", str(placed, "allFee"));
        // The tonne loss unit picked earlier is expected to be stored as limitWastageType 1.
        assertEquals("1", str(placed, "limitWastageType"));
        assertEquals("按卸货量结算", str(placed, "billingTypeName"));
        assertEquals("13米,重型半挂车", str(placed, "pushVehicleUse"));
        assertEquals("D004", str(placed, "pushTarget"));
        assertEquals("U003", str(placed, "upstreamCode"));
        assertEquals("300.0", str(placed, "inFee"));
        assertEquals("车辆需加盖篷布", placed.getAsJsonArray("requirementContents").get(0).getAsString());
        // The new order should head the first page of the supply tab, matched by its
        // mainOrderNumber.
        RecyclerView list = supplyTab();
        waitFor(() -> rows(list) == 10);
        assertEquals(str(placed, "mainOrderNumber"), text(row(list, 0), R.id.tv_mainOrderNumber));
    }

    /** J18: goods of two big types, the later type tapped first: each type's goods stay with it. */
    @Test
    public void goodsOfTwoBigTypesKeepTheirOrder() {
        ReleaseSourceActivity form = openForm(new Intent(app, ReleaseSourceActivity.class));
        click(form.findViewById(R.id.ll_layout1));
        Intent goodsOpen = nextStarted(form);
        GoodsNameActivity goods = start(goodsOpen, GoodsNameActivity.class);
        ViewGroup bigTypes = (ViewGroup) goods.findViewById(R.id.id_flowlayout);
        RecyclerView smallTypes = (RecyclerView) goods.findViewById(R.id.recyclerView);
        waitFor(() -> findText(bigTypes, "矿石") != null);
        // The ore big type is tapped before coal, and ore's good is ticked before coal's, yet the
        // joined name is expected to list coal's good first.
        click(findText(bigTypes, "矿石"));
        waitFor(() -> findText(smallTypes, "铁精粉") != null);
        click(findText(bigTypes, "煤炭"));
        // Waiting for a coal good while an ore good is ticked afterwards from the same list shows
        // that the small-type list now holds both big types' goods.
        waitFor(() -> findText(smallTypes, "焦炭") != null);
        click(findText(smallTypes, "铁精粉"));
        click(findText(smallTypes, "焦炭"));
        click(goods.findViewById(R.id.btn_determine));
        answer(form, goodsOpen, goods);
        assertEquals("焦炭,铁精粉", text(form.tv_goodsName));
    }

    /** J18: the upstream customers when requests fail: a pull or a tap on the footer asks again. */
    @Test
    public void upstreamCustomersAfterFailedRequests() {
        // Adds customer entries copied from U002 to the server data, then goes offline so the
        // screen's first requests fail.
        PagedList.copies(server.section("sendGoods").getAsJsonArray("upstreamCustomers"), "userCode", "U002", 10);
        offline();
        // The extras carry the same subdivision codes, coal type and weight that the publish
        // test's route and goods use.
        UpstreamCustomerActivity screen = start(new Intent(app, UpstreamCustomerActivity.class)
                .putExtra("shipperSubdivisionCode", "140105").putExtra("consigneeSubdivisionCode", "130102")
                .putExtra("coalType", "C01").putExtra("weight", "30"), UpstreamCustomerActivity.class);
        new PagedList(this, screen, (RecyclerView) screen.findViewById(R.id.recyclerView)).outlastsFailures(10, 12);
    }

    /** J19: modify an untaken order (PUT keeps its code), then place another order again from it (POST). */
    @Test
    public void modifyOrderAndOrderAgain() {
        // fromSupplyList pages the supply tab to row 10, checks its order number, taps the modify
        // button and confirms, then returns the form's intent.
        ReleaseSourceActivity modify = openForm(fromSupplyList(10, "HY20240503003", R.id.ll_modify));
        assertEquals("修改订单", text(modify.findViewById(R.id.tv_bar_title)));
        assertEquals("修改订单", text(modify.btn_placeOrder));
        RecyclerView requirements = (RecyclerView) modify.findViewById(R.id.recyclerView);
        waitFor(() -> requirements.getChildCount() == 1);
        // The modify form is loaded with the order's existing requirement text.
        assertEquals("到场后联系调度", text(requirements.getChildAt(0).findViewById(R.id.et_requirement)));
        int count = supplies().size();
        type(modify.et_freightUnitPrice, "88");
        click(modify.mCheckBox);
        click(modify.btn_placeOrder);
        waitFor(modify::isFinishing);
        // A modify replaces the order in place: the count is unchanged, and M003, the code behind
        // that order number, now carries the new price.
        assertEquals(count, supplies().size());
        JsonObject changed = supply("M003");
        assertEquals("88.00", str(changed, "price"));
        // Worked number: 95.92 equals 88.00 × 1.09.
        assertEquals("95.92", str(changed, "taxPrice"));

        // Row 12 sits on the second page of the list. Order-again keeps the form's values but
        // posts a new order, so the count grows by one.
        ReleaseSourceActivity again = openForm(fromSupplyList(12, "HY20240501001", R.id.ll_oneMoreOrder));
        assertEquals("再次下单", text(again.btn_placeOrder));
        click(again.mCheckBox);
        click(again.btn_placeOrder);
        waitFor(again::isFinishing);
        assertEquals(count + 1, supplies().size());
        JsonObject copy = supplies().get(count).getAsJsonObject();
        // The placed copy gets a code other than M001's and starts at status 0, while its address
        // fields match M001's.
        assertTrue(!"M001".equals(str(copy, "code")));
        assertEquals(str(supply("M001"), "consigneeDetailAddress"), str(copy, "consigneeDetailAddress"));
        assertEquals("0", str(copy, "status"));
    }

    /** J20: save default settings; the form then starts from them. */
    @Test
    public void defaultSettingsFillTheForm() {
        ReleaseSourceActivity form = openForm(new Intent(app, ReleaseSourceActivity.class));
        click(form.tv_right_text);
        Intent open = nextStarted(form);
        DefaultSettingActivity settings = start(open, DefaultSettingActivity.class);
        // Waits for the settings screen's freight-unit label, which shows that its dictionaries
        // have loaded before any field is typed.
        waitFor(() -> "元/吨".equals(text(settings.findViewById(R.id.tv_freightUnit))));
        type((EditText) settings.findViewById(R.id.et_cargoNumber), "25");
        type((EditText) settings.findViewById(R.id.et_unitPriceOfGoods), "600");
        type((EditText) settings.findViewById(R.id.et_freightUnitPrice), "75");
        click(settings.findViewById(R.id.sc_switch1));
        // After sc_switch1 is turned on, a save without an insured amount is refused with a toast,
        // so an amount is picked before the second save.
        click(settings.findViewById(R.id.btn_save));
        assertEquals("请选择投保金额", lastToast());
        click(settings.findViewById(R.id.tv_insuredAmount));
        pick(0, 1);
        click(settings.findViewById(R.id.btn_save));
        waitFor(settings::isFinishing);
        // The saved settings land as the first entry of sendGoods.settings, carrying the shipper's
        // code and the picked insurance name.
        JsonObject saved = server.section("sendGoods").getAsJsonArray("settings").get(0).getAsJsonObject();
        assertEquals("S001", str(saved, "shipperCode"));
        assertEquals("10万元", str(saved, "insuranceFeeName"));

        answer(form, open, settings);
        // After the settings result reaches the form, its fields fill asynchronously, so the test
        // waits on the freight price before checking the rest.
        waitFor(() -> "75".equals(text(form.et_freightUnitPrice)));
        assertEquals("25", text(form.et_cargoNumber));
        assertEquals("元/吨", text(form.tv_unitPrice));
        assertTrue(form.sc_switch1.isChecked());
        assertEquals("10万元", text(form.tv_insuredAmount));
    }

    /** J21: pick a frequent order; the form is filled from it. */
    @Test
    public void frequentShipmentFillsTheForm() {
        ReleaseSourceActivity form = openForm(new Intent(app, ReleaseSourceActivity.class));
        click(form.findViewById(R.id.tv_frequentShipments));
        Intent open = nextStarted(form);
        FrequentShipmentsActivity often = start(open, FrequentShipmentsActivity.class);
        RecyclerView list = (RecyclerView) often.findViewById(R.id.recyclerView);
        // The list is expected to show two frequent orders. The row is found by its full shipper
        // address: the province, city and district prefix plus M004's detail address from the
        // server data.
        waitFor(() -> list.getChildCount() == 2);
        click(rowOf(list, "内蒙古自治区鄂尔多斯市东胜区" + str(supply("M004"), "shipperDetailAddress")));
        waitFor(often::isFinishing);
        answer(form, open, often);
        assertEquals("焦炭", text(form.tv_goodsName));
        assertTrue(text(form.tv_shipperAddress).startsWith("内蒙古自治区鄂尔多斯市东胜区"));
        assertEquals(str(supply("M004"), "price"), text(form.et_freightUnitPrice));
        // The button keeps the publish label, so filling from a frequent order starts a new order
        // rather than a modify.
        assertEquals("发布货源", text(form.btn_placeOrder));
    }

    /** J22: photograph a waybill, upload it, confirm; the recognised fields fill the form. */
    @Test
    public void fillOrderFromPhoto() throws Exception {
        // Writes a PNG whose text chunks hold the fields to be recognised into a temporary
        // directory, then points the picture.dir system property at it.
        File dir = Files.createTempDirectory("pictures").toFile();
        writePng(new File(dir, "waybill.png"), "shipperName", "李四", "shipperPhone", "13600000002",
                "shipperSubdivisionCode", "140106", "shipperAddress", "山西省太原市迎泽区", "shipperDetailAddress", "迎泽大街2号",
                "consigneeName", "钱五", "consigneePhone", "13600000003", "consigneeSubdivisionCode", "130203",
                "consigneeAddress", "河北省唐山市路北区", "consigneeDetailAddress", "钢厂东门", "coalBigType", "C",
                "coalBigTypeName", "煤炭", "coalType", "C02", "coalTypeName", "焦炭", "coalUnit", "1", "coalUnitName", "吨",
                "weight", "32.5", "price", "70", "isTrunk", "1", "isTrunkName", "元/吨");
        System.setProperty("picture.dir", dir.getPath());
        // Storage and camera permissions are granted up front, so the photo option goes straight
        // to the picture selector.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        try {
            ReleaseSourceActivity form = openForm(new Intent(app, ReleaseSourceActivity.class));
            click(form.findViewById(R.id.tv_ocr));
            // The OCR entry opens a popup, and its photo option records the picture-selector
            // intent.
            click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ocrPhoto));
            Intent open = nextStarted(form);
            PictureSelectorActivity gallery = start(open, PictureSelectorActivity.class);
            // The gallery's result is fed back to the form by hand. The form then shows the image
            // in a new popup, and its confirm button leads to the recognised fields filling the
            // form.
            shadowOf(form).receiveResult(open, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
            waitFor(() -> shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.iv_ocrImage) != null);
            click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_determine));
            waitFor(() -> "李四".equals(text(form.tv_shipperName)));
            // The consignee address shown joins consigneeAddress and consigneeDetailAddress from
            // the image's text chunks.
            assertEquals("河北省唐山市路北区钢厂东门", text(form.tv_consigneeAddress));
            assertEquals("焦炭", text(form.tv_goodsName));
            assertEquals("32.5", text(form.et_cargoNumber));
            assertEquals("70", text(form.et_freightUnitPrice));
        } finally {
            // Clears the property in finally, so later tests don't see this directory even when an
            // assertion above fails.
            System.clearProperty("picture.dir");
        }
    }

    /** The form refuses a missing field with its own message; the stand-in refuses what the form lets through. */
    @Test
    public void requiredFieldsAreRefused() {
        ReleaseSourceActivity form = openForm(new Intent(app, ReleaseSourceActivity.class));
        // The form checks its fields in order: with nothing filled it asks for the route first,
        // and once a route is added it asks for the goods name.
        click(form.btn_placeOrder);
        assertEquals("请选择配送路线", lastToast());
        addRoute(form);
        click(form.btn_placeOrder);
        assertEquals("请选择货物名称", lastToast());

        // A driver takes the order while its modify form is open: the stand-in refuses, shown as a toast.
        ReleaseSourceActivity taken = openForm(fromSupplyList(10, "HY20240503003", R.id.ll_modify));
        // A copy of an existing waybill pointed at M003 makes the order taken on the server side,
        // so the modify submission is refused with a toast and the form stays open.
        JsonObject waybill = server.state.getAsJsonArray("waybills").get(0).getAsJsonObject().deepCopy();
        waybill.addProperty("mainOrderCode", "M003");
        server.state.getAsJsonArray("waybills").add(waybill);
        click(taken.mCheckBox);
        click(taken.btn_placeOrder);
        waitFor(() -> "货源已有司机承运，不能修改".equals(lastToast()));
        assertTrue(!taken.isFinishing());
    }

    // ---- helpers

    private MainActivity main;

    /** Opens the form and waits for its dictionaries (units, then freight units, then loss types). */
    private ReleaseSourceActivity openForm(Intent intent) {
        // The wait relies on the loss-unit and freight-unit labels being filled by the dictionary
        // replies; callers read units only after this returns.
        ReleaseSourceActivity form = start(intent, ReleaseSourceActivity.class);
        waitFor(() -> !text(form.tv_reasonableLossUnit).isEmpty() && !text(form.tv_freightUnit).isEmpty());
        return form;
    }

    /** The supply tab as the main screen shows it: its list. */
    private RecyclerView supplyTab() {
        // Sets main, which fromSupplyList later reads for the started form intent. The tab is
        // chosen by its label.
        main = start(MainActivity.class);
        click(findText(main.findViewById(R.id.ctl_layout), "我的货源"));
        RecyclerView list = null;
        // Takes the list from the last attached SupplyFragment; the method returns null if none is
        // attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof SupplyFragment)
                list = (RecyclerView) f.getView().findViewById(R.id.recyclerView);
        return list;
    }

    /** The supply tab, paged to the order's row, its button tapped and confirmed: the form it opens. */
    private Intent fromSupplyList(int position, String number, int button) {
        RecyclerView rows = supplyTab();
        waitFor(() -> rows(rows) == 10);
        // The full list is 10 + 3 = 13 rows, so rows 10 and 12, which callers use, sit on the
        // second page.
        row(rows, 10);   // the load-more footer asks for the next page
        waitFor(() -> rows(rows) == 13);
        View row = row(rows, position);
        assertEquals(number, text(row, R.id.tv_mainOrderNumber));
        click(row.findViewById(button));
        // The tapped button asks for confirmation in a popup; the main screen records the form
        // intent only after that confirm.
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_determine));
        // The one-element array lets the lambda store the intent it polls for; the wait ends on
        // the first non-null intent.
        Intent[] open = new Intent[1];
        waitFor(() -> (open[0] = nextStarted(main)) != null);
        return open[0];
    }

    /** "直接增加线路": the route screen gets a copy of the order and hands it back with the route filled in. */
    private void addRoute(ReleaseSourceActivity form) {
        click(form.findViewById(R.id.rl_addRoute));
        Intent open = nextStarted(form);
        // The bean is round-tripped through serialization, so the test edits its own copy rather
        // than the object the form holds.
        ReleaseSourceBean route = copy((ReleaseSourceBean) open.getSerializableExtra("bean"));
        route.setShipperName("张三");
        route.setShipperPhone("13800000001");
        route.setShipperSubdivisionCode("140105");
        route.setShipperAddress("山西省太原市小店区");
        route.setShipperDetailAddress("晋阳街1号煤场");
        route.setConsigneeName("王五");
        route.setConsigneePhone("13700000001");
        route.setConsigneeSubdivisionCode("130102");
        route.setConsigneeAddress("河北省石家庄市长安区");
        route.setConsigneeDetailAddress("中山东路88号电厂");
        // The filled copy is handed to the form as the result of the route request, under the bean
        // extra.
        shadowOf(form).receiveResult(open, 104, new Intent().putExtra("bean", route));
    }

    /** The object as another screen gets it: written out and read back, as the system passes it. */
    @SuppressWarnings("unchecked")
    private static <T extends Serializable> T copy(T object) {
        // Serializing and reading back gives a deep copy, as passing a Serializable extra between
        // screens does. Checked failures become an AssertionError so callers need not declare
        // them.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new ObjectOutputStream(bytes).writeObject(object);
            return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the result a child screen set back to the form, as the system does when it closes. */
    private void answer(ReleaseSourceActivity form, Intent open, Activity child) {
        // The child must have finished; its recorded result code and intent go to the form's
        // receiveResult for the same request intent.
        ShadowActivity shadow = shadowOf(child);
        assertTrue(child.isFinishing());
        shadowOf(form).receiveResult(open, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** In the open picker dialog, moves the given column (-1: none) by delta, then taps 确定. */
    private void pick(int column, int delta) {
        // Columns are gathered in view-tree order, so index 0 is the first visible picker. For
        // example, pick(0, 1) raises column 0's value by one, and pick(-1, 0) only confirms.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> columns = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), columns);
        if (column >= 0) {
            NumberPicker picker = columns.get(column);
            picker.setValue(picker.getValue() + delta);
        }
        click(findText(dialog.getWindow().getDecorView(), "确定"));
    }

    /**
     * Depth-first walk: a NumberPicker that is visible and has a visible parent is collected
     * without searching inside it, and other view groups are searched child by child, so hidden
     * columns don't shift the indices.
     */
    private static void collect(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker && ((View) view.getParent()).getVisibility() == View.VISIBLE
                && view.getVisibility() == View.VISIBLE)
            out.add((NumberPicker) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** A 1x1 PNG carrying the key/value pairs as iTXt text chunks. */
    private static void writePng(File file, String... pairs) throws IOException {
        // Builds the whole file in memory (signature, header, one text chunk per pair, image data,
        // end chunk) and then writes it in one call.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0});
        // Pairs are read two at a time, so an odd count would fail on the missing value. Each pair
        // becomes one iTXt chunk holding the key in Latin-1 and the value in UTF-8, so the Chinese
        // values survive as text.
        for (int i = 0; i < pairs.length; i += 2) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            text.write(pairs[i].getBytes(StandardCharsets.ISO_8859_1));
            text.write(new byte[]{0, 0, 0, 0, 0});
            text.write(pairs[i + 1].getBytes(StandardCharsets.UTF_8));
            chunk(out, "iTXt", text.toByteArray());
        }
        // The pixel data is compressed with a Deflater into a 64-byte buffer, and only the bytes
        // deflate reports as written are kept for the IDAT chunk.
        Deflater deflater = new Deflater();
        deflater.setInput(new byte[]{0, 0x20, 0x60, (byte) 0xa0});
        deflater.finish();
        byte[] pixels = new byte[64];
        chunk(out, "IDAT", Arrays.copyOf(pixels, deflater.deflate(pixels)));
        chunk(out, "IEND", new byte[0]);
        Files.write(file.toPath(), out.toByteArray());
    }

    /**
     * A chunk is its data length, type, data and a CRC-32 computed over type and data; ByteBuffer
     * writes the length and CRC big-endian.
     */
    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** The list row showing the text. */
    private static View rowOf(RecyclerView list, String text) {
        // Searches only the attached child rows, so a row scrolled out of view isn't found; a
        // missing row fails the test instead of returning null.
        for (int i = 0; i < list.getChildCount(); i++)
            if (findText(list.getChildAt(i), text) != null)
                return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    private JsonArray supplies() {
        // Reads the live supplies array, so sizes and indices reflect every request the screens
        // have made so far.
        return server.state.getAsJsonArray("supplies");
    }

    /**
     * Scans the server's supplies for the code; a missing code fails the test.
     */
    private JsonObject supply(String code) {
        for (JsonElement e : supplies())
            if (code.equals(str(e.getAsJsonObject(), "code")))
                return e.getAsJsonObject();
        throw new AssertionError("no supply " + code);
    }

    private static String str(JsonObject o, String field) {
        // Asserts that the field exists, using its name as the message, so a missing field fails
        // with that name instead of a null pointer.
        assertNotNull(field, o.get(field));
        return o.get(field).getAsString();
    }

    static void click(View view) {
        assertNotNull(view);
        view.performClick();
        // Idling the main looper runs what the click posted, so its effects are visible when click
        // returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void type(EditText et, String text) {
        et.setText(text);
    }

    /**
     * Casts to TextView, which covers the EditText fields read here as well.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
