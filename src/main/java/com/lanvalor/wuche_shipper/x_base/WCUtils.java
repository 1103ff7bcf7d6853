package com.lanvalor.wuche_shipper.x_base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WCUtils {
    /** A password as the app accepts it: 6 to 20 characters without spaces. */
    public static boolean isPasswordVerification(String password) {
        // \S rules out every whitespace character, including tabs and newlines. For example
        // "abc123" passes, while "abc 123" and "abc12" fail.
        return password != null && password.matches("^\\S{6,20}$");
    }

    /** The photos of a waybill's photo slots without the empty ones (a slip may lack one). */
    public static ArrayList<String> filledPhotos(List<String> slots) {
        // This works on a copy, so the caller's slots keep their positions. Only "" is removed;
        // null entries stay.
        ArrayList<String> photos = new ArrayList<>(slots);
        photos.removeAll(Collections.singleton(""));
        return photos;
    }
}
