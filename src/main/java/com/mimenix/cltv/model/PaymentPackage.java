/*
 * Holds one payment package's display, pricing and expiry data and chooses the list row view for
 * it. Several fields have two accessor spellings that share one field: p_type, quanlity_logo and
 * p_price. getViewBinder switches on the nested Type enum, which is not the package-level Type.
 * The only derived getters are isOTT, getPhonePaymentType and getName; the rest return fields as
 * stored.
 */
package com.mimenix.cltv.model;

import com.mimenix.cltv.viewmodel.ManagerVipViewHolder;
import com.mimenix.cltv.viewmodel.PaymentPackageItemNewView;
import com.vn.fa.adapter.multipleviewtype.DataBinder;
import com.vn.fa.adapter.multipleviewtype.IViewBinder;

import java.io.Serializable;

public class PaymentPackage implements IViewBinder, Serializable {
    private int id;
    private String code;
    /**
     * The explicit null is the same as the default. admin_cp stays null until setAdmin_cp is
     * called.
     */
    private KolObject admin_cp = null;
    private int enable;
    private String short_description;
    private String description;
    private String thumb;
    private String title;
    private String name;
    private String brief;
    private int position;
    private int duration;
    private int exchange_days;
    private int current_remain_days;
    /**
     * Prices are whole ints, while price_per_day is kept as a preformatted string, so the two are
     * never computed from each other here.
     */
    private int price;
    private int price_original;
    private String expire_string;
    private String price_per_day;
    private float itemWidthRatio;
    private float itemHeightRatio;
    /**
     * Stored as text but read back as an int code by getPhonePaymentType. The setter and getter
     * therefore have different types.
     */
    private String phonePaymentType;
    private String current_remain_days_text;
    private String exchange_days_text;

    private String thumbnail_package_cover;
    private String thumbnail_package_detail;

    private String quanlity_logo;

    private String p_type;
    private int p_price;

    private String expire_time;

    private String message_expired;

    /**
     * The field is spelled waring_type while its accessors say Warning. A mapper that reads field
     * names sees waring_type, and one that uses bean accessors sees warning_type.
     */
    private WarringType waring_type;

    /**
     * This is the nested PaymentPackage.Type. Left null, it sends getViewBinder to the item-view
     * branch.
     */
    private Type type;

    public KolObject getAdmin_cp() {
        return admin_cp;
    }

