/*
 * Builds the leanback browse screen for KOLs. The header list comes from the GET_KOL_LIST request,
 * one PageRow is made per KOL, and a KolThumbFragment is the content of the selected row. The row
 * factory stores the selected header item in currentItem and sends its cover as a
 * ChangeBackGroundEvent. The headers transition listener reports that item in MenuEvents so the
 * host activity can update its panel. The BackgroundManager is attached before the factory that
 * uses it is built and registered.
 */
package com.mimenix.cltv.vod.kol;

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
import com.mimenix.cltv.cards.presenters.MenuKolRowHeaderPresenter;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.ChangeBackGroundEvent;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.event.MenuEvent;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.model.KolObject;
import com.mimenix.cltv.model.mapper.MenuKolModelHeaderMapper;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.List;

public class KolFragment extends BaseBrowseFragment {
    private BackgroundManager mBackgroundManager;
    private ArrayObjectAdapter mRowsAdapter;
    /**
     * Read from the activity intent's "BUNDER_CARD" extra only when activity, intent and extras
     * all exist.
     */
    private Card card;
    /**
     * Header item of the row whose fragment was built most recently; while it is null, the
     * transition listener sends no MenuEvent.
     */
    private MenuHeaderItem currentItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            card = (Card) getActivity().getIntent().getExtras().getSerializable("BUNDER_CARD");
        }

        setupUi();
        loadData();

        mBackgroundManager = BackgroundManager.getInstance(getActivity());
        mBackgroundManager.attach(getActivity().getWindow());

        PageRowFragmentFactory factory = new PageRowFragmentFactory(mBackgroundManager);
        getMainFragmentRegistry().registerFragment(PageRow.class, factory);
    }

    private void setupUi() {
        // Headers are shown, and the fragment itself does not toggle them on back; back keys are
        // handled in handleEvent.
        setHeadersState(BrowseSupportFragment.HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(false);
        // Every header object gets a new MenuKolRowHeaderPresenter.
        setHeaderPresenterSelector(new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object o) {
                return new MenuKolRowHeaderPresenter();
            }
        });

        setBrowseTransitionListener(new BrowseTransitionListener() {
            @Override
            public void onHeadersTransitionStart(boolean withHeaders) {
            }

            @Override
            public void onHeadersTransitionStop(boolean withHeaders) {
                // Hiding the headers sends a MenuEvent with false and showing them sends one with
                // true, both carrying currentItem. KolActivity hides its KOL views for an open KOL
                // MenuEvent.
                if (withHeaders == false && currentItem != null) {
                    sendEvent(new MenuEvent(false, MenuEvent.Type.KOL, currentItem));
                } else if (currentItem != null) {
                    sendEvent(new MenuEvent(true, MenuEvent.Type.KOL, currentItem));
                }
                changeHeaderStatus(withHeaders);
            }
        });
    }

    private void loadData() {
        // The empty rows adapter is installed before the request, so rows can be appended when the
        // list arrives.
        mRowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        setAdapter(mRowsAdapter);
        mRowsAdapter.notifyArrayItemRangeChanged(0, 0);
        getListKolHot();
    }

    /**
     * Each item gets its zero-based list position (three items get 0, 1 and 2) and is wrapped in a
     * PageRow, whose page comes from the registered factory.
     */
    private void createRows(List<MenuHeaderItem> data) {
        int count = 0;
        for (MenuHeaderItem item : data) {
            item.setPosition(count);
            PageRow pageRow = new PageRow(item);
            mRowsAdapter.add(pageRow);
            count++;
        }
    }

    private void getListKolHot() {
        ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.GET_KOL_LIST)
                .convert(response -> new MenuKolModelHeaderMapper().transform((VegaObject<List<KolObject>>) response))
                .dataType(new TypeToken<VegaObject<List<KolObject>>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<List<MenuHeaderItem>>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        hideLoading();
                    }

                    @Override
                    public void onFinish(List<MenuHeaderItem> response) {
                        hideLoading();
                        if (response != null) {
                            // The entrance transition starts only after at least one row is added.
                            // A null or empty list only hides the loading view.
                            if (response.size() > 0) {
                                createRows(response);
                                startEntranceTransition();
                            }
                        }
                    }
                })
                .container(this)
                .doRequest();
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) event;
            // 4 is the back key code
            if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK && headShow) {

                startActivity(new Intent(getActivity(), HomeActivity.class));
                getActivity().finish();
            } else {
                int keyCode = ((KeyEvent) event).getKeyCode();
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                    openMenu();
                }
            }
        }
    }

    /**
     * Builds the content fragment for each PageRow; it is registered for PageRow.class in
     * onCreate.
     */
    private class PageRowFragmentFactory extends FragmentFactory {
        private final BackgroundManager mBackgroundManager;

        PageRowFragmentFactory(BackgroundManager backgroundManager) {
            this.mBackgroundManager = backgroundManager;
        }

        @Override
        public Fragment createFragment(Object row) {
            Row row1 = (Row) row;
            // Clears the previous background drawable before the new row's cover is requested.
            mBackgroundManager.setDrawable(null);

            MenuHeaderItem headerItem = (MenuHeaderItem) row1.getHeaderItem();
            // Kept for the transition listener's MenuEvents.
            currentItem = headerItem;
            Fragment fragment = new KolThumbFragment();
            Bundle args = new Bundle();
            // KolThumbFragment reads this key back as a MenuHeaderItem to pick which KOL's clips
            // to load.
            args.putSerializable("BUNDER_CARD", headerItem);
            fragment.setArguments(args);
            // A cover change is sent only for a non-null, non-empty cover; otherwise KolActivity
            // keeps its current background.
            if (headerItem.getCover() != null && headerItem.getCover().length() > 0) {
                sendEvent(new ChangeBackGroundEvent(ChangeBackGroundEvent.Type.UPDATE_MENU_COVER, headerItem));
            }
            return fragment;
        }
    }
}
