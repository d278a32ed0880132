/*
 * Hosts a leanback vertical grid inside a BrowseSupportFragment, which reaches it through the
 * MainFragmentAdapter. Call setGridPresenter before the view is created, because onViewCreated
 * uses that presenter to build the grid in the browse_grid_dock container. The adapter and the
 * selected position can be set at any time: they are stored, and they are bound once the grid view
 * holder exists. Each selection change updates mSelectedPosition and asks the host to show its
 * title only while the selection is in the top row. The fragment listens on the default EventBus,
 * either from onCreate to onDestroyView or from onStart to onStop as isListenOnSleep decides, and
 * it moves the selection to the next row when DPAD-right is pressed on the last column.
 */
package com.mimenix.cltv;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.transition.TransitionHelper;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnChildLaidOutListener;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.data.remote.EndPoints;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.widget.TvPaddingItemDecoration;
import com.vn.fa.base.util.FontHelper;
import com.vn.fa.net.RequestLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A fragment for displaying an arbitrary vertical grid of {@link androidx.leanback.widget.Presenter.ViewHolder}
 * objects.
 */
public class GridFragment extends Fragment implements BrowseSupportFragment.MainFragmentAdapterProvider {
    private static final String TAG = "VerticalGridFragment";
    private static boolean DEBUG = false;
    /**
     * Fetched from the application once, when the fragment is constructed.
     */
    protected EndPoints api = ClTvApplication.getApi();
    protected VerticalGridPresenter.ViewHolder mGridViewHolder;
    private OnItemViewSelectedListener mOnItemViewSelectedListener;
    private OnItemViewClickedListener mOnItemViewClickedListener;
    private ObjectAdapter mAdapter;
    private VerticalGridPresenter mGridPresenter;
    private Object mSceneAfterEntranceTransition;
    /**
     * -1 means no selection. updateAdapter restores a selection only when the value is something
     * else.
     */
    private int mSelectedPosition = -1;
    private RecyclerView.ItemDecoration decorationView;

    /**
     * Forwards the host's entrance-transition calls to this fragment's presenter.
     */
    private BrowseSupportFragment.MainFragmentAdapter mMainFragmentAdapter = new BrowseSupportFragment.MainFragmentAdapter(this) {
        @Override
        public void setEntranceTransitionState(boolean state) {
            GridFragment.this.setEntranceTransitionState(state);
        }
    };

