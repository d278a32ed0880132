/*
 * Holds one program's display data: titles, images, rating, trailer, subtitle list, seasons and
 * favourite or watched flags. It also picks the adapter row view from localType. Setters fill
 * everything; isLast needs both position and sizeList set by whoever builds the list. A few
 * getters derive values: isWatched and isLast return booleans, and getPublished_year strips ".0".
 * getFavourite and setFavourite are a second name for is_favorite.
 */
package com.mimenix.cltv.model;

import com.mimenix.cltv.viewmodel.ProgramCompletedSuggestItemView;
import com.mimenix.cltv.viewmodel.ProgramSuggestItemView;
import com.mimenix.cltv.vod.program.detail.season.ProgramInSeasonItemView;
import com.vn.fa.adapter.multipleviewtype.DataBinder;
import com.vn.fa.adapter.multipleviewtype.IViewBinder;

import java.io.Serializable;
import java.util.List;

/**
 * Holds two kinds of type. localType, the nested Program.Type, chooses the row view, while type
 * holds com.mimenix.cltv.model.Type. getType and setType(Type) work on localType. setTypeX, getTypeX
 * and the setType(com.mimenix.cltv.model.Type) overload work on type. Serializable with no
 * serialVersionUID, so changing fields breaks older serialized copies.
 */
public class Program implements IViewBinder, Serializable {
    public boolean isNews() {
        return isNews;
    }

    public void setNews(boolean news) {
        isNews = news;
    }

    /**
     * Only THUMB_LANSCAPE, THUMB_LANSCAPE_WITH_TEXT_RIGHT and PLAYER_COMPLETED_THUMB_LANSCAPE have
     * their own branches in getViewBinder. THUMB_PORTRAIT, CLIP, SHOW and null all fall through to
     * ProgramSuggestItemView.
     */
    public enum Type {
        THUMB_LANSCAPE,
        THUMB_PORTRAIT,
        THUMB_LANSCAPE_WITH_TEXT_RIGHT, /*use in season top of program detail*/
        PLAYER_COMPLETED_THUMB_LANSCAPE, /*use item in suggest when video playback completed*/
        CLIP,
        SHOW,
    }

    private int id;
    private Type localType;
    private String title;
    private String title_display;
    private int watched;
    /**
     * is_favorite is shared by getIs_favorite and getFavourite, and by both setters, so writing
     * through either name changes the other.
     */
    private int is_favorite;
    private int is_mylist;
    /**
     * The fully qualified name is needed because the nested Program.Type shadows the package-level
     * Type inside this class.
     */
    private com.mimenix.cltv.model.Type type;
    private String logo;
    private int product_by_myself;
    private String duration;
    private String published_year;
    private String hd_mode;
    private int is_present;
    private int age;
    /**
     * getSub_mode returns this stored list itself, not a copy. A caller that changes it changes
     * this program's list.
     */
    private List<Sub> sub_mode;

    private String description;
    private String thumb;
    private String cover;
    private String time;
    private String vote;
    private String nation;
    private String large_thumb_url;
    private String small_thumb_url;
    private String tv_thumb_url;
    private String localImageResource;
    private String title_original;

    /**
     * sizeList and position are read only by isLast. They describe where this program sits in some
     * caller's list, not anything about the program.
     */
    private int sizeList;
    private boolean isNews;

    public int getTotal_rate() {
        return total_rate;
    }

    public void setTotal_rate(int total_rate) {
        this.total_rate = total_rate;
    }

    public float getAverage_rate() {
        return average_rate;
    }

    public void setAverage_rate(float average_rate) {
        this.average_rate = average_rate;
    }

    public int getYour_rate() {
        return your_rate;
    }

    public void setYour_rate(int your_rate) {
        this.your_rate = your_rate;
    }

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public boolean isVoted() {
        return isVoted;
    }

    public void setVoted(boolean voted) {
        isVoted = voted;
    }

    /**
     * This does the same thing as setTypeX. Because setType has overloads for both unrelated enum
     * types, a call with a bare null argument is ambiguous and will not compile.
     */
    public void setType(com.mimenix.cltv.model.Type type) {
        this.type = type;
    }

    /**
     * The rating fields are declared here, in the middle of the class. Their getters and setters
     * appear above.
     */
    private int total_rate;
    private float average_rate;
    private int your_rate;
    private boolean isVoted;

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public int getWatched() {
        return watched;
    }

    public void setWatched(int watched) {
        this.watched = watched;
    }

    public Type getLocalType() {
        return localType;
    }

    public void setLocalType(Type localType) {
        this.localType = localType;
    }

    private int has_trailer;
    private int trailer_id;

    public int getHas_trailer() {
        return has_trailer;
    }

    public void setHas_trailer(int has_trailer) {
        this.has_trailer = has_trailer;
    }

    public int getTrailer_id() {
        return trailer_id;
    }

