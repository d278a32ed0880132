/*
 * Describes one season and chooses how its row is drawn. Callers set type before the list is
 * built, and set position and viewId as display state. getViewBinder then checks type against
 * TEXT, PROGRAM_TEXT and PROGRAM_THUMB_LANSCAPE in turn and falls back to the thumbnail film view.
 */
package com.mimenix.cltv.model;

import com.mimenix.cltv.viewmodel.FilmSeriesSeasonItemView;
import com.mimenix.cltv.viewmodel.FilmSeriesSeasonTextItemView;
import com.mimenix.cltv.viewmodel.ProgramSeasonItemView;
import com.mimenix.cltv.viewmodel.ProgramSeasonTextItemView;
import com.vn.fa.adapter.multipleviewtype.DataBinder;
import com.vn.fa.adapter.multipleviewtype.IViewBinder;

import java.io.Serializable;

/**
 * A season of a film series, show or course. type chooses the row view; a season without a type
 * is a film season with a thumbnail.
 */
public class Season implements IViewBinder, Serializable {
    public enum Type {
        TEXT,
        PROGRAM_TEXT,
        PROGRAM_THUMB_LANSCAPE
    }

    private int id;
    private String title;
    private String thumb;
    private int episodes_status;
    /**
     * Only setType writes this field and only getViewBinder reads it; if it is left null, the
     * season gets FilmSeriesSeasonItemView.
     */
    private Type type;
    private int position;
    private int viewId;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public int getEpisodes_status() {
        return episodes_status;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    @Override
    public DataBinder getViewBinder() {
        // == compares enum constants by identity, and a null type simply fails every test; for
        // example, PROGRAM_TEXT fails the first check and gets a ProgramSeasonTextItemView.
        if (type == Type.TEXT)
            return new FilmSeriesSeasonTextItemView(this);
        if (type == Type.PROGRAM_TEXT)
            return new ProgramSeasonTextItemView(this);
        if (type == Type.PROGRAM_THUMB_LANSCAPE)
            return new ProgramSeasonItemView(this);
        return new FilmSeriesSeasonItemView(this);
    }
}
