/*
 * Search-result card. updateUi loads the thumbnail and then chooses what to show by the card's
 * data type. Schedule entries get a live badge or a status line worked out from their times, clips
 * get their duration before the title, and all other types get the title alone. The card is kept
 * in a field so setSelected can leave the title's line mode alone for live schedules and live
 * channels.
 */
package com.mimenix.cltv.cards;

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
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.model.SearchObject;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.util.DateTimeUtil;

public class SearchCardView extends BaseCardView {
    /**
     * Null until the first updateUi call; setSelected checks for this.
     */
    private Card card;

    public SearchCardView(Context context) {
        super(context, null, R.style.TvCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.card_search, this);
        setFocusable(true);
        ButterKnife.bind(this);
    }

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

    public void updateUi(Card card) {
        this.card = card;
        ((FAImageView) thumb).centerCrop().loadImage(card.getThumb());
        // Both labels are hidden for non-schedule types, so labels shown for an earlier schedule
        // card do not remain.
        if (card.getDataType() != Type.LIVE_CHANNEL_SCHEDULE) {
            status.setVisibility(View.GONE);
            live.setVisibility(View.GONE);
        }
        if (card.getDataType() == Type.LIVE_CHANNEL_SCHEDULE) {
            // Schedule payloads must be SearchObject. Exactly one label stays visible: the live
            // badge when DateTimeUtil.isPlaying reports the programme as running, otherwise the
            // status line.
            SearchObject tvProgram = (SearchObject) card.getPayLoad();
            status.setText(DateTimeUtil.getTvProgramStatus(tvProgram.getStart_time(), tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp(), status.getContext()));
            if (DateTimeUtil.isPlaying(tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp())) {
                live.setVisibility(View.VISIBLE);
                status.setVisibility(View.GONE);
            } else {
                live.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
            }
        }

        // Clip duration arrives as a string of seconds and the fraction is truncated, e.g. "125.9"
        // gives 125. A parse failure shows the title alone.
        if (card.getDataType() == Type.CLIP) {
            // Clip payloads must also be SearchObject, or the cast throws outside the try block.
            SearchObject clipVODModel = (SearchObject) card.getPayLoad();
            try {
                double duration = Double.parseDouble(clipVODModel.getDuration());
                int time = (int) duration;
                title.setText(DateTimeUtil.getTimeFromSec(time) + " " + card.getTitle());
            } catch (Exception e) {
                title.setText(card.getTitle());
                e.printStackTrace();
            }
        } else {
            title.setText(card.getTitle());
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        item.setBackgroundColor(getResources().getColor(selected ? R.color.white : R.color.transparent));
        title.setTextColor(getResources().getColor(selected ? R.color.gray : R.color.white));
        title.setSelected(false);
        // Before any updateUi call, and for the two live types, the title keeps its current line
        // mode. Other types go multi-line when selected and single-line otherwise.
        if (card != null && card.getDataType() != Type.LIVE_CHANNEL_SCHEDULE && card.getDataType() != Type.LIVE_CHANNEL) {
            title.setSingleLine(!selected);
        }
        // These limits are set after the line mode on every call, so the title ends capped at two
        // lines with an ellipsis at the end.
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setMinLines(1);
    }
}
