/*
 * Turns a throwable's full stack trace, causes included, into one string; null gives an empty
 * string.
 */
package com.vn.fa.base.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtil {

    public static String getExceptionStackTrace(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
