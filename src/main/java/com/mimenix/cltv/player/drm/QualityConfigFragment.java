/*
 * Shows the player's video quality choices as selectable rows, with an extra automatic entry ahead
 * of the real tracks. An event carrying the track list and the selected index rebuilds the
 * adapter. A later profile event only moves the selected mark among the rows already shown. A
 * second path builds the same choices as plain buttons in a linear container. There a click clears
 * every button, focuses the clicked one and sends the chosen track index as an event.
 */
package com.mimenix.cltv.player.drm;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.branovex.android.player.models.VideoTrackQuality;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.ListVideoTrackQuality;
import com.mimenix.cltv.model.QualityObject;
import com.mimenix.cltv.widget.QualityButton;
import com.vn.fa.adapter.multipleviewtype.IViewBinder;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.util.EventUtil;
import com.vn.fa.widget.RecyclerViewWrapper;

import java.util.ArrayList;
import java.util.List;

public class QualityConfigFragment extends BaseFragment {
    @BindView(R.id.container_list)
    LinearLayout container;
    @BindView(R.id.main_scroll)
    ScrollView scrollView;
    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;
    private VegaBindAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quality;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdapter = new VegaBindAdapter();
        mRecycler.addItemDecoration(new PaddingItemDecoration());
        mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
        mRecycler.getRecyclerView().setScrollBarSize(0);
    }

    /**
     * Row 0 holds no track, and track i sits at row i+1, so the index stored by setPos is one past
     * the track index. The selected flag goes on the track whose own index equals
     * getSelectedPosition. For three tracks and selected position 1, the rows are [none, t0, t1,
     * t2] with t1 marked.
     */
    private void loadQuality1(ListVideoTrackQuality listVideoTrackQuality) {
        List<VideoTrackQuality> data = listVideoTrackQuality.getMediaTrackList();
        List<IViewBinder> listData = new ArrayList<>();
        QualityObject qualityObject1 = new QualityObject(null);
        qualityObject1.setPos(0);
        listData.add(qualityObject1);
        for (int i = 0; i < data.size(); i++) {
            QualityObject qualityObject = new QualityObject(data.get(i));
            qualityObject.setPos(i + 1);
            if (listVideoTrackQuality.getSelectedPosition() == i) {
                qualityObject.setSelected(true);
            } else {
                qualityObject.setSelected(false);
            }
            listData.add(qualityObject);
        }
        // The adapter is created once in initView and reused, so each load clears and refills it.
        if (mAdapter.getItemCount() > 0) {
            mAdapter.clear();
        }
        mAdapter.addAllDataObject(listData);
        mRecycler.setAdapter(mAdapter);
        LinearLayoutManager ll = (LinearLayoutManager) mRecycler.getRecyclerView().getLayoutManager();
        // Scrolls only when the selected position is above 0, so the first track or a negative
        // value leaves the list at the top. The second argument is a pixel offset taken from the
        // row count.
        if (listData.size() > 0 && listVideoTrackQuality.getSelectedPosition() > 0) {
            ll.scrollToPositionWithOffset(listVideoTrackQuality.getSelectedPosition(), listData.size());
        }
    }

    private List<QualityButton> qualityButtonList = new ArrayList<>();

    private void loadQuality(ListVideoTrackQuality listVideoTrackQuality) {
        List<VideoTrackQuality> data = listVideoTrackQuality.getMediaTrackList();
        container.removeAllViews();
        qualityButtonList.clear();
        // A null or empty track list leaves the container with no buttons.
        if (data == null || data.size() <= 0) {
            return;
        }
        List<VideoTrackQuality> dataTemp = new ArrayList<>();
        // The first track is added twice so that index 0 can act as the automatic choice, whose
        // height label is then replaced by the fixed text.
        dataTemp.add(data.get(0));
        dataTemp.addAll(data);
        int i = 0;
        for (VideoTrackQuality quality : dataTemp) {
            QualityButton btn = new QualityButton(getActivity());
            ViewGroup.LayoutParams llpParent = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            btn.setLayoutParams(llpParent);
            String q = quality.getHeight() + "p";
            if (i == 0) {
                q = "Tự động";
            }
            btn.setQuality(q);
            btn.setPos(i);
            qualityButtonList.add(btn);
            container.addView(btn);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickEvent clickEvent = new ClickEvent(ClickEvent.Type.QUALITY_SELECTED);
                    // Sends the button index minus one, so the automatic button sends -1 and the
                    // button for track k sends k.
                    clickEvent.setPayLoad(btn.getPos() - 1);
                    // Clearing before focusing leaves only the clicked button checked.
                    clearAllStatus();
                    btn.doFocus();
                    sendEvent(clickEvent);
                }
            });
            // The button one past the selected track gets focus, so a selected position of -1
            // focuses the automatic button.
            if (i == listVideoTrackQuality.getSelectedPosition() + 1) {
                btn.doFocus();
            }
            i++;
        }
    }

    private void clearAllStatus() {
        if (qualityButtonList == null || qualityButtonList.size() <= 0) {
            return;
        }
        for (QualityButton button : qualityButtonList) {
            button.clearCheck();
        }
    }

    /**
     * Marks only the row at the given index as selected, marks the rest unselected, then redraws.
     * It returns early when the adapter is missing, empty or holds fewer rows than the index. An
     * index equal to the row count passes that check and leaves every row unselected.
     */
    private void clearAllStatus1(int postion) {
        if (mAdapter == null || mAdapter.getItemCount() == 0 || mAdapter.getItemCount() < postion) {
            return;
        }
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (i != postion) {
                QualityObject qualityObject = (QualityObject) mAdapter.getItemData(i);
                qualityObject.setSelected(false);
            } else {
                QualityObject qualityObject = (QualityObject) mAdapter.getItemData(i);
                qualityObject.setSelected(true);
            }
        }
        mAdapter.notifyDataSetChanged();
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void handleEvent(Object eventObject) {
        ClickEvent clickEvent = EventUtil.getEventData(eventObject, ClickEvent.class);
        // The track list event and the profile event are checked separately, and every event then
        // reaches the base class.
        if (clickEvent != null && clickEvent.getType() == ClickEvent.Type.QUALITY_SELECTED_DATA_TRANFER) {
            ListVideoTrackQuality listVideoTrackQuality = (ListVideoTrackQuality) clickEvent.getPayLoad();
            if (listVideoTrackQuality != null) {
                loadQuality1(listVideoTrackQuality);
            }
        }
        if (eventObject instanceof NotifyEvent) {
            NotifyEvent event = (NotifyEvent) eventObject;
            if (event.getType() == NotifyEvent.Type.SELECTED_PROFILE) {
                // The payload is unboxed to an int, so it must be a non-null Integer.
                int postion = (int) event.getPayLoad();
                clearAllStatus1(postion);
            }
        }
        super.handleEvent(eventObject);
    }

    class PaddingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Each row gets the default grid padding as its top offset; other sides keep what the
            // base class set.
            outRect.top = (int) view.getContext().getResources().getDimension(R.dimen.defalut_item_grid_padding);
        }
    }
}
