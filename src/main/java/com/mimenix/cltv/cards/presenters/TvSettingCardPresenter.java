/*
 * Creates TvSettingCardView cards for the AbstractCardPresenter base and fills each bound view
 * from its Card through updateUi.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;

import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.TvSettingCardView;
import com.mimenix.cltv.cards.base.AbstractCardPresenter;
import com.mimenix.cltv.cards.models.Card;

public class TvSettingCardPresenter extends AbstractCardPresenter<TvSettingCardView> {

    public TvSettingCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected TvSettingCardView onCreateView() {
        return new TvSettingCardView(getContext());
    }

    @Override
    public void onBindViewHolder(Card card, TvSettingCardView cardView) {
        // Set on every bind before updateUi, so a recycled view gets the setting background again
        // before its content is filled.
        cardView.setBackgroundResource(R.drawable.btn_tv_setting);
        cardView.updateUi(card);
    }

}
