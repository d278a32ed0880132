package com.mimenix.cltv.model;

import java.io.Serializable;
import java.util.List;

public class SeasonList implements Serializable {
    private List<Season> list;

    public List<Season> getList() {
        return list;
    }
}
