/*
 * Hosts the film detail screen: it clears the shared sound and subtitle choices when built, loads
 * a film's cover as the backdrop when a cover event arrives, and swaps in a not-found page when
 * content is missing. On each resume it asks the detail fragment to reload, and on teardown it
 * resets the remembered detail-menu focus.
 */
package com.mimenix.cltv.vod.film.detail;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ChangeBackGroundEvent;
import com.mimenix.cltv.event.DataEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.vod.err.ContentNotFoundFragment;

public class FilmDetailActivity extends BaseLearnBackActivity {

    @BindView(R.id.img_bg)
    ImageView imgBg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_film_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both shared configs are cleared so the sound and subtitle picks of a film viewed earlier
        // do not carry into this one.
        MemoryShared.getDefault().getSoundSubConFigObject().setSoundConfig(null);
        MemoryShared.getDefault().getSoundSubConFigObject().setSubConfig(null);
    }

    private void updateBackground(String bg) {
        Glide.with(this).load(bg).into(imgBg);
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof ChangeBackGroundEvent) {
            ChangeBackGroundEvent changeBackGroundEvent = (ChangeBackGroundEvent) event;
            if (changeBackGroundEvent.getType() == ChangeBackGroundEvent.Type.UPDATE_FILM_COVER) {
                // FilmDetailFragment posts this after a successful load, and only when a
                // background change was requested, so a quiet refresh leaves the backdrop as it
                // is.
                Film film = (Film) changeBackGroundEvent.getData();
                if (film != null) {
                    updateBackground(film.getCover());
                }
            }
        }

        if (event instanceof DataEvent) {
            DataEvent dataEvent = (DataEvent) event;
            if (dataEvent.getType() == DataEvent.Type.CONTENT_NOT_FOUND) {
                // The fragment posts null here when the response itself is null; a null or
                // non-String payload matches nothing, so no error page is shown.
                if (dataEvent.getData() instanceof String) {
                    ContentNotFoundFragment contentNotFoundFragment = new ContentNotFoundFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("MESSAGE_ERROR", (String) dataEvent.getData());
                    showFragment(contentNotFoundFragment, bundle, R.id.content_frame);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fragment acts on this only if it already holds a film, reloading it without a
        // loading indicator or cover change.
        sendEvent(new NotifyEvent(NotifyEvent.Type.REFRESH_FILM_DETAIL));
    }

    @Override
    protected void onDestroy() {
        // Reset to 0 so the next detail screen opened starts with no remembered menu focus.
        MemoryShared.getDefault().setCurrentDetailmMenuFocusId(0);
        super.onDestroy();
    }

    @Override
    protected boolean isDisableLongPress() {
        return true;
    }
}