    private final OnItemViewSelectedListener mViewSelectedListener = new OnItemViewSelectedListener() {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
            // The position comes from the grid view, because the callback gives the item but not
            // its index. If there is no grid view, outside listeners are not told of the selection
            // either.
            if (mGridViewHolder != null && mGridViewHolder.getGridView() != null) {
                int position = mGridViewHolder.getGridView().getSelectedPosition();
                gridOnItemSelected(position);
                if (mOnItemViewSelectedListener != null) {
                    mOnItemViewSelectedListener.onItemSelected(itemViewHolder, item, rowViewHolder, row);
                }
            }
        }
    };
    private final OnChildLaidOutListener mChildLaidOutListener =
            new OnChildLaidOutListener() {
                @Override
                public void onChildLaidOut(ViewGroup parent, View view, int position, long id) {
                    // showOrHideTitle returns early while the selected item has no view holder.
                    // The title is checked again once the first child is laid out, which happens
                    // when new data binds.
                    if (position == 0) {
                        showOrHideTitle();
                    }
                }
            };

    /**
     * Sets the grid presenter.
     */
    public void setGridPresenter(VerticalGridPresenter gridPresenter) {
        if (gridPresenter == null) {
            // Rejected early, because onViewCreated uses the presenter without a null check.
            throw new IllegalArgumentException("Grid presenter may not be null");
        }
        mGridPresenter = gridPresenter;
        mGridPresenter.setOnItemViewSelectedListener(mViewSelectedListener);
        // A click listener given before the presenter is pushed to it here. Any exception is
        // printed and swallowed, so the presenter is still kept.
        if (mOnItemViewClickedListener != null) {
            try {
                mGridPresenter.setOnItemViewClickedListener(mOnItemViewClickedListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the grid presenter.
     */
    public VerticalGridPresenter getGridPresenter() {
        return mGridPresenter;
    }

    /**
     * Sets the adapter containing the grid items.
     */
    public void setAdapter(ObjectAdapter adapter) {
        mAdapter = adapter;
        // Before the view exists this only stores the adapter; onViewCreated binds it later.
        updateAdapter();
    }

    /**
     * Returns the adapter containing the grid items.
     */
    public ObjectAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * The cards a page's offset counts: all that the adapter holds, or 0 when it holds only the
     * no-data or error card that the next page replaces.
     */
    protected static int loadedCardCount(ObjectAdapter adapter) {
        if (adapter == null) return 0;
        // Example: an adapter holding a single NO_DATA card gives 0, one ordinary card gives 1,
        // and twelve cards give 12.
        if (adapter.size() == 1 && adapter.get(0) instanceof Card) {
            Card.Type type = ((Card) adapter.get(0)).getType();
            if (type == Card.Type.NO_DATA || type == Card.Type.DATA_ERROR) return 0;
        }
        return adapter.size();
    }

    /**
     * Sets an item selection listener.
     */
    public void setOnItemViewSelectedListener(OnItemViewSelectedListener listener) {
        mOnItemViewSelectedListener = listener;
    }

    private void gridOnItemSelected(int position) {
        // Only real changes count, so repeated callbacks at the same index do not toggle the title
        // again.
        if (position != mSelectedPosition) {
            mSelectedPosition = position;
            showOrHideTitle();
        }
    }

    private void showOrHideTitle() {
        // Uses mGridViewHolder without a null check, so it must run only while the view exists. It
        // does nothing until the selected item has a view holder.
        if (mGridViewHolder.getGridView().findViewHolderForAdapterPosition(mSelectedPosition) == null) {
            return;
        }
        // The grid reports no earlier view in the same lane for top-row items. With four columns,
        // positions 0 to 3 show the title and position 4 hides it.
        if (!mGridViewHolder.getGridView().hasPreviousViewInSameRow(mSelectedPosition)) {
            if (mMainFragmentAdapter.getFragmentHost() != null) {
                mMainFragmentAdapter.getFragmentHost().showTitleView(true);
            }
        } else {
            if (mMainFragmentAdapter.getFragmentHost() != null) {
                mMainFragmentAdapter.getFragmentHost().showTitleView(false);
            }
        }
    }

    /**
     * Sets an item clicked listener.
     */
    public void setOnItemViewClickedListener(OnItemViewClickedListener listener) {
        mOnItemViewClickedListener = listener;
        if (mGridPresenter != null) {
            mGridPresenter.setOnItemViewClickedListener(mOnItemViewClickedListener);
        }
    }

    /**
     * Returns the item Clicked listener.
     */
    public OnItemViewClickedListener getOnItemViewClickedListener() {
        return mOnItemViewClickedListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain browse_grid_dock, which onViewCreated looks up.
        return inflater.inflate(R.layout.grid_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewGroup gridDock = view.findViewById(R.id.browse_grid_dock);
        // Needs setGridPresenter to have been called already; mGridPresenter is used here without
        // a check.
        mGridViewHolder = mGridPresenter.onCreateViewHolder(gridDock);
        gridDock.addView(mGridViewHolder.view);
        mGridViewHolder.getGridView().setOnChildLaidOutListener(mChildLaidOutListener);
        VerticalGridView gridView = mGridViewHolder.getGridView();
        // A decoration passed to setDecorationView is used only if it was set before this line.
        // Otherwise TvPaddingItemDecoration is used.
        gridView.addItemDecoration(decorationView != null ? decorationView : new TvPaddingItemDecoration());

        // When the transition runs this scene, the grid is put into its entered state.
        mSceneAfterEntranceTransition = TransitionHelper.createScene(gridDock, new Runnable() {
            @Override
            public void run() {
                setEntranceTransitionState(true);
            }
        });
        if (getMainFragmentAdapter() != null && getMainFragmentAdapter().getFragmentHost() != null) {
            // Tells the host the view is ready, so it can start its transitions.
            getMainFragmentAdapter().getFragmentHost().notifyViewCreated(mMainFragmentAdapter);
        }
        // Binds any adapter and selection that were set before the view existed.
        updateAdapter();
        // onDestroyView unregisters, so a recreated view registers again here. The isRegistered
        // check avoids the EventBus error that registering twice would raise.
        if (isListenOnSleep() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    public void setDecorationView(RecyclerView.ItemDecoration decorationView) {
        this.decorationView = decorationView;
    }
    @Override
    public BrowseSupportFragment.MainFragmentAdapter getMainFragmentAdapter() {
        return mMainFragmentAdapter;
    }

    public void setSelectedPosition(int position) {
        // The position is stored even without a view, and updateAdapter applies it later. It is
        // scrolled to smoothly only when the grid already has an adapter.
        mSelectedPosition = position;
        if (mGridViewHolder != null && mGridViewHolder.getGridView().getAdapter() != null) {
            mGridViewHolder.getGridView().setSelectedPositionSmooth(position);
        }
    }

    private void updateAdapter() {
        // Does nothing until onViewCreated has built the holder, and after onDestroyView clears
        // it. The stored selection is restored without animation.
        if (mGridViewHolder != null) {
            mGridPresenter.onBindViewHolder(mGridViewHolder, mAdapter);
            if (mSelectedPosition != -1) {
                mGridViewHolder.getGridView().setSelectedPosition(mSelectedPosition);
            }
        }
    }

    /**
     * Sets the state for the entrance transition.
     */
    void setEntranceTransitionState(boolean state) {
        // Works only between onViewCreated and onDestroyView, because outside that span
        // mGridViewHolder is null.
        mGridPresenter.setEntranceTransitionState(mGridViewHolder, state);
    }

    protected void showToastMessage(String messaage) {
        Toast.makeText(getActivity(), messaage, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listening across sleep registers here and again when the view is recreated, until onDestroyView.
        // Otherwise it lasts only from onStart to onStop.
        if (isListenOnSleep()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        // Any exception from starting or registering is printed and swallowed, so the fragment
        // keeps running without event delivery.
        try {
            super.onStart();
            if (!isListenOnSleep()) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Unregisters only in the mode where onStart registered, so the two stay paired.
        if (!isListenOnSleep()) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    public void sendEvent(Object obj) {
        // Null is rejected before it reaches the bus.
        if (obj == null) {
            throw new IllegalArgumentException("Object message can not be null");
        }
        EventBus.getDefault().post(obj);
    }

    /**
     * The parameter type is Object, so every event posted on the default bus arrives here, on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(Object obj) {
        handleEvent(obj);
    }

    /**
     * Only DPAD-right from the app's KeyEvent is handled; subclasses can override this method to
     * handle more.
     */
    public void handleEvent(Object object) {
        if (object instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) object;
            if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_RIGHT) {
                // at the last column, move on to the first item of the next row
                if ((mSelectedPosition + 1) % getColumn() == 0) {
                    // Example: with 4 columns and mSelectedPosition 3, (3+1)%4 is 0, so 100 ms
                    // later the selection moves to 4. With no selection (-1) the result is also 0,
                    // and the selection moves to 0.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment may have been detached during the delay.
                            if (isAdded()) {
                                setSelectedPosition(mSelectedPosition + 1);
                            }
                        }
                    }, 100);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (isListenOnSleep()) {
            EventBus.getDefault().unregister(this);
        }
        // Cancels pending requests tagged with this fragment, so their callbacks do not reach a
        // view that is gone.
        RequestLoader.getDefault().cancelAll(this);
        super.onDestroyView();
        // Cleared so updateAdapter and setSelectedPosition skip the grid until onViewCreated
        // builds a new one.
        mGridViewHolder = null;
    }

    public void showLoading() {
        // The host activity must be a BaseLearnBackActivity, or this cast throws.
        if (isAdded()) {
            ((BaseLearnBackActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (isAdded()) {
            ((BaseLearnBackActivity) getActivity()).hideLoading();
        }
    }

    protected void loadFont() {
        // Delayed so the view hierarchy exists. Runs only if the fragment is still added, and any
        // font error is printed and ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                try {
                    FontHelper.getDefault(getActivity().getAssets(), "fonts/SanFranciscoText-Regular.otf")
                            .replaceFonts((ViewGroup) getView());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    /**
     * Used only by the DPAD-right wrap, so subclasses whose presenter uses another column count
     * should override it to match.
     */
    protected int getColumn() {
        return 4;
    }

    protected boolean isListenOnSleep() {
        // The default false means listening only from onStart to onStop.
        return false;
    }
}
