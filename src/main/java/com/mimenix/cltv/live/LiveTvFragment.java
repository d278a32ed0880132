/*
 * Builds the live TV browse screen: a side menu of headers fetched from the server, framed by
 * fixed entries, where picking a header shows a matching content fragment. onCreate reads the Card
 * passed in the launching intent, sets up header presenters and the transition listener, then
 * loads the menu. The request result is mapped to MenuHeaderItem rows, wrapped in PageRow objects
 * and handed to the browse adapter. A registered fragment factory turns each selected PageRow into
 * a fragment chosen by header type, records it as currentItem and stores its position in the
 * shared Utils.posMenu, which createRows reads back to restore the selection after a rebuild. A
 * settings click reloads the menu, and the back key either leaves to the home screen or reopens
 * the menu.
 */
package com.mimenix.cltv.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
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
import com.mimenix.cltv.cards.presenters.MenuRowHeaderDividerPresenter;
import com.mimenix.cltv.cards.presenters.MenuRowHeaderPresenter;
import com.mimenix.cltv.data.remote.BaseRequest;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.ChangeBackGroundEvent;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.event.MenuEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.model.Menu;
import com.mimenix.cltv.model.mapper.MenuModelHeaderMapper;
import com.mimenix.cltv.util.Utils;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.SharedPrefsUtils;

import java.util.List;

public class LiveTvFragment extends BaseBrowseFragment {

