/*
 * Holds one film or series entry (titles, images, ratings, int flags, cast and category lists,
 * seasons) and picks the list-row binder that draws it. The nested Type, stored in localType, is
 * the only input getViewBinder reads: it maps each of the six constants to one item view, and a
 * null value to the portrait suggestion view. position and sizeList together let islast decide
 * whether the entry ends its list. isShowOnlyTitle and getPublished_year derive display values
 * from the stored titles and year. Many yes/no values are plain ints rather than booleans.
 */
package com.mimenix.cltv.model;

import com.mimenix.cltv.viewmodel.FilmSeriesSuggestItemView;
import com.mimenix.cltv.viewmodel.FilmSingleCompletedSuggestLanscapeItemView;
import com.mimenix.cltv.viewmodel.FilmSingleSuggestItemView;
import com.mimenix.cltv.viewmodel.FilmSingleSuggestPlayCompletedItemView;
import com.mimenix.cltv.vod.film.detail.series.season.FilmSeriesFilmInSeasonItemView;
import com.mimenix.cltv.vod.film.detail.series.season.FilmSeriesFilmInSeasonItemView1;
import com.vn.fa.adapter.multipleviewtype.DataBinder;
import com.vn.fa.adapter.multipleviewtype.IViewBinder;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every field here, since none is transient, so each referenced object
 * type such as Suggest, Sub, StubObject and Season must itself be serializable or writing throws
 * NotSerializableException.
 */
public class Film implements IViewBinder, Serializable
{
    /**
     * Reads the same localType field as getType(), so either accessor can be used; getViewBinder
     * switches on this value.
     */
    public Type getLocalType() {
        return localType;
    }

    public void setLocalType(Type localType) {
        this.localType = localType;
    }

    /**
     * Each constant selects one item view in getViewBinder; a constant added here without its own
     * branch there renders through FilmSingleSuggestItemView, the same as THUMB_PORTRAIT.
     */
    public enum Type { THUMB_LANSCAPE, THUMB_PORTRAIT, PLAYER_COMPLETED_THUMB_PORTRAIT, PLAYER_COMPLETED_THUMB_LANSCAPE, THUMB_LANSCAPE_WITH_TEXT_RIGHT, THUMB_LANSCAPE_WITH_TEXT_RIGHT_NEW }

    private int episodes_status = 0;

    /**
     * Starts as an empty string rather than null, so getAdult returns non-null until someone calls
     * setAdult(null).
     */
    private String adult = "";

    /**
     * Stored and returned as given, default 0; nothing here checks it against seasonList's size.
     */
    private int currentSeasonSelected;

    /**
     * Distinct from the nested Type enum. Only setTypeX, getTypeX and
     * setType(com.mimenix.cltv.model.Type) reach this field; getType() and setType(Type) read and
     * write localType instead.
     */
    private com.mimenix.cltv.model.Type type;

    /**
     * Written only by setLastItem and read by isLastItem(); islast() ignores it and works from
     * position and sizeList instead, so the two answers can disagree.
     */
    private boolean isLastItem = false;

    private String cover;

    private int id;

    private String time;

    /**
     * Kept as an int: isWatched() treats any nonzero value as watched, and setWatched(boolean)
     * stores exactly 1 or 0.
     */
    private int watched;

    private int has_trailer;

    private int trailer_id;

    private int is_backstage;

    private String title_display;

    private String title_original;

    private String published_year;

    private String logo;

    /**
     * Index of this entry within its list; islast() compares it with sizeList - 1.
     */
    private int position;

    private int viewId;

    private int your_rate;
    private int total_rate;
    private float average_rate;

    private String share;

    public String getWarningText() {
        return warning_text;
    }

    public void setWarningText(String warning_text) {
        this.warning_text = warning_text;
    }

    private String warning_text;

    private String thumb_horizontal;

    public int getEpisodes_status() {
        return episodes_status;
    }

    public void setEpisodes_status(int episodes_status) {
        this.episodes_status = episodes_status;
    }

    public String getAdult() {
        return adult;
    }

    public void setAdult(String adult) {
        this.adult = adult;
    }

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

    public String getThumb_horizontal() {
        return thumb_horizontal;
    }

    public void setThumb_horizontal(String thumb_horizontal) {
        this.thumb_horizontal = thumb_horizontal;
    }

    private String vote;

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    private boolean isVoted;

    public boolean isVoted() {
        return isVoted;
    }

    public void setVoted(boolean voted) {
        isVoted = voted;
    }

