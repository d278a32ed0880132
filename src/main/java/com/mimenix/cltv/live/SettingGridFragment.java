/*
 * Shows the live TV setting choices as a four-column Leanback grid of cards read from a bundled
 * JSON resource, and highlights the card whose index matches the saved LIVE_TV_SETTING preference.
 * onCreate builds the presenter and adapter before loadData runs, so the first load has an adapter
 * to fill. A click stores the card id, logs an analytics event when a menu header was passed in
 * the arguments, and sends a TV_SETTING_CLICK event. When that event reaches handleEvent, loadData
 * runs again, rereads the preference and rebuilds the list, which moves the highlight.
 */
package com.mimenix.cltv.live;

import android.os.Bundle;
import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;

import com.google.gson.Gson;
import com.mimenix.cltv.GridFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.cards.models.CardRow;
import com.mimenix.cltv.cards.models.MenuHeaderItem;
import com.mimenix.cltv.cards.presenters.CardPresenterSelector;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.widget.TvSettingPaddingItemDecoration;
import com.vn.fa.base.util.SharedPrefsUtils;

import java.util.List;

public class SettingGridFragment extends GridFragment {
    private static final int COLUMNS = 4;
    /**
     * A small zoom is applied to the focused card.
     */
    private final int ZOOM_FACTOR = FocusHighlight.ZOOM_FACTOR_SMALL;
    /**
     * Index of the highlighted card, reread from preferences on every loadData.
     */
    private int currentDisplay;

    /**
     * This one adapter instance is kept for the fragment's life, and each loadData clears and
     * refills it.
     */
    private ArrayObjectAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cards come from a local resource and are loaded right away in onCreate.
        hideLoading();

        setupAdapter();
        loadData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spacing between cards comes from this decoration on the underlying grid view.
        mGridViewHolder.getGridView().addItemDecoration(new TvSettingPaddingItemDecoration());
    }


    private void setupAdapter() {
        VerticalGridPresenter presenter = new VerticalGridPresenter(ZOOM_FACTOR);
        presenter.setNumberOfColumns(COLUMNS);
        setGridPresenter(presenter);

        // The selector picks the card view for each card that the adapter holds.
        CardPresenterSelector cardPresenter = new CardPresenterSelector(getActivity());
        mAdapter = new ArrayObjectAdapter(cardPresenter);
        setAdapter(mAdapter);

        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
                Card card = (Card) item;

                Bundle bundle = SettingGridFragment.this.getArguments();
                if (bundle != null) {
                    MenuHeaderItem menuHeaderItem = (MenuHeaderItem) bundle.getSerializable("BUNDER_CARD");
                    // Analytics needs both the header passed in the arguments and a main menu held
                    // in MemoryShared; if either is missing, nothing is sent.
                    if (menuHeaderItem != null) {
                        if (MemoryShared.getDefault().getMainMenu() != null) {
                            GaUtil.getInstant(getActivity()).sendDetailMenu(MemoryShared.getDefault().getMainMenu().getTitle(), menuHeaderItem.getName(), card.getTitle());
                        }
                    }
                }

                if (card != null) {
                    // The id is stored before the event is sent, so the reload that follows the
                    // event reads the new value.
                    SharedPrefsUtils.setIntegerPreference(getActivity(), "LIVE_TV_SETTING", card.getId());
                    sendEvent(new ClickEvent(ClickEvent.Type.TV_SETTING_CLICK, card.getId()));

                }
            }
        });

        setOnItemViewSelectedListener(new OnItemViewSelectedListener() {
            @Override
            public void onItemSelected(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
                Card model = (Card) item;
            }
        });
    }


    private void loadData() {


        try {
            // The stored card id is used directly as a list index at the next get; unset, it reads
            // as 1 (by provider), as LiveTvFragment.loadMenu reads it. An index outside the list
            // throws, and the catch below leaves the grid as it was.
            currentDisplay = SharedPrefsUtils.getIntegerPreference(getActivity(), "LIVE_TV_SETTING", 1);

            // The whole raw resource is read into one string, then Gson maps it onto a CardRow.
            String json = Utils.inputStreamToString(getResources().openRawResource(R.raw.tv_settings));

            CardRow cardRow = new Gson().fromJson(json, CardRow.class);

            List<Card> cards = cardRow.getCards();

            // Every load parses fresh Card objects, so only this card is marked and no earlier
            // selection carries over. For example, a stored value of 2 selects the third card.
            cards.get(currentDisplay).setSelected(true);
            // Without the clear, a reload would add a second copy of the cards after the first.
            if (mAdapter.size() > 0) {
                mAdapter.clear();
            }

            mAdapter.addAll(0, cards);

            // Tells the hosting fragment that content is ready. The font is applied after the
            // cards are in the adapter.
            getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
            loadFont();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);

        // Only TV_SETTING_CLICK click events trigger a reload. Other events go to the superclass
        // alone.
        if (object instanceof ClickEvent) {
            if (((ClickEvent) object).getType() == ClickEvent.Type.TV_SETTING_CLICK) {
                loadData();
            }
        }
    }
}
