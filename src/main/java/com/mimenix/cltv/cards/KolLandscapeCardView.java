/*
 * Renders a landscape video card with a thumbnail, title, status line, duration, watch info and an
 * optional quality tag. updateUi accepts a HomeObject, a KolVideo, or any other payload, which it
 * converts to a HomeObject, and hands the chosen object's fields to parseUI. If that fails, it
 * falls back to the card's own title. A card flagged as needing focus takes focus once, shortly
 * after binding, and setSelected recolours the text.
 */
package com.mimenix.cltv.cards;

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
import com.google.gson.Gson;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.model.HomeObject;
import com.mimenix.cltv.model.KolVideo;
import com.mimenix.cltv.util.DateTimeUtil;

public class KolLandscapeCardView extends BaseCardView {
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
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tvSubscribe)
    TextView tvSubscribe;
    @BindView(R.id.tvQuality)
    TextView tvQuality;
    @BindView(R.id.bottom_progress)
    View bottomProgressBar;

    public KolLandscapeCardView(Context context) {
        super(context, null, R.style.TvCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.card_home_kol_landscape, this);
        setFocusable(true);
        ButterKnife.bind(this);
    }

    public void updateUi(final Card item) {
        FAImageView faImageView = (FAImageView) thumb;
        faImageView.centerCrop().loadImage(item.getThumb());
        try{
            HomeObject homeObject = null;
            KolVideo kolVideo = null;
            // KolVideo payloads are used directly. Any other payload goes through a Gson round
            // trip, and the result replaces the payload so the next bind skips the conversion.
            if(item.getPayLoad() instanceof  HomeObject){
                homeObject = (HomeObject) item.getPayLoad();
            }else if(item.getPayLoad() instanceof KolVideo){
                kolVideo = (KolVideo) item.getPayLoad();
            }else{
                String json = new Gson().toJson(item.getPayLoad());
                homeObject = new Gson().fromJson(json, HomeObject.class);
                item.setPayLoad(homeObject);
            }
            // The card is always shown as a non-continue item: the continue flag is cleared, the
            // bottom area is shown, and the progress bar is hidden but still takes up space.
            item.setContinue(false);
            bottomProgressBar.setVisibility(VISIBLE);
            mProgressBar.setVisibility(INVISIBLE);
            time.setVisibility(View.VISIBLE);
            if(homeObject!=null){
                parseUI(homeObject.getTitle(), homeObject.getDuration(),homeObject.getWatch_number() + " - " +homeObject.getTime_diff(), homeObject.getAdmin_cp_name(), homeObject.getQuality());
            }else if(kolVideo!=null){
                parseUI(kolVideo.getTitle(), kolVideo.getDuration().toString(),kolVideo.getWatchNumber() + " - "+kolVideo.getTimeDiff(), kolVideo.getAdminCp(), kolVideo.getQuality());
            }else {
                title.setText(item.getTitle());
            }
        }catch (Exception e){
            e.printStackTrace();
            title.setText(item.getTitle());
        }
        // The flag is cleared as soon as the delayed focus request is posted, so a card asks for
        // focus once per time the flag is set, not on every rebind.
        if(item.isNeedFocus()){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestFocus();
                }
            }, 500);
            item.setNeedFocus(false);
        }
    }

    private void parseUI(String title_str, String duration, String watch_info, String admin_cp_name, String quality_value){
        try{
            // Duration is parsed as a decimal and truncated to whole seconds, so "125.7" becomes
            // 125. A null or unparsable value leaves the previous time text in place.
            time.setText(DateTimeUtil.getTimeFromSec((int) Double.parseDouble(duration)));
        }catch (Exception e){
            e.printStackTrace();
        }
        tvSubscribe.setText(watch_info);
        // A null or empty quality hides the tag; otherwise the tag is shown in upper case, so "hd"
        // becomes "HD".
        if(quality_value!=null && !quality_value.isEmpty()){
            tvQuality.setText(quality_value.toUpperCase());
            tvQuality.setVisibility(VISIBLE);
        }else {
            tvQuality.setVisibility(GONE);
        }

        title.setText(title_str);
        status.setText(admin_cp_name);
        // Loading a transparent colour into both images clears any picture left from an earlier
        // bind of this view.
        Glide.with(img_course_free.getContext()).load(R.color.transparent).into(img_course_free);
        Glide.with(img_logo_films_new.getContext()).load(R.color.transparent).into(img_logo_films_new);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        item.setBackgroundColor(getResources().getColor(selected? R.color.white : R.color.transparent));

        title.setTextColor(getResources().getColor(selected ? R.color.gray : R.color.white));
        status.setTextColor(getResources().getColor(selected ? R.color.gray_light_white : R.color.gray_light_2));
        tvSubscribe.setTextColor(getResources().getColor(selected ? R.color.gray_light_white : R.color.gray_light_2));
        title.setSelected(false);
        // On every selection change, whether selected or not, the title marquee is turned off and
        // wrapping is allowed.
        title.setSingleLine(false);
    }
}
