/*
 * Backend stand-in: statistics, carrier groups, company members, comments, complaints, insurance
 * policies and the invoice list. This area owns the shared collection state.drivers and the section
 * state.data; other areas read and write their records with the field names below.
 *
 * A driver (state.drivers; the app's DriverBean names, read by carrier groups, transfer order and
 * designated driver):
 *   partyCode (the key; waybills' driverCode), name, phone, driverImg, avgBasicGrade (number),
 *   historyCount (int), branchCode (the branch the driver works for), vehicleCode,
 *   vehicleLicenseNumber, vehicleClassificationName, vehicleLoadStatus (int 0 空闲, 1 运输中),
 *   vehicleLoadStatusName, loadWeight (kg, text), vehicleLoadWeightName ("载重31吨")
 *
 * state.data holds, each record with shipperCode = the owning account (accounts[].code):
 *   teams       carrier groups {code, name, shipperCode, acceptType, gmtCreated,
 *               members: [{code (member code), partyCode}]}
 *   roles       member roles {code (sent as roleCode), roleName, role (sent as shipmentRoleType)}
 *   staff       company members {code, shipperCode, userName, phone, upass, headImg, roleCode,
 *               shipmentRoleType, gmtCreated}
 *   policies    cargo insurance policies {code, shipperCode, productName, applyPolicyNo,
 *               pdfFile (the issued document in the uploads folder, "" until issued; answered as the
 *               openInsurePDF link), mainOrderNumber, orderDetailNumber, orderCreatedByName, driverName,
 *               driverPhone, vehicleLicense, gmtCreated}
 *   complaints, invoices: older records, moved at start into state.waybillSteps, where the waybill
 *               steps area keeps the complaints, comments and invoices it adds (see WaybillStepsApi
 *               for their fields). This area lists them, records the satisfaction with a handled
 *               complaint (satisfy "1"/"2", abnormalFeedback) and shows invoices by invoiceStatus
 *               (int 0 待审核, 1 已开票, 2 已取消; invoiceAmount, freightAmount as stored).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Holds only static helpers and the route handlers that register() installs on the server; every
 * handler reads and writes the shared JSON in s.state directly, and BackendServer.serve runs each
 * handler inside synchronized(this), so these arrays are changed by one request at a time.
 */
final class DataApi {
    /**
     * A suffix that stamp() appends and then increments, so two codes made within the same second
     * still differ; stamp() is static synchronized, so it guards this counter.
     */
    private static int serial = 1;

