/*
 * Landscape home-row card that shows a thumbnail, a watch-progress bar with a duration label,
 * either a series layout (season line plus show title) or a single title, and free-course and
 * new-film badges. updateUi reads the Card's suggest data for progress, then converts the payload
 * into a HomeObject to pick the title layout and badges, and may schedule a delayed focus request.
 * It also writes back to the Card: the continue flag, the converted payload, and the cleared
 * need-focus flag. setSelected restyles the tile and starts a delayed marquee on the season line.
 */
package com.mimenix.cltv.cards;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fa.loader.widget.FAImageView;
import com.google.gson.Gson;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.model.HomeObject;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.util.DateTimeUtil;

public class HomeLandscapeCardView extends BaseCardView {

    @BindView(R.id.thumb)
    ImageView thumb;
    @BindView(R.id.tittle)
    TextView title;
    @BindView(R.id.img_course_free)
    ImageView img_course_free;
    @BindView(R.id.img_logo_films_new)
    ImageView img_logo_films_new;

    @BindView(R.id.tittle1)
    TextView title1;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.progress_continues)
    ProgressBar mProgressBar;
    @BindView(R.id.item)
    View item;
    @BindView(R.id.time)
    TextView time;
    /**
     * Second progress view that is shown and hidden together with mProgressBar.
     */
    @BindView(R.id.bottom_progress)
    View bottomProgressBar;

    public HomeLandscapeCardView(Context context) {
        super(context, null, R.style.TvCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.card_home_landscape, this);
        setFocusable(true);
        ButterKnife.bind(this);
    }

    public void updateUi(Card card) {
        ((FAImageView) this.thumb).centerCrop().loadImage(card.getThumb());
        // A positive watched duration shows the progress views and the time label; without one the
        // label is hidden.
        if (card != null && card.getSuggest() != null && card.getSuggest().getHisDuration() > 0) {
            card.setContinue(true);
            if (card.getSuggest().getContentTotalDuration() > 0) {
                // Watched times 100 over total, truncated to int; a watched value of 45 against a
                // total of 3600 gives 4500 / 3600 = 1, while 30 against 3600 gives 0.
                int percentage = (int) (card.getSuggest().getHisDuration() * 100 / card.getSuggest().getContentTotalDuration());
                if (percentage > 0) {
                    mProgressBar.setProgress(percentage);
                    card.setContinue(true);
                    mProgressBar.setVisibility(VISIBLE);
                    bottomProgressBar.setVisibility(VISIBLE);
                } else {
                    // A share that truncates to zero still shows a 1% sliver, but the card is not
                    // flagged as resumable.
                    bottomProgressBar.setVisibility(VISIBLE);
                    mProgressBar.setVisibility(VISIBLE);
                    mProgressBar.setProgress(1);
                    card.setContinue(false);
                }
            } else {
                // With no known total the bar shows 1% and the card is not resumable.
                mProgressBar.setVisibility(VISIBLE);
                mProgressBar.setProgress(1);
                bottomProgressBar.setVisibility(VISIBLE);
                card.setContinue(false);
            }
            time.setVisibility(VISIBLE);
            // The label shows the total content duration cast to int, not the watched time.
            time.setText(DateTimeUtil.getTimeFromSec((int) card.getSuggest().getContentTotalDuration()));
        } else {
            time.setVisibility(GONE);
            card.setContinue(false);
            // A suggest entry with no watch history still shows a 1% bar; only cards without
            // suggest data hide both progress views.
            if (card.getSuggest() != null) {
                mProgressBar.setVisibility(VISIBLE);
                mProgressBar.setProgress(1);
                bottomProgressBar.setVisibility(VISIBLE);
            } else {
                mProgressBar.setVisibility(GONE);
                bottomProgressBar.setVisibility(GONE);
            }
        }
        try {
            HomeObject objPayload;
            if (card.getPayLoad() instanceof HomeObject) {
                objPayload = (HomeObject) card.getPayLoad();
            } else {
                // Any other payload type is converted by a round trip through Gson JSON, and the
                // result replaces the card's payload so later calls skip the conversion.
                objPayload = new Gson().fromJson(new Gson().toJson(card.getPayLoad()), HomeObject.class);
                card.setPayLoad(objPayload);
            }
            if (objPayload == null) {
                // A null payload returns early, skipping the badge updates and the focus request
                // below.
                return;
            }
            // The series layout covers clips whose parent is flagged as a series and any item
            // whose parent type is SHOW; both cases need a non-null parent.
            if ((objPayload.getType() == Type.CLIP && objPayload.getParent() != null && objPayload.getParent().getContent_parent_is_series() == 1) || (objPayload.getParent() != null && objPayload.getParent().getContent_parent_type() == Type.SHOW)) { //Card dạng serie
                title1.setText(objPayload.getParent().getSeason_title() != null ?objPayload.getParent().getSeason_title(): "");
                String displayTitle;

                // Prefers the parent's display title when it is non-empty, otherwise its plain
                // content title.
                if((objPayload.getParent().getContent_title_display() != null && objPayload.getParent().getContent_title_display().length() >0))
                     displayTitle = objPayload.getParent().getContent_title_display();
                else
                    displayTitle = objPayload.getParent().getContent_title();

                status.setText((displayTitle != null && displayTitle.length() >0) ? displayTitle : "");
                status.setVisibility(VISIBLE);
                title.setVisibility(GONE);
                title1.setVisibility(VISIBLE);
            } else { //Card dạng ko phải series
                // Non-series cards show the parent's title when present and non-empty, otherwise
                // the card's own title.
                title.setText (objPayload.getParent() != null && objPayload.getParent().getContent_parent_title() != null && objPayload.getParent().getContent_parent_title().length() >0 ?
                		objPayload.getParent().getContent_parent_title() : card.getTitle());
                title.setVisibility(VISIBLE);
                title1.setVisibility(GONE);
                status.setVisibility(GONE);
            }

            // When a badge does not apply, a transparent color is loaded so that no badge from an
            // earlier updateUi call on this view stays visible.
            if (objPayload.getType() == Type.COURSE && objPayload.getEpisodes_status() == 2) { //Khóa học FREE
                Glide.with(img_course_free.getContext())
                        .load(R.drawable.ic_free_course)
                        .into(img_course_free);
            } else {
                Glide.with(img_course_free.getContext())
                        .load(R.color.transparent)
                        .into(img_course_free);
            }

            // Same reset pattern for the new-film badge, which is shown for FILM items with
            // episodes_status 1.
            if (objPayload.getType() == Type.FILM && objPayload.getEpisodes_status() == 1) { //Phim mới
                Glide.with(img_logo_films_new.getContext())
                        .load(R.drawable.ic_films_new)
                        .into(img_logo_films_new);
            } else {
                Glide.with(img_logo_films_new.getContext())
                        .load(R.color.transparent)
                        .into(img_logo_films_new);
            }

        } catch (Exception ex) {
            // Any failure while reading the payload falls back to the card's plain title, and
            // views already updated before the failure keep their new state.
            ex.printStackTrace();
            title.setText(card.getTitle());
        }
        // Focus is requested 500 ms later on the calling thread's looper, and the flag is cleared
        // at once so a later rebind does not request it again.
        if (card.isNeedFocus()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestFocus();
                }
            }, 500);
            card.setNeedFocus(false);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selected cards get a white background with gray text, and unselected ones are
        // transparent with white text.
        item.setBackgroundColor(getResources().getColor(selected ? R.color.white : R.color.transparent));
        title.setTextColor(getResources().getColor(selected ? R.color.gray : R.color.white));
        title1.setTextColor(getResources().getColor(selected ? R.color.gray : R.color.white));
        status.setTextColor(getResources().getColor(selected ? R.color.gray_light_white : R.color.gray_light));
        // The title's own selected state stays false, so it never scrolls; it only unwraps to
        // several lines while the card is selected.
        title.setSelected(false);
        if (selected) {
            title.setSingleLine(false);
        } else {
            title.setSingleLine(true);
            title1.setSelected(false);
        }

        // The season line starts scrolling one second after selection, and only if the card is
        // still selected then; deselecting stops it at once.
        if (title1.getVisibility() == VISIBLE && selected) { // Text marquee only for serie..
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isSelected()) {
                        // unbind sets title1 to null, and this check covers a delayed run that
                        // comes after that.
                        if (title1 != null)
                            title1.setSelected(true);
                    }
                }
            }, 1000);

        }
    }
}
