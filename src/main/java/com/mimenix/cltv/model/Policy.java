/*
 * Holds one policy text as a single string that can only be read here.
 */
package com.mimenix.cltv.model;

import java.io.Serializable;

public class Policy implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
