/*
 * Shows a layout with a background image that is replaced by the cover of the Film carried in each
 * UPDATE_FILM_COVER ChangeBackGroundEvent. initView does nothing, and long press is reported as
 * disabled.
 */
package com.mimenix.cltv.vod.film.detail.series.season;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ChangeBackGroundEvent;
import com.mimenix.cltv.model.Film;

public class FilmSeriesSeasonSelectorActivity extends BaseLearnBackActivity {
    @BindView(R.id.img_bg)
    ImageView imgBg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_film_series_season_selector;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public void handleEvent(Object object) {
        // The base handling runs first for every event, and the background change is added on top
        // of it.
        super.handleEvent(object);

        if(object instanceof ChangeBackGroundEvent){
            ChangeBackGroundEvent event = (ChangeBackGroundEvent) object;
            if(event.getType() == ChangeBackGroundEvent.Type.UPDATE_FILM_COVER){
                Film film = (Film) event.getData();
                // An event without a Film leaves the current background in place.
                if(film != null){
                    updateBackground(film.getCover());
                }
            }
        }
    }

    private void updateBackground(String path){
        Glide.with(this)
                .load(path)
                .into(imgBg);
    }

    @Override
    protected boolean isDisableLongPress() {
        return true;
    }
}
