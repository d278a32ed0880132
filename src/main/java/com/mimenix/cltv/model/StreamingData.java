/*
 * Holds the stream response read from JSON through Gson: stream URLs, ad settings, DRM values,
 * popup and login flags, and a nested QnetInfo. Fields with @SerializedName map to the named key.
 * The rest are declared in snake_case and map to their own field names under Gson's default
 * naming. The class has no logic, only getters and setters. Many flags are ints, which an absent
 * key leaves at 0, and strings, which an absent key leaves null.
 */
package com.mimenix.cltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StreamingData implements Serializable {
    @SerializedName("ads_code")
    @Expose
    private int adsCode;
    @SerializedName("ads_link")
    @Expose
    private String adsLink;
    @SerializedName("ads_member")
    @Expose
    private int adsMember;
    @SerializedName("warning_text")
    @Expose
    private String warningText;
    /**
     * Defaults to 1, not 0: Gson builds the object through its implicit no-argument constructor,
     * so this initializer holds whenever the response omits skip_ads_status.
     */
    @SerializedName("skip_ads_status")
    @Expose
    private int skipAdsStatus = 1;

    @SerializedName("age")
    @Expose
    private String age;

    /**
     * From here on the fields are unannotated, so the JSON key is the field name exactly: url_m3u8
     * reads key url_m3u8, and renaming a field changes the key it reads.
     */
    private int popup_code;
    private String popup_content;
    private String url;
    private String url_m3u8;
    /**
     * Two separate keys are involved: is_default fills this string, while the int isDefault below
     * reads key default. The two can disagree, and neither is copied to the other.
     */
    private String is_default;
    @SerializedName("default")
    private int isDefault;
    private String type;
    private int is_peer;
    private int kol_id;
    private int show_button;
    private int suggest_push_log;
    private int is_qnet;
    /**
     * Gson fills this nested object from the qnet_info JSON object. It is null when the key is
     * absent, so check it before calling its getters.
     */
    private QnetInfo qnet_info;
    private String uniq;
    private String button_name;


    /**
     * Login, device and package values are kept as received; list_package is a single string and
     * is not split here.
     */
    private int require_login;
    private String over_number_of_device;
    private String list_package;
    /**
     * url_drm, enable_drm and is_drm are independent fields, so nothing here ties the flags to
     * whether a DRM URL is present.
     */
    private String url_drm;
    private int enable_drm;
    private String assetId;
    private String partner;
    private int is_drm;
    private String url_sprite;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getWarningText() {
        return warningText;
    }

    public void setWarningText(String warningText) {
        this.warningText = warningText;
    }

    public int getSkipAdsStatus() {
        return skipAdsStatus;
    }

    public void setSkipAdsStatus(int skipAdsStatus) {
        this.skipAdsStatus = skipAdsStatus;
    }

    public int getAdsCode() {
        return adsCode;
    }

    public void setAdsCode(int adsCode) {
        this.adsCode = adsCode;
    }

    /**
     * No setter is paired with this getter, so code outside the class leaves adsMember at what
     * deserialization set, or at 0.
     */
    public int getAdsMember() {
        return adsMember;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public int getKol_id() {
        return kol_id;
    }

    public void setKol_id(int kol_id) {
        this.kol_id = kol_id;
    }

    public int getShow_button() {
        return show_button;
    }

    public void setShow_button(int show_button) {
        this.show_button = show_button;
    }

    public int getSuggest_push_log() {
        return suggest_push_log;
    }

    public void setSuggest_push_log(int suggest_push_log) {
        this.suggest_push_log = suggest_push_log;
    }

    public int getIs_qnet() {
        return is_qnet;
    }

    public void setIs_qnet(int is_qnet) {
        this.is_qnet = is_qnet;
    }

    public QnetInfo getQnet_info() {
        return qnet_info;
    }

    public void setQnet_info(QnetInfo qnet_info) {
        this.qnet_info = qnet_info;
    }

    public String getUniq() {
        return uniq;
    }

    public void setUniq(String uniq) {
        this.uniq = uniq;
    }

    public String getButton_name() {
        return button_name;
    }

    public void setButton_name(String button_name) {
        this.button_name = button_name;
    }

    public String getList_package() {
        return list_package;
    }

    public void setList_package(String list_package) {
        this.list_package = list_package;
    }

    public int getPopup_code() {
        return popup_code;
    }

    public void setPopup_code(int popup_code) {
        this.popup_code = popup_code;
    }

    public String getPopup_content() {
        return popup_content;
    }

    public void setPopup_content(String popup_content) {
        this.popup_content = popup_content;
    }

    public int getIs_peer() {
        return is_peer;
    }

    public void setIs_peer(int is_peer) {
        this.is_peer = is_peer;
    }

    public String getUrl_drm() {
        return url_drm;
    }

    public void setUrl_drm(String url_drm) {
        this.url_drm = url_drm;
    }

    public int getEnable_drm() {
        return enable_drm;
    }

    public void setEnable_drm(int enable_drm) {
        this.enable_drm = enable_drm;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public int getIs_drm() {
        return is_drm;
    }

    public void setIs_drm(int is_drm) {
        this.is_drm = is_drm;
    }

    public String getUrl_sprite() {
        return url_sprite;
    }

    public void setUrl_sprite(String url_sprite) {
        this.url_sprite = url_sprite;
    }

    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl_m3u8() {
        return url_m3u8;
    }

    public void setUrl_m3u8(String url_m3u8) {
        this.url_m3u8 = url_m3u8;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    /**
     * Returns the int read from key default, not the is_default string returned by getIs_default.
     */
    public int getIsDefault() {
        return isDefault;
    }
    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getRequire_login() {
        return require_login;
    }

    public void setRequire_login(int require_login) {
        this.require_login = require_login;
    }

    public String getOver_number_of_device() {
        return over_number_of_device;
    }

    public void setOver_number_of_device(String over_number_of_device) {
        this.over_number_of_device = over_number_of_device;
    }

    public String getAdsLink() {
        return adsLink;
    }

    public void setAdsLink(String adsLink) {
        this.adsLink = adsLink;
    }
}
