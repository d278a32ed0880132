/*
 * Card for a TV programme built from a TvProgram payload. Programmes not marked as recorded show
 * either a live badge or a status line, and both are judged with the programme's own system time.
 * Recorded programmes show their start time, weekday and display date. On selection the card swaps
 * colours and, one second later, selects the title if the card is still selected.
 */
package com.mimenix.cltv.cards;

import android.content.Context;
import android.os.Handler;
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
import com.mimenix.cltv.model.TvProgram;
import com.mimenix.cltv.util.DateTimeUtil;

public class TvEventCardView extends BaseCardView {

    public TvEventCardView(Context context) {
        super(context, null, R.style.TvCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.card_tv_event, this);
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
        ((FAImageView) thumb).centerCrop().loadImage(card.getThumb());
        title.setText(card.getTitle());
        // The payload must be a TvProgram. Its is_recorded value chooses the branch below, and any
        // value other than 1 takes the not-recorded path.
        TvProgram tvProgram = (TvProgram) card.getPayLoad();
        //check time
        if (tvProgram.getIs_recorded() != 1) {
            String channel_name = "";
            if (tvProgram != null) {
                channel_name = tvProgram.getLive_channel_name();
            }
            // This overload also passes the payload's system time, which the call in
            // SearchCardView does not.
            status.setText(DateTimeUtil.getTvProgramStatus(tvProgram.getStart_time(), tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp(), tvProgram.getSystem_time(), status.getContext()));
            if (DateTimeUtil.isPlaying(tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp(), tvProgram.getSystem_time())) {
                live.setVisibility(VISIBLE);
                status.setVisibility(GONE);
            } else {
                live.setVisibility(GONE);
                status.setVisibility(VISIBLE);
            }
        } else {
            live.setVisibility(GONE);
            status.setVisibility(VISIBLE);
            // Seconds times 1000L give milliseconds in long arithmetic; for example, 1,700,000,000
            // becomes 1,700,000,000,000. The day string is converted from the first pattern given
            // to the second.
            status.setText(tvProgram.getStart_time() + " " + DateTimeUtil.getDayOfWeek(tvProgram.getStart_timestamp() * 1000L) + " (" + DateTimeUtil.getDisPlayTime(tvProgram.getDay(), "yyyy-mm-dd", "mm/dd/yyyy") + ")");
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        item.setBackgroundColor(getResources().getColor(selected ? R.color.white : R.color.transparent));
        title.setTextColor(getResources().getColor(selected ? R.color.gray : R.color.white));
        title.setSelected(false);
        if (selected) {
            // new Handler() posts to the looper of the thread that changes the selection. Each
            // selection posts its own task and none is removed, so the isSelected check is what
            // stops a task from acting after the card has lost selection.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isSelected() && title != null) {
                        title.setSelected(true);
                    }
                }
            }, 1000);

        } else {
            title.setSelected(false);
        }

    }
}
