/*
 * Holds one package-duration option for a payment list and picks the adapter row view that shows
 * it. Its fields are filled through setters, and getViewBinder reads isKol and the two size
 * ratios, so those must be set before an adapter asks for a binder. Two of the day counts have
 * both double and int setters that write the same field.
 */
package com.mimenix.cltv.model;

import com.mimenix.cltv.setting.payment.PackageTimeItemNew2View;
import com.mimenix.cltv.setting.payment.PackageTimeItemNewView;
import com.vn.fa.adapter.multipleviewtype.DataBinder;
import com.vn.fa.adapter.multipleviewtype.IViewBinder;

import java.io.Serializable;

public class PackageTime implements Serializable, IViewBinder {
    private int id;
    private String title_des;

    /**
     * Both day counts are stored as double, but each has two setters: a double one and an int one
     * further down. A call such as setCurrent_remain_days(3) with an int argument picks the int
     * overload, which widens and stores 3.0, so the getters always return a double.
     */
    private double current_remain_days;
    private double exchange_days;
    private int package_id;
    private String title;
    private String title_promotion;
    private String price;
    private int package_duration;
    private String quality_logo;
    private String note;
    private int paymentPackageId;
    /**
     * The ratios are read only on the kol branch of getViewBinder. If they are never set they stay
     * 0f, and that zero is passed to setItemSize.
     */
    private float itemHeightRatio;
    private float itemWidthRatio;
    private boolean isKol;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle_des() {
        return title_des;
    }

    public void setTitle_des(String title_des) {
        this.title_des = title_des;
    }

    public void setCurrent_remain_days(double current_remain_days) {
        this.current_remain_days = current_remain_days;
    }

    public void setExchange_days(double exchange_days) {
        this.exchange_days = exchange_days;
    }

    public int getPackage_id() {
        return package_id;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_promotion() {
        return title_promotion;
    }

    public void setTitle_promotion(String title_promotion) {
        this.title_promotion = title_promotion;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPackage_duration() {
        return package_duration;
    }

    public void setPackage_duration(int package_duration) {
        this.package_duration = package_duration;
    }

    public String getQuality_logo() {
        return quality_logo;
    }

    public void setQuality_logo(String quality_logo) {
        this.quality_logo = quality_logo;
    }

    public double getCurrent_remain_days() {
        return current_remain_days;
    }

    /**
     * This int overload writes the same double field as the double setter above. Which one runs
     * depends on the static type of the argument, not on its value.
     */
    public void setCurrent_remain_days(int current_remain_days) {
        this.current_remain_days = current_remain_days;
    }

    public double getExchange_days() {
        return exchange_days;
    }

    /**
     * Like setCurrent_remain_days(int), this overload widens into the shared double field. An int
     * 7 is read back as 7.0.
     */
    public void setExchange_days(int exchange_days) {
        this.exchange_days = exchange_days;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getPaymentPackageId() {
        return paymentPackageId;
    }

    public void setPaymentPackageId(int paymentPackageId) {
        this.paymentPackageId = paymentPackageId;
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

    public boolean isKol() {
        return isKol;
    }

    public void setKol(boolean kol) {
        isKol = kol;
    }

    @Override
    public DataBinder getViewBinder() {
        // Kol items get PackageTimeItemNewView with an explicit size. Every other item gets
        // PackageTimeItemNew2View with no size call, so changing the ratios has no effect on
        // non-kol rows.
        if (isKol()) {
            PackageTimeItemNewView packageItemView = new PackageTimeItemNewView(this);
            // The arguments go width first, then height, in the order setItemSize is called here.
            // Swapping them would give the row the wrong shape.
            packageItemView.setItemSize(getItemWidthRatio(), getItemHeightRatio());
            return packageItemView;
        } else {
            return new PackageTimeItemNew2View(this);
        }
    }
}
