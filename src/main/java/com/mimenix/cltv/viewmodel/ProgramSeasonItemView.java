/*
 * Binds one Season to a thumbnail tile in a program's season row. Binding loads the thumbnail,
 * sets the title and chooses two badge images from episodes_status. On focus the tile shows its
 * border and scales up. A click sends an analytics event, opens the season selector screen, and
 * then posts the season's position on EventBus. The tile whose model position is 0 sends left
 * focus to the view with id season.
 */
package com.mimenix.cltv.viewmodel;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.model.Season;
import com.mimenix.cltv.util.AnimationUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.vod.program.detail.season.ProgramSeasonSelectorActivity;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

import org.greenrobot.eventbus.EventBus;

public class ProgramSeasonItemView extends VegaDataBinder<Season> {
    public ProgramSeasonItemView(Season data) {
        super(data);
    }

    @Override
    public void bindViewHolder(BinderViewHolder holder, int position) {
        final PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
        Glide
                .with(viewHolder.mImageView.getContext())
                .load(data.getThumb())
                .into(viewHolder.mImageView);

        viewHolder.title.setText(data.getTitle());
        int badgeResId;
        // Status 2 shows the free badge and status 1 shows the new badge. Any other value, such as
        // 0, loads a transparent color into both, so a tile never shows both badges.
        if (data.getEpisodes_status() == 2) {
            badgeResId = R.drawable.ic_free_course;
            Glide.with(viewHolder.getContext()).load(badgeResId).into(viewHolder.img_course_free);
        } else {
            // Loading transparent here, rather than leaving the view untouched, replaces a badge
            // that a recycled holder may still be showing.
            badgeResId = R.color.transparent;
            Glide.with(viewHolder.getContext()).load(badgeResId).into(viewHolder.img_course_free);
        }
        if (data.getEpisodes_status() == 1) {
            badgeResId = R.drawable.ic_films_new;
            Glide.with(viewHolder.getContext()).load(badgeResId).into(viewHolder.img_logo_films_new);
        } else {
            badgeResId = R.color.transparent;
            Glide.with(viewHolder.getContext()).load(badgeResId).into(viewHolder.img_logo_films_new);
        }
        viewHolder.item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                viewHolder.boderView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                viewHolder.title.setSelected(hasFocus);
                if (hasFocus) {
                    AnimationUtil.scaleUp(v);
                } else {
                    AnimationUtil.scaleDown(v);
                }
            }
        });
        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Analytics receives the category PROGRAM+SEASON, the season id and the title,
                // with an empty string in place of a null title.
                GaUtil.getInstant(viewHolder.item.getContext()).sendDetailClip("PROGRAM+SEASON", data.getId(), data.getTitle() != null ? data.getTitle() : "");
                // The intent carries no extras; the season's position leaves this tile only in the
                // ClickEvent posted on the next line.
                view.getContext().startActivity(new Intent(view.getContext(), ProgramSeasonSelectorActivity.class));
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.PROGRAM_SEASON_ITEM_SELECTED, data.getPosition()));
            }
        });
        // Only the tile at model position 0 sets a left-focus target; on other tiles the view's
        // existing next-left id stays as it was.
        if (data.getPosition() == 0) {
            viewHolder.item.setNextFocusLeftId(R.id.season);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_film_series_season;
    }

    @Override
    public BinderViewHolder newHolder(View view) {
        return new PhotoViewHolder(view);
    }

    static class PhotoViewHolder extends VegaViewHolder {
        @BindView(R.id.img_course_free)
        ImageView img_course_free;

        @BindView(R.id.img_logo_films_new)
        ImageView img_logo_films_new;

        @BindView(R.id.thumb)
        ImageView mImageView;

        @BindView(R.id.tittle)
        TextView title;

        @BindView(R.id.item)
        View item;

        @BindView(R.id.boder_id)
        View boderView;

        public PhotoViewHolder(View view) {
            super(view);
        }
    }
}