    /**
     * Attached to the activity window in onCreate and shared with the fragment factory, which
     * clears its drawable on every page switch.
     */
    private BackgroundManager mBackgroundManager;
    private ArrayObjectAdapter mRowsAdapter;
    /**
     * Header of the page most recently built by the fragment factory; it is null until the first
     * page is created, and until then header transitions send no MenuEvent.
     */
    private MenuHeaderItem currentItem;
    /**
     * Card passed in the launching intent under "BUNDER_CARD"; its id forms the sub-path of the
     * per-card menu request, and while it is null no menu is loaded.
     */
    private Card card;
    /**
     * Menu display mode read from the "LIVE_TV_SETTING" preference: 1 requests the menu by
     * provider, and any other value requests the card's sub-menu.
     */
    private int currentDisplay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each link is checked because the fragment may run without an activity, intent or extras;
        // in that case card stays null.
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            card = (Card) getActivity().getIntent().getExtras().getSerializable("BUNDER_CARD");
        }

        // loadMenu depends on card already being read above, so this order has to stay.
        setupUi();
        loadData();

        mBackgroundManager = BackgroundManager.getInstance(getActivity());
        mBackgroundManager.attach(getActivity().getWindow());
        // Every PageRow added by createRows is turned into a page fragment through this factory
        // when its header is selected.
        getMainFragmentRegistry().registerFragment(PageRow.class, new PageRowFragmentFactory(mBackgroundManager));

    }

    private void setupUi() {
        // Headers start visible, and pressing back does not toggle them; back is handled in
        // handleEvent instead.
        setHeadersState(HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(false);
        // The header presenter is chosen per row: DIVIDER items get the divider presenter and all
        // others the regular menu header presenter. The casts assume every row is a PageRow whose
        // header is a MenuHeaderItem, which createRows ensures.
        setHeaderPresenterSelector(new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object o) {
                PageRow pageRow = (PageRow) o;
                MenuHeaderItem headerItem = (MenuHeaderItem) pageRow.getHeaderItem();
                if (headerItem.getType() == MenuHeaderItem.Type.DIVIDER) {
                    return new MenuRowHeaderDividerPresenter();
                } else {
                    return new MenuRowHeaderPresenter();
                }
            }
        });
        setBrowseTransitionListener(new BrowseSupportFragment.BrowseTransitionListener() {
            // After the headers open or close, reports the current page name with the new header
            // visibility (true when shown) as a TV MenuEvent, then lets the base class update its
            // header state.
            @Override
            public void onHeadersTransitionStop(boolean withHeaders) {
                if (!withHeaders && currentItem != null) {
                    sendEvent(new MenuEvent(currentItem.getName(), false, MenuEvent.Type.TV));
                } else if (currentItem != null) {
                    sendEvent(new MenuEvent(currentItem.getName(), true, MenuEvent.Type.TV));
                }
                changeHeaderStatus(withHeaders);
            }

            @Override
            public void onHeadersTransitionStart(boolean withHeaders) {
            }
        });
    }

    private void loadData() {
        // Content rows get no zoom on focus; the adapter starts empty and is filled by createRows
        // once the menu request finishes.
        mRowsAdapter = new ArrayObjectAdapter(new ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE));
        setAdapter(mRowsAdapter);
        mRowsAdapter.notifyArrayItemRangeChanged(0, 0);
        loadMenu();
    }

    /**
     * Replaces all rows with one PageRow per item, numbering positions from 0 in list order, then
     * restores the selection from Utils.posMenu. The factory stores posMenu one lower than the row
     * position for rows above 2, so values of 2 or more are shifted back up: row 5 is saved as 4
     * and reselected as 5. Values 0 and 1 map to themselves.
     */
    private void createRows(List<MenuHeaderItem> data) {
        // Clearing first lets a reload after a settings change replace the old menu instead of
        // appending to it.
        if (mRowsAdapter.size() > 0) {
            mRowsAdapter.clear();
        }
        int i = 0;
        for (MenuHeaderItem headerItem : data) {
            headerItem.setPosition(i++);
            mRowsAdapter.add(new PageRow(headerItem));
        }

        if (Utils.posMenu >= 2) {
            setSelectedPosition(Utils.posMenu + 1);
        } else {
            setSelectedPosition(Utils.posMenu);
        }
    }


    private void refocusToSetting() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendEvent(new NotifyEvent(NotifyEvent.Type.NEED_SETTING_REFOCUS));
            }
        }, 1000);
    }

    /**
     * Returns at once without a card. Otherwise it picks the request by the saved display mode,
     * maps the response through MenuModelHeaderMapper, and on success surrounds the server items
     * with fixed entries before building the rows.
     */
    private void loadMenu() {
        if (card == null)
            return;
        // Defaults to 1, so with no saved setting the by-provider menu is requested.
        currentDisplay = SharedPrefsUtils.getIntegerPreference(getActivity(), "LIVE_TV_SETTING", 1);
        BaseRequest request = ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.MENU_SUB);
        if (currentDisplay == 1) {
            request = ClTvRequestFactory.getInstance().
                    getRequest(ClTvRequestFactory.ClTVRequestType.MENU_SUB_BY_PROVIDER);
        } else {
            request = ClTvRequestFactory.getInstance()
                    .getRequest(ClTvRequestFactory.ClTVRequestType.MENU_SUB);
            // Only the sub-menu request is scoped to the card: a card id of 12 gives the sub-path
            // "12/subs".
            request.addSubPath(card.getId() + "/subs");
        }
        // The converter runs the parsed response through the mapper, so the callback receives
        // MenuHeaderItem objects; dataType tells the request to parse the body as
        // VegaObject<List<Menu>>.
        request.convert(new FaRequest.Convert<VegaObject<List<Menu>>, List<MenuHeaderItem>>() {
            @Override
            public List<MenuHeaderItem> apply(VegaObject<List<Menu>> listVegaObject) throws Exception {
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
                    public void onError(Throwable e) {
                        // getString throws once the fragment is no longer attached to its
                        // activity, so the error path is wrapped and such a failure is only
                        // logged.
                        try {
                            showToastMessage(getString(R.string.api_error));
                            hideLoading();
                        } catch (Exception ex) {
                            Log.e("loadMenu()", "Lỗi load menu");
                        }
                    }

                    @Override
                    public void onFinish(List<MenuHeaderItem> data) {
                        hideLoading();
                        // A null result leaves the existing rows untouched and skips the entrance
                        // transition.
                        if (data != null) {
                            // Each fixed entry is inserted at index 0, so they end in reverse
                            // order: TV series at 0, events at 1, favourites at 2, hot channels at
                            // 3, and server items from 4. These four are flagged as hard-added.
                            MenuHeaderItem menuHeaderItem = new MenuHeaderItem(getResources().getString(R.string.tv_hot_channel));
                            menuHeaderItem.setType(MenuHeaderItem.Type.HOT_CHANNEL);
                            menuHeaderItem.setHardAdded(true);
                            data.add(0, menuHeaderItem);

                            menuHeaderItem = new MenuHeaderItem(getResources().getString(R.string.tv_fav_channel));
                            menuHeaderItem.setType(MenuHeaderItem.Type.FAVOURITE_CHANNEL);
                            menuHeaderItem.setHardAdded(true);
                            data.add(0, menuHeaderItem);

                            menuHeaderItem = new MenuHeaderItem(getResources().getString(R.string.tv_hot_event));
                            menuHeaderItem.setType(MenuHeaderItem.Type.EVENT);
                            menuHeaderItem.setHardAdded(true);
                            data.add(0, menuHeaderItem);

                            menuHeaderItem = new MenuHeaderItem(getResources().getString(R.string.tv_series));
                            menuHeaderItem.setType(MenuHeaderItem.Type.TV_SERIES);
                            menuHeaderItem.setHardAdded(true);
                            data.add(0, menuHeaderItem);

                            // The divider and the settings entry are appended after the server
                            // items; with three server items they land at rows 7 and 8. Neither is
                            // flagged as hard-added.
                            menuHeaderItem = new MenuHeaderItem("");
                            menuHeaderItem.setType(MenuHeaderItem.Type.DIVIDER);
                            data.add(menuHeaderItem);

                            menuHeaderItem = new MenuHeaderItem(getResources().getString(R.string.tv_setting));
                            menuHeaderItem.setType(MenuHeaderItem.Type.SETTING);
                            data.add(menuHeaderItem);
                            // Rows are built only after every fixed entry is in place, so the
                            // positions createRows assigns match the final order.
                            createRows(data);
                            startEntranceTransition();
                        }

                    }
                })
                .container(this)
                .doRequest();

    }

    /**
     * Runs the base handling first. A settings click reloads the menu with the newly saved display
     * mode. Back with the headers shown (headShow) opens HomeActivity and finishes this activity;
     * with a page focused it reopens the menu instead.
     */
    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
        if (object instanceof ClickEvent) {
            ClickEvent clickEvent = (ClickEvent) object;
            if (clickEvent.getType() == ClickEvent.Type.TV_SETTING_CLICK) {
                loadMenu();
            }
        }
        if (object instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) object;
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
     * Builds the page for a selected header and records it as currentItem, so the transition
     * listener can report its name.
     */
    private class PageRowFragmentFactory extends BrowseSupportFragment.FragmentFactory {

        private final BackgroundManager mBackgroundManager;

        PageRowFragmentFactory(BackgroundManager backgroundManager) {
            mBackgroundManager = backgroundManager;
        }

        @Override
        public Fragment createFragment(Object rowObj) {
            Row row = (Row) rowObj;
            Fragment fragment;

            // Clears any previous page background; a new cover, if there is one, is requested at
            // the end.
            mBackgroundManager.setDrawable(null);
            MenuHeaderItem headerItem = (MenuHeaderItem) row.getHeaderItem();
            currentItem = headerItem;

            // LIVE_CHANNEL and any type not listed below, including DIVIDER, get a
            // ChannelsFragment; TV_SERIES reuses EventsFragment with its boolean argument set to
            // true.
            if (headerItem.getType() == MenuHeaderItem.Type.LIVE_CHANNEL) {
                fragment = new ChannelsFragment();
            } else if (headerItem.getType() == MenuHeaderItem.Type.EVENT) {
                fragment = new EventsFragment();
            } else if (headerItem.getType() == MenuHeaderItem.Type.TV_SERIES) {
                fragment = new EventsFragment(true);
            } else if (headerItem.getType() == MenuHeaderItem.Type.SETTING) {
                fragment = new SettingGridFragment();
            } else if (headerItem.getType() == MenuHeaderItem.Type.HOT_CHANNEL) {
                fragment = new HotChannelsFragment();
            } else if (headerItem.getType() == MenuHeaderItem.Type.FAVOURITE_CHANNEL) {
                fragment = new FavouriteChannelsFragment();
            } else {
                fragment = new ChannelsFragment();
            }

            // The whole header item is passed to the page under the same "BUNDER_CARD" key the
            // activity intent uses.
            Bundle args = new Bundle();
            args.putSerializable("BUNDER_CARD", headerItem);
            // Stores a shifted position for createRows to restore. Rows 0 and 1 keep their number,
            // row 2 (favourites) stores 0 and also resets Utils.posChan, and rows above 2 store
            // one less, so row 4 becomes 3.
            Utils.posMenu = headerItem.getPosition();
            if (headerItem.getPosition() == 2) {
                Utils.posMenu = 0;
                Utils.posChan = 0;
            }
            if (headerItem.getPosition() > 2) {
                Utils.posMenu = headerItem.getPosition() - 1;
            }
            fragment.setArguments(args);

            // Only a non-empty cover triggers a background update event carrying the header.
            if (headerItem.getCover() != null && headerItem.getCover().length() > 0) {
                sendEvent(new ChangeBackGroundEvent(ChangeBackGroundEvent.Type.UPDATE_MENU_COVER, headerItem));
            }
            return fragment;
        }
    }
}
