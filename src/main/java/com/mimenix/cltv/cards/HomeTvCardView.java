/*
 * Shows a TV card as a thumbnail plus a marker icon whose visibility follows whether the card's
 * program is flagged as recorded. Selection adds nothing beyond the base card's behaviour.
 */
package com.mimenix.cltv.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.leanback.widget.BaseCardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fa.loader.widget.FAImageView;
import com.google.gson.Gson;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.model.HomeObject;

public class HomeTvCardView extends BaseCardView {

    @BindView(R.id.thumb)
    ImageView thumb;
    @BindView(R.id.logged)
    ImageView logged;

    public HomeTvCardView(Context context) {
        super(context, null, R.style.TvCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.card_home_tv, this);

        setFocusable(true);
        ButterKnife.bind(this);
    }

    public void updateUi(final Card item) {
        FAImageView faImageView = (FAImageView) thumb;
        faImageView.centerCrop().loadImage(item.getThumb());

        HomeObject tvProgram = null;
        // The payload is used directly when it is already a HomeObject. Any other type is
        // converted by serialising it to JSON and reading it back as a HomeObject.
        if(item.getPayLoad() instanceof  HomeObject){
            tvProgram = (HomeObject) item.getPayLoad();
        }else {
            String json = new Gson().toJson(item.getPayLoad());
            tvProgram = new Gson().fromJson(json, HomeObject.class);
            // Storing the converted object back on the card lets later binds of the same card take
            // the instanceof path.
            item.setPayLoad(tvProgram);
        }
        // A null payload serialises to JSON null and reads back as null. In that case the marker
        // keeps whatever visibility this view had before.
        if(tvProgram!=null){
            // Only is_recorded equal to 1 shows the marker; 0 or any other value hides it.
            if(tvProgram.getIs_recorded()==1){
                logged.setVisibility(View.VISIBLE);
            }else {
                logged.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }
}
