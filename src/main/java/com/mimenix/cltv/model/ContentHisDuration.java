/*
 * Pairs a content id with a type; the one-argument constructor sets the type to "CLIP".
 */
package com.mimenix.cltv.model;

public class ContentHisDuration {
    public String id;
    public String type;

    public ContentHisDuration(String id) {
        this.id = id;
        this.type = "CLIP";
    }

    public ContentHisDuration(String id, String type) {
        this.id = id;
        this.type = type;
    }
}
