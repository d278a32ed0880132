/*
 * Shows a leanback browse screen whose header column lists app categories fetched from a
 * box-specific file server, each opening its own grid fragment. onCreate reads the launching card
 * and the GAME_APPLICATION flag from the activity intent, builds the rows adapter and requests the
 * menu. It then attaches the background manager and registers a factory that turns each PageRow
 * into an ApplicationListByCategoryFragment. The header item the factory served last is kept in
 * currentItem and reported on header transitions. The back key either leaves for the home screen
 * or reopens the menu.
 */
package com.mimenix.cltv.otherapps;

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

import com.mimenix.cltv.BaseBrowseFragment;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.cards.models.MenuHeaderItem;
import com.mimenix.cltv.cards.presenters.MenuRowHeaderPresenter;
import com.mimenix.cltv.data.remote.AppEndPoints;
import com.mimenix.cltv.event.ChangeBackGroundEvent;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.event.MenuEvent;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.model.mapper.MenuModelHeaderMapper;
import com.mimenix.cltv.util.BoxUtil;
import com.vn.fa.net.ApiService;
import com.vn.fa.net.RequestLoader;

import io.reactivex.Observable;

import java.util.List;

public class ApplicationListFragment extends BaseBrowseFragment {

    private ArrayObjectAdapter mRowsAdapter;
    private BackgroundManager mBackgroundManager;
    /**
     * Header item of the page most recently created by the factory; used to name MenuEvents on
     * header transitions.
     */
    private MenuHeaderItem currentItem;
    /**
     * Launching card from the intent; it only acts as a guard, since loadMenu does nothing while
     * it is null.
     */
    private Card card;
    /**
     * Number of menu items set by createRows and passed to each page as LIST_SIZE; pages created
     * before the menu arrives get 0.
     */
    private int listSize = 0;
    private boolean isGame = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read only when the activity, intent and extras all exist; otherwise card
        // stays null and no menu is requested.
        if(getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null){
            card = (Card) getActivity().getIntent().getExtras().getSerializable("BUNDER_CARD");
            isGame = getActivity().getIntent().getExtras().getBoolean("GAME_APPLICATION",false);
        }
        setupUi();
        loadData();
        // Background Manager
        mBackgroundManager = BackgroundManager.getInstance(getActivity());
        mBackgroundManager.attach(getActivity().getWindow());
        // After this registration the browse fragment builds every PageRow's content through
        // PageRowFragmentFactory.
        getMainFragmentRegistry()
                .registerFragment(PageRow.class, new PageRowFragmentFactory(mBackgroundManager));
    }

    private class PageRowFragmentFactory extends FragmentFactory {

        private final BackgroundManager mBackgroundManager;

        public PageRowFragmentFactory(BackgroundManager backgroundManager) {
            this.mBackgroundManager = backgroundManager;
        }

        @Override
        public Fragment createFragment(Object rowObj) {
            Row row = (Row) rowObj;
            // The background is cleared for each new page; a cover event follows only when the
            // header has a non-empty cover.
            mBackgroundManager.setDrawable(null);
            MenuHeaderItem headerItem = ((MenuHeaderItem) row.getHeaderItem());
            currentItem = headerItem;
            Fragment fragment = new ApplicationListByCategoryFragment();
            Bundle data = new Bundle();
            data.putSerializable("BUNDER_CARD", headerItem);
            // listSize is copied as it stands when the page is created.
            data.putInt("LIST_SIZE", listSize);
            fragment.setArguments(data);

            if (headerItem.getCover() != null && headerItem.getCover().length() > 0) {
                sendEvent(new ChangeBackGroundEvent(ChangeBackGroundEvent.Type.UPDATE_MENU_COVER, headerItem));
            }
            return fragment;
        }
    }

    private void setupUi() {
        setHeadersState(HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(true);
        // Every header gets a fresh MenuRowHeaderPresenter.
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
                // The MenuEvent reports the current category name and whether headers are now
                // shown; nothing is sent before any page exists, but changeHeaderStatus runs
                // either way.
                if (!withHeaders && currentItem != null) {
                    sendEvent(new MenuEvent(currentItem.getName(), false, MenuEvent.Type.SHOW));
                }else if(currentItem != null){
                    sendEvent(new MenuEvent(currentItem.getName(), true, MenuEvent.Type.SHOW));
                }
                changeHeaderStatus(withHeaders);
            }
        });

    }
    private void loadData() {

        mRowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        setAdapter(mRowsAdapter);
        mRowsAdapter.notifyArrayItemRangeChanged(0, 0);
        loadMenu();
    }
    /**
     * Adds one PageRow per menu item in order, storing each item's index as its position; when
     * launched with GAME_APPLICATION, the item with id 2 is marked default.
     */
    private void createRows(List<MenuHeaderItem> list) {
        listSize = list.size();
        int listIndex = 0;
        for (MenuHeaderItem item : list) {
            item.setPosition(listIndex);
            if (isGame && item.getId() == 2) {
                item.setDefault(true);
            }
            mRowsAdapter.add(new PageRow(item));
            listIndex++;
        }
    }
    private void loadMenu() {
        if(card == null) return;
        String url = "";
        // F1 family boxes read from the agency folder for AGENCY_LAUNCHER, and FX overrides either
        // choice with its own folder; the base comes from the cltv.files.url property or its
        // default.
        if (BoxUtil.isF1(getActivity()) || BoxUtil.isF1S(getActivity()) || BoxUtil.isF1S1(getActivity())){
            url = System.getProperty("cltv.files.url", "http://tvbox.cdn.example/tvbox/file/") + "agency/agency"+ Const.AGENCY_LAUNCHER.getValue()+"/";
        }else{
            url = System.getProperty("cltv.files.url", "http://tvbox.cdn.example/tvbox/file/");
        }
        if(BoxUtil.isFX(getActivity()))
            url = System.getProperty("cltv.files.url", "http://tvbox.cdn.example/tvbox/file/") + "s905x/";
        AppEndPoints api = new ApiService.Builder()
                .baseUrl(url)
                .logging(false)
                .build()
                .create(AppEndPoints.class);

        Observable mObservable = api.appMenuSub()
                .map(new MenuModelHeaderMapper()::transform);
        new RequestLoader.Builder()
                .api(mObservable)
                .callback(new RequestLoader.CallBack<List<MenuHeaderItem>>() {

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable t) {

                        // A failure only shows a toast; no rows are added and no retry is
                        // scheduled here.
                        showToastMessage(getString(R.string.api_error));
                        hideLoading();
                    }

                    @Override
                    public void onFinish(List<MenuHeaderItem> result) {
                        hideLoading();
                        // Any non-null list, even an empty one, starts the entrance transition.
                        if (result != null) {
                            createRows(result);
                            startEntranceTransition();
                        }

                    }
                })
                .container(ApplicationListFragment.this)
                .build();
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof KeyEvent) {
            int keyCode = ((KeyEvent) event).getKeyCode();
            // Back while headers are shown (headShow from the base class) opens HomeActivity and
            // finishes this activity; otherwise it calls openMenu.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                if (headShow) {
                    startActivity(new Intent(getActivity(), HomeActivity.class));
                    getActivity().finish();
                } else {
                    openMenu();
                }
            }

        }
    }
}
