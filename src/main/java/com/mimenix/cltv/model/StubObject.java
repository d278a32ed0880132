package com.mimenix.cltv.model;

import java.io.Serializable;

/**
 * A named reference: a film's category, director, actor or maker, or a card type of a payment
 * method.
 */
public class StubObject implements Serializable {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
