/*
 * Shared string constants: one key name and three payment type values that can be stored under it.
 */
package com.mimenix.cltv.util;

public interface PaymentType {
    String PAYMENT_KEY = "payment key passing type";
    String TYPE_NORMAL = "default payment normal";
    String TYPE_CLIP_CODE = "payment input type clip code";
    String TYPE_EXTEND = "extend payment package";
}
