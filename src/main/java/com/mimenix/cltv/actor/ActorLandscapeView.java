/*
 * Landscape card that shows one ActorObjectDetail: a thumbnail, a title and two corner badges,
 * with colors and marquee behaviour that follow selection. The constructor inflates
 * card_home_landscape into the card itself and binds its child views. updateUi and setSelected
 * therefore rely on that inflation having run.
 */
package com.mimenix.cltv.actor;

import android.content.Context;
import android.os.Handler;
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

public class ActorLandscapeView extends BaseCardView {

    @BindView(R.id.thumb)
    ImageView thumb;

    @BindView(R.id.tittle)
    TextView title;

    @BindView(R.id.tittle1)
    TextView title1;

    @BindView(R.id.status)
    TextView status;

    @BindView(R.id.bottom_progress)
    View bottomProgressBar;

    @BindView(R.id.progress_continues)
    ProgressBar mProgressBar;

    @BindView(R.id.img_course_free)
    ImageView img_course_free;

    @BindView(R.id.img_logo_films_new)
    ImageView img_logo_films_new;

    @BindView(R.id.item)
    View item;

    @BindView(R.id.time)
    TextView time;


    public ActorLandscapeView(Context context) {
        super(context, null, R.style.TvCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.card_home_landscape, this);
        // Focusable so D-pad focus can land on the card.
        setFocusable(true);
        ButterKnife.bind(this);
    }

    public void updateUi(ActorObjectDetail card) {
        ((FAImageView) thumb).centerCrop().loadImage(card.getThumb());
        title.setText(card.getTitle());
        // A COURSE with episodes status 2 shows the free badge, and a FILM with status 1 shows the
        // new badge. In every other case the transparent color is loaded instead, so a badge from
        // an earlier binding does not stay on the card.
        if (card.getType() == Type.COURSE && card.getEpisodes_status() == 2) {
            Glide.with(img_course_free.getContext()).load(R.drawable.ic_free_course).into(img_course_free);
        } else {
            Glide.with(img_course_free.getContext()).load(R.color.transparent).into(img_course_free);
        }
        if (card.getType() == Type.FILM && card.getEpisodes_status() == 1) {
            Glide.with(img_course_free.getContext()).load(R.drawable.ic_films_new).into(img_logo_films_new);
        } else {
            Glide.with(img_course_free.getContext()).load(R.color.transparent).into(img_logo_films_new);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        item.setBackgroundColor(getResources().getColor(selected ? R.color.white : R.color.transparent));
        title.setTextColor(getResources().getColor(selected ? R.color.gray : R.color.white));
        title1.setTextColor(getResources().getColor(selected ? R.color.gray : R.color.white));
        status.setTextColor(getResources().getColor(selected ? R.color.gray_light_white : R.color.gray_light));
        // The title is kept unselected so it never marquees. When the card is selected the title
        // wraps onto more lines instead, and it goes back to one line on deselection.
        title.setSelected(false);
        if (selected) {
            title.setSingleLine(false);
        } else {
            title.setSingleLine(true);
            title1.setSelected(false);
        }

        // title1 is marked selected, which starts a TextView marquee, one second after selection
        // and only if the card is still selected then. For example, if focus is lost after 0.5 s,
        // the check at 1 s fails and nothing scrolls.
        if(title1.getVisibility() == View.VISIBLE && selected){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isSelected() && title1 != null){
                        title1.setSelected(true);
                    }
                }
            }, 1000);
        }
    }
}
