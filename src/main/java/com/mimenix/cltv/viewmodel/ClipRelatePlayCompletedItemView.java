/*
 * Turns one clip of the list offered after playback into a row. newHolder and getLayoutResource
 * give the adapter the row and its holder. bindViewHolder fills the thumbnail and title and wires
 * focus scaling and the click. Unlike the player's related-clip row, nothing here marks a clip as
 * playing.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.model.Video;
import com.mimenix.cltv.util.AnimationUtil;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds one clip of the list shown when playback completes; a click posts
 * PLAY_COMPLETED_CLIP_RELATE_CLICK with the clip. Shares item_film_single_suggest with the film
 * suggestion cards.
 */
public class ClipRelatePlayCompletedItemView extends VegaDataBinder<Video> {
    public ClipRelatePlayCompletedItemView(Video data) {
        super(data);
    }

    @Override
    public void bindViewHolder(BinderViewHolder binderViewHolder, int position) {
        // The cast holds because newHolder, the only place here that builds holders, returns a
        // PhotoViewHolder.
        PhotoViewHolder photoHolder = (PhotoViewHolder) binderViewHolder;

        Glide.with(photoHolder.mImageView.getContext()).load(data.getThumb()).into(photoHolder.mImageView);
        // The plain title is set first, so a reused row drops the previous clip's text even when
        // title_display is missing.
        photoHolder.title.setText(data.getTitle());
        // title_display replaces the title only when it is non-null and non-empty.
        if (data.getTitle_display() != null && data.getTitle_display().length() > 0) {
            photoHolder.title.setText(data.getTitle_display());
        }

        // Both listeners are set anew on each bind and replace those of any earlier clip in this
        // reused row, so focus scaling and the posted clip always match the current data.
        photoHolder.item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    AnimationUtil.scaleUp(v);
                } else {
                    AnimationUtil.scaleDown(v);
                }
            }
        });
        photoHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.PLAY_COMPLETED_CLIP_RELATE_CLICK, data));
            }
        });
    }

    @Override
    public BinderViewHolder newHolder(View layoutView) {
        return new PhotoViewHolder(layoutView);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_film_single_suggest;
    }

    static class PhotoViewHolder extends VegaViewHolder {

        @BindView(R.id.thumb)
        ImageView mImageView;
        @BindView(R.id.tittle)
        TextView title;
        @BindView(R.id.item)
        View item;

        public PhotoViewHolder(View view) {
            super(view);
        }
    }
}
