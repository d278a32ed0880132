/*
 * Builds the rows shown on the home screen: each HomeRowObject becomes a CardRow, and each
 * HomeObject inside it becomes a Card whose layout type is chosen from the item's content type and
 * the row's image display type. Data flows from the response overload to the row-list overload,
 * then per row to transform(HomeRowObject), then through transform1 to transformx for each item.
 * Rows of type ADS_BANNER are dropped, and a recorded-schedule row rewrites the type of its items
 * before mapping. The OnLoadAds callback is supplied at construction and stored in a field.
 */
package com.mimenix.cltv.model.mapper;

import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.cards.models.CardRow;
import com.mimenix.cltv.model.HomeObject;
import com.mimenix.cltv.model.HomeRowObject;
import com.mimenix.cltv.model.ImageDisplayType;
import com.mimenix.cltv.model.Type;
import com.vn.fa.base.model.VegaObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HomeModelCardMapper {

            /**
             * Callback passed in by the caller; stored here and reachable only through this field.
             */
            private OnLoadAds onLoadAds;

            public HomeModelCardMapper(OnLoadAds onLoadAds) {
                this.onLoadAds = onLoadAds;
            }

            /**
             * Copies the common fields first, then picks the card layout in the switch;
             * need_progress_bar is copied onto every card so each item carries the row's setting.
             * The item's type must be non-null, because a Java switch on a null enum throws a
             * NullPointerException.
             */
            public Card transformx(HomeObject homeObject, ImageDisplayType image_display_type, int need_progress_bar) {
                Card card = null;
                if (homeObject != null) {
                    card = new Card();
                    card.setId(homeObject.getId());
                    card.setDataType(homeObject.getType());
                    card.setTitle(homeObject.getTitle());
                    card.setThumb(homeObject.getThumb());
                    card.setIs_series(homeObject.getIs_series());
                    card.setPayLoad(homeObject);
                    card.setLink(homeObject.getLink());
                    card.setNeed_progress_bar(need_progress_bar);
                    // YouTube channel items show their name rather than their title, so this
                    // overwrites the title copied a few lines above.
                    if (homeObject.getType() == Type.YOUTUBE_CHANNEL) card.setTitle(homeObject.getName());
                    // Layout rules: portrait or landscape for SHOW, COURSE, FILM and the default,
                    // based on image_display_type; fixed layouts for the live, YouTube and creator
                    // types; CLIP depends on the admin fields.
                    switch (homeObject.getType()) {
                        case SHOW:
                            if (image_display_type == ImageDisplayType.IMAGE_PORTRAIT)
                                card.setType(Card.Type.HOME_PORTRAIT);
                            else
                                card.setType(Card.Type.HOME_LANSCAPE);
                            break;
                        case COURSE:
                        case FILM:
                            if (image_display_type == ImageDisplayType.IMAGE_PORTRAIT)
                                card.setType(Card.Type.HOME_PORTRAIT);
                            else
                                card.setType(Card.Type.HOME_LANSCAPE);
                            break;
                        // Live channels always use the TV layout, and an owner id is copied only
                        // when present, so a null owner leaves the card's existing value alone.
                        case LIVE_CHANNEL:
                            card.setType(Card.Type.HOME_TV);
                            if (homeObject.getOwner_id() != null)
                                card.setOwner_id(homeObject.getOwner_id());
                            break;
                        case LIVE_CHANNEL_SCHEDULE:
                            card.setType(Card.Type.HOME_TV_EVENT);
                            break;
                        case LIVE_CHANNEL_SCHEDULE_RECORDED:
                            card.setType(Card.Type.LIVE_CHANNEL_SCHEDULE_RECORDED);
                            break;
                        case YOUTUBE_CHANNEL:
                            if (image_display_type == ImageDisplayType.IMAGE_SQUARE)
                                card.setType(Card.Type.YOUTUBE_CHANNEL);
                            else
                                card.setType(Card.Type.YOUTUBE_CHANNEL);
                            break;
                        // A clip gets the creator layout only when it has a nonzero admin id and a
                        // non-empty admin name; for example, id 7 with name "" falls to
                        // HOME_LANSCAPE_CLIP.
                        case CLIP:
                            if (homeObject.getAdmin_cp_id() != 0 && homeObject.getAdmin_cp_name() != null && !homeObject.getAdmin_cp_name().isEmpty()) {
                                card.setType(Card.Type.KOL_LANSCAPE);
                            } else {
                                card.setType(Card.Type.HOME_LANSCAPE_CLIP);
                            }
                            break;
                        case ADMIN_CP:
                            card.setType(Card.Type.KOL_CIRCLE);
                            break;
                        case ADMIN_CP_CLIP:
                            card.setType(Card.Type.KOL_LANSCAPE);
                            break;
                        // Any type not listed above, such as a newly added enum constant, gets
                        // portrait or landscape from image_display_type, with landscape for
                        // anything other than IMAGE_PORTRAIT, including null.
                        default:
                            if (image_display_type == ImageDisplayType.IMAGE_PORTRAIT)
                                card.setType(Card.Type.HOME_PORTRAIT);
                            else
                                card.setType(Card.Type.HOME_LANSCAPE);
                            break;
                    }

                }
                return card;
            }

            /**
             * Maps every item with the same display settings; the collection must be non-null, and
             * null items are skipped.
             */
            public List<Card> transform1(Collection<HomeObject> homeObjects, ImageDisplayType image_display_type, int need_progress_bar) {
                List<Card> cards = new ArrayList<>();
                Card card;
                for (HomeObject homeObject : homeObjects) {
                    card = transformx(homeObject, image_display_type, need_progress_bar);
                    if (card != null) {
                        cards.add(card);
                    }
                }
                return cards;
            }

            /**
             * Unlike the overload above, this one accepts a null or empty collection and returns
             * an empty list for it.
             */
            public List<Card> transform1(Collection<HomeObject> homeObjects, ImageDisplayType image_display_type, int need_progress_bar, Type type) {
                List<Card> cards = new ArrayList<>();
                if (homeObjects != null && homeObjects.size() != 0) {
                    Card card;
                    for (HomeObject homeObject : homeObjects) {
                        // When the row is a recorded-schedule row, each HomeObject's own type is
                        // overwritten in place before mapping, so transformx picks the recorded
                        // layout and the caller's objects keep the new type afterwards.
                        if (type != null && type == Type.LIVE_CHANNEL_SCHEDULE_RECORDED) {
                            homeObject.setType(Type.LIVE_CHANNEL_SCHEDULE_RECORDED);
                        }
                        card = transformx(homeObject, image_display_type, need_progress_bar);
                        if (card != null) {
                            cards.add(card);
                        }
                    }
                }

                return cards;
            }


            /**
             * Copies the row's title, progress-bar flag, topic id and topic suggestion, and passes
             * the row type down so recorded rows can retype their items.
             */
            public CardRow transform(HomeRowObject homeRowObject) {
                CardRow cardRow = new CardRow();
                cardRow.setmTitle(homeRowObject.getTitle());
                cardRow.setmCards(transform1(homeRowObject.getLists(), homeRowObject.getImage_display_type(), homeRowObject.getNeed_progress_bar(), homeRowObject.getType()));
                cardRow.setNeed_progress_bar(homeRowObject.getNeed_progress_bar());
                cardRow.setTopic_id(homeRowObject.getTopic_id());
                cardRow.setSuggest_for_topic(homeRowObject.getSuggest_for_topic());
                return cardRow;
            }

            /**
             * Skips ADS_BANNER rows; any exception while mapping is caught and printed, and the
             * rows mapped before it are still returned, so a failure in row 3 of 5 returns only
             * rows 1 and 2.
             */
            public List<CardRow> transform(List<HomeRowObject> homeRowObjects) {


                List<CardRow> cards = new ArrayList<>();
                try {
                    if (homeRowObjects != null && homeRowObjects.size() != 0) {

                        CardRow card;
                        for (HomeRowObject homeRowObject : homeRowObjects) {
                            if (homeRowObject.getType() == Type.ADS_BANNER) {
                                continue;
                            }
                            card = transform(homeRowObject);
                            if (card != null) {
                                cards.add(card);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return cards;
            }

            /**
             * The response must be non-null; a null data list passes through and gives an empty
             * list.
             */
            public List<CardRow> transform(VegaObject<List<HomeRowObject>> response) {
                return transform(response.getData());
            }

            /**
             * Callback type taking an int index; the mapper only stores the implementation it is
             * given.
             */
            public interface OnLoadAds {
                void loadAds(int index);
            }
}
