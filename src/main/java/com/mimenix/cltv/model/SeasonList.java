package com.mimenix.cltv.model;

import java.util.ArrayList;
import java.util.List;

/** A series' seasons as the API sends them: the array in "data" (the same answer the trailer screen reads as a list). */
public class SeasonList extends ArrayList<Season> {

    public List<Season> getList() {
        return this;
    }
}
