/*
 * Lists the recorded days of a channel. It listens for FocusEvent TV_CHANNEL_FOCUS_CHANGE,
 * requests the LOGGED_TIMES endpoint under "<channel id>/days", and maps the returned date strings
 * into Time items with StringModelTimeMapper. It then shows them in a fresh adapter. Each focus
 * change issues a new request and replaces the whole list.
 */
package com.mimenix.cltv.live.logged;

import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.FocusEvent;
import com.mimenix.cltv.model.Channel;
import com.mimenix.cltv.model.Time;
import com.mimenix.cltv.model.mapper.StringModelTimeMapper;
import com.mimenix.cltv.widget.TvLoggedPaddingItemDecoration;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.widget.RecyclerViewWrapper;

import java.util.List;

/**
 * Middle column of the recorded screen: the recorded days of the channel that takes focus on the
 * left. A day taking focus loads its programmes on the right (ProgramsFragment).
 */
public class TimesFragment extends BaseFragment {

    private RecyclerViewWrapper mRecycler;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecycler = root.findViewById(R.id.list);
        mRecycler.addItemDecoration(new TvLoggedPaddingItemDecoration());
        mRecycler.getRecyclerView().setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
    }

    /**
     * The channel's id builds the request path and the mapper, and its view id is copied into each
     * Time. For id 12 the sub-path is "12/days".
     */
    private void loadData(final Channel channel) {
        ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.LOGGED_TIMES)
                .addSubPath(channel.getId() + "/days")
                .dataType(new TypeToken<VegaObject<List<String>>>() {
                }.getType())
                .convert(new FaRequest.Convert<VegaObject<List<String>>, List<Time>>() {
                    @Override
                    public List<Time> apply(VegaObject<List<String>> days) throws Exception {
                        // The mapper gets the channel id, so each Time can tell which channel it
                        // belongs to.
                        return new StringModelTimeMapper(channel.getId()).transform(days);
                    }
                })
                .callBack(new FaRequest.RequestCallBack<List<Time>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish(List<Time> times) {
                        // Each Time learns its index, the list length and the left column's view
                        // id. For three days the positions are 0, 1 and 2, each with size 3. These
                        // values are stored for the row views to use, for example for focus moves
                        // back to the channel.
                        int pos = 0;
                        for (Time time : times) {
                            time.setPosition(pos++);
                            time.setSize(times.size());
                            time.setLeftViewId(channel.getViewId());
                        }
                        // A new adapter on each load, so days of the previously focused channel
                        // never mix with the new ones.
                        VegaBindAdapter adapter = new VegaBindAdapter();
                        adapter.addAllDataObject(times);
                        mRecycler.setAdapter(adapter);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the old list stays on screen and only a toast is shown.
                        showToastMessage(getString(R.string.api_error));
                    }
                })
                .container(this)
                .doRequest();
    }

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
        // Other events are left to BaseFragment; the data of this FocusEvent type is assumed to be
        // a Channel.
        if (object instanceof FocusEvent && ((FocusEvent) object).getType() == FocusEvent.Type.TV_CHANNEL_FOCUS_CHANGE) {
            loadData((Channel) ((FocusEvent) object).getData());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tv_logged_times;
    }
}
