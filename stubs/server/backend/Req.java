/*
 * Backend stand-in: one request as the handlers see it (params from the query and the form body,
 * uploaded files, the caller named by the signed Authorization header).
 */
package backend;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public class Req {
    public final BackendServer server;
    public final String path;
    /** The part of the path after a prefix handler's prefix (e.g. the code in supply/{code}). */
    public String tail = "";
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String> files;
    private final String authorization;

    Req(BackendServer server, NanoHTTPD.IHTTPSession session, Map<String, String> files, Map<String, String> form, String path) {
        this.server = server;
        this.path = path;
        this.files = files;
        for (Map.Entry<String, List<String>> entry : session.getParameters().entrySet())
            if (!entry.getValue().isEmpty())
                params.put(entry.getKey(), entry.getValue().get(0));
        params.putAll(form);
        this.authorization = session.getHeaders().get("authorization");
    }

    /** A PUT or DELETE form body, which NanoHTTPD leaves unparsed. */
    static Map<String, String> readForm(NanoHTTPD.IHTTPSession session) throws IOException {
        Map<String, String> form = new HashMap<>();
        String length = session.getHeaders().get("content-length");
        if (length == null)
            return form;
        byte[] body = new byte[Integer.parseInt(length)];
        InputStream in = session.getInputStream();
        int read = 0;
        while (read < body.length) {
            int n = in.read(body, read, body.length - read);
            if (n < 0)
                break;
            read += n;
        }
        for (String pair : new String(body, 0, read, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                form.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return form;
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s, "UTF-8");
    }

    /** The param's value, or null. */
    public String param(String name) {
        return params.get(name);
    }

    /** The param's value, refused with msg when it is missing or empty. */
    public String need(String name, String msg) throws BackendServer.Fail {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty())
            throw new BackendServer.Fail(msg);
        return value;
    }

    public int intParam(String name, int def) {
        String value = params.get(name);
        try {
            return value == null || value.isEmpty() ? def : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double doubleParam(String name, double def) {
        String value = params.get(name);
        try {
            return value == null || value.isEmpty() ? def : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** An uploaded file of the multipart field, or null. */
    public File file(String field) {
        String path = files.get(field);
        return path == null ? null : new File(path);
    }

    /** The uploaded file's original name. */
    public String fileName(String field) {
        String name = params.get(field);
        return name == null ? field : name;
    }

    /** The caller's account code, or null when the header names no live session. */
    public String caller() {
        return server.auth.caller(authorization);
    }

    /** The caller's account code; refused when not logged in. */
    public String login() throws BackendServer.Fail {
        String account = caller();
        if (account == null)
            throw new BackendServer.Fail("登录已失效，请重新登录");
        return account;
    }
}
