/*
 * Backend stand-in: regions, common routes and the shipper's supply orders with the drivers' bids.
 * This area owns the shared collections state.regions and state.supplies; its own seed is under
 * state.supply (routes, bids).
 *
 * A region (state.regions): {provinceCode, provinceName, cities: [{cityCode, cityName,
 *   counties: [{countyCode, countyName}]}]}; county codes are the adcodes the map picker returns.
 *
 * A supply record (state.supplies; one flat JSON object, the field names of the app's
 * DetailsBean.DataBean and SupplyBean.RecordsBean; the details answer hands it out as it is):
 *   code                 supply code (the key; "mainOrderCode" of its waybills and bids)
 *   mainOrderNumber      number shown/searched as 货源单号, e.g. "HY20240503003"
 *   shipperCode          owning account code (accounts[].code); only the owner sees or acts on it
 *   status               "0" 未接单, "1" 已接单, "2" 已装货, "3" 已卸货, "4" 已核算, "5" 已完成
 *   isCancel             "0" / "1" 已撤销 (ended before any driver took it)
 *   isPause              "0" / "1" paused: drivers cannot take it (refresh pushes it again)
 *   isFinish             "0" / "1" ended after drivers took part of it (no more drivers)
 *   isOftenOrder         "0" / "1" 常发货源
 *   gmtCreated           "yyyy-MM-dd HH:mm:ss" (lists are newest first)
 *   shipperName, shipperPhone, shipperSubdivisionCode (county code), shipperAddress (region text),
 *   shipperDetailAddress, shipperLatitude, shipperLongitude (text, "" in list mode)
 *   consigneeName, consigneePhone, consigneeSubdivisionCode, consigneeAddress,
 *   consigneeDetailAddress, consigneeLatitude, consigneeLongitude
 *   coalBigType, coalBigTypeName, coalType, coalTypeName, coalName, coalUnit ("1" ton / "2" truck),
 *   coalUnitName, coalPrice (goods value per unit)
 *   weight               quantity ordered (number); lastWeight: quantity no driver has taken yet
 *   coalNumber           cars needed ("0" = any); notReceivedCount: cars not taken yet
 *   limitWastageAmount (number), limitWastageType, limitWastageTypeName
 *   price (freight per unit), taxPrice (with tax), isTrunk, isTrunkName ("元/吨"/"元/车")
 *   isQuote ("1": drivers bid, up to maxPrice / maxTaxPrice)
 *   distance, goodsTotal, allFee, taxFee, taxPayFee, inFee (money text)
 *   isInsure ("0"/"1"), insuranceFee, insuranceFeeName, insuranceAmount, insuranceCode
 *   isTeam, pushTarget, pushTargetName, pushTargetChange, pushVehicleUse
 *   billingType, billingTypeName, transportType, transportTypeName, upstreamCode, upstreamName
 *   industryCode, industryList, industryName, lastLoadingTime, lastUnloadingTime, isRainbowOn
 *   qrCodeOnOff ("1" shows loadingQr/unloadingQr: a URL, or a file name in the uploads folder)
 *   requirementContents  [text]
 * A placed order needs at least the fields of the app's ReleaseSourceBean plus code,
 * mainOrderNumber, shipperCode, status "0", isCancel "0", gmtCreated; the missing flags read as
 * "0", lastWeight as weight and notReceivedCount as coalNumber. The list adds bidCount (bids made).
 *
 * A bid (state.supply.bids; QuoteBean.RecordsBean names): code, mainOrderCode, driverCode,
 * driverName, driverPhone, driverAverage, historyCount, vehicleLicenseNumber (fleets: comma list),
 * bidPrice, bidWeight, bidCount (cars), driverType (0 driver, 1 fleet), arrivalTime, isDeal (0/1),
 * headImg, gmtCreated. Selecting one makes one waybill per car in state.waybills (WaybillApi's
 * record) and takes its weight and cars from the supply.
 *
 * A common route (state.supply.routes; CommonRouteBean names): code, shipperCode, consignor* and
 * consignee* name/phone/countyCode/address/detailAddress, shipperLatitude, shipperLongitude,
 * consigneeLatitude, consigneeLongitude, gmtCreated.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

final class SupplyApi {
    /** A 1x1 PNG: the seeded QR images (no QR generator on this machine). */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M/wHwAEBgIApD5fRAAAAABJRU5ErkJggg==";
    private static final String[] ROUTE_FIELDS = {"consignorName", "consignorPhone", "consignorCountyCode", "consignorAddress",
            "consignorDetailAddress", "consigneeName", "consigneePhone", "consigneeCountyCode", "consigneeAddress",
            "consigneeDetailAddress", "shipperLongitude", "shipperLatitude", "consigneeLongitude", "consigneeLatitude"};

    static void register(BackendServer s) {
        for (JsonElement e : s.state.getAsJsonArray("supplies")) {
            for (String qr : new String[]{"loadingQr", "unloadingQr"}) {
                String name = str(e.getAsJsonObject(), qr);
                if (!name.isEmpty() && !name.startsWith("http"))
                    write(new File(s.uploads, name));
            }
        }

        // Regions: provinces, then a province's cities, then a city's counties.
        s.on("GET", "region/provinces", req -> {
            JsonArray records = new JsonArray();
            for (JsonElement p : s.state.getAsJsonArray("regions"))
                records.add(pick(p.getAsJsonObject(), "provinceCode", "provinceName"));
            return records(records);
        });
        s.on("GET", "region/cities", req -> {
            JsonArray records = new JsonArray();
            for (JsonElement c : province(s, req.need("provinceCode", "请选择省份")).getAsJsonArray("cities"))
                records.add(pick(c.getAsJsonObject(), "cityCode", "cityName"));
            return records(records);
        });
        s.on("GET", "region/counties", req -> {
            String cityCode = req.need("cityCode", "请选择城市");
            for (JsonElement p : s.state.getAsJsonArray("regions"))
                for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities"))
                    if (cityCode.equals(str(c.getAsJsonObject(), "cityCode"))) {
                        JsonArray records = new JsonArray();
                        for (JsonElement k : c.getAsJsonObject().getAsJsonArray("counties"))
                            records.add(pick(k.getAsJsonObject(), "countyCode", "countyName"));
                        return records(records);
                    }
            throw new BackendServer.Fail("城市不存在");
        });

        // Common routes of the caller: list (searchInfo matches any name, phone or address), add,
        // change, delete.
        s.on("GET", "route", req -> {
            String login = req.login();
            String search = req.param("searchInfo") == null ? "" : req.param("searchInfo").trim();
            List<JsonObject> matched = new ArrayList<>();
            for (JsonElement e : routes(s)) {
                JsonObject r = e.getAsJsonObject();
                StringBuilder text = new StringBuilder();
                for (String field : ROUTE_FIELDS)
                    text.append(str(r, field)).append(' ');
                if (login.equals(str(r, "shipperCode")) && text.toString().contains(search))
                    matched.add(r);
            }
            matched.sort((a, b) -> str(b, "gmtCreated").compareTo(str(a, "gmtCreated")));
            return page(req, matched);
        });
        s.on("POST", "route", req -> {
            JsonObject r = new JsonObject();
            r.addProperty("code", nextCode(routes(s), "R"));
            r.addProperty("shipperCode", req.login());
            r.addProperty("gmtCreated", now());
            fillRoute(s, r, req);
            routes(s).add(r);
            return BackendServer.envelope(0, "路线已保存", null);
        });
        s.on("PUT", "route", req -> {
            JsonObject r = ownRoute(s, req, req.need("code", "缺少路线编号"));
            fillRoute(s, r, req);
            return BackendServer.envelope(0, "路线已修改", null);
        });
        s.on("DELETE", "route", req -> {
            JsonObject r = ownRoute(s, req, req.need("codes", "请选择路线"));
            routes(s).remove(r);
            return BackendServer.envelope(0, "路线已删除", null);
        });

        // The caller's supplies: tab (status, isCancel, isOftenOrder), search fields, created-date
        // range, paging.
        s.on("GET", "supply", req -> {
            String login = req.login();
            List<JsonObject> matched = new ArrayList<>();
            for (JsonElement e : supplies(s)) {
                JsonObject o = e.getAsJsonObject();
                if (login.equals(str(o, "shipperCode")) && matches(o, req))
                    matched.add(o);
            }
            matched.sort((a, b) -> str(b, "gmtCreated").compareTo(str(a, "gmtCreated")));
            JsonObject data = (JsonObject) page(req, matched);
            for (JsonElement e : data.getAsJsonArray("records")) {
                JsonObject o = e.getAsJsonObject();
                fillDefaults(o);
                o.addProperty("bidCount", String.valueOf(bidsOf(s, str(o, "code")).size()));
            }
            return data;
        });
        s.onPrefix("GET", "supply", req -> {
            JsonObject o = own(s, req, req.tail).deepCopy();
            fillDefaults(o);
            for (String qr : new String[]{"loadingQr", "unloadingQr"}) {
                String name = str(o, qr);
                if (!name.isEmpty() && !name.startsWith("http"))
                    o.addProperty(qr, "http://localhost:" + s.getListeningPort() + "/files/" + name);
            }
            return o;
        });
        s.on("DELETE", "supply", req -> {
            List<JsonObject> os = owned(s, req);
            for (JsonObject o : os)
                if (!liveWaybills(s, str(o, "code")).isEmpty())
                    throw new BackendServer.Fail("货源" + str(o, "mainOrderNumber") + "已有运单，不能删除");
            for (JsonObject o : os) {
                supplies(s).remove(o);
                for (JsonObject b : bidsOf(s, str(o, "code")))
                    bids(s).remove(b);
            }
            return BackendServer.envelope(0, "货源已删除", null);
        });
        s.on("PUT", "supply/pause", req -> {
            List<JsonObject> os = owned(s, req);
            for (JsonObject o : os) {
                open(o, "暂停");
                if ("1".equals(str(o, "isPause")))
                    throw new BackendServer.Fail("货源" + str(o, "mainOrderNumber") + "已暂停");
            }
            for (JsonObject o : os)
                o.addProperty("isPause", "1");
            return BackendServer.envelope(0, "货源已暂停，司机不可接单", null);
        });
        s.on("PUT", "supply/refresh", req -> {
            List<JsonObject> os = owned(s, req);
            for (JsonObject o : os)
                open(o, "重新推送");
            for (JsonObject o : os)
                o.addProperty("isPause", "0");
            return BackendServer.envelope(0, "已重新推送给司机", null);
        });
        s.on("PUT", "supply/finish", req -> {
            List<JsonObject> os = owned(s, req);
            for (JsonObject o : os)
                open(o, "结束");
            for (JsonObject o : os) {
                o.addProperty("isPause", "0");
                // Nothing taken yet: the supply is withdrawn; otherwise it just takes no more drivers.
                o.addProperty(liveWaybills(s, str(o, "code")).isEmpty() ? "isCancel" : "isFinish", "1");
            }
            return BackendServer.envelope(0, "货源已结束", null);
        });
        s.on("PUT", "supply/price", req -> {
            JsonObject o = own(s, req, req.need("code", "缺少货源编号"));
            open(o, "调价");
            BigDecimal price = decimal(req.need("price", "请填写调整单价"));
            if (price == null || price.signum() <= 0)
                throw new BackendServer.Fail("请填写正确的调整单价");
            if ("1".equals(str(o, "isQuote")) && decimal(str(o, "maxPrice")) != null && price.compareTo(decimal(str(o, "maxPrice"))) > 0)
                throw new BackendServer.Fail("调整单价不能高于最高报价" + str(o, "maxPrice"));
            BigDecimal old = decimal(str(o, "price"));
            BigDecimal oldTax = decimal(str(o, "taxPrice"));
            BigDecimal rate = old == null || oldTax == null || old.signum() == 0 ? BigDecimal.ONE : oldTax.divide(old, 6, RoundingMode.HALF_UP);
            o.addProperty("price", price.setScale(2, RoundingMode.HALF_UP).toPlainString());
            o.addProperty("taxPrice", price.multiply(rate).setScale(2, RoundingMode.HALF_UP).toPlainString());
            return BackendServer.envelope(0, "调价成功", null);
        });

        // Bids on one of the caller's supplies, and choosing one as the carrier.
        s.on("GET", "supply/bids", req -> {
            JsonObject o = own(s, req, req.need("mainOrderCode", "缺少货源编号"));
            List<JsonObject> list = bidsOf(s, str(o, "code"));
            list.sort((a, b) -> str(b, "gmtCreated").compareTo(str(a, "gmtCreated")));
            return page(req, list);
        });
        s.on("POST", "supply/carrier", req -> {
            String code = req.need("code", "请选择报价");
            JsonObject bid = null;
            for (JsonElement e : bids(s))
                if (code.equals(str(e.getAsJsonObject(), "code")))
                    bid = e.getAsJsonObject();
            if (bid == null)
                throw new BackendServer.Fail("报价不存在");
            JsonObject o = own(s, req, str(bid, "mainOrderCode"));
            open(o, "选择承运");
            fillDefaults(o);
            if ("1".equals(str(o, "isPause")))
                throw new BackendServer.Fail("货源已暂停，请先重新推送");
            if (bid.get("isDeal").getAsInt() == 1)
                throw new BackendServer.Fail("该司机已成交");
            BigDecimal weight = decimal(req.need("selectBidWeight", "请填写承运量"));
            int cars = req.intParam("selectBidCount", 0);
            if (weight == null || weight.signum() <= 0 || cars <= 0)
                throw new BackendServer.Fail("承运量和车数须大于0");
            if (weight.compareTo(decimal(str(o, "lastWeight"))) > 0)
                throw new BackendServer.Fail("剩余货量不足，剩余" + decimal(str(o, "lastWeight")).stripTrailingZeros().toPlainString() + str(o, "coalUnitName"));
            boolean carsLimited = !"0".equals(str(o, "coalNumber"));
            if (carsLimited && cars > num(o, "notReceivedCount"))
                throw new BackendServer.Fail("剩余车数不足，剩余" + str(o, "notReceivedCount") + "车");
            String[] licenses = str(bid, "vehicleLicenseNumber").split(",");
            BigDecimal each = weight.divide(BigDecimal.valueOf(cars), 3, RoundingMode.HALF_UP);
            for (int i = 0; i < cars; i++)
                waybills(s).add(waybill(s, o, bid, licenses[Math.min(i, licenses.length - 1)].trim(), each));
            bid.addProperty("isDeal", 1);
            o.addProperty("lastWeight", decimal(str(o, "lastWeight")).subtract(weight).stripTrailingZeros().toPlainString());
            if (carsLimited)
                o.addProperty("notReceivedCount", String.valueOf(num(o, "notReceivedCount") - cars));
            if ("0".equals(str(o, "status")))
                o.addProperty("status", "1");
            return BackendServer.envelope(0, "已选择" + str(bid, "driverName") + "承运，生成运单" + cars + "个", null);
        });
    }

    /** A new waybill of one car of the bid, in WaybillApi's record shape. */
    private static JsonObject waybill(BackendServer s, JsonObject o, JsonObject bid, String license, BigDecimal load) {
        JsonObject w = new JsonObject();
        String now = now();
        w.addProperty("code", nextCode(waybills(s), "W"));
        w.addProperty("orderCode", "YD" + now.replaceAll("\\D", "").substring(0, 8) + w.get("code").getAsString().substring(1));
        w.addProperty("shipperCode", str(o, "shipperCode"));
        w.addProperty("status", 1);
        w.addProperty("mainOrderCode", str(o, "code"));
        w.addProperty("mainOrderNumber", str(o, "mainOrderNumber"));
        for (String f : new String[]{"shipperName", "shipperPhone", "shipperAddress", "shipperDetailAddress", "consigneeName",
                "consigneePhone", "consigneeAddress", "consigneeDetailAddress", "coalType", "coalTypeName", "coalName", "coalUnit",
                "coalUnitName", "distance", "coalPrice", "limitWastageAmount", "limitWastageTypeName", "billingTypeName",
                "transportTypeName", "isTrunkName", "isInsure", "insuranceFee"})
            w.addProperty(f, str(o, f));
        w.addProperty("billingType", num(o, "billingType"));
        w.addProperty("taxPrice", str(bid, "bidPrice"));
        w.addProperty("realPrice", str(bid, "bidPrice"));
        w.add("requirementContents", o.has("requirementContents") ? o.get("requirementContents").deepCopy() : new JsonArray());
        w.addProperty("driverCode", str(bid, "driverCode"));
        w.addProperty("driverName", str(bid, "driverName"));
        w.addProperty("driverPhone", str(bid, "driverPhone"));
        w.addProperty("driverHeadImg", str(bid, "headImg"));
        w.addProperty("driverAverage", str(bid, "driverAverage"));
        w.addProperty("driverHistoryCount", num(bid, "historyCount"));
        w.addProperty("vehicleLicense", license);
        w.addProperty("isCancel", 0);
        w.addProperty("cancelType", 0);
        w.addProperty("driverApplyRemark", "");
        w.addProperty("shipperDealRemark", "");
        w.addProperty("loadQuantity", load.stripTrailingZeros().toPlainString());
        for (String f : new String[]{"unloadQuantity", "settlementWeight", "shipperDeliveryFee", "shipmentDeliveryFeePractical",
                "shipmentActualFreight", "shipmentActualCash", "abnormalFee", "extraFee", "payTaxAmount"})
            w.addProperty(f, "0");
        w.addProperty("isLoadingConfirm", 0);
        w.addProperty("isUnloadingConfirm", 0);
        w.add("fillImageInfoList", new JsonArray());
        w.add("signImageInfoList", new JsonArray());
        w.addProperty("isMonthlyOrder", "0");
        BigDecimal price = decimal(str(bid, "bidPrice"));
        w.addProperty("taxFee", (price == null ? BigDecimal.ZERO : price).multiply(load).setScale(2, RoundingMode.HALF_UP).toPlainString());
        w.addProperty("allotTaxAmount", "0.00");
        w.addProperty("isSettle", "0");
        for (String f : new String[]{"settleTime", "payTime", "fillTime", "signTime"})
            w.addProperty(f, "");
        w.addProperty("applyStatus", 0);
        w.addProperty("invoiceStatus", 0);
        w.addProperty("isShipmentComment", 0);
        w.addProperty("gmtCreated", now);
        JsonObject trace = new JsonObject();
        trace.addProperty("content", "货主选择" + str(bid, "driverName") + "承运，车牌 " + license);
        trace.addProperty("gmtCreated", now);
        JsonArray traces = new JsonArray();
        traces.add(trace);
        w.add("orderTraceList", traces);
        return w;
    }

    private static boolean matches(JsonObject o, Req req) {
        String status = req.param("status"), isCancel = req.param("isCancel"), often = req.param("isOftenOrder");
        String from = req.param("startGmtCreated"), to = req.param("endGmtCreated");
        String day = str(o, "gmtCreated").length() >= 10 ? str(o, "gmtCreated").substring(0, 10) : "";
        return equalsOrEmpty(status, str(o, "status"))
                && equalsOrEmpty(isCancel, flag(o, "isCancel"))
                && equalsOrEmpty(often, flag(o, "isOftenOrder"))
                && contains(str(o, "mainOrderNumber"), req.param("mainOrderNumber"))
                && contains(str(o, "shipperAddress") + str(o, "shipperDetailAddress"), req.param("placeOfShipment"))
                && contains(str(o, "consigneeAddress") + str(o, "consigneeDetailAddress"), req.param("placeOfReceipt"))
                && contains(str(o, "coalTypeName") + str(o, "coalName"), req.param("coalTypeName"))
                && (from == null || from.length() < 10 || day.compareTo(from.substring(0, 10)) >= 0)
                && (to == null || to.length() < 10 || day.compareTo(to.substring(0, 10)) <= 0);
    }

    /** Refuses an action on a supply that has ended (withdrawn, finished or completed). */
    private static void open(JsonObject o, String action) throws BackendServer.Fail {
        if ("1".equals(flag(o, "isCancel")) || "1".equals(flag(o, "isFinish")) || "5".equals(str(o, "status")))
            throw new BackendServer.Fail("货源" + str(o, "mainOrderNumber") + "已结束，不能" + action);
    }

    /** The flags and remainders a placed order may lack. */
    private static void fillDefaults(JsonObject o) {
        for (String flag : new String[]{"isCancel", "isPause", "isFinish", "isOftenOrder", "isQuote", "isInsure", "qrCodeOnOff"})
            o.addProperty(flag, flag(o, flag));
        if (str(o, "lastWeight").isEmpty())
            o.addProperty("lastWeight", str(o, "weight"));
        if (str(o, "notReceivedCount").isEmpty())
            o.addProperty("notReceivedCount", str(o, "coalNumber"));
        if (!o.has("requirementContents"))
            o.add("requirementContents", new JsonArray());
    }

    private static void fillRoute(BackendServer s, JsonObject r, Req req) throws BackendServer.Fail {
        String[] who = {"consignor", "consignee"}, label = {"发货", "收货"};
        for (int i = 0; i < 2; i++) {
            req.need(who[i] + "Name", "请填写" + label[i] + "人姓名");
            if (!req.need(who[i] + "Phone", label[i] + "人电话不能为空").matches("1\\d{10}"))
                throw new BackendServer.Fail("请填写正确的" + label[i] + "人电话");
            if (county(s, req.need(who[i] + "CountyCode", "请选择" + label[i] + "地址")) == null)
                throw new BackendServer.Fail(label[i] + "地址不在服务区域内");
            req.need(who[i] + "DetailAddress", "请填写" + label[i] + "详细地址");
        }
        for (String field : ROUTE_FIELDS)
            r.addProperty(field, req.param(field) == null ? "" : req.param(field).trim());
        for (int i = 0; i < 2; i++)
            if (str(r, who[i] + "Address").isEmpty())
                r.addProperty(who[i] + "Address", county(s, str(r, who[i] + "CountyCode")));
    }

    /** The region text (province, city, county) of a county code, or null. */
    private static String county(BackendServer s, String code) {
        for (JsonElement p : s.state.getAsJsonArray("regions"))
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities"))
                for (JsonElement k : c.getAsJsonObject().getAsJsonArray("counties"))
                    if (code.equals(str(k.getAsJsonObject(), "countyCode")))
                        return str(p.getAsJsonObject(), "provinceName") + str(c.getAsJsonObject(), "cityName")
                                + str(k.getAsJsonObject(), "countyName");
        return null;
    }

    private static JsonObject province(BackendServer s, String code) throws BackendServer.Fail {
        for (JsonElement p : s.state.getAsJsonArray("regions"))
            if (code.equals(str(p.getAsJsonObject(), "provinceCode")))
                return p.getAsJsonObject();
        throw new BackendServer.Fail("省份不存在");
    }

    private static JsonObject ownRoute(BackendServer s, Req req, String code) throws BackendServer.Fail {
        String login = req.login();
        for (JsonElement e : routes(s))
            if (code.equals(str(e.getAsJsonObject(), "code")) && login.equals(str(e.getAsJsonObject(), "shipperCode")))
                return e.getAsJsonObject();
        throw new BackendServer.Fail("路线不存在");
    }

    static JsonObject own(BackendServer s, Req req, String code) throws BackendServer.Fail {
        String login = req.login();
        for (JsonElement e : supplies(s))
            if (code.equals(str(e.getAsJsonObject(), "code")) && login.equals(str(e.getAsJsonObject(), "shipperCode")))
                return e.getAsJsonObject();
        throw new BackendServer.Fail("货源不存在");
    }

    /** The supplies named by the comma-separated "codes" param. */
    private static List<JsonObject> owned(BackendServer s, Req req) throws BackendServer.Fail {
        List<JsonObject> list = new ArrayList<>();
        for (String code : req.need("codes", "请选择货源").split(","))
            if (!code.trim().isEmpty())
                list.add(own(s, req, code.trim()));
        return list;
    }

    /** Waybills of the supply that are not cancelled. */
    private static List<JsonObject> liveWaybills(BackendServer s, String code) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : waybills(s))
            if (code.equals(str(e.getAsJsonObject(), "mainOrderCode")) && num(e.getAsJsonObject(), "isCancel") != 2)
                list.add(e.getAsJsonObject());
        return list;
    }

    private static List<JsonObject> bidsOf(BackendServer s, String code) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : bids(s))
            if (code.equals(str(e.getAsJsonObject(), "mainOrderCode")))
                list.add(e.getAsJsonObject());
        return list;
    }

    /** One page (pageNum, pageSize default 10) of the list as {records, total, current, size}. */
    private static Object page(Req req, List<JsonObject> list) {
        int size = Math.max(1, req.intParam("pageSize", 10));
        int page = Math.max(1, req.intParam("pageNum", 1));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++)
            records.add(list.get(i).deepCopy());
        JsonObject data = records(records);
        data.addProperty("total", list.size());
        data.addProperty("current", page);
        data.addProperty("size", size);
        return data;
    }

    private static JsonObject records(JsonArray records) {
        JsonObject data = new JsonObject();
        data.add("records", records);
        return data;
    }

    private static JsonObject pick(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields)
            o.addProperty(f, str(from, f));
        return o;
    }

    /** The first free code of the form PREFIX + 3 or more digits. */
    private static String nextCode(JsonArray records, String prefix) {
        for (int n = records.size() + 1; ; n++) {
            String code = prefix + String.format("%03d", n);
            boolean taken = false;
            for (JsonElement e : records)
                taken |= code.equals(str(e.getAsJsonObject(), "code"));
            if (!taken)
                return code;
        }
    }

    private static JsonArray supplies(BackendServer s) {
        return s.state.getAsJsonArray("supplies");
    }

    private static JsonArray waybills(BackendServer s) {
        return s.state.getAsJsonArray("waybills");
    }

    private static JsonArray routes(BackendServer s) {
        return s.section("supply").getAsJsonArray("routes");
    }

    private static JsonArray bids(BackendServer s) {
        return s.section("supply").getAsJsonArray("bids");
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static int num(JsonObject o, String field) {
        BigDecimal value = decimal(str(o, field));
        return value == null ? 0 : value.intValue();
    }

    /** A "0"/"1" flag; absent reads as "0". */
    private static String flag(JsonObject o, String field) {
        return str(o, field).isEmpty() ? "0" : str(o, field);
    }

    private static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean equalsOrEmpty(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    private static boolean contains(String value, String wanted) {
        return wanted == null || wanted.trim().isEmpty() || value.contains(wanted.trim());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void write(File file) {
        try {
            Files.write(file.toPath(), Base64.getDecoder().decode(PNG));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
