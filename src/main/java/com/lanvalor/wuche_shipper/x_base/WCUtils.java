package com.lanvalor.wuche_shipper.x_base;

public class WCUtils {
    /** A password as the app accepts it: 6 to 20 characters without spaces. */
    public static boolean isPasswordVerification(String password) {
        return password != null && password.matches("^\\S{6,20}$");
    }
}
