/*
 * Lists recorded live channels, loading up to 300 from the server once the view is set up. It
 * marks and scrolls to the channel whose id came in the activity's CHANNEL_ID extra. When data
 * arrives, loadDataToview tags each channel with its position, the list size and whether it is
 * selected, swaps in a new adapter and adds a layout listener. NotifyEvents switch center lock.
 * Enabling it pads the list so an item can sit under the center indicator and attaches a
 * CenterLockListener, and disabling it removes the padding. The enableCenterLock flag is shared by
 * the event handler and the layout listener.
 */
package com.mimenix.cltv.live.logged;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Channel;
import com.mimenix.cltv.widget.CenterLockListener;
import com.mimenix.cltv.widget.TvLoggedPaddingItemDecoration;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.FaLog;
import com.vn.fa.widget.RecyclerViewWrapper;

import java.util.List;

public class ChannelsFragment extends BaseFragment {
    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;

    @BindView(R.id.center_indicator)
    TextView mCenterIndicator;


    private VegaBindAdapter mAdapter;

    /**
     * Read by the global layout listener and written by handleEvent and by each load.
     */
    private boolean enableCenterLock = false;

    @Override
    protected void initView(Bundle saveInstanceState) {
        mAdapter = new VegaBindAdapter();

        mRecycler.addItemDecoration(new TvLoggedPaddingItemDecoration());
        mRecycler.getRecyclerView().setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);

        loadData();
    }

    private void loadDataToview(final List<Channel> channelList) {
        int pos = 0;
        for (Channel item : channelList) {
            item.setDisPlayType(Channel.DisplayType.LOGGED_CHANNEL);
            item.setPosition(pos);
            item.setSize(channelList.size());

            // Exactly one channel is selected: the first one matching CHANNEL_ID, or index 0 if
            // none matches.
            if (pos == getCurrentChannelPos(channelList)) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
            pos = pos + 1;
        }

        // The old adapter is emptied before a new one replaces it on the list.
        mAdapter.clear();
        mAdapter = new VegaBindAdapter();
        mAdapter.addAllDataObject(channelList);
        mRecycler.setAdapter(mAdapter);

        Handler mHandler = new Handler();
        // The scroll runs 100 ms later. The isAdded check skips it if the fragment has been
        // detached by then.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ChannelsFragment.this.isAdded()) {
                    mRecycler.getRecyclerView().getLayoutManager().scrollToPosition(getCurrentChannelPos(channelList));
                }

            }
        }, 100);


        final int spaceTopBottom = (int) (getResources().getDimension(R.dimen.logo_channel_height));

        // The listener runs on every later layout pass but acts only while enableCenterLock is
        // true. Each load adds another listener.
        mCenterIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                 if (mCenterIndicator != null && enableCenterLock) {
                    // Example: with the indicator's left at 100 and right at 300, the center is
                    // 200. With a logo height of 80, the padding is 200 - 40 = 160 at both top and
                    // bottom.
                    int centerIndicaror = (mCenterIndicator.getLeft() + mCenterIndicator.getRight()) / 2;

                    int padding = centerIndicaror - spaceTopBottom / 2;

                    mRecycler.getRecyclerView().setPadding(0, padding, 0, padding);

                    mRecycler.getRecyclerView().setOnScrollListener(new CenterLockListener(centerIndicaror));

                }
            }
        });
        // The flag is cleared after each load, so the layout listener reapplies center lock only
        // after a later ENABLE_CENTER_LOCK event.
        enableCenterLock = false;
    }

    /**
     * Returns 0 for a null list, missing extras or no match. getInt also gives 0 when the key is
     * absent. Example: ids [5, 9, 12] with CHANNEL_ID 9 give 1.
     */
    private int getCurrentChannelPos(List<Channel> list) {
        int pos = 0;
        if (list == null) {
            return pos;
        }
        Bundle bundle;
        if (getActivity() != null && getActivity().getIntent().getExtras() != null) {
            bundle = getActivity().getIntent().getExtras();
            int id = bundle.getInt("CHANNEL_ID");

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == id) {
                    return i;
                }
            }
        }
        return 0;
    }

    private void loadData() {
        // The request asks for a single page of at most 300 channels, starting at offset 0.
        ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.LIVE_CHANNEL_RECORDED)
                .addParams("limit", "300")
                .addParams("offset", "0")
                .dataType(new TypeToken<VegaObject<List<Channel>>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<List<Channel>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish(VegaObject<List<Channel>> object) {
                        if (object != null) {
                            List<Channel> channelList = object.getData();

                            // A null or empty list leaves the current view unchanged.
                            if (channelList != null && channelList.size() > 0) {

                                loadDataToview(channelList);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showToastMessage(getString(R.string.api_error));
                    }

                })
                .container(this)
                .doRequest();
    }


    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);

        if (object instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) object;

            // Enabling applies the padding and scroll listener at once, using the indicator's
            // current bounds.
            if (notifyEvent.getType() == NotifyEvent.Type.ENABLE_CENTER_LOCK) {
                enableCenterLock = true;
                setUpCenterLock();
                FaLog.e("Enable");
            }

            if (notifyEvent.getType() == NotifyEvent.Type.DISABLE_CENTER_LOCK) {
                FaLog.e("Disable");
                enableCenterLock = false;
                disableCenterLock();
            }

        }
    }

    private void disableCenterLock() {
        // Only the padding is removed. The CenterLockListener set earlier stays attached.
        mRecycler.getRecyclerView().setPadding(0, 0, 0, 0);
    }

    private void setUpCenterLock() {
        final int spaceTopBottom = (int) (getResources().getDimension(R.dimen.logo_channel_height));

        FaLog.e("Center Log");

        // This is the same calculation as in the layout listener, run right away instead of on the
        // next layout pass.
        int centerIndicaror = (mCenterIndicator.getLeft() + mCenterIndicator.getRight()) / 2;

        int padding = centerIndicaror - spaceTopBottom / 2;


        mRecycler.getRecyclerView().setPadding(0, padding, 0, padding);

        mRecycler.getRecyclerView().setOnScrollListener(new CenterLockListener(centerIndicaror));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tv_logged_channels;
    }


}
