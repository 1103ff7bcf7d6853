/*
 * Backend stand-in: the waybill endpoints (list, details, cancel, payment, prepayment, reject
 * accounting). This area owns the shared collection state.waybills; other areas read and write its
 * records with the field names below (the app's WaybillListBean/WaybillInfoBean names).
 *
 * A waybill record (one flat JSON object; the details answer hands it out as both data.order and
 * data.orderDetail):
 *   code                 waybill code (the key; "code" extra of every waybill screen)
 *   orderCode            waybill number shown to the user
 *   shipperCode          owning account code (accounts[].code); only the owner sees or acts on it
 *   mainOrderCode        code of the supply (supplies[]) the waybill was made from
 *   mainOrderNumber      number of that supply, shown/searched as 货源单号
 *   status               int 1 已接单, 2 已装货, 3 已卸货, 4 已核算, 5 已完成
 *   isCancel             int 0 none, 1 cancel request open, 2 cancelled (left out of lists), 3 request refused
 *   cancelType           int who asked to cancel: 0 the driver, 1 the shipper
 *   driverApplyRemark    reason of the cancel request; shipperDealRemark: the shipper's answer
 *   driverCode, driverName, driverPhone, driverHeadImg, driverAverage (score text, e.g. "4.8"),
 *   driverHistoryCount (int), vehicleLicense
 *   shipperName, shipperPhone, shipperAddress, shipperDetailAddress        (loading place)
 *   consigneeName, consigneePhone, consigneeAddress, consigneeDetailAddress (unloading place)
 *   coalType (goods type code), coalTypeName, coalName, coalUnit ("1" ton / "2" truck), coalUnitName ("吨"/"车")
 *   distance, coalPrice (goods value per unit), limitWastageAmount, limitWastageTypeName ("不计"/"吨"/"‰")
 *   billingType (int), billingTypeName, transportTypeName, isTrunkName (price unit, "元/吨"/"元/车")
 *   taxPrice (freight per unit), realPrice (price the driver gets per unit), requirementContents [text]
 *   loadQuantity, unloadQuantity, settlementWeight (numbers)
 *   isLoadingConfirm, isUnloadingConfirm (int 0/1: the shipper confirmed the driver's slip)
 *   fillImageInfoList, signImageInfoList [photo URL] loading/unloading slips (a bare file name means a
 *                        file of the stand-in's uploads folder; the details answer turns it into a URL)
 *   isInsure ("0"/"1"), insuranceFee, isMonthlyOrder ("0"/"1": monthly settled, no prepayment)
 *   taxFee               estimated freight (taxPrice x loadQuantity), set when the waybill is made
 *   allotTaxAmount       freight prepaid so far (prepayment adds to it)
 *   isSettle ("0"/"1": accounted by the driver/platform, so the shipper may reject it), settleTime
 *   shipperDeliveryFee   freight the shipper owes in total after accounting; payment takes
 *                        shipperDeliveryFee - allotTaxAmount from the shipper's balance
 *   shipmentDeliveryFeePractical, shipmentActualFreight, shipmentActualCash, abnormalFee, extraFee
 *                        accounting results (numbers), written by the accounting step
 *   payTaxAmount         freight paid so far (prepaid plus final payment), payTime
 *   applyStatus          int 0 not applied, 1 paid, 2 failed (may apply again)
 *   invoiceStatus, isShipmentComment  int 0/1 (invoiced / evaluated by the shipper)
 *   gmtCreated, fillTime (loaded), signTime (unloaded)  "yyyy-MM-dd HH:mm:ss"
 *   orderTraceList       [{content, gmtCreated}] newest first; every state change adds one
 * Money is the account's "balance" (accounts[], owned by the user area); SMS codes go to its "phone".
 * Pending payment orders live under state.waybill (payOrders, prepaidOrders).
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

import fi.iki.elonen.NanoHTTPD;

final class WaybillApi {
    /** A 1x1 PNG: the seeded slip photos (no real photos exist on this machine). */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M/wHwAEBgIApD5fRAAAAABJRU5ErkJggg==";
    private static int serial = 1;

    static void register(BackendServer s) {
        for (String name : new String[]{"seed_load.png", "seed_sign.png"}) {
            try {
                Files.write(new File(s.uploads, name).toPath(), Base64.getDecoder().decode(PNG));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        // The list: by tab (status), supply, search fields and the statistics' date/type filters.
        s.on("GET", "waybill", req -> list(s, req));
        s.onPrefix("GET", "waybill", req -> details(s, req));

        s.on("PUT", "waybill/cancel", req -> {
            JsonObject w = find(s, req, req.need("code", "缺少运单编号"));
            int isCancel = req.intParam("isCancel", 0);
            if (num(w, "status") != 1)
                throw new BackendServer.Fail("运单已装货，不能取消");
            if (isCancel == 1) {
                if (num(w, "isCancel") != 0)
                    throw new BackendServer.Fail("该运单已有取消申请");
                String reason = req.need("driverApplyRemark", "请填写取消原因");
                // The driver has not loaded yet, so the shipper's cancel takes effect at once.
                w.addProperty("cancelType", 1);
                w.addProperty("driverApplyRemark", reason);
                w.addProperty("isCancel", 2);
                trace(w, "货主取消运单：" + reason);
            } else if (isCancel == 2 || isCancel == 3) {
                if (num(w, "isCancel") != 1 || num(w, "cancelType") != 0)
                    throw new BackendServer.Fail("没有待处理的取消申请");
                String remark = req.need("shipperDealRemark", "请填写处理描述");
                w.addProperty("shipperDealRemark", remark);
                w.addProperty("isCancel", isCancel);
                trace(w, (isCancel == 2 ? "货主同意取消运单：" : "货主拒绝取消运单：") + remark);
            } else {
                throw new BackendServer.Fail("取消类型错误");
            }
            return null;
        });

        s.on("PUT", "waybill/accounting/reject", req -> {
            for (JsonObject w : findAll(s, req)) {
                if (num(w, "status") != 4 || !"1".equals(str(w, "isSettle")) || num(w, "applyStatus") == 1)
                    throw new BackendServer.Fail("运单" + str(w, "orderCode") + "不能驳回核算");
            }
            for (JsonObject w : findAll(s, req)) {
                w.addProperty("status", 3);
                w.addProperty("isSettle", "0");
                w.addProperty("settleTime", "");
                trace(w, "货主驳回核算，等待重新核算");
            }
            return null;
        });

        // Payment: the kind of payment follows the account's paymentType ("arpa" pays from the
        // balance with an SMS code, "platform" asks only for a confirmation, any other kind goes
        // through a payment order with its own SMS).
        s.on("POST", "waybill/payment/info", req -> {
            List<JsonObject> ws = payable(s, req);
            JsonObject data = new JsonObject();
            String kind = str(account(s, req.login()), "paymentType");
            String payType = "arpa".equals(kind) ? "arpa_2" : "platform".equals(kind) ? "platform" : kind.isEmpty() ? "mybank" : kind;
            data.addProperty("payType", payType);
            data.addProperty("needSmsCode", "platform".equals(payType) ? "no" : "yes");
            data.addProperty("totalAmount", due(ws).toPlainString());
            return reply("arpa_2".equals(payType) ? "账户余额支付" : "platform".equals(payType) ? "货主打款" : "网银支付", null, data);
        });
        s.on("POST", "waybill/payment/sendSms", req -> {
            List<JsonObject> ws = payable(s, req);
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "PO" + stamp());
            order.addProperty("outTradeNo", "T" + stamp());
            order.addProperty("codes", req.param("codes"));
            order.addProperty("amount", due(ws));
            orders(s, "payOrders").add(order);
            s.sendSms(phone(s, req));
            JsonObject data = new JsonObject();
            data.addProperty("orderNo", str(order, "orderNo"));
            data.addProperty("outTradeNo", str(order, "outTradeNo"));
            return data;
        });
        // An SMS code for a balance payment (payment "arpa_2" and large prepayments).
        s.on("POST", "waybill/payment/sms", req -> {
            req.login();
            if (req.doubleParam("amount", 0) <= 0)
                throw new BackendServer.Fail("支付金额错误");
            s.sendSms(phone(s, req));
            return null;
        });
        s.on("POST", "waybill/payment/apply", req -> {
            List<JsonObject> ws = payable(s, req);
            String payType = req.need("payType", "缺少支付方式");
            if (!"arpa_2".equals(payType)) {
                JsonObject order = pending(s, "payOrders", "outTradeNo", req.param("outTradeNo"));
                if (order == null || !str(order, "orderNo").equals(req.param("orderNo"))
                        || !str(order, "codes").equals(req.param("codes")))
                    throw new BackendServer.Fail("支付订单不存在，请重新获取验证码");
            }
            if (!s.checkSms(phone(s, req), req.param("smsCode")))
                throw new BackendServer.Fail("验证码错误或已失效");
            pay(s, req, ws);
            orders(s, "payOrders").remove(pending(s, "payOrders", "outTradeNo", req.param("outTradeNo")));
            return null;
        });
        s.on("POST", "waybill/payment/confirm", req -> {
            pay(s, req, payable(s, req));
            return null;
        });

        // Prepayment straight from the balance (accounts paying by "arpa").
        s.on("POST", "waybill/prepaid/info", req -> {
            JsonObject w = find(s, req, req.need("code", "缺少运单编号"));
            BigDecimal amount = prepaidAmount(w, req);
            prepay(s, req, w, amount);
            return null;
        });
        // Prepayment through a payment order: small sums need only a confirmation (6001), middle
        // sums an SMS code asked for the order (6003), large sums a large-payment SMS code (6004).
        s.on("POST", "waybill/prepaid", req -> {
            JsonObject w = find(s, req, req.need("code", "缺少运单编号"));
            BigDecimal amount = prepaidAmount(w, req);
            if (balance(s, req).compareTo(amount) < 0)
                throw new BackendServer.Fail("账户余额不足");
            int method = amount.compareTo(new BigDecimal(1000)) <= 0 ? 6001
                    : amount.compareTo(new BigDecimal(10000)) < 0 ? 6003 : 6004;
            JsonObject order = new JsonObject();
            order.addProperty("payerMerchantId", "M" + req.login());
            order.addProperty("payeeId", str(w, "driverCode"));
            order.addProperty("payeeType", "DRIVER");
            order.addProperty("outTradeNo", "T" + stamp());
            order.addProperty("totalAmount", amount.toPlainString());
            order.addProperty("body", "运单" + str(w, "orderCode") + "预付运费");
            order.addProperty("source", "shipment");
            order.addProperty("orderNo", "PP" + stamp());
            order.addProperty("method", "OP" + method);
            order.addProperty("message", String.format("本次预付 %s 元，将从账户余额扣除%s", amount.toPlainString(),
                    method == 6001 ? "" : "，需短信验证码确认"));
            order.addProperty("needSmsCode", method == 6001 ? "no" : "yes");
            order.addProperty("code", str(w, "code"));
            orders(s, "prepaidOrders").add(order);
            JsonObject top = new JsonObject();
            top.addProperty("method", method);
            return reply("操作成功", top, order);
        });
        s.on("PUT", "waybill/prepaid/sms", req -> {
            find(s, req, req.need("orderDetailCode", "缺少运单编号"));
            JsonObject order = null;
            for (JsonElement e : orders(s, "prepaidOrders"))
                if (str(e.getAsJsonObject(), "code").equals(req.param("orderDetailCode"))
                        && new BigDecimal(str(e.getAsJsonObject(), "totalAmount")).compareTo(new BigDecimal(req.need("totalAmount", "请填写预付金额"))) == 0)
                    order = e.getAsJsonObject();
            if (order == null)
                throw new BackendServer.Fail("预付订单不存在，请重新预付");
            s.sendSms(phone(s, req));
            return order;
        });
        s.on("POST", "waybill/prepaid/confirm", req -> {
            JsonObject w = find(s, req, req.need("code", "缺少运单编号"));
            JsonObject order = pending(s, "prepaidOrders", "outTradeNo", req.param("outTradeNo"));
            if (order == null || !str(order, "code").equals(str(w, "code"))
                    || !str(order, "orderNo").equals(req.param("orderNo")))
                throw new BackendServer.Fail("预付订单不存在，请重新预付");
            if ("yes".equals(str(order, "needSmsCode")) && !s.checkSms(phone(s, req), req.param("verificationCode")))
                throw new BackendServer.Fail("验证码错误或已失效");
            orders(s, "prepaidOrders").remove(order);
            prepay(s, req, w, new BigDecimal(str(order, "totalAmount")));
            return null;
        });
    }

    private static Object list(BackendServer s, Req req) throws BackendServer.Fail {
        String login = req.login();
        String status = req.param("status");
        List<JsonObject> matched = new ArrayList<>();
        int[] counts = new int[6];
        for (JsonElement e : waybills(s)) {
            JsonObject w = e.getAsJsonObject();
            if (!login.equals(str(w, "shipperCode")) || num(w, "isCancel") == 2 || !matches(w, req))
                continue;
            counts[0]++;
            int st = num(w, "status");
            if (st >= 1 && st <= 5)
                counts[st]++;
            if (status == null || status.isEmpty() || status.equals(String.valueOf(st)))
                matched.add(w);
        }
        matched.sort((a, b) -> str(b, "gmtCreated").compareTo(str(a, "gmtCreated")));
        int size = Math.max(1, req.intParam("pageSize", 10));
        int page = Math.max(1, req.intParam("pageNum", 1));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(matched.size(), page * size); i++)
            records.add(matched.get(i).deepCopy());
        JsonObject sum = new JsonObject();
        String[] names = {"allTrans", "waitTrans", "onTrans", "waitSettle", "waitPay", "finishedTrans"};
        for (int i = 0; i < names.length; i++)
            sum.addProperty(names[i], counts[i]);
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.add("sumObject", sum);
        data.addProperty("total", matched.size());
        data.addProperty("current", page);
        data.addProperty("size", size);
        return data;
    }

    private static boolean matches(JsonObject w, Req req) {
        String coalTypes = req.param("coalTypeName");
        boolean typeMatch = coalTypes == null || coalTypes.isEmpty();
        if (!typeMatch)
            for (String part : coalTypes.split(","))
                typeMatch |= !part.isEmpty() && str(w, "coalTypeName").contains(part);
        String from = req.param("gmtCreatedStart"), to = req.param("gmtCreatedEnd");
        String day = str(w, "gmtCreated").length() >= 10 ? str(w, "gmtCreated").substring(0, 10) : "";
        return typeMatch
                && equalsOrEmpty(req.param("mainOrderCode"), str(w, "mainOrderCode"))
                && equalsOrEmpty(req.param("coalType"), str(w, "coalType"))
                && contains(str(w, "mainOrderNumber"), req.param("mainOrderNumber"))
                && contains(str(w, "shipperAddress") + str(w, "shipperDetailAddress"), req.param("placeOfShipment"))
                && contains(str(w, "consigneeAddress") + str(w, "consigneeDetailAddress"), req.param("placeOfReceipt"))
                && contains(str(w, "orderCode"), req.param("orderCode"))
                && contains(str(w, "driverName") + " " + str(w, "driverPhone"), req.param("driverInfo"))
                && contains(str(w, "vehicleLicense"), req.param("vehicleLicense"))
                && (from == null || from.length() < 10 || day.compareTo(from.substring(0, 10)) >= 0)
                && (to == null || to.length() < 10 || day.compareTo(to.substring(0, 10)) <= 0);
    }

    private static Object details(BackendServer s, Req req) throws BackendServer.Fail {
        JsonObject w = find(s, req, req.tail);
        JsonObject data = new JsonObject();
        data.add("order", w.deepCopy());
        data.add("orderDetail", w.deepCopy());
        for (String list : new String[]{"fillImageInfoList", "signImageInfoList"}) {
            JsonArray urls = new JsonArray();
            if (w.has(list))
                for (JsonElement e : w.getAsJsonArray(list))
                    urls.add(e.getAsString().startsWith("http") ? e.getAsString()
                            : "http://localhost:" + s.getListeningPort() + "/files/" + e.getAsString());
            data.add(list, urls);
        }
        data.add("orderTraceList", w.has("orderTraceList") ? w.get("orderTraceList").deepCopy() : new JsonArray());
        return data;
    }

    /** Adds the final payment of each waybill to its record and takes the sum from the balance. */
    private static void pay(BackendServer s, Req req, List<JsonObject> ws) throws BackendServer.Fail {
        BigDecimal total = due(ws);
        debit(s, req, total);
        for (JsonObject w : ws) {
            BigDecimal amount = dueOf(w);
            w.addProperty("payTaxAmount", money(w, "payTaxAmount").add(amount));
            w.addProperty("applyStatus", 1);
            w.addProperty("status", 5);
            w.addProperty("payTime", now());
            trace(w, "货主已付运费 " + amount.toPlainString() + " 元，运单完成");
        }
    }

    private static void prepay(BackendServer s, Req req, JsonObject w, BigDecimal amount) throws BackendServer.Fail {
        debit(s, req, amount);
        w.addProperty("allotTaxAmount", money(w, "allotTaxAmount").add(amount));
        w.addProperty("payTaxAmount", money(w, "payTaxAmount").add(amount));
        trace(w, "货主预付运费 " + amount.toPlainString() + " 元");
    }

    /** The amount asked to prepay: positive, on a loaded waybill, within the estimated freight left. */
    private static BigDecimal prepaidAmount(JsonObject w, Req req) throws BackendServer.Fail {
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.need("prepaidAmount", "请填写预付金额")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail("预付金额错误");
        }
        int status = num(w, "status");
        if ((status != 2 && status != 3) || num(w, "isLoadingConfirm") != 1 || num(w, "isUnloadingConfirm") != 0
                || !"0".equals(str(w, "isMonthlyOrder")))
            throw new BackendServer.Fail("该运单当前不能预付运费");
        if (amount.signum() <= 0)
            throw new BackendServer.Fail("预付金额须大于0");
        BigDecimal left = money(w, "taxFee").subtract(money(w, "allotTaxAmount"));
        if (amount.compareTo(left) > 0)
            throw new BackendServer.Fail("预付金额不能超过剩余运费 " + left.toPlainString() + " 元");
        return amount;
    }

    private static void debit(BackendServer s, Req req, BigDecimal amount) throws BackendServer.Fail {
        BigDecimal balance = balance(s, req);
        if (balance.compareTo(amount) < 0)
            throw new BackendServer.Fail("账户余额不足");
        account(s, req.login()).addProperty("balance", balance.subtract(amount));
    }

    private static BigDecimal balance(BackendServer s, Req req) throws BackendServer.Fail {
        return money(account(s, req.login()), "balance");
    }

    /** The waybills of "codes" that wait for payment (accounted, not paid). */
    private static List<JsonObject> payable(BackendServer s, Req req) throws BackendServer.Fail {
        List<JsonObject> ws = findAll(s, req);
        for (JsonObject w : ws)
            if (num(w, "status") != 4 || num(w, "applyStatus") == 1)
                throw new BackendServer.Fail("运单" + str(w, "orderCode") + "不在待付款状态");
        return ws;
    }

    private static BigDecimal due(List<JsonObject> ws) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject w : ws)
            total = total.add(dueOf(w));
        return total;
    }

    private static BigDecimal dueOf(JsonObject w) {
        return money(w, "shipperDeliveryFee").subtract(money(w, "allotTaxAmount")).max(BigDecimal.ZERO);
    }

    private static List<JsonObject> findAll(BackendServer s, Req req) throws BackendServer.Fail {
        List<JsonObject> ws = new ArrayList<>();
        for (String code : req.need("codes", "缺少运单编号").split(","))
            if (!code.trim().isEmpty())
                ws.add(find(s, req, code.trim()));
        return ws;
    }

    /** The caller's waybill with this code; refused when it is missing, cancelled or another's. */
    static JsonObject find(BackendServer s, Req req, String code) throws BackendServer.Fail {
        String login = req.login();
        for (JsonElement e : waybills(s)) {
            JsonObject w = e.getAsJsonObject();
            if (str(w, "code").equals(code) && login.equals(str(w, "shipperCode")) && num(w, "isCancel") != 2)
                return w;
        }
        throw new BackendServer.Fail("运单不存在");
    }

    private static JsonArray waybills(BackendServer s) {
        return s.state.getAsJsonArray("waybills");
    }

    private static JsonObject account(BackendServer s, String code) throws BackendServer.Fail {
        for (JsonElement e : s.state.getAsJsonArray("accounts"))
            if (code.equals(str(e.getAsJsonObject(), "code")))
                return e.getAsJsonObject();
        throw new BackendServer.Fail("账户不存在");
    }

    private static String phone(BackendServer s, Req req) throws BackendServer.Fail {
        return str(account(s, req.login()), "phone");
    }

    private static JsonArray orders(BackendServer s, String name) {
        JsonObject area = s.section("waybill");
        if (!area.has(name))
            area.add(name, new JsonArray());
        return area.getAsJsonArray(name);
    }

    private static JsonObject pending(BackendServer s, String name, String field, String value) {
        for (JsonElement e : orders(s, name))
            if (value != null && value.equals(str(e.getAsJsonObject(), field)))
                return e.getAsJsonObject();
        return null;
    }

    /** Adds a step to the front of the waybill's trace. */
    private static void trace(JsonObject w, String content) {
        if (!w.has("orderTraceList"))
            w.add("orderTraceList", new JsonArray());
        JsonArray old = w.getAsJsonArray("orderTraceList");
        JsonArray list = new JsonArray();
        JsonObject step = new JsonObject();
        step.addProperty("content", content);
        step.addProperty("gmtCreated", now());
        list.add(step);
        list.addAll(old);
        w.add("orderTraceList", list);
    }

    /** An envelope whose msg (and extra top-level fields) the app reads. */
    private static NanoHTTPD.Response reply(String msg, JsonObject top, JsonElement data) {
        JsonObject body = top == null ? new JsonObject() : top;
        body.addProperty("status", 0);
        body.addProperty("msg", msg);
        body.add("data", data);
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json;charset=utf-8",
                BackendServer.GSON.toJson(body));
    }

    private static boolean contains(String value, String part) {
        return part == null || part.trim().isEmpty() || value.contains(part.trim());
    }

    private static boolean equalsOrEmpty(String want, String value) {
        return want == null || want.isEmpty() || want.equals(value);
    }

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    static int num(JsonObject o, String field) {
        String v = str(o, field);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static BigDecimal money(JsonObject o, String field) {
        String v = str(o, field);
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v).setScale(2, RoundingMode.HALF_UP);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static synchronized String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (serial++);
    }
}
