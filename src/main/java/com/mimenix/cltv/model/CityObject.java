/*
 * A city entry with province id, code and name; nothing in the class assigns these fields, so they
 * arrive already filled from outside.
 */
package com.mimenix.cltv.model;

import java.io.Serializable;

public class CityObject implements Serializable {
    private String province_id;
    private String code;
    private String name;

    public String getProvince_id() {
        return province_id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
