/*
 * Shows programs suggested for one Program as landscape thumbnails, and can pad the list so items
 * lock to a center indicator. initView creates the adapter, styles the list, reads the Program
 * from the arguments and calls loadData, which requests suggestions by the program's id. A
 * non-empty result goes through loadDataToview, while an empty result or an error still attaches
 * the empty adapter. The enableCenterLock flag is set by handleEvent on an ENABLE_CENTER_LOCK
 * NotifyEvent and is read by the layout listener that loadDataToview registers.
 */
package com.mimenix.cltv.vod.program.detail;

import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.widget.CenterLockListener;
import com.mimenix.cltv.widget.TvPaddingItemDecoration;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.widget.RecyclerViewWrapper;

import java.util.List;

public class ProgramSuggestFragment extends BaseFragment {
    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;
    private VegaBindAdapter mAdapter;
    private Program film;
    @BindView(R.id.center_indicator)
    TextView mCenterIndicator;
    /**
     * Read on each global layout of the indicator: true applies centering padding, false resets
     * the padding to zero.
     */
    private boolean enableCenterLock = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_program_suggest;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created before the request so onFinish and onError can attach it even when no data
        // arrives.
        mAdapter = new VegaBindAdapter();
        mRecycler.addItemDecoration(new TvPaddingItemDecoration());
        mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
        mRecycler.getRecyclerView().setHorizontalScrollBarEnabled(false);
        mRecycler.getRecyclerView().setScrollBarSize(0);
        if (getArguments() != null) {
            film = (Program) getArguments().getSerializable("BUNDER_CARD");
        }
        loadData();
    }

    private void loadDataToview(List<Program> items) {
        int position = 0;
        for (Program item : items) {
            item.setType(Program.Type.THUMB_LANSCAPE);
            item.setPosition(position++);
        }
        mAdapter.addAllDataObject((List) items);
        mRecycler.setAdapter(mAdapter);
        // Card width in pixels; half of it is taken off the indicator center so that a card's
        // middle, not its left edge, lines up with the indicator.
        final int itemWidth = (int) getResources().getDimension(R.dimen.wide_large_image_card_width);

        mCenterIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mCenterIndicator != null && enableCenterLock) {
                    // Example: an indicator spanning 400 to 520 gives a center of 460; with
                    // itemWidth 300 the padding is 460 - 150 = 310 on both sides, so the first and
                    // last cards can sit under the indicator.
                    final int indicatorCenter = (mCenterIndicator.getLeft() + mCenterIndicator.getRight()) / 2;
                    final int padding = indicatorCenter - (itemWidth / 2);
                    mRecycler.getRecyclerView().setPadding(padding, 0,
                            padding, 0);
                    mRecycler.getRecyclerView().setOnScrollListener(new CenterLockListener(indicatorCenter));
                } else if (mRecycler != null) {
                    mRecycler.getRecyclerView().setPadding(0, 0, 0, 0);
                }
            }
        });
        // The flag is cleared after the listener is registered, so centering applies only if
        // ENABLE_CENTER_LOCK arrives after this point and before a layout pass reads the flag.
        enableCenterLock = false;
    }

    private void loadData() {
        // The program id is sent as the id parameter in string form, for example 42 becomes "42",
        // and the list is read from the response's data.
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.PROGRAM_SUGGEST).addParams("id", film.getId() + "").dataType(new TypeToken<VegaObject<List<Program>>>() {}.getType()).callBack(new FaRequest.RequestCallBack<VegaObject<List<Program>>>() {
            @Override
            public void onFinish(VegaObject<List<Program>> response) {
                if (response != null) {
                    List<Program> items = response.getData();
                    if (items != null && items.size() > 0) {
                        loadDataToview(items);
                    } else mRecycler.setAdapter(mAdapter);
                }
            }

            @Override
            public void onError(Throwable e) {
                showToastMessage(getString(R.string.api_error));
                mRecycler.setAdapter(mAdapter);
            }

            @Override
            public void onStart() {

            }
        }).container(this).doRequest();
    }

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
        if (object instanceof NotifyEvent) {
            NotifyEvent change = (NotifyEvent) object;
            // Only sets the flag; it takes effect at the next global layout of the indicator.
            if (change.getType() == NotifyEvent.Type.ENABLE_CENTER_LOCK) {
                enableCenterLock = true;
            }
        }
    }
}
