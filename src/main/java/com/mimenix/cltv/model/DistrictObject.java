/*
 * A district entry with its id and name; no code in the class assigns either field.
 */
package com.mimenix.cltv.model;

import java.io.Serializable;

public class DistrictObject implements Serializable {
    private String district_id;
    private String name;

    public String getDistrict_id() {
        return district_id;
    }

    public String getName() {
        return name;
    }
}
