/*
 * A Leanback browse screen whose left headers are the sub-menus of the card passed to the
 * activity. `onCreate` reads that card, sets up the headers and an empty row adapter, and requests
 * the sub-menu list. Each returned `MenuHeaderItem` becomes a `PageRow`. When a row's page is
 * needed, the registered factory builds a `ProgramListFragment` for it, records it as
 * `currentItem` and asks for the background to change. Header show and hide transitions are
 * announced as `MenuEvent`s. The back key either opens the headers or returns to the home screen.
 */
package com.mimenix.cltv.vod.program;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.PageRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.Row;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseBrowseFragment;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.cards.models.MenuHeaderItem;
import com.mimenix.cltv.cards.presenters.MenuRowHeaderPresenter;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.ChangeBackGroundEvent;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.event.MenuEvent;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.model.Menu;
import com.mimenix.cltv.model.mapper.MenuModelHeaderMapper;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.List;

public class ProgramFragment extends BaseBrowseFragment {

    /**
     * Holds the header whose page the factory created most recently. The transition listener reads
     * it to name the menu. It stays null until a page has been built, and no `MenuEvent` is sent
     * before then.
     */
    private MenuHeaderItem currentItem;
    private ArrayObjectAdapter mRowsAdapter;
    private BackgroundManager mBackgroundManager;
    private Card card;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The card comes from the hosting activity's intent under `BUNDER_CARD`. If it is absent,
        // `loadMenu` returns early and the browse list stays empty.
        if (getActivity() != null && getActivity().getIntent() != null) {
            if (getActivity().getIntent().getExtras() != null)
                card = (Card) getActivity().getIntent().getExtras().getSerializable("BUNDER_CARD");
        }
        setupUi();
        loadData();
        mBackgroundManager = BackgroundManager.getInstance(getActivity());
        mBackgroundManager.attach(getActivity().getWindow());

        // Maps every `PageRow` to a page fragment built by `PageRowFragmentFactory`. The factory
        // shares the `BackgroundManager` attached just above.
        getMainFragmentRegistry().registerFragment(PageRow.class,
                new PageRowFragmentFactory(mBackgroundManager));
    }

    private void setupUi() {
        setHeadersState(HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(true);
        // Every header object, whatever its type, gets a new `MenuRowHeaderPresenter`.
        setHeaderPresenterSelector(new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object o) {
                return new MenuRowHeaderPresenter();
            }
        });

        setBrowseTransitionListener(new BrowseSupportFragment.BrowseTransitionListener() {
            @Override
            public void onHeadersTransitionStart(boolean withHeaders) {

            }

            @Override
            public void onHeadersTransitionStop(boolean withHeaders) {
                // When the headers close, a `MenuEvent` with open false is sent, and
                // `ProgramActivity` then shows the item's name and the top panel. When they open,
                // a `MenuEvent` with open true makes it restore the card title.
                // `changeHeaderStatus` runs in both cases.
                if (!withHeaders && currentItem != null) {
                    sendEvent(new MenuEvent(currentItem.getName(), false, MenuEvent.Type.SHOW));
                } else if (currentItem != null) {
                    sendEvent(new MenuEvent(currentItem.getName(), true, MenuEvent.Type.SHOW));
                }
                changeHeaderStatus(withHeaders);
            }
        });
    }

    private void loadData() {
        mRowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        setAdapter(mRowsAdapter);
        // The range is empty (start 0, count 0), so this notifies about no rows.
        mRowsAdapter.notifyArrayItemRangeChanged(0, 0);
        loadMenu();
    }

    private void createRows(List<MenuHeaderItem> listData) {
        // Positions are numbered 0, 1, 2… in server order, and each row is appended after any rows
        // already present.
        int i = 0;
        for (MenuHeaderItem item : listData) {
            item.setPosition(i);
            PageRow row = new PageRow(item);
            mRowsAdapter.add(row);
            i++;
        }
    }


    private void loadMenu() {
        if (card == null) {
            return;
        }

        // The sub path is the card id followed by `/subs`; for example, card id 7 gives `7/subs`.
        // The `VegaObject` response is mapped to header items before it reaches the callback.
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.MENU_SUB)
                .addSubPath(card.getId() + "/subs")
                .convert(new FaRequest.Convert<VegaObject<List<Menu>>, List<MenuHeaderItem>>() {
                    @Override
                    public List<MenuHeaderItem> apply(VegaObject<List<Menu>> list) throws Exception {
                        return new MenuModelHeaderMapper().transform(list);
                    }
                })
                .dataType(new TypeToken<VegaObject<List<Menu>>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<List<MenuHeaderItem>>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the user sees a toast and the spinner is hidden. Nothing is
                        // retried, so the list stays empty.
                        showToastMessage(getString(com.mimenix.cltv.R.string.api_error));
                        hideLoading();
                    }

                    @Override
                    public void onFinish(List<MenuHeaderItem> data) {
                        hideLoading();
                        // A null result leaves the adapter empty and skips the entrance
                        // transition.
                        if (data != null) {
                            createRows(data);
                            startEntranceTransition();
                        }
                    }
                })
                .container(this)
                .doRequest();

    }

    @Override
    public void handleEvent(Object o) {
        // The base class sees the event first. Then, with the headers showing (`headShow`), back
        // goes to `HomeActivity` and finishes this activity. With a page showing, back opens the
        // headers, so two back presses are needed to leave from a page.
        super.handleEvent(o);
        if (o instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) o;
            if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK) {
                if (headShow) {
                    startActivity(new Intent(getActivity(), HomeActivity.class));
                    getActivity().finish();
                } else {
                    openMenu();
                }

            }
        }
    }

    /**
     * Builds the page fragment for a `PageRow` whose header item is a `MenuHeaderItem`. Other
     * header types would fail the cast below.
     */
    private class PageRowFragmentFactory extends BrowseSupportFragment.FragmentFactory {
        private final BackgroundManager mBackgroundManager;

        PageRowFragmentFactory(BackgroundManager backgroundManager) {
            mBackgroundManager = backgroundManager;
        }

        @Override
        public Fragment createFragment(Object row) {
            // The window background is cleared before every page, so a page without a cover shows
            // no leftover image from this manager.
            mBackgroundManager.setDrawable(null);
            Row pageRowData = (Row) row;
            final MenuHeaderItem item = (MenuHeaderItem) pageRowData.getHeaderItem();
            ProgramFragment.this.currentItem = item;
            {
                Fragment programFragment = new ProgramListFragment();
                Bundle bundle = new Bundle();
                // `ProgramListFragment` reads this header item from its arguments under
                // `BUNDER_CARD` to know which contents to request.
                bundle.putSerializable("BUNDER_CARD", item);
                programFragment.setArguments(bundle);
                // The cover event is sent only for a non-null, non-empty cover URL.
                // `ProgramActivity` answers it by loading that URL into its background view.
                if (item.getCover() != null && item.getCover().length() > 0) {
                    sendEvent(new ChangeBackGroundEvent(ChangeBackGroundEvent.Type.UPDATE_MENU_COVER, item));
                }

                return programFragment;
            }
        }
    }

}
