/*
 * Binds one film to a card in the suggestion row, chains D-pad focus between neighbouring cards
 * through ids derived from position, and starts playback on click. bindViewHolder stores the
 * holder in the photoHolder field, fills the card, sets the focus ids and installs focus, click
 * and key listeners. Those listeners and playFilm all read the same field, so they act on the
 * holder from this binder's most recent bind. Focus changes post NotifyEvents through the holder,
 * a click ends in an analytics call plus a FILM_RELATE_CLICK post, and D-pad right on the last
 * adapter item sends a SUGGEST_SCROLL_TOP broadcast.
 */
package com.mimenix.cltv.viewmodel;

import android.content.Intent;
import android.view.KeyEvent;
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

public class FilmSingleSuggestItemView extends VegaDataBinder<Film> {
    public  FilmSingleSuggestItemView(Film data) {
        super(data);
    }

    @Override
    public void bindViewHolder(BinderViewHolder binderViewHolder, int position) {

        photoHolder = (PhotoViewHolder) binderViewHolder;


        Glide.with(photoHolder.mImageView.getContext()).load(data.getThumb()).into(photoHolder.mImageView);
        photoHolder.title.setText(data.getTitle());
        // Falls back to the raw title when the display title is null or empty.
        if (data.getTitle_display() != null && data.getTitle_display().length() > 0) {
            photoHolder.title.setText(data.getTitle_display());
        }

        // Each card's id is UiUtil.generateId of its position. Right and left point at the ids for
        // position + 1 and position - 1, so position 3 links to the ids for 4 and 2.
        photoHolder.item.setId(UiUtil.generateId(data.getPosition()));
        photoHolder.item.setNextFocusRightId(UiUtil.generateId(data.getPosition() + 1));
        photoHolder.item.setNextFocusLeftId(UiUtil.generateId(data.getPosition() - 1));

        // Up and down name the card's own id.
        photoHolder.item.setNextFocusUpId(UiUtil.generateId(data.getPosition()));
        photoHolder.item.setNextFocusDownId(UiUtil.generateId(data.getPosition()));

        // At the row ends, the left target (first card) or the right target (islast) is set to the
        // card's own id instead of a neighbour's.
        if (data.getPosition() == 0) {
            photoHolder.item.setNextFocusLeftId(UiUtil.generateId(data.getPosition()));
        }

        if (data.islast()) {
            photoHolder.item.setNextFocusRightId(UiUtil.generateId(data.getPosition()));
        }
        photoHolder.item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus shows the border and selects the title, and blur hides the border and
                // deselects the title.
                photoHolder.boderView.setVisibility(hasFocus ? View.VISIBLE: View.GONE);
                photoHolder.title.setSelected(hasFocus);
                photoHolder.boderView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);

                if (hasFocus) {
                    // Focusing the first card posts ENABLE_MENU_FOCUS, and any other card posts
                    // DISABLE_MENU_FOCUS.
                    if (data.getPosition() == 0) {
                        photoHolder.sendEvent(new NotifyEvent(NotifyEvent.Type.ENABLE_MENU_FOCUS));
                    } else {
                        photoHolder.sendEvent(new NotifyEvent(NotifyEvent.Type.DISABLE_MENU_FOCUS));
                    }

                    // A focused card gets elevation 1 and scales up, and a blurred card returns to
                    // elevation 0 and scales down.
                    photoHolder.item.setCardElevation(1);
                    AnimationUtil.scaleUp(v);

                    // Only the card at position 1 also posts ENABLE_CENTER_LOCK when focused.
                    if (data.getPosition() == 1){
                        photoHolder.sendEvent(new NotifyEvent(NotifyEvent.Type.ENABLE_CENTER_LOCK));
                    }

                } else {
                    photoHolder.item.setCardElevation(0);
                    AnimationUtil.scaleDown(v);

                }
            }
        });
        photoHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A film whose trimmed adult value contains T18 plays only from the warning
                // dialog's callback. A null adult value plays at once.
                if (data.getAdult() != null && data.getAdult().trim().contains("T18")) {

                    // Adult content: show the warning dialog before playing

                    ClTvApplication.handleWarningDialog(photoHolder.getContext(), dialog -> {
                        playFilm();
                    });
                } else {
                    playFilm();
                }
            }
        });
        // This runs after the self-target set above, so for position 0 left focus goes to the view
        // with id suggest.
        if (data.getPosition() == 0) {
            photoHolder.item.setNextFocusLeftId(R.id.suggest);
        }

        photoHolder.item.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                // currentItem becomes the index of the last binder, or stays 0 when the adapter or
                // its list is missing or empty.
                int currentItem = 0;

                if (adapter() != null && adapter().getBinderList() != null && adapter().getBinderList().size() > 0) {
                    currentItem = adapter().getBinderList().size() - 1;
                }

                // Only D-pad right on the last item of a list with more than one item is consumed,
                // after the scroll-to-top broadcast. With five binders, position 4 matches. Every
                // other key returns false and gets default handling.
                if (currentItem != 0 && position == currentItem && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (adapter() != null) {
                        photoHolder.item.getContext().sendBroadcast(new Intent("SUGGEST_SCROLL_TOP"));
                        return true;
                    }
                }

                return false;
            }
        });

    }


    /**
     * Written on every bind and read by the listeners and by playFilm.
     */
    PhotoViewHolder photoHolder;

    private VegaBindAdapter adapter() {
        return getAdapter();
    }

    /**
     * Builds the analytics action from the menu_suggest string, a space and the display title, or
     * the title when the display title is null. An empty display title is used as is here. The
     * action is logged with the film id under FILM before the film is posted with
     * FILM_RELATE_CLICK.
     */
    private void playFilm() {
        String eventAction = photoHolder.item.getContext().getString(R.string.menu_suggest) + " " + ((data.getTitle_display() != null) ?data.getTitle_display() : data.getTitle());

        GaUtil.getInstant(photoHolder.item.getContext()).sendDetailClip("FILM", data.getId(), eventAction);
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.FILM_RELATE_CLICK, data));
    }


    @Override
    public BinderViewHolder newHolder(View layoutView) {
        return new PhotoViewHolder(layoutView);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_film_single_suggest;
    }

    /**
     * An inner class, so each holder instance belongs to a FilmSingleSuggestItemView instance.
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

        public PhotoViewHolder(View view) {
            super(view);
        }
    }
}
