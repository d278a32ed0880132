/*
 * Card for a recorded programme. updateUi makes sure the payload is a HomeObject, converting it
 * through Gson if needed and storing the result back on the card. It then shows the thumbnail, the
 * title and a status line of start time, weekday and date. Any exception in updateUi is printed
 * and swallowed, which can leave the views partly updated.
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
import com.google.gson.Gson;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.model.HomeObject;
import com.mimenix.cltv.util.DateTimeUtil;

public class TvRecordedCardView extends BaseCardView {

    public TvRecordedCardView(Context context) {
        super(context, null, R.style.TvCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.card_tv_recoreded, this);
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

    /**
     * Set only at the end of a successful updateUi, so a failed update keeps the previous
     * programme.
     */
    private HomeObject tvProgram;

    public void updateUi(Card card) {
        try {
            ((FAImageView) thumb).centerCrop().loadImage(card.getThumb());
            title.setText(card.getTitle());
            HomeObject tvProgram = null;
            if (card.getPayLoad() instanceof HomeObject) {
                tvProgram = (HomeObject) card.getPayLoad();
            } else {
                // Payload of another type: convert it to HomeObject through JSON
                String json = new Gson().toJson(card.getPayLoad());
                tvProgram = new Gson().fromJson(json, HomeObject.class);
                // Writing the converted object back means the next updateUi for this card takes
                // the direct instanceof path.
                card.setPayLoad(tvProgram);
            }
            String channel_name = "";
            if (tvProgram != null) {
                channel_name = tvProgram.getLive_channel_name();
            }
            // This uses the same format as TvEventCardView's recorded status line. Timestamp
            // seconds times 1000L give milliseconds for the weekday, and the day string is
            // converted from the first pattern to the second.
            channel_name = tvProgram.getStart_time() + " " + DateTimeUtil.getDayOfWeek(tvProgram.getStart_timestamp() * 1000L) + " (" + DateTimeUtil.getDisPlayTime(tvProgram.getDay(), "yyyy-mm-dd", "mm/dd/yyyy") + ")";
            status.setText(channel_name);
            this.tvProgram = tvProgram;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        item.setBackgroundColor(getResources().getColor(selected ? R.color.white : R.color.transparent));
        title.setTextColor(getResources().getColor(selected ? R.color.gray : R.color.white));
        // The status line is recoloured as well, unlike in the other card types.
        status.setTextColor(getResources().getColor(selected ? R.color.gray_light_white : R.color.gray_light));
        title.setSelected(false);
        if (selected) {
            // The isSelected check stops a task from acting if the card was deselected within the
            // one-second delay.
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
