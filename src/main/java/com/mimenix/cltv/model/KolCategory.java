/*
 * Groups a creator channel's clips under a name and binds the group to a list row. Gson fills name
 * and clips from the JSON keys of the same names, and getViewBinder wraps this object in a new
 * KolCategoryViewHolder on each call.
 */
package com.mimenix.cltv.model;

import com.google.gson.annotations.SerializedName;
import com.mimenix.cltv.vod.kol.detail.viewholder.KolCategoryViewHolder;
import com.vn.fa.adapter.multipleviewtype.DataBinder;
import com.vn.fa.adapter.multipleviewtype.IViewBinder;

import java.io.Serializable;
import java.util.List;

/**
 * A named group of a creator channel's clips.
 */
public class KolCategory implements IViewBinder, Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("clips")
    private List<KolVideo> clips;

    public String getName() {
        return name;
    }

    public List<KolVideo> getClips() {
        return clips;
    }

    @Override
    public DataBinder getViewBinder() {
        return new KolCategoryViewHolder(this);
    }
}
