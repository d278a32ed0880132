/*
 * Portrait card for one ActorObjectDetail. The constructor inflates the card layout into this card
 * and then binds its child views with Butter Knife. That order matters, because the bound fields
 * stay null until ButterKnife.bind finds the inflated children. updateUi fills the thumbnail, the
 * title and two badge images, and setSelected restyles the card as focus moves.
 */
package com.mimenix.cltv.actor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fa.loader.widget.FAImageView;
import com.mimenix.cltv.R;
import com.mimenix.cltv.model.ActorObjectDetail;
import com.mimenix.cltv.model.Type;

public class ActorPortraitView extends BaseCardView {

    @BindView(R.id.thumb)
    ImageView thumb;
    @BindView(R.id.tittle)
    TextView title;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.progress_continues)
    ProgressBar mProgressBar;

    @BindView(R.id.img_course_free)
    ImageView img_course_free;
    @BindView(R.id.img_logo_films_new)
    ImageView img_logo_films_new;
    @BindView(R.id.item)
    View item;

    public ActorPortraitView(Context context) {
        super(context, null, R.style.TvCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.card_home_portrait, this);
        setFocusable(true);
        ButterKnife.bind(this);
    }

    /**
     * Both badges are loaded on every bind, and the transparent color in the else branches clears
     * a badge left over from the card's previous item when Leanback reuses the view. A COURSE with
     * episode status 2 shows the free badge, a FILM with status 1 shows the new badge, and any
     * other mix shows neither.
     */
    public void updateUi(ActorObjectDetail cardRow) {

        ((FAImageView)thumb).centerCrop().loadImage(cardRow.getThumb());

        title.setText(cardRow.getTitle());

        if(cardRow.getType()== Type.COURSE && cardRow.getEpisodes_status() == 2) {
            Glide.with(img_course_free.getContext()).load(R.drawable.ic_free_course).into(img_course_free);
        }else {
            Glide.with(img_course_free.getContext()).load(R.color.transparent).into(img_course_free);
        }

        if(cardRow.getType()== Type.FILM && cardRow.getEpisodes_status() == 1) {
            Glide.with(img_course_free.getContext()).load(R.drawable.ic_films_new).into(img_logo_films_new);
        }else {
            Glide.with(img_course_free.getContext()).load(R.color.transparent).into(img_logo_films_new);
        }
    }



    /**
     * A selected card gets a white background and a gray title that may wrap onto several lines.
     * An unselected card goes back to a transparent background and a white title on a single line.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        item.setBackgroundColor(getResources().getColor(selected?R.color.white:R.color.transparent));
        title.setTextColor(getResources().getColor(selected?R.color.gray:R.color.white));
        title.setSelected(false);

        if (selected) {
            title.setSingleLine(false);
        } else {
            title.setSelected(false);
            title.setSingleLine(true);
        }
    }
}
