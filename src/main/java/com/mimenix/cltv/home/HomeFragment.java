/*
 * Builds and runs a Leanback home screen made of a top menu row, a logo row and topic rows, with
 * recommendation rows mixed in. On creation it shows rows kept in MemoryShared, or else an empty
 * placeholder followed by the disk cache. loadData then zips the menu, topic and recommendation
 * requests and adds local menu cards. checkProgress, setContent and loadHisDuration can attach
 * watch progress, and setupRowAdapter finally replaces the rows and writes them to memory and
 * disk. A timer re-runs loadData through REFRESH_HOME events while the fragment is resumed, and
 * checkHome on each resume reloads only when topics differ from tmpLsHome. Click, selection and
 * key handlers map cards to screens or apps, skip the logo row and wrap scrolling at row ends.
 */
package com.mimenix.cltv.home;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseBrowseFragment;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.base.CardListRow;
import com.mimenix.cltv.cards.base.CustomArrayObjectAdapter;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.cards.models.CardRow;
import com.mimenix.cltv.cards.presenters.CardPresenterSelector;
import com.mimenix.cltv.data.local.cache.CacheManager;
import com.mimenix.cltv.data.remote.AppEndPoints;
import com.mimenix.cltv.data.remote.BaseRequest;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.data.remote.api.ApiActivatedAccount;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.live.LiveTvActivity;
import com.mimenix.cltv.live.WaitingTvProgramAlertActivity;
import com.mimenix.cltv.live.player.LiveTvPlayerActivity;
import com.mimenix.cltv.model.AppOpenInfo;
import com.mimenix.cltv.model.AppStoreStatus;
import com.mimenix.cltv.model.ContentHisDuration;
import com.mimenix.cltv.model.DataLog;
import com.mimenix.cltv.model.DisPlayType;
import com.mimenix.cltv.model.HomeObject;
import com.mimenix.cltv.model.HomeRowObject;
import com.mimenix.cltv.model.Menu;
import com.mimenix.cltv.model.Suggest;
import com.mimenix.cltv.model.TvProgram;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.VersionApp;
import com.mimenix.cltv.model.mapper.HomeModelCardMapper;
import com.mimenix.cltv.model.mapper.MenuModelCardMapper;
import com.mimenix.cltv.otherapps.AppListActivity;
import com.mimenix.cltv.search.SearchActivity;
import com.mimenix.cltv.setting.ProfileActivity;
import com.mimenix.cltv.setting.SettingActivity;
import com.mimenix.cltv.setting.payment.ListPaymentPackageNewActivity;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.BoxUtil;
import com.mimenix.cltv.util.DateTimeUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.KeyEventUtil;
import com.mimenix.cltv.util.UiUtil;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.vod.elearning.ElearningActivity;
import com.mimenix.cltv.vod.elearning.detail.ElearningDetailActivity;
import com.mimenix.cltv.vod.film.FilmActivity;
import com.mimenix.cltv.vod.film.detail.FilmDetailActivity;
import com.mimenix.cltv.vod.kol.KolActivity;
import com.mimenix.cltv.vod.kol.detail.KolChannelDetailActivity;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;
import com.mimenix.cltv.vod.program.ProgramActivity;
import com.mimenix.cltv.vod.program.detail.ProgramDetailActivity;
import com.mimenix.cltv.waring.AppStorePackageChangedActivity;
import com.mimenix.cltv.widget.TitleView;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.PakageUtil;
import com.vn.fa.base.util.SharedPrefsUtils;
import com.vn.fa.net.ApiService;
import com.vn.fa.net.RequestLoader;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class HomeFragment extends BaseBrowseFragment implements HomeView {

    /**
     * Default refresh period in milliseconds: 5 * 60 * 1000 = 300000, five minutes.
     */
    private static final long REFRESH_TIME = 5 * 60 * 1000;
    private static final long NOTIFY_CHECK_TIME = 60 * 60 * 1000; //1h
    /**
     * Delay between runs of autoUpdateRunnable. It starts at REFRESH_TIME and is the value
     * onCreate uses for the first scheduled refresh.
     */
    private long refreshTimeInterval = REFRESH_TIME;
    /**
     * Adapter holding one CardListRow per CardRow. It is cleared and refilled on each successful
     * load, and the scroll helpers index into it by row position.
     */
    private CustomArrayObjectAdapter mRowsAdapter;
    /**
     * True until the first createRows call, which then schedules a single scroll to the top-left
     * card and clears the flag.
     */
    private boolean isFirst = true;
    /**
     * Attached to this view in onActivityCreated; this fragment calls it for YouTube app info.
     */
    private HomePresenter presenter = new HomePresenter();
    /**
     * Last focused card, written by ItemViewSelectedListener. saveLastSelectedPosition reads it to
     * put focus back after rows are rebuilt, and handleEvent ignores keys while it is null.
     */
    private Card currentSelectedItem;
    /**
     * Row of the last focused card, read from the CardListRow so saveLastSelectedPosition can find
     * the card's column within it.
     */
    private CardRow currentSelectedCardRow;

    private Handler checkNotifyHandler = new Handler();
    private Runnable checkNotifyRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAdded()) {
                checkNotifyHandler.removeCallbacks(checkNotifyRunnable);
                checkNotifyHandler = null;
                checkNotifyRunnable = null;
                return;
            }
            presenter.checkNotifyMessage();
            if (checkNotifyHandler != null && checkNotifyRunnable != null)
                checkNotifyHandler.postDelayed(this, NOTIFY_CHECK_TIME);
        }
    };
    /**
     * Cleared in onPause and set in onResume. The refresh timer keeps running while paused but
     * only sends REFRESH_HOME when this is true.
     */
    private boolean isActive = true;

    /**
     * Handler used by onCreate and the runnable below; it is nulled once the timer is cancelled.
     */
    private Handler autoUpdateHandler = new Handler();
    /**
     * Self-rescheduling refresh timer. Once the fragment is no longer added, it cancels itself and
     * nulls both fields, so onDestroyView's null check then skips its own cancellation.
     */
    private Runnable autoUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAdded()) {
                autoUpdateHandler.removeCallbacks(autoUpdateRunnable);
                autoUpdateHandler = null;
                autoUpdateRunnable = null;
                return;
            }
            // handleEvent in this class answers REFRESH_HOME with loadData, so each tick while
            // resumed starts a full reload.
            if (isActive)
                sendEvent(new NotifyEvent(NotifyEvent.Type.REFRESH_HOME));
            // onDestroyView may null these fields while a run is already queued; the check stops
            // the timer from being posted again in that case.
            if (autoUpdateHandler != null && autoUpdateRunnable != null)
                autoUpdateHandler.postDelayed(this, refreshTimeInterval);
        }
    };
    /**
     * Raw menu row saved by doOnNext in loadData before the zip combines results.
     * displayDataWhenRecommandDied uses it when another request fails.
     */
    private CardRow tmpMenu;
    /**
     * Topic rows from the latest LIST_HOME response, saved before mixing. checkHome compares fresh
     * topic data against this list, and the error fallback displays it.
     */
    private List<CardRow> tmpLsHome;
    /**
     * Set when the home request starts; onFinish stores the elapsed milliseconds in MemoryShared.
     */
    private long startTime = 0;
    /**
     * Full row list waiting to be displayed. checkProgress may attach progress data to its cards
     * before setupRowAdapter shows it.
     */
    private List<CardRow> mCardRowList;

    /**
     * Runs after onCreate has built the adapter, so the presenter is attached only after the first
     * load has started.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.attachView(this);
        // Passes the logged-in phone, or an empty string when there is no account.
        new ApiActivatedAccount(getActivity(), ClTvApplication.account != null ? ClTvApplication.account.getPhone() : "");
        UiUtil.detectScreen(getActivity());
        // Requests YouTube app info through the presenter. The click handler later prefers
        // MemoryShared's YouTube app info over the Const defaults when it is present.
        presenter.loadYoutubeAppInfo();

        // TitleView exposes its views statically. Each listener opens its screen for a result, so
        // onActivityResult can move focus back to the button that opened it.
        if (TitleView.view_search != null) {
            TitleView.getViewSearch().setOnClickListener(v -> {
                getActivity().startActivityForResult(new Intent(v.getContext(), SearchActivity.class), Const.INTENT_TO_SEARCH);
            });
        }
        if (TitleView.view_phone != null) {
            TitleView.getViewPhone().setOnClickListener(v -> {
                getActivity().startActivityForResult(new Intent(v.getContext(), ProfileActivity.class), Const.INTENT_TO_PROFILE);
            });
        }
        if (TitleView.view_phone != null) {
            TitleView.getViewBuyVip().setOnClickListener(v -> {
                // Clears the stored package list before the payment screen opens.
                MemoryShared.getDefault().setList_package("");
                getActivity().startActivityForResult(new Intent(v.getContext(), ListPaymentPackageNewActivity.class), Const.INTENT_TO_BUY_VIP);
            });
        }

    }

    /**
     * Puts focus back on the title button that started the activity, matched by the request code
     * set in onActivityCreated. Other request codes leave focus as it is.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Const.INTENT_TO_SEARCH:
                TitleView.requestFocusSearchView();
                break;
            case Const.INTENT_TO_PROFILE:
                TitleView.requestFocusPhoneView();
                break;
            case Const.INTENT_TO_BUY_VIP:
                TitleView.requestFocusBuyVipView();
                break;
        }
    }

    private void checkNotify() {
        presenter.checkNotifyMessage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops timed refreshes from sending REFRESH_HOME while another screen is in front; the
        // timer itself keeps running.
        isActive = false;
    }

    /**
     * Deletes the app_webview directory next to the files directory, that is inside the app's data
     * directory. Any exception is printed and ignored, so onResume carries on.
     */
    void trimCache() {
        try {
            String dir = getActivity().getFilesDir().getParent() + "/app_webview";
            File file = new File(dir);
            if (file.isDirectory()) {
                boolean rs = deleteDir(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. The first child
     * that cannot be deleted stops the walk and returns false, leaving later entries in place. A
     * plain file skips the loop and is deleted directly, and null returns false.
     */
    private boolean deleteDir(File dir) {

        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the menu card the click listener saved, so a stale entry is not left set after
        // returning home.
        MemoryShared.getDefault().setMainMenu(null);
        isActive = true;
        // Compares server topics with tmpLsHome and reloads only if they differ, instead of
        // reloading on every resume.
        checkHome();
        trimCache();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the refresh timer. The null check covers the case where the runnable has already
        // cancelled itself.
        if (autoUpdateHandler != null && autoUpdateRunnable != null) {
            autoUpdateHandler.removeCallbacks(autoUpdateRunnable);
            autoUpdateHandler = null;
            autoUpdateRunnable = null;
        }

    }

    /**
     * The order matters. The adapter must exist before loadData's callbacks touch mRowsAdapter,
     * and cached rows appear before the network request starts. The first timed refresh fires
     * refreshTimeInterval after creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupUIElements();
        setupEmptyRowAdapter();

        loadData();

        autoUpdateHandler.postDelayed(autoUpdateRunnable, refreshTimeInterval);

        // Marks in MemoryShared that startup has happened.
        MemoryShared.getDefault().setStartUp(true);
    }

    /**
     * Builds shadowless rows that zoom slightly on focus. With no rows in memory, one empty
     * placeholder row is added so the browse fragment has something to lay out, and the disk cache
     * is then read asynchronously. Otherwise the rows in memory are drawn at once. Exceptions are
     * printed and the screen stays as far as it got.
     */
    private void setupEmptyRowAdapter() {
        try {
            ListRowPresenter rowPresenter = new ListRowPresenter(FocusHighlight.ZOOM_FACTOR_SMALL);
            rowPresenter.setShadowEnabled(false);
            mRowsAdapter = new CustomArrayObjectAdapter(rowPresenter);
            if (MemoryShared.getDefault().getHomeCardRowList() == null || MemoryShared.getDefault().getHomeCardRowList().size() == 0) {//TH cache da bi ede
                // The placeholder row has an empty header, an empty adapter and a blank CardRow;
                // loadHomeFromCache or setupRowAdapter clears it later.
                mRowsAdapter.add(new CardListRow(new HeaderItem(""), new ArrayObjectAdapter(), new CardRow()));
                loadHomeFromCache();
            } else {
                createRows(MemoryShared.getDefault().getHomeCardRowList());
            }
            setAdapter(mRowsAdapter);
            // Listeners are set after setAdapter, and only if nothing before them threw.
            setupEventListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the last step of every load path. A null or empty list is ignored, so a failed or
     * empty response keeps the rows already on screen. Otherwise the rows are rebuilt, written to
     * the disk cache and kept in MemoryShared, so the next creation of this fragment skips the
     * placeholder.
     */
    private void setupRowAdapter(List<CardRow> cardRowList) {
        if (!isAdded()) return;
        if (cardRowList != null && cardRowList.size() > 0) {
            if (mRowsAdapter.size() > 0) mRowsAdapter.clear();
            createRows(cardRowList);
            saveHomeToCache(cardRowList);
            MemoryShared.getDefault().setHomeCardRowList(cardRowList);
        }
    }

    /**
     * Index of the focused row as reported by the rows fragment. saveLastSelectedPosition uses it
     * as the row to return to after a rebuild.
     */
    private int mSelectedRowPosition = 0;

    /**
     * Appends without clearing, so callers clear first. saveLastSelectedPosition runs before the
     * rows exist, but it only posts a delayed scroll, so the scroll happens after they are added.
     */
    private void createRows(List<CardRow> cardRowList) {
        saveLastSelectedPosition(); // se scroll đến đây
        for (CardRow cardRow : cardRowList) {
            mRowsAdapter.add(createCardRow(cardRow));
        }
        if (isFirst) {
            // The 200 ms delay lets the new rows lay out before selection moves. isAdded guards
            // against the fragment being gone when the delay ends.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) scrollToPosition(0, 0);
                }
            }, 200);
            isFirst = false;
        }
    }

    /**
     * Each row gets its own presenter selector, so cards of mixed kinds pick their own presenters.
     * The CardRow stays on the CardListRow, which is how the listeners read row type and topic id.
     */
    private ListRow createCardRow(CardRow card) {
        CardPresenterSelector cardPresenterSelector = new CardPresenterSelector(getActivity());
        ArrayObjectAdapter cardRowAdapter = new ArrayObjectAdapter(cardPresenterSelector);
        for (Card tmpCard : card.getCards()) {
            cardRowAdapter.add(tmpCard);
        }

        String title = card.getTitle();
        // Case-insensitive match: "Kol Channel" or "kol channel" also gets an empty header.
        if (title != null && title.toUpperCase().equals("KOL CHANNEL"))
            title = "";
        return new CardListRow(new HeaderItem(title), cardRowAdapter, card);
    }

    private void setupUIElements() {
        // Headers are disabled, so rows show without the side header panel and back does not open
        // it.
        setTitle(getString(R.string.browse_title));
        setHeadersState(HEADERS_DISABLED);
        setHeadersTransitionOnBackEnabled(false);
        setBrandColor(getResources().getColor(R.color.clip_tv_header_bg));
    }

    private void setupEventListeners() {
        setOnItemViewClickedListener(new ItemViewClickedListener());
        setOnItemViewSelectedListener(new ItemViewSelectedListener());
    }

    private void watchYoutubeVideo(String id) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://" + id));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://youtube.com/watch?v=" + id));
            startActivity(intent);
        }
    }

    /**
     * Dispatch rule: MAIN_MENU cards open the section screen for their data type, and all other
     * cards open a detail, player or external app screen. Any exception inside is printed, and the
     * click does nothing further.
     */
    private final class ItemViewClickedListener implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                  RowPresenter.ViewHolder rowViewHolder, Row row) {

            // Null items come from empty slots such as the placeholder row; they are ignored.
            if (item == null)
                return;
            try {
                if (item instanceof Card) {

                    //Track source open film
                    MemoryShared.getDefault().setSourceRec(DataLog.SourceRec.RAND);
                    // Every card click first sets the source to RAND. Section clicks from
                    // recommendation rows replace it with REC_WATCHING below.
                    Card card = (Card) item;
                    if (card.getType() == Card.Type.MAIN_MENU) {
                        GaUtil.getInstant(getActivity()).sendMenuClick(card.getTitle());
                        // Stored so later screens can read which menu entry opened them; onResume
                        // clears it.
                        MemoryShared.getDefault().setMainMenu(card);
                        if (card.getDataType() == Type.LIVE_CHANNEL) {
                            Menu menu = null;
                            // A payload that is not yet a Menu goes through a JSON round trip into
                            // a Menu and is written back, so later clicks find a Menu directly.
                            if (!(card.getPayLoad() instanceof Menu)) {
                                String json = new Gson().toJson(card.getPayLoad());
                                menu = new Gson().fromJson(json, Menu.class);
                                card.setPayLoad(menu);
                            }
                            menu = (Menu) card.getPayLoad();
                            // The "watch" action goes straight to the player with a chosen
                            // channel. Any other action opens the channel list with the menu card.
                            if (menu != null && menu.getAction() != null && menu.getAction().equals("watch")) {
                                GaUtil.getInstant().sendEvent("HOME", "Click mục truyền hình", null);
                                // A server default above zero is remembered as DEFAULT_CHANNEL_ID
                                // for other screens.
                                if (menu.getDefault_play_id() > 0) {
                                    SharedPrefsUtils.setIntegerPreference(getActivity(), "DEFAULT_CHANNEL_ID", menu.getDefault_play_id());
                                }
                                // The last watched channel wins. Example: with LAST_CHANNEL_ID
                                // never written the read returns 0, so a default_play_id of 7 is
                                // used and the player opens channel 7.
                                int id = SharedPrefsUtils.getIntegerPreference(getActivity(), "LAST_CHANNEL_ID", 0);

                                if (id == 0) {
                                    id = menu.getDefault_play_id();
                                }
                                // The player gets a minimal card carrying only the channel id and
                                // the LIVE_CHANNEL data type.
                                Card tmpCard = new Card();
                                tmpCard.setId(id);
                                tmpCard.setDataType(Type.LIVE_CHANNEL);
                                Intent intent = new Intent(getActivity(), LiveTvPlayerActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("BUNDER_CARD", tmpCard);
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
                        } else if (card.getDataType() == Type.FILM) {

                            // A click from a recommendation row (rows tagged in mixRecommand)
                            // replaces the RAND source set above with REC_WATCHING before the
                            // section screen opens.
                            CardRow cardRow = ((CardListRow) row).getCardRow();
                            if (cardRow != null) {
                                if (cardRow.getRowType() == CardRow.Rowtype.RECOMMENT) {
                                    //Track source open film
                                    MemoryShared.getDefault().setSourceRec(DataLog.SourceRec.REC_WATCHING);
                                }
                            }

                            GaUtil.getInstant().sendEvent("HOME", "Click mục " + card.getTitle(), null);
                            Intent intent = new Intent(getActivity().getBaseContext(), FilmActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BUNDER_CARD", card);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (card.getDataType() == Type.COURSE) {

                            // Same source tracking as FILM; COURSE menus open ElearningActivity.
                            CardRow cardRow = ((CardListRow) row).getCardRow();
                            if (cardRow != null) {
                                if (cardRow.getRowType() == CardRow.Rowtype.RECOMMENT) {
                                    //Track source open film
                                    MemoryShared.getDefault().setSourceRec(DataLog.SourceRec.REC_WATCHING);
                                }
                            }
                            GaUtil.getInstant().sendEvent("HOME", "Click mục " + card.getTitle(), null);
                            Intent intent = new Intent(getActivity().getBaseContext(), ElearningActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BUNDER_CARD", card);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (card.getDataType() == Type.CLIP) {

                            // CLIP menus use the same source tracking and open the same
                            // ElearningActivity screen as COURSE menus.
                            CardRow cardRow = ((CardListRow) row).getCardRow();
                            if (cardRow != null) {
                                if (cardRow.getRowType() == CardRow.Rowtype.RECOMMENT) {
                                    //Track source open film
                                    MemoryShared.getDefault().setSourceRec(DataLog.SourceRec.REC_WATCHING);
                                }
                            }
                            GaUtil.getInstant().sendEvent("HOME", "Click mục " + card.getTitle(), null);
                            Intent intent = new Intent(getActivity().getBaseContext(), ElearningActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BUNDER_CARD", card);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (card.getDataType() == Type.SHOW) {

                            // Same source tracking; the screen opened for SHOW menus depends on
                            // the payload below.
                            CardRow cardRow = ((CardListRow) row).getCardRow();
                            if (cardRow != null) {
                                if (cardRow.getRowType() == CardRow.Rowtype.RECOMMENT) {
                                    //Track source open film
                                    MemoryShared.getDefault().setSourceRec(DataLog.SourceRec.REC_WATCHING);
                                }
                            }
                            GaUtil.getInstant().sendEvent("HOME", "Click mục " + card.getTitle(), null);
                            // A Menu payload with is_admin_cp == 1 opens KolActivity. Any other
                            // value, or a payload that is not a Menu, opens ProgramActivity.
                            if (card.getPayLoad() instanceof Menu) {
                                if (((Menu) card.getPayLoad()).getIs_admin_cp() == 1) {
                                    Intent intent = new Intent(getActivity().getBaseContext(), KolActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("BUNDER_CARD", card);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity().getBaseContext(), ProgramActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("BUNDER_CARD", card);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }

                            } else {
                                Intent intent = new Intent(getActivity().getBaseContext(), ProgramActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("BUNDER_CARD", card);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }

                        } else if (card.getDataType() == Type.APPLICATION) {
                            GaUtil.getInstant().sendEvent("HOME", "Click mục " + card.getTitle(), null);
                            // Same JSON round trip into Menu as for live channels, stored back on
                            // the card.
                            if (!(card.getPayLoad() instanceof Menu)) {
                                String json = new Gson().toJson(card.getPayLoad());
                                card.setPayLoad(new Gson().fromJson(json, Menu.class));
                            }
                            Menu menu = ((Menu) card.getPayLoad());
                            // Package names are compared trimmed and lower-cased. Three routes:
                            // the two YouTube package constants, one fixed package with its own
                            // hard-coded download file, and any other package using the menu's own
                            // URL. A null Menu or package name does nothing.
                            if (menu != null && menu.getPackage_name() != null) {
                                if (menu.getPackage_name().trim().toLowerCase().equals(Const.YOUTUBE_PACKAGE1) ||
                                        menu.getPackage_name().trim().toLowerCase().equals(Const.YOUTUBE_PACKAGE)

                                ) {
                                    // The defaults come from Const and are replaced by the YouTube
                                    // app info in MemoryShared when it is present; that package is
                                    // the one checked and launched.
                                    String youtubePackageName = Const.YOUTUBE_PACKAGE;
                                    String youtubeURL = Const.YOUTUBE_LINK;
                                    if (MemoryShared.getDefault().getYoutubeApp() != null) {
                                        youtubePackageName = MemoryShared.getDefault().getYoutubeApp().getPakage();
                                        youtubeURL = MemoryShared.getDefault().getYoutubeApp().getUrl();
                                    }
                                    int versionCode = 0;
                                    versionCode = PakageUtil.getVersionCode(getActivity(), youtubePackageName);

                                    // A version code of 0 or -1 from PakageUtil is treated as not
                                    // installed, and the external updater is opened instead of the
                                    // app.
                                    if (versionCode == 0 || versionCode == -1) {//chưa cài app
                                        // The updater is an activity in another package, addressed
                                        // by an explicit component. One component is used on the
                                        // three F1 box variants and another on every other device.
                                        String updateActivityName = "com.txcz.startcliptv.UpdateAppActivity";
                                        String updateActivityPackage = "com.txcz.startcliptv";
                                        if (!BoxUtil.isF1(getActivity()) && !BoxUtil.isF1S(getActivity()) && !BoxUtil.isF1S1(getActivity())) {
                                            updateActivityName = "com.example.binhbt.panodicdemo.UpdateAppActivity";
                                            updateActivityPackage = "com.example.binhbt.panodicdemo";
                                        }

                                        VersionApp versionApp = new VersionApp();
                                        versionApp.setVersionCode("1");
                                        versionApp.setTitle("Youtube");
                                        versionApp.setPakage(youtubePackageName);
                                        versionApp.setUrl(youtubeURL);

                                        // The stored YouTube info, when present, replaces the
                                        // whole hand-built VersionApp, not just its package and
                                        // URL.
                                        if (MemoryShared.getDefault().getYoutubeApp() != null) {
                                            versionApp = MemoryShared.getDefault().getYoutubeApp();
                                        }

                                        // The updater reads a JSON array of VersionApp under
                                        // BUNDLE_APP_PAYLOAD; here the array has one element.
                                        List<VersionApp> listVersionApp = new ArrayList();
                                        listVersionApp.add(versionApp);
                                        String json = new Gson().toJson(listVersionApp);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("BUNDLE_APP_PAYLOAD", json);
                                        Intent intent = new Intent();
                                        intent.setComponent(new ComponentName(updateActivityPackage, updateActivityName));
                                        intent.putExtras(bundle);
                                        startActivity(intent);

                                        // Records in MemoryShared which external app was opened
                                        // and when, then sends an analytics event labelled with
                                        // phone, date and hour.
                                        AppOpenInfo appOpenInfo = new AppOpenInfo();
                                        appOpenInfo.setName(versionApp.getTitle());
                                        appOpenInfo.setTimeOpen(System.currentTimeMillis());
                                        MemoryShared.getDefault().setCurentAppOpen(appOpenInfo);
                                        String sessionAction = ClTvApplication.account.getPhone() + " - " + DateTimeUtil.getDateDisplay() + " " + DateTimeUtil.getHourDisplay();
                                        GaUtil.getInstant().sendEvent("ỨNG DỤNG NGOÀI", "Click Youtube từ Home", sessionAction);
                                    } else {
                                        AppOpenInfo appOpenInfo = new AppOpenInfo();
                                        appOpenInfo.setName("Youtube");
                                        appOpenInfo.setTimeOpen(System.currentTimeMillis());
                                        MemoryShared.getDefault().setCurentAppOpen(appOpenInfo);
                                        // Unlike the branch above, this label falls back to an
                                        // empty phone when no account is set.
                                        String sessionAction = (ClTvApplication.account != null ? ClTvApplication.account.getPhone() : "") + " - " + DateTimeUtil.getDateDisplay() + " " + DateTimeUtil.getHourDisplay();
                                        GaUtil.getInstant().sendEvent("ỨNG DỤNG NGOÀI", "Click Youtube từ Home", sessionAction);

                                        // Packages without a launcher entry return a null intent,
                                        // and then nothing opens.
                                        Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(youtubePackageName);
                                        if (launchIntent != null) {
                                            startActivity(launchIntent);
                                        }
                                    }

                                }
                                else if (menu.getPackage_name().trim().toLowerCase().equals("vn.vtv.vtvgotv")) {
                                    // A fixed package goes through the same install check. Its
                                    // VersionApp has a hard-coded title, and its download URL is a
                                    // fixed file name under the cltv.files.url system property or
                                    // its default base.
                                    int versionCode = PakageUtil.getVersionCode(getActivity(), "vn.vtv.vtvgotv");
                                    if (versionCode == 0 || versionCode == -1) {//chưa cài app
                                        String updateActivityName = "com.txcz.startcliptv.UpdateAppActivity";
                                        String updateActivityPackage = "com.txcz.startcliptv";
                                        if (!BoxUtil.isF1(getActivity()) && !BoxUtil.isF1S(getActivity()) && !BoxUtil.isF1S1(getActivity())) {
                                            updateActivityName = "com.example.binhbt.panodicdemo.UpdateAppActivity";
                                            updateActivityPackage = "com.example.binhbt.panodicdemo";
                                        }

                                        VersionApp versionApp = new VersionApp();
                                        versionApp.setVersionCode("1");
                                        versionApp.setTitle("VTV Go");
                                        versionApp.setPakage("vn.vtv.vtvgotv");
                                        versionApp.setUrl(System.getProperty("cltv.files.url", "https://cdn.vendor.example/tvbox/file/") + "other_apk/VTVgo_TV_1.1.16_androidtv_apk-dl.com.apk");

                                        List<VersionApp> listVersionApp = new ArrayList();
                                        listVersionApp.add(versionApp);
                                        String json = new Gson().toJson(listVersionApp);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("BUNDLE_APP_PAYLOAD", json);
                                        Intent intent = new Intent();
                                        intent.setComponent(new ComponentName(updateActivityPackage, updateActivityName));
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(menu.getPackage_name().trim());
                                        if (launchIntent != null) {
                                            startActivity(launchIntent);
                                        }
                                    }

                                } else {

                                    // Any other package uses the title, package name and URL from
                                    // the menu itself for the updater payload.
                                    int versionCode = PakageUtil.getVersionCode(getActivity(), menu.getPackage_name());
                                    if (versionCode == 0 || versionCode == -1) {//chưa cài app
                                        String updateActivityName = "com.txcz.startcliptv.UpdateAppActivity";
                                        String updateActivityPackage = "com.txcz.startcliptv";
                                        if (!BoxUtil.isF1(getActivity()) && !BoxUtil.isF1S(getActivity()) && !BoxUtil.isF1S1(getActivity())) {
                                            updateActivityName = "com.example.binhbt.panodicdemo.UpdateAppActivity";
                                            updateActivityPackage = "com.example.binhbt.panodicdemo";
                                        }

                                        VersionApp versionApp = new VersionApp();
                                        versionApp.setVersionCode("1");
                                        versionApp.setTitle(menu.getTitle());
                                        versionApp.setPakage(menu.getPackage_name());
                                        versionApp.setUrl(menu.getUrl());

                                        List<VersionApp> listVersionApp = new ArrayList();
                                        listVersionApp.add(versionApp);
                                        String json = new Gson().toJson(listVersionApp);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("BUNDLE_APP_PAYLOAD", json);
                                        Intent intent = new Intent();
                                        intent.setComponent(new ComponentName(updateActivityPackage, updateActivityName));
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(menu.getPackage_name().trim());
                                        if (launchIntent != null) {
                                            startActivity(launchIntent);
                                        }
                                    }
                                }
                            }

                        } else if (card.getDataType() == Type.OTHER) {//type = other

                            // OTHER cards are told apart by display type. Each display type has
                            // its own if, and a card holds one display type, so at most one screen
                            // opens.
                            if (card.getDisplayType() == DisPlayType.MENU_SEARCH) {
                                GaUtil.getInstant().sendEvent("HOME", "Click tìm kiếm", null);
                                startActivity(new Intent(getActivity().getBaseContext(), SearchActivity.class));
                            }
                            if (card.getDisplayType() == DisPlayType.MENU_SETTING) {
                                GaUtil.getInstant().sendEvent("HOME", "Click mục " + card.getTitle(), null);
                                startActivity(new Intent(getActivity().getBaseContext(), SettingActivity.class));
                            }
                            if (card.getDisplayType() == DisPlayType.MENU_APPLICATION) {
                                GaUtil.getInstant().sendEvent("HOME", "Click mục " + card.getTitle(), null);
                                // The application list receives the menu card so it can read the
                                // entry.
                                Intent intent = new Intent(getActivity().getBaseContext(), AppListActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("BUNDER_CARD", card);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                            if (card.getDisplayType() == DisPlayType.MENU_GAME_APPLICATION) {
                                GaUtil.getInstant().sendEvent("HOME", "Click mục " + card.getTitle(), null);
                                // The same AppListActivity as MENU_APPLICATION, with
                                // GAME_APPLICATION set true in the bundle.
                                Intent intent = new Intent(getActivity().getBaseContext(), AppListActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("BUNDER_CARD", card);
                                bundle.putBoolean("GAME_APPLICATION", true);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                            if (card.getDisplayType() == DisPlayType.MENU_EXIT) {
                                GaUtil.getInstant().sendEvent("HOME", "Click mục thoát app", null);
                                // Uses the activity context rather than its base context;
                                // ExitAppActivity lives in this package.
                                startActivity(new Intent(getActivity(), ExitAppActivity.class));
                            }
                        }
                    } else {
                        // HOME_APK_GAME cards compare the installed version code, as a string,
                        // with the payload's. Equal launches the app; anything else, including -1
                        // or 0 for not installed, opens the updater. Example: installed 12 against
                        // "13" opens the updater with that payload.
                        if (card.getType() == Card.Type.HOME_APK_GAME && card.getDataType() == Type.APPLICATION) {//mở page game
                            VersionApp versionApp = (VersionApp) card.getPayLoad();
                            GaUtil.getInstant(getActivity()).sendEvent("HOME", "Click danh sach game", versionApp.getTitle());
                            int versionCode = 0;
                            versionCode = PakageUtil.getVersionCode(getActivity(), versionApp.getPakage());
                            if (("" + versionCode).equals(versionApp.getVersionCode())) {
                                try {
                                    // A missing launcher entry gives a null intent; the failing
                                    // start is caught and printed by the inner catch.
                                    Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(versionApp.getPakage());
                                    startActivity(launchIntent);
                                } catch (Exception e) {
                                    //intnet null
                                    e.printStackTrace();
                                }
                            } else {
                                String updateActivityName = "com.txcz.startcliptv.UpdateAppActivity";
                                String updateActivityPackage = "com.txcz.startcliptv";
                                if (!BoxUtil.isF1(getActivity()) && !BoxUtil.isF1S(getActivity()) && !BoxUtil.isF1S1(getActivity())) {
                                    updateActivityName = "com.example.binhbt.panodicdemo.UpdateAppActivity";
                                    updateActivityPackage = "com.example.binhbt.panodicdemo";
                                }
                                List<VersionApp> listVersionApp = new ArrayList();
                                listVersionApp.add(versionApp);
                                String json = new Gson().toJson(listVersionApp);
                                Bundle bundle = new Bundle();
                                bundle.putString("BUNDLE_APP_PAYLOAD", json);
                                Intent intent = new Intent();
                                intent.setComponent(new ComponentName(updateActivityPackage, updateActivityName));
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }

                        // Analytics for non-menu cards. The category uses the row header, and the
                        // label is the card title, prefixed with the channel name for HomeObject
                        // payloads. Example: header "News", channel "Channel A", title "Evening"
                        // gives "Click topic News" and "Channel A-Evening".
                        if (row != null) {
                            String category = "";
                            String label = "";
                            if (row.getHeaderItem() != null && row.getHeaderItem().getName() != null) {
                                category = "Click topic " + row.getHeaderItem().getName();
                            } else {
                                category = "Click topic ";
                            }

                            if (card.getPayLoad() != null) {
                                if (card.getPayLoad() instanceof HomeObject) {
                                    HomeObject homeObject = (HomeObject) card.getPayLoad();
                                    if (homeObject != null && homeObject.getLive_channel_name() != null)
                                        label = ((HomeObject) card.getPayLoad()).getLive_channel_name() + "-";

                                }
                            }
                            label += card.getTitle();
                            GaUtil.getInstant(getActivity()).sendEvent("HOME", category, label);
                        }
                        // From here on the checks are separate ifs on data type, plus one on card
                        // type, rather than an else chain.
                        if (card.getDataType() == Type.LIVE_CHANNEL) {
                            Intent intent = new Intent(getActivity(), LiveTvPlayerActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BUNDER_CARD", card);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        if (card.getDataType() == Type.LIVE_CHANNEL_SCHEDULE) {
                            // The HomeObject schedule fields are copied into a TvProgram, which
                            // becomes the payload of the card passed to the next screen.
                            HomeObject homeObject = (HomeObject) card.getPayLoad();
                            if (homeObject != null) {
                                TvProgram tvProgram = new TvProgram();
                                tvProgram.setId(homeObject.getId());
                                tvProgram.setDay(homeObject.getDay());
                                tvProgram.setEnd_timestamp(homeObject.getEnd_timestamp());
                                tvProgram.setEnd_time(homeObject.getEnd_time());
                                tvProgram.setStart_time(homeObject.getStart_time());
                                tvProgram.setStart_timestamp(homeObject.getStart_timestamp());
                                tvProgram.setLive_channel_id(homeObject.getLive_channel_id());
                                tvProgram.setLive_channel_name(homeObject.getLive_channel_name());
                                tvProgram.setTitle(homeObject.getTitle());

                                // A clone, so the card shown in the row keeps its own id, type and
                                // payload.
                                Card tmpCard = (Card) card.clone();
                                tmpCard.setId(tvProgram.getLive_channel_id());
                                // Recorded programmes keep the schedule data type; others open as
                                // their live channel.
                                if (homeObject.getIs_recorded() == 1)
                                    tmpCard.setDataType(Type.LIVE_CHANNEL_SCHEDULE);
                                else tmpCard.setDataType(Type.LIVE_CHANNEL);
                                tmpCard.setPayLoad(tvProgram);
                                // isInNext decides between the two screens: programmes it reports
                                // as upcoming open the waiting alert, and the rest go straight to
                                // the player.
                                if (!DateTimeUtil.isInNext(tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp(), tvProgram.getSystem_time(), true)) { // trong trang thai dang chieu -> xem lien
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("BUNDER_CARD", tmpCard);
                                    Intent intent = new Intent(getActivity(), LiveTvPlayerActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                                if (DateTimeUtil.isInNext(tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp(), tvProgram.getSystem_time(), true)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("BUNDER_CARD", tmpCard);
                                    Intent intent = new Intent(getActivity(), WaitingTvProgramAlertActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }
                        }
                        // Recorded-schedule cards get a fresh card with the schedule data type.
                        // Its TvProgram carries the card's own id, plus the HomeObject times and
                        // channel when that payload is present.
                        if (card.getType() == Card.Type.LIVE_CHANNEL_SCHEDULE_RECORDED) {
                            Intent intent = new Intent(getActivity(), LiveTvPlayerActivity.class);
                            Bundle bundle = new Bundle();
                            Card tmpLivechannelCard = new Card();
                            tmpLivechannelCard.setDataType(Type.LIVE_CHANNEL_SCHEDULE);
                            TvProgram tvProgram = new TvProgram();
                            HomeObject homeObject = (HomeObject) card.getPayLoad();
                            if (homeObject != null) {
                                tvProgram.setEnd_timestamp(homeObject.getEnd_timestamp());
                                tvProgram.setEnd_time(homeObject.getEnd_time());
                                tvProgram.setStart_time(homeObject.getStart_time());
                                tvProgram.setStart_timestamp(homeObject.getStart_timestamp());
                                tvProgram.setLive_channel_id(homeObject.getLive_channel_id());
                                tvProgram.setLive_channel_name(homeObject.getLive_channel_name());
                                tvProgram.setTitle(homeObject.getTitle());
                            }
                            tvProgram.setId(card.getId());
                            tmpLivechannelCard.setPayLoad(tvProgram);
                            bundle.putSerializable("BUNDER_CARD", tmpLivechannelCard);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                        // FILM, COURSE and SHOW cards open their detail screens; CLIP cards below
                        // open the player directly.
                        if (card.getDataType() == Type.FILM) {
                            Intent intent = new Intent(getActivity(), FilmDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BUNDER_CARD", card);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        if (card.getDataType() == Type.COURSE) {
                            Intent intent = new Intent(getActivity(), ElearningDetailActivity.class);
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
                        if (card.getDataType() == Type.CLIP) {
                            Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BUNDER_CARD", card);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                        if (card.getDataType() == Type.YOUTUBE_CHANNEL) {
                            // The card's link string is used as the URI to open.
                            openYoutubeChannel(card.getLink());
                        }
                        if (card.getDataType() == Type.ADMIN_CP) {
                            Intent intent = new Intent(getActivity(), KolChannelDetailActivity.class);
                            // The int card id is cast to long for the KOL_ID extra.
                            intent.putExtra(Const.KOL_ID, (long)card.getId());
                            startActivity(intent);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tries the YouTube app package first. If no activity in that package handles the URI,
     * ActivityNotFoundException leads to a second try with any app that can view the URI.
     */
    private void openYoutubeChannel(String id) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage(Const.YOUTUBE_PACKAGE1);
            intent.setData(Uri.parse(id));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(id));
            startActivity(intent);
        }
    }

    //check yotube row position
    private List<CardRow> addGameRow(List<CardRow> cardRowList, CardRow gameRow) {
        int youtubeChannelRowPosition = 3;
        for (int i = 0; i < cardRowList.size(); i++) {
            CardRow cardRow = cardRowList.get(i);
            if (cardRow.getCards() != null && cardRow.getCards().size() > 0 && cardRow.getCards().get(0).getDataType() == Type.YOUTUBE_CHANNEL) {
                youtubeChannelRowPosition = i;
            }
        }
        if (gameRow.getCards() != null && gameRow.getCards().size() > 0) {
            for (Card tmp: gameRow.getCards()) {
                tmp.setType(Card.Type.HOME_APK_GAME);
                tmp.setDataType(Type.APPLICATION);
            }
        }

        if (youtubeChannelRowPosition > 0 && youtubeChannelRowPosition < cardRowList.size()) {
            cardRowList.add(youtubeChannelRowPosition, gameRow);
        }
        return cardRowList;
    }

    /**
     * Runs at creation, on REFRESH_HOME and when checkHome sees a change. Three requests run
     * through Observable.zip: the menu (version 3.0), the topic list (version 2.5) and
     * recommendations. The combiner builds rows in display order: menu, logo, then topic rows with
     * their recommendations. The callback hands the result to checkProgress, or builds a fallback
     * from saved parts on error.
     */
    private void loadData() {
        // These consumers keep raw results in fields as each response arrives, before the zip, so
        // the error path can use whatever came back.
        Consumer<CardRow> menuConsumer = cardRow -> tmpMenu = cardRow;
        Consumer<List<CardRow>> listTopicConsumer = cardRowList -> {
            tmpLsHome = cardRowList;
        };
        //------------- Main Menu
        BaseRequest menuRequest = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.MAIN_MENU);
        // The menu response is parsed as a VegaObject of Menu items and mapped into one CardRow.
        menuRequest.addParams("version", "3.0")
                .dataType(new TypeToken<VegaObject<List<Menu>>>() {
                }.getType())
                .convert((FaRequest.Convert<VegaObject, CardRow>) object -> new MenuModelCardMapper().transform(object));

        //------------- Load List Home
        BaseRequest cardListRequest = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.LIST_HOME);
        // Topic rows are parsed as HomeRowObject items. The mapper's callback number is sent as a
        // LOAD_ADS_HOME event.
        cardListRequest.addParams("version", "2.5")
                .dataType(new TypeToken<VegaObject<List<HomeRowObject>>>() {
                }.getType())
                .convert((FaRequest.Convert<VegaObject, List<CardRow>>) object -> new HomeModelCardMapper(
                        number -> sendEvent(new NotifyEvent(NotifyEvent.Type.LOAD_ADS_HOME, number))
                ).transform(object));

        BaseRequest recommentListRequest = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.LIST_RECOMMAND);
        // Recommendations use the same mapping without a callback; mixRecommand tags them later.
        recommentListRequest
                .dataType(new TypeToken<VegaObject<List<HomeRowObject>>>() {
                }.getType())
                .convert((FaRequest.Convert<VegaObject, List<CardRow>>) object -> new HomeModelCardMapper(null).transform(object));

        // zip emits once each source has produced an item. An error from any source ends the zip
        // in onError, but doOnNext has already saved the menu and topics if they arrived.
        Observable<List<CardRow>> observable = Observable.zip(
                menuRequest.getApi().doOnNext(menuConsumer),
                cardListRequest.getApi().doOnNext(listTopicConsumer)
                , recommentListRequest.getApi(),
                new Function3<CardRow, List<CardRow>, List<CardRow>, List<CardRow>>() {
                    @Override
                    public List<CardRow> apply(CardRow cardRow, List<CardRow> cardRowList, List<CardRow> listRecommentList) {
                        //------------- Main Menu
                        Card appCard = new Card();
                        // Local menu cards added to the server menu: applications, games, settings
                        // and exit, each a MAIN_MENU card with the OTHER data type told apart by
                        // display type.
                        appCard.setLocalImageResource("menu_application");
                        appCard.setTitle("Ứng dụng");
                        appCard.setType(Card.Type.MAIN_MENU);
                        appCard.setDisplayType(DisPlayType.MENU_APPLICATION);
                        appCard.setDataType(Type.OTHER);
                        //Game
                        Card gameCard = new Card();
                        gameCard.setLocalImageResource("menu_game");
                        gameCard.setTitle("Trò chơi");
                        gameCard.setType(Card.Type.MAIN_MENU);
                        gameCard.setDisplayType(DisPlayType.MENU_GAME_APPLICATION);
                        gameCard.setDataType(Type.OTHER);
                        Card settingCard = new Card();
                        settingCard.setLocalImageResource("menu_settings");
                        settingCard.setType(Card.Type.MAIN_MENU);
                        settingCard.setDisplayType(DisPlayType.MENU_SETTING);
                        settingCard.setDataType(Type.OTHER);
                        Card exitCard = new Card();
                        exitCard.setLocalImageResource("menu_exit");
                        exitCard.setType(Card.Type.MAIN_MENU);
                        exitCard.setDisplayType(DisPlayType.MENU_EXIT);
                        exitCard.setDataType(Type.OTHER);
                        // The mapper's list is changed in place and set back on the same row.
                        List<Card> arrCard = cardRow.getCards();
                        // On a box or an F1, the applications card is appended if missing, and the
                        // games card goes right after the YouTube entry. Elsewhere every
                        // APPLICATION card is removed.
                        if (Utils.isBox(getActivity()) || BoxUtil.isF1(getActivity())) {
                            if (!isContainMenu(arrCard, appCard)) arrCard.add(appCard);
                            if (!isContainMenu(arrCard, gameCard)) {
                                // Example: YouTube at index 2 places the games card at 3. If there
                                // is no YouTube entry (-1), or it sits at index 0, no games card
                                // is added.
                                int position = getYoutubeMenuPosition(arrCard);
                                if (position > 0) {
                                    arrCard.add(position + 1, gameCard);
                                }
                            }
                        } else {
                            removeApplicationIfNotBox(arrCard);
                        }

                        // Settings is always present. Exit is only added when neither box check
                        // holds.
                        if (!isContainMenu(arrCard, settingCard)) arrCard.add(settingCard);
                        if (!isContainMenu(arrCard, exitCard) && !Utils.isBox(getActivity()) && !BoxUtil.isF1(getActivity()))
                            arrCard.add(exitCard);
                        cardRow.setmCards(arrCard);
                        // The finished menu row is kept in MemoryShared before the rows are
                        // displayed.
                        MemoryShared.getDefault().setMainMenuCardRow(cardRow);

                        List<CardRow> data = new ArrayList<>();
                        data.add(cardRow);

                        // The logo row is always second; the selection listener moves focus past
                        // it.
                        CardRow mCardRowLogo = new CardRow();
                        Card mCardLogo = new Card();
                        mCardLogo.setLocalImageResource("logo_clip");
                        mCardLogo.setType(Card.Type.LOGO);
                        List<Card> mCardsLogo = new ArrayList<>();
                        mCardsLogo.add(mCardLogo);
                        mCardRowLogo.setmCards(mCardsLogo);
                        data.add(mCardRowLogo);

                        if (cardRowList != null) {
                            for (CardRow item : cardRowList) {
                                Log.e("123123123", String.valueOf(item.getTitle()));
                                // Cards in the row titled "Top 10 ClipTV" get their index and the
                                // top-10 flag, for example its third card gets position 2.
                                if ("Top 10 ClipTV".equals(item.getTitle())) {
                                    for (int i = 0; i < item.getCards().size(); i++) {
                                        Card tmpCard = item.getCards().get(i);
                                        tmpCard.setPosition(i);
                                        tmpCard.setTop10(true);
                                    }
                                }
                            }
                            // With recommendations, each topic is followed by its matching
                            // recommendation rows. Without them, the topics are added unchanged.
                            if (listRecommentList != null && listRecommentList.size() != 0) {
                                data.addAll(mixRecommand(cardRowList, listRecommentList));
                            } else data.addAll(cardRowList);
                        }

                        return data;
                    }
                });

        new BaseRequest()
                .api(observable)
                .callBack(new FaRequest.RequestCallBack<List<CardRow>>() {
                    @Override
                    public void onStart() {
                        startTime = System.currentTimeMillis();
                        // The loading indicator only shows when nothing is on screen and
                        // MemoryShared holds no rows. Otherwise the refresh runs behind the
                        // visible rows.
                        if ((mRowsAdapter == null || (mRowsAdapter != null && mRowsAdapter.size() == 0))
                                &&
                                (MemoryShared.getDefault().getHomeCardRowList() == null || MemoryShared.getDefault().getHomeCardRowList().size() == 0))
                            showLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed request records 0 as the request time.
                        MemoryShared.getDefault().setTimeHomeRequest(0);
                        if (!isAdded()) return;
                        hideLoading();

                        // If the menu and topics both arrived, they are shown without
                        // recommendations. If either is missing, the screen keeps what it already
                        // shows.
                        List<CardRow> dataHome = displayDataWhenRecommandDied();
                        if (dataHome != null && dataHome.size() > 0) {
                            mCardRowList = dataHome;
                            checkProgress(mCardRowList);

                        }
                    }

                    @Override
                    public void onFinish(List<CardRow> cardRowList) {
                        // Elapsed time from onStart to finish, in milliseconds.
                        MemoryShared.getDefault().setTimeHomeRequest(System.currentTimeMillis() - startTime);
                        hideLoading();
                        // hideLoading runs before the isAdded check, so the indicator is hidden
                        // even when the result is dropped.
                        if (!isAdded()) return;
                        if (cardRowList != null && cardRowList.size() > 0) {
                            mCardRowList = cardRowList;
                            checkProgress(mCardRowList);
                        }
                    }
                })
                .container(this)
                .doRequest();
    }

    /**
     * Writes rows to the disk cache that loadHomeFromCache reads on a cold start. Success and
     * failure are both ignored.
     */
    private void saveHomeToCache(List<CardRow> cardRowList) {
        new RequestLoader.Builder()
                .api(CacheManager.putHomeTocache(getActivity(), cardRowList))
                .callback(new RequestLoader.CallBack<Boolean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish(Boolean b) {

                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                })
                .container(this)
                .build();
    }

    /**
     * Returns the index of the first APPLICATION card whose Menu package, trimmed and lower-cased,
     * matches either YouTube constant, or -1 when none does.
     */
    private int getYoutubeMenuPosition(List<Card> listCard) {
        int j = -1;
        for (int i = 0; i < listCard.size(); i++) {
            Card card = listCard.get(i);
            if (card.getDataType() == Type.APPLICATION) {
                Menu menu = ((Menu) card.getPayLoad());
                if (menu != null && menu.getPackage_name() != null &&
                        (menu.getPackage_name().trim().toLowerCase().equals(Const.YOUTUBE_PACKAGE1) ||
                                menu.getPackage_name().trim().toLowerCase().equals(Const.YOUTUBE_PACKAGE)
                        )) {
                    return i;
                }
            }
        }
        return j;
    }

    /**
     * Cold-start path when MemoryShared holds no rows. A non-empty cached list replaces the
     * placeholder row; an empty cache or an error leaves the placeholder until the network load
     * finishes.
     */
    private void loadHomeFromCache() {
        new RequestLoader.Builder()
                .api(CacheManager.getHomeFromCache(getActivity()))
                .callback(new RequestLoader.CallBack<List<CardRow>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish(List<CardRow> cardRowList) {
                        hideLoading();
                        if (cardRowList != null && cardRowList.size() > 0) {
                            if (mRowsAdapter.size() > 0) mRowsAdapter.clear();
                            createRows(cardRowList);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                })
                .container(this)
                .build();
    }

    /**
     * Fetches only the topic list and maps it as loadData does. A full loadData runs only when
     * tmpLsHome and the fresh list are both non-empty and isHomeChange finds a difference; errors
     * are ignored.
     */
    private void checkHome() {
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.LIST_HOME)
                .dataType(new TypeToken<VegaObject<List<HomeRowObject>>>() {
                }.getType())
                .convert(new FaRequest.Convert<VegaObject<List<HomeRowObject>>, List<CardRow>>() {
                    @Override
                    public List<CardRow> apply(VegaObject<List<HomeRowObject>> listVegaObject) throws Exception {
                        return new HomeModelCardMapper(null).transform(listVegaObject);
                    }
                })
                .callBack(new FaRequest.RequestCallBack<List<CardRow>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish(List<CardRow> cardRowList) {
                        if (tmpLsHome != null && cardRowList != null) {

                            if (tmpLsHome.size() > 0 && cardRowList.size() > 0) {
                                if (isHomeChange(cardRowList)) {
                                    loadData();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                })
                .container(this)
                .doRequest();
    }

    /**
     * Reports a change when the row counts differ. Row 0 changes if its ordered card ids differ.
     * Other rows are compared only when their topic ids match at the same index; rows with a
     * different or null topic id count as unchanged. An empty old row against a new row starting
     * with a CLIP card goes to isFilmWatchingChange.
     */
    private boolean isHomeChange(List<CardRow> last) {
        if (last == null || last.size() == 0) return false;
        if (tmpLsHome == null || tmpLsHome.size() == 0) return false;
        //check row khang nhau
        if (tmpLsHome.size() != last.size()) return true;
        for (int i = 0; i < last.size(); i++) {

            if (i == 0) {
                if (isRowChange(tmpLsHome.get(0).getCards(), last.get(0).getCards()))
                    return true;
            } else {
                CardRow oldRow = tmpLsHome.get(i);
                CardRow newRow = last.get(i);
                // Example: old topic "5" against new topic "9" at the same index is skipped, not
                // treated as a change.
                if (oldRow != null && newRow != null && oldRow.getTopic_id() != null && oldRow.getTopic_id().equals(newRow.getTopic_id())) {
                    List<Card> listLast = newRow.getCards();
                    List<Card> listOld = oldRow.getCards();

                    if (listLast != null && listLast.size() > 0 && listOld != null && listOld.size() > 0) {
                        if (isRowChange(listLast, listOld)) {
                            return true;
                        }
                    } else if (listLast != null && listLast.size() > 0 && listLast.get(0).getDataType() == Type.CLIP) {
                        // lịch sử xem
                        if (isFilmWatchingChange(listLast, listOld)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Null on either side means no change. Different sizes, or a different id at any index, mean a
     * change; for instance an empty old list against one new card returns true.
     */
    private boolean isFilmWatchingChange(List<Card> listLast, List<Card> listOld) {
        if (listLast == null || listOld == null) return false;
        if (listLast.size() != listOld.size()) return true;

        for (int i = 0; i < listLast.size(); i++) {
            Card last = listLast.get(i);
            Card old = listOld.get(i);
            if (last.getId() != old.getId()) return true;

            Suggest sugLast = last.getSuggest();
            Suggest sugOld = old.getSuggest();

            if (sugLast != null && sugOld != null) {
                if (sugLast.getHisDuration() == sugOld.getHisDuration()) return true;
            }
        }
        return false;
    }

    /**
     * Compares the rows' card ids as ordered lists, so order counts: [1,2,3] against [1,3,2] is a
     * change, while equal lists are not.
     */
    private boolean isRowChange(List<Card> listLast, List<Card> listOld) {
        List<Integer> lsIdLast = new ArrayList<>();
        for (Card item : listLast) {
            lsIdLast.add(item.getId());
        }
        List<Integer> lsIdOld = new ArrayList<>();
        for (Card item : listOld) {
            lsIdOld.add(item.getId());
        }

        if (!lsIdLast.equals(lsIdOld)) return true;

        return false;
    }

    private void calculateNextRequest(List<Card> cardList) {
        long nextRefresh = REFRESH_TIME;
        for (Card card : cardList) {
            if (card.getPayLoad() instanceof HomeObject) {
                HomeObject homeObject = (HomeObject) card.getPayLoad();
                if (DateTimeUtil.isInNext(homeObject.getStart_timestamp(), homeObject.getEnd_timestamp(), homeObject.getSystem_time())) {
                    if (homeObject.getStart_timestamp() - homeObject.getSystem_time() < (nextRefresh / 1000))
                        nextRefresh = (homeObject.getStart_timestamp() - homeObject.getSystem_time()) * 1000;
                }
                if (DateTimeUtil.isPlaying(homeObject.getStart_timestamp(), homeObject.getEnd_timestamp(), homeObject.getSystem_time())) {
                    if (homeObject.getEnd_timestamp() - homeObject.getSystem_time() < (nextRefresh / 1000))
                        nextRefresh = (homeObject.getEnd_timestamp() - homeObject.getSystem_time()) * 1000;
                }
            }
        }
        if (nextRefresh > 30 * 1000) refreshTimeInterval = nextRefresh;
        else refreshTimeInterval = REFRESH_TIME;
        int hours = (int) refreshTimeInterval / 3600 / 1000;
        int minutes = (int) (refreshTimeInterval - (hours * 3600 * 1000)) / 60 / 1000;
        autoUpdateHandler.removeCallbacks(autoUpdateRunnable);
        autoUpdateHandler.postDelayed(autoUpdateRunnable, refreshTimeInterval);
    }

    /**
     * Fallback when the zip fails but the menu and topics arrived. It rebuilds the menu with the
     * applications card only when Utils.isBox holds, adds settings, then a logo row and the raw
     * topics. This path adds no games or exit card, no recommendations and no top-10 marks. It
     * returns null when either part is missing.
     */
    private List<CardRow> displayDataWhenRecommandDied() {
        if (tmpMenu != null && tmpLsHome != null) {
            //Main Menu
            Card appCard = new Card();
            appCard.setLocalImageResource("menu_application");
            appCard.setType(Card.Type.MAIN_MENU);
            appCard.setDisplayType(DisPlayType.MENU_APPLICATION);
            appCard.setDataType(Type.OTHER);

            Card settingCard = new Card();
            settingCard.setLocalImageResource("menu_settings");
            settingCard.setType(Card.Type.MAIN_MENU);
            settingCard.setDisplayType(DisPlayType.MENU_SETTING);
            settingCard.setDataType(Type.OTHER);

            // tmpMenu's card list is changed in place and saved to MemoryShared as the main menu,
            // as in the zip combiner.
            List<Card> arrCard = tmpMenu.getCards();
            if (Utils.isBox(getActivity())) {
                if (!isContainMenu(arrCard, appCard)) arrCard.add(appCard);
            } else {
                removeApplicationIfNotBox(arrCard);
            }

            if (!isContainMenu(arrCard, settingCard)) arrCard.add(settingCard);
            tmpMenu.setmCards(arrCard);
            //save main menu

            MemoryShared.getDefault().setMainMenuCardRow(tmpMenu);
            List<CardRow> data = new ArrayList<>();
            data.add(tmpMenu);

            //Logo
            CardRow mCardRowLogo = new CardRow();
            Card mCardLogo = new Card();
            mCardLogo.setLocalImageResource("logo_clip");
            mCardLogo.setType(Card.Type.LOGO);
            List<Card> mCardsLogo = new ArrayList<>();
            mCardsLogo.add(mCardLogo);
            mCardRowLogo.setmCards(mCardsLogo);
            data.add(mCardRowLogo);

            data.addAll(tmpLsHome);
            return data;
        } else return null;
    }

    /**
     * Matches are collected first and removed afterwards, because removing while iterating the
     * same list with for-each throws ConcurrentModificationException.
     */
    private void removeApplicationIfNotBox(List<Card> arr) {
        List<Card> removeList = new ArrayList<>();
        for (Card item : arr) {
            if (item.getDataType() == Type.APPLICATION) {
                removeList.add(item);
            }
        }
        if (removeList.size() > 0) {
            for (Card item : removeList) arr.remove(item);
        }
    }

    /**
     * Every recommendation row is tagged RECOMMENT, which the click listener uses for source
     * tracking. The LinkedHashMap keeps topic order, and each topic row is followed by the
     * recommendations aimed at it. Example: topics A ("5") and B ("9") with r1 for "9" and r2 for
     * "5" give A, r2, B, r1. Recommendations matching no topic are left out.
     */
    private List<CardRow> mixRecommand(List<CardRow> listRow, List<CardRow> listRecommand) {
        for (CardRow item : listRecommand) {
            item.setRowType(CardRow.Rowtype.RECOMMENT);
        }
        Map<CardRow, List<CardRow>> map = new LinkedHashMap<>();
        for (CardRow item : listRow) {
            map.put(item, getListRecommand(item, listRecommand));
        }

        List<CardRow> mixList = new ArrayList<>();
        for (Map.Entry<CardRow, List<CardRow>> entry : map.entrySet()) {
            mixList.add(entry.getKey());
            List<CardRow> rec = entry.getValue();
            if (rec != null && rec.size() > 0)
                mixList.addAll(rec);
        }
        return mixList;
    }

    /**
     * Keeps the recommendations' own order and matches suggest_for_topic to the topic id by
     * equals. A topic with a null id gets none.
     */
    private List<CardRow> getListRecommand(CardRow itemTopic, List<CardRow> listRecommand) {
        List<CardRow> listCardRow = new ArrayList<>();
        for (CardRow item : listRecommand) {
            if (itemTopic.getTopic_id() != null && item.getSuggest_for_topic() != null && itemTopic.getTopic_id().equals(item.getSuggest_for_topic())) {
                Log.e("123123123", String.valueOf(itemTopic.getTopic_id().equals(item.getSuggest_for_topic())));
                listCardRow.add(item);
            }
        }
        return listCardRow;
    }

    /**
     * Two menu cards count as the same when both card type and display type match, so local cards
     * are not added twice after repeated loads.
     */
    private boolean isContainMenu(List<Card> arr, Card newCard) {
        for (Card item : arr) {
            if (item.getType() == newCard.getType() && item.getDisplayType() == newCard.getDisplayType())
                return true;
        }
        return false;
    }

    /**
     * Records the focused card, its row and the row index for focus restoring. It also moves focus
     * past the logo row: down when coming from the menu row, up when coming from below. Exceptions
     * are printed and ignored.
     */
    private final class ItemViewSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                   RowPresenter.ViewHolder rowViewHolder, Row row) {
            if (item != null) {

                try {
                    if (item instanceof Card) {
                        Card card = (Card) item;
                        if (card != null) {
                            // The key is injected only when an earlier selection exists; the first
                            // selection of the logo is left alone.
                            if (card.getType() == Card.Type.LOGO && currentSelectedItem != null) {
                                // skip the logo row: DPAD down from the menu, DPAD up otherwise
                                if (currentSelectedItem.getType() == Card.Type.MAIN_MENU)
                                    KeyEventUtil.sendKey(android.view.KeyEvent.KEYCODE_DPAD_DOWN);
                                else KeyEventUtil.sendKey(android.view.KeyEvent.KEYCODE_DPAD_UP);
                            }
                        }

                        // The logo card is stored too, but the injected key then moves focus to a
                        // neighbouring row, whose selection overwrites it.
                        currentSelectedItem = (Card) item;
                    }
                    if (row != null) {
                        if (getRowsSupportFragment() != null) {
                            // The row is read as a CardListRow, as createCardRow builds every row.
                            currentSelectedCardRow = ((CardListRow) row).getCardRow();
                            mSelectedRowPosition = getRowsSupportFragment().getSelectedPosition();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Finds the column of the remembered card in its row: by id when the id is above zero, else by
     * its local image resource. A match after column 0 schedules a scroll to that row and column
     * after 200 ms. A match at column 0, or no match, schedules nothing. With no remembered
     * selection it scrolls to the top-left. Example: card id 42 at column 3 of row 5 restores (5,
     * 3).
     */
    private void saveLastSelectedPosition() {
        if (currentSelectedItem != null && currentSelectedCardRow != null && currentSelectedCardRow.getCards() != null && currentSelectedCardRow.getCards().size() != 0) {
            int x = 0;
            for (int i = 0; i < currentSelectedCardRow.getCards().size(); i++) {
                if (currentSelectedItem.getId() > 0) {
                    //co id
                    if (currentSelectedCardRow.getCards().get(i).getId() == currentSelectedItem.getId()) {
                        x = i;
                        break;
                    }
                } else {
                    //khong co id
                    if (currentSelectedCardRow.getCards().get(i).getLocalImageResource() == currentSelectedItem.getLocalImageResource()) {
                        x = i;
                        break;
                    }
                }
            }

            // The values are copied into finals so the delayed runnable uses the position captured
            // now, even if selection changes during the delay.
            final int posx = x;
            final int posy = mSelectedRowPosition;

            if (x > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) scrollToPosition(posy, posx);
                    }
                }, 200);
            }

        } else
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) scrollToPosition(0, 0);
                }
            }, 200);
    }

    /**
     * Selects the row, then the column, through Leanback's SelectItemViewHolderTask without
     * animation. Failures, such as the rows fragment not being ready, are printed and ignored.
     */
    private void scrollToPosition(int posy, int posx) {
        try {
            ListRowPresenter.ViewHolder rowView1 = (ListRowPresenter.ViewHolder) getRowsSupportFragment().getRowViewHolder(mSelectedRowPosition);
            getRowsSupportFragment().setSelectedPosition(posy, false, new ListRowPresenter.SelectItemViewHolderTask(posx));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void savePositionStateOnRow(CardRow cardRow) {
        if (currentSelectedCardRow != null && currentSelectedItem != null && currentSelectedCardRow.getCards() != null && currentSelectedCardRow.getCards().size() != 0) {

            if (cardRow != null && cardRow.getCards() != null && cardRow.getCards().size() != 0 && cardRow.getTopic_id() != null && cardRow.getTopic_id().equals(currentSelectedCardRow.getTopic_id())) {
                for (Card item : cardRow.getCards()) {
                    if (item.getId() == currentSelectedItem.getId())
                        item.setNeedFocus(true);
                    else
                        item.setNeedFocus(false);
                }
            }
        }
    }

    private void checkAppStoreStatus() {
        if (Utils.isBox(getActivity())) return;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                getAppStoreStatus();
            }
        }, 5000);

    }

    private void getAppStoreStatus() {
        AppEndPoints apiService = new ApiService.Builder()
                .baseUrl(System.getProperty("cltv.files.url", "http://tvbox.vendor.example/tvbox/file/"))
                .logging(false)
                .build()
                .create(AppEndPoints.class);
        new RequestLoader.Builder()
                .api(apiService.getAppStoreStatus())
                .callback(new RequestLoader.CallBack<AppStoreStatus>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish(AppStoreStatus appStoreStatus) {
                        if (appStoreStatus != null && appStoreStatus.isEnabled()) {
                            String packageName = getActivity().getPackageName();
                            if (packageName != null && !packageName.equals(appStoreStatus.getPakage())) {
                                Intent intent = new Intent(getActivity(), AppStorePackageChangedActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("BUNDER_CARD", appStoreStatus);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                })
                .container(this)
                .build();
    }

    @Override
    protected boolean isListenOnSleep() {
        return true;
    }


    @Override
    public void showNotifyMessage(int number) {

    }

    /**
     * Handles two kinds of event: remote key presses for focus movement, and NotifyEvent refresh
     * requests.
     */
    @Override
    public void handleEvent(Object notifyEvent) {
        if (notifyEvent instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) notifyEvent;

            // Keys are ignored unless the host activity is in front and a card has been selected
            // at least once.
            if (getActivity() == null || !((BaseLearnBackActivity) getActivity()).isInFront())
                return;
            if (currentSelectedItem == null) return;

            // The order of the checks matters. On the phone button, right moves to the buy-VIP
            // button and every other key stops here, so left from this button does not scroll
            // rows.
            if (Objects.requireNonNull(getView()).findFocus().getId() == R.id.view_phone) {
                if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_RIGHT) TitleView.requestFocusBuyVipView();
                return;
            }

            // Left anywhere else, including the search button, goes to scrollEnd, which wraps only
            // when focus is already in column 0.
            if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_LEFT) {
                scrollEnd(); // ve dau dong
                return;
            }
            // On the search button, right moves to the phone button; other keys stop here.
            if (Objects.requireNonNull(getView()).findFocus().getId() == R.id.view_search) { // dang o search
                if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_RIGHT)
                    TitleView.requestFocusPhoneView();
                return;
            }
            // Right in a card row goes to scrollStart, which wraps only from the last column.
            if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_RIGHT) {
                scrollStart();
                return;
            }
        }
        if (notifyEvent instanceof NotifyEvent) {
            NotifyEvent event = (NotifyEvent) notifyEvent;

            // REFRESH_HOME comes from autoUpdateRunnable and starts a full reload.
            if (event.getType() == NotifyEvent.Type.REFRESH_HOME) {
                loadData();
            }

            if (event.getType() == NotifyEvent.Type.ACTION_SCREEN_OFF) {
            }
            if (event.getType() == NotifyEvent.Type.ACTION_SCREEN_ON) {

            }
        }
    }

    /**
     * Wraps left. When focus is already in column 0 of the current row, selection jumps to the
     * row's last card, for example column 9 of a 10-card row. Other columns are left to the
     * default key handling. Errors are printed.
     */
    private void scrollEnd() {
        try {
            int posy = getRowsSupportFragment().getSelectedPosition();

            ListRowPresenter.ViewHolder rowView1 = (ListRowPresenter.ViewHolder) getRowsSupportFragment()
                    .getRowViewHolder(posy);

            if (rowView1 == null) return;

            int posx = rowView1.getSelectedPosition();
            // The row's card count comes from the adapter backing the focused CardListRow, minus
            // one for the last index.
            int positionTo = ((CardListRow) mRowsAdapter.get(posy)).getAdapter().size() - 1;
            if (posx == 0) // chi scroll khi dang o vi tri dau dong
                getRowsSupportFragment().setSelectedPosition(
                        posy, // giu node hien tai
                        false,
                        new ListRowPresenter.SelectItemViewHolderTask(positionTo) //di den vi tri cuoi cung
                );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps right. When focus is on the row's last card it jumps back to column 0; other columns
     * are left alone. Errors are printed.
     */
    private void scrollStart() {
        try {
            int posy = getRowsSupportFragment().getSelectedPosition();

            ListRowPresenter.ViewHolder rowView1 = (ListRowPresenter.ViewHolder) getRowsSupportFragment()
                    .getRowViewHolder(posy);

            if (rowView1 == null) return;
            int posx = rowView1.getSelectedPosition();
            int total = ((CardListRow) mRowsAdapter.get(posy)).getAdapter().size() - 1;
            if (posx == total) // chi scroll khi dang o vi tri cuoi cung
                getRowsSupportFragment().setSelectedPosition(
                        posy, // giu node hien tai
                        false,
                        new ListRowPresenter.SelectItemViewHolderTask(0) //di den vi tri dau tien
                );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the counters, then starts one progress request through setContent for each row that
     * wants progress. With no such rows the list is shown at once. Otherwise the last successful
     * response, or any failure, calls setupRowAdapter.
     */
    private void checkProgress(List<CardRow> cardRowList) {
        needProgress = false;
        progressCount = 0;
        count = 0;
        for (CardRow cardRow : cardRowList) {
            if (cardRow.isShowProgress()) {
                needProgress = true;
                progressCount++;
                setContent(cardRow);
            }
        }
        if (!needProgress) setupRowAdapter(mCardRowList);
    }


    /**
     * Number of rows for which a progress request was started in this round.
     */
    int progressCount = 0;
    /**
     * Whether any row asked for progress in this round; if none did, checkProgress displays the
     * rows itself.
     */
    boolean needProgress = false;
    /**
     * Successful progress responses so far in this round, counted after notifyItemProgress runs.
     */
    int count = 0;

    /**
     * Builds the "contents" parameter as a JSON array with one serialized ContentHisDuration per
     * card, joined by commas. Example: two cards give "[" + first + "," + second + "]" once the
     * trailing comma is cut. An empty or null card list returns without a request.
     */
    private void setContent(CardRow cardRow) {
        List<Card> listCard = cardRow.getCards();
        if (listCard == null || listCard.size() == 0) return;
        String listId = "";
        for (Card card : listCard) {
            ContentHisDuration itemId = new ContentHisDuration(String.valueOf(card.getId()));
            String jsonId = new Gson().toJson(itemId);
            if (jsonId.length() > 0) {
                listId += jsonId + ",";
            }
        }
        if (listId.length() > 0) { //khi all card NOTI cungx se khong request api
            listId = listId.substring(0, listId.length() - 1);
            listId = "[" + listId + "]";
            loadHisDuration(listId, cardRow);
        } else setupRowAdapter(mCardRowList);
    }

    /**
     * Asks the server for watch history of the listed contents. On a code-0 reply with data, each
     * card gets the first Suggest whose clip id equals its id, and the round's counter advances.
     * An empty reply, a non-zero code or an error shows the rows at once, without waiting for
     * other rows still loading.
     */
    private void loadHisDuration(String ids, CardRow card) {
        List<Card> listInput = card.getCards();
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.GET_HISDURATION)
                .addParams("contents", ids)
                .dataType(new TypeToken<VegaObject<ArrayList<Suggest>>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<ArrayList<Suggest>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish(VegaObject<ArrayList<Suggest>> listFaVegaObject) {
                        if (listFaVegaObject != null && listFaVegaObject.getCode() == 0
                                && listFaVegaObject.getData() != null && listFaVegaObject.getData().size() > 0) {
                            for (Card card : listInput) {
                                for (Suggest suggest : listFaVegaObject.getData()) {
                                    if (card.getId() == suggest.getClipId()) {
                                        card.setSuggest(suggest);
                                        break;
                                    }
                                }
                            }
                            // notifyItemProgress runs before count++, so it compares the responses
                            // that came before this one with progressCount - 1.
                            notifyItemProgress(card);
                            count++;
                        } else {
                            setupRowAdapter(mCardRowList);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        setupRowAdapter(mCardRowList);
                    }
                })
                .container(this)
                .doRequest();
    }

    /**
     * Shows the rows when this response is the last one expected. Example: with progressCount 2,
     * the first reply sees count 0 and waits; the second sees count 1 and calls setupRowAdapter.
     * With one row, count 0 equals 0 right away.
     */
    private void notifyItemProgress(CardRow card) {
        if (count == (progressCount - 1)) setupRowAdapter(mCardRowList);
    }
}
