/*
 * Holds one video item as a bean of fields and accessors, and also acts as a list row through
 * IViewBinder, so an adapter can ask the item for its own binder. The view chosen in getViewBinder
 * depends only on disPlayType, which is kept apart from the type field even though both use the
 * nested Type enum. Each item stores its own position and the list size, so isLast can answer
 * without access to the list. Implementing Serializable lets the whole object be passed at once,
 * which by Java's rules also requires every non-null nested object (StreamingData, Sub, Parent) to
 * be serializable.
 */
package com.mimenix.cltv.model;

import com.mimenix.cltv.viewmodel.ClipRelateItemView;
import com.mimenix.cltv.viewmodel.ClipRelatePlayCompletedItemView;
import com.vn.fa.adapter.multipleviewtype.DataBinder;
import com.vn.fa.adapter.multipleviewtype.IViewBinder;

import java.io.Serializable;
import java.util.List;

public class Video implements IViewBinder, Serializable {
    /**
     * The = 0 initializer applies to provider_id alone; the other int fields also start at 0
     * because that is Java's default for fields, so an unset id, duration or neighbour id reads as
     * 0 rather than failing.
     */
    private int id, season_id, his_duration, duration, duration_second, next_id, prev_id, sizeList, position, provider_id = 0;
    private String title, description, small_thumb_url, large_thumb_url, tv_thumb_url, time, embed_content, share, published_time, season_title, streaming_url_m3u8, title_display, thumb;
    private List<StreamingData> streaming_url;
    /**
     * disPlayType selects the row view in getViewBinder; type is set and read separately and has
     * no effect on which binder is built.
     */
    private Type disPlayType, type;
    private int view, is_like, is_music;
    private List<Sub> sub;

    public int getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(int provider_id) {
        this.provider_id = provider_id;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    private int is_new;


    /**
     * Playback state lives on the item itself and starts false; it is not transient, so it is
     * serialized along with the data fields.
     */
    private boolean isPlaying = false;
    private List<Parent> parent;

    public List<Parent> getParent() {
        return parent;
    }

    public void setParent(List<Parent> parent) {
        this.parent = parent;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * sizeList and position are set by whoever places this item in a list, and isLast reads both,
     * so they must be updated together when the list changes.
     */
    public int getSizeList() {
        return sizeList;
    }

    public void setSizeList(int sizeList) {
        this.sizeList = sizeList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean is_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    private boolean is_favorite;

    public String getTitle_display() {
        return title_display;
    }

    public void setTitle_display(String title_display) {
        this.title_display = title_display;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getSeason_id() {
        return season_id;
    }

    public void setSeason_id(int season_id) {
        this.season_id = season_id;
    }

    public List<StreamingData> getStreaming_url() {
        return streaming_url;
    }

    public void setStreaming_url(List<StreamingData> streaming_url) {
        this.streaming_url = streaming_url;
    }

    public String getStreaming_url_m3u8() {
        return streaming_url_m3u8;
    }

    public List<Sub> getSub() {
        return sub;
    }

    public void setSub(List<Sub> sub) {
        this.sub = sub;
    }

    public void setStreaming_url_m3u8(String streaming_url_m3u8) {
        this.streaming_url_m3u8 = streaming_url_m3u8;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration_second() {
        return duration_second;
    }

    public void setDuration_second(int duration_second) {
        this.duration_second = duration_second;
    }

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }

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

    public String getEmbed_content() {
        return embed_content;
    }

    public void setEmbed_content(String embed_content) {
        this.embed_content = embed_content;
    }

    public int getHis_duration() {
        return his_duration;
    }

    public void setHis_duration(int his_duration) {
        this.his_duration = his_duration;
    }

    public int getIs_music() {
        return is_music;
    }

    public void setIs_music(int is_music) {
        this.is_music = is_music;
    }

    public String getPublished_time() {
        return published_time;
    }

    public void setPublished_time(String published_time) {
        this.published_time = published_time;
    }

    public String getSeason_title() {
        return season_title;
    }

    public void setSeason_title(String season_title) {
        this.season_title = season_title;
    }

    public int getNext_id() {
        return next_id;
    }

    public void setNext_id(int next_id) {
        this.next_id = next_id;
    }

    public long getStart_point() {
        return start_point;
    }

    public void setStart_point(long start_point) {
        this.start_point = start_point;
    }

    public long getEnd_point() {
        return end_point;
    }

    public void setEnd_point(long end_point) {
        this.end_point = end_point;
    }

    private long start_point, end_point;

    public int getPrev_id() {
        return prev_id;
    }

    /**
     * True only for the final slot of a non-empty list: with sizeList 5, position 4 gives true and
     * position 3 gives false; with sizeList 0 the first test fails, so an item never given a list
     * size is never last.
     */
    public boolean isLast() {
        return sizeList > 0 && position == sizeList - 1;


    }

    public void setPrev_id(int prev_id) {
        this.prev_id = prev_id;
    }


    /**
     * Builds a new binder on each call, wrapping this item: CLIP_RELATE_PLAY_COMPLETED yields
     * ClipRelatePlayCompletedItemView, while CLIP_RELATE, null or any other value yields
     * ClipRelateItemView.
     */
    @Override
    public DataBinder getViewBinder() {

        if (getDisPlayType() == Type.CLIP_RELATE) {
            return new ClipRelateItemView(this);
        } else if (getDisPlayType() == Type.CLIP_RELATE_PLAY_COMPLETED) {
            return new ClipRelatePlayCompletedItemView(this);
        } else {
            // Reached when disPlayType is null, so an item whose display type was never set still
            // renders with the related-clip view instead of failing.
            return new ClipRelateItemView(this);
        }

    }


    /**
     * Display variants stored in disPlayType and type; a new constant added here falls into the
     * else branch of getViewBinder unless a branch is added for it.
     */
    public enum Type {
        CLIP_RELATE, CLIP_RELATE_PLAY_COMPLETED
    }

    public Type getDisPlayType() {
        return disPlayType;
    }

    public void setDisPlayType(Type disPlayType) {
        this.disPlayType = disPlayType;
    }

}
