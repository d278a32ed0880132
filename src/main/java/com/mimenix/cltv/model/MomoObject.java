/*
 * Holds plain values with no logic: the int flags is_qrcode and is_link, a count_down number, and
 * the strings at_time, url and card_type, each exposed through a getter and setter that store and
 * return values unchanged.
 */
package com.mimenix.cltv.model;

public class MomoObject {
    private int is_qrcode;

    public int getIs_qrcode() {
        return is_qrcode;
    }

    public void setIs_qrcode(int is_qrcode) {
        this.is_qrcode = is_qrcode;
    }

    public int getIs_link() {
        return is_link;
    }

    public void setIs_link(int is_link) {
        this.is_link = is_link;
    }

    public int getCount_down() {
        return count_down;
    }

    public void setCount_down(int count_down) {
        this.count_down = count_down;
    }

    public String getAt_time() {
        return at_time;
    }

    public void setAt_time(String at_time) {
        this.at_time = at_time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    /**
     * These fields are declared after the accessors, which changes nothing: ints default to 0 and
     * strings to null until set.
     */
    private int is_link ;

    private int count_down ;

    private String at_time;

    private String url;

    private String card_type;

}
