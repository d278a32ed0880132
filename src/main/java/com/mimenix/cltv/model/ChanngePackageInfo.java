/*
 * Plain holder pairing a note with the current and the new PaymentPackage for a package change. It
 * has no logic of its own, and each field stays null until set.
 */
package com.mimenix.cltv.model;

public class ChanngePackageInfo {
    private String note;
    private PaymentPackage current_package;
    private PaymentPackage new_package;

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
