/*
 * Lists a KOL channel's video categories as leanback browse rows, one row of landscape clip cards
 * per category. The rows are built when the activity's LOAD_LIST_KOL_CATEGORY DataEvent arrives
 * with the KolObject, and until then a single empty placeholder row is shown. Clicking a card
 * opens the player through the hosting activity with request code 3. Selection tracks whether the
 * top row is active, and an up key press from there sends a NotifyEvent so the activity can move
 * focus to its register button.
 */
package com.mimenix.cltv.vod.kol.detail;

import android.content.Intent;
import android.os.Bundle;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

import com.mimenix.cltv.BaseBrowseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.base.CardListRow;
import com.mimenix.cltv.cards.base.CustomArrayObjectAdapter;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.cards.models.CardRow;
import com.mimenix.cltv.cards.presenters.CardPresenterSelector;
import com.mimenix.cltv.event.DataEvent;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.KolCategory;
import com.mimenix.cltv.model.KolObject;
import com.mimenix.cltv.model.KolVideo;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.vod.kol.detail.viewholder.KolCategoryListRow;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;

import java.util.List;

public class KolChannelDetailFragment extends BaseBrowseFragment {

    /**
     * Holds the placeholder row at first, then one row per category once setupRowAdapter replaces
     * it.
     */
    private CustomArrayObjectAdapter mRowsAdapter;
    private KolObject data;
    /**
     * True when the selected card is in the first category, or whenever there are fewer than two
     * categories. handleEvent reads it on up key presses.
     */
    private boolean isSelectTop = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupUIElements();
        setupAdapter();
    }

    private void setupUIElements() {
        setHeadersState(HEADERS_DISABLED);
        setHeadersTransitionOnBackEnabled(false);
        setBrandColor(getResources().getColor(R.color.black));
    }

    private void setupAdapter() {
        try {
            // Cards zoom slightly on focus, and row shadows are turned off.
            ListRowPresenter mRowPresenter = new ListRowPresenter(FocusHighlight.ZOOM_FACTOR_XSMALL);
            mRowPresenter.setShadowEnabled(false);
            mRowsAdapter = new CustomArrayObjectAdapter(mRowPresenter);

            // An empty row keeps the adapter non-empty before data arrives. setupRowAdapter clears
            // it when the real rows are added.
            mRowsAdapter.add(new CardListRow(new HeaderItem(""), new ArrayObjectAdapter(), new CardRow()));

            setAdapter(mRowsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setOnItemViewClickedListener((itemViewHolder, item, rowViewHolder, row) -> {
            Card card = (Card) item;
            Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDER_CARD", card);
            intent.putExtras(bundle);
            // Started from the hosting activity so that its onActivityResult sees code 3 and
            // reloads detail.
            getActivity().startActivityForResult(intent, 3);
        });
        setOnItemViewSelectedListener((itemViewHolder, item, rowViewHolder, row) -> {
            if (item != null) {
                Card card = (Card) item;
                KolVideo kolVideo = (KolVideo) card.getPayLoad();

                /* lay ra danh sach tu row dau tien*/
                if(data.getCategories().size() > 1) {
                    // With two or more categories, "top" means the selected clip's id appears in
                    // the first category's clips. For example, with a first row of ids 1 and 2 and
                    // a second row of id 3, selecting 2 sets true and selecting 3 sets false.
                    List<KolVideo> idKolVideoFirst = data.getCategories().get(0).getClips();
                    /* kiem tra row duoc chon co trong danh sach hay khong*/
                    if (containsVideo(idKolVideoFirst, kolVideo)) {
                        /* Neu trong list thi kiem tra goi su kien phim len */
                        isSelectTop = true;
                    } else {
                        isSelectTop = false;
                    }
                }
                /* neu chi co row*/
                else{
                    // With one category, or none, every selection counts as the top row.
                    isSelectTop = true;
                }
            }
        });
    }

    /* kiem tra row duoc chon co trong danh sach hay khong*/
    public boolean containsVideo(List<KolVideo> lst, KolVideo video) {
        // An empty or null list counts as a match, so a first category without clips marks every
        // selection as top.
        if (lst == null || lst.size() == 0) {
            return true;
        }
        // Matching is by id, and null entries are skipped. The video passed in must not be null,
        // since its id is read on each comparison.
        for (int i = 0; i < lst.size(); i++)
            if (lst.get(i) != null && lst.get(i).getId() == (video.getId()))
                return true;

        return false;
    }

    private void loadData(List<KolCategory> lst) {
        if(lst.size() != 0) {
            setupRowAdapter(lst);
        }
    }

    @Override
    public void handleEvent(Object e) {
        super.handleEvent(e);
        if(e instanceof DataEvent) {
            DataEvent event = (DataEvent) e;
            if(event.getType() == DataEvent.Type.LOAD_LIST_KOL_CATEGORY){
                data = (KolObject)event.getData();
                // Replaces the stored KolObject and rebuilds the rows from its categories.
                loadData(data.getCategories());
            }
        }
        if(e instanceof KeyEvent) {
            KeyEvent key = (KeyEvent) e;
            /*  khi su kien len duoc phat ra va row dau tien duoc focus*/
            if(key.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_UP && isSelectTop){
                // Only an up press while the top row is selected asks the activity to focus the
                // register button.
                sendEvent(new NotifyEvent(NotifyEvent.Type.FOCUS_VIEW_GO_BUTTON_REGISTER_KOL));
            }
        }
    }

    private void createRows(List<KolCategory> lstCategories) {
        for (KolCategory category: lstCategories) {
            mRowsAdapter.add(createCardRow(category));
        }
    }

    private ListRow createCardRow(KolCategory category) {
        CardPresenterSelector cardPresenterSelector = new CardPresenterSelector(getActivity());
        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(cardPresenterSelector);
        for (KolVideo video: category.getClips()) {
            // A null clip still adds a null entry, keeping each row's entries aligned with the
            // category's clip list.
            Card card = null;
            if(video != null) {
                card = new Card();
                card.setId(video.getId());
                // Every clip becomes a landscape KOL card whose payload is the KolVideo, which the
                // selection listener reads back.
                card.setType(Card.Type.KOL_LANSCAPE);
                card.setTitle(video.getTitle());
                card.setThumb(video.getThumb());
                card.setDataType(Type.CLIP);
                card.setPayLoad(video);
            }
            listRowAdapter.add(card);
        }

        // The row keeps its KolCategory along with a header named after the category.
        return new KolCategoryListRow(new HeaderItem(category.getName()), listRowAdapter, category);
    }

    /**
     * set up row view
     */
    private void setupRowAdapter(List<KolCategory> lstCategories) {
        if(lstCategories != null && lstCategories.size() > 0) {
            // Clearing first drops the placeholder, or rows from an earlier event, so categories
            // are not duplicated.
            if(mRowsAdapter.size() > 0)
                mRowsAdapter.clear();
            createRows(lstCategories);
        }
    }
}
