/*
 * Holds one payment of the history and binds it to a list row through a new
 * TransactionHistoryItemView on each call. Time, name, price and code are only read, with price
 * kept as text rather than a number; only pos is set by callers, to the row index.
 */
package com.mimenix.cltv.model;

import com.mimenix.cltv.viewmodel.TransactionHistoryItemView;
import com.vn.fa.adapter.multipleviewtype.DataBinder;
import com.vn.fa.adapter.multipleviewtype.IViewBinder;

import java.io.Serializable;

/**
 * One payment of the account's history; pos is the row's place in the list.
 */
public class PaymentTransaction implements IViewBinder, Serializable {
    private String time;
    private String name;
    private String price;
    private String code;
    private int pos;

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getCode() {
        return code;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    public DataBinder getViewBinder() {
        return new TransactionHistoryItemView(this);
    }
}
