/*
 * Backend stand-in: the money endpoints (balances, transaction records, account details and
 * withdrawals, the guarantee deposit, certification, bank cards with their bank and outlet lists,
 * invoiceable waybills). State: state.money (seeded from seed.json "money"), every record keyed to
 * its account by "owner":
 *   banks         {code, name}                               the bank list (BANK_DICT_URL)
 *   outlets       {bankCode, bankName, bankNo}               account-opening outlets; bankName is the
 *                                                            outlet's name, bankNo its association number
 *   transactions  {owner, paidItemName, gmtCreated, orderDetailNumber, accountAmount (balance after),
 *                  paidFeeType ("0" income, "1" expense), paidAmount}
 *   charges       {owner, orderNo, chargeTime, totalAmount, maxRefundAmount}   money paid in per order
 *                  at the bank; what may still be withdrawn from it is maxRefundAmount
 *   withdrawals   {owner, code, totalAmount, memo, gmtCreated, errorDesc, relateOrderNo,
 *                  status (WAIT_AUDIT, AUDITED, REJECT, DEALING, SUCCESS, FAIL)}
 *   cards         {owner, code, name, mobile, account (card number), bankName, bankNo, branche,
 *                  bankAssociationNumber, province, city, provinceCode, cityCode, type (1 personal,
 *                  2 enterprise), cardType, cardTypeName, isDefault (0/1), bindCardStatus ("0" unbound,
 *                  "3" bound), bindCardFailReason, gmtCreated}
 *   depositAccounts {owner, bankCertName, branchName, bankCardNo, branchNo}   the trade-deposit account
 *   certifications  {owner, ...the submitted fields and photo URLs}
 *   invoiceMaxRecord  most waybills one "select all" may take
 * Balances live on the shared accounts[] record (owned by the user area): "balance" is the platform
 * balance; this area adds "ensureFeeAmount" (the guarantee deposit held, 0 when absent) and sets
 * "authStatus" to 1 (waiting for review) on a certification. The bank (mybank) balance is what may
 * still be withdrawn from the account's charges.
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
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MoneyApi {
    /** A 1x1 PNG: the seeded certification photos (no real photos exist on this machine). */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M/wHwAEBgIApD5fRAAAAABJRU5ErkJggg==";
    private static final String[] PHOTOS = {"identificationImg", "identificationBack_img", "identificationInhandImg", "businessLicenseImg"};
    private static int serial = 1;

    static void register(BackendServer s) {
        JsonObject money = s.section("money");
        // A photo on file given as a bare name is a file of the uploads folder.
        for (JsonElement e : list(money, "certifications"))
            for (String key : PHOTOS) {
                String name = str(e.getAsJsonObject(), key);
                if (!name.isEmpty() && !name.startsWith("http"))
                    try {
                        Files.write(new File(s.uploads, name).toPath(), Base64.getDecoder().decode(PNG));
                    } catch (IOException x) {
                        throw new IllegalStateException(x);
                    }
            }

        // BALANCE_URL: the bank balance and the platform balance.
        s.on("GET", "account/balance", req -> {
            String owner = req.login();
            JsonObject data = new JsonObject();
            data.addProperty("mybankBalance", bankBalance(s, owner).toPlainString());
            data.addProperty("platformBalance", amount(account(s, owner), "balance").toPlainString());
            return data;
        });

        // ACCOUNT_INFO_URL + "/TRADE_DEPOSIT": the trade-deposit account; none gives no data.
        s.on("GET", "account/info/TRADE_DEPOSIT", req -> {
            List<JsonObject> mine = mine(money, "depositAccounts", req.login(), null);
            return mine.isEmpty() ? null : mine.get(0);
        });

        // TRANSACTION_RECORD_URL: newest first, 10 a page.
        s.on("GET", "account/transactions", req ->
                page(newestFirst(mine(money, "transactions", req.login(), null), "gmtCreated"), req, 10));

        // ACCOUNT_DETAILS_URL: the charges, optionally within startTime..endTime (yyyyMMdd, both ends included).
        s.on("GET", "account/details", req -> {
            String start = req.param("startTime");
            String end = req.param("endTime");
            List<JsonObject> rows = mine(money, "charges", req.login(), c -> {
                String day = str(c, "chargeTime").replaceAll("[^0-9]", "");
                day = day.length() >= 8 ? day.substring(0, 8) : day;
                return (isEmpty(start) || day.compareTo(start) >= 0) && (isEmpty(end) || day.compareTo(end) <= 0);
            });
            return page(newestFirst(rows, "chargeTime"), req, req.intParam("pageSize", 10));
        });

        // INTERNET_BUSINESS_INFO_URL + account code: the card withdrawals go to (the default bound card).
        s.onPrefix("GET", "account/business", req -> {
            String owner = req.login();
            if (!owner.equals(req.tail))
                throw new BackendServer.Fail("无权查看该账户");
            JsonObject card = new JsonObject();
            JsonObject bound = payoutCard(money, owner);
            if (bound != null)
                card.addProperty("bankCardNo", str(bound, "account"));
            JsonObject data = new JsonObject();
            data.add("card", card);
            return data;
        });

        // WITHDRAWAL_URL: withdraws from one charge, at most what it still allows, to the payout card.
        s.on("POST", "account/withdrawal", req -> {
            String owner = req.login();
            String orderNo = req.need("relateOrderNo", "缺少订单号");
            BigDecimal value = positive(req, "refundAmount", "提现金额不能少于0");
            JsonObject charge = first(mine(money, "charges", owner, c -> orderNo.equals(str(c, "orderNo"))));
            if (charge == null)
                throw new BackendServer.Fail("订单不存在");
            BigDecimal left = amount(charge, "maxRefundAmount");
            if (value.compareTo(left) > 0)
                throw new BackendServer.Fail("提现金额不得大于最高可提现金额");
            JsonObject card = payoutCard(money, owner);
            if (card == null)
                throw new BackendServer.Fail("请先绑定银行卡");
            charge.addProperty("maxRefundAmount", left.subtract(value).toPlainString());
            withdrawal(money, owner, value, "订单" + orderNo + "提现至" + tail(card), orderNo);
            record(s, owner, "订单提现", "1", value, orderNo, bankBalance(s, owner));
            return reply("提现申请已提交");
        });

        // MERCHANT_WITHDRAWAL_URL: withdraws from the platform balance, waiting for audit.
        s.on("POST", "account/merchantWithdrawal", req -> {
            String owner = req.login();
            BigDecimal value = positive(req, "transferAmount", "提现金额不能少于0");
            JsonObject card = payoutCard(money, owner);
            if (card == null)
                throw new BackendServer.Fail("请先绑定银行卡");
            BigDecimal balance = debit(account(s, owner), "balance", value, "提现金额不能大于账户余额");
            String memo = req.param("memo");
            withdrawal(money, owner, value, isEmpty(memo) ? "" : memo.trim(), "");
            record(s, owner, "提现至" + tail(card), "1", value, "", balance);
            return reply("提现申请已提交，请等待审核");
        });

        // WITHDRAWAL_RECORD_URL: by status and creation dates (yyyy-MM-dd), newest first, 10 a page.
        s.on("GET", "account/withdrawals", req -> {
            String status = req.param("status");
            String start = req.param("gmtCreatedStart");
            String end = req.param("gmtCreatedEnd");
            List<JsonObject> rows = mine(money, "withdrawals", req.login(), w -> {
                String day = str(w, "gmtCreated").length() >= 10 ? str(w, "gmtCreated").substring(0, 10) : str(w, "gmtCreated");
                return (isEmpty(status) || status.equals(str(w, "status")))
                        && (isEmpty(start) || day.compareTo(start) >= 0) && (isEmpty(end) || day.compareTo(end) <= 0);
            });
            return page(newestFirst(rows, "gmtCreated"), req, 10);
        });

        // INTO_MONEY_URL / OUT_MONEY_URL: between the balance and the guarantee deposit.
        s.on("PUT", "deposit/in", req -> {
            String owner = req.login();
            BigDecimal fee = positive(req, "fee", "转入金额须大于0");
            JsonObject account = account(s, owner);
            BigDecimal balance = debit(account, "balance", fee, "转入金额不能大于账户余额");
            account.addProperty("ensureFeeAmount", amount(account, "ensureFeeAmount").add(fee));
            record(s, owner, "转入保证金", "1", fee, "", balance);
            return reply("转入成功");
        });
        s.on("PUT", "deposit/out", req -> {
            String owner = req.login();
            BigDecimal fee = positive(req, "fee", "转出金额须大于0");
            JsonObject account = account(s, owner);
            debit(account, "ensureFeeAmount", fee, "转出金额不能大于保证金余额");
            BigDecimal balance = amount(account, "balance").add(fee);
            account.addProperty("balance", balance);
            record(s, owner, "保证金转出", "0", fee, "", balance);
            return reply("转出成功");
        });

        // CERTIFICATION_URL: the review state with the data on file; a submit waits for review.
        s.on("GET", "user/certification", req -> {
            String owner = req.login();
            JsonObject account = account(s, owner);
            JsonObject data = new JsonObject();
            JsonObject cert = first(mine(money, "certifications", owner, null));
            if (cert != null)
                for (String key : cert.keySet())
                    data.add(key, cert.get(key));
            data.remove("owner");
            for (String key : PHOTOS) {
                String name = str(data, key);
                if (!name.isEmpty() && !name.startsWith("http"))
                    data.addProperty(key, "http://localhost:" + s.getListeningPort() + "/files/" + name);
            }
            data.addProperty("authStatus", num(account, "authStatus"));
            data.addProperty("rejectReason", str(account, "rejectReason"));
            data.addProperty("partyType", str(account, "partyType"));
            data.addProperty("account", str(account, "phone"));
            return data;
        });
        s.on("POST", "user/certification", req -> {
            String owner = req.login();
            JsonObject account = account(s, owner);
            if (num(account, "authStatus") == 1)
                throw new BackendServer.Fail("认证资料审核中，请勿重复提交");
            boolean person = "SHIPMENT".equals(str(account, "partyType"));
            JsonObject cert = new JsonObject();
            cert.addProperty("owner", owner);
            cert.addProperty("name", req.need("name", person ? "请填写真实姓名" : "请填写企业名称"));
            if (person) {
                cert.addProperty("identityNumber", idNumber(req.param("identityNumber"), "请填写正确的身份证号码"));
            } else {
                cert.addProperty("businessLicenseImgNumber", req.need("businessLicenseImgNumber", "请填写统一社会信用代码"));
                cert.addProperty("legalName", req.need("legalName", "请填写法人姓名"));
                cert.addProperty("legalNumber", idNumber(req.param("legalNumber"), "请填写正确的法人身份证号码"));
            }
            cert.addProperty("identificationImg", req.need("identificationImg", "请上传身份证正面照片"));
            cert.addProperty("identificationBack_img", req.need("identificationBack_img", "请上传身份证反面照片"));
            cert.addProperty("identificationInhandImg", req.need("identificationInhandImg", "请上传手持身份证照片"));
            cert.addProperty("idCardDate", req.need("idCardDate", "请选择身份证有效期"));
            if (!person) {
                cert.addProperty("businessLicenseImg", req.need("businessLicenseImg", "请上传营业执照照片"));
                cert.addProperty("businessLicenseDate", req.need("businessLicenseDate", "请选择营业执照有效期"));
                cert.addProperty("branch", nz(req.param("branch")));
                cert.addProperty("prefix", nz(req.param("prefix")));
            }
            for (String key : new String[]{"linkName", "province", "city", "provinceCode", "cityCode", "address"})
                cert.addProperty(key, nz(req.param(key)));
            JsonArray all = list(money, "certifications");
            all.remove(first(mine(money, "certifications", owner, null)));
            all.add(cert);
            account.addProperty("authStatus", 1);
            account.addProperty("rejectReason", "");
            return reply("认证资料已提交，请等待审核");
        });

        // BANK_CARD_URL: the caller's cards, 10 a page; one card; add; edit; delete.
        s.on("GET", "bankCard", req -> page(mine(money, "cards", req.login(), null), req, 10));
        s.onPrefix("GET", "bankCard", req -> card(money, req, req.tail));
        s.on("POST", "bankCard", req -> {
            String owner = req.login();
            JsonObject card = new JsonObject();
            card.addProperty("owner", owner);
            card.addProperty("code", "BC" + stamp());
            fillCard(money, card, req);
            card.addProperty("isDefault", mine(money, "cards", owner, null).isEmpty() ? 1 : 0);
            card.addProperty("bindCardStatus", "0");
            card.addProperty("bindCardFailReason", "");
            card.addProperty("gmtCreated", now());
            list(money, "cards").add(card);
            return reply("添加成功");
        });
        s.on("PUT", "bankCard", req -> {
            JsonObject card = card(money, req, req.need("code", "缺少银行卡编号"));
            if ("3".equals(str(card, "bindCardStatus")))
                throw new BackendServer.Fail("已绑定的银行卡不能修改，请先解绑");
            fillCard(money, card, req);
            card.addProperty("bindCardStatus", "0");
            card.addProperty("bindCardFailReason", "");
            return reply("修改成功");
        });
        s.on("DELETE", "bankCard", req -> {
            List<JsonObject> cards = new ArrayList<>();
            for (String code : req.need("codes", "请选择银行卡").split(","))
                cards.add(card(money, req, code.trim()));
            for (JsonObject card : cards)
                if ("3".equals(str(card, "bindCardStatus")))
                    throw new BackendServer.Fail("已绑定的银行卡请先解绑");
            String owner = req.login();
            for (JsonObject card : cards)
                list(money, "cards").remove(card);
            List<JsonObject> left = mine(money, "cards", owner, null);
            if (!left.isEmpty() && first(mine(money, "cards", owner, c -> num(c, "isDefault") == 1)) == null)
                left.get(0).addProperty("isDefault", 1);
            return reply("删除成功");
        });

        // DEFAULT_CARD_URL / BIND_CARD_URL / UNBIND_CARD_URL + card code.
        s.onPrefix("PUT", "bankCard/default", req -> {
            JsonObject card = card(money, req, req.tail);
            for (JsonObject c : mine(money, "cards", req.login(), null))
                c.addProperty("isDefault", c == card ? 1 : 0);
            return reply("设置成功");
        });
        s.onPrefix("POST", "bankCard/bind", req -> {
            JsonObject card = card(money, req, req.tail);
            if ("3".equals(str(card, "bindCardStatus")))
                throw new BackendServer.Fail("该银行卡已绑定");
            card.addProperty("bindCardStatus", "3");
            card.addProperty("bindCardFailReason", "");
            return reply("绑卡成功");
        });
        s.onPrefix("POST", "bankCard/unbind", req -> {
            JsonObject card = card(money, req, req.tail);
            if (!"3".equals(str(card, "bindCardStatus")))
                throw new BackendServer.Fail("该银行卡未绑定");
            card.addProperty("bindCardStatus", "0");
            return reply("解绑成功");
        });

        // BANK_DICT_URL: banks by name, 10 a page.
        s.on("GET", "dict/banks", req -> {
            String name = req.param("name");
            List<JsonObject> rows = filter(list(money, "banks"), b -> isEmpty(name) || str(b, "name").contains(name.trim()));
            return page(rows, req, 10);
        });

        // BANK_ASSOCIATION_NUMBER_URL: the outlets of a bank by name, 10 a page.
        s.on("GET", "bank/outlets", req -> {
            String bank = req.need("bankCode", "请先选择开户银行");
            String name = req.param("bankName");
            List<JsonObject> rows = filter(list(money, "outlets"), o -> bank.equals(str(o, "bankCode"))
                    && (isEmpty(name) || str(o, "bankName").contains(name.trim())));
            return page(rows, req, 10);
        });

        // BASIC_OCR_URL: a plain OCR stand-in (no OCR engine here). It "reads" a bank card number
        // only from the name the uploaded picture was given (a run of 12 to 19 digits); a picture
        // without one reads as "无", which the app leaves out.
        s.on("GET", "ocr/bankCard", req -> {
            req.login();
            String image = req.need("image", "请上传银行卡照片");
            if (!"ocrBankCard".equals(req.param("ocrType")))
                throw new BackendServer.Fail("不支持的识别类型");
            String name = image.substring(image.lastIndexOf('/') + 1);
            name = name.substring(name.indexOf('_') + 1);
            Matcher digits = Pattern.compile("(?<!\\d)\\d{12,19}(?!\\d)").matcher(name);
            JsonObject data = new JsonObject();
            data.addProperty("bankCardNumber", digits.find() ? digits.group() : "无");
            return data;
        });

        // INVOICE_REQUEST_URL: the caller's finished (paid), not yet invoiced waybills of the
        // billingType asked for, which INVOICE_URL accepts; 30 a page, or all at once with invoiceAll=1.
        s.on("GET", "invoice/waybills", req -> {
            String owner = req.login();
            int billingType = req.intParam("billingType", -1);
            List<JsonObject> rows = filter(s.state.getAsJsonArray("waybills"), w -> owner.equals(str(w, "shipperCode"))
                    && num(w, "status") == 5 && num(w, "invoiceStatus") == 0 && num(w, "isCancel") != 2
                    && num(w, "billingType") == billingType);
            int max = num(money, "invoiceMaxRecord");
            boolean all = req.intParam("invoiceAll", 0) == 1;
            JsonObject data = page(rows, req, all ? Math.max(rows.size(), 1) : req.intParam("pageSize", 30));
            if (all && req.intParam("pageNum", 1) > 1)
                data.add("records", new JsonArray());
            JsonArray records = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("records")) {
                JsonObject w = e.getAsJsonObject();
                JsonObject r = new JsonObject();
                for (String key : new String[]{"code", "orderCode", "shipperName", "shipperPhone", "consigneeName",
                        "consigneePhone", "coalTypeName", "taxPrice"})
                    r.addProperty(key, str(w, key));
                r.addProperty("shipperDeliveryFee", amount(w, "shipperDeliveryFee").toPlainString());
                r.addProperty("billingType", num(w, "billingType"));
                r.addProperty("status", num(w, "status"));
                records.add(r);
            }
            data.add("records", records);
            JsonObject sum = new JsonObject();
            sum.addProperty("invoiceIsAll", rows.size() > max ? "1" : "0");
            sum.addProperty("invoiceMaxRecord", max);
            data.add("sumObject", sum);
            return data;
        });
    }

    /**
     * Adds a line to the account's transaction records: item, "0" income or "1" expense, amount,
     * waybill/order number ("" for none) and the balance after it. Other areas may call it too.
     */
    static void record(BackendServer s, String owner, String item, String type, BigDecimal value, String orderNo, BigDecimal after) {
        JsonObject t = new JsonObject();
        t.addProperty("owner", owner);
        t.addProperty("paidItemName", item);
        t.addProperty("gmtCreated", now());
        t.addProperty("orderDetailNumber", orderNo);
        t.addProperty("accountAmount", after.setScale(2, RoundingMode.HALF_UP).toPlainString());
        t.addProperty("paidFeeType", type);
        t.addProperty("paidAmount", value.setScale(2, RoundingMode.HALF_UP).toPlainString());
        list(s.section("money"), "transactions").add(t);
    }

    private static void withdrawal(JsonObject money, String owner, BigDecimal value, String memo, String orderNo) {
        JsonObject w = new JsonObject();
        w.addProperty("owner", owner);
        w.addProperty("code", "WD" + stamp());
        w.addProperty("totalAmount", value.toPlainString());
        w.addProperty("memo", memo);
        w.addProperty("gmtCreated", now());
        w.addProperty("errorDesc", "");
        w.addProperty("relateOrderNo", orderNo);
        w.addProperty("status", "WAIT_AUDIT");
        list(money, "withdrawals").add(w);
    }

    /** Takes value off the account's field; refused with msg when it holds less. Returns what is left. */
    private static BigDecimal debit(JsonObject account, String field, BigDecimal value, String msg) throws BackendServer.Fail {
        BigDecimal held = amount(account, field);
        if (value.compareTo(held) > 0)
            throw new BackendServer.Fail(msg);
        BigDecimal left = held.subtract(value);
        account.addProperty(field, left);
        return left;
    }

    /** What may still be withdrawn from the account's charges. */
    private static BigDecimal bankBalance(BackendServer s, String owner) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonObject c : mine(s.section("money"), "charges", owner, null))
            sum = sum.add(amount(c, "maxRefundAmount"));
        return sum;
    }

    /** The default card if it is bound, else the first bound card, else null. */
    private static JsonObject payoutCard(JsonObject money, String owner) {
        List<JsonObject> bound = mine(money, "cards", owner, c -> "3".equals(str(c, "bindCardStatus")));
        JsonObject preferred = first(filter(bound, c -> num(c, "isDefault") == 1));
        return preferred != null ? preferred : first(bound);
    }

    private static String tail(JsonObject card) {
        String no = str(card, "account");
        return str(card, "bankName") + "(" + (no.length() > 4 ? no.substring(no.length() - 4) : no) + ")";
    }

    /** The caller's card with this code; refused when there is none. */
    private static JsonObject card(JsonObject money, Req req, String code) throws BackendServer.Fail {
        JsonObject card = first(mine(money, "cards", req.login(), c -> code.equals(str(c, "code"))));
        if (card == null)
            throw new BackendServer.Fail("银行卡不存在");
        return card;
    }

    /** Checks and copies the card form; the card number must be 12 to 19 digits and new to the owner. */
    private static void fillCard(JsonObject money, JsonObject card, Req req) throws BackendServer.Fail {
        String number = req.need("account", "银行卡号不正确").replace(" ", "");
        if (!number.matches("\\d{12,19}"))
            throw new BackendServer.Fail("银行卡号不正确");
        String code = str(card, "code");
        if (first(mine(money, "cards", str(card, "owner"), c -> number.equals(str(c, "account")) && !code.equals(str(c, "code")))) != null)
            throw new BackendServer.Fail("该银行卡已添加");
        card.addProperty("account", number);
        card.addProperty("name", req.need("name", "请填写开户人姓名"));
        String mobile = req.need("mobile", "请填写银行预留手机号");
        if (!mobile.matches("1\\d{10}"))
            throw new BackendServer.Fail("请填写银行预留手机号");
        card.addProperty("mobile", mobile);
        card.addProperty("bankNo", req.need("bankNo", "请选择开户银行"));
        card.addProperty("bankName", req.need("bankName", "请选择开户银行"));
        card.addProperty("branche", req.need("branche", "请选择开户网点"));
        card.addProperty("bankAssociationNumber", nz(req.param("bankAssociationNumber")));
        card.addProperty("province", nz(req.param("province")));
        card.addProperty("city", req.need("city", "请选择开户城市"));
        card.addProperty("provinceCode", nz(req.param("provinceCode")));
        card.addProperty("cityCode", nz(req.param("cityCode")));
        int type = req.intParam("type", 0);
        if (type != 1 && type != 2)
            throw new BackendServer.Fail("请选择账户类型");
        card.addProperty("type", type);
        card.addProperty("cardType", req.need("cardType", "请选择银行卡类型"));
        card.addProperty("cardTypeName", nz(req.param("cardTypeName")));
    }

    /** An 18-character ID number with a valid check character, else refused with msg. */
    private static String idNumber(String value, String msg) throws BackendServer.Fail {
        if (value == null || !value.matches("\\d{17}[\\dXx]"))
            throw new BackendServer.Fail(msg);
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++)
            sum += (value.charAt(i) - '0') * weights[i];
        if (Character.toUpperCase(value.charAt(17)) != "10X98765432".charAt(sum % 11))
            throw new BackendServer.Fail(msg);
        return value.toUpperCase();
    }

    /** A positive amount param with 2 decimals, else refused with msg. */
    private static BigDecimal positive(Req req, String name, String msg) throws BackendServer.Fail {
        BigDecimal value;
        try {
            value = new BigDecimal(req.need(name, msg)).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail(msg);
        }
        if (value.signum() <= 0)
            throw new BackendServer.Fail(msg);
        return value;
    }

    private static JsonObject account(BackendServer s, String code) throws BackendServer.Fail {
        JsonObject account = first(filter(s.state.getAsJsonArray("accounts"), a -> code.equals(str(a, "code"))));
        if (account == null)
            throw new BackendServer.Fail("账户不存在");
        return account;
    }

    /** The area's collection, made empty when the seed has none. */
    private static JsonArray list(JsonObject money, String name) {
        if (!money.has(name))
            money.add(name, new JsonArray());
        return money.getAsJsonArray(name);
    }

    /** The owner's records of a collection that pass the test (null for all), in stored order. */
    private static List<JsonObject> mine(JsonObject money, String name, String owner, Predicate<JsonObject> test) {
        return filter(list(money, name), r -> owner.equals(str(r, "owner")) && (test == null || test.test(r)));
    }

    private static List<JsonObject> filter(JsonArray all, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : all)
            if (test.test(e.getAsJsonObject()))
                rows.add(e.getAsJsonObject());
        return rows;
    }

    private static List<JsonObject> filter(List<JsonObject> all, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : all)
            if (test.test(o))
                rows.add(o);
        return rows;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String timeField) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        // Stable: records of the same second keep the later-added one first.
        java.util.Collections.reverse(sorted);
        sorted.sort((a, b) -> str(b, timeField).compareTo(str(a, timeField)));
        return sorted;
    }

    private static JsonObject first(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Page pageNum (from 1) of the rows: {records (without "owner"), total, current, size}. */
    private static JsonObject page(List<JsonObject> rows, Req req, int size) {
        int pageNum = Math.max(1, req.intParam("pageNum", 1));
        JsonArray records = new JsonArray();
        for (int i = (pageNum - 1) * size; i < Math.min(rows.size(), pageNum * size); i++) {
            JsonObject r = rows.get(i).deepCopy();
            r.remove("owner");
            records.add(r);
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("total", rows.size());
        data.addProperty("current", pageNum);
        data.addProperty("size", size);
        return data;
    }

    /** A success whose msg the app shows. */
    private static Object reply(String msg) {
        return BackendServer.envelope(0, msg, null);
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static int num(JsonObject o, String field) {
        String v = str(o, field);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    private static BigDecimal amount(JsonObject o, String field) {
        String v = str(o, field);
        return (v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v)).setScale(2, RoundingMode.HALF_UP);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String nz(String value) {
        return value == null ? "" : value.trim();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static synchronized String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (serial++);
    }
}
