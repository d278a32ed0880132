/*
 * Maps each Card item to the presenter that draws it, building presenters lazily and reusing them
 * afterwards. getPresenter first looks in a cache, either the top-10 field or the type-keyed map,
 * and builds a presenter through the switch only on a miss. It then writes the presenter back
 * before returning it. Both caches live as long as the selector, and every presenter receives the
 * selector's Context.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.mimenix.cltv.cards.models.Card;

import java.util.HashMap;

/**
 * Picks the card presenter by Card.Type and keeps one instance per type, plus one for top-10
 * HOME_PORTRAIT cards, so leanback sees the same presenter, and the same view type, for every card
 * of that kind.
 */
public class CardPresenterSelector extends PresenterSelector {

    /**
     * Passed to every presenter built in the switch and held for the selector's lifetime.
     */
    private final Context mContext;
    /**
     * Filled lazily with one entry per Card.Type seen; the top-10 presenter is never stored here.
     */
    private final HashMap<Card.Type, Presenter> presenters = new HashMap<>();
    /**
     * Null until the first top-10 HOME_PORTRAIT card arrives.
     */
    private Presenter mHomePortraitTop10Presenter;

    public CardPresenterSelector(Context context) {
        mContext = context;
    }

    @Override
    public Presenter getPresenter(Object item) {
        if (item instanceof Card) {
            Presenter presenter;
            Card card = (Card) item;
            // Example: a HOME_PORTRAIT card with isTop10 true uses the field, while the same type
            // with isTop10 false, or any other type, uses the map.
            boolean top10 = card.getType() == Card.Type.HOME_PORTRAIT && card.isTop10();
            // Keeping the field and the map apart means a top-10 card never receives the plain
            // HOME_PORTRAIT presenter, and a plain card never receives the top-10 one.
            presenter = top10 ? mHomePortraitTop10Presenter : presenters.get(card.getType());

            // A miss happens only once per kind, on the first card of that kind.
            if (presenter == null) {
                switch (card.getType()) {
                    case MAIN_MENU:
                        presenter = new MainMenuCardPresenter(mContext);
                        break;
                    case LOGO:
                        presenter = new LogoCardPresenter(mContext);
                        break;
                    case HOME_TV:
                        presenter = new HomeTvCardPresenter(mContext);
                        break;
                    case HOME_TV_EVENT:
                        presenter = new HomTvEventCardPresenter(mContext);
                        break;
                    case LIVE_CHANNEL_SCHEDULE_RECORDED:
                        presenter = new LiveTvRecordedPresenter(mContext);
                        break;
                    case HOME_LANSCAPE:
                        presenter = new HomeLanscapeCardPresenter(mContext);
                        break;
                    case HOME_PORTRAIT:
                        // Top-10 HOME_PORTRAIT cards are cached apart from the other
                        // HOME_PORTRAIT cards, so each card's isTop10 decides its presenter.
                        if(card.isTop10())
                            presenter = new HomePortraitTop10CardPresenter(mContext);
                        else
                            presenter = new HomePortraitCardPresenter(mContext);
                        break;
                    case HOME_LANSCAPE_CLIP:
                        presenter = new HomeClipLanscapePresenter(mContext);
                        break;
                    case TV_EVENT:
                        presenter = new TvEventCardPresenter(mContext);
                        break;
                    case SEARCH_VIDEO:
                        presenter = new SearchCardPresenter(mContext);
                        break;
                    case TV_CHANNEL:
                        presenter = new TvChannelCardPresenter(mContext);
                        break;
                    case TV_SETTING:
                        presenter = new TvSettingCardPresenter(mContext);
                        break;
                    case THUMB_LANSCAPE:
                        presenter = new FilmLandscapeCardPresenter(mContext);
                        break;
                    case THUMB_LANSCAPE_PROGRAM:
                        presenter = new ProgramLanscapeCardPresenter(mContext);
                        break;
                    case THUMB_LANSCAPE_CLIP:
                        presenter = new ClipLanscapePresenter(mContext);
                        break;
                    case THUMB_PORTRAIT:
                        presenter = new FilmPortraitCardPresenter(mContext);
                        break;
                    case YOUTUBE_CHANNEL:
                        presenter = new YoutubeChannelCardPresenter(mContext);
                        break;
                    case APK_APPLICATION:
                        presenter = new ApkApplicationCardPresenter(mContext);
                        break;
                    case HOME_APK_GAME:
                        presenter = new HomeApkGamePresenter(mContext);
                        break;
                    case NO_DATA:
                        presenter = new NoDataCardPresenter(mContext);
                        break;
                    case DATA_ERROR:
                        presenter = new DataErrorCardPresenter(mContext);
                        break;
                    case KOL_CIRCLE:
                        presenter = new HomeCirclePresenter(mContext);
                        break;
                    case KOL_LANSCAPE:
                        presenter = new KolLanscapeCardPresenter(mContext);
                        break;
                    // Types without a case get a HomeLanscapeCardPresenter, but each such type is
                    // cached under its own key, so two unlisted types get two separate instances.
                    default:
                        presenter = new HomeLanscapeCardPresenter(mContext);
                        break;
                }
            }
            // Written back on every call, hits included; on a hit this stores the same instance
            // again.
            if (top10)
                mHomePortraitTop10Presenter = presenter;
            else
                presenters.put(card.getType(), presenter);
            // The same instance is returned for every later card of this kind.
            return presenter;

        } else {
            // Any non-Card item ends here with a RuntimeException, null included, since instanceof
            // is false for null.
            throw new RuntimeException(String.format("The PresenterSelector only supports data items of type '%s'", Card.class.getName()));
        }
    }
}
