/*
 * Describes one payment method for the payment screen and picks its row view. The data fields are
 * only read, while isSelected and layoutNew are set by callers. getViewBinder returns
 * PaymentMethodItemView2 when layoutNew is true and PaymentMethodItemView otherwise, so a method
 * never marked new gets the older view.
 */
package com.mimenix.cltv.model;

import com.mimenix.cltv.setting.payment.PaymentMethodItemView;
import com.mimenix.cltv.setting.payment.PaymentMethodItemView2;
import com.vn.fa.adapter.multipleviewtype.DataBinder;
import com.vn.fa.adapter.multipleviewtype.IViewBinder;

import java.io.Serializable;
import java.util.List;

/**
 * A payment method; type is the name of one of the Type constants, data the card types a card
 * method takes. isSelected and layoutNew are display state: layoutNew chooses the newer row view.
 */
public class TransactionMethod implements IViewBinder, Serializable {
    public enum Type {
        ATM,
        CLIPTV_CARD,
        INTERN_CARD,
        MOBIFONE_MONEY,
        MOBILE_CARD,
        MOMO,
        SHOPEE_PAY,
        SMS,
        VIETTEL_PAY,
        VIN_ID,
        VN_PAY,
        ZALO_PAY,
        ZALO_PAY_AUTODEBIT
    }

    private String title;
    /**
     * This is held as a String rather than as Type, so Type.valueOf on it throws
     * IllegalArgumentException for a name not in the enum and NullPointerException for a null
     * type.
     */
    private String type;
    private String payment_type;
    private String promotion_text;
    /**
     * is_iframe is an int flag, compared as a number rather than as a boolean.
     */
    private int is_iframe;
    private String at_time;
    private List<SmsContent> content;
    private List<StubObject> data;
    private boolean isSelected;
    /**
     * This is false by default, so the older row view is used until setLayoutNew(true) is called.
     */
    private boolean layoutNew;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String getPromotion_text() {
        return promotion_text;
    }

    public int getIs_iframe() {
        return is_iframe;
    }

    public String getAt_time() {
        return at_time;
    }

    public List<SmsContent> getContent() {
        return content;
    }

    public List<StubObject> getData() {
        return data;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public void setLayoutNew(boolean layoutNew) {
        this.layoutNew = layoutNew;
    }

    @Override
    public DataBinder getViewBinder() {
        if (layoutNew)
            return new PaymentMethodItemView2(this);
        return new PaymentMethodItemView(this);
    }
}
