/*
 * Collects the account, token and device fields of a sign-in so they can be written out as one
 * object. It has setters only and no getters, so the values leave the object only through
 * something that reads the fields directly, such as a JSON serializer. Any setter a caller skips
 * leaves its field null.
 */
package com.mimenix.cltv.model;

import java.io.Serializable;

/**
 * The sign-in fields sent (as encrypted JSON) to the login API; keys as in the plain parameter map.
 */
public class LoginObject implements Serializable {
    private String account_id;
    private String account_name;
    private String access_token;
    private String phone;
    private String email;
    private String username;
    private String fullname;
    /**
     * The verification flags are Strings, not ints or booleans, so callers must pass them already
     * in text form.
     */
    private String is_verify_mobile;
    private String is_verify_email;
    private String avatar;
    private String address;
    private String birth_day;
    private String refresh_token;
    /**
     * The fields from client_type on describe the client and device making the sign-in. Like the
     * account fields above, they are plain Strings with no checks, so an empty or null value is
     * kept exactly as set.
     */
    private String client_type;
    private String device_id;
    private String mac;
    private String serial;
    private String platform;
    private String type;
    private String token;

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setIs_verify_mobile(String is_verify_mobile) {
        this.is_verify_mobile = is_verify_mobile;
    }

    public void setIs_verify_email(String is_verify_email) {
        this.is_verify_email = is_verify_email;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
