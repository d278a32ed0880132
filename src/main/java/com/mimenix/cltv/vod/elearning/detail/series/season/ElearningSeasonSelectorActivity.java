/*
 * Shows a background image that follows the film sent in background change events: handleEvent
 * takes the film from an UPDATE_FILM_COVER event and loads its cover into imgBg with Glide.
 */
package com.mimenix.cltv.vod.elearning.detail.series.season;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ChangeBackGroundEvent;
import com.mimenix.cltv.model.Film;

public class ElearningSeasonSelectorActivity extends BaseLearnBackActivity{

    @BindView(R.id.img_bg)
    ImageView imgBg;
    /**
     * No setup happens here; the background is set only from events.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }
    private void updateBackground(String url) {
        Glide.with(this)
                .load(url)
                .into(imgBg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_elearning_season_selector;
    }

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
        if(object instanceof ChangeBackGroundEvent) {
            ChangeBackGroundEvent event = (ChangeBackGroundEvent) object;
            if (event.getType() == ChangeBackGroundEvent.Type.UPDATE_FILM_COVER) {
                Film film = (Film) event.getData();
                // Events without a film leave the current background in place.
                if (film != null) {
                    updateBackground(film.getCover());
                }
            }
        }
    }

    @Override
    protected boolean isDisableLongPress() {
        return true;
    }


}
