package com.mimenix.cltv.model;

import java.io.Serializable;

/**
 * The e-learning package of the account.
 */
public class CoursePackage implements Serializable {
    private int id;

    public int getId() {
        return id;
    }
}
