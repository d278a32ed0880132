package com.mimenix.cltv.model;

import java.io.Serializable;

/**
 * A content reference (id and type), sent as JSON in request bodies.
 */
public class Stub implements Serializable {
    private int id;
    private Type type;

    public Stub(int id, Type type) {
        this.id = id;
        this.type = type;
    }
}
