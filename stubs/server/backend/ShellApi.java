/*
 * Backend stand-in: the endpoints of one area of the app (see BackendServer): the start-up branch
 * config, notification messages, the freight index, image upload and sample images, agreement and
 * track pages. State: state.shell (seeded from seed.json "shell").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import fi.iki.elonen.NanoHTTPD;

final class ShellApi {
    static void register(BackendServer s) {
        JsonObject shell = s.section("shell");

        // GET_BRANCH_CODE_URL: the config the app needs before login: the upload salt, and the
        // phone and SMS-login rule of the default branch (the app's DEFAULT_BRANCH_CODE "WC").
        s.on("GET", "branch/info", req -> {
            JsonObject info = shell.getAsJsonObject("branchInfo").deepCopy();
            for (JsonElement e : s.state.getAsJsonArray("branches")) {
                JsonObject branch = e.getAsJsonObject();
                if ("WC".equals(str(branch, "code"))) {
                    info.addProperty("telephone", str(branch, "telephone"));
                    info.addProperty("isLoginNeedSMS", str(branch, "isLoginNeedSMS"));
                }
            }
            return info;
        });

        // MESSAGE_URL: the caller's messages, newest first, paged.
        s.on("GET", "message", req -> {
            String account = req.login();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : shell.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (account.equals(str(m, "account")))
                    mine.add(m);
            }
            mine.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
            JsonArray records = new JsonArray();
            for (JsonObject m : page(mine, req.intParam("pageNum", 1), req.intParam("pageSize", 10))) {
                JsonObject r = new JsonObject();
                r.addProperty("code", str(m, "code"));
                r.addProperty("alert", str(m, "alert"));
                r.add("extras", m.get("extras"));
                r.addProperty("havaRead", str(m, "havaRead"));
                records.add(r);
            }
            return pageData(mine.size(), records);
        });

        // MESSAGE_URL PUT: marks one of the caller's messages read.
        s.on("PUT", "message", req -> {
            String account = req.login();
            String code = req.need("code", "消息编号不能为空");
            for (JsonElement e : shell.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (code.equals(str(m, "code")) && account.equals(str(m, "account"))) {
                    m.addProperty("havaRead", "1");
                    return null;
                }
            }
            throw new BackendServer.Fail("消息不存在");
        });

        // FREIGHT_INDEX_URL: the freight index rows, paged (10 a page unless pageSize says otherwise).
        s.on("GET", "freightIndex", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : shell.getAsJsonArray("freightIndex"))
                rows.add(e.getAsJsonObject());
            JsonArray records = new JsonArray();
            for (JsonObject row : page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 10)))
                records.add(row);
            return pageData(rows.size(), records);
        });

        // UPLOAD_IMAGE_URL: stores the image and answers its URL.
        s.on("POST", "upload", req -> {
            String account = req.login();
            File file = req.file("file");
            if (file == null || file.length() == 0)
                throw new BackendServer.Fail("请选择要上传的图片");
            if (!isImage(file))
                throw new BackendServer.Fail("上传图片失败，不支持的图片格式");
            String url;
            try {
                url = s.store(file, req.fileName("file"));
            } catch (IOException e) {
                throw new BackendServer.Fail("图片保存失败");
            }
            JsonObject upload = new JsonObject();
            upload.addProperty("account", account);
            upload.addProperty("url", url);
            shell.getAsJsonArray("uploads").add(upload);
            return url;
        });

        // PREVIEW_URL: the sample picture of a certification image type.
        s.on("GET", "image/preview", req -> {
            String type = req.param("type");
            JsonArray records = new JsonArray();
            for (JsonElement e : shell.getAsJsonArray("previews")) {
                JsonObject p = e.getAsJsonObject();
                if (type == null || type.equals(str(p, "type"))) {
                    JsonObject r = new JsonObject();
                    r.addProperty("type", str(p, "type"));
                    r.addProperty("img", "http://localhost:" + s.getListeningPort() + "/" + str(p, "img"));
                    records.add(r);
                }
            }
            JsonObject data = new JsonObject();
            data.add("records", records);
            return data;
        });

        // Sample pictures (PREVIEW_URL images, OCR_TEMPLATE_URL): a plain PNG, one colour per name.
        s.onPrefix("GET", "static", req -> {
            if (!req.tail.endsWith(".png"))
                return notFound();
            byte[] png = samplePng(req.tail);
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "image/png",
                    new ByteArrayInputStream(png), png.length);
        });

        // AGREEMENT_URL + n: the agreement pages.
        s.onPrefix("GET", "agreement", req -> {
            JsonObject page = shell.getAsJsonObject("agreements").getAsJsonObject(req.tail);
            if (page == null)
                return notFound();
            StringBuilder body = new StringBuilder();
            for (JsonElement p : page.getAsJsonArray("body"))
                body.append("<p>").append(escape(p.getAsString())).append("</p>");
            return html(str(page, "title"), body.toString());
        });

        // MAP_URL + waybill code: the waybill's route page.
        s.onPrefix("GET", "track", req -> {
            for (JsonElement e : s.state.getAsJsonArray("waybills")) {
                JsonObject w = e.getAsJsonObject();
                if (req.tail.equals(str(w, "code"))) {
                    String body = "<p>运单号：" + escape(str(w, "orderCode")) + "</p>"
                            + "<p>发货地：" + escape(str(w, "shipperAddress") + str(w, "shipperDetailAddress")) + "</p>"
                            + "<p>收货地：" + escape(str(w, "consigneeAddress") + str(w, "consigneeDetailAddress")) + "</p>"
                            + "<p>车辆：" + escape(str(w, "vehicleLicense")) + " " + escape(str(w, "driverName")) + "</p>";
                    return html("车辆轨迹", body);
                }
            }
            return notFound();
        });
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private static JsonObject pageData(int total, JsonArray records) {
        JsonObject data = new JsonObject();
        data.addProperty("total", total);
        data.add("records", records);
        return data;
    }

    /** A PNG or JPEG file, told by its first bytes. */
    private static boolean isImage(File file) {
        try (java.io.FileInputStream in = new java.io.FileInputStream(file)) {
            byte[] head = new byte[4];
            int n = in.read(head);
            return n >= 3 && ((head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N'
                    || (head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8);
        } catch (IOException e) {
            return false;
        }
    }

    private static byte[] samplePng(String name) {
        BufferedImage image = new BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (name.hashCode() & 0xbfbfbf);
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                image.setRGB(x, y, colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static NanoHTTPD.Response html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h3>" + escape(title) + "</h3>" + body + "</body></html>";
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "text/html;charset=utf-8", page);
    }

    private static NanoHTTPD.Response notFound() {
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "not found");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
