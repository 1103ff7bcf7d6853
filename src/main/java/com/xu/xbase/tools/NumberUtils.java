package com.xu.xbase.tools;

import java.math.BigDecimal;

public class NumberUtils {
    /** Two decimal places, rounded half up. */
    public static String getDecimal(double value) {
        // Going through String.valueOf makes 2.675 round to 2.68 as written, rather than from its
        // binary value just below.
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** One decimal place, rounded half up (grades). */
    public static float getDecimal(float value) {
        // For example, 4.25f gives 4.3, returned as the nearest float.
        return new BigDecimal(String.valueOf(value)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
