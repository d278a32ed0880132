/*
 * Builds the left quick-select menu of live-channel categories and can keep the selected row
 * centred on screen. initView calls loadData, which requests sub-menus either by provider or under
 * the live menu id, depending on a stored setting. loadDataToview keeps only LIVE_CHANNEL menus,
 * puts all-channel and favourite entries first, and binds the list. The centre lock is vertical
 * padding plus a CenterLockListener, switched by notify events through enableCenterLock and a
 * global layout listener. The focused row comes from Utils.posMenu, which it shares with the
 * channel list.
 */
package com.mimenix.cltv.live.player.channels.select.crystal;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.data.remote.BaseRequest;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.DataEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Menu;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.UiUtil;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.widget.CenterLockListener;
import com.vn.fa.adapter.multipleviewtype.IViewBinder;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.cache.CacheType;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.SharedPrefsUtils;
import com.vn.fa.widget.RecyclerViewWrapper;

import java.util.ArrayList;
import java.util.List;

public class LeftChannelMenuFragment extends BaseFragment {
    public static final int LIMIT = 200;

    @BindView(R.id.center_indicator)
    TextView mCenterIndicator;

    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;

    private VegaBindAdapter mAdapter;
    /**
     * Read by the global layout listener; while true, every layout pass re-applies the centring
     * padding.
     */
    private boolean enableCenterLock = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecycler.addItemDecoration(new TvPaddingTopItemDecoration());
        mAdapter = new VegaBindAdapter();

