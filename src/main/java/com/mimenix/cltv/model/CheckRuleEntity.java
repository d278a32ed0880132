/*
 * Gson holder for a rule check response: a package list kept as one raw string, a button label and
 * a button redirect value.
 */
package com.mimenix.cltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckRuleEntity {

    @SerializedName("list_package")
    @Expose
    private String listPackage;
    @SerializedName("button_name")
    @Expose
    private String buttonName;
    /**
     * This is a boxed Integer, so it stays null when the key is missing; unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("button_redirect")
    @Expose
    private Integer buttonRedirect;

    public String getListPackage() {
        return listPackage;
    }

    public void setListPackage(String listPackage) {
        this.listPackage = listPackage;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public Integer getButtonRedirect() {
        return buttonRedirect;
    }

    public void setButtonRedirect(Integer buttonRedirect) {
        this.buttonRedirect = buttonRedirect;
    }

}
