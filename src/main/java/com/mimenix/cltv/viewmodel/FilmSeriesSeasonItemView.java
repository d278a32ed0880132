/*
 * Binds one Season to a thumbnail row in a list run by the VegaDataBinder adapter library.
 * bindViewHolder loads the thumb and title, picks the badge images from the episodes status, and
 * sets focus and click listeners on the item view. newHolder and getLayoutResource tell the
 * adapter which holder and layout to create. A click opens FilmSeriesSeasonSelectorActivity and
 * then posts a SEASON_ITEM_SELECTED event on the default EventBus, carrying the season's position.
 */
package com.mimenix.cltv.viewmodel;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.model.Season;
import com.mimenix.cltv.util.AnimationUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.vod.film.detail.series.season.FilmSeriesSeasonSelectorActivity;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

import org.greenrobot.eventbus.EventBus;

public class FilmSeriesSeasonItemView extends VegaDataBinder<Season> {

    public FilmSeriesSeasonItemView(Season data) {
        super(data);
    }

    @Override
    public void bindViewHolder(BinderViewHolder holder, final int position) {
        final PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        Glide.with(photoHolder.mImageView.getContext()).load(data.getThumb())
                .into(photoHolder.mImageView);
        photoHolder.title.setText(data.getTitle());

        // Both badge views always receive an image, using the transparent colour in the else
        // branches, so a recycled row does not keep a badge from the season it showed before.
        // Status 2 shows ic_free_course, status 1 shows ic_films_new, and any other value leaves
        // both badges clear.
        if (data.getEpisodes_status() == 2) {
            Glide.with(photoHolder.getContext()).load(R.drawable.ic_free_course)
                    .into(photoHolder.img_course_free);
        } else {
            Glide.with(photoHolder.getContext()).load(R.color.transparent)
                    .into(photoHolder.img_course_free);
        }

        if (data.getEpisodes_status() == 1) {
            Glide.with(photoHolder.getContext()).load(R.drawable.ic_films_new)
                    .into(photoHolder.img_logo_films_new);
        } else {
            Glide.with(photoHolder.getContext()).load(R.color.transparent)
                    .into(photoHolder.img_logo_films_new);
        }

        // Focus toggles the border visibility and the title's selected state together, and scales
        // the item up or back down.
        photoHolder.item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                photoHolder.boderView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                photoHolder.title.setSelected(hasFocus);
                if (hasFocus) {
                    AnimationUtil.scaleUp(view);
                } else {
                    AnimationUtil.scaleDown(view);
                }
            }
        });

        photoHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null title is sent as an empty string.
                GaUtil.getInstant(photoHolder.item.getContext()).sendDetailClip("FILM+SEASON", data.getId(), data.getTitle() != null ? data.getTitle() : "");
                view.getContext().startActivity(new Intent(view.getContext(), FilmSeriesSeasonSelectorActivity.class));
                // The Intent carries no extras, so the chosen position reaches other code only
                // through this event, which is posted after startActivity returns.
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.SEASON_ITEM_SELECTED, data.getPosition()));
            }
        });
        // Only the first season points left focus at the R.id.season view. Every other position
        // resets the link to NO_ID, so a holder reused from position 0 does not keep the old link.
        if (data.getPosition() == 0) {

            photoHolder.item.setNextFocusLeftId(R.id.season);

        } else {
            photoHolder.item.setNextFocusLeftId(View.NO_ID);
        }
    }


    @Override
    public BinderViewHolder newHolder(View itemView) {
        return new PhotoViewHolder(itemView);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_film_series_season;
    }

    /**
     * Fields are package-visible so that the matching ViewBinding class can assign them.
     */
    static class PhotoViewHolder extends VegaViewHolder {

        @BindView(R.id.thumb)
        ImageView mImageView;

        @BindView(R.id.tittle)
        TextView title;

        @BindView(R.id.item)
        View item;

        @BindView(R.id.boder_id)
        View boderView;

        @BindView(R.id.img_course_free)
        ImageView img_course_free;

        @BindView(R.id.img_logo_films_new)
        ImageView img_logo_films_new;


        public PhotoViewHolder(View itemView) {
            super(itemView);
        }
    }

}