        mRecycler.getRecyclerView().setHorizontalScrollBarEnabled(false);
        mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
        mRecycler.getRecyclerView().setScrollBarSize(0);
        loadData();
    }

    /**
     * Example: if 5 menus are returned and 3 are LIVE_CHANNEL, the list holds 5 rows, with
     * all-channel at 0, favourite at 1, then the 3 menus; each row gets its index and size 5.
     */
    private void loadDataToview(List<Menu> menus) {
        List<IViewBinder> cards = new ArrayList<>();
        for (Menu menu : menus) {
            menu.setdType(Menu.DisplayType.QUICK_SELECT);
            if (menu.getType() == Type.LIVE_CHANNEL) {
                cards.add(menu);
            }
        }
        Menu allChannelMenu = new Menu();
        allChannelMenu.setType(Type.LIVE_CHANNEL);
        allChannelMenu.setTitle("Tất cả");
        allChannelMenu.setMenuType(Menu.MenuType.ALL_CHANNEL);

        Menu favourite = new Menu();
        favourite.setMenuType(Menu.MenuType.FAVOURITE_CHANNEL);
        favourite.setType(Type.LIVE_CHANNEL);
        favourite.setTitle("Kênh yêu thích");
        cards.add(0, favourite);
        cards.add(0, allChannelMenu);

        int pos = 0;
        // The raw cast is needed because cards is typed as List<IViewBinder>, although every
        // element added here is a Menu.
        for (Menu menu : (List<Menu>) (List) cards) {
            menu.setPosition(pos);
            menu.setSize(cards.size());
            pos++;

        }

        if (mAdapter != null) {
            mAdapter.clear();
        }
        mAdapter.addAllDataObject(cards);
        mRecycler.setAdapter(mAdapter);

        getResources().getDimension(R.dimen.quick_select_menu_item_height);
        // A new listener is added on every load and fires on each layout pass of the indicator's
        // view tree.
        mCenterIndicator.getViewTreeObserver().addOnGlobalLayoutListener
                (new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (mCenterIndicator != null && enableCenterLock) {
                            setUpCenterLock();
                        }
                    }
                });

        // The flag is set first, then disableCenterLock clears the padding now; the next layout
        // pass calls setUpCenterLock and restores it.
        enableCenterLock = true;

        if (Utils.channelFocus) {
            // Runs only when Utils.channelFocus is set.
            UiUtil.focusToPosition1(mRecycler, Utils.posMenu);
        }


        disableCenterLock();
    }

    private void loadData() {
        // Nothing is requested until MemoryShared holds the main menu row.
        if (MemoryShared.getDefault().getMainMenuCardRow() == null) return;
        int settingType = SharedPrefsUtils.getIntegerPreference(
                getActivity(), "LIVE_TV_SETTING", 1);

        BaseRequest request = ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.MENU_SUB);
        // The setting defaults to 1 when unset, which selects the by-provider request; any other
        // value requests the subs of the live menu id.
        if (settingType == 1) {
            request = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.MENU_SUB_BY_PROVIDER);
        } else {
            request = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.MENU_SUB);
            request.addSubPath(getLiveMenuId() + "/subs");
        }

        request
                .cache(true)
                .cacheType(CacheType.CACHE_FIRST)
                .dataType(new TypeToken<VegaObject<List<Menu>>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<List<Menu>>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onFinish(VegaObject<List<Menu>> inforData) {
                        if (inforData != null) {
                            List<Menu> data = inforData.getData();
                            if (data != null && data.size() > 0) {
                                loadDataToview(data);
                            }
                        }
                    }
                }).container(this).doRequest();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_top_channel_menu;
    }

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);

        if (object instanceof DataEvent) {
            DataEvent dataEvent = (DataEvent) object;

            int settingType = SharedPrefsUtils.getIntegerPreference(
                    getActivity(), "ALL_CHANNEL_DISPLAY_MODE", 0);

            // Acts only when ALL_CHANNEL_DISPLAY_MODE, which defaults to 0, is 1 and the event is
            // LOAD_QUICK_CHANNEL. Focus moves to posMenu only if channelFocus1 is also set.
            if (settingType == 1 && (dataEvent != null && dataEvent.getType() == DataEvent.Type.LOAD_QUICK_CHANNEL)) {
                MemoryShared.getDefault().setAllChannelAutoFocus(true);
                if (Utils.channelFocus1) {
                    UiUtil.focusToPosition1(mRecycler, Utils.posMenu);
                }
                Log.e("KIENNNN", "ko focus");

            }

        }


        if (object instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) object;
            if (notifyEvent.getType() == NotifyEvent.Type.QUICK_MENU_ENABLE_CENTER_LOCK) {
                enableCenterLock = true;
                setUpCenterLock();
            }

            if (notifyEvent.getType() == NotifyEvent.Type.QUICK_MENU_DISABLE_CENTER_LOCK) {
                enableCenterLock = false;
                disableCenterLock();
            }

            if (notifyEvent.getType() == NotifyEvent.Type.TOP_MENU_NEED_FOCUS) {
                // Scrolls back to the first row after 300 ms, and only if the fragment is still
                // attached by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            mRecycler.getRecyclerView().getLayoutManager().scrollToPosition(0);
                        }
                    }
                }, 300);
            }

        }
    }

    /**
     * Returns the id of the first main-menu card whose payload is a LIVE_CHANNEL menu, or 0 when
     * the row is missing or has no such card.
     */
    private int getLiveMenuId() {
        if (MemoryShared.getDefault().getMainMenuCardRow() == null) return 0;
        List<Card> cards = MemoryShared.getDefault().getMainMenuCardRow().getCards();
        for (Card card : cards) {
            if (card.getPayLoad() != null
                    && ((Menu) card.getPayLoad()).getType() == Type.LIVE_CHANNEL) {
                return card.getId();
            }
        }
        return 0;
    }

    class TvPaddingTopItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = 5;
        }
    }

    /**
     * Example: a 1080-pixel display and a 60-pixel item give top padding of 540 - 30 = 510 and
     * startTop 540. That much padding above and below lets even the first and last rows reach the
     * middle of the screen.
     */
    private void setUpCenterLock() {
        int itemHeight = (int) getResources().getDimension(R.dimen.quick_select_menu_item_height);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        int startTop = height / 2;
        int top = height / 2 - itemHeight/2;
        mRecycler.getRecyclerView().setPadding(0, top, 0, top);
        // setOnScrollListener replaces any listener set earlier through the same call.
        mRecycler.getRecyclerView().setOnScrollListener(new CenterLockListener(startTop));

    }

    /**
     * Only the padding is removed; the CenterLockListener stays installed.
     */
    private void disableCenterLock() {
        mRecycler.getRecyclerView().setPadding(0, 0, 0, 0);
    }
}
