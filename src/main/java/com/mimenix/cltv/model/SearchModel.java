/*
 * Pairs a group title with its list of results; both fields are only read here, and lists is null
 * if it is never filled.
 */
package com.mimenix.cltv.model;

import java.io.Serializable;
import java.util.List;

/**
 * One titled group of search results.
 */
public class SearchModel implements Serializable {
    private String title;
    private List<SearchObject> lists;

    public String getTitle() {
        return title;
    }

    public List<SearchObject> getLists() {
        return lists;
    }
}
