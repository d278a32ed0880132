/*
 * Shows a leanback browse screen with at most one row, a copy of the main-menu CardRow cached in
 * MemoryShared, and routes clicks on its cards to other screens. Menu cards open section
 * activities or launch external apps by package name, and start an updater activity in another
 * package when the app's version code reads as 0 or -1. Other cards open a player or a detail
 * screen. The selection listener records the last selected card, and handleEvent uses that record
 * to wrap D-pad left/right around the ends of the row. MemoryShared's main-menu card is cleared on
 * each resume and set again when a menu card is clicked.
 */
package com.mimenix.cltv.menu;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.google.gson.Gson;
import com.mimenix.cltv.BaseBrowseFragment;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.base.CardListRow;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.cards.models.CardRow;
import com.mimenix.cltv.cards.presenters.CardPresenterSelector;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.home.ExitAppActivity;
import com.mimenix.cltv.live.LiveTvActivity;
import com.mimenix.cltv.live.player.LiveTvPlayerActivity;
import com.mimenix.cltv.model.AppOpenInfo;
import com.mimenix.cltv.model.DataLog;
import com.mimenix.cltv.model.DisPlayType;
import com.mimenix.cltv.model.Menu;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.VersionApp;
import com.mimenix.cltv.otherapps.AppListActivity;
import com.mimenix.cltv.search.SearchActivity;
import com.mimenix.cltv.setting.SettingActivity;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.BoxUtil;
import com.mimenix.cltv.util.DateTimeUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.KeyEventUtil;
import com.mimenix.cltv.vod.elearning.ElearningActivity;
import com.mimenix.cltv.vod.film.FilmActivity;
import com.mimenix.cltv.vod.film.detail.FilmDetailActivity;
import com.mimenix.cltv.vod.program.ProgramActivity;
import com.mimenix.cltv.vod.program.detail.ProgramDetailActivity;
import com.vn.fa.base.util.PakageUtil;
import com.vn.fa.base.util.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class MainMenuFragment extends BaseBrowseFragment {

    /**
     * Created in setupRowAdapter. scrollEnd and scrollStart index it by the selected row position
     * and cast each entry to CardListRow.
     */
    private ArrayObjectAdapter mRowsAdapter;
    /**
     * Last card reported by the selection listener. It stays null until the first selection, and
     * while it is null handleEvent ignores D-pad keys.
     */
    private Card currentSelectedItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rows are built once per fragment instance in onCreate, not on every resume.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears the menu card that a click on a MAIN_MENU card stores, so coming back to this
        // screen resets it.
        MemoryShared.getDefault().setMainMenu(null);
    }

    private void setupRowAdapter(List<CardRow> cardRows) {
        ListRowPresenter presenter = new ListRowPresenter();

        // The adapter must exist before createRows, because createRows adds into it.
        mRowsAdapter = new ArrayObjectAdapter(presenter);

        createRows(cardRows);
        setAdapter(mRowsAdapter);

        mRowsAdapter.notifyArrayItemRangeChanged(0, 0);
    }

    /**
     * Adds one ListRow per CardRow, in list order. An empty list leaves the adapter empty and the
     * screen blank.
     */
    private void createRows(List<CardRow> cardRows) {
        for (CardRow cardRow : cardRows) {
            mRowsAdapter.add(createCardRow(cardRow));
        }
    }

    /**
     * Each row gets its own presenter selector and item adapter. CardListRow keeps the source
     * CardRow so the click listener can read its row type.
     */
    private ListRow createCardRow(CardRow cardRow) {

        CardPresenterSelector cardPresenterSelector = new CardPresenterSelector(getActivity());
        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(cardPresenterSelector);

        for (Card item : cardRow.getCards()) {
            listRowAdapter.add(item);
        }

        return new CardListRow(new HeaderItem(cardRow.getTitle()), listRowAdapter, cardRow);
    }

    private void setupUIElements() {
        // Headers are disabled, so only the row content is shown.
        setHeadersState(HEADERS_DISABLED);
        setHeadersTransitionOnBackEnabled(false);

        // set fastLane (or headers) background color
        setBrandColor(getResources().getColor(R.color.clip_tv_header_bg));
    }

    private void setupEventListeners() {
        setOnItemViewClickedListener(new ItemViewClickedListener());
        setOnItemViewSelectedListener(new ItemViewSelectedListener());
    }

    /**
     * UI setup runs first, then rows, then listeners, all from onCreate.
     */
    private void loadData() {

        setupUIElements();
        List<CardRow> cardRows = new ArrayList<>();

        // Without a cached main-menu row, cardRows stays empty and no row is shown.
        if (MemoryShared.getDefault().getMainMenuCardRow() != null) {
            // The title is set on the object returned by clone(), not on the instance MemoryShared
            // holds.
            CardRow mainMenuCardRow = (CardRow) MemoryShared.getDefault().getMainMenuCardRow().clone();
            mainMenuCardRow.setmTitle(getString(R.string.home_main_menu));
            cardRows.add(mainMenuCardRow);
        }
        setupRowAdapter(cardRows);
        setupEventListeners();
    }

    /**
     * Overrides the base handling without calling super. Left and right arrows are checked only
     * once some card has been selected.
     */
    @Override
    public void handleEvent(Object obj) {

        if (obj instanceof KeyEvent) {
            KeyEvent event = (KeyEvent) obj;
            if (currentSelectedItem != null) {
                if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_LEFT) {
                    scrollEnd();
                } else if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_RIGHT) {
                    scrollStart();
                }
            }
        }
    }

    /**
     * Wraps left from the first card to the last. With 5 cards count is 4: an item index of 0
     * jumps to index 4, and any other index is left alone.
     */
    private void scrollEnd() {
        try {
            int rowIndex = getRowsSupportFragment().getSelectedPosition();
            ListRowPresenter.ViewHolder viewHolder = (ListRowPresenter.ViewHolder) getRowsSupportFragment().getRowViewHolder(rowIndex);
            // The row's view holder can be null when that row is not bound to a view. Nothing is
            // moved then.
            if (viewHolder == null) return;
            int itemIndex = viewHolder.getSelectedPosition();
            int count = ((CardListRow) mRowsAdapter.get(rowIndex)).getAdapter().size() - 1;
            if (itemIndex == 0) {
                getRowsSupportFragment().setSelectedPosition(rowIndex, false, new ListRowPresenter.SelectItemViewHolderTask(count));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps right from the last card to the first. With 5 cards an item index of 4 returns to
     * index 0. With one card, count and index are both 0, so index 0 is selected again.
     */
    private void scrollStart() {
        try {
            int rowIndex = getRowsSupportFragment().getSelectedPosition();
            ListRowPresenter.ViewHolder viewHolder = (ListRowPresenter.ViewHolder) getRowsSupportFragment().getRowViewHolder(rowIndex);
            if (viewHolder == null) return;
            int itemIndex = viewHolder.getSelectedPosition();
            int count = ((CardListRow) mRowsAdapter.get(rowIndex)).getAdapter().size() - 1;
            if (itemIndex == count) {
                getRowsSupportFragment().setSelectedPosition(rowIndex, false, new ListRowPresenter.SelectItemViewHolderTask(0));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on card type first, then on data type. The data-type checks are separate ifs
     * rather than else-ifs, so each one is tested on every click.
     */
    private final class ItemViewClickedListener implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                  RowPresenter.ViewHolder rowViewHolder, Row row) {
            // instanceof is false for null, so null items also return here.
            if (!(item instanceof Card)) return;

            if(item == null) return;
            Card card = (Card) item;
            if(card == null) return;

            // MAIN_MENU cards open a section or an app. All other card types fall to the else
            // branch, which opens the item itself.
            if (card.getType() == Card.Type.MAIN_MENU) {
                // Stores the clicked menu card for other screens to read. onResume clears it
                // again.
                MemoryShared.getDefault().setMainMenu(card);
                if (card.getDataType() == Type.LIVE_CHANNEL) {

                    // the payload may not arrive as a Menu; convert it through JSON
                    if (!(card.getPayLoad() instanceof Menu)) {
                        Gson gson = new Gson();
                        String json = gson.toJson(card.getPayLoad());
                        card.setPayLoad((gson.fromJson(json, Menu.class)));
                    }

                    // After the conversion above, the payload is a Menu or null, so the cast
                    // holds.
                    Menu mnu = (Menu) card.getPayLoad();
                    // The "watch" action goes straight to the player. Any other action, or a null
                    // menu, opens LiveTvActivity with the menu card instead.
                    if (mnu != null && mnu.getAction() != null && mnu.getAction().equals("watch")) {
                        GaUtil.getInstant().sendEvent("HOME", "Click mục truyền hình", null);

                        // Only a positive default id is saved as DEFAULT_CHANNEL_ID.
                        if (mnu.getDefault_play_id() > 0) {
                            SharedPrefsUtils.setIntegerPreference(getActivity(), "DEFAULT_CHANNEL_ID", mnu.getDefault_play_id());
                        }
                        // The last watched channel wins, and 0 means none was saved. Example: with
                        // no LAST_CHANNEL_ID and a default_play_id of 12, the player opens channel
                        // 12.
                        int lastChannelId = SharedPrefsUtils.getIntegerPreference(getActivity(), "LAST_CHANNEL_ID", 0);

                        if (lastChannelId == 0) {
                            lastChannelId = mnu.getDefault_play_id();
                        }

                        // A fresh card that carries only the channel id and the LIVE_CHANNEL type
                        // is passed to the player.
                        Card liveTvCard = new Card();
                        liveTvCard.setId(lastChannelId);
                        liveTvCard.setDataType(Type.LIVE_CHANNEL);

                        Intent intent = new Intent(getActivity(), LiveTvPlayerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BUNDER_CARD", liveTvCard);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    } else {
                        GaUtil.getInstant().sendEvent("HOME", "Click mục truyền hình", null);
                        Intent intent = new Intent(getActivity().getBaseContext(), LiveTvActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BUNDER_CARD", card);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }

                if (card.getDataType() == Type.FILM) {
                    Intent intent = new Intent(getActivity().getBaseContext(), FilmActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", card);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                if (card.getDataType() == Type.COURSE) {
                    // The cast relies on every row in this fragment being a CardListRow, as
                    // createCardRow builds them.
                    CardRow cardRow = ((CardListRow) row).getCardRow();
                    // Clicks from a RECOMMENT row mark the recommendation source in MemoryShared
                    // before the screen opens.
                    if (cardRow != null && cardRow.getRowType() == CardRow.Rowtype.RECOMMENT) {
                        MemoryShared.getDefault().setSourceRec(DataLog.SourceRec.REC_WATCHING);
                    }

                    GaUtil.getInstant().sendEvent("HOME", "Click mục " + card.getTitle(), null);
                    Intent intent = new Intent(getActivity().getBaseContext(), ElearningActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", card);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                if (card.getDataType() == Type.SHOW) {

                    Intent intent = new Intent(getActivity().getBaseContext(), ProgramActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", card);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                if (card.getDataType() == Type.APPLICATION) {
                    GaUtil.getInstant(getActivity()).sendEvent("HOME", "Click mục " + card.getTitle(), null);

                    // Same JSON round trip as the live-channel branch, so the payload can be cast
                    // to Menu.
                    if (!(card.getPayLoad() instanceof Menu)) {
                        Gson gson = new Gson();
                        String json = gson.toJson(card.getPayLoad());
                        card.setPayLoad((gson.fromJson(json, Menu.class)));
                    }

                    Menu menu = (Menu) card.getPayLoad();

                    // With no menu or no package name, nothing is launched, though the click event
                    // above has already been sent.
                    if (menu != null && menu.getPackage_name() != null) {

                        // The check trims and lower-cases the package name and compares it against
                        // both package constants.
                        boolean isYoutube = menu.getPackage_name().trim().toLowerCase()
                                .equals(Const.YOUTUBE_PACKAGE1) || menu.getPackage_name().trim().toLowerCase()
                                .equals(Const.YOUTUBE_PACKAGE);

                        if (isYoutube) {
                            // The package checked and launched is the one from MemoryShared's app
                            // record when present, else the constant.
                            String packageyoutube = Const.YOUTUBE_PACKAGE;
                            if (MemoryShared.getDefault().getYoutubeApp() != null) {
                                packageyoutube = MemoryShared.getDefault().getYoutubeApp().getPakage();
                            }

                            int versionCode = PakageUtil.getVersionCode(getActivity(), packageyoutube);
                            // A version code of 0 or -1 is taken as not installed. The updater
                            // activity in another package, chosen by BoxUtil.isF1, is started with
                            // a one-element JSON list of VersionApp under BUNDLE_APP_PAYLOAD.
                            if (versionCode == 0 || versionCode == -1) {
                                boolean isF1 = BoxUtil.isF1(getActivity());
                                final String PACKAGE = isF1 ? "com.txcz.startcliptv" : "com.example.binhbt.panodicdemo";
                                final String CLASS = isF1 ? "com.txcz.startcliptv.UpdateAppActivity"
                                        : "com.example.binhbt.panodicdemo.UpdateAppActivity";

                                VersionApp versionApp = new VersionApp();
                                versionApp.setVersionCode("1");
                                versionApp.setTitle("Youtube");
                                versionApp.setPakage(Const.YOUTUBE_PACKAGE);
                                versionApp.setUrl(Const.YOUTUBE_LINK);

                                // The shared app record, when present, replaces the built default
                                // as a whole, including its URL and title.
                                if (MemoryShared.getDefault().getYoutubeApp() != null) {
                                    versionApp = MemoryShared.getDefault().getYoutubeApp();
                                }

                                List<VersionApp> versionApps = new ArrayList<>();
                                versionApps.add(versionApp);
                                String data = new Gson().toJson(versionApps);
                                Bundle bundle = new Bundle();
                                bundle.putString("BUNDLE_APP_PAYLOAD", data);
                                Intent intent = new Intent();
                                intent.setComponent(new ComponentName(PACKAGE, CLASS));
                                intent.putExtras(bundle);
                                startActivity(intent);

                                // Records which app was opened and when, using the current time in
                                // milliseconds.
                                AppOpenInfo appOpenInfo = new AppOpenInfo();
                                appOpenInfo.setName(versionApp.getTitle());
                                appOpenInfo.setTimeOpen(System.currentTimeMillis());
                                MemoryShared.getDefault().setCurentAppOpen(appOpenInfo);

                                // The label joins the account's phone with the current date and
                                // hour, so ClTvApplication.account must be non-null here.
                                String sessionAction = ClTvApplication.account.getPhone()
                                        + " - " + DateTimeUtil.getDateDisplay() + " " + DateTimeUtil.getHourDisplay();
                                GaUtil.getInstant(getActivity()).sendEvent("\u1ee8NG D\u1ee4NG NGO\u00c0I", "Click Youtube t\u1eeb Home", sessionAction);
                            } else {
                                AppOpenInfo appOpenInfo = new AppOpenInfo();
                                appOpenInfo.setName("Youtube");
                                appOpenInfo.setTimeOpen(System.currentTimeMillis());
                                MemoryShared.getDefault().setCurentAppOpen(appOpenInfo);

                                String sessionAction = ClTvApplication.account.getPhone()
                                        + " - " + DateTimeUtil.getDateDisplay() + " " + DateTimeUtil.getHourDisplay();

                                GaUtil.getInstant(getActivity()).sendEvent("\u1ee8NG D\u1ee4NG NGO\u00c0I", "Click Youtube t\u1eeb Home", sessionAction);

                                // getLaunchIntentForPackage returns null when the package has no
                                // launchable activity, in which case nothing starts.
                                if (getActivity() != null) {
                                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(packageyoutube);
                                    if (intent != null) {
                                        startActivity(intent);
                                    }
                                }
                            }
                        } else {
                            // A second package gets its own title and a download URL built from
                            // the cltv.files.url system property, with a built-in fallback base.
                            boolean is_vtvgo_app = menu.getPackage_name().trim().toLowerCase().equals("vn.vtv.vtvgotv");

                            if (is_vtvgo_app) {
                                int versionCode = PakageUtil.getVersionCode(getActivity(), "vn.vtv.vtvgotv");

                                if (versionCode == 0 || versionCode == -1) {
                                    boolean isF1 = BoxUtil.isF1(getActivity());
                                    final String PACKAGE = isF1 ? "com.txcz.startcliptv" : "com.example.binhbt.panodicdemo";
                                    final String CLASS = isF1 ? "com.txcz.startcliptv.UpdateAppActivity"
                                            : "com.example.binhbt.panodicdemo.UpdateAppActivity";

                                    VersionApp vtvGoApp = new VersionApp();
                                    vtvGoApp.setVersionCode("1");
                                    vtvGoApp.setTitle("VTV Go");
                                    vtvGoApp.setPakage("vn.vtv.vtvgotv");
                                    vtvGoApp.setUrl(System.getProperty("cltv.files.url", "https://cdn.example/tvbox/file/") + "other_apk/VTVgo_TV_1.1.16_androidtv_apk-dl.com.apk");

                                    List<VersionApp> versionApps = new ArrayList<>();
                                    versionApps.add(vtvGoApp);
                                    String data = new Gson().toJson(versionApps);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("BUNDLE_APP_PAYLOAD", data);
                                    Intent intent = new Intent();
                                    intent.setComponent(new ComponentName(PACKAGE, CLASS));
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    // Launches by the trimmed, lower-cased package name, the same
                                    // form used in the comparison above.
                                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(menu.getPackage_name().trim().toLowerCase());
                                    if (intent != null) {
                                        startActivity(intent);
                                    }
                                }

                            } else {
                                // Any other package is handed to the updater with the menu's own
                                // title, package name and URL.
                                int versionCode = PakageUtil.getVersionCode(getActivity(), menu.getPackage_name());

                                if (versionCode == 0 || versionCode == -1) {
                                    boolean isF1 = BoxUtil.isF1(getActivity());
                                    final String PACKAGE = isF1 ? "com.txcz.startcliptv" : "com.example.binhbt.panodicdemo";
                                    final String CLASS = isF1 ? "com.txcz.startcliptv.UpdateAppActivity"
                                            : "com.example.binhbt.panodicdemo.UpdateAppActivity";

                                    VersionApp versionApp = new VersionApp();
                                    versionApp.setVersionCode("1");
                                    versionApp.setTitle(menu.getTitle());
                                    versionApp.setPakage(menu.getPackage_name());
                                    versionApp.setUrl(menu.getUrl());

                                    List<VersionApp> versionApps = new ArrayList<>();
                                    versionApps.add(versionApp);
                                    String data = new Gson().toJson(versionApps);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("BUNDLE_APP_PAYLOAD", data);
                                    Intent intent = new Intent();
                                    intent.setComponent(new ComponentName(PACKAGE, CLASS));
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(menu.getPackage_name().trim());
                                    if (intent != null) {
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    }
                }

                // For OTHER cards, the display type picks the screen: search, settings, app list,
                // game list or exit.
                if (card.getDataType() == Type.OTHER) {
                    if (card.getDisplayType() == DisPlayType.MENU_SEARCH) {
                        startActivity(new Intent(getActivity().getBaseContext(), SearchActivity.class));
                    }

                    if (card.getDisplayType() == DisPlayType.MENU_SETTING) {
                        startActivity(new Intent(getActivity().getBaseContext(), SettingActivity.class));
                    }

                    if (card.getDisplayType() == DisPlayType.MENU_APPLICATION) {
                        GaUtil.getInstant().sendEvent("HOME", "Click mục " + card.getTitle(), null);
                        Intent intent = new Intent(getActivity().getBaseContext(), AppListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BUNDER_CARD", card);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                    if (card.getDisplayType() == DisPlayType.MENU_GAME_APPLICATION) {
                        GaUtil.getInstant().sendEvent("HOME", "Click mục " + card.getTitle(), null);
                        Intent intent = new Intent(getActivity().getBaseContext(), AppListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BUNDER_CARD", card);
                        // The game list reuses AppListActivity, told apart only by the
                        // GAME_APPLICATION flag.
                        bundle.putBoolean("GAME_APPLICATION", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                    if (card.getDisplayType() == DisPlayType.MENU_EXIT) {
                        startActivity(new Intent(getActivity(), ExitAppActivity.class));
                    }
                }
            } else {
                // Non-menu cards are passed as they are: a channel goes to the player, and a film
                // or show goes to its detail screen. Other data types do nothing.
                if (card.getDataType() == Type.LIVE_CHANNEL) {
                    Intent intent = new Intent(getActivity(), LiveTvPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", card);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                if (card.getDataType() == Type.FILM) {
                    Intent intent = new Intent(getActivity(), FilmDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", card);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                if (card.getDataType() == Type.SHOW) {
                    Intent intent = new Intent(getActivity(), ProgramDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", card);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Runs on every selection change. It updates currentSelectedItem, which handleEvent relies on.
     */
    private final class ItemViewSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                   RowPresenter.ViewHolder rowViewHolder, Row row) {
            if(item != null && item instanceof Card) {
                Card card = (Card) item;
                // move focus off the logo card, away from where it came from
                if (card.getType() == Card.Type.LOGO && currentSelectedItem != null) {
                    if (currentSelectedItem.getType() == Card.Type.MAIN_MENU) {
                        KeyEventUtil.sendKey(android.view.KeyEvent.KEYCODE_DPAD_DOWN);
                    } else {
                        KeyEventUtil.sendKey(android.view.KeyEvent.KEYCODE_DPAD_UP);
                    }
                }

                // Assigned after the logo check, so that check compares against the previous
                // selection.
                currentSelectedItem = card;
            }
        }
    }
}
