/*
 * Binds one film to a landscape card on the playback-completed suggestion list and turns focus,
 * click and key input on that card into visual changes and event-bus posts. bindViewHolder fills
 * the thumbnail and title, installs the listeners, picks the card's view id from the film's
 * position and loads the two status badges. newHolder and getLayoutResource give the adapter the
 * holder type and the layout to inflate. Input leaves the binder only as ClickEvent posts on the
 * default EventBus, carrying either the film or a key code.
 */
package com.mimenix.cltv.viewmodel;

import android.view.KeyEvent;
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

public class FilmSingleCompletedSuggestLanscapeItemView extends VegaDataBinder<Film> {
    public FilmSingleCompletedSuggestLanscapeItemView(Film data) {
        super(data);
    }

    /**
     * Holds the adapter position captured by the bind whose card most recently gained focus.
     */
    private int currentPosition = 0;

    @Override
    public void bindViewHolder(BinderViewHolder binderViewHolder, int position) {
        PhotoViewHolder photoHolder = (PhotoViewHolder) binderViewHolder;
        Glide.with(photoHolder.mImageView.getContext()).load(data.getThumb()).into(photoHolder.mImageView);
        // The raw title is set first, so a null or empty display title falls back to it.
        photoHolder.title.setText(data.getTitle());
        if (data.getTitle_display() != null && data.getTitle_display().length() > 0) {
            photoHolder.title.setText(data.getTitle_display());
        }

        // On focus the card turns white with gray text and scales up. On blur it goes back to
        // transparent with white text and scales down.
        photoHolder.item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                    // Focus
                    photoHolder.item.setBackgroundColor(photoHolder.item.getResources().getColor(hasFocus ? R.color.white : R.color.transparent));

                    // Text
                    photoHolder.title.setTextColor(photoHolder.item.getResources().getColor(hasFocus ? R.color.gray : R.color.white));
                    photoHolder.title.setSelected(false);
                    // The title may wrap only while focused and is single-line otherwise.
                    // Selection stays off in both states.
                    photoHolder.title.setSingleLine(!hasFocus);

                    if (hasFocus) {
                        // position is the value captured when this listener was installed, so each
                        // rebind installs a fresh listener with the new position.
                        currentPosition = position;
                        AnimationUtil.scaleUp(v);
                    } else {
                        AnimationUtil.scaleDown(v);
                    }
            }
        });
        // Posts the bound film itself with the related-click type.
        photoHolder.item.setOnClickListener(v -> {
            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.PLAYER_COMPLETED_FILM_SINGLE_RELATE_CLICK, data));
        });

        // Enter and D-pad center go through the click listener once, on key up, and are consumed.
        // Every other key is posted with its key code and returns false, so the default key
        // handling, including focus movement, still runs.
        photoHolder.item.setOnKeyListener((view, keyCode, event) -> {
            if(keyCode == KeyEvent.KEYCODE_ENTER || keyCode== KeyEvent.KEYCODE_DPAD_CENTER)
            {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    photoHolder.item.performClick();
                }
                return true;
            }else
            {

                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.PLAYER_COMPLETED_FILM_SINGLE_DISABLE_CHANGE_FOCUS, keyCode));
            }
            return false;
        });

        // The film at position 0 gets id main and points its left focus at itself, so D-pad left
        // stays on it. Every other card gets id item and clears the override, so the default focus
        // search picks its left neighbour.
        if (data.getPosition() == 0) {
            photoHolder.item.setId(R.id.main);
            photoHolder.item.setNextFocusLeftId(R.id.main);
        } else {
            photoHolder.item.setId(R.id.item);
            photoHolder.item.setNextFocusLeftId(View.NO_ID);
        }

        // Status 2 shows the free badge and status 1 the new badge. Any other value loads a
        // transparent color into the badge view, so a recycled holder keeps no earlier badge.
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
        return R.layout.item_film_single_lanscape;
    }

    /**
     * Its fields are assigned by
     * FilmSingleCompletedSuggestLanscapeItemView$PhotoViewHolder_ViewBinding and set to null by
     * its unbind.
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
