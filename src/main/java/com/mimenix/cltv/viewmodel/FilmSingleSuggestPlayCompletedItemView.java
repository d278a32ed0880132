/*
 * Binds one film to a card on the playback-completed suggestion list. bindViewHolder loads the
 * thumbnail, title and status badges, scales the card on focus and, on click, posts the film as a
 * PLAYER_COMPLETED_FILM_SINGLE_RELATE_CLICK ClickEvent on the default EventBus. It inflates the
 * same layout resource as FilmSingleSuggestItemView but pairs it with its own holder, which
 * includes the two badge views.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.util.AnimationUtil;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

import org.greenrobot.eventbus.EventBus;

public class FilmSingleSuggestPlayCompletedItemView extends VegaDataBinder<Film> {
    public FilmSingleSuggestPlayCompletedItemView(Film data) {
        super(data);
    }

    @Override
    public void bindViewHolder(BinderViewHolder binderViewHolder, int position) {

        PhotoViewHolder photoHolder = (PhotoViewHolder) binderViewHolder;

        Glide.with(photoHolder.mImageView.getContext()).load(data.getThumb()).into(photoHolder.mImageView);
        // The raw title is set first, so a null or empty display title falls back to it.
        photoHolder.title.setText(data.getTitle());
        if (data.getTitle_display() != null && data.getTitle_display().length() > 0) {
            photoHolder.title.setText(data.getTitle_display());
        }

        photoHolder.item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    AnimationUtil.scaleUp(v);
                } else {
                    AnimationUtil.scaleDown(v);
                }
            }
        });
        photoHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.PLAYER_COMPLETED_FILM_SINGLE_RELATE_CLICK, data));
            }
        });
        // Position 0 gets id main and every other card gets id item, so only the first card can be
        // found by R.id.main.
        if (data.getPosition() == 0) {
            photoHolder.item.setId(R.id.main);
        } else {
            photoHolder.item.setId(R.id.item);
        }

        // Status 2 loads the free badge and status 1 the new badge. Other values load a
        // transparent color, so a recycled holder drops an earlier badge.
        if (data.getEpisodes_status() == 2){
            Glide.with(photoHolder.getContext()).load(R.drawable.ic_free_course).into(photoHolder.img_course_free);
        }else{
            Glide.with(photoHolder.getContext()).load(R.color.transparent).into(photoHolder.img_course_free);
        }

        if (data.getEpisodes_status() == 1){
            Glide.with(photoHolder.getContext()).load(R.drawable.ic_films_new).into(photoHolder.img_logo_films_new);
        }else{
            Glide.with(photoHolder.getContext()).load(R.color.transparent).into(photoHolder.img_logo_films_new);
        }
    }

    @Override
    public BinderViewHolder newHolder(View layoutView) {
        // Wraps the inflated layout in the holder type that bindViewHolder casts to.
        return new PhotoViewHolder(layoutView);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_film_single_suggest;
    }

    /**
     * Its fields are assigned by
     * FilmSingleSuggestPlayCompletedItemView$PhotoViewHolder_ViewBinding and set to null by its
     * unbind.
     */
    static class PhotoViewHolder extends VegaViewHolder {

        @BindView(R.id.thumb)
        ImageView mImageView;
        @BindView(R.id.tittle)
        TextView title;
        @BindView(R.id.item)
        View item;

        @BindView(R.id.img_course_free)
        ImageView img_course_free;
        @BindView(R.id.img_logo_films_new)
        ImageView img_logo_films_new;

        public PhotoViewHolder(View view) {
            super(view);
        }
    }
}
