/*
 * Holds the short promotion text of the payment settings; nothing in the class assigns it.
 */
package com.mimenix.cltv.model;

import java.io.Serializable;

public class PaymentSetting implements Serializable {
    private String brief_promotion;

    public String getBrief_promotion() {
        return brief_promotion;
    }
}
