/*
 * Pairs a current PaymentPackage with a new one, plus a note string. It is a plain holder with no
 * logic, and unlike the PaymentPackage it holds, it is not Serializable.
 */
package com.mimenix.cltv.model;

public class PaymentChangeInfo {
    private PaymentPackage current_package;
    private PaymentPackage new_package;
    private String note;

    public PaymentPackage getCurrent_package() {
        return current_package;
    }

    public void setCurrent_package(PaymentPackage current_package) {
        this.current_package = current_package;
    }

    public PaymentPackage getNew_package() {
        return new_package;
    }

    public void setNew_package(PaymentPackage new_package) {
        this.new_package = new_package;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
