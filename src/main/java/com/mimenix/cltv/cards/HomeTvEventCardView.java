/*
 * Renders a TV event card whose thumbnail, title and schedule line come from the card and its
 * program payload. updateUi converts the payload to a HomeObject, fills the status text and shows
 * either a live label or the status, then keeps the program in a field. setSelected reads that
 * field to refresh the status on focus, recolours the card and starts the title's marquee after a
 * delay.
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

public class HomeTvEventCardView extends BaseCardView {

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
     * Last program bound by updateUi. It is null until then, and in that case setSelected skips
     * the status refresh.
     */
    private HomeObject tvProgram;

    public HomeTvEventCardView(Context context) {
        super(context, null, R.style.TvCardWhiteStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.card_tv_event, this);

        setFocusable(true);
        ButterKnife.bind(this);
    }

    public void updateUi(final Card item) {
        FAImageView faImageView = (FAImageView) thumb;
        faImageView.centerCrop().loadImage(item.getThumb());
        title.setText(item.getTitle());
        HomeObject tvProgram = null;
        if(item.getPayLoad() instanceof  HomeObject){
            tvProgram = (HomeObject) item.getPayLoad();
        }else {
            String json = new Gson().toJson(item.getPayLoad());
            tvProgram = new Gson().fromJson(json, HomeObject.class);
            item.setPayLoad(tvProgram);
        }
        // The program's getters are called without a null check, so the payload must convert to a
        // non-null HomeObject.
        status.setText(DateTimeUtil.getTvProgramStatus(tvProgram.getStart_time(), tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp(), tvProgram.getSystem_time(), status.getContext(), true));
        // While the program is playing, the live label replaces the status text; otherwise the
        // status shows and the label is hidden.
        if(DateTimeUtil.isPlaying(tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp(), tvProgram.getSystem_time(), true)){
            live.setVisibility(View.VISIBLE);
            status.setVisibility(View.GONE);
        }else {
            live.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
        }

        this.tvProgram = tvProgram;

    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Clearing title selection first stops any marquee already running before the delayed
        // restart below.
        title.setSelected(false);
        item.setBackgroundColor(getResources().getColor(selected? R.color.white : R.color.transparent));

        title.setTextColor(getResources().getColor(selected ? R.color.gray : R.color.white));
        status.setTextColor(getResources().getColor(selected ? R.color.gray_light_white : R.color.gray_light));
        if(selected){
            // Start the title marquee after a short delay if the card is still selected
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The check covers focus having left, or the view having been unbound, during
                    // the one-second wait.
                    if(isSelected() && title!=null){
                        title.setSelected(true);
                    }
                }
            }, 1000);

            // The status text is rebuilt from the stored program each time the card gains
            // selection, not only when it is bound.
            if(tvProgram!=null){
                status.setText(DateTimeUtil.getTvProgramStatus(tvProgram.getStart_time(), tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp(), tvProgram.getSystem_time(), status.getContext(), true));
            }

        }else {
            title.setSelected(false);
        }
    }
}
