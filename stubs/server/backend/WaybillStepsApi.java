/*
 * Backend stand-in: the steps of a waybill (loading, unloading, the shipper's confirmations,
 * accounting with other fees, transfer to another driver, complaint, evaluation, invoicing). Each
 * step moves the waybill (state.waybills, owned by the waybill area; see WaybillApi for its fields)
 * and adds a line to its orderTraceList.
 *
 * Fields this area adds to a waybill record:
 *   loadWeight, unloadWeight (numbers, tons), loadLongitude/loadLatitude, unloadLongitude/unloadLatitude
 *   receiptNumber, receiptImgList [URL], exceptionNotes, abnormalImgList [URL] (the unloading confirmation)
 *   vehicleCode (after a transfer), gmtModified (last change by a step; accounting refuses stale figures)
 *   deliveryFeePractical, driverActualCash, deliveryCashFee (accounting results, numbers)
 *
 * Records of this area, in state.waybillSteps (seeded from seed.json "waybillSteps"):
 *   otherFees   {waybill code: [{extraFeeType, extraFeeName, extraFeeAmount, extraFeeRemark, extraPayType}]}
 *   complaints  [{code, orderDetailCode, shipperCode, abnormalFrom (0 = the shipper complains), abnormalType,
 *                abnormalTypeName, abnormalRemark, abnormalImageList [URL], occurrenceTime, address, longitude,
 *                latitude, driverName, driverPhone, mainOrderNumber, orderCode, isHandle "0"/"1", handleIdea,
 *                satisfy "0"/"1"/"2", abnormalFeedback, gmtCreated}]   (ComplaintRecordBean's names)
 *   comments    [{code, orderDetailCode, orderCode, orderDetailNumber, shipperCode, commentType (0 the shipper
 *                rated the driver: speed/service/safety/loss/satisfactionGrade, avgBasicGrade; 1 the driver
 *                rated the shipper: truth/time/address/load/multipleGrade, avgShipBasicGrade), driverName,
 *                driverHeadImg, commentContent, imageUrlList [URL], gmtCreated}]   (CommentListBean's names)
 *   invoices    [{code, shipperCode, detailCodes [waybill code], billingType, invoiceNumber, invoiceStatus
 *                (0 applied), invoiceStatusName, invoiceImg, invoiceTitle, taxRegistrationNumber, receiverName,
 *                receiverPhone, invoiceAmount, freightAmount, gmtCreated}]   (InvoiceListBean's names)
 * Drivers for a transfer come from state.drivers (owned by the data area), read with defaults.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static backend.WaybillApi.find;
import static backend.WaybillApi.num;
import static backend.WaybillApi.str;

final class WaybillStepsApi {
    private static int serial = 1;

    static void register(BackendServer s) {
        // LOAD_UNLOAD_INFO_URL: what was recorded at loading and unloading, with driver and unit.
        s.on("GET", "waybill/loadInfo", req -> {
            JsonObject w = find(s, req, req.need("code", "缺少运单编号"));
            JsonObject data = new JsonObject();
            data.add("loadImgUrlList", slots(urls(s, w, "fillImageInfoList")));
            data.addProperty("loadQuantity", dec(w, "loadQuantity"));
            data.addProperty("loadWeight", dec(w, "loadWeight"));
            data.addProperty("loadTime", str(w, "fillTime"));
            data.add("ticketImageUrlList", slots(urls(s, w, "signImageInfoList")));
            data.addProperty("unloadQuantity", blankIfZero(dec(w, "unloadQuantity")));
            data.addProperty("unloadWeight", blankIfZero(dec(w, "unloadWeight")));
            data.addProperty("unloadTime", str(w, "signTime"));
            for (String f : new String[]{"driverName", "driverPhone", "vehicleLicense", "coalUnit", "coalUnitName"})
                data.addProperty(f, str(w, f));
            return data;
        });

        // LOAD_CARGO_URL / UNLOAD_CARGO_URL: the loading (1 -> 2) or unloading (2 -> 3) slip; again
        // while still loaded/unloaded, which asks the shipper to confirm it anew.
        s.on("PUT", "waybill/load", req -> {
            JsonObject w = find(s, req, req.need("code", "缺少运单编号"));
            int status = num(w, "status");
            if (status >= 4)
                throw new BackendServer.Fail("运单已核算，不能修改装货信息");
            JsonArray photos = slip(req, w, "人车货合照和装货交接单", "装车");
            boolean again = status >= 2;
            w.add("fillImageInfoList", photos);
            w.addProperty("loadWeight", number(req, "weight"));
            w.addProperty("loadQuantity", number(req, "quantity"));
            w.addProperty("fillTime", req.need("time", "请选择装车时间"));
            w.addProperty("loadLongitude", req.doubleParam("longitude", 0));
            w.addProperty("loadLatitude", req.doubleParam("latitude", 0));
            if (status == 1)
                w.addProperty("status", 2);
            if (status <= 2)
                w.addProperty("isLoadingConfirm", 0);
            trace(w, (again ? "重新装货，装货量 " : "已装货，装货量 ") + amount(w, "loadQuantity", "loadWeight"));
            return null;
        });
        s.on("PUT", "waybill/unload", req -> {
            JsonObject w = find(s, req, req.need("code", "缺少运单编号"));
            int status = num(w, "status");
            if (status == 1)
                throw new BackendServer.Fail("运单尚未装货，不能卸货");
            if (status >= 4)
                throw new BackendServer.Fail("运单已核算，不能修改卸货信息");
            JsonArray photos = slip(req, w, "人车货合照和卸货签收单", "卸车");
            w.add("signImageInfoList", photos);
            w.addProperty("unloadWeight", number(req, "weight"));
            w.addProperty("unloadQuantity", number(req, "quantity"));
            w.addProperty("signTime", req.need("time", "请选择卸车时间"));
            w.addProperty("unloadLongitude", req.doubleParam("longitude", 0));
            w.addProperty("unloadLatitude", req.doubleParam("latitude", 0));
            w.addProperty("status", 3);
            w.addProperty("isUnloadingConfirm", 0);
            trace(w, (status == 3 ? "重新卸货，卸货量 " : "已卸货，卸货量 ") + amount(w, "unloadQuantity", "unloadWeight"));
            return null;
        });

        // The shipper's confirmation of the loading, of the unloading, or turning the unloading down.
        s.on("PUT", "waybill/load/confirm", req -> {
            JsonObject w = find(s, req, req.need("code", "缺少运单编号"));
            if (num(w, "status") != 2 || num(w, "isLoadingConfirm") != 0)
                throw new BackendServer.Fail("该运单不在待确认装货状态");
            w.addProperty("isLoadingConfirm", 1);
            trace(w, "货主已确认装货");
            return null;
        });
        s.on("PUT", "waybill/unload/confirm", req -> {
            JsonObject w = find(s, req, req.need("code", "缺少运单编号"));
            if (num(w, "status") != 3 || num(w, "isUnloadingConfirm") != 0)
                throw new BackendServer.Fail("该运单不在待确认卸货状态");
            BigDecimal abnormalFee = fee(req.param("abnormalFee"), "异常费用");
            JsonArray fees = feeList(req);
            w.addProperty("receiptNumber", nz(req.param("receiptNumber")));
            w.add("receiptImgList", split(req.param("receiptImg")));
            w.addProperty("exceptionNotes", nz(req.param("exceptionNotes")));
            w.add("abnormalImgList", split(req.param("abnormalImg")));
            w.addProperty("abnormalFee", abnormalFee);
            w.addProperty("extraFee", fees == null ? fee(req.param("extraFee"), "其他费用") : net(fees));
            if (fees != null)
                otherFees(s).add(str(w, "code"), fees);
            w.addProperty("isUnloadingConfirm", 1);
            trace(w, "货主已确认卸货");
            return null;
        });
        s.on("PUT", "waybill/unload/turnDown", req -> {
            JsonObject w = find(s, req, req.need("code", "缺少运单编号"));
            if (num(w, "status") != 3 || num(w, "isUnloadingConfirm") != 0)
                throw new BackendServer.Fail("该运单不在待确认卸货状态");
            w.addProperty("status", 2);
            w.addProperty("unloadQuantity", 0);
            w.addProperty("unloadWeight", 0);
            w.addProperty("signTime", "");
            w.add("signImageInfoList", new JsonArray());
            trace(w, "货主驳回卸货，等待司机重新卸货");
            return null;
        });

        // ACCOUNTING_URL: the figures of an unloaded, confirmed waybill; isFirst 1 from the record,
        // isFirst 0 recalculated from the quantities and fees sent (nothing is stored).
        s.on("PUT", "waybill/accounting", req -> {
            JsonObject w = accountable(s, req);
            if (req.intParam("isFirst", 0) == 1)
                return figures(s, w, dec(w, "loadQuantity"), dec(w, "unloadQuantity"),
                        money(w, "extraFee"), money(w, "abnormalFee"), fees(s, w));
            fresh(w, req);
            JsonArray fees = feeList(req);
            return figures(s, w, quantity(req, "loadQuantity", "装车数量"), quantity(req, "unloadQuantity", "卸车数量"),
                    fees == null ? fee(req.param("extraFee"), "其他费用") : net(fees),
                    fee(req.param("abnormalFee"), "异常费用"), fees == null ? new JsonArray() : fees);
        });
        // SHIPPING_BILL_ACCOUNTING_URL: the final accounting (3 -> 4) with the driver's cash.
        s.on("PUT", "waybill/accounting/info", req -> {
            JsonObject w = accountable(s, req);
            fresh(w, req);
            JsonArray fees = feeList(req);
            JsonObject f = figures(s, w, quantity(req, "loadQuantity", "装车数量"), quantity(req, "unloadQuantity", "卸车数量"),
                    fees == null ? fee(req.param("extraFee"), "其他费用") : net(fees),
                    fee(req.param("abnormalFee"), "异常费用"), fees == null ? new JsonArray() : fees);
            BigDecimal cash = fee(req.need("driverActualCash", "司机实收金额不能为空"), "司机实收金额");
            BigDecimal due = f.get("driverActualCash").getAsBigDecimal();
            if (cash.compareTo(due) > 0)
                throw new BackendServer.Fail("司机实收金额不能超过 " + due.toPlainString() + " 元");
            for (String field : new String[]{"loadQuantity", "unloadQuantity", "settlementWeight", "extraFee", "abnormalFee",
                    "shipmentDeliveryFeePractical", "shipmentActualFreight", "shipmentActualCash", "shipperDeliveryFee",
                    "deliveryFeePractical"})
                w.add(field, f.get(field));
            w.addProperty("driverActualCash", cash);
            w.addProperty("deliveryCashFee", cash.add(f.get("platformPrepayment").getAsBigDecimal()));
            otherFees(s).add(str(w, "code"), f.get("orderExtraFeeList"));
            w.addProperty("status", 4);
            w.addProperty("isSettle", "1");
            w.addProperty("settleTime", now());
            w.addProperty("applyStatus", 0);
            trace(w, "运单已核算，运费 " + f.get("shipperDeliveryFee").getAsBigDecimal().toPlainString() + " 元");
            return null;
        });

        // OTHER_FEE_URL: the waybill's extra fees, paged.
        s.on("GET", "waybill/otherFee", req -> {
            JsonObject w = find(s, req, req.need("orderCode", "缺少运单编号"));
            List<JsonElement> all = new ArrayList<>();
            fees(s, w).forEach(all::add);
            return page(all, req);
        });

        // DRIVER_LIST_URL: drivers who can take a waybill (not frozen, certified, working), searched
        // by name, phone or plate, paged.
        s.on("GET", "driver/list", req -> {
            req.login();
            String search = nz(req.param("searchInfo")).trim();
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : s.state.getAsJsonArray("drivers")) {
                JsonObject d = e.getAsJsonObject();
                if (!fits(d, "isFreeze", req) || !fits(d, "authStatus", req) || !fits(d, "workStatus", req))
                    continue;
                String branch = req.param("branchCodeExt");
                if (branch != null && !field(d, "branchCode").isEmpty() && !branch.equals(field(d, "branchCode")))
                    continue;
                if (!search.isEmpty() && !(driverName(d) + " " + field(d, "phone", "driverPhone") + " "
                        + plate(d)).contains(search))
                    continue;
                found.add(driverRecord(d));
            }
            return page(found, req);
        });
        // TRANSFER_ORDER_URL: another driver and vehicle take an accepted waybill.
        s.on("PUT", "waybill/transfer", req -> {
            JsonObject w = find(s, req, req.need("code", "缺少运单编号"));
            String driverCode = req.need("driverCode", "请选择司机");
            if (num(w, "status") != 1)
                throw new BackendServer.Fail("运单已装货，不能调单");
            if (driverCode.equals(str(w, "driverCode")))
                throw new BackendServer.Fail("该司机已承运此运单");
            JsonObject d = null;
            for (JsonElement e : s.state.getAsJsonArray("drivers"))
                if (driverCode.equals(field(e.getAsJsonObject(), "partyCode", "code")))
                    d = e.getAsJsonObject();
            if (d == null)
                throw new BackendServer.Fail("司机不存在");
            w.addProperty("driverCode", driverCode);
            w.addProperty("driverName", driverName(d));
            w.addProperty("driverPhone", field(d, "phone", "driverPhone"));
            w.addProperty("driverHeadImg", field(d, "driverImg", "headImg", "driverHeadImg"));
            w.addProperty("driverAverage", field(d, "avgBasicGrade", "driverAverage"));
            w.addProperty("vehicleLicense", plate(d));
            w.addProperty("vehicleCode", nz(req.param("vehicleCode")).isEmpty() ? field(d, "vehicleCode") : req.param("vehicleCode"));
            trace(w, "货主调单给司机" + driverName(d) + "，车牌 " + plate(d));
            return null;
        });

        // COMPLAINT_URL POST: the shipper complains about a waybill.
        s.on("POST", "complaint", req -> {
            JsonObject w = find(s, req, req.need("orderDetailCode", "缺少运单编号"));
            String type = req.need("abnormalType", "请选择投诉原因");
            String remark = req.need("abnormalRemark", "请填写投诉说明");
            JsonObject c = new JsonObject();
            c.addProperty("code", "C" + stamp());
            c.addProperty("orderDetailCode", str(w, "code"));
            c.addProperty("shipperCode", req.login());
            c.addProperty("abnormalFrom", req.intParam("abnormalFrom", 0));
            c.addProperty("abnormalType", type);
            c.addProperty("abnormalTypeName", dictName(s.state.getAsJsonObject("dict").get("abnormalType"), type));
            c.addProperty("abnormalRemark", remark);
            c.add("abnormalImageList", split(req.param("abnormalImage")));
            c.addProperty("occurrenceTime", req.need("occurrenceTime", "请选择发生时间"));
            double lon = req.doubleParam("longitude", 0), lat = req.doubleParam("latitude", 0);
            c.addProperty("longitude", lon);
            c.addProperty("latitude", lat);
            c.addProperty("address", lon == 0 && lat == 0 ? "" : "经纬度：" + lon + "  " + lat);
            for (String f : new String[]{"driverName", "driverPhone", "mainOrderNumber", "orderCode"})
                c.addProperty(f, str(w, f));
            c.addProperty("isHandle", "0");
            c.addProperty("handleIdea", "");
            c.addProperty("satisfy", "0");
            c.addProperty("abnormalFeedback", "");
            c.addProperty("gmtCreated", now());
            list(s, "complaints").add(c);
            trace(w, "货主投诉：" + c.get("abnormalTypeName").getAsString());
            return null;
        });

        // EVALUATION_DETAILS_URL: the comment the shipper gave (commentType 0) or got (1).
        s.on("GET", "evaluation", req -> {
            JsonObject w = find(s, req, req.need("orderDetailCode", "缺少运单编号"));
            int type = req.intParam("commentType", 0);
            for (JsonElement e : list(s, "comments")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "orderDetailCode").equals(str(w, "code")) && num(c, "commentType") == type)
                    return c;
            }
            throw new BackendServer.Fail("暂无评价");
        });
        // EVALUATION_URL: the shipper rates the driver once, after unloading.
        s.on("POST", "evaluation/add", req -> {
            JsonObject w = find(s, req, req.need("orderDetailCode", "缺少运单编号"));
            if (num(w, "status") < 3)
                throw new BackendServer.Fail("运单卸货后才能评价");
            if (num(w, "isShipmentComment") != 0)
                throw new BackendServer.Fail("该运单已评价");
            JsonObject c = new JsonObject();
            c.addProperty("code", "E" + stamp());
            c.addProperty("orderDetailCode", str(w, "code"));
            c.addProperty("orderCode", str(w, "orderCode"));
            c.addProperty("orderDetailNumber", str(w, "orderCode"));
            c.addProperty("shipperCode", req.login());
            c.addProperty("commentType", 0);
            c.addProperty("driverName", str(w, "driverName"));
            c.addProperty("driverHeadImg", str(w, "driverHeadImg"));
            int sum = 0;
            for (String g : new String[]{"speedGrade", "serviceGrade", "safetyGrade", "lossGrade", "satisfactionGrade"}) {
                int grade = req.intParam(g, 0);
                if (grade < 1 || grade > 5)
                    throw new BackendServer.Fail("评分须为1到5分");
                c.addProperty(g, String.valueOf(grade));
                sum += grade;
            }
            c.addProperty("avgBasicGrade", new BigDecimal(sum).divide(new BigDecimal(5), 1, RoundingMode.HALF_UP));
            c.addProperty("avgShipBasicGrade", "");
            c.addProperty("commentContent", nz(req.param("commentContent")));
            c.add("imageUrlList", split(req.param("imageUrls")));
            c.addProperty("gmtCreated", now());
            list(s, "comments").add(c);
            w.addProperty("isShipmentComment", 1);
            trace(w, "货主已评价司机");
            return null;
        });

        // INVOICE_URL POST: an invoice for finished waybills of one billing type, made out to the
        // caller's default invoice header.
        s.on("POST", "invoice", req -> {
            String login = req.login();
            int billingType = req.intParam("billingType", -1);
            List<JsonObject> ws = new ArrayList<>();
            JsonArray codes = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (String code : req.need("detailCodes", "请选择运单").split(",")) {
                if (code.trim().isEmpty())
                    continue;
                JsonObject w = find(s, req, code.trim());
                if (num(w, "status") != 5)
                    throw new BackendServer.Fail("运单" + str(w, "orderCode") + "未完成，不能开票");
                if (num(w, "invoiceStatus") != 0)
                    throw new BackendServer.Fail("运单" + str(w, "orderCode") + "已申请开票");
                if (num(w, "billingType") != billingType)
                    throw new BackendServer.Fail("运单" + str(w, "orderCode") + "的开票类型不符");
                ws.add(w);
                codes.add(str(w, "code"));
                total = total.add(money(w, "shipperDeliveryFee"));
            }
            JsonObject header = invoiceHeader(s, login);
            JsonObject invoice = new JsonObject();
            invoice.addProperty("code", "I" + stamp());
            invoice.addProperty("shipperCode", login);
            invoice.add("detailCodes", codes);
            invoice.addProperty("billingType", billingType);
            invoice.addProperty("invoiceNumber", "");
            invoice.addProperty("invoiceStatus", 0);
            invoice.addProperty("invoiceStatusName", "待审核");
            invoice.addProperty("invoiceImg", "");
            invoice.addProperty("invoiceTitle", str(header, "invoiceTitle"));
            invoice.addProperty("taxRegistrationNumber", str(header, "taxRegistrationNumber"));
            invoice.addProperty("receiverName", field(header, "receiverUserName", "receiver"));
            invoice.addProperty("receiverPhone", field(header, "receiverPhone", "phone"));
            invoice.addProperty("invoiceAmount", total);
            invoice.addProperty("freightAmount", total);
            invoice.addProperty("gmtCreated", now());
            list(s, "invoices").add(invoice);
            for (JsonObject w : ws) {
                w.addProperty("invoiceStatus", 1);
                trace(w, "货主已申请开票");
            }
            return null;
        });
    }

    // ---- accounting

    /** The caller's waybill of "code" waiting for accounting (unloaded and confirmed). */
    private static JsonObject accountable(BackendServer s, Req req) throws BackendServer.Fail {
        JsonObject w = find(s, req, req.need("code", "缺少运单编号"));
        if (num(w, "status") != 3 || num(w, "isUnloadingConfirm") != 1)
            throw new BackendServer.Fail("该运单不在待核算状态");
        return w;
    }

    /** Refuses figures based on an older state of the waybill than the one stored. */
    private static void fresh(JsonObject w, Req req) throws BackendServer.Fail {
        if (!modified(w).equals(nz(req.param("gmtModified"))))
            throw new BackendServer.Fail("运单信息已变更，请重新进入核算");
    }

    private static String modified(JsonObject w) {
        return str(w, "gmtModified").isEmpty() ? str(w, "gmtCreated") : str(w, "gmtModified");
    }

    /**
     * The accounting of the waybill for these quantities and fees. Settled by the loaded quantity
     * (billingType 0) or the unloaded one; a loss beyond the allowed wastage is charged at the goods
     * price. The shipper owes taxPrice x settlement weight, the driver gets realPrice x settlement
     * weight, both plus the other fees and minus the abnormal fee and the loss; prepaid freight
     * (allotTaxAmount) is taken off the cash still to pay.
     */
    private static JsonObject figures(BackendServer s, JsonObject w, BigDecimal load, BigDecimal unload,
                                      BigDecimal extraFee, BigDecimal abnormalFee, JsonArray fees) {
        BigDecimal settlement = num(w, "billingType") == 0 ? load : unload;
        BigDecimal allowance = BigDecimal.ZERO;
        String wastageType = str(w, "limitWastageTypeName");
        if ("吨".equals(wastageType))
            allowance = dec(w, "limitWastageAmount");
        else if ("‰".equals(wastageType))
            allowance = load.multiply(dec(w, "limitWastageAmount")).divide(new BigDecimal(1000), 3, RoundingMode.HALF_UP);
        BigDecimal loss = allowance.signum() > 0 ? load.subtract(unload).subtract(allowance).max(BigDecimal.ZERO) : BigDecimal.ZERO;
        BigDecimal lossFee = round(loss.multiply(dec(w, "coalPrice")));
        BigDecimal shipperFreight = round(money(w, "taxPrice").multiply(settlement));
        BigDecimal driverFreight = round(money(w, "realPrice").multiply(settlement));
        BigDecimal adjust = extraFee.subtract(abnormalFee).subtract(lossFee);
        BigDecimal prepaid = money(w, "allotTaxAmount");
        BigDecimal insurance = money(w, "insuranceFee");
        BigDecimal driverDue = driverFreight.add(adjust).max(BigDecimal.ZERO);
        BigDecimal shipperDue = shipperFreight.add(adjust).add(insurance).max(BigDecimal.ZERO);
        BigDecimal driverCash = driverDue.subtract(prepaid).max(BigDecimal.ZERO);

        JsonObject f = new JsonObject();
        for (String field : new String[]{"code", "orderCode", "vehicleLicense", "driverName", "teamName", "fillTime",
                "signTime", "distance", "isTrunkName", "coalUnitName", "coalUnit"})
            f.addProperty(field, str(w, field));
        f.addProperty("gmtModified", modified(w));
        f.addProperty("isCuikuan", num(w, "isCuikuan"));
        f.addProperty("taxPrice", money(w, "taxPrice"));
        f.addProperty("realPrice", money(w, "realPrice"));
        f.addProperty("coalPrice", money(w, "coalPrice"));
        f.addProperty("loadQuantity", load);
        f.addProperty("unloadQuantity", unload);
        f.addProperty("settlementWeight", settlement);
        f.addProperty("canWastage", allowance);
        f.addProperty("extraFee", extraFee);
        f.addProperty("abnormalFee", abnormalFee);
        f.addProperty("taxFee", money(w, "taxFee"));
        f.addProperty("payTaxAmount", money(w, "payTaxAmount"));
        f.addProperty("insuranceFee", insurance);
        f.addProperty("shipmentDeliveryFeePractical", shipperFreight);
        f.addProperty("shipperDeliveryFee", shipperDue);
        f.addProperty("shipmentActualFreight", driverDue);
        f.addProperty("shipmentActualCash", shipperDue.subtract(prepaid).max(BigDecimal.ZERO));
        f.addProperty("deliveryFeeDeserved", driverFreight);
        f.addProperty("platformPrepayment", prepaid);
        f.addProperty("deliveryFeePractical", driverDue);
        f.addProperty("driverActualFreight", driverDue);
        f.addProperty("driverActualCash", driverCash);
        f.addProperty("deliveryCashFee", driverCash.add(prepaid));
        f.add("orderExtraFeeList", fees.deepCopy());
        f.add("loadImgUrls", urls(s, w, "fillImageInfoList"));
        f.add("ticketImageUrls", urls(s, w, "signImageInfoList"));
        return f;
    }

    /** The fee list sent as orderExtraFeeListStr (JSON), or null when none was sent ("null"). */
    private static JsonArray feeList(Req req) throws BackendServer.Fail {
        String json = req.param("orderExtraFeeListStr");
        if (json == null || json.trim().isEmpty() || "null".equals(json.trim()))
            return null;
        JsonArray fees;
        try {
            fees = JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new BackendServer.Fail("其他费用格式错误");
        }
        for (JsonElement e : fees) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "extraFeeType").isEmpty())
                throw new BackendServer.Fail("请选择费用类型");
            fee(str(f, "extraFeeAmount"), str(f, "extraFeeName"));
            if (num(f, "extraPayType") != 0 && num(f, "extraPayType") != 1)
                throw new BackendServer.Fail("请选择收支类型");
        }
        return fees;
    }

    /** Income (extraPayType 0) minus expense of the fees. */
    private static BigDecimal net(JsonArray fees) throws BackendServer.Fail {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : fees) {
            JsonObject f = e.getAsJsonObject();
            BigDecimal amount = fee(str(f, "extraFeeAmount"), str(f, "extraFeeName"));
            total = num(f, "extraPayType") == 0 ? total.add(amount) : total.subtract(amount);
        }
        return total;
    }

    private static JsonArray fees(BackendServer s, JsonObject w) {
        JsonObject all = otherFees(s);
        return all.has(str(w, "code")) ? all.getAsJsonArray(str(w, "code")) : new JsonArray();
    }

    private static JsonObject otherFees(BackendServer s) {
        JsonObject area = s.section("waybillSteps");
        if (!area.has("otherFees"))
            area.add("otherFees", new JsonObject());
        return area.getAsJsonObject("otherFees");
    }

    // ---- loading and unloading

    /**
     * The photos of a loading/unloading slip: the first two (people-vehicle-goods photo and the
     * handover/receipt slip) are required. Also checks the weight and, unless the unit is "0", the
     * quantity.
     */
    private static JsonArray slip(Req req, JsonObject w, String required, String what) throws BackendServer.Fail {
        String[] urls = nz(req.param("imgUrl")).split(",", -1);
        if (urls.length < 2 || urls[0].trim().isEmpty() || urls[1].trim().isEmpty())
            throw new BackendServer.Fail("请上传" + required);
        if (positive(req.param("weight")) == null)
            throw new BackendServer.Fail("请填写" + what + "吨位");
        if (!"0".equals(str(w, "coalUnit")) && positive(req.param("quantity")) == null)
            throw new BackendServer.Fail("请填写" + what + "数量");
        return split(req.param("imgUrl"));
    }

    private static String amount(JsonObject w, String quantity, String weight) {
        return "0".equals(str(w, "coalUnit")) ? dec(w, weight).stripTrailingZeros().toPlainString() + "吨"
                : dec(w, quantity).stripTrailingZeros().toPlainString() + str(w, "coalUnitName");
    }

    /** The photos of the list as URLs (a bare name is a file of the uploads folder). */
    private static JsonArray urls(BackendServer s, JsonObject w, String list) {
        JsonArray urls = new JsonArray();
        if (w.has(list))
            for (JsonElement e : w.getAsJsonArray(list))
                urls.add(e.getAsString().startsWith("http") ? e.getAsString()
                        : "http://localhost:" + s.getListeningPort() + "/files/" + e.getAsString());
        return urls;
    }

    /**
     * The photos in the app's slots: slot 0 (people-vehicle-goods) and slot 1 (the slip) are
     * required, so a record holding only one photo answers an empty slot 1.
     */
    private static JsonArray slots(JsonArray photos) {
        if (photos.size() == 1)
            photos.add("");
        return photos;
    }

    // ---- drivers

    private static boolean fits(JsonObject d, String field, Req req) {
        String want = req.param(field);
        return want == null || want.isEmpty() || !d.has(field) || want.equals(str(d, field));
    }

    private static JsonObject driverRecord(JsonObject d) {
        JsonObject r = new JsonObject();
        r.addProperty("partyCode", field(d, "partyCode", "code"));
        r.addProperty("vehicleCode", field(d, "vehicleCode"));
        r.addProperty("name", driverName(d));
        r.addProperty("phone", field(d, "phone", "driverPhone"));
        r.addProperty("driverImg", field(d, "driverImg", "headImg", "driverHeadImg"));
        String grade = field(d, "avgBasicGrade", "driverAverage");
        r.addProperty("avgBasicGrade", grade.isEmpty() ? 0 : Float.parseFloat(grade));
        r.addProperty("vehicleClassificationName", field(d, "vehicleClassificationName", "classificationCodeName"));
        r.addProperty("vehicleLicenseNumber", plate(d));
        r.addProperty("vehicleLoadStatusName", field(d, "vehicleLoadStatusName", "loadStatusName"));
        r.addProperty("vehicleLoadStatus", num(d, d.has("vehicleLoadStatus") ? "vehicleLoadStatus" : "loadStatus"));
        r.addProperty("vehicleLoadWeightName", field(d, "vehicleLoadWeightName", "loadWeight"));
        r.addProperty("select", "0");
        return r;
    }

    private static String driverName(JsonObject d) {
        return field(d, "name", "driverName");
    }

    private static String plate(JsonObject d) {
        return field(d, "vehicleLicenseNumber", "vehicleLicense", "licenseNumber");
    }

    /** The first of the fields the record has, or "". */
    private static String field(JsonObject o, String... names) {
        for (String name : names)
            if (!str(o, name).isEmpty())
                return str(o, name);
        return "";
    }

    // ---- complaints, comments, invoices

    /** The name of the entry with this code in a dictionary list ({code, name}), or the code itself. */
    private static String dictName(JsonElement entries, String code) {
        if (entries != null && entries.isJsonArray())
            for (JsonElement e : entries.getAsJsonArray())
                if (e.isJsonObject() && code.equals(str(e.getAsJsonObject(), "code")))
                    return str(e.getAsJsonObject(), "name");
        return code;
    }

    /** The caller's default invoice header, wherever the user area keeps headers; empty if none. */
    private static JsonObject invoiceHeader(BackendServer s, String login) {
        List<JsonObject> headers = new ArrayList<>();
        collectHeaders(s.section("user"), headers);
        for (JsonObject h : headers)
            if (num(h, "isInvoiceDefault") == 1 && owner(h, login))
                return h;
        for (JsonObject h : headers)
            if (owner(h, login))
                return h;
        return new JsonObject();
    }

    private static boolean owner(JsonObject h, String login) {
        String owner = field(h, "shipperCode", "account", "accountCode", "userCode");
        return owner.isEmpty() || owner.equals(login);
    }

    private static void collectHeaders(JsonElement e, List<JsonObject> out) {
        if (e == null)
            return;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray())
                collectHeaders(x, out);
        } else if (e.isJsonObject()) {
            if (e.getAsJsonObject().has("invoiceTitle"))
                out.add(e.getAsJsonObject());
            else
                for (String key : e.getAsJsonObject().keySet())
                    collectHeaders(e.getAsJsonObject().get(key), out);
        }
    }

    private static JsonArray list(BackendServer s, String name) {
        JsonObject area = s.section("waybillSteps");
        if (!area.has(name))
            area.add(name, new JsonArray());
        return area.getAsJsonArray(name);
    }

    // ---- helpers

    private static JsonObject page(List<JsonElement> all, Req req) {
        int size = Math.max(1, req.intParam("pageSize", 10));
        int page = Math.max(1, req.intParam("pageNum", 1));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++)
            records.add(all.get(i).deepCopy());
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("total", all.size());
        data.addProperty("current", page);
        data.addProperty("size", size);
        return data;
    }

    /** Adds a step to the front of the waybill's trace and marks the waybill changed. */
    private static void trace(JsonObject w, String content) {
        String time = now();
        JsonArray list = new JsonArray();
        JsonObject step = new JsonObject();
        step.addProperty("content", content);
        step.addProperty("gmtCreated", time);
        list.add(step);
        if (w.has("orderTraceList"))
            list.addAll(w.getAsJsonArray("orderTraceList"));
        w.add("orderTraceList", list);
        w.addProperty("gmtModified", time + "." + serial++);
    }

    /** The comma-joined values as a list, without empty entries. */
    private static JsonArray split(String joined) {
        JsonArray list = new JsonArray();
        for (String part : nz(joined).split(","))
            if (!part.trim().isEmpty())
                list.add(part.trim());
        return list;
    }

    /** A non-negative amount of money, refused as "<what>格式错误" otherwise; empty is 0. */
    private static BigDecimal fee(String value, String what) throws BackendServer.Fail {
        if (value == null || value.trim().isEmpty())
            return BigDecimal.ZERO.setScale(2);
        try {
            BigDecimal amount = new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP);
            if (amount.signum() >= 0)
                return amount;
        } catch (NumberFormatException ignored) {
        }
        throw new BackendServer.Fail(what + "格式错误");
    }

    /** A quantity sent by the app; refused when missing, not a number or negative. */
    private static BigDecimal quantity(Req req, String name, String what) throws BackendServer.Fail {
        try {
            BigDecimal value = new BigDecimal(req.need(name, what + "不能为空").trim());
            if (value.signum() >= 0)
                return value;
        } catch (NumberFormatException ignored) {
        }
        throw new BackendServer.Fail(what + "格式错误");
    }

    private static BigDecimal number(Req req, String name) {
        BigDecimal value = positive(req.param(name));
        return value == null ? BigDecimal.ZERO : value;
    }

    private static BigDecimal positive(String value) {
        try {
            BigDecimal d = new BigDecimal(nz(value).trim());
            return d.signum() > 0 ? d : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static BigDecimal dec(JsonObject o, String field) {
        String v = str(o, field);
        try {
            return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static BigDecimal money(JsonObject o, String field) {
        return round(dec(o, field));
    }

    private static BigDecimal round(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP);
    }

    private static String blankIfZero(BigDecimal value) {
        return value.signum() == 0 ? "" : value.stripTrailingZeros().toPlainString();
    }

    private static String nz(String value) {
        return value == null ? "" : value;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static synchronized String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (serial++);
    }
}