    /**
     * A bare setType(null) does not compile because both setType overloads accept it; cast the
     * null to one of the two Type classes to choose which field is cleared.
     */
    public void setType(com.mimenix.cltv.model.Type type) {
        this.type = type;
    }

    private int is_mylist;

    private int is_favorite;

    /**
     * Returns the same field as is_favorite(); the two accessors are interchangeable.
     */
    public int getIs_favorite() {
        return is_favorite;
    }


    public int getWatched() {
        return watched;
    }

    public void setWatched(int watched) {
        this.watched = watched;
    }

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

    /**
     * Null until setLocalType or setType is given a nested Type constant; while null,
     * getViewBinder falls through to its default view.
     */
    private Type localType;

    public String getCover() {
        return cover;
    }

    /**
     * For example, watched = 2 or -1 also yields true; only 0 yields false.
     */
    public boolean isWatched()
    {
        return watched !=0;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Overloads setWatched(int): true stores 1 and false stores 0, so getWatched() afterwards
     * returns one of those two values.
     */
    public void setWatched(boolean isWatched)
    {
        this.watched = isWatched ? 1:0;
    }

    private Suggest suggest;

    /**
     * Length of the list this entry belongs to; at 0 or below, islast() returns false for any
     * position.
     */
    private int sizeList;

    public void setSuggest(Suggest suggest) {
        this.suggest = suggest;
    }

    public int getSizeList() {
        return sizeList;
    }

    public void setSizeList(int sizeList) {
        this.sizeList = sizeList;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    public Suggest getSuggest() {
        return suggest;
    }

    public int is_favorite() {
        return is_favorite;
    }

    public void setTypeX(com.mimenix.cltv.model.Type type) {
        this.type = type;
    }

    public com.mimenix.cltv.model.Type getTypeX() {
        return type;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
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

    public String getTitle_display()
    {
        return title_display;
    }

    public void setTitle_display(String title_display) {
        this.title_display = title_display;
    }

    /**
     * Returns false only when title and title_original are both non-empty and differ ignoring
     * case. For example, "Avatar" and "AVATAR" give true, while "Home" and "Maison" give false. A
     * null or empty title on either side gives true. It reads title, not title_display.
     */
    public boolean isShowOnlyTitle()
    {
        // The null and length checks run first, so toLowerCase is reached only with two non-null
        // strings; lowercasing uses the default locale.
        if((title_original!=null && title_original.length() > 0) && (title!=null && title.length() > 0) && !title.toLowerCase().equals(title_original.toLowerCase()))
            return false;
        else return true;
    }

    public String getTitle_original() {
        return title_original;
    }

    public void setTitle_original(String title_original) {
        this.title_original = title_original;
    }

    /**
     * Strips every occurrence of ".0", so "2019.0" comes back as "2019"; a null year is returned
     * unchanged.
     */
    public String getPublished_year() {
        if(published_year!=null)
        return published_year.replace(".0","");
        else return published_year;
    }

    public void setPublished_year(String published_year) {
        this.published_year = published_year;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    private int product_by_myself;

    public int getProduct_by_myself() {
        return product_by_myself;
    }

    public void setProduct_by_myself(int product_by_myself) {
        this.product_by_myself = product_by_myself;
    }

    /**
     * The list getters below return the stored list itself, so changes a caller makes to it show
     * up in this entry; each list stays null until set.
     */
    private List<Sub> sub_mode;

    public List<Sub> getSub_mode() {
        return sub_mode;
    }

    public void setSub_mode(List<Sub> sub_mode) {
        this.sub_mode = sub_mode;
    }

    private List<StubObject> category;

    public List<StubObject> getCategory() {
        return category;
    }

    public void setCategory(List<StubObject> category) {
        this.category = category;
    }

    private List<StubObject> directors;

    public List<StubObject> getDirectors() {
        return directors;
    }

    public void setDirectors(List<StubObject> directors) {
        this.directors = directors;
    }

    private List<StubObject> actors;

    public List<StubObject> getActors() {
        return actors;
    }

    public void setActors(List<StubObject> actors) {
        this.actors = actors;
    }

    private List<StubObject> manufacturers;

    public List<StubObject> getManufacturers() {
        return manufacturers;
    }

    public void setManufacturers(List<StubObject> manufacturers) {
        this.manufacturers = manufacturers;
    }

    private List<Season> seasonList;

    public List<Season> getSeasonList() {
        return seasonList;
    }

    public void setSeasonList(List<Season> seasonList) {
        this.seasonList = seasonList;
    }

    public int getCurrentSeasonSelected() {
        return currentSeasonSelected;
    }

    public void setCurrentSeasonSelected(int currentSeasonSelected) {
        this.currentSeasonSelected = currentSeasonSelected;
    }

    private int default_clip_id;

    private String title_english;

    private String description;

    public String getTitle_english() {
        return title_english;
    }

    public void setTitle_english(String title_english) {
        this.title_english = title_english;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the same field as getIs_series().
     */
    public int is_series() {
        return is_series;
    }

    public void setIs_series(int is_series) {
        this.is_series = is_series;
    }

    private int is_series;

    private String thumb;

    private String duration;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }


    public Type getType() {
        return localType;
    }

    public void setType(Type localType) {
        this.localType = localType;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    private String title;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }


    private String localImageResource;

    public String getLocalImageResource() {
        return localImageResource;
    }

    public void setLocalImageResource(String localImageResource) {
        this.localImageResource = localImageResource;
    }

    public int getIs_series() {
        return is_series;
    }

    private String small_thumb_url;

    public String getSmall_thumb_url() {
        return small_thumb_url;
    }

    public void setSmall_thumb_url(String small_thumb_url) {
        this.small_thumb_url = small_thumb_url;
    }

    private String large_thumb_url;

    public String getLarge_thumb_url() {
        return large_thumb_url;
    }

    public void setLarge_thumb_url(String large_thumb_url) {
        this.large_thumb_url = large_thumb_url;
    }

    private String tv_thumb_url;

    public String getTv_thumb_url() {
        return tv_thumb_url;
    }

    public void setTv_thumb_url(String tv_thumb_url) {
        this.tv_thumb_url = tv_thumb_url;
    }

    private String brief;

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    private String nation;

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

    private int is_like;

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    private String hd_mode;

    public String getHd_mode() {
        return hd_mode;
    }

    public void setHd_mode(String hd_mode) {
        this.hd_mode = hd_mode;
    }

    private int sub;

    public int getSub() {
        return sub;
    }

    public void setSub(int sub) {
        this.sub = sub;
    }

    private int age;

    private int is_present;

    private int action;

    private int is_trailer;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getIs_present() {
        return is_present;
    }

    public void setIs_present(int is_present) {
        this.is_present = is_present;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getIs_trailer() {
        return is_trailer;
    }

    public void setIs_trailer(int is_trailer) {
        this.is_trailer = is_trailer;
    }

    public int getIs_backstage() {
        return is_backstage;
    }

    public void setIs_backstage(int is_backstage) {
        this.is_backstage = is_backstage;
    }

    public int getIs_mylist() {
        return is_mylist;
    }

    public void setIs_mylist(int is_mylist) {
        this.is_mylist = is_mylist;
    }

    public int getDefault_clip_id() {
        return default_clip_id;
    }

    public void setDefault_clip_id(int default_clip_id) {
        this.default_clip_id = default_clip_id;
    }

    /**
     * Builds a new binder wrapping this entry on each call, chosen only by localType; the checks
     * run in order and stop at the first match.
     */
    @Override
    public DataBinder getViewBinder() {
        // Enum constants are compared by identity, so a null localType fails every check without
        // throwing and reaches the default return.
        if(localType == Type.THUMB_PORTRAIT)
        {
            return new FilmSingleSuggestItemView(this);
        }
        else if(localType == Type.THUMB_LANSCAPE)
        {
            return new FilmSeriesSuggestItemView(this);
        }
        else if(localType == Type.THUMB_LANSCAPE_WITH_TEXT_RIGHT)
        {
            return new FilmSeriesFilmInSeasonItemView(this);
        }
        else if(localType == Type.THUMB_LANSCAPE_WITH_TEXT_RIGHT_NEW)
        {
            return new FilmSeriesFilmInSeasonItemView1(this);
        }
        else if(localType == Type.PLAYER_COMPLETED_THUMB_PORTRAIT)
        {
            return new FilmSingleSuggestPlayCompletedItemView(this);
        }
        else if(localType == Type.PLAYER_COMPLETED_THUMB_LANSCAPE)
        {
            return new FilmSingleCompletedSuggestLanscapeItemView(this);
        }

        // Reached when localType is null, since every constant is handled above; it gives the
        // portrait suggestion view, the same as THUMB_PORTRAIT.
        return new FilmSingleSuggestItemView(this);

    }

    /**
     * True only when sizeList is positive and position equals sizeList - 1. With sizeList 5,
     * position 4 gives true and position 3 gives false; with sizeList 0, every position gives
     * false.
     */
    public boolean islast()
    {
        if(sizeList > 0)
        {
            if(position == sizeList - 1)
                return true;
        }

        return false;
    }

}
