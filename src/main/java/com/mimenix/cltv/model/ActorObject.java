/*
 * One titled row of an actor's content, read-only like ActorModel and filled the same way.
 */
package com.mimenix.cltv.model;

import java.io.Serializable;
import java.util.List;

/**
 * One titled row of an actor's content.
 */
public class ActorObject implements Serializable {
    private String title;
    private List<ActorObjectDetail> lists;

    public String getTitle() {
        return title;
    }

    public List<ActorObjectDetail> getLists() {
        return lists;
    }
}
