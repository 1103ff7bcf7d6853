/*
 * Backend stand-in: what the order form needs (dictionaries, goods, industries, upstream customers,
 * route distance, the shipper's order defaults, designated drivers) and placing or modifying an
 * order, which adds or changes a record of state.supplies (SupplyApi describes its fields).
 * This area owns the shared collection state.dict; its own seed is under state.sendGoods.
 *
 * state.dict: {type: [{code, name}]}, answered per requested type as {dictList: [{code, name,
 *   type}]}. A type followed by a cargo unit code names the lists of that unit
 *   (goodsTransferFeeUnits1 = freight units of unit "1", limitWastageType1 = its loss types).
 * state.sendGoods:
 *   goods              {code, name, parentCode}; big types have parentCode "goodsBigType"
 *   industries         {industryCode, industryName, level (1..4), parentCode}
 *   upstreamCustomers  {userCode, upstreamCustomerName, upstreamCustomerPhone, coalType, coalTypeName,
 *                      classificationName, price, chargingType (0 by weight, 1 by weight and km,
 *                      2 none), chargingTypeName, shipperSubdivisionCode, consigneeSubdivisionCode
 *                      (route counties it buys on; "" = any)}
 *   countyCentres      {countyCode: [latitude, longitude]}: where a county of state.regions lies,
 *                      for the distance of a route given as address text
 *   settings           order defaults {code, shipperCode, and DefaultSettingBean's fields}
 *
 * Distances are great-circle distances between the two points (no road network here).
 * OCR is a plain stand-in: no text is recognised from pixels. The "photo" is read for the order
 * fields written into its PNG text chunks (tEXt or uncompressed iTXt, keyword = field name, e.g.
 * shipperName); a picture without them is answered as unreadable.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SendGoodsApi {
    /** Freight VAT rate: prices and fees with tax. */
    private static final BigDecimal TAX = new BigDecimal("0.09");
    /** The order fields a recognised waybill photo may carry (SupplyBean.RecordsBean names). */
    private static final List<String> OCR_FIELDS = Arrays.asList("shipperName", "shipperPhone", "shipperSubdivisionCode",
            "shipperAddress", "shipperDetailAddress", "consigneeName", "consigneePhone", "consigneeSubdivisionCode",
            "consigneeAddress", "consigneeDetailAddress", "shipperLongitude", "shipperLatitude", "consigneeLongitude",
            "consigneeLatitude", "coalBigType", "coalBigTypeName", "coalType", "coalTypeName", "coalUnit", "coalUnitName",
            "weight", "coalPrice", "limitWastageAmount", "limitWastageType", "limitWastageTypeName", "price", "isTrunk",
            "isTrunkName", "coalNumber", "lastLoadingTime", "lastUnloadingTime", "distance", "isTeam", "pushTarget",
            "pushTargetName", "pushVehicleUse", "upstreamCode", "upstreamName", "inFee", "coalName");
    /** The order defaults (DefaultSettingBean names) as sent and kept. */
    private static final String[] SETTING_FIELDS = {"coalBigType", "coalBigTypeName", "coalType", "coalTypeName", "coalName",
            "coalUnit", "weight", "coalPrice", "limitWastageType", "limitWastageAmount", "isTrunk", "price", "isInsure",
            "insuranceFee", "insuranceAmount", "insuranceCode", "pushVehicleUse", "isQuote", "maxPrice"};
    /** The texts of an order taken as sent (ReleaseSourceBean names); names of dictionary codes are set here. */
    private static final String[] ORDER_FIELDS = {"shipperName", "shipperPhone", "shipperSubdivisionCode", "shipperAddress",
            "shipperDetailAddress", "shipperLongitude", "shipperLatitude", "consigneeName", "consigneePhone",
            "consigneeSubdivisionCode", "consigneeAddress", "consigneeDetailAddress", "consigneeLongitude", "consigneeLatitude",
            "coalBigType", "coalBigTypeName", "coalType", "coalTypeName", "coalName", "coalUnit", "coalPrice",
            "limitWastageType", "price", "isTrunk", "lastLoadingTime", "lastUnloadingTime", "distance", "isInsure",
            "insuranceFee", "insuranceAmount", "insuranceCode", "isOftenOrder", "isQuote", "isRainbowOn", "isTeam",
            "pushTarget", "pushTargetName", "pushVehicleUse", "upstreamCode", "upstreamName", "inFee", "industryCode",
            "industryList", "industryName", "transportType", "billingType"};
    private static int serial = 1;

    static void register(BackendServer s) {
        s.on("GET", "dict", req -> {
            JsonArray data = new JsonArray();
            for (String type : req.need("types", "请指定字典类型").split(",")) {
                JsonArray list = new JsonArray();
                for (JsonObject entry : dict(s, type.trim())) {
                    JsonObject o = entry.deepCopy();
                    o.addProperty("type", type.trim());
                    list.add(o);
                }
                JsonObject group = new JsonObject();
                group.add("dictList", list);
                data.add(group);
            }
            return data;
        });

        // By parentCode one level of the catalogue; by level alone (the statistics' filter) every
        // small type.
        s.on("GET", "goods", req -> {
            boolean small = req.param("parentCode") == null && req.param("level") != null;
            String parent = small ? "" : req.need("parentCode", "请指定货物分类");
            JsonArray records = new JsonArray();
            for (JsonObject g : list(section(s), "goods"))
                if (small ? !"goodsBigType".equals(str(g, "parentCode")) : parent.equals(str(g, "parentCode")))
                    records.add(pick(g, "code", "name"));
            JsonObject data = new JsonObject();
            data.addProperty("total", records.size());
            data.add("records", records);
            return data;
        });

        s.on("GET", "industry", req -> {
            int level = req.intParam("level", 1);
            String parent = level > 1 ? req.need("parentCode", "请选择上级行业") : "";
            JsonArray records = new JsonArray();
            for (JsonObject i : list(section(s), "industries"))
                if (num(i, "level").intValue() == level && (level == 1 || parent.equals(str(i, "parentCode"))))
                    records.add(pick(i, "industryCode", "industryName"));
            JsonObject data = new JsonObject();
            data.add("records", records);
            return data;
        });

        s.on("GET", "upstreamCustomer", req -> {
            req.login();
            List<String> coalTypes = Arrays.asList(req.need("coalType", "请先选择货物名称").split(","));
            BigDecimal weight = positive(req.param("weight"), "请先输入货物数量");
            BigDecimal distance = decimalOr(req.param("distance"), BigDecimal.ZERO);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject u : list(section(s), "upstreamCustomers")) {
                if (!coalTypes.contains(str(u, "coalType"))
                        || !anyOrEqual(str(u, "shipperSubdivisionCode"), req.param("shipperSubdivisionCode"))
                        || !anyOrEqual(str(u, "consigneeSubdivisionCode"), req.param("consigneeSubdivisionCode")))
                    continue;
                JsonObject o = u.deepCopy();
                o.remove("shipperSubdivisionCode");
                o.remove("consigneeSubdivisionCode");
                BigDecimal price = num(u, "price");
                int charging = num(u, "chargingType").intValue();
                BigDecimal fee = charging == 0 ? price.multiply(weight)
                        : charging == 1 ? price.multiply(weight).multiply(distance) : BigDecimal.ZERO;
                o.addProperty("allFee", fee.setScale(2, RoundingMode.HALF_UP));
                found.add(o);
            }
            return page(req, found);
        });

        s.on("POST", "distance/route", req -> {
            double[] from = locate(s, req.need("shipperAddress", "请先选择发货地址"));
            double[] to = locate(s, req.need("consigneeAddress", "请先选择收货地址"));
            // Kilometres from address text.
            return distance(BigDecimal.valueOf(metres(from, to) / 1000).setScale(2, RoundingMode.HALF_UP));
        });

        s.on("POST", "distance/line", req -> {
            double[] from = grid(req.need("shipperGrid", "请先选择发货位置"));
            double[] to = grid(req.need("consigneeGrid", "请先选择收货位置"));
            // Metres from coordinates.
            return distance(BigDecimal.valueOf(Math.round(metres(from, to))));
        });

        s.on("POST", "supply/order", req -> {
            String login = req.login();
            JsonObject dto = dto(req);
            JsonObject o = new JsonObject();
            JsonArray supplies = s.state.getAsJsonArray("supplies");
            o.addProperty("code", nextCode(supplies));
            o.addProperty("mainOrderNumber", "HY" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (serial++));
            o.addProperty("shipperCode", login);
            o.addProperty("status", "0");
            for (String flag : new String[]{"isCancel", "isPause", "isFinish", "pushTargetChange", "qrCodeOnOff"})
                o.addProperty(flag, "0");
            o.addProperty("gmtCreated", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            fillOrder(s, login, dto, o);
            supplies.add(o);
            return null;
        });

        s.on("PUT", "supply/order", req -> {
            String login = req.login();
            JsonObject dto = dto(req);
            JsonObject o = SupplyApi.own(s, req, str(dto, "code"));
            if ("1".equals(str(o, "isCancel")) || "1".equals(str(o, "isFinish")) || "5".equals(str(o, "status")))
                throw new BackendServer.Fail("货源已结束，不能修改");
            for (JsonElement w : s.state.getAsJsonArray("waybills"))
                if (str(o, "code").equals(str(w.getAsJsonObject(), "mainOrderCode")))
                    throw new BackendServer.Fail("货源已有司机承运，不能修改");
            fillOrder(s, login, dto, o);
            o.addProperty("pushTargetChange", "0");
            return null;
        });

        s.on("GET", "supply/setting/default", req -> {
            JsonObject setting = setting(s, req.login());
            if (setting == null)
                return new JsonObject();
            JsonObject o = setting.deepCopy();
            o.remove("shipperCode");
            return o;
        });

        s.on("POST", "supply/setting", req -> saveSetting(s, req, false));
        s.on("PUT", "supply/setting", req -> saveSetting(s, req, true));

        s.on("GET", "ocr/waybill", req -> {
            if (!"ocrTmsOrderInfo".equals(req.param("ocrType")))
                throw new BackendServer.Fail("不支持的识别类型");
            String image = req.need("image", "请先上传图片");
            File file = new File(s.uploads, image.substring(image.lastIndexOf('/') + 1));
            if (!file.isFile())
                throw new BackendServer.Fail("图片不存在，请重新上传");
            Map<String, String> text = pngText(file);
            JsonObject data = new JsonObject();
            for (Map.Entry<String, String> e : text.entrySet())
                if (OCR_FIELDS.contains(e.getKey()))
                    data.addProperty(e.getKey(), e.getValue());
            if (data.size() == 0)
                throw new BackendServer.Fail("未能从图片中识别出运单信息，请参照模板拍摄");
            if (!data.has("weight"))
                data.addProperty("weight", "0");
            return data;
        });

        s.on("GET", "supply/designatedDrivers", req -> {
            String branch = str(account(s, req.login()), "branchCode");
            String search = req.param("searchInfo") == null ? "" : req.param("searchInfo").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.state.getAsJsonArray("drivers")) {
                JsonObject d = e.getAsJsonObject();
                if (!anyOrEqual(str(d, "branchCode"), branch))
                    continue;
                if (!search.isEmpty() && !(str(d, "name") + "," + str(d, "phone") + "," + str(d, "vehicleLicenseNumber")).contains(search))
                    continue;
                JsonObject o = pick(d, "partyCode", "name", "driverImg", "vehicleCode", "vehicleClassificationName",
                        "vehicleLicenseNumber", "vehicleLoadWeightName");
                o.addProperty("avgBasicGrade", num(d, "avgBasicGrade"));
                int load = num(d, "vehicleLoadStatus").intValue();
                o.addProperty("vehicleLoadStatus", load);
                o.addProperty("vehicleLoadStatusName", str(d, "vehicleLoadStatusName").isEmpty()
                        ? (load == 0 ? "空闲" : "运输中") : str(d, "vehicleLoadStatusName"));
                found.add(o);
            }
            return page(req, found);
        });
    }

    /** Saves the caller's order defaults: POST creates them, PUT changes them under their code. */
    private static Object saveSetting(BackendServer s, Req req, boolean put) throws BackendServer.Fail {
        String login = req.login();
        JsonObject setting = setting(s, login);
        if (put && (setting == null || !str(setting, "code").equals(req.param("code"))))
            throw new BackendServer.Fail("默认设置不存在");
        JsonObject in = new JsonObject();
        for (String field : SETTING_FIELDS)
            in.addProperty(field, req.param(field) == null ? "" : req.param(field).trim());
        String unit = str(in, "coalUnit");
        setName(in, "coalUnit", entry(s, "goodsTransferFeeUnits", unit, "请选择货物单位"));
        setName(in, "isTrunk", entry(s, "goodsTransferFeeUnits" + unit, str(in, "isTrunk"), "请选择运费单位"));
        if (!str(in, "limitWastageType").isEmpty())
            setName(in, "limitWastageType", lossType(s, unit, str(in, "limitWastageType")));
        in.addProperty("weight", plain(decimalOr(str(in, "weight"), BigDecimal.ZERO, "货物数量格式错误")));
        for (String field : new String[]{"coalPrice", "price", "limitWastageAmount", "maxPrice"})
            if (!str(in, field).isEmpty())
                in.addProperty(field, plain(decimalOr(str(in, field), null, "金额格式错误")));
        insurance(s, in);
        quote(in);
        if (setting == null) {
            setting = new JsonObject();
            setting.addProperty("code", "DS" + login);
            setting.addProperty("shipperCode", login);
            array(section(s), "settings").add(setting);
        }
        for (Map.Entry<String, JsonElement> e : in.entrySet())
            setting.add(e.getKey(), e.getValue());
        return null;
    }

    /** The orderDTO of a place or modify request. */
    private static JsonObject dto(Req req) throws BackendServer.Fail {
        try {
            return JsonParser.parseString(req.need("orderDTO", "订单信息不能为空")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new BackendServer.Fail("订单信息格式错误");
        }
    }

    /** Checks the order as sent and writes it into the supply record with its computed sums. */
    private static void fillOrder(BackendServer s, String login, JsonObject dto, JsonObject o) throws BackendServer.Fail {
        String[] who = {"shipper", "consignee"}, label = {"发货", "收货"};
        for (int i = 0; i < 2; i++) {
            if (str(dto, who[i] + "SubdivisionCode").isEmpty())
                throw new BackendServer.Fail("请选择配送路线");
            if (county(s, str(dto, who[i] + "SubdivisionCode")) == null)
                throw new BackendServer.Fail(label[i] + "地址不在服务区域内");
            if (str(dto, who[i] + "Name").trim().isEmpty())
                throw new BackendServer.Fail("请填写" + label[i] + "人姓名");
            if (!str(dto, who[i] + "Phone").matches("1\\d{10}"))
                throw new BackendServer.Fail("请填写正确的" + label[i] + "人电话");
        }
        if (str(dto, "coalBigType").isEmpty() || str(dto, "coalType").isEmpty())
            throw new BackendServer.Fail("请选择货物名称");
        for (String code : str(dto, "coalType").split(","))
            if (!goodsKnown(s, code))
                throw new BackendServer.Fail("货物名称不存在");
        String unit = str(dto, "coalUnit");
        JsonObject unitEntry = entry(s, "goodsTransferFeeUnits", unit, "请选择货物单位");
        BigDecimal weight = positive(str(dto, "weight"), "请填写货物数量");
        if ("2".equals(unit) && weight.stripTrailingZeros().scale() > 0)
            throw new BackendServer.Fail("按车计的货物数量须为整数");
        BigDecimal coalPrice = decimalOr(str(dto, "coalPrice"), null, "请填写货物单价");
        JsonObject trunk = entry(s, "goodsTransferFeeUnits" + unit, str(dto, "isTrunk"), "请选择运费单位");
        BigDecimal price = positive(str(dto, "price"), "请填写运费单价");
        JsonObject loss = lossType(s, unit, str(dto, "limitWastageType"));
        BigDecimal lossAmount = "0".equals(str(loss, "code")) ? BigDecimal.ZERO
                : decimalOr(str(dto, "limitWastageAmount"), BigDecimal.ZERO, "合理损耗格式错误");
        BigDecimal cars = decimalOr(str(dto, "coalNumber"), BigDecimal.ZERO, "车数格式错误");
        if (cars.signum() < 0 || cars.stripTrailingZeros().scale() > 0)
            throw new BackendServer.Fail("请填写正确车数");
        if ("3".equals(str(trunk, "code")) && cars.signum() == 0)
            throw new BackendServer.Fail("请填写车数");
        Date loading = time(str(dto, "lastLoadingTime"), "请选择装车时间");
        Date unloading = time(str(dto, "lastUnloadingTime"), "请选择卸车时间");
        if (unloading.before(loading))
            throw new BackendServer.Fail("卸车时间不能小于装车时间");
        JsonObject transport = entry(s, "transportType", str(dto, "transportType"), "请选择运输方式");
        JsonObject billing = str(dto, "billingType").isEmpty() ? null : entry(s, "billingType", str(dto, "billingType"), "计费方式不存在");
        if (!str(dto, "upstreamCode").isEmpty() && find(list(section(s), "upstreamCustomers"), "userCode", str(dto, "upstreamCode")) == null)
            throw new BackendServer.Fail("上游客户不存在");
        if (!str(dto, "industryCode").isEmpty() && find(list(section(s), "industries"), "industryCode", str(dto, "industryCode")) == null)
            throw new BackendServer.Fail("货物所属行业不存在");
        pushTarget(s, login, dto);

        for (String field : ORDER_FIELDS)
            o.addProperty(field, str(dto, field).trim());
        o.addProperty("coalUnitName", str(unitEntry, "name"));
        o.addProperty("isTrunkName", str(trunk, "name"));
        o.addProperty("limitWastageTypeName", str(loss, "name"));
        o.addProperty("transportTypeName", str(transport, "name"));
        o.addProperty("billingTypeName", billing == null ? "" : str(billing, "name"));
        insurance(s, o);
        if ("1".equals(str(o, "isInsure")) && cars.signum() == 0)
            throw new BackendServer.Fail("请填写正确车数");
        o.addProperty("maxPrice", str(dto, "maxPrice"));
        quote(o);
        for (String flag : new String[]{"isInsure", "isQuote", "isOftenOrder", "isRainbowOn", "isTeam"})
            if (str(o, flag).isEmpty())
                o.addProperty(flag, "0");
        o.addProperty("weight", plain(weight));
        o.addProperty("lastWeight", plain(weight));
        o.addProperty("coalNumber", plain(cars));
        o.addProperty("notReceivedCount", plain(cars));
        o.addProperty("coalPrice", plain(coalPrice));
        o.addProperty("price", money(price));
        o.addProperty("limitWastageAmount", plain(lossAmount));
        o.addProperty("taxPrice", money(price.multiply(BigDecimal.ONE.add(TAX))));
        BigDecimal maxPrice = decimalOr(str(o, "maxPrice"), BigDecimal.ZERO);
        o.addProperty("maxTaxPrice", money(maxPrice.multiply(BigDecimal.ONE.add(TAX))));
        BigDecimal allFee = price.multiply("3".equals(str(trunk, "code")) ? cars : weight);
        o.addProperty("goodsTotal", money(coalPrice.multiply(weight)));
        o.addProperty("allFee", money(allFee));
        o.addProperty("taxFee", money(allFee.multiply(TAX)));
        o.addProperty("taxPayFee", money(allFee.multiply(BigDecimal.ONE.add(TAX))));
        JsonArray requirements = new JsonArray();
        if (dto.has("requirementContents") && dto.get("requirementContents").isJsonArray())
            for (JsonElement e : dto.getAsJsonArray("requirementContents"))
                if (!e.isJsonNull() && !e.getAsString().trim().isEmpty())
                    requirements.add(e.getAsString().trim());
        o.add("requirementContents", requirements);
    }

    /** A designated driver must be one the caller may use; a designated fleet must be the caller's. */
    private static void pushTarget(BackendServer s, String login, JsonObject dto) throws BackendServer.Fail {
        String target = str(dto, "pushTarget");
        if (target.isEmpty())
            return;
        if ("1".equals(str(dto, "isTeam"))) {
            JsonObject data = s.section("data");
            JsonObject team = find(list(data, "teams"), "code", target);
            if (team == null || !login.equals(str(team, "shipperCode")))
                throw new BackendServer.Fail("指定车队不存在");
            return;
        }
        List<JsonObject> drivers = new ArrayList<>();
        for (JsonElement e : s.state.getAsJsonArray("drivers"))
            drivers.add(e.getAsJsonObject());
        for (String code : target.split(","))
            if (find(drivers, "partyCode", code.trim()) == null)
                throw new BackendServer.Fail("指定司机不存在");
    }

    /** Insurance: with isInsure "1" the amount must be one of insureType1; its name is set. */
    private static void insurance(BackendServer s, JsonObject o) throws BackendServer.Fail {
        if ("1".equals(str(o, "isInsure"))) {
            JsonObject fee = entry(s, "insureType1", str(o, "insuranceFee"), "请选择投保金额");
            o.addProperty("insuranceFeeName", str(fee, "name"));
        } else {
            for (String field : new String[]{"insuranceFee", "insuranceFeeName", "insuranceAmount", "insuranceCode"})
                o.addProperty(field, "");
        }
    }

    /** Bidding: with isQuote "1" a highest price above 0 is needed; otherwise it is 0. */
    private static void quote(JsonObject o) throws BackendServer.Fail {
        if ("1".equals(str(o, "isQuote"))) {
            BigDecimal max = decimalOr(str(o, "maxPrice"), BigDecimal.ZERO, "请填写最高价");
            if (max.signum() <= 0)
                throw new BackendServer.Fail("请填写最高价");
        } else {
            o.addProperty("maxPrice", "0");
        }
    }

    /** The loss type of the unit's list, or of the general list the form starts with. */
    private static JsonObject lossType(BackendServer s, String unit, String code) throws BackendServer.Fail {
        JsonObject found = find(dict(s, "limitWastageType" + unit), "code", code);
        if (found == null)
            found = find(dict(s, "limitWastageType"), "code", code);
        if (found == null)
            throw new BackendServer.Fail("请选择损耗类型");
        return found;
    }

    private static void setName(JsonObject o, String field, JsonObject entry) {
        o.addProperty(field + "Name", str(entry, "name"));
    }

    private static boolean goodsKnown(BackendServer s, String code) {
        JsonObject g = find(list(section(s), "goods"), "code", code.trim());
        return g != null && !"goodsBigType".equals(str(g, "parentCode"));
    }

    /** Where an address given as text lies: the centre of the county of state.regions it names. */
    private static double[] locate(BackendServer s, String text) throws BackendServer.Fail {
        String best = null;
        int bestLength = 0;
        for (JsonElement p : s.state.getAsJsonArray("regions"))
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities"))
                for (JsonElement k : c.getAsJsonObject().getAsJsonArray("counties")) {
                    String province = str(p.getAsJsonObject(), "provinceName"), city = str(c.getAsJsonObject(), "cityName");
                    String county = str(k.getAsJsonObject(), "countyName");
                    String named = text.contains(province + city + county) ? province + city + county
                            : text.contains(city + county) ? city + county : null;
                    if (named != null && named.length() > bestLength) {
                        best = str(k.getAsJsonObject(), "countyCode");
                        bestLength = named.length();
                    }
                }
        JsonObject centres = section(s).getAsJsonObject("countyCentres");
        if (best == null || centres == null || !centres.has(best))
            throw new BackendServer.Fail("无法定位地址：" + text);
        JsonArray point = centres.getAsJsonArray(best);
        return new double[]{point.get(0).getAsDouble(), point.get(1).getAsDouble()};
    }

    /** "longitude,latitude" as {latitude, longitude}. */
    private static double[] grid(String text) throws BackendServer.Fail {
        String[] parts = text.split(",");
        try {
            double lng = Double.parseDouble(parts[0].trim()), lat = Double.parseDouble(parts[1].trim());
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180 || (lat == 0 && lng == 0))
                throw new NumberFormatException();
            return new double[]{lat, lng};
        } catch (RuntimeException e) {
            throw new BackendServer.Fail("位置经纬度无效，请重新选择地址");
        }
    }

    /** Great-circle distance in metres. */
    private static double metres(double[] a, double[] b) {
        double p1 = Math.toRadians(a[0]), p2 = Math.toRadians(b[0]);
        double dp = p2 - p1, dl = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private static JsonObject distance(BigDecimal value) {
        JsonObject data = new JsonObject();
        data.addProperty("distance", value);
        return data;
    }

    /** The text chunks of a PNG file (tEXt, and iTXt when not compressed), keyword to text. */
    private static Map<String, String> pngText(File file) throws BackendServer.Fail {
        Map<String, String> text = new LinkedHashMap<>();
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] signature = new byte[8];
            in.readFully(signature);
            if (signature[1] != 'P' || signature[2] != 'N' || signature[3] != 'G')
                return text;
            while (true) {
                int length = in.readInt();
                byte[] type = new byte[4];
                in.readFully(type);
                byte[] data = new byte[length];
                in.readFully(data);
                in.readInt();
                String name = new String(type, StandardCharsets.US_ASCII);
                if (name.equals("IEND"))
                    break;
                int zero = indexOf(data, 0, (byte) 0);
                if (zero < 0)
                    continue;
                String keyword = new String(data, 0, zero, StandardCharsets.ISO_8859_1);
                if (name.equals("tEXt")) {
                    text.put(keyword, new String(data, zero + 1, length - zero - 1, StandardCharsets.ISO_8859_1));
                } else if (name.equals("iTXt") && zero + 2 < length && data[zero + 1] == 0) {
                    int language = indexOf(data, zero + 3, (byte) 0);
                    int translated = language < 0 ? -1 : indexOf(data, language + 1, (byte) 0);
                    if (translated >= 0)
                        text.put(keyword, new String(data, translated + 1, length - translated - 1, StandardCharsets.UTF_8));
                }
            }
        } catch (IOException e) {
            return text;
        }
        return text;
    }

    private static int indexOf(byte[] data, int from, byte b) {
        for (int i = from; i < data.length; i++)
            if (data[i] == b)
                return i;
        return -1;
    }

    /** The entries of one dictionary type; none when the type is unknown. */
    private static List<JsonObject> dict(BackendServer s, String type) {
        return list(s.state.getAsJsonObject("dict"), type);
    }

    /** The entry of the dictionary type with the code, refused with msg when there is none. */
    private static JsonObject entry(BackendServer s, String type, String code, String msg) throws BackendServer.Fail {
        JsonObject found = code == null || code.isEmpty() ? null : find(dict(s, type), "code", code);
        if (found == null)
            throw new BackendServer.Fail(msg);
        return found;
    }

    private static JsonObject setting(BackendServer s, String login) {
        return find(list(section(s), "settings"), "shipperCode", login);
    }

    private static JsonObject account(BackendServer s, String code) {
        for (JsonElement e : s.state.getAsJsonArray("accounts"))
            if (code.equals(str(e.getAsJsonObject(), "code")))
                return e.getAsJsonObject();
        return new JsonObject();
    }

    /** The region text of a county code of state.regions, or null. */
    private static String county(BackendServer s, String code) {
        for (JsonElement p : s.state.getAsJsonArray("regions"))
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities"))
                for (JsonElement k : c.getAsJsonObject().getAsJsonArray("counties"))
                    if (code.equals(str(k.getAsJsonObject(), "countyCode")))
                        return str(p.getAsJsonObject(), "provinceName") + str(c.getAsJsonObject(), "cityName")
                                + str(k.getAsJsonObject(), "countyName");
        return null;
    }

    private static Date time(String text, String msg) throws BackendServer.Fail {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"})
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                format.setLenient(false);
                return format.parse(text.trim());
            } catch (ParseException e) {
                // try the next pattern
            }
        throw new BackendServer.Fail(msg);
    }

    /** One page (pageNum, pageSize default 10) of the list as {records, total}. */
    private static JsonObject page(Req req, List<JsonObject> list) {
        int size = Math.max(1, req.intParam("pageSize", 10));
        int page = Math.max(1, req.intParam("pageNum", 1));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++)
            records.add(list.get(i));
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("total", list.size());
        return data;
    }

    /** The first free supply code of the form M + 3 or more digits. */
    private static String nextCode(JsonArray records) {
        for (int n = records.size() + 1; ; n++) {
            String code = "M" + String.format("%03d", n);
            if (find(asList(records), "code", code) == null)
                return code;
        }
    }

    private static JsonObject section(BackendServer s) {
        return s.section("sendGoods");
    }

    /** The objects of the array under the key; none when it is absent. */
    private static List<JsonObject> list(JsonObject parent, String key) {
        if (parent == null || !parent.has(key) || !parent.get(key).isJsonArray())
            return new ArrayList<>();
        return asList(parent.getAsJsonArray(key));
    }

    /** The array under the key, created empty when absent. */
    private static JsonArray array(JsonObject parent, String key) {
        if (!parent.has(key) || !parent.get(key).isJsonArray())
            parent.add(key, new JsonArray());
        return parent.getAsJsonArray(key);
    }

    private static List<JsonObject> asList(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array)
            list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonObject find(List<JsonObject> list, String field, String value) {
        for (JsonObject o : list)
            if (value != null && value.equals(str(o, field)))
                return o;
        return null;
    }

    private static JsonObject pick(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields)
            o.addProperty(f, str(from, f));
        return o;
    }

    private static boolean anyOrEqual(String own, String wanted) {
        return own.isEmpty() || own.equals(wanted);
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() && !o.get(field).isJsonArray() && !o.get(field).isJsonObject()
                ? o.get(field).getAsString() : "";
    }

    private static BigDecimal num(JsonObject o, String field) {
        return decimalOr(str(o, field), BigDecimal.ZERO);
    }

    private static BigDecimal decimalOr(String text, BigDecimal def) {
        try {
            return text == null || text.trim().isEmpty() ? def : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The number in the text; an empty text gives def, or is refused with msg when def is null. */
    private static BigDecimal decimalOr(String text, BigDecimal def, String msg) throws BackendServer.Fail {
        if (text == null || text.trim().isEmpty()) {
            if (def == null)
                throw new BackendServer.Fail(msg);
            return def;
        }
        try {
            BigDecimal value = new BigDecimal(text.trim());
            if (value.signum() < 0)
                throw new BackendServer.Fail(msg);
            return value;
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail(msg);
        }
    }

    private static BigDecimal positive(String text, String msg) throws BackendServer.Fail {
        BigDecimal value = decimalOr(text, null, msg);
        if (value.signum() <= 0)
            throw new BackendServer.Fail(msg);
        return value;
    }

    private static String plain(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
