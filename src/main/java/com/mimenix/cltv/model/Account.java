/*
 * Holds one user account as decoded from JSON by Gson: session tokens, profile data, VIP and trial
 * state, notification fields and several nested package and campaign objects. Most fields keep
 * snake_case names that match the incoming JSON keys. The five annotated nested objects are read
 * from the keys named in their annotations, so renaming an unannotated field changes which key
 * fills it. The getters and setters only read and write single fields, with no validation or
 * derived values. Being Serializable lets the object pass through Java serialization, which
 * succeeds only if every nested object set on it is serializable too.
 */
package com.mimenix.cltv.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Account implements Serializable {
    /**
     * Token strings are kept exactly as received; nothing here checks their format or expiry.
     */
    private String access_token;
    private String id;
    private String username;
    /**
     * account_id is separate from id: getAccountId returns id, while getSDKAccountId returns this
     * field.
     */
    private String account_id;
    private String account_name;
    private String avatar;
    private String fullname;
    private String mobile;
    private String address;
    private String cltvatk;
    private String created_time;
    private String birthday;
    private String lastlogin_time;
    private String vip_expired_date;
    private String avatar_url;
    /**
     * Numeric flags and versions stay at 0 when the JSON lacks them, because Gson leaves unset
     * primitives at their Java default.
     */
    private int gender;
    private int status;
    private int avatar_version;
    private int cover_version;
    private int first_trial;
    /**
     * This long is independent of the string expiry fields expired_time, vip_expired_date and
     * vip_trial_expired_date. Each is set on its own, so keeping them consistent is up to whoever
     * writes them.
     */
    private long expired_timestamp;
    @SerializedName("media_campaign")
    private MediaCampaign mediaCampaign;
    @SerializedName("course_package")
    private CoursePackage coursePackage;
    @SerializedName("qnet_package")
    private QnetPackage qnetPackage;
    @SerializedName("kplus_package")
    private KplusPackage kplusPackage;
    /**
     * The JSON key "package" is a Java keyword and cannot be used as a field name, so it is mapped
     * onto currentPackage instead.
     */
    @SerializedName("package")
    private PaymentPackage currentPackage;
    /**
     * is_vip is a boolean while is_vip_trial is an int, so the two expect different JSON value
     * types.
     */
    private boolean is_vip;
    private int is_vip_trial;
    /**
     * Kept as a String, so any arithmetic on it needs parsing by the caller.
     */
    private String point;
    private String vip_trial_expired_date;
    private String refresh_token;
    private String expired_time;
    /**
     * Gson matches the JSON string to a NotifyType constant name; an unrecognised string leaves
     * this field null.
     */
    private NotifyType notify_code;
    private String notify_msg;
    private String notify_background;
    /**
     * Starts at 0 and keeps that value when the JSON omits the key.
     */
    private int is_notify = 0;

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getNotify_background() {
        return notify_background;
    }

    public void setNotify_background(String notify_background) {
        this.notify_background = notify_background;
    }

    public NotifyType getNotify_code() {
        return notify_code;
    }

    public void setNotify_code(NotifyType notify_code) {
        this.notify_code = notify_code;
    }

    /**
     * Constants are matched by their exact names, so renaming one changes which incoming values it
     * accepts.
     */
    public enum NotifyType {
        SUCCESS,
        TELCO,
        MUST_CANCEL_TO_REGISTER,
        MSISDN_HAS_THIS_PROMOTION
    }

    public int getIs_notify() {
        return is_notify;
    }

    public void setIs_notify(int is_notify) {
        this.is_notify = is_notify;
    }

    public String getNotify_msg() {
        return notify_msg;
    }

    public void setNotify_msg(String notify_msg) {
        this.notify_msg = notify_msg;
    }

    public String getCltvatk() {
        return cltvatk;
    }

    public void setCltvatk(String cltvatk) {
        this.cltvatk = cltvatk;
    }

    public String getExpired_time() {
        return expired_time;
    }

    public void setExpired_time(String expired_time) {
        this.expired_time = expired_time;
    }

    public int getFirst_trial() {
        return first_trial;
    }

    public void setFirst_trial(int first_trial) {
        this.first_trial = first_trial;
    }

    public KplusPackage getKplusPackage() {
        return kplusPackage;
    }

    public void setKplusPackage(KplusPackage kplusPackage) {
        this.kplusPackage = kplusPackage;
    }

    public QnetPackage getQnetPackage() {
        return qnetPackage;
    }

    public void setQnetPackage(QnetPackage qnetPackage) {
        this.qnetPackage = qnetPackage;
    }

    public CoursePackage getCoursePackage() {
        return coursePackage;
    }

    public void setCoursePackage(CoursePackage coursePackage) {
        this.coursePackage = coursePackage;
    }

    public MediaCampaign getMediaCampaign() {
        return mediaCampaign;
    }

    public void setMediaCampaign(MediaCampaign mediaCampaign) {
        this.mediaCampaign = mediaCampaign;
    }

    public PaymentPackage getCurrentPackage() {
        return currentPackage;
    }

    public void setCurrentPackage(PaymentPackage currentPackage) {
        this.currentPackage = currentPackage;
    }

    /**
     * The name is camel case, but the value comes from expired_timestamp, which is the field Gson
     * fills.
     */
    public long getExpiredTimeStamp() {
        return expired_timestamp;
    }

    public void setExpiredTimeStamp(long expired_timestamp) {
        this.expired_timestamp = expired_timestamp;
    }

    /**
     * Returns id, not account_id; getSDKAccountId returns the latter.
     */
    public String getAccountId() {
        return id;
    }

    public void setAccountId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    /**
     * The phone accessors use the mobile field, so the JSON key that fills them is "mobile".
     */
    public String getPhone() {
        return mobile;
    }

    public void setPhone(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLastlogin_time() {
        return lastlogin_time;
    }

    public void setLastlogin_time(String lastlogin_time) {
        this.lastlogin_time = lastlogin_time;
    }

    public String getVip_expired_date() {
        return vip_expired_date;
    }

    public void setVip_expired_date(String vip_expired_date) {
        this.vip_expired_date = vip_expired_date;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAvatar_version() {
        return avatar_version;
    }

    public void setAvatar_version(int avatar_version) {
        this.avatar_version = avatar_version;
    }

    public int getCover_version() {
        return cover_version;
    }

    public void setCover_version(int cover_version) {
        this.cover_version = cover_version;
    }

    /**
     * Returns false when the key was absent, since a boolean field defaults to false.
     */
    public boolean is_vip() {
        return is_vip;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public int getIs_vip_trial() {
        return is_vip_trial;
    }

    public void setIs_vip_trial(int is_vip_trial) {
        this.is_vip_trial = is_vip_trial;
    }

    public String getVip_trial_expired_date() {
        return vip_trial_expired_date;
    }

    public void setVip_trial_expired_date(String vip_trial_expired_date) {
        this.vip_trial_expired_date = vip_trial_expired_date;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    /**
     * Uses account_id, not id, unlike getAccountId.
     */
    public String getSDKAccountId() {
        return account_id;
    }

    public void setSDKAccountId(String account_id) {
        this.account_id = account_id;
    }
}
