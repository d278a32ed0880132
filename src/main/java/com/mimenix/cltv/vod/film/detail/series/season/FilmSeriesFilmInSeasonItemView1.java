/*
 * Binds one Film episode to a season-list card in the same way as FilmSeriesFilmInSeasonItemView.
 * The card at adapter position 0 also shows a play overlay whose circular picker fills as a
 * countdown timer ticks. On focus, the card also gets a white border and uses a different zoom.
 * The timer and its remaining time are fields of this binder, so they persist from one bind to the
 * next.
 */
package com.mimenix.cltv.vod.film.detail.series.season;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.util.AnimationUtil;
import com.mimenix.cltv.util.DateTimeUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.UiUtil;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

import org.greenrobot.eventbus.EventBus;

public class FilmSeriesFilmInSeasonItemView1 extends VegaDataBinder<Film> {

    /**
     * This binder keeps at most one timer; each bind at position 0 cancels the previous one before
     * starting a new one.
     */
    private CountDownTimer countDownTimer = null;

    int countSeek = 0;

    /**
     * This is the length in ms of the next timer. Each tick subtracts 100 and nothing resets it,
     * so a later bind starts a shorter timer; for example, after 40 ticks the next one runs 11000
     * ms.
     */
    int count = 15000;

    public FilmSeriesFilmInSeasonItemView1(Film data) {
        super(data);
    }

    @Override
    public void bindViewHolder(final BinderViewHolder holder, int position) {
        final PhotoViewHolder viewHolder = (PhotoViewHolder) holder;

        int position_profress = 0;

        if (this.data != null && this.data.getSuggest() != null && this.data.getSuggest().getHisDuration() > 0 && this.data.getSuggest().getContentTotalDuration() > 0){
            position_profress = (int)(100 * this.data.getSuggest().getHisDuration() / this.data.getSuggest().getContentTotalDuration());
        }

        if (position_profress > 0){
            viewHolder.mProgressBar.setProgress(position_profress);
            viewHolder.mProgressBar.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mProgressBar.setVisibility(View.GONE);
        }

        // This uses the adapter position passed in, not data.getPosition(), which drives the focus
        // links.
        if (position == 0){

            viewHolder.frPlay.setVisibility(View.VISIBLE);

            if (countDownTimer!=null){
                countDownTimer.cancel();
            }

            // The timer ticks every 100 ms, and its length comes from the field count at the
            // moment it is built.
            countDownTimer = new CountDownTimer(count, 100){

                @Override
                public void onTick(long millisUntilFinished) {
                    try {

                        if (viewHolder != null && viewHolder.picker != null){
                            count = count - 100;
                            // The picker shows elapsed time measured against a fixed 15000; for
                            // example, 9000 ms left gives the value 6000.
                            viewHolder.picker.setValue((long) 15000 - millisUntilFinished);
                        }

                    } catch (Exception ex){

                        // A failing picker update is only logged, and the timer keeps ticking.
                        ex.printStackTrace();
                    }

                }

                // Nothing happens on finish, so the picker keeps the value from its last tick.
                @Override
                public void onFinish() {

                }
            }.start();

        }

        else {
            // Other positions hide the overlay but leave any running timer alone.
            viewHolder.frPlay.setVisibility(View.GONE);
        }

        Glide.with(viewHolder.mImageView.getContext()).load(data.getThumb()).into(viewHolder.mImageView);
        viewHolder.title.setText(data.getTitle_display()!=null && data.getTitle_display().length() > 0 ? data.getTitle_display() : data.getTitle());
        // Duration is a numeric string; a fractional part is cut off, and a null or empty value
        // leaves the status empty.
        if (data.getDuration() != null && data.getDuration().length() > 0) {
            viewHolder.status.setText(DateTimeUtil.getTimeFromSec((int) Double.parseDouble(data.getDuration())));
        } else {
            viewHolder.status.setText("");
        }

        viewHolder.item.setId(UiUtil.generateId(data.getPosition()));
        viewHolder.item.setNextFocusDownId(UiUtil.generateId(data.getPosition() + 1));
        // Position 1 points up to main1 because the position 0 card's id is replaced with main1
        // below; for example, position 4 points up to generateId(3).
        viewHolder.item.setNextFocusUpId(data.getPosition() == 1 ? R.id.main1 : UiUtil.generateId(data.getPosition() - 1));
        if(data.getPosition() == 0){
            viewHolder.item.setNextFocusUpId(R.id.main1);
        }
        // The last card points down at itself, which keeps focus there.
        if(data.islast()){
            viewHolder.item.setNextFocusDownId(data.getPosition() == 0 ? R.id.main1 : UiUtil.generateId(data.getPosition()));
        }

        viewHolder.item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // A focused title may wrap to two lines with an ellipsis, and an unfocused title
                // stays on one line.
                viewHolder.title.setSingleLine(!hasFocus);
                viewHolder.title.setMaxLines(2);
                viewHolder.title.setEllipsize(TextUtils.TruncateAt.END);

                if (hasFocus) {
                    // The border background is set on gain and reset to transparent on loss, so a
                    // reused card does not keep it.
                    viewHolder.zoomItem.setBackgroundResource(R.drawable.rect_border_white);
                    AnimationUtil.scaleUp1(viewHolder.zoomItem);
                    // send event
                    if (data.getPosition() == 1){
                        viewHolder.sendEvent(new NotifyEvent(NotifyEvent.Type.ENABLE_CENTER_LOCK));
                    }

                } else {
                    viewHolder.zoomItem.setBackgroundResource(R.drawable.bg_transparent);
                    AnimationUtil.scaleDown(viewHolder.zoomItem);
                }

            }
        });

        viewHolder.item.setNextFocusLeftId(data.getViewId());

        // This must follow the generateId call above so that the first card's final id is main1.
        if (data.getPosition()==0) {
            viewHolder.item.setId(R.id.main1);
        }
        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GaUtil.getInstant(viewHolder.item.getContext()).sendDetailClip("FILM+SEASON+IN+LIST", data.getId(), data.getTitle_display()!= null ? data.getTitle_display(): data.getTitle());
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.FILM_CLIP_IN_SEASON_CLICK, data));
            }
        });

        // Status 2 shows the free badge and status 1 the new badge; other values load transparent,
        // which clears a badge left on a reused card.
        if (data.getEpisodes_status() == 2){
            Glide.with(viewHolder.getContext()).load(R.drawable.ic_free_course).into(viewHolder.img_course_free);

        } else {

            Glide.with(viewHolder.getContext()).load(R.color.transparent).into(viewHolder.img_course_free);
        }

        if (data.getEpisodes_status() == 1){
            Glide.with(viewHolder.getContext()).load(R.drawable.ic_films_new).into(viewHolder.img_logo_films_new);

        } else {

            Glide.with(viewHolder.getContext()).load(R.color.transparent).into(viewHolder.img_logo_films_new);
        }
    }


    @Override
    public BinderViewHolder newHolder(View itemView) {
        return new PhotoViewHolder(itemView);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_film_series_film_in_season1;
    }

    /**
     * This holder adds the play overlay and picker fields to those of the other card's holder.
     */
    static class PhotoViewHolder extends VegaViewHolder {
        @BindView(R.id.thumb)
        ImageView mImageView;
        @BindView(R.id.tittle)
        TextView title;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.item)
        View item;
        @BindView(R.id.zoomItem)
        View zoomItem;

        @BindView(R.id.picker)
        HoloCircleSeekBar picker;

        @BindView(R.id.frPlay)
        FrameLayout frPlay;

        @BindView(R.id.progress_continues)
        ProgressBar mProgressBar;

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
