/*
 * Carries one search keyword from where it is typed to the search handler.
 */
package com.mimenix.cltv.event;

public class SearchEvent {
    private String keyword;

    public SearchEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
