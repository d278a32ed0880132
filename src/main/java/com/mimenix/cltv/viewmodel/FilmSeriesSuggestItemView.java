/*
 * Binds one Film to a suggestion card and turns clicks into a FILM_RELATE_CLICK event.
 * bindViewHolder gives each card an id built from the film's position and links its left and right
 * focus to the neighbouring ids, so the cards form a chain. The first card's left link goes to
 * R.id.suggest, and the last card's right link points at itself. Focus changes send menu and
 * centre-lock notifications through the holder. A click plays at once, or for films whose adult
 * value contains T18, only after a warning dialog.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.util.AnimationUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.UiUtil;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

import org.greenrobot.eventbus.EventBus;

public class FilmSeriesSuggestItemView extends VegaDataBinder<Film> {

    /**
     * Reassigned on every bind. It is the holder that the listeners and playFilm read when they
     * run.
     */
    public PhotoViewHolder holder1;

    /**
     * Non-static inner class, so each holder keeps a reference to its enclosing
     * FilmSeriesSuggestItemView.
     */
    public class PhotoViewHolder extends VegaViewHolder {

        @BindView(R.id.thumb)
        ImageView mImageView;

        @BindView(R.id.tittle)
        TextView title;

        @BindView(R.id.item)
        public CardView item;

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


    public FilmSeriesSuggestItemView(Film data) {
        super(data);
    }

    private VegaBindAdapter adapter() {
        return getAdapter();
    }


    @Override
    public void bindViewHolder(BinderViewHolder holder, final int position) {
        holder1 = (PhotoViewHolder) holder;
        Glide.with(holder1.mImageView.getContext()).load(data.getThumb())
                .into(holder1.mImageView);
        holder1.title.setText(data.getTitle());
        // Ids come from UiUtil.generateId of the position. For position 3 the card takes
        // generateId(3), right points to generateId(4), left to generateId(2), and up and down
        // point at its own id.
        holder1.item.setId(UiUtil.generateId(data.getPosition()));
        holder1.item.setNextFocusRightId(UiUtil.generateId(data.getPosition() + 1));
        holder1.item.setNextFocusLeftId(UiUtil.generateId(data.getPosition() - 1));
        holder1.item.setNextFocusUpId(UiUtil.generateId(data.getPosition()));
        holder1.item.setNextFocusDownId(UiUtil.generateId(data.getPosition()));

        // Status 2 shows ic_free_course and status 1 shows ic_films_new. Otherwise the transparent
        // colour is loaded, which clears a badge left by a previous bind.
        if (data.getEpisodes_status() == 2) {
            Glide.with(holder1.getContext()).load(R.drawable.ic_free_course)
                    .into(holder1.img_course_free);
        } else {
            Glide.with(holder1.getContext()).load(R.color.transparent)
                    .into(holder1.img_course_free);
        }

        if (data.getEpisodes_status() == 1) {
            Glide.with(holder1.getContext()).load(R.drawable.ic_films_new)
                    .into(holder1.img_logo_films_new);
        } else {
            Glide.with(holder1.getContext()).load(R.color.transparent)
                    .into(holder1.img_logo_films_new);
        }


        // For the last film the right link is replaced with its own id, so pressing right does not
        // leave the end of the chain.
        if (data.islast()) {
            holder1.item.setNextFocusRightId(UiUtil.generateId(data.getPosition()));
        }
        holder1.item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                holder1.boderView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                holder1.title.setSelected(hasFocus);
                if (hasFocus) {
                    // Focusing position 0 enables menu focus, and any other position disables it.
                    // Position 1 also sends ENABLE_CENTER_LOCK.
                    if (data.getPosition() == 0)
                        holder1.sendEvent(new NotifyEvent(NotifyEvent.Type.ENABLE_MENU_FOCUS));
                    else holder1.sendEvent(new NotifyEvent(NotifyEvent.Type.DISABLE_MENU_FOCUS));
                    AnimationUtil.scaleUp(view);

                    if (data.getPosition() == 1)
                        holder1.sendEvent(new NotifyEvent(NotifyEvent.Type.ENABLE_CENTER_LOCK));

                } else {
                    AnimationUtil.scaleDown(view);

                }
            }
        });

        holder1.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An adult value that contains T18 after trimming goes through the warning dialog,
                // whose callback calls playFilm. A null or other value plays directly.
                if (data.getAdult() != null && data.getAdult().trim().contains("T18")) {
                    ClTvApplication.handleWarningDialog(holder1.getContext(), dialog -> playFilm());
                } else
                    playFilm();

            }
        });
        // Runs after the position-based links, so position 0's left link, which was
        // generateId(-1), is overwritten with R.id.suggest.
        if (data.getPosition() == 0) {

            holder1.item.setNextFocusLeftId(R.id.suggest);

        }
    }

    private void playFilm(){
        // The label is the menu_suggest string, a space, then title_display, falling back to title
        // when title_display is null.
        GaUtil.getInstant(holder1.item.getContext()).sendDetailClip("FILM", data.getId(), holder1.item.getContext().getString(R.string.menu_suggest) + " " + (data.getTitle_display() != null ? data.getTitle_display() : data.getTitle()));
        // The whole Film is posted, so receivers get every field rather than only the position.
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.FILM_RELATE_CLICK, data));
    }
    @Override
    public BinderViewHolder newHolder(View itemView) {
        return new PhotoViewHolder(itemView);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_film_series_suggest;
    }

}