    /**
     * Runs once while the server is built, before any request. It writes the policy documents
     * first, then moves any complaints or invoices left in state.data into state.waybillSteps.
     * Because remove() takes them out of data, running this again on the same state moves nothing
     * twice.
     */
    static void register(BackendServer s) {
        writePolicies(s);
        for (String name : new String[]{"complaints", "invoices"})
            if (data(s).has(name))
                steps(s, name).addAll(data(s).remove(name).getAsJsonArray());

        // ---- statistics
        // Shipping statistics: the caller's supplies (not cancelled) created within the days asked.
        s.on("GET", "supply/order", req -> {
            // The caller's account code; every ownership test below compares it with a record's
            // shipperCode.
            String login = req.login();
            // same() and inDays() let an absent or empty filter match everything, so a request
            // without coalType or dates lists all of the caller's uncancelled supplies.
            List<JsonObject> rows = filter(s.state.getAsJsonArray("supplies"), o -> owned(o, login) && num(o, "isCancel") != 1
                    && inDays(str(o, "gmtCreated"), req.param("startGmtCreated"), req.param("endGmtCreated"))
                    && same(req.param("coalType"), str(o, "coalType")));
            // Newest first by plain string order, which matches time order for "yyyy-MM-dd
            // HH:mm:ss" text; a record without gmtCreated reads as "" and sorts last.
            rows.sort((a, b) -> str(b, "gmtCreated").compareTo(str(a, "gmtCreated")));
            List<JsonObject> out = new ArrayList<>();
            // Paging comes after filtering and sorting, so pageNum counts pages of the filtered,
            // sorted list.
            for (JsonObject o : page(rows, req)) {
                JsonObject r = new JsonObject();
                copy(o, r, "code", "shipperName", "coalTypeName", "coalUnitName", "gmtCreated");
                // amount() keeps the stored scale, so a weight of "12.5" goes out as 12.5 and not
                // as 12.50.
                r.addProperty("weight", amount(o, "weight"));
                out.add(r);
            }
            return records(out);
        });
        // Freight statistics: the caller's waybills in the status asked, settled within the days
        // asked, with the totals over all of them.
        s.on("GET", "statistics/cost", req -> {
            String login = req.login();
            String search = req.param("searchInfo");
            // A waybill without a settleTime is left out, whatever the date filters say.
            List<JsonObject> rows = filter(s.state.getAsJsonArray("waybills"), o -> login.equals(str(o, "shipperCode"))
                    && same(req.param("status"), str(o, "status")) && !str(o, "settleTime").isEmpty()
                    && inDays(str(o, "settleTime"), req.param("settleTimeStart"), req.param("settleTimeEnd"))
                    && has(str(o, "shipperName") + " " + str(o, "consigneeName") + " " + str(o, "orderCode"), search));
            rows.sort((a, b) -> str(b, "settleTime").compareTo(str(a, "settleTime")));
            // Scale 2 from the start, so totals over no rows print as "0.00" rather than "0".
            BigDecimal zero = BigDecimal.ZERO.setScale(2), fee = zero, cost = zero, tax = zero;
            // The totals run over every matching row, not only the page returned.
            for (JsonObject o : rows) {
                fee = fee.add(money(o, "shipperDeliveryFee"));
                cost = cost.add(money(o, "shipmentActualFreight"));
                // The tax is the shipper's fee minus the actual freight, per waybill; for example
                // 1000.00 − 940.50 adds 59.50. It goes negative when the freight is higher than
                // the fee.
                tax = tax.add(money(o, "shipperDeliveryFee").subtract(money(o, "shipmentActualFreight")));
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : page(rows, req)) {
                JsonObject r = new JsonObject();
                copy(o, r, "code", "shipperName", "consigneeName", "settleTime");
                r.addProperty("shipperDeliveryFee", money(o, "shipperDeliveryFee"));
                r.addProperty("transportationCost", money(o, "shipmentActualFreight"));
                r.addProperty("taxPayFee", money(o, "shipperDeliveryFee").subtract(money(o, "shipmentActualFreight")));
                out.add(r);
            }
            JsonObject data = records(out);
            JsonObject sum = new JsonObject();
            // toPlainString keeps large or small sums out of exponent notation.
            sum.addProperty("shipperDeliveryFee", fee.toPlainString());
            sum.addProperty("transportationCost", cost.toPlainString());
            sum.addProperty("taxPayFee", tax.toPlainString());
            data.add("sumObject", sum);
            return data;
        });
        // The invoice list by status, and one invoice with its waybills.
        s.on("GET", "invoice", req -> {
            String login = req.login();
            List<JsonObject> rows = filter(invoices(s), o -> login.equals(str(o, "shipperCode"))
                    && same(req.param("invoiceStatus"), str(o, "invoiceStatus")));
            rows.sort((a, b) -> str(b, "gmtCreated").compareTo(str(a, "gmtCreated")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : page(rows, req)) {
                JsonObject r = new JsonObject();
                copy(o, r, "code", "invoiceNumber", "invoiceImg", "receiverName", "receiverPhone", "gmtCreated", "invoiceTitle");
                // invoiceStatus is used as an index: 0 gives 待审核, 1 gives 已开票, 2 gives 已取消.
                r.addProperty("invoiceStatusName", new String[]{"待审核", "已开票", "已取消"}[num(o, "invoiceStatus")]);
                r.addProperty("invoiceAmount", money(o, "invoiceAmount"));
                out.add(r);
            }
            return records(out);
        });
        s.on("GET", "invoice/info", req -> {
            // mine() gives the same refusal for an unknown code and for another account's invoice.
            JsonObject o = mine(invoices(s), req.need("code", "缺少发票编号"), req.login(), "发票不存在");
            JsonArray details = new JsonArray();
            for (JsonObject w : invoiceWaybills(s, o)) {
                JsonObject d = new JsonObject();
                copy(w, d, "mainOrderNumber", "orderCode", "driverName", "driverPhone", "vehicleLicense", "shipperName",
                        "shipperPhone", "consigneeName", "consigneePhone", "taxPrice", "status");
                // The area and detail parts are joined with no separator between them.
                d.addProperty("shipperAddress", str(w, "shipperAddress") + str(w, "shipperDetailAddress"));
                d.addProperty("consigneeAddress", str(w, "consigneeAddress") + str(w, "consigneeDetailAddress"));
                d.addProperty("shipperDeliveryFee", money(w, "shipperDeliveryFee"));
                details.add(d);
            }
            JsonObject invoice = new JsonObject();
            copy(o, invoice, "invoiceNumber", "invoiceTitle");
            invoice.addProperty("invoiceAmount", money(o, "invoiceAmount"));
            invoice.addProperty("freightAmount", money(o, "freightAmount"));
            JsonObject data = new JsonObject();
            data.add("invoice", invoice);
            data.add("detailList", details);
            return data;
        });

        // ---- carrier groups
        s.on("GET", "vehicleTeam", req -> {
            String login = req.login();
            List<JsonObject> rows = filter(teams(s), o -> login.equals(str(o, "shipperCode"))
                    && same(req.param("acceptType"), str(o, "acceptType")));
            rows.sort((a, b) -> str(b, "gmtCreated").compareTo(str(a, "gmtCreated")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : page(rows, req)) {
                JsonObject r = new JsonObject();
                copy(o, r, "code", "name", "gmtCreated");
                out.add(r);
            }
            return records(out);
        });
        // Adds a group, or with teamCode renames it and sets its drivers to driverCodes.
        s.on("POST", "vehicleTeam/add", req -> {
            String login = req.login();
            // Trimmed, so " A " and "A" count as the same name in the duplicate check below.
            String name = req.need("name", "请填写分组名称").trim();
            String teamCode = req.param("teamCode");
            // split() trims the codes, drops blanks and keeps only the first of any duplicates, so
            // "d1,d1" adds one member.
            List<String> codes = split(req.param("driverCodes"));
            // Every driver code is checked before anything changes, so one unknown code refuses
            // the whole request and no group is altered.
            for (String code : codes)
                driver(s, code);
            // The group being edited is skipped by its code. For a new group teamCode is null, and
            // a code never equals null, so any group of the caller with this name refuses the add.
            for (JsonObject o : filter(teams(s), o -> login.equals(str(o, "shipperCode"))))
                if (name.equals(str(o, "name")) && !str(o, "code").equals(teamCode))
                    throw new BackendServer.Fail("分组名称已存在");
            JsonObject team;
            // Only a new group needs at least one member; an edit with an empty driverCodes leaves
            // the group with no members.
            if (teamCode == null || teamCode.isEmpty()) {
                if (codes.isEmpty())
                    throw new BackendServer.Fail("请选择分组成员");
                team = new JsonObject();
                team.addProperty("code", "T" + stamp());
                team.addProperty("shipperCode", login);
                team.addProperty("acceptType", 1);
                team.addProperty("gmtCreated", now());
                team.add("members", new JsonArray());
                teams(s).add(team);
            } else {
                team = mine(teams(s), teamCode, login, "分组不存在");
            }
            // The name is set after the branch, so it applies to both a new and an edited group.
            team.addProperty("name", name);
            JsonArray members = new JsonArray();
            // The member list is rebuilt in driverCodes order, and a driver already in the group
            // keeps its member object and its member code. For example, members A(TM1) and B(TM2)
            // with driverCodes "B,C" become B(TM2) and C with a new TM code; A is dropped.
            for (String code : codes) {
                JsonObject member = null;
                for (JsonElement e : team.getAsJsonArray("members"))
                    if (code.equals(str(e.getAsJsonObject(), "partyCode")))
                        member = e.getAsJsonObject();
                if (member == null) {
                    member = new JsonObject();
                    member.addProperty("code", "TM" + stamp());
                    member.addProperty("partyCode", code);
                }
                members.add(member);
            }
            team.add("members", members);
            // The handler returns a finished Response, so serve passes it through as it is, and
            // the message says whether a group was added or changed instead of the default 操作成功.
            return BackendServer.envelope(0, teamCode == null || teamCode.isEmpty() ? "添加成功" : "修改成功", null);
        });
        s.on("DELETE", "vehicleTeam/delete", req -> {
            String login = req.login();
            List<JsonObject> gone = new ArrayList<>();
            // All codes are resolved before any removal, so one unknown or foreign code refuses
            // the request and deletes nothing.
            for (String code : split(req.need("teamCodes", "请选择分组")))
                gone.add(mine(teams(s), code, login, "分组不存在"));
            for (JsonObject o : gone)
                teams(s).remove(o);
            return BackendServer.envelope(0, "删除成功", null);
        });
        // The drivers of a group, and removing one of them by its member code.
        s.on("GET", "vehicleTeam/drivers", req -> {
            JsonObject team = mine(teams(s), req.need("teamCode", "缺少分组编号"), req.login(), "分组不存在");
            // A filter that keeps every member turns the JsonArray into a list that page() can
            // take; codes below covers all members, not only this page.
            List<JsonObject> members = filter(team.getAsJsonArray("members"), o -> true);
            List<String> codes = new ArrayList<>();
            for (JsonObject m : members)
                codes.add(str(m, "partyCode"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : page(members, req)) {
                // A member whose driver no longer exists in state.drivers makes driver() refuse
                // the whole listing.
                JsonObject d = driver(s, str(m, "partyCode"));
                JsonObject r = new JsonObject();
                // The member code, not the driver's partyCode; DELETE vehicleTeam/drivers removes
                // members by this code.
                r.addProperty("code", str(m, "code"));
                r.addProperty("driverName", str(d, "name"));
                r.addProperty("headImg", str(d, "driverImg"));
                r.addProperty("avgBasicGrade", str(d, "avgBasicGrade"));
                r.addProperty("classificationCodeName", str(d, "vehicleClassificationName"));
                r.addProperty("loadStatus", num(d, "vehicleLoadStatus"));
                r.addProperty("loadStatusName", str(d, "vehicleLoadStatusName"));
                r.addProperty("loadWeight", str(d, "loadWeight"));
                r.addProperty("licenseNumber", str(d, "vehicleLicenseNumber"));
                out.add(r);
            }
            JsonObject data = new JsonObject();
            // All member drivers, comma-joined, the same form that POST vehicleTeam/add takes as
            // driverCodes.
            data.addProperty("driverCodes", String.join(",", codes));
            data.add("page", records(out));
            return data;
        });
        s.on("DELETE", "vehicleTeam/drivers", req -> {
            String login = req.login();
            // Member codes are looked for in every group the caller owns; no group code is read.
            List<String> codes = split(req.need("codes", "请选择司机"));
            int removed = 0;
            for (JsonObject team : filter(teams(s), o -> login.equals(str(o, "shipperCode")))) {
                JsonArray members = team.getAsJsonArray("members");
                // The loop walks backwards so that removing index i does not shift members it has
                // not checked yet.
                for (int i = members.size() - 1; i >= 0; i--)
                    if (codes.contains(str(members.get(i).getAsJsonObject(), "code"))) {
                        members.remove(i);
                        removed++;
                    }
            }
            // The request is refused only when no code matched; if some codes match and others do
            // not, the matches are removed and it succeeds.
            if (removed == 0)
                throw new BackendServer.Fail("司机不在该分组中");
            return BackendServer.envelope(0, "删除成功", null);
        });
        // The drivers of the branch a group may take, searched by name, phone or plate.
        s.on("GET", "vehicleTeam/candidates", req -> {
            req.login();
            String branch = req.param("branchCodeExt");
            // Without branchCodeExt the drivers of every branch are candidates; has() matches the
            // search text as a substring of name, phone or plate.
            List<JsonObject> rows = filter(s.state.getAsJsonArray("drivers"), o -> same(branch, str(o, "branchCode"))
                    && has(str(o, "name") + " " + str(o, "phone") + " " + str(o, "vehicleLicenseNumber"), req.param("searchInfo")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : page(rows, req))
                out.add(o.deepCopy());
            return records(out);
        });

        // ---- company members
        s.on("GET", "staff/roles", req -> {
            req.login();
            // The whole roles list, for every account, with no paging.
            return data(s).getAsJsonArray("roles");
        });
        s.on("GET", "staff/list", req -> {
            String login = req.login();
            List<JsonObject> rows = filter(staff(s), o -> login.equals(str(o, "shipperCode"))
                    && same(req.param("roleCode"), str(o, "roleCode")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : page(rows, req)) {
                JsonObject r = new JsonObject();
                copy(o, r, "code", "userName", "phone", "headImg", "roleCode");
                out.add(r);
            }
            return records(out);
        });
        s.on("POST", "staff", req -> {
            String login = req.login();
            JsonObject o = new JsonObject();
            o.addProperty("code", "E" + stamp());
            o.addProperty("shipperCode", login);
            o.addProperty("headImg", "");
            o.addProperty("gmtCreated", now());
            // A password is needed when adding; on PUT it is optional.
            o.addProperty("upass", req.need("upass", "请填写登录密码"));
            // The new record already has its fresh code, so the duplicate-phone check in
            // fillMember refuses any phone that an existing member uses.
            fillMember(s, req, o);
            staff(s).add(o);
            return BackendServer.envelope(0, "添加成功", null);
        });
        s.on("PUT", "staff", req -> {
            JsonObject o = mine(staff(s), req.need("code", "缺少成员编号"), req.login(), "成员不存在");
            String upass = req.param("upass");
            fillMember(s, req, o);
            // An empty or absent upass keeps the stored password.
            if (upass != null && !upass.isEmpty())
                o.addProperty("upass", upass);
            return BackendServer.envelope(0, "修改成功", null);
        });
        s.on("DELETE", "staff/payee", req -> {
            String login = req.login();
            List<JsonObject> gone = new ArrayList<>();
            for (String code : split(req.need("codes", "请选择成员")))
                gone.add(mine(staff(s), code, login, "成员不存在"));
            for (JsonObject o : gone)
                staff(s).remove(o);
            return BackendServer.envelope(0, "删除成功", null);
        });
        // The members of one role type (the invoice receivers of the invoice information).
        s.on("GET", "staff/payee", req -> {
            String login = req.login();
            List<JsonObject> out = new ArrayList<>();
            // staffType is compared with shipmentRoleType; without it every member of the caller
            // is listed, unpaged.
            for (JsonObject o : filter(staff(s), o -> login.equals(str(o, "shipperCode"))
                    && same(req.param("staffType"), str(o, "shipmentRoleType")))) {
                JsonObject r = new JsonObject();
                copy(o, r, "code", "userName", "phone");
                out.add(r);
            }
            return records(out);
        });

        // ---- comments
        s.on("GET", "comment/list", req -> {
            String login = req.login();
            List<JsonObject> rows = filter(comments(s), o -> login.equals(str(o, "shipperCode"))
                    && same(req.param("commentType"), str(o, "commentType")));
            rows.sort((a, b) -> str(b, "gmtCreated").compareTo(str(a, "gmtCreated")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : page(rows, req)) {
                JsonObject r = new JsonObject();
                copy(o, r, "orderDetailNumber", "commentType", "driverName", "driverHeadImg", "commentContent", "gmtCreated");
                // The row opens the details by the waybill's code.
                r.addProperty("orderCode", str(o, "orderDetailCode"));
                // The driver's grade is the mean of the grades present; for example 5, 4, 4 gives
                // 13/3, rounded to 4.3. It is "0" when none is present.
                String grade = mean(o, "speedGrade", "serviceGrade", "safetyGrade", "lossGrade", "satisfactionGrade");
                r.addProperty("avgBasicGrade", grade.isEmpty() ? "0" : grade);
                // Unlike the driver's grade, this stays "" when no shipper grade is present.
                r.addProperty("avgShipBasicGrade", mean(o, "truthGrade", "timeGrade", "addressGrade", "loadGrade", "multipleGrade"));
                r.add("imageUrlList", o.has("imageUrlList") ? o.get("imageUrlList").deepCopy() : new JsonArray());
                out.add(r);
            }
            return records(out);
        });

        // ---- complaints
        s.on("GET", "complaint/list", req -> {
            String login = req.login();
            String waybill = req.param("orderDetailCode");
            // The optional abnormalFrom and orderDetailCode narrow the list; each one is ignored
            // when absent.
            List<JsonObject> rows = filter(complaints(s), o -> login.equals(str(o, "shipperCode"))
                    && same(req.param("abnormalFrom"), str(o, "abnormalFrom")) && same(waybill, str(o, "orderDetailCode")));
            rows.sort((a, b) -> str(b, "gmtCreated").compareTo(str(a, "gmtCreated")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : page(rows, req))
                out.add(complaint(o));
            return records(out);
        });
        // GET complaint/<code>: serve tries exact routes first, so complaint/list is not taken
        // here, and req.tail carries the code.
        s.onPrefix("GET", "complaint", req -> complaint(mine(complaints(s), req.tail, req.login(), "投诉不存在")));
        // The shipper rates how the platform handled the shipper's own complaint, once.
        s.on("POST", "complaint/satisfy", req -> {
            JsonObject o = mine(complaints(s), req.need("code", "缺少投诉编号"), req.login(), "投诉不存在");
            // Only a complaint the shipper raised (abnormalFrom 0) that the platform has handled
            // (isHandle "1") can be rated.
            if (num(o, "abnormalFrom") != 0 || !"1".equals(str(o, "isHandle")))
                throw new BackendServer.Fail("投诉尚未处理，不能评价");
            // Only a stored satisfy of exactly "0" counts as not yet rated.
            if (!"0".equals(str(o, "satisfy")))
                throw new BackendServer.Fail("该投诉已评价");
            String satisfy = req.need("satisfy", "请选择是否满意");
            if (!"1".equals(satisfy) && !"2".equals(satisfy))
                throw new BackendServer.Fail("请选择是否满意");
            o.addProperty("satisfy", satisfy);
            // Trimmed, and "" when absent, so the field is always written.
            o.addProperty("abnormalFeedback", req.param("abnormalFeedback") == null ? "" : req.param("abnormalFeedback").trim());
            return BackendServer.envelope(0, "评价成功", null);
        });

        // ---- insurance policies
        s.on("GET", "insurance", req -> {
            String login = req.login();
            // These bounds compare the full gmtCreated text, not the day as inDays does; an end
            // such as "yyyy-MM-dd" sorts before that day's "yyyy-MM-dd HH:mm:ss", so that day's
            // records fall outside it.
            String from = req.param("gmtCreatedStart"), to = req.param("gmtCreatedEnd");
            List<JsonObject> rows = filter(data(s).getAsJsonArray("policies"), o -> login.equals(str(o, "shipperCode"))
                    && has(str(o, "mainOrderNumber"), req.param("mainOrderNumber"))
                    && has(str(o, "orderDetailNumber"), req.param("orderDetailNumber"))
                    && has(str(o, "applyPolicyNo"), req.param("policyNo"))
                    && has(str(o, "orderCreatedByName"), req.param("shipmentInfo"))
                    && has(str(o, "driverName") + " " + str(o, "driverPhone") + " " + str(o, "vehicleLicense"), req.param("driverInfo"))
                    && (from == null || from.isEmpty() || str(o, "gmtCreated").compareTo(from) >= 0)
                    && (to == null || to.isEmpty() || str(o, "gmtCreated").compareTo(to) <= 0));
            rows.sort((a, b) -> str(b, "gmtCreated").compareTo(str(a, "gmtCreated")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : page(rows, req)) {
                // A copy whose pdfFile name is swapped for a full download link; the link is ""
                // while no document has been issued.
                JsonObject r = o.deepCopy();
                r.remove("pdfFile");
                r.addProperty("openInsurePDF", str(o, "pdfFile").isEmpty() ? ""
                        : "http://localhost:" + s.getListeningPort() + "/files/" + str(o, "pdfFile"));
                out.add(r);
            }
            return records(out);
        });
    }

    /** Writes the issued policies' documents into the uploads folder, where the app fetches them. */
    private static void writePolicies(BackendServer s) {
        for (JsonElement e : data(s).getAsJsonArray("policies")) {
            JsonObject o = e.getAsJsonObject();
            // A policy not yet issued has no document to write.
            if (str(o, "pdfFile").isEmpty())
                continue;
            String text = "BT /F1 12 Tf 72 720 Td (Policy " + str(o, "applyPolicyNo") + ") Tj ET";
            // A minimal one-page PDF. Length counts the characters of text, and writing in
            // US-ASCII gives one byte per character, so the count matches the stream.
            String pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                    + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                    + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 612 792]/Contents 4 0 R"
                    + "/Resources<</Font<</F1<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>>>>>>>endobj\n"
                    + "4 0 obj<</Length " + text.length() + ">>stream\n" + text + "\nendstream endobj\n"
                    + "trailer<</Root 1 0 R>>\n%%EOF\n";
            try {
                // The stored pdfFile is used as the file name in uploads, which serve returns
                // under /files/ as the link built in GET insurance.
                Files.write(new File(s.uploads, str(o, "pdfFile")).toPath(), pdf.getBytes(StandardCharsets.US_ASCII));
            } catch (IOException ex) {
                // A write failure becomes unchecked and escapes register(), so the BackendServer
                // constructor fails and the server never starts.
                throw new IllegalStateException(ex);
            }
        }
    }

    // ---- the collections
    static JsonObject data(BackendServer s) {
        return s.state.getAsJsonObject("data");
    }

    static JsonArray teams(BackendServer s) {
        return data(s).getAsJsonArray("teams");
    }

    static JsonArray staff(BackendServer s) {
        return data(s).getAsJsonArray("staff");
    }

    /**
     * Comments, complaints and invoices live under state.waybillSteps, which WaybillStepsApi also
     * writes.
     */
    static JsonArray comments(BackendServer s) {
        return steps(s, "comments");
    }

    static JsonArray complaints(BackendServer s) {
        return steps(s, "complaints");
    }

    static JsonArray invoices(BackendServer s) {
        return steps(s, "invoices");
    }

    /**
     * Creates the array on first use, so readers never get null; it needs state.waybillSteps to
     * exist.
     */
    private static JsonArray steps(BackendServer s, String name) {
        JsonObject area = s.section("waybillSteps");
        if (!area.has(name))
            area.add(name, new JsonArray());
        return area.getAsJsonArray(name);
    }

    /** The driver of a party code; refused when there is none. */
    static JsonObject driver(BackendServer s, String partyCode) throws BackendServer.Fail {
        // A linear scan; the first driver with this partyCode is returned.
        for (JsonElement e : s.state.getAsJsonArray("drivers"))
            if (str(e.getAsJsonObject(), "partyCode").equals(partyCode))
                return e.getAsJsonObject();
        throw new BackendServer.Fail("司机不存在");
    }

    /** Name, phone and role of a member being added or changed, checked. */
    private static void fillMember(BackendServer s, Req req, JsonObject o) throws BackendServer.Fail {
        String name = req.need("userName", "请填写员工姓名").trim();
        String phone = req.need("phone", "请填写正确的手机号").trim();
        // Eleven digits starting with 1; "13800000000" passes, "+8613800000000" is refused.
        if (!phone.matches("1\\d{10}"))
            throw new BackendServer.Fail("请填写正确的手机号");
        JsonObject role = null;
        // A missing roleCode matches no role and is refused; if several roles share a code, the
        // last one wins.
        for (JsonElement e : data(s).getAsJsonArray("roles"))
            if (str(e.getAsJsonObject(), "code").equals(req.param("roleCode")))
                role = e.getAsJsonObject();
        if (role == null)
            throw new BackendServer.Fail("请选择员工角色");
        // Phones are unique across all members of every account; only the record being edited is
        // excluded, by its code.
        for (JsonElement e : staff(s))
            if (phone.equals(str(e.getAsJsonObject(), "phone")) && !str(e.getAsJsonObject(), "code").equals(str(o, "code")))
                throw new BackendServer.Fail("该手机号已是公司成员");
        // Nothing is written until every check has passed, so a refused PUT leaves the member as
        // it was.
        o.addProperty("userName", name);
        o.addProperty("phone", phone);
        o.addProperty("roleCode", str(role, "code"));
        // The role's "role" value is stored as shipmentRoleType, which GET staff/payee filters on.
        o.addProperty("shipmentRoleType", str(role, "role"));
    }

    /** A complaint as the app reads it, with the defaults of a new record. */
    private static JsonObject complaint(JsonObject o) {
        // Works on a copy, so the "0" defaults and the empty image list are not written back into
        // state.
        JsonObject r = o.deepCopy();
        for (String field : new String[]{"isHandle", "satisfy"})
            if (str(r, field).isEmpty())
                r.addProperty(field, "0");
        if (!r.has("abnormalImageList"))
            r.add("abnormalImageList", new JsonArray());
        return r;
    }

    private static List<JsonObject> invoiceWaybills(BackendServer s, JsonObject invoice) {
        List<String> codes = new ArrayList<>();
        // Each invoice must carry detailCodes, the codes of its waybills.
        for (JsonElement e : invoice.getAsJsonArray("detailCodes"))
            codes.add(e.getAsString());
        // The waybills come back in state order, not in detailCodes order.
        return filter(s.state.getAsJsonArray("waybills"), o -> codes.contains(str(o, "code")));
    }

    /** The record of the code owned by the caller; refused otherwise. */
    private static JsonObject mine(JsonArray list, String code, String login, String missing) throws BackendServer.Fail {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            // Both the code and the owner must match, so another account's record gets the same
            // refusal as a missing one.
            if (str(o, "code").equals(code) && login.equals(str(o, "shipperCode")))
                return o;
        }
        throw new BackendServer.Fail(missing);
    }

    /** Supplies without an owner field count as the caller's. */
    private static boolean owned(JsonObject o, String login) {
        // A record with no shipperCode field counts as the caller's, whoever the caller is.
        return !o.has("shipperCode") || login.equals(str(o, "shipperCode"));
    }

    private static List<JsonObject> filter(JsonArray list, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        // A missing collection yields an empty list instead of failing.
        if (list != null)
            for (JsonElement e : list)
                if (keep.test(e.getAsJsonObject()))
                    out.add(e.getAsJsonObject());
        return out;
    }

    /** One page (pageNum from 1, pageSize 10 unless asked). */
    private static List<JsonObject> page(List<JsonObject> rows, Req req) {
        // Sizes and page numbers below 1 become 1. For example, pageNum 3 with size 10 starts at
        // row 20: 25 rows give rows 20 to 24, and 20 rows give an empty page.
        int size = Math.max(1, req.intParam("pageSize", 10));
        int from = (Math.max(1, req.intParam("pageNum", 1)) - 1) * size;
        // subList is a view of rows, which each handler builds fresh, so state is not affected.
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static JsonObject records(List<JsonObject> rows) {
        JsonArray records = new JsonArray();
        for (JsonObject o : rows)
            records.add(o);
        JsonObject data = new JsonObject();
        data.add("records", records);
        return data;
    }

    /** Whether a "yyyy-MM-dd ..." time falls within the days of from and to (both inclusive, either may be empty). */
    private static boolean inDays(String time, String from, String to) {
        // Only the first ten characters, the day, are compared; a bound shorter than ten
        // characters is ignored.
        String day = time.length() >= 10 ? time.substring(0, 10) : time;
        return (from == null || from.length() < 10 || day.compareTo(from.substring(0, 10)) >= 0)
                && (to == null || to.length() < 10 || day.compareTo(to.substring(0, 10)) <= 0);
    }

    /**
     * An absent or empty filter matches any value.
     */
    private static boolean same(String want, String value) {
        return want == null || want.isEmpty() || want.equals(value);
    }

    private static boolean has(String value, String part) {
        // A trimmed substring test; a blank search matches everything.
        return part == null || part.trim().isEmpty() || value.contains(part.trim());
    }

    private static List<String> split(String codes) {
        // A LinkedHashSet keeps the first order and drops repeats; " a, b,,a " gives a, b.
        Set<String> out = new LinkedHashSet<>();
        if (codes != null)
            for (String code : codes.split(","))
                if (!code.trim().isEmpty())
                    out.add(code.trim());
        return new ArrayList<>(out);
    }

    private static void copy(JsonObject from, JsonObject to, String... fields) {
        // A field absent from the source is left out of the target rather than written as "".
        for (String field : fields)
            if (from.has(field))
                to.add(field, from.get(field).deepCopy());
    }

    /** The mean of the grades, one decimal ("" when none is given). */
    private static String mean(JsonObject o, String... fields) {
        BigDecimal sum = BigDecimal.ZERO;
        int n = 0;
        for (String field : fields)
            if (!str(o, field).isEmpty()) {
                sum = sum.add(new BigDecimal(str(o, field)));
                n++;
            }
        // Rounded half up to one decimal: 4 and 5 give 4.5, and 13/3 gives 4.3.
        return n == 0 ? "" : sum.divide(new BigDecimal(n), 1, RoundingMode.HALF_UP).toPlainString();
    }

    static String str(JsonObject o, String field) {
        // An absent field or a JSON null reads as "", and a number reads as its text.
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    static int num(JsonObject o, String field) {
        String v = str(o, field);
        // Parsed as a double and cut toward zero, so "1.0" gives 1 and "2.9" gives 2; an empty
        // value gives 0.
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    private static BigDecimal money(JsonObject o, String field) {
        // Always two decimals, rounded half up: "12.345" gives 12.35, and an empty value gives
        // 0.00.
        return amount(o, field).setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal amount(JsonObject o, String field) {
        String v = str(o, field);
        // Non-numeric text throws NumberFormatException, which serve answers as 请求参数错误.
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    private static String now() {
        // A new SimpleDateFormat for each call, because that class is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static synchronized String stamp() {
        // Whole seconds plus the ever-growing serial, so codes made within the same second still
        // differ.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (serial++);
    }
}
