/*
 * Circular card view for KOL_CIRCLE items, showing a round thumbnail, a bold name and a subscriber
 * line. The constructor inflates the layout into the view and then binds the fields through
 * ButterKnife. updateUi turns the Card's payload into a HomeObject and fills the views.
 * setSelected toggles a border ring and the text colors as focus changes.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.model.HomeObject;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeCircleView extends BaseCardView {
    @BindView(R.id.thumb)
    CircleImageView thumb;
    @BindView(R.id.ivBorder)
    CircleImageView ivBorder;
    @BindView(R.id.tittle)
    TextView title;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.progress_continues)
    ProgressBar mProgressBar;
    @BindView(R.id.item)
    View item;

    /**
     * Kept for the Glide loads in updateUi.
     */
    private Context context;
    public HomeCircleView(Context context) {
        super(context, null, R.style.TvCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.card_home_circle, this);
        setFocusable(true);
        this.context = context;
        // Must follow the inflate call, because the generated binding requires every bound id to
        // exist and throws otherwise.
        ButterKnife.bind(this);
    }

    public void updateUi(Card card) {
        HomeObject payload = null;
        if(card.getPayLoad() instanceof HomeObject) {
            payload = (HomeObject) card.getPayLoad();
        }
        else{
            // Convert an untyped payload to HomeObject via JSON and cache it on the card
            Gson gson = new Gson();
            String json = gson.toJson(card.getPayLoad());
            // A null payload serializes to "null" and parses back to null, so the block below is
            // skipped and the views keep their earlier content.
            payload = new Gson().fromJson(json, HomeObject.class);
            card.setPayLoad(payload);
        }
        if (payload != null) {
            Glide.with(context)
                    .asBitmap()
                    .load(payload.getThumb())
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_thumb_circle))
                    .into(thumb);
            title.setText(payload.getName());
            status.setText(payload.getSubscribe_number());
            title.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The border ring shows only while selected; the status text stays gray in both states.
        ivBorder.setVisibility(selected ? View.VISIBLE : View.GONE);
        title.setTextColor(getResources().getColor(selected ? R.color.white : R.color.gray_light_2));
        status.setTextColor(getResources().getColor(R.color.gray_light_2));
        title.setSelected(false);
        title.setSingleLine(true);
        // Selecting forces the title visible; deselecting does not hide it.
        if (selected) {
            title.setVisibility(VISIBLE);
        } else {
            title.setSelected(false);
        }
    }
}
