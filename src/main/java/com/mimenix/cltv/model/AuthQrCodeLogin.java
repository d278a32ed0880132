/*
 * Gson holder for a QR-code login response. qrcode starts as an empty string and code as 0, and
 * each keeps that value when the JSON omits it.
 */
package com.mimenix.cltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthQrCodeLogin {
    @SerializedName("qrcode")
    @Expose
    private String qrcode = "";
    @SerializedName("code")
    @Expose
    private int code = 0;

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
