package vn.com.mimenix.cltvsdk.util;

public class StringUtil {

    /**
     * At most the first maxLength characters; null gives "".
     */
    public static String getSub(String text, int maxLength) {
        if (text == null) return "";
        return text.length() <= maxLength ? text : text.substring(0, maxLength);
    }
}
