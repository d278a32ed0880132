/*
 * Mutable holder for a card's code, serial and type, with plain getters and setters. The type is
 * the SDKCardType enum nested in SDKHelper.
 */
package vn.com.mimenix.cltvsdk.model;

import vn.com.mimenix.cltvsdk.control.SDKHelper;

public class SDKCardObject {
    private String cardCode;
    /**
     * This field's type comes from the control package, so the model depends on SDKHelper.
     */
    private SDKHelper.SDKCardType cardType;
    private String cardSerial;

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public SDKHelper.SDKCardType getCardType() {
        return cardType;
    }

    public void setCardType(SDKHelper.SDKCardType cardType) {
        this.cardType = cardType;
    }

    public String getCardSerial() {
        return cardSerial;
    }

    public void setCardSerial(String cardSerial) {
        this.cardSerial = cardSerial;
    }
}
