/*
 * Backend stand-in: the endpoints of one area of the app (see BackendServer): branches, accounts
 * (register, log in with password, image captcha and SMS code, forgotten password), the user's
 * own settings, feedback, common problems, invoice information and contracts.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

import fi.iki.elonen.NanoHTTPD;

final class UserApi {
    private static final Random RANDOM = new Random();
    /** Which segments (a..g) light up for each digit in the captcha drawing. */
    private static final String[] SEGMENTS = {"abcdef", "bc", "abged", "abgcd", "fgbc", "afgcd", "afgedc", "abc", "abcdefg", "abcdfg"};

    static void register(BackendServer s) {
        JsonObject user = s.section("user");

        // --- branches and accounts ---
        s.on("GET", "branch/list", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("branches")) {
                JsonObject b = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("groupName", str(b, "groupName"));
                item.addProperty("code", str(b, "code"));
                list.add(item);
            }
            return list;
        });
        // status 0: the phone is free in the branch; 400: it is registered there.
        s.on("GET", "user/duplicate", req -> {
            String phone = req.need("phone", "请填写手机号");
            if (find(s, phone, req.need("branchCode", "请选择机构")) != null)
                return BackendServer.envelope(400, "该手机号已注册", null);
            return null;
        });
        s.on("GET", "captcha", req -> captcha(user, req.need("phone", "请填写手机号")));
        // The SMS code: after the image captcha, or for the logged-in user's own phone.
        s.on("POST", "sms/send", req -> {
            String phone = req.need("phone", "请填写手机号");
            String imageCode = req.param("imageCode");
            if (imageCode == null) {
                JsonObject me = me(s, req);
                if (!phone.equals(str(me, "phone")))
                    throw new BackendServer.Fail("手机号与当前账号不一致");
            } else if (!checkCaptcha(user, phone, imageCode)) {
                throw new BackendServer.Fail("图形验证码错误");
            }
            s.sendSms(phone);
            return null;
        });
        s.on("GET", "login/verify", req -> {
            JsonObject account = find(s, req.need("username", "请填写手机号"), req.need("branchCode", "请选择机构"));
            if (account == null)
                throw new BackendServer.Fail("该手机号未注册");
            JsonObject data = new JsonObject();
            data.addProperty("needImage", needImage(account) ? "1" : "0");
            return data;
        });
        s.on("POST", "oauth/token", req -> login(s, user, req));
        s.on("POST", "user/register", req -> {
            String phone = req.need("phone", "请填写手机号");
            String branchCode = req.need("branchCode", "请选择机构");
            JsonObject branch = branch(s, branchCode);
            if (branch == null)
                throw new BackendServer.Fail("机构不存在");
            if (find(s, phone, branchCode) != null)
                throw new BackendServer.Fail("该手机号已注册");
            String password = Auth.unbase64(req.need("upass", "请填写密码"));
            if (password.length() < 6)
                throw new BackendServer.Fail("密码至少6位");
            if (!s.checkSms(phone, req.param("verifyCode")))
                throw new BackendServer.Fail("短信验证码错误");
            JsonObject account = new JsonObject();
            account.addProperty("code", nextCode(s));
            account.addProperty("phone", phone);
            account.addProperty("password", password);
            String name = req.param("name");
            account.addProperty("name", name == null || name.trim().isEmpty() ? phone : name.trim());
            account.addProperty("branchCode", branchCode);
            account.addProperty("authStatus", 0);
            account.addProperty("partyType", req.intParam("partyType", 2) == 3 ? "SHIPMENT_COMPANY" : "SHIPMENT");
            account.addProperty("paymentType", "arpa");
            account.addProperty("balance", 0);
            account.addProperty("tlBindPhone", "0");
            account.addProperty("merchSign", "0");
            account.addProperty("merchSignType", "0");
            account.addProperty("merchantPhone", phone);
            account.addProperty("referrer", req.param("referrer") == null ? "" : req.param("referrer"));
            s.state.getAsJsonArray("accounts").add(account);
            return BackendServer.envelope(0, "注册成功", null);
        });
        // The ID photos of a reset with a lost phone; the path ends with md5(yyyyMMddHH + salt).
        s.onPrefix("POST", "user/forget", req -> {
            if (!secretOk(s, req.tail))
                throw new BackendServer.Fail("上传凭证无效");
            File file = req.file("file");
            if (file == null)
                throw new BackendServer.Fail("请选择图片");
            try {
                return BackendServer.envelope(0, "上传成功", s.store(file, req.fileName("file")));
            } catch (IOException e) {
                throw new BackendServer.Fail("上传失败");
            }
        });
        s.on("POST", "user/resetPassword", req -> {
            String phone = req.need("phone", "请填写手机号");
            String branchCode = req.need("branchCode", "请选择机构");
            String originalPhone = req.param("originalPhone");
            boolean lostPhone = originalPhone != null && !originalPhone.isEmpty();
            JsonObject account = find(s, lostPhone ? originalPhone : phone, branchCode);
            if (account == null)
                throw new BackendServer.Fail(lostPhone ? "原手机号未注册" : "该手机号未注册");
            if (lostPhone && find(s, phone, branchCode) != null)
                throw new BackendServer.Fail("新手机号已注册");
            String password = Auth.unbase64(req.need("newPwd", "请填写新密码"));
            if (password.length() < 6)
                throw new BackendServer.Fail("密码至少6位");
            JsonObject images = new JsonObject();
            if (lostPhone)
                for (String key : new String[]{"identificationImg", "identificationBackImg", "identificationInhandImg", "businessLicenseImg"})
                    images.addProperty(key, req.need(key, "请上传证件照片"));
            if (!s.checkSms(phone, req.param("verifyCode")))
                throw new BackendServer.Fail("短信验证码错误");
            account.addProperty("password", password);
            account.addProperty("loginFailures", 0);
            if (lostPhone) {
                account.addProperty("phone", phone);
                account.add("resetImages", images);
            }
            s.auth.revoke(str(account, "code"));
            return BackendServer.envelope(0, "密码重置成功，请重新登录", null);
        });

        // --- the logged-in user ---
        s.on("GET", "user/info", req -> userInfo(s, me(s, req)));
        s.on("GET", "user/logout", req -> {
            s.auth.revoke(req.login());
            return BackendServer.envelope(0, "已退出登录", null);
        });
        s.on("POST", "user/modify", req -> {
            me(s, req).addProperty("headImg", req.need("headImg", "请上传头像"));
            return BackendServer.envelope(0, "修改成功", null);
        });
        s.on("POST", "user/password", req -> {
            JsonObject me = me(s, req);
            if (!str(me, "password").equals(Auth.unbase64(req.need("oldPwd", "请填写旧密码"))))
                throw new BackendServer.Fail("旧密码错误");
            String password = Auth.unbase64(req.need("newPwd", "请填写新密码"));
            if (password.length() < 6)
                throw new BackendServer.Fail("新密码至少6位");
            me.addProperty("password", password);
            s.auth.revoke(str(me, "code"));
            return BackendServer.envelope(0, "密码修改成功，请重新登录", null);
        });
        s.on("POST", "user/phone", req -> {
            JsonObject me = me(s, req);
            if (!str(me, "phone").equals(req.param("oldPhone")))
                throw new BackendServer.Fail("原手机号不正确");
            if (!str(me, "password").equals(Auth.unbase64(req.need("pwd", "请填写密码"))))
                throw new BackendServer.Fail("密码错误");
            String phone = req.need("newPhone", "请填写新手机号");
            if (find(s, phone, str(me, "branchCode")) != null)
                throw new BackendServer.Fail("该手机号已注册");
            me.addProperty("phone", phone);
            return BackendServer.envelope(0, "手机号修改成功", null);
        });
        s.on("POST", "user/authorization", req -> {
            JsonObject me = me(s, req);
            if (!"0".equals(str(me, "merchSign")))
                throw new BackendServer.Fail("当前状态不能发起授权");
            me.addProperty("merchSign", "1");
            return pageUrl(s, user, me, "authorization");
        });
        s.on("POST", "user/signProtocol", req -> {
            JsonObject me = me(s, req);
            JsonObject data = new JsonObject();
            boolean signed = me.has("protocolSigned") && me.get("protocolSigned").getAsBoolean();
            data.addProperty("isForward", signed ? "false" : "true");
            data.addProperty("signUrl", signed ? "" : pageUrl(s, user, me, "protocol"));
            return BackendServer.envelope(0, signed ? "提现协议已签约" : "请完成提现协议签约", data);
        });
        // The pages the two requests above hand out (the payment provider's pages, here).
        s.on("GET", "user/page", req -> {
            JsonObject pages = obj(user, "pages");
            String ticket = req.need("ticket", "链接无效");
            if (!pages.has(ticket))
                throw new BackendServer.Fail("链接已失效");
            JsonObject page = pages.remove(ticket).getAsJsonObject();
            JsonObject account = account(s, str(page, "account"));
            if (account == null)
                throw new BackendServer.Fail("账号不存在");
            if ("authorization".equals(str(page, "kind")))
                account.addProperty("merchSign", "2");
            else
                account.addProperty("protocolSigned", true);
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "text/html;charset=utf-8",
                    "<html><body><h3>" + ("authorization".equals(str(page, "kind")) ? "免签授权成功" : "提现协议签约成功") + "</h3></body></html>");
        });
        s.on("GET", "user/merchant", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("contactPhone", merchantPhone(me(s, req)));
            return data;
        });
        s.on("POST", "user/mobile/bindSms", req -> bindSms(s, me(s, req), "0"));
        s.on("POST", "user/mobile/unbindSms", req -> bindSms(s, me(s, req), "1"));
        s.on("POST", "user/mobile/bind", req -> bind(s, me(s, req), req, "0", "1", "绑定成功"));
        s.on("POST", "user/mobile/unbind", req -> bind(s, me(s, req), req, "1", "0", "解绑成功"));
        s.on("GET", "user/cancelConditions", req -> {
            JsonArray conditions = cancelConditions(s, me(s, req));
            boolean ok = true;
            for (JsonElement e : conditions)
                ok &= !"NO".equals(str(e.getAsJsonObject(), "result"));
            return BackendServer.envelope(0, ok ? "YES" : "NO", conditions);
        });
        s.on("DELETE", "user/cancel", req -> {
            JsonObject me = me(s, req);
            for (JsonElement e : cancelConditions(s, me))
                if ("NO".equals(str(e.getAsJsonObject(), "result")))
                    throw new BackendServer.Fail("不满足注销条件：" + str(e.getAsJsonObject(), "name"));
            if ("passwd".equals(req.param("type"))) {
                if (!str(me, "password").equals(Auth.unbase64(req.need("passwd", "密码不能为空"))))
                    throw new BackendServer.Fail("密码错误");
            } else if (!s.checkSms(str(me, "phone"), req.param("verifyCode"))) {
                throw new BackendServer.Fail("短信验证码错误");
            }
            s.state.getAsJsonArray("accounts").remove(me);
            s.auth.revoke(str(me, "code"));
            return BackendServer.envelope(0, "账号已注销", null);
        });
        s.on("POST", "feedback", req -> {
            JsonObject item = new JsonObject();
            item.addProperty("account", req.login());
            item.addProperty("content", req.need("content", "请填写您的意见"));
            item.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            list(user, "feedback").add(item);
            return BackendServer.envelope(0, "提交成功，感谢您的反馈", null);
        });
        s.on("GET", "problem", req -> {
            String type = req.need("type", "类型不能为空");
            String release = req.param("isRelease");
            String branchCode = req.param("branchCode");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : list(user, "problems")) {
                JsonObject p = e.getAsJsonObject();
                String pb = str(p, "branchCode");
                if (type.equals(str(p, "type")) && (release == null || release.equals(str(p, "isRelease")))
                        && (pb.isEmpty() || pb.equals(branchCode)))
                    rows.add(p);
            }
            return page(rows, req);
        });

        // --- invoice information ---
        s.on("GET", "invoiceInfo", req -> {
            String me = req.login();
            String type = req.param("type");
            String isDefault = req.param("isInvoiceDefault");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : list(user, "invoiceInfos")) {
                JsonObject r = e.getAsJsonObject();
                if (me.equals(str(r, "account")) && (type == null || type.equals(str(r, "type")))
                        && (isDefault == null || isDefault.equals(str(r, "isInvoiceDefault"))))
                    rows.add(invoiceView(s, r));
            }
            return page(rows, req);
        });
        s.on("POST", "invoiceInfo", req -> {
            JsonObject r = new JsonObject();
            r.addProperty("code", "INV" + UUID.randomUUID().toString().substring(0, 8));
            r.addProperty("account", req.login());
            fillInvoice(user, r, req);
            list(user, "invoiceInfos").add(r);
            return BackendServer.envelope(0, "保存成功", null);
        });
        s.on("PUT", "invoiceInfo", req -> {
            JsonObject r = invoice(user, req.login(), req.need("code", "开票信息不存在"));
            fillInvoice(user, r, req);
            return BackendServer.envelope(0, "修改成功", null);
        });
        s.on("DELETE", "invoiceInfo", req -> {
            String me = req.login();
            for (String code : req.need("codes", "请选择开票信息").split(","))
                list(user, "invoiceInfos").remove(invoice(user, me, code.trim()));
            return BackendServer.envelope(0, "删除成功", null);
        });

        // --- contracts ---
        s.on("GET", "contract/consignor", req -> {
            String me = req.login();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : list(user, "consignorContracts")) {
                JsonObject c = e.getAsJsonObject();
                if (!me.equals(str(c, "account")))
                    continue;
                JsonObject row = new JsonObject();
                row.addProperty("serialNum", str(c, "serialNum"));
                row.addProperty("signTime", str(c, "signTime"));
                JsonArray files = new JsonArray();
                for (JsonElement f : c.getAsJsonArray("fileMap")) {
                    JsonObject file = new JsonObject();
                    file.addProperty("name", str(f.getAsJsonObject(), "name"));
                    String id = str(f.getAsJsonObject(), "file");
                    file.addProperty("url", id.isEmpty() ? "" : base(s) + "contract/file/" + id);
                    files.add(file);
                }
                row.add("fileMap", files);
                rows.add(row);
            }
            return page(rows, req);
        });
        s.onPrefix("GET", "contract/file", req -> NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK,
                "text/html;charset=utf-8", "<html><body><h3>合同 " + req.tail + "</h3></body></html>"));
        s.on("GET", "contract/electronic", req -> {
            String me = req.login();
            String search = req.param("searchInfo") == null ? "" : req.param("searchInfo").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : list(user, "elecContracts")) {
                JsonObject c = e.getAsJsonObject();
                if (!me.equals(str(c, "account")))
                    continue;
                if (!search.isEmpty() && !(str(c, "contractNo").contains(search) || str(c, "mainOrderNumber").contains(search)
                        || str(c, "orderCode").contains(search) || str(c, "shipperName").contains(search)))
                    continue;
                JsonObject row = c.deepCopy();
                row.remove("account");
                row.addProperty("contractPath", c.get("signed").getAsBoolean() ? base(s) + "contract/file/" + str(c, "contractNo") : "");
                rows.add(row);
            }
            return page(rows, req);
        });
        s.on("PUT", "contract/electronic/sms", req -> {
            JsonObject c = unsignedContract(s, user, req);
            String phone = str(c, "orderCreatedPhone");
            s.sendSms(phone.isEmpty() ? str(me(s, req), "phone") : phone);
            return BackendServer.envelope(0, "验证码已发送", null);
        });
        s.on("PUT", "contract/electronic/sign", req -> {
            JsonObject c = unsignedContract(s, user, req);
            String phone = str(c, "orderCreatedPhone");
            if (!s.checkSms(phone.isEmpty() ? str(me(s, req), "phone") : phone, req.param("smsCode")))
                throw new BackendServer.Fail("短信验证码错误");
            c.addProperty("signed", true);
            return BackendServer.envelope(0, "签署成功", null);
        });
        s.onPrefix("GET", "contract/electronic/url", req -> {
            JsonObject c = unsignedContract(s, user, req);
            c.addProperty("signed", true);
            return BackendServer.envelope(0, "签署成功", null);
        });
    }

    // --- login ---

    private static Object login(BackendServer s, JsonObject user, Req req) throws BackendServer.Fail {
        if (!"shipper_app".equals(req.param("client_id")) || !"shipper_secret".equals(req.param("client_secret")))
            throw new BackendServer.Fail("客户端无效");
        String phone = req.need("username", "请填写手机号");
        String branchCode = req.need("branchCode", "请选择机构");
        JsonObject account = find(s, phone, branchCode);
        if (account == null)
            throw new BackendServer.Fail("该手机号未注册");
        String phoneCode = req.param("phoneCode");
        // The SMS step follows the rule branch/info gives the app: the default branch's.
        if ("yes".equals(str(branch(s, "WC"), "isLoginNeedSMS")) || "yes".equals(req.param("isLoginNeedSMS"))) {
            if (!"yes".equals(req.param("isLoginNeedSMS")))
                throw new BackendServer.Fail("该机构需短信验证码登录");
            if (!s.checkSms(phone, phoneCode))
                throw new BackendServer.Fail("短信验证码错误");
        } else if (needImage(account) && !checkCaptcha(user, phone, phoneCode)) {
            throw new BackendServer.Fail("图形验证码错误");
        }
        String time = req.need("time", "请求无效");
        if (!fresh(time) || !(str(account, "password") + "_arpa_" + time).equals(Auth.unbase64(req.need("password", "请填写密码")))) {
            account.addProperty("loginFailures", account.has("loginFailures") ? account.get("loginFailures").getAsInt() + 1 : 1);
            throw new BackendServer.Fail("账号或密码错误");
        }
        account.addProperty("loginFailures", 0);
        JsonObject branch = branch(s, branchCode);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", s.auth.issue(str(account, "code")));
        JsonObject party = new JsonObject();
        party.addProperty("code", str(account, "code"));
        data.add("party", party);
        JsonObject b = new JsonObject();
        b.addProperty("code", branchCode);
        JsonObject config = new JsonObject();
        JsonObject second = new JsonObject();
        second.addProperty("configValue", str(branch, "secondUploadDetail").isEmpty() ? "0" : str(branch, "secondUploadDetail"));
        config.add("orderDetailOperate_secondUploadDetail", second);
        b.add("partyGroupConfigCacheMap", config);
        data.add("branch", b);
        return data;
    }

    /** A wrong password makes the next login attempts show the image captcha. */
    private static boolean needImage(JsonObject account) {
        return account.has("loginFailures") && account.get("loginFailures").getAsInt() > 0;
    }

    /** The login's time stamp (yyyyMMddHHmmss) is within ten minutes of now. */
    private static boolean fresh(String time) {
        try {
            long t = new SimpleDateFormat("yyyyMMddHHmmss").parse(time).getTime();
            return Math.abs(System.currentTimeMillis() - t) < 10 * 60 * 1000L;
        } catch (ParseException e) {
            return false;
        }
    }

    /** A new code for the phone, drawn as digits on a PNG; the previous one is replaced. */
    private static Object captcha(JsonObject user, String phone) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++)
            code.append(RANDOM.nextInt(10));
        obj(user, "captchas").addProperty(phone, code.toString());
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF0F0F0));
        g.fillRect(0, 0, 100, 40);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(RANDOM.nextInt(0xFFFFFF)));
            g.drawLine(RANDOM.nextInt(100), RANDOM.nextInt(40), RANDOM.nextInt(100), RANDOM.nextInt(40));
        }
        g.setColor(new Color(0x2F6FE0));
        for (int i = 0; i < 4; i++)
            drawDigit(g, code.charAt(i) - '0', 8 + i * 23, 6);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        byte[] png = out.toByteArray();
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "image/png", new ByteArrayInputStream(png), png.length);
    }

    /** A seven-segment digit, 14 wide and 28 high, with its top left corner at x, y. */
    private static void drawDigit(Graphics2D g, int digit, int x, int y) {
        for (char seg : SEGMENTS[digit].toCharArray()) {
            switch (seg) {
                case 'a': g.fillRect(x, y, 14, 3); break;
                case 'b': g.fillRect(x + 11, y, 3, 14); break;
                case 'c': g.fillRect(x + 11, y + 14, 3, 14); break;
                case 'd': g.fillRect(x, y + 25, 14, 3); break;
                case 'e': g.fillRect(x, y + 14, 3, 14); break;
                case 'f': g.fillRect(x, y, 3, 14); break;
                default: g.fillRect(x, y + 12, 14, 3); break;
            }
        }
    }

    /** True when the code is the phone's current captcha; a captcha is spent by one check. */
    private static boolean checkCaptcha(JsonObject user, String phone, String code) {
        JsonObject captchas = obj(user, "captchas");
        if (code == null || !captchas.has(phone))
            return false;
        String expected = captchas.remove(phone).getAsString();
        return expected.equalsIgnoreCase(code.trim());
    }

    /** The upload secret is md5(yyyyMMddHH + salt) of this hour or the last, with the salt the app was given. */
    private static boolean secretOk(BackendServer s, String secret) {
        JsonObject info = s.section("shell") == null ? null : s.section("shell").getAsJsonObject("branchInfo");
        String salt = info == null ? "" : str(info, "salt");
        SimpleDateFormat hour = new SimpleDateFormat("yyyyMMddHH");
        long now = System.currentTimeMillis();
        for (long t : new long[]{now, now - 3600 * 1000L})
            if (md5(hour.format(new Date(t)) + salt).equals(secret))
                return true;
        return false;
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")))
                sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // --- the logged-in user ---

    private static JsonObject userInfo(BackendServer s, JsonObject a) {
        JsonObject d = new JsonObject();
        for (String key : new String[]{"name", "phone", "headImg", "paymentType", "paymentChannel", "partyType", "isIndependentCheckout",
                "staffType", "isTax", "elecSignType", "branchCode", "idcardDueWarn", "idCardDateHasDue", "ensureFee", "ensureFeeAmount",
                "tlBindPhone", "merchSign", "merchSignType"})
            d.addProperty(key, str(a, key));
        d.addProperty("authStatus", a.has("authStatus") ? a.get("authStatus").getAsInt() : 0);
        d.addProperty("bankCardNum", bankCards(s, str(a, "code")));
        d.addProperty("isEnsure", a.has("isEnsure") ? a.get("isEnsure").getAsInt() : 0);
        d.addProperty("balance", String.format("%.2f", a.has("balance") ? a.get("balance").getAsDouble() : 0));
        if (str(a, "ensureFeeAmount").isEmpty())
            d.addProperty("ensureFeeAmount", "0");
        JsonObject branch = branch(s, str(a, "branchCode"));
        d.addProperty("branchPhone", str(branch, "telephone"));
        d.addProperty("fillAndSignLimitOnOff", str(branch, "fillAndSignLimitOnOff"));
        d.addProperty("rainbowOnOff", str(branch, "rainbowOnOff"));
        d.add("appRoleConfig", a.has("appRoleConfig") ? a.get("appRoleConfig") : new JsonArray());
        return d;
    }

    /** The account's bank cards (the money area's "cards", by owner). */
    private static int bankCards(BackendServer s, String code) {
        JsonObject money = s.section("money");
        int n = 0;
        if (money != null && money.has("cards") && money.get("cards").isJsonArray())
            for (JsonElement e : money.getAsJsonArray("cards"))
                if (code.equals(str(e.getAsJsonObject(), "owner")))
                    n++;
        return n;
    }

    private static String merchantPhone(JsonObject me) {
        String phone = str(me, "merchantPhone");
        return phone.isEmpty() ? str(me, "phone") : phone;
    }

    private static Object bindSms(BackendServer s, JsonObject me, String state) throws BackendServer.Fail {
        if (!state.equals(str(me, "tlBindPhone")))
            throw new BackendServer.Fail("0".equals(state) ? "手机号已绑定" : "手机号未绑定");
        s.sendSms(merchantPhone(me));
        return BackendServer.envelope(0, "验证码已发送", null);
    }

    private static Object bind(BackendServer s, JsonObject me, Req req, String from, String to, String msg) throws BackendServer.Fail {
        if (!from.equals(str(me, "tlBindPhone")))
            throw new BackendServer.Fail("0".equals(from) ? "手机号已绑定" : "手机号未绑定");
        if (!s.checkSms(merchantPhone(me), req.param("verificationCode")))
            throw new BackendServer.Fail("短信验证码错误");
        me.addProperty("tlBindPhone", to);
        return BackendServer.envelope(0, msg, null);
    }

    /** A one-use page address for the account (authorization or protocol signing). */
    private static String pageUrl(BackendServer s, JsonObject user, JsonObject me, String kind) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        JsonObject page = new JsonObject();
        page.addProperty("account", str(me, "code"));
        page.addProperty("kind", kind);
        obj(user, "pages").add(ticket, page);
        return base(s) + "user/page?ticket=" + ticket;
    }

    /** The conditions an account must meet before it is cancelled; result "NO" = not met. */
    private static JsonArray cancelConditions(BackendServer s, JsonObject me) {
        String code = str(me, "code");
        boolean noBalance = !me.has("balance") || me.get("balance").getAsDouble() == 0;
        boolean noWaybill = true;
        JsonArray waybills = s.state.getAsJsonArray("waybills");
        if (waybills != null)
            for (JsonElement e : waybills) {
                JsonObject w = e.getAsJsonObject();
                if (code.equals(str(w, "shipperCode")) && !"5".equals(str(w, "status")) && !"1".equals(str(w, "isCancel")))
                    noWaybill = false;
            }
        JsonArray conditions = new JsonArray();
        conditions.add(condition("账户余额已全部提现", noBalance));
        conditions.add(condition("没有未完成的运单", noWaybill));
        return conditions;
    }

    private static JsonObject condition(String name, boolean met) {
        JsonObject c = new JsonObject();
        c.addProperty("name", name);
        c.addProperty("result", met ? "YES" : "NO");
        return c;
    }

    // --- invoice information ---

    private static JsonObject invoice(JsonObject user, String account, String code) throws BackendServer.Fail {
        for (JsonElement e : list(user, "invoiceInfos")) {
            JsonObject r = e.getAsJsonObject();
            if (code.equals(str(r, "code")) && account.equals(str(r, "account")))
                return r;
        }
        throw new BackendServer.Fail("开票信息不存在");
    }

    private static void fillInvoice(JsonObject user, JsonObject r, Req req) throws BackendServer.Fail {
        r.addProperty("invoiceTitle", req.need("invoiceTitle", "请填写发票抬头"));
        r.addProperty("taxRegistrationNumber", req.need("taxRegistrationNumber", "请填写税务登记证号"));
        r.addProperty("accountNumber", req.need("accountNumber", "请填写基本开户账号"));
        r.addProperty("registeredAddress", req.need("registeredAddress", "请填写注册场所地址"));
        r.addProperty("registeredFixedPhone", req.need("registeredFixedPhone", "请填写注册固定电话"));
        r.addProperty("bank", req.need("bank", "请选择基本开户银行名称"));
        String type = req.param("type") == null || req.param("type").isEmpty() ? "0" : req.param("type");
        r.addProperty("type", type);
        String receiverCode = req.param("receiverUserCode") == null ? "" : req.param("receiverUserCode");
        if (!"0".equals(type) && receiverCode.isEmpty())
            throw new BackendServer.Fail("请选择实际收票人");
        r.addProperty("receiverUserCode", "0".equals(type) ? "" : receiverCode);
        r.addProperty("receiver", "0".equals(type) || req.param("receiver") == null ? "" : req.param("receiver"));
        int isDefault = req.intParam("isInvoiceDefault", 0);
        if (isDefault == 1)
            for (JsonElement e : list(user, "invoiceInfos"))
                if (str(r, "account").equals(str(e.getAsJsonObject(), "account")))
                    e.getAsJsonObject().addProperty("isInvoiceDefault", 0);
        r.addProperty("isInvoiceDefault", isDefault);
    }

    /** The record as the list shows it: with the bank's and the invoice type's names. */
    private static JsonObject invoiceView(BackendServer s, JsonObject r) {
        JsonObject row = r.deepCopy();
        row.remove("account");
        row.addProperty("bankName", dictName(s, "bank", str(r, "bank")));
        row.addProperty("typeName", dictName(s, "billingType", str(r, "type")));
        row.addProperty("receiverUserName", str(r, "receiver"));
        return row;
    }

    /** The name of a dictionary entry (the send-goods area's dict), or the code itself. */
    private static String dictName(BackendServer s, String type, String code) {
        JsonObject dict = s.state.getAsJsonObject("dict");
        if (dict != null && dict.has(type) && dict.get(type).isJsonArray())
            for (JsonElement e : dict.getAsJsonArray(type))
                if (e.isJsonObject() && code.equals(str(e.getAsJsonObject(), "code")))
                    return str(e.getAsJsonObject(), "name");
        return code;
    }

    // --- contracts ---

    private static JsonObject unsignedContract(BackendServer s, JsonObject user, Req req) throws BackendServer.Fail {
        String me = req.login();
        String code = req.param("code") != null ? req.param("code") : req.tail;
        for (JsonElement e : list(user, "elecContracts")) {
            JsonObject c = e.getAsJsonObject();
            if (code.equals(str(c, "code")) && me.equals(str(c, "account"))) {
                if (c.get("signed").getAsBoolean())
                    throw new BackendServer.Fail("合同已签署");
                return c;
            }
        }
        throw new BackendServer.Fail("合同不存在");
    }

    // --- helpers ---

    private static JsonObject me(BackendServer s, Req req) throws BackendServer.Fail {
        JsonObject account = account(s, req.login());
        if (account == null)
            throw new BackendServer.Fail("账号不存在");
        return account;
    }

    static JsonObject account(BackendServer s, String code) {
        for (JsonElement e : s.state.getAsJsonArray("accounts"))
            if (code != null && code.equals(str(e.getAsJsonObject(), "code")))
                return e.getAsJsonObject();
        return null;
    }

    /** The account registered with the phone in the branch, or null. */
    private static JsonObject find(BackendServer s, String phone, String branchCode) {
        for (JsonElement e : s.state.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (phone.equals(str(a, "phone")) && branchCode.equals(str(a, "branchCode")))
                return a;
        }
        return null;
    }

    private static JsonObject branch(BackendServer s, String code) {
        for (JsonElement e : s.state.getAsJsonArray("branches"))
            if (code.equals(str(e.getAsJsonObject(), "code")))
                return e.getAsJsonObject();
        return null;
    }

    private static String nextCode(BackendServer s) {
        int max = 0;
        for (JsonElement e : s.state.getAsJsonArray("accounts")) {
            String code = str(e.getAsJsonObject(), "code");
            if (code.matches("S\\d+"))
                max = Math.max(max, Integer.parseInt(code.substring(1)));
        }
        return String.format("S%03d", max + 1);
    }

    /** One page of rows: pageNum (from 1) and pageSize (10). */
    private static JsonObject page(List<JsonObject> rows, Req req) {
        int size = Math.max(1, req.intParam("pageSize", 10));
        int num = Math.max(1, req.intParam("pageNum", 1));
        JsonArray records = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(rows.size(), num * size); i++)
            records.add(rows.get(i));
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("total", rows.size());
        data.addProperty("size", size);
        data.addProperty("current", num);
        data.addProperty("pages", (rows.size() + size - 1) / size);
        return data;
    }

    private static String base(BackendServer s) {
        return "http://localhost:" + s.getListeningPort() + "/";
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull())
            return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonArray list(JsonObject section, String key) {
        if (!section.has(key))
            section.add(key, new JsonArray());
        return section.getAsJsonArray(key);
    }

    private static JsonObject obj(JsonObject section, String key) {
        if (!section.has(key))
            section.add(key, new JsonObject());
        return section.getAsJsonObject(key);
    }
}
