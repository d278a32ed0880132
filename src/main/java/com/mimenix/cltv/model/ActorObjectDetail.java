/*
 * A read-only content item in an actor's row. Its int flags come straight from the server.
 */
package com.mimenix.cltv.model;

import java.io.Serializable;

/**
 * One content item (film, show, clip, course, channel) in an actor's row.
 */
public class ActorObjectDetail implements Serializable {
    private int id;
    private String title;
    private String thumb;
    /**
     * The model package's Type, which says what kind of content this is.
     */
    private Type type;
    private int is_series;
    private int episodes_status;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public Type getType() {
        return type;
    }

    public int getIs_series() {
        return is_series;
    }

    public int getEpisodes_status() {
        return episodes_status;
    }
}
