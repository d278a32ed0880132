/*
 * Shows the live TV display options as one row of cards read from the tv_settings raw JSON
 * resource, marking as selected the card whose id equals the saved "LIVE_TV_SETTING" value.
 * Loading is delayed 200 ms after attach and skipped if the fragment is no longer added. While
 * started it listens on the EventBus, and a settings click stores the new value and rebuilds the
 * row.
 */
package com.mimenix.cltv.live;

import android.app.Activity;
import android.os.Handler;

import androidx.leanback.app.RowsFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

import com.google.gson.Gson;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.base.CardListRow;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.cards.models.CardRow;
import com.mimenix.cltv.cards.presenters.TvSettingCardPresenter;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.util.Utils;
import com.vn.fa.base.util.SharedPrefsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingFragment1 extends RowsFragment {
    /**
     * Created and set as the adapter in the constructor, so it exists before any view work; each
     * load appends one row.
     */
    private final ArrayObjectAdapter mRowsAdapter;

    private int currentDisplay;

    public SettingFragment1() {
        ListRowPresenter mRowPresenter = new ListRowPresenter();
        mRowPresenter.setNumRows(1);

        mRowsAdapter = new ArrayObjectAdapter(mRowPresenter);
        setAdapter(mRowsAdapter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Deferred by 200 ms; loadData rechecks isAdded because the fragment may have been
        // detached by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 200);

    }

    private void loadData() {
        if (isAdded()) {
            currentDisplay = SharedPrefsUtils.getIntegerPreference(getActivity(), "LIVE_TV_SETTING", 0);
            String data = Utils.inputStreamToString(getResources().openRawResource(R.raw.tv_settings));
            CardRow cardRow = new Gson().fromJson(data, CardRow.class);
            for (Card card : cardRow.getCards()) {
                // Selection compares card ids with the stored value, which defaults to 0; with
                // value 1 only the card with id 1 is selected.
                if (card.getId() == currentDisplay) {
                    card.setSelected(true);
                } else {
                    card.setSelected(false);
                }
            }
            ListRow row = createCardRow(cardRow);
            mRowsAdapter.add(row);
        }

    }

    private void clearData() {
        mRowsAdapter.clear();
    }

    private ListRow createCardRow(CardRow cardRow) {
        TvSettingCardPresenter tvSettingCardPresenter = new TvSettingCardPresenter(getActivity());
        ArrayObjectAdapter gridRowAdapter = new ArrayObjectAdapter(tvSettingCardPresenter);
        for (Card card : cardRow.getCards()) {
            gridRowAdapter.add(card);
        }
        // The CardListRow keeps the source CardRow beside its card adapter and takes its header
        // title from that row.
        return new CardListRow(new HeaderItem(cardRow.getTitle()), gridRowAdapter, cardRow);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while the fragment is
        // stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void receiveEvent(Object object) {
        handleEvent(object);
    }

    public void handleEvent(Object object) {
        if (object instanceof ClickEvent) {
            ClickEvent clickEvent = (ClickEvent) object;
            if (clickEvent.getType() == ClickEvent.Type.TV_SETTING_CLICK) {
                // The payload must be an Integer or the cast throws; the row is cleared before
                // reloading so it does not appear twice.
                int currentDisplay = (Integer) clickEvent.getPayLoad();
                SharedPrefsUtils.setIntegerPreference(getActivity(), "LIVE_TV_SETTING", currentDisplay);
                this.currentDisplay = currentDisplay;
                clearData();
                loadData();

            }
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
