/*
 * Holds a record of ids, name, description, images, subscription and watch counts, categories and
 * packages, with Java fields mapped to JSON keys through Gson's @SerializedName so names can
 * differ, as with real_subscribe_number. typeScreen is local state with no JSON key, set by
 * callers. The count fields start at 0 and the two lists at null, and the accessors store and
 * return values without checks.
 */
package com.mimenix.cltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vn.fa.adapter.multipleviewtype.DataBinder;
import com.vn.fa.adapter.multipleviewtype.IViewBinder;

import java.io.Serializable;
import java.util.List;

public class KolObject implements IViewBinder, Serializable {

    /**
     * Explicitly null, which is also the default; when the key is absent the list stays null, so
     * callers check for null before iterating.
     */
    @Expose
    @SerializedName("categories")
    private List<KolCategory> categories = null;


    public enum Type {LIST_CHANNEL}

    private Type typeScreen;

    @Expose
    @SerializedName("id")
    private int id;

    /**
     * A separate int from id; both default to 0 and nothing here relates them.
     */
    @Expose
    @SerializedName("original_id")
    private int originalId;

    public int getTotalClip() {
        return totalClip;
    }

    public void setTotalClip(int totalClip) {
        this.totalClip = totalClip;
    }

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("desc")
    private String desc;

    @Expose
    @SerializedName("subscribe")
    private String subscribe;

    @Expose
    @SerializedName("has_subscribe")
    private int hasSubscribe;


    /**
     * A free-form string from the JSON key type, unrelated to the nested Type enum held in
     * typeScreen.
     */
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("thumb")
    private String thumb;

    @Expose
    @SerializedName("frame")
    private String frame;

    /**
     * The subscription count in text form, separate from the int realSubscribeNumber; nothing here
     * converts between the two.
     */
    @Expose
    @SerializedName("subscribe_number")
    private String subscribeNumber;

    /**
     * When Gson builds the object through its no-arg constructor, the initializer runs, so a
     * missing real_subscribe_number key leaves 0 here; the same holds for watchNumber and
     * totalClip.
     */
    @Expose
    @SerializedName("real_subscribe_number")
    private int realSubscribeNumber = 0;

    public int getWatchNumber() {
        return watchNumber;
    }

    public void setWatchNumber(int watchNumber) {
        this.watchNumber = watchNumber;
    }

    public int getRealSubscribeNumber() {
        return realSubscribeNumber;
    }

    public void setRealSubscribeNumber(int realSubscribeNumber) {
        this.realSubscribeNumber = realSubscribeNumber;
    }

    @Expose
    @SerializedName("watch_number")
    private int watchNumber = 0;

    @Expose
    @SerializedName("total_clip")
    private int totalClip = 0;

    public List<PackageTime> getSuggestPackages() {
        return suggestPackages;
    }

    public void setSuggestPackages(List<PackageTime> suggestPackages) {
        this.suggestPackages = suggestPackages;
    }

    @Expose
    @SerializedName("package")
    private List<PackageTime> suggestPackages = null;

    public Type getTypeScreen() {
        return typeScreen;
    }

    public void setTypeScreen(Type typeScreen) {
        this.typeScreen = typeScreen;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOriginalId() {
        return originalId;
    }

    public void setOriginalId(int originalId) {
        this.originalId = originalId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }

    /**
     * Boxes the int field, so the result is never null.
     */
    public Integer getHasSubscribe() {
        return hasSubscribe;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException. A call with an int
     * literal such as setHasSubscribe(1) picks the int overload instead.
     */
    public void setHasSubscribe(Integer integer) {
        hasSubscribe = integer;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public String getSubscribeNumber() {
        return subscribeNumber;
    }

    public void setSubscribeNumber(String subscribeNumber) {
        this.subscribeNumber = subscribeNumber;
    }

    public void setHasSubscribe(int hasSubscribe) {
        this.hasSubscribe = hasSubscribe;
    }

    public List<KolCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<KolCategory> categories) {
        this.categories = categories;
    }

    @Override
    public DataBinder getViewBinder() {
        return null;
    }

}
