/*
 * Backend stand-in: the tokens it issued, and the check of the app's signed Authorization header
 * (the app signs the token with the current second; the check recomputes that signature for a few
 * seconds around now).
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Auth {
    private static final int WINDOW_SECONDS = 10;
    private final Map<String, String> tokens = new HashMap<>();

    /** Issues a new token for the account. */
    public synchronized String issue(String account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        return token;
    }

    /** Ends every session of the account. */
    public synchronized void revoke(String account) {
        tokens.values().removeIf(account::equals);
    }

    synchronized String caller(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer "))
            return null;
        String value = authorization.substring(7);
        long now = System.currentTimeMillis() / 1000;
        for (Map.Entry<String, String> entry : tokens.entrySet())
            for (long t = now - WINDOW_SECONDS; t <= now + WINDOW_SECONDS; t++)
                if (value.equals(sign(entry.getKey(), t)))
                    return entry.getValue();
        return null;
    }

    /** The app's signature of a token at second t. */
    static String sign(String token, long t) {
        String inner = adjust(token + Long.toHexString(t));
        return adjust(Base64.getEncoder().encodeToString(inner.getBytes(StandardCharsets.UTF_8)));
    }

    /** The app's character scramble (WCBaseActivity.adjust). */
    static String adjust(String val) {
        char[] arr = val.toCharArray();
        int end = arr.length - 1;
        double middle = Math.floor(arr.length / 2);
        int offset = (arr[0] + arr[end]) % 3;
        for (int i = offset; i < middle; i++) {
            if (arr[i] != arr[end - i]) {
                char temp = arr[i];
                arr[i] = arr[end - i];
                arr[end - i] = temp;
                offset = (arr[i] + arr[end - i]) % 2;
                i += offset;
            }
        }
        return String.valueOf(arr);
    }

    /** Recovers what the app sent through Md5Utils.getBase64 (plain Base64 of UTF-8). */
    public static String unbase64(String value) {
        try {
            return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
