/*
 * Turns numbers into display strings: two-digit zero-padded ints and whole amounts with digit
 * grouping.
 */
package com.mimenix.cltv.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberUtil {
    public static String decimalFormat(int value) {
        return value < 10 ? "0" + value : "" + value;
    }

    public static String curencyFormat(Double value){
        String result = "";
        try {
            NumberFormat formatter = new DecimalFormat("###,###,###");
            // The pattern has no fraction digits, so 1234567.8 shows as 1,234,568; on any failure
            // the empty string is returned.
            result = formatter.format(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
