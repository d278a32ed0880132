/*
 * Binds one Program clip into a row of a season's clip list: thumbnail, title, duration text and a
 * watched-progress bar, plus D-pad focus links between rows. On click it reports the clip to
 * analytics and posts a click event carrying the clip on the default EventBus. The clip is `data`,
 * held by the base binder, and both listeners capture it together with the holder. Each bind
 * replaces the listeners, so a recycled row always acts on the clip bound to it last.
 */
package com.mimenix.cltv.vod.program.detail.season;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.util.AnimationUtil;
import com.mimenix.cltv.util.DateTimeUtil;
import com.mimenix.cltv.util.GaUtil;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

import org.greenrobot.eventbus.EventBus;

public class ProgramInSeasonItemView extends VegaDataBinder<Program> {

    public ProgramInSeasonItemView(Program data) {
        super(data);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_film_series_film_in_season;
    }

    @Override
    public BinderViewHolder newHolder(View view) {
        return new PhotoViewHolder(view);
    }

    @Override
    public void bindViewHolder(BinderViewHolder holder, int index) {
        final PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;

        // The bar is shown only when both watched and total durations are positive, and the total
        // > 0 check also keeps the division below from dividing by zero.
        if (data != null && data.getSuggest() != null
                && data.getSuggest().getHisDuration() > 0
                && data.getSuggest().getContentTotalDuration() > 0) {
            // Share already watched, truncated to a whole percent: 1250 watched of 5000 total
            // gives 25, while 40 of 5000 gives 0.
            int percent = (int) (data.getSuggest().getHisDuration() * 100
                            / data.getSuggest().getContentTotalDuration());
            // Under one percent truncates to 0, and the bar is hidden rather than shown empty.
            if (percent > 0) {
                photoViewHolder.mProgressBar.setProgress(percent);
                photoViewHolder.mProgressBar.setVisibility(View.VISIBLE);
            } else {
                photoViewHolder.mProgressBar.setVisibility(View.GONE);
            }
        } else {
            photoViewHolder.mProgressBar.setVisibility(View.GONE);
        }

        Glide.with(photoViewHolder.mImageView.getContext()).load(data.getThumb()).into(photoViewHolder.mImageView);
        // A null or empty display title falls back to the plain title.
        if (data.getTitle_display() != null && data.getTitle_display().length() > 0) {
            photoViewHolder.title.setText(data.getTitle_display());
        } else {
            photoViewHolder.title.setText(data.getTitle());
        }
        if (data.getDuration() != null && data.getDuration().length() > 0) {
            // Duration is a string of seconds that may carry a fraction: "95.7" is parsed,
            // truncated to 95 and then formatted. A non-numeric string makes parseDouble throw
            // NumberFormatException.
            photoViewHolder.status.setText(DateTimeUtil.getTimeFromSec((int)Double.parseDouble(data.getDuration())));
        } else {
            photoViewHolder.status.setText("");
        }

        photoViewHolder.item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A focused row lets the title wrap onto several lines, and an unfocused row keeps
                // it to a single line.
                photoViewHolder.title.setSingleLine(!hasFocus);
                if (hasFocus) {
                    // Only focus on the clip at position 1 posts ENABLE_CENTER_LOCK, through the
                    // holder's own sendEvent.
                    if (data.getPosition()==1){
                        photoViewHolder.sendEvent(new NotifyEvent(NotifyEvent.Type.ENABLE_CENTER_LOCK));
                    }
                    AnimationUtil.scaleUp(photoViewHolder.zoomItem);
                } else {
                    AnimationUtil.scaleDown(photoViewHolder.zoomItem);
                }

            }
        });
        // Pressing Left moves focus to the view whose id the clip carries in getViewId.
        photoViewHolder.item.setNextFocusLeftId(data.getViewId());
        // The clip at position 0 takes id main1 and points Up at itself, so Up stays on it. Every
        // other row uses id item and leaves Up to the default focus search.
        if (data.getPosition() == 0) {
            photoViewHolder.item.setId(R.id.main1);
            photoViewHolder.item.setNextFocusUpId(R.id.main1);
        } else {
            photoViewHolder.item.setId(R.id.item);
            photoViewHolder.item.setNextFocusUpId(View.NO_ID);
        }
        // Pressing Down on the last clip goes to main1, the id that position 0 takes here, so
        // focus wraps back to the first row.
        if (data.isLast()) {
            photoViewHolder.item.setNextFocusDownId(R.id.main1);
        } else {
            photoViewHolder.item.setNextFocusDownId(View.NO_ID);
        }

        photoViewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here any non-null display title is used even when it is empty, unlike the row
                // text above, which falls back to the plain title.
                GaUtil.getInstant(photoViewHolder.item.getContext()).sendDetailClip("PROGRAM+SEASON+IN+LIST", data.getId(), data.getTitle_display() != null? data.getTitle_display():data.getTitle());
                // The season list fragment in this package reacts to PROGRAM_CLIP_IN_SEASON_CLICK
                // by opening the player for this clip.
                EventBus.getDefault().post(
                        new ClickEvent(
                                ClickEvent.Type.PROGRAM_CLIP_IN_SEASON_CLICK, data));
            }
        });
    }

    /**
     * The fields are package-private so the view binding in this package can assign them and null
     * them out again.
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

        @BindView(R.id.progress_continues)
        ProgressBar mProgressBar;

        @BindView(R.id.boder_id)
        View boderView;


        public PhotoViewHolder(View view) {
            super(view);

        }
    }
}
