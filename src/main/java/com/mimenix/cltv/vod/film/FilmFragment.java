/*
 * Builds the film browse screen as a leanback browse fragment with a headers column. The card from
 * the activity's extras supplies an id, that card's sub-menus are requested from the server, and
 * each returned menu becomes a PageRow. When a row's page is needed, the registered factory picks
 * a landscape or portrait thumbnail fragment, records the row as the current item and posts a
 * background change event that FilmActivity applies. Header open/close transitions are posted as
 * MenuEvents, and a back key event either leaves for HomeActivity when the headers are shown or
 * opens the menu.
 */
package com.mimenix.cltv.vod.film;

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
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.cards.models.MenuHeaderItem;
import com.mimenix.cltv.cards.presenters.MenuRowHeaderPresenter;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.ChangeBackGroundEvent;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.event.MenuEvent;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.model.ImageDisplayType;
import com.mimenix.cltv.model.Menu;
import com.mimenix.cltv.model.mapper.MenuModelHeaderMapper;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.List;

public class FilmFragment extends BaseBrowseFragment {


    private BackgroundManager mBackgroundManager;
    private ArrayObjectAdapter mRowsAdapter;
    private Card card;
    private MenuHeaderItem currentItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each getter in the chain is checked, so missing extras leave card null and loadMenu then
        // does nothing.
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            card = (Card) getActivity().getIntent().getExtras().getSerializable("BUNDER_CARD");
        }


        // The adapter is set here, but rows are added only when the request's onFinish callback
        // delivers them.
        setupUi();

        loadData();

        // The background manager is attached to the activity window and passed to the factory,
        // which clears its drawable before each new page.
        mBackgroundManager = BackgroundManager.getInstance(getActivity());
        mBackgroundManager.attach(getActivity().getWindow());
        getMainFragmentRegistry().registerFragment(PageRow.class,
                new PageRowFragmentFactory(mBackgroundManager));
    }


    private void setupUi() {
        setHeadersState(HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(false);


        // Every header gets a new MenuRowHeaderPresenter, whatever the object is.
        setHeaderPresenterSelector(new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object o) {

                return new MenuRowHeaderPresenter();
            }
        });

        // Report header open/close to the activity
        setBrowseTransitionListener(new BrowseSupportFragment.BrowseTransitionListener() {
            @Override
            public void onHeadersTransitionStart(boolean withHeaders) {

            }

            @Override
            public void onHeadersTransitionStop(boolean withHeaders) {
                // Nothing is posted until a page has been created and currentItem set; the boolean
                // tells FilmActivity whether the headers are open.
                if (!withHeaders && currentItem != null) {
                    sendEvent(new MenuEvent(currentItem.getName(), false, MenuEvent.Type.FILM));


                } else if (currentItem != null) {
                    sendEvent(new MenuEvent(currentItem.getName(), true, MenuEvent.Type.FILM));

                }
                // This call runs on every transition, even before any item exists.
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

    private void createRows(List<MenuHeaderItem> items) {

        // Positions follow list order from 0, so three items get 0, 1 and 2, matching their row
        // order in the freshly created adapter.
        int i = 0;
        for (MenuHeaderItem item : items) {
            item.setPosition(i++);
            PageRow row = new PageRow(item);
            mRowsAdapter.add(row);
        }

    }


    private class PageRowFragmentFactory extends BrowseSupportFragment.FragmentFactory {

        private final BackgroundManager mBackgroundManager;

        PageRowFragmentFactory(BackgroundManager backgroundManager) {
            this.mBackgroundManager = backgroundManager;
        }

        @Override
        public Fragment createFragment(Object rowObj) {
            // Rows in the adapter come only from createRows, so the header item here is the
            // MenuHeaderItem each PageRow was built with.
            Row row = (Row) rowObj;
            mBackgroundManager.setDrawable(null);
            MenuHeaderItem headerItem = (MenuHeaderItem) row.getHeaderItem();
            currentItem = headerItem;
            Fragment fragment;
            // Landscape is the fallback: only IMAGE_PORTRAIT selects the portrait fragment, and
            // any other type, including null, gets landscape.
            if (headerItem.getImageDisplayType() == ImageDisplayType.IMAGE_LANDSCAPE) {
                fragment = new LanscapeThumbFragment();
            } else {
                if (headerItem.getImageDisplayType() == ImageDisplayType.IMAGE_PORTRAIT) {
                    fragment = new PortraitThumbFragment();
                } else {
                    fragment = new LanscapeThumbFragment();
                }
            }
            Bundle args = new Bundle();
            // The header item goes under the same key that carries the card elsewhere.
            args.putSerializable("BUNDER_CARD", headerItem);
            fragment.setArguments(args);

            // Only a non-empty cover posts an update; otherwise FilmActivity's backdrop keeps its
            // previous cover, even though the manager drawable was cleared above.
            if (headerItem.getCover() != null && headerItem.getCover().length() > 0) {
                sendEvent(new ChangeBackGroundEvent(ChangeBackGroundEvent.Type.UPDATE_MENU_COVER, headerItem));
            }
            return fragment;
        }

    }

    private void loadMenu() {

        // Without a card there is no id for the sub-menu path, so no request is made and no rows
        // appear.
        if (card == null) {
            return;
        }

        ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.MENU_SUB)
                .addSubPath(card.getId() + "/subs")
                .convert(new FaRequest.Convert<VegaObject<List<Menu>>, List<MenuHeaderItem>>() {
                    @Override
                    public List<MenuHeaderItem> apply(VegaObject<List<Menu>> listVegaObject) throws Exception {

                        // Converts the parsed response into the header items used for rows.
                        return new MenuModelHeaderMapper().transform(listVegaObject);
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
                    public void onError(Throwable throwable) {
                        showToastMessage(getString(R.string.api_error));
                        hideLoading();
                    }

                    @Override
                    public void onFinish(List<MenuHeaderItem> items) {
                        hideLoading();
                        // A null list leaves the screen empty and skips the entrance transition.
                        if (items != null) {
                            FilmFragment.this.createRows(items);
                            startEntranceTransition();
                        }

                    }
                })
                .container(FilmFragment.this)
                .doRequest();


    }

    // Custom handling for events

    @Override
    public void handleEvent(Object data) {
        super.handleEvent(data);
        if (data instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) data;
            // 4 is the back key code
            if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK) {
                // HomeActivity is started fresh and this activity is finished, instead of
                // returning through the back stack.
                if (headShow) {
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    openMenu();
                }
            }
        }
    }


}
