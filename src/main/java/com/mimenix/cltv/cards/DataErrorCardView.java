/*
 * A card shown when loading data fails, with a title and a retry button. Pressing the button posts
 * a NotifyEvent of type ERROR_RETRY on the default EventBus, carrying the id of the card last
 * passed to updateUi, so subscribers can tell which card asked for a retry.
 */
package com.mimenix.cltv.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.event.NotifyEvent;

import org.greenrobot.eventbus.EventBus;

public class DataErrorCardView extends BaseCardView {


    @BindView(R.id.tittle)
    TextView title;
    @BindView(R.id.btn_try)
    Button btnRetry;

    public DataErrorCardView(Context context) {
        super(context, null, R.style.TvCardStyle);

        LayoutInflater.from(getContext()).inflate(R.layout.card_data_error, this);

        setFocusable(true);
        ButterKnife.bind(this);
    }

    /**
     * Each call replaces the button's click listener, so the event always carries the id of the
     * most recently bound card.
     */
    public void updateUi(final Card card) {

        btnRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(
                        new NotifyEvent(NotifyEvent.Type.ERROR_RETRY).payload(card.getId())
                );
            }
        });

    }


}
