/*
 * A Leanback landscape clip card showing a thumbnail, a title and, when the payload is a Program
 * with a duration, a formatted running time. On selection the background turns white, the title
 * turns gray and may wrap to two lines. One second later the title is marked selected, but only if
 * the card is still selected then.
 */
package com.mimenix.cltv.cards;

import android.content.Context;
import android.os.Handler;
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
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.util.DateTimeUtil;

public class ClLanscapeCardView extends BaseCardView {
    @BindView(R.id.thumb)
    ImageView thumb;
    @BindView(R.id.tittle)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.item)
    View item;

    public ClLanscapeCardView(Context context) {
        super(context, null, R.style.TvCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.card_clip_lanscape, this);
        setFocusable(true);
        ButterKnife.bind(this);
    }

    /**
     * Precondition: a non-null payload must be a Program, because it is cast without a type check.
     */
    public void updateUi(final Card card) {
        ((FAImageView) thumb).centerCrop().loadImage(card.getThumb());
        title.setText(card.getTitle());

        if (card.getPayLoad() != null) {
            Program program = (Program) card.getPayLoad();
            if (program != null && program.getDuration() != null)
                if (program != null && program.getDuration() != null) {
                    try {
                        // The duration is a string of seconds that may have a fraction, e.g.
                        // "125.7" -> 125. If parsing fails, the time label is cleared.
                        time.setText(DateTimeUtil.getTimeFromSec((int) Double.parseDouble(program.getDuration())));
                    } catch (Exception e) {
                        // A duration that does not parse as a number leaves the time label empty
                        // instead of failing the bind.
                        time.setText("");
                        e.printStackTrace();
                    }
                }
        }

    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // Selected gives a white background with a gray title; unselected gives a transparent
        // background with a white title.
        item.setBackgroundColor(getResources().getColor(selected ? R.color.white : R.color.transparent));
        title.setTextColor(getResources().getColor(selected ? R.color.gray : R.color.white));
        title.setSelected(false);
        if (selected) {
            title.setSingleLine(false);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setMaxLines(2);
        } else {
            title.setSingleLine(true);
        }
        // Each call posts a new runnable. Because isSelected is checked again after 1000 ms, only
        // a card that is still selected at that moment gets its title selected.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isSelected() && title != null) {
                    title.setSelected(true);
                }
            }
        }, 1000);


    }

}
