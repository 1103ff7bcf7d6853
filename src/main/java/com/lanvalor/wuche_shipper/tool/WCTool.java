/*
 * Validates an 18-character identity code in three steps: its format, a birth date section, and a
 * weighted check character over the first 17 digits.
 */
package com.lanvalor.wuche_shipper.tool;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class WCTool {

    /**
     * A null value throws NullPointerException at matches. Any string that is not 17 digits
     * followed by a digit or x returns false before the other checks run.
     */
    public static boolean checkIdentityCode(String value) {
        if (!value.matches("\\d{17}(\\d|x|X)$")) {
            return false;
        }
        //加权因子
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        //验证码
        String[] checkCodes = {"1", "0", "x", "9", "8", "7", "6", "5", "4", "3", "2"};
        int sum = 0;
        //年份
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        int year = Integer.parseInt(format.format(date));
        // Characters 6 to 9 hold the year, accepted from 1900 up to the current year by the device
        // clock. Month and day below are only range-checked, so 0231 passes.
        if (Integer.parseInt(value.substring(6, 10)) < 1900 || Integer.parseInt(value.substring(6, 10)) > year) {
            return false;
        }
        //月份
        if (Integer.parseInt(value.substring(10, 12)) < 1 || Integer.parseInt(value.substring(10, 12)) > 12) {
            return false;
        }
        //日子
        if (Integer.parseInt(value.substring(12, 14)) < 1 || Integer.parseInt(value.substring(12, 14)) > 31) {
            return false;
        }
        // On older Java runtimes split("") yields a leading empty element, which is removed so
        // that index k matches digit k. The loop stops before the last element, so it reads only
        // the 17 body digits.
        List<String> value_list = Arrays.asList(value.split(""));
        List<String> listArr = new ArrayList<String>(value_list);
        if (TextUtils.isEmpty(listArr.get(0))) {
            listArr.remove(0);
        }//生成验证码
        int[] valueDig = new int[18];
        for (int k = 0; k < listArr.size() - 1; k++) {
            valueDig[k] = Integer.parseInt(listArr.get(k));
        }
        for (int j = 0; j < 17; j++) {
            sum += valueDig[j] * weights[j];
        }
        // The weighted sum mod 11 picks the expected check character, matched case-insensitively
        // against character 17. For example, a sum of 189 gives 189 % 11 = 2, which selects "x".
        if (checkCodes[sum % 11].equalsIgnoreCase(value.substring(17))) {
            return true;
        }
        return false;
    }

}
