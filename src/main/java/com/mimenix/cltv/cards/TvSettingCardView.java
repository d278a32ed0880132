/*
 * Card view for one TV setting option. The constructor inflates the layout and binds the icon and
 * title. updateUi fills the title from a Card, and when the card is marked selected it shows the
 * icon and asks for focus 200 ms later. It also installs a click listener that posts a ClickEvent
 * with the card's id on the default EventBus. setSelected swaps the background and title colours
 * before passing the state to the base class, so the highlighted look follows the view's selection
 * state rather than the card's flag.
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

import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.event.ClickEvent;

import org.greenrobot.eventbus.EventBus;

public class TvSettingCardView extends BaseCardView {
    @BindView(R.id.icon)
    ImageView thumb;
    @BindView(R.id.tittle)
    TextView title;
    public TvSettingCardView(Context context) {
        super(context, null, R.style.TvSettingCardStyle);
        // Inflation has to happen before ButterKnife.bind, so that the icon and tittle ids exist
        // in this view's hierarchy when the fields are looked up.
        LayoutInflater.from(getContext()).inflate(R.layout.card_tv_setting, this);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        ButterKnife.bind(this);
    }

    public void updateUi(final Card card) {
        title.setText(card.getTitle());
        if (card.isSelected()) {
            thumb.setVisibility(VISIBLE);
            // A Handler built without a Looper argument uses the calling thread's looper, so
            // updateUi must run on a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getContext() == null) {
                        return;
                    }
                    requestFocus();
                }
            }, 200L);
        } else {
            thumb.setVisibility(GONE);
        }
        // Each bind replaces the previous listener, so a click always reports the id of the most
        // recently bound card.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.TV_SETTING_CLICK, card.getId()));
            }
        });
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            setBackgroundColor(getContext().getResources().getColor(R.color.clip_tv_setting_selected));
            title.setTextColor(getResources().getColor(R.color.white));
        } else {
            setBackgroundColor(getContext().getResources().getColor(R.color.clip_tv_setting_normal));
            title.setTextColor(getResources().getColor(R.color.gray_light));
        }
        super.setSelected(selected);
    }
}