    public void setTrailer_id(int trailer_id) {
        this.trailer_id = trailer_id;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    private String brief;

    public int getSizeList() {
        return sizeList;
    }

    public void setSizeList(int sizeList) {
        this.sizeList = sizeList;
    }

    public boolean isLast() {
        // A sizeList of 0 (the default) never counts as last. For example, with sizeList 5,
        // position 4 gives true and position 3 gives false.
        if (sizeList > 0 && position == sizeList - 1) return true;
        return false;
    }


    public void setTypeX(com.mimenix.cltv.model.Type type) {
        this.type = type;
    }

    public com.mimenix.cltv.model.Type getTypeX() {
        return type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }


    public boolean isWatched() {
        // Any nonzero value counts as watched, so 2 also reads true.
        return watched == 0 ? false : true;
    }

    public void setWatched(boolean watched) {
        // The boolean overload stores only 1 or 0. Other nonzero values come only through
        // setWatched(int).
        this.watched = watched == true ? 1 : 0;
    }

    private Suggest suggest;

    public void setSuggest(Suggest suggest) {
        this.suggest = suggest;
    }

    public Suggest getSuggest() {
        return suggest;
    }

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    private int viewId;

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public String getTitle_display() {
        return title_display;
    }

    public void setTitle_display(String title_display) {
        this.title_display = title_display;
    }

    /**
     * An alias for is_favorite. See getIs_favorite and setIs_favorite.
     */
    public int getFavourite() {
        return is_favorite;
    }

    public void setFavourite(int favourite) {
        is_favorite = favourite;
    }

    private int default_clip_id;

    public int getDefault_clip_id() {
        return default_clip_id;
    }

    public void setDefault_clip_id(int default_clip_id) {
        this.default_clip_id = default_clip_id;
    }

    private String title_english;

    public String getTitle_english() {
        return title_english;
    }

    public void setTitle_english(String title_english) {
        this.title_english = title_english;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getProduct_by_myself() {
        return product_by_myself;
    }

    public void setProduct_by_myself(int product_by_myself) {
        this.product_by_myself = product_by_myself;
    }

    public String getPublished_year() {
        String published_year = this.published_year;
        // String.replace removes every ".0", not just a trailing one. "2019.0" becomes "2019", but
        // "10.05" becomes "105". The stored field is left unchanged.
        if (published_year != null) published_year = published_year.replace(".0", "");
        return published_year;
    }

    public void setPublished_year(String published_year) {
        this.published_year = published_year;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getHd_mode() {
        return hd_mode;
    }

    public void setHd_mode(String hd_mode) {
        this.hd_mode = hd_mode;
    }

    public int getIs_present() {
        return is_present;
    }

    public void setIs_present(int is_present) {
        this.is_present = is_present;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public List<Sub> getSub_mode() {
        return sub_mode;
    }

    public void setSub_mode(List<Sub> sub_mode) {
        this.sub_mode = sub_mode;
    }

    /**
     * getSeasonList returns the stored list itself.
     */
    private List<Season> seasonList;

    public List<Season> getSeasonList() {
        return seasonList;
    }

    public void setSeasonList(List<Season> seasonList) {
        this.seasonList = seasonList;
    }

    /**
     * This is a plain int with no check against the size of seasonList, so it can hold an index
     * past the end.
     */
    private int currentSeasonSelected;

    public int getCurrentSeasonSelected() {
        return currentSeasonSelected;
    }

    public void setCurrentSeasonSelected(int currentSeasonSelected) {
        this.currentSeasonSelected = currentSeasonSelected;
    }

    public String getTitle_original() {
        return title_original;
    }

    public void setTitle_original(String title_original) {
        this.title_original = title_original;
    }

    public String getSmall_thumb_url() {
        return small_thumb_url;
    }

    public void setSmall_thumb_url(String small_thumb_url) {
        this.small_thumb_url = small_thumb_url;
    }

    public String getLarge_thumb_url() {
        return large_thumb_url;
    }

    public void setLarge_thumb_url(String large_thumb_url) {
        this.large_thumb_url = large_thumb_url;
    }

    public String getTv_thumb_url() {
        return tv_thumb_url;
    }

    public void setTv_thumb_url(String tv_thumb_url) {
        this.tv_thumb_url = tv_thumb_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public int getIs_mylist() {
        return is_mylist;
    }

    public void setIs_mylist(int is_mylist) {
        this.is_mylist = is_mylist;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Returns localType, not type; use getTypeX for the com.mimenix.cltv.model.Type value.
     */
    public Type getType() {
        return localType;
    }

    public void setType(Type type) {
        this.localType = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocalImageResource() {
        return localImageResource;
    }

    public void setLocalImageResource(String localImageResource) {
        this.localImageResource = localImageResource;
    }

    @Override
    public DataBinder getViewBinder() {
        // The row view is chosen from localType only; the package-level type field plays no part.
        if (localType == Type.THUMB_LANSCAPE)
            return new ProgramSuggestItemView(this);
        else if (localType == Type.THUMB_LANSCAPE_WITH_TEXT_RIGHT) return new ProgramInSeasonItemView(this);
        else if (localType == Type.PLAYER_COMPLETED_THUMB_LANSCAPE)
            return new ProgramCompletedSuggestItemView(this);
        // Every case without its own branch, including null and THUMB_PORTRAIT, CLIP and SHOW,
        // gets the same view as THUMB_LANSCAPE.
        return new ProgramSuggestItemView(this);
    }

}