    public void setAdmin_cp(KolObject admin_cp) {
        this.admin_cp = admin_cp;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getShort_description() {
        return short_description;
    }

    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCurrent_remain_days_text() {
        return current_remain_days_text;
    }

    public void setCurrent_remain_days_text(String current_remain_days_text) {
        this.current_remain_days_text = current_remain_days_text;
    }

    /**
     * These return the int counts, which sit alongside the separate *_text string fields.
     */
    public int getCurrentRemainDays() {
        return current_remain_days;
    }

    public int getExchangeDays() {
        return exchange_days;
    }

    public String getExpiredTime() {
        return expire_time;
    }

    /**
     * Values are lower case, and name() and Enum.valueOf use exactly these spellings. Renaming a
     * constant changes the text it matches.
     */
    public enum WarringType {
        trial_expired,
        bonus_expired,
        vip_expired,
    }

    /**
     * Inside this class Type means this nested enum, not the package-level
     * com.mimenix.cltv.model.Type.
     */
    public enum Type {
        K_PLUS,
        MANAGER_VIP,
    }


    public String getExchange_days_text() {
        return exchange_days_text;
    }

    public void setExchange_days_text(String exchange_days_text) {
        this.exchange_days_text = exchange_days_text;
    }

    public String getQuanlity_logo() {
        return quanlity_logo;
    }

    public void setQuanlity_logo(String quanlity_logo) {
        this.quanlity_logo = quanlity_logo;
    }

    public int getP_price() {
        return p_price;
    }

    public void setP_price(int p_price) {
        this.p_price = p_price;
    }

    public String getMessage_expired() {
        return message_expired;
    }

    public void setMessage_expired(String message_expired) {
        this.message_expired = message_expired;
    }

    public WarringType getWarning_type() {
        return waring_type;
    }

    public void setWarning_type(WarringType waring_type) {
        this.waring_type = waring_type;
    }

    public String getP_type() {
        return p_type;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    /**
     * Returns the same p_price field as getP_price. Both spellings stay in step because they share
     * storage.
     */
    public int getP_Price() {
        return p_price;
    }

    public boolean isOTT() {
        // A null p_type is false. Otherwise the comparison is case-insensitive under the default
        // locale, so "OTT" and "Ott" are true, but "ott " with a trailing space is false.
        return (p_type == null ? false : (p_type.toLowerCase().equals("ott") ? true : false));
    }

    /**
     * These two accessors read and write the same p_type field as getP_type and setP_type.
     */
    public String getPType() {
        return p_type;
    }

    public void setPType(String p_type) {
        this.p_type = p_type;
    }


    /**
     * These accessors share quanlity_logo with getQuanlity_logo and setQuanlity_logo.
     */
    public String getQuanlityLogo() {
        return quanlity_logo;
    }

    public void setQuanlityLogo(String quanlity_logo) {
        this.quanlity_logo = quanlity_logo;
    }


    public void setPhonePaymentType(String phone_payment_type) {
        this.phonePaymentType = phone_payment_type;
    }

    /**
     * 0 is No Support
     * 1 is Viettel
     * 2 is Mobifone
     */
    public int getPhonePaymentType() {
        // Matching ignores case, so "VIETTEL" gives 1 and "MobiFone" gives 2, while any other text
        // gives 0. The setter must have been called first, because a null value makes toLowerCase
        // throw NullPointerException.
        if (phonePaymentType.toLowerCase().equals("viettel")) return 1;
        else if (phonePaymentType.toLowerCase().equals("mobifone")) return 2;
        return 0;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getExpire_string() {
        return expire_string;
    }

    public void setExpire_string(String expire_string) {
        this.expire_string = expire_string;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        // Maps a null name to "", so callers always get a non-null string.
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice_original() {
        return price_original;
    }

    public void setPrice_original(int price_original) {
        this.price_original = price_original;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public float getItemHeightRatio() {
        return itemHeightRatio;
    }

    public void setItemHeightRatio(float itemHeightRatio) {
        this.itemHeightRatio = itemHeightRatio;
    }

    public float getItemWidthRatio() {
        return itemWidthRatio;
    }

    public void setItemWidthRatio(float itemWidthRatio) {
        this.itemWidthRatio = itemWidthRatio;
    }

    @Override
    public DataBinder getViewBinder() {
        // Only MANAGER_VIP gets ManagerVipViewHolder. K_PLUS and a null type both take the else
        // branch.
        if (getType() == Type.MANAGER_VIP)
            return new ManagerVipViewHolder(this);
        else {
            PaymentPackageItemNewView packageItemNewView = new PaymentPackageItemNewView(this);
            // Only the item view is sized, with the width ratio first and the height ratio second.
            // ManagerVipViewHolder ignores the ratios.
            packageItemNewView.setItemSize(getItemWidthRatio(), getItemHeightRatio());
            return packageItemNewView;
        }
    }

    public String getPrice_per_day() {
        return price_per_day;
    }

    public void setPrice_per_day(String price_per_day) {
        this.price_per_day = price_per_day;
    }


    public String getThumbnail_package_cover() {
        return thumbnail_package_cover;
    }

    public void setThumbnail_package_cover(String thumbnail_package_cover) {
        this.thumbnail_package_cover = thumbnail_package_cover;
    }


    public String getThumbnail_package_detail() {
        return thumbnail_package_detail;
    }

    public void setThumbnail_package_detail(String thumbnail_package_detail) {
        this.thumbnail_package_detail = thumbnail_package_detail;
    }

}
