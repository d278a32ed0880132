/*
 * A landscape card for one search result, showing an image, a title and, for scheduled live
 * programs, either a live badge or a status line. updateUi stores the item and fills the views.
 * setSelected later reads the stored item to decide whether the title may wrap while focused.
 * ButterKnife binds the fields from card_search in the constructor, so both methods depend on that
 * binding.
 */
package com.mimenix.cltv.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fa.loader.widget.FAImageView;
import com.mimenix.cltv.R;
import com.mimenix.cltv.model.SearchObject;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.util.DateTimeUtil;

public class HomeLandscapeSearchView extends BaseCardView {

    /**
     * The last item passed to updateUi; while it is null, setSelected leaves the title's line mode
     * unchanged.
     */
    private SearchObject card;
    @BindView(R.id.thumb)
    ImageView thumb;

    @BindView(R.id.tittle)
    TextView title;

    @BindView(R.id.status)
    TextView status;

    @BindView(R.id.live)
    TextView live;

    @BindView(R.id.item)
    View item;

    public HomeLandscapeSearchView(Context context) {
        super(context, null, R.style.TvCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.card_search, this);
        setFocusable(true);

        // Must run after inflate so that the bound views exist.
        ButterKnife.bind(this);
    }

    public void updateUi(SearchObject card) {
        // Stored for setSelected; the thumb view in the layout must be an FAImageView, or the cast
        // that follows throws.
        this.card = card;
        ((FAImageView)thumb).centerCrop().loadImage(card.getThumb());
        // Hides both labels for non-schedule items, so a recycled card does not keep labels from
        // an earlier schedule item.
        if (card.getType() != Type.LIVE_CHANNEL_SCHEDULE) {
            status.setVisibility(View.GONE);
            live.setVisibility(View.GONE);
        }

        if (card.getType() == Type.LIVE_CHANNEL_SCHEDULE) {
            status.setText(DateTimeUtil.getTvProgramStatus(card.getStart_time(), card.getStart_timestamp(), card.getEnd_timestamp(), status.getContext()));
            // Exactly one label is shown: the live badge while the program is between its start
            // and end timestamps, and the status text otherwise.
            if(DateTimeUtil.isPlaying(card.getStart_timestamp(), card.getEnd_timestamp())){
                live.setVisibility(View.VISIBLE);
                status.setVisibility(View.GONE);
            }else {
                live.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
            }
        }


        if(card.getType() == Type.CLIP) {
            int duration  = 0;
            try {
                // The duration arrives as text in seconds: "125.7" is cut to 125, formatted by
                // getTimeFromSec and put before the title. If parsing fails, the exception is
                // printed and the title keeps its previous text.
                duration = (int)Double.parseDouble(card.getDuration());
                title.setText(DateTimeUtil.getTimeFromSec(duration)+" "+card.getTitle());
            } catch (Exception e){
                e.printStackTrace();
            }
        }else {
            title.setText(card.getTitle());
        }
    }


    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // Focused cards get a white background and gray text; unfocused ones get a transparent
        // background and white text.
        item.setBackgroundColor(getResources().getColor(selected ? R.color.white : R.color.transparent));
        title.setTextColor(getResources().getColor(selected ? R.color.gray : R.color.white));
        title.setSelected(false);

        // Live channels and schedule items keep their current line mode; other items wrap only
        // while focused.
        if (card != null
                && card.getType() !=Type.LIVE_CHANNEL_SCHEDULE
                && card.getType() !=Type.LIVE_CHANNEL) {
            title.setSingleLine(!selected);
        }

        // Applied after the line-mode choice, so these limits are set again on every selection
        // change.
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setMinLines(1);
    }
}
