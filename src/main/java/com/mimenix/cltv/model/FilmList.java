package com.mimenix.cltv.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the films (episodes) of a season.
 */
public class FilmList implements Serializable {
    private List<Film> list;

    public List<Film> getList() {
        return list;
    }
}
