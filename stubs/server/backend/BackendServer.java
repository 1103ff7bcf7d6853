/*
 * Backend stand-in: the HTTP server the app talks to, for running and testing the app on this
 * machine. It is not the real backend. State lives in memory, seeded from stubs/server/seed.json;
 * every answer is computed from that state and the request, in the envelope {status, msg, data}.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public class BackendServer extends NanoHTTPD {
    public static final int DEFAULT_PORT = 8686;
    static final Gson GSON = new Gson();

    /** A handler answers one verb and path; it returns the envelope's data or throws Fail. */
    public interface Handler {
        Object handle(Req req) throws Fail;
    }

    /** A refusal: answered as {status: 1, msg}. */
    public static class Fail extends Exception {
        public Fail(String msg) {
            super(msg);
        }
    }

    private final Map<String, Handler> exact = new HashMap<>();
    private final Map<String, Handler> prefixed = new LinkedHashMap<>();
    public final JsonObject state;
    public final Auth auth = new Auth();
    public final File uploads;
    /** The SMS texts sent, newest last (the phone is a device: they are printed to the log). */
    public final List<String> smsLog = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();

    public BackendServer(int port) throws IOException {
        super("127.0.0.1", port);
        state = loadSeed();
        uploads = Files.createTempDirectory("uploads").toFile();
        ShellApi.register(this);
        UserApi.register(this);
        SendGoodsApi.register(this);
        SupplyApi.register(this);
        WaybillApi.register(this);
        WaybillStepsApi.register(this);
        MoneyApi.register(this);
        DataApi.register(this);
    }

    static JsonObject loadSeed() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/seed.json");
        if (in == null)
            in = new FileInputStream("stubs/server/seed.json");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** The seeded section of one area, e.g. section("supply"). */
    public JsonObject section(String name) {
        return state.getAsJsonObject(name);
    }

    /** Registers a handler for VERB and path, e.g. on("GET", "supply", h). */
    public void on(String verb, String path, Handler handler) {
        exact.put(verb + " " + path, handler);
    }

    /** Registers a handler for VERB and every path under prefix/ (the rest is Req.tail). */
    public void onPrefix(String verb, String prefix, Handler handler) {
        prefixed.put(verb + " " + prefix + "/", handler);
    }

    /** Generates a 6-digit code for the phone, keeps it and "sends" it by printing the SMS. */
    public String sendSms(String phone) {
        String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        smsCodes.put(phone, code);
        String text = "[SMS to " + phone + "] 您的验证码是 " + code + "，5分钟内有效。";
        smsLog.add(text);
        System.out.println(text);
        return code;
    }

    /** True when the code is the last one sent to the phone; a used code is spent. */
    public boolean checkSms(String phone, String code) {
        if (code != null && code.equals(smsCodes.get(phone))) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    /** Stores an uploaded file and returns the URL it is served back at. */
    public String store(File file, String name) throws IOException {
        String stored = System.nanoTime() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.copy(file.toPath(), new File(uploads, stored).toPath(), StandardCopyOption.REPLACE_EXISTING);
        return "http://localhost:" + getListeningPort() + "/files/" + stored;
    }

    @Override
    public Response serve(IHTTPSession session) {
        Map<String, String> files = new HashMap<>();
        Map<String, String> form = new HashMap<>();
        try {
            if (session.getMethod() == Method.POST)
                session.parseBody(files);
            else if (session.getMethod() == Method.PUT || session.getMethod() == Method.DELETE)
                form = Req.readForm(session);
        } catch (IOException | ResponseException e) {
            return envelope(1, "请求无法读取", null);
        }
        String path = session.getUri().replaceFirst("^/+", "");
        if (path.startsWith("files/")) {
            File file = new File(uploads, path.substring(6));
            try {
                return file.isFile() ? newFixedLengthResponse(Response.Status.OK, "application/octet-stream",
                        new FileInputStream(file), file.length()) : notFound();
            } catch (IOException e) {
                return notFound();
            }
        }
        String verb = session.getMethod().name();
        Req req = new Req(this, session, files, form, path);
        Handler handler = exact.get(verb + " " + path);
        if (handler == null) {
            // The longest matching prefix wins, so "a/b/" is not taken by "a/".
            String best = null;
            for (Map.Entry<String, Handler> entry : prefixed.entrySet()) {
                String key = entry.getKey();
                String prefix = key.substring(key.indexOf(' ') + 1);
                if (key.startsWith(verb + " ") && path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                    best = prefix;
                    handler = entry.getValue();
                }
            }
            if (best != null)
                req.tail = path.substring(best.length());
        }
        if (handler == null)
            return notFound();
        try {
            synchronized (this) {
                Object data = handler.handle(req);
                if (data instanceof Response)
                    return (Response) data;
                return envelope(0, "操作成功", data);
            }
        } catch (Fail fail) {
            return envelope(1, fail.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope(1, "请求参数错误", null);
        }
    }

    private Response notFound() {
        return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
    }

    static Response envelope(int status, String msg, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("msg", msg);
        body.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return newFixedLengthResponse(Response.Status.OK, "application/json;charset=utf-8", GSON.toJson(body));
    }

    /** Starts the stand-in on the given port (default 8686) and runs until stopped. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer server = new BackendServer(port);
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
        System.out.println("Backend stand-in listening on http://localhost:" + port + "/");
        Thread.currentThread().join();
    }
}
