/*
 * Tags a payment outcome as success or failure; the type is fixed at construction and can only be
 * read back.
 */
package com.mimenix.cltv.event;

public class PaymentEvent {
    public enum Type{
        PAYMENT_SUCCESS,
        PAYMENT_FAIL
    }
    private Type type;

    public PaymentEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
