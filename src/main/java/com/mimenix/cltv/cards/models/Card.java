/*
 * A mutable bean for one leanback card. It holds what the card shows (title, thumb URL, extra
 * text, a local drawable name), its kind (type and dataType), some flags, and the model it came
 * from in payLoad. ImageCardViewPresenter reads the title, extra text, drawable name and thumb
 * from it. Because it is Serializable, serializing a card works only if suggest and whatever
 * object payLoad holds are serializable too; otherwise Java throws NotSerializableException.
 */
package com.mimenix.cltv.cards.models;

import com.mimenix.cltv.model.DisPlayType;
import com.mimenix.cltv.model.Suggest;

import java.io.Serializable;

/**
 * One card of a leanback row. type chooses the presenter (see CardPresenterSelector), dataType
 * says what the card opens, and payLoad holds the model it was made from.
 */
public class Card implements Serializable, Cloneable {

    /**
     * The card's own kind, kept in type. It is a different enum from the
     * com.mimenix.cltv.model.Type held in dataType, so the two must not be confused when
     * comparing.
     */
    public enum Type {
        MAIN_MENU,
        LOGO,
        HOME_TV,
        HOME_TV_EVENT,
        LIVE_CHANNEL_SCHEDULE_RECORDED,
        HOME_LANSCAPE,
        HOME_PORTRAIT,
        HOME_LANSCAPE_CLIP,
        HOME_APK_GAME,
        TV_EVENT,
        SEARCH_VIDEO,
        TV_CHANNEL,
        TV_SETTING,
        THUMB_LANSCAPE,
        THUMB_LANSCAPE_CLIP,
        THUMB_LANSCAPE_PROGRAM,
        THUMB_PORTRAIT,
        APK_APPLICATION,
        KOL_CIRCLE,
        KOL_LANSCAPE,
        YOUTUBE_CHANNEL,
        DATA_ERROR,
        NO_DATA,
    }

    private int id;
    private Type type;
    /**
     * Fully qualified because the nested Card.Type hides the model package's Type inside this
     * class.
     */
    private com.mimenix.cltv.model.Type dataType;
    private DisPlayType displayType;
    private String title;
    private String thumb;
    private String link;
    private String extraText;
    /**
     * Can be set here but has no getter in this class.
     */
    private String owner_id;
    /**
     * Name of a drawable shown when the card has no thumb.
     */
    private String localImageResource;
    /**
     * Stored as ints from the server, not booleans. Both is_series and need_progress_bar have
     * setters only here.
     */
    private int is_series;
    private int need_progress_bar;
    /**
     * Has a getter but no setter in this class, so it keeps its default 0 unless filled another
     * way.
     */
    private int footerColor;
    private int position;
    private boolean isSelected;
    private boolean isNeedFocus;
    private boolean isTop10;
    private boolean isContinue;
    private Suggest suggest;
    /**
     * Untyped, so readers must cast it back to the model the card was made from; a wrong cast
     * fails at run time with ClassCastException.
     */
    private Object payLoad;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public com.mimenix.cltv.model.Type getDataType() {
        return dataType;
    }

    public void setDataType(com.mimenix.cltv.model.Type dataType) {
        this.dataType = dataType;
    }

    public DisPlayType getDisplayType() {
        return displayType;
    }

    public void setDisplayType(DisPlayType displayType) {
        this.displayType = displayType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getLocalImageResource() {
        return localImageResource;
    }

    public void setLocalImageResource(String localImageResource) {
        this.localImageResource = localImageResource;
    }

    /**
     * Returns the same field as getLocalImageResource. ImageCardViewPresenter uses this one and
     * treats null as "no local drawable".
     */
    public String getLocalImageResourceName() {
        return localImageResource;
    }

    public void setIs_series(int is_series) {
        this.is_series = is_series;
    }

    public void setNeed_progress_bar(int need_progress_bar) {
        this.need_progress_bar = need_progress_bar;
    }

    public int getFooterColor() {
        return footerColor;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isNeedFocus() {
        return isNeedFocus;
    }

    public void setNeedFocus(boolean needFocus) {
        isNeedFocus = needFocus;
    }

    public boolean isTop10() {
        return isTop10;
    }

    public void setTop10(boolean top10) {
        isTop10 = top10;
    }

    public boolean isContinue() {
        return isContinue;
    }

    public void setContinue(boolean aContinue) {
        isContinue = aContinue;
    }

    public Suggest getSuggest() {
        return suggest;
    }

    public void setSuggest(Suggest suggest) {
        this.suggest = suggest;
    }

    public Object getPayLoad() {
        return payLoad;
    }

    public void setPayLoad(Object payLoad) {
        this.payLoad = payLoad;
    }

    /**
     * Shallow copy: the copy shares the payload (and the card list) with this one.
     */
    @Override
    public Object clone() {
        // The class implements Cloneable, so Object.clone cannot throw here. The catch only turns
        // that impossible checked exception into an AssertionError.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
