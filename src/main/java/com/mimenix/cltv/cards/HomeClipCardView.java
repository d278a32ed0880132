/*
 * A home-row clip card showing a thumbnail, title, running time and a watch-progress bar. updateUi
 * turns the card's payload into a HomeObject (through a Gson round-trip if needed) and stores it
 * back on the card. It then sets the time and progress from the card's suggest data and chooses
 * between a single title or a season label plus content title, based on the parent fields.
 * setSelected restyles the labels and, for the two-label layout, marks title1 selected one second
 * later if the card is still selected.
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

import com.fa.loader.widget.FAImageView;
import com.google.gson.Gson;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.model.HomeObject;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.util.DateTimeUtil;

public class HomeClipCardView extends BaseCardView {
    @BindView(R.id.thumb)
    ImageView thumb;
    @BindView(R.id.tittle)
    TextView title;
    @BindView(R.id.tittle1)
    TextView title1;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.bottom_progress)
    View bottomProgressBar;
    @BindView(R.id.progress_continues)
    ProgressBar mProgressBar;
    @BindView(R.id.item)
    View item;

    public HomeClipCardView(Context context) {
        super(context, null, R.style.TvCardStyle);

        LayoutInflater.from(getContext()).inflate(R.layout.card_home_clip, this);

        setFocusable(true);
        ButterKnife.bind(this);
    }

    public void updateUi(final Card card) {
        ((FAImageView) thumb).centerCrop().loadImage(card.getThumb());
        title.setText(card.getTitle());
        HomeObject homeObject;
        if (card.getPayLoad() instanceof HomeObject) {
            homeObject = (HomeObject) card.getPayLoad();
        } else {
            // A payload of any other type is serialized to JSON and read back as a HomeObject.
            // Storing the result on the card means later binds can cast it directly.
            String gsonString = new Gson().toJson(card.getPayLoad());
            homeObject = new Gson().fromJson(gsonString, HomeObject.class);
            card.setPayLoad(homeObject);
        }

        // The label is reset first so it stays empty when there is no duration or the duration
        // fails to parse; e.g. "90.5" is truncated to 90 seconds.
        time.setText("");
        if (homeObject != null && homeObject.getDuration() != null) {
            try {
                time.setText(DateTimeUtil.getTimeFromSec((int) Double.parseDouble(homeObject.getDuration())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When hisDuration is positive, the card is treated as a continue item and the bar shows
        // hisDuration*100/contentTotalDuration; e.g. 300 of 1200 gives 25.
        if (card != null && card.getSuggest() != null && card.getSuggest().getHisDuration() > 0) {

            card.setContinue(true);
            if (card.getSuggest().getContentTotalDuration() > 0) {
                // The result is truncated to an int, so 5 of 1000 gives 0. That falls to the else
                // branch, which shows a 1% bar and clears the continue flag.
                int percent = (int) (card.getSuggest().getHisDuration() * 100 / card.getSuggest().getContentTotalDuration());

                if (percent > 0) {
                    mProgressBar.setProgress(percent);
                    card.setContinue(true);
                    mProgressBar.setVisibility(VISIBLE);
                } else {
                    mProgressBar.setVisibility(VISIBLE);
                    mProgressBar.setProgress(1);
                    card.setContinue(false);
                }
            } else {

                // With no total duration no percentage can be computed, so the bar is hidden and
                // the card is not treated as a continue item.
                mProgressBar.setVisibility(INVISIBLE);
                mProgressBar.setProgress(1);
                card.setContinue(false);
            }


            // Overwrites the payload-based time with the suggest data's total duration, which is
            // cast to int before formatting.
            time.setText(DateTimeUtil.getTimeFromSec((int) card.getSuggest().getContentTotalDuration()));
        } else {
            // Without watch history, a card with suggest data shows a 1% bar and a card without
            // suggest data hides the bar.
            card.setContinue(false);
            if (card.getSuggest() != null) {
                mProgressBar.setVisibility(VISIBLE);
                mProgressBar.setProgress(1);
            } else {

                mProgressBar.setVisibility(INVISIBLE);
            }
        }


        // After the conversion above the payload is normally already a HomeObject and is simply
        // cast. A null result ends the method with the time and progress already set.
        try {
            HomeObject homeObject1;

            if (card.getPayLoad() instanceof HomeObject) {
                homeObject1 = (HomeObject) card.getPayLoad();
            } else {
                String gsonString = new Gson().toJson(card.getPayLoad());
                homeObject1 = new Gson().fromJson(gsonString, HomeObject.class);
                card.setPayLoad(homeObject1);
            }
            if (homeObject1 == null)
                return;
            // Precedence groups this as (CLIP with a series parent) or (parent type SHOW), and
            // both branches need a non-null parent. In that case title1 shows the season title,
            // status shows the content title, and title is hidden.
            if (homeObject1.getType() == Type.CLIP && homeObject1.getParent() != null && homeObject1.getParent().getContent_parent_is_series() == 1 || (homeObject1.getParent() != null && homeObject1.getParent().getContent_parent_type() == Type.SHOW)) {
                title1.setText(homeObject1.getParent().getSeason_title() != null ? homeObject1.getParent().getSeason_title() : "");
                String str = "";
                // Uses the non-empty display title first and falls back to the plain content
                // title; a null or empty result leaves status blank.
                if (homeObject1.getParent().getContent_title_display() != null && homeObject1.getParent().getContent_title_display().length() > 0) {
                    str = homeObject1.getParent().getContent_title_display();
                } else {
                    str = homeObject1.getParent().getContent_title();
                }
                status.setText((str != null && str.length() > 0) ? str : "");
                status.setVisibility(VISIBLE);
                title.setVisibility(GONE);
                title1.setVisibility(VISIBLE);
            } else {
                // Otherwise a single title is shown: the parent's non-empty parent title, or else
                // the card's own title.
                title.setText((homeObject1.getParent() != null && homeObject1.getParent().getContent_parent_title() != null && homeObject1.getParent().getContent_parent_title().length() > 0) ? homeObject1.getParent().getContent_parent_title() : card.getTitle());
                title.setVisibility(VISIBLE);
                status.setVisibility(GONE);
                title1.setVisibility(GONE);
            }

        } catch (Exception e) {
            // Any exception falls back to the card's own title, leaving label visibility as it was
            // already set.
            e.printStackTrace();
            title.setText(card.getTitle());
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // The base class gets the real selected value, and the delayed isSelected check below
        // depends on that.
        super.setSelected(selected);
        if (true) {
            // Selected gives a white background, gray titles and a gray_light_white status;
            // unselected gives a transparent background, white titles and a gray_light status.
            item.setBackgroundColor(getResources().getColor(selected ? R.color.white : R.color.transparent));
            item.setBackgroundColor(getResources().getColor(selected ? R.color.white : R.color.transparent));
            title.setTextColor(getResources().getColor(selected ? R.color.gray : R.color.white));
            title1.setTextColor(getResources().getColor(selected ? R.color.gray : R.color.white));
            status.setTextColor(getResources().getColor(selected ? R.color.gray_light_white : R.color.gray_light));
            title.setSelected(false);

            if (selected) {
                title.setSingleLine(false);
                title.setMaxLines(2);
            } else {
                title.setSingleLine(true);
                // title1's selected flag is cleared only on deselection; on selection it is set
                // later by the delayed runnable.
                title1.setSelected(false);
            }

        }


        // Only the two-label layout gets the delayed select. The one-second wait and the
        // isSelected recheck mean a quick focus change leaves title1 unselected.
        if (title1.getVisibility() == VISIBLE) {
            if (selected)
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isSelected() && title1 != null ) {
                            title1.setSelected(true);
                        }
                    }
                }, 1000);

        }
    }


}
