package com.mimenix.cltv.cards.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A titled row of cards, as built by the mappers from a home row or a menu.
 */
public class CardRow implements Serializable, Cloneable {

    public enum Rowtype {
        RECOMMENT
    }

    @SerializedName("title")
    private String mTitle;
    @SerializedName("cards")
    private List<Card> mCards;
    private Rowtype rowType;
    private int need_progress_bar;
    private String topic_id;
    private String suggest_for_topic;
    private int position;

    public String getTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public List<Card> getCards() {
        return mCards;
    }

    public void setmCards(List<Card> mCards) {
        this.mCards = mCards;
    }

    public Rowtype getRowType() {
        return rowType;
    }

    public void setRowType(Rowtype rowType) {
        this.rowType = rowType;
    }

    /**
     * A row shows progress bars on its cards when the server sets need_progress_bar to 1.
     */
    public boolean isShowProgress() {
        return need_progress_bar == 1;
    }

    public void setNeed_progress_bar(int need_progress_bar) {
        this.need_progress_bar = need_progress_bar;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getSuggest_for_topic() {
        return suggest_for_topic;
    }

    public void setSuggest_for_topic(String suggest_for_topic) {
        this.suggest_for_topic = suggest_for_topic;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Shallow copy: the copy shares the payload (and the card list) with this one.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
